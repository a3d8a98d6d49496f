/*
 * Business-level network contract in which callers pass only business arguments. The timestamp,
 * appid, sign, uid and token headers that ApiService requires are absent from these signatures, so
 * an implementation has to supply them. Many operations come in two forms: one returns an
 * Observable of the BaseResponse for the caller to subscribe to, and the other takes an
 * HttpRequestCallback and returns a Disposable that the caller can dispose to cancel. Callback
 * forms may narrow the result. For example, qureyAccout delivers a Boolean, and getReceiverAddress
 * delivers a List of addresses instead of ReceiveAddressData.
 */
package com.shopping.serviceApi;

import com.talbelia.apemancore.net.callback.HttpRequestCallback;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**<p>
 * 创建描述:业务接口
 */
public interface IServiceApi {

    /**
     * 请求短信校验码
     *
     * @param phone    手机账号
     */
     Observable<BaseResponse> requestSmsCode(String phone);

    /**
     * Callback form of requestSmsCode; disposing the returned Disposable drops the request, for
     * example when the screen closes.
     */
    Disposable requestSmsCode(String phone, HttpRequestCallback<BaseResponse> callback);

    /**
     * 用户登录
     *
     * @param username 请求参数
     * @param password 请求参数
     * @param callback HTTP请求回调
     * @return Disposable
     */
    Disposable login(String username, String password, String captcha, HttpRequestCallback<UserInfo> callback);

    /**
     * 用户登录
     */
    Observable<BaseResponse<UserInfo>> login(String phone, String passwd, String captcha);

    /**
     * 用户注册
     *
     * @param username 请求参数
     * @param password 请求参数
     * @param callback HTTP请求回调
     * @return Disposable
     */
    Disposable register(String username, String password, String captcha, HttpRequestCallback<UserInfo> callback);

    /**
     * Unlike the callback form, which delivers UserInfo, this result stays wrapped in
     * BaseResponse.
     */
    Observable<BaseResponse<UserInfo>> register(String username, String password, String captcha);

    /**
     * 帐号查询
     *
     * @param callback HTTP请求回调
     * @return Disposable
     */
    Disposable qureyAccout(String username, HttpRequestCallback<Boolean> callback);

    /**
     * The Observable form yields SusData, while the callback form of the same query yields only a
     * Boolean.
     */
    Observable<BaseResponse<SusData>> qureyAccout(String phone);

    /**
     * 退出登录
     *
     * @param callback HTTP请求回调
     */
    Disposable logout(HttpRequestCallback<BaseResponse> callback);

    /**
     * 首页列表
     *
     * @param callback HTTP请求回调
     */
    Disposable getHomeData(int page, HttpRequestCallback<HomeData> callback);

    /**
     * 获取所有收货地址
     */
    Disposable getReceiverAddress(
            HttpRequestCallback<List<ReceiveAddressBody>> callback);


    /**
     * 获取默认收货地址
     */
    Disposable getDefaultReceiverAddress(
            HttpRequestCallback<ReceiveAddressBody> callback);


    /**
     * 添加收货地址
     */
    Disposable addReceiverAddress(ReceiveAddressBody body,
                                  HttpRequestCallback<AddAddressData> callback);

    /**
     * 删除收货地址
     */
    Disposable deleteReceiverAddress(long id, HttpRequestCallback<Boolean> callback);

    /**
     * 编辑收货地址
     */
    Disposable editReceiverAddress(ReceiveAddressBody body, HttpRequestCallback<Boolean> callback);

    /**
     * 设置默认收货地址
     */
    Disposable setDefaultReceiverAddress(long id,
                                         HttpRequestCallback<Boolean> callback);


    /**
     * 获取购物车数据
     */
    Disposable getShopCarData(int page, HttpRequestCallback<ShopCarData> callback);

    /**
     * 添加购物车数据
     */
    Disposable addShopCarData(long itemId, int itemCount,
                              HttpRequestCallback<AddShopCarResult> callback);


    /**
     * 商品信息
     */
    Disposable getGoodsInfo(long itemId,HttpRequestCallback<GoodsInfoBean> callback);


    /**
     * Takes a local file path; callbacks receive UploadPhotoBean, the same result type as
     * ApiService.uploadPhotoFile.
     */
    Disposable uploadPhoto(String path, HttpRequestCallback<UploadPhotoBean> callback);

    /**
     * 忘记密码
     *
     * @param userPhone 用户账号
     * @param phoneCode 手机验证码
     * @param callback  HTTP请求回调
     */
    Disposable forgotpwdPasswd(String userPhone, String phoneCode, String passwd,
                               HttpRequestCallback<BaseResponse> callback);

    //修改密码
    Disposable modifyLoginPasswd(String oldpasswd,
                                 String newPasswd, HttpRequestCallback<BaseResponse> callback);

    //修改用户昵称
    Disposable modifyUserNick(String userNick,HttpRequestCallback<BaseResponse> callback);

    //支付接口单个商品直接购买，传入商品ID和地址id
    Observable<BaseResponse<OrderDto>> payDirect(PayRequestBody body);


    //更新购物车人民币支付中单项或者多项商品的数量信息
    Disposable changeShopCarItemCount(String optIds, HttpRequestCallback<BaseResponse> callback);


    //人民币购物车删除
    Disposable deleteCarOpt(Long[] cartIds, HttpRequestCallback<BaseResponse> callback);


    //请求人民币账单列表
    Disposable requestOrderList(int page, int state, HttpRequestCallback<OrderDotBean> callback);

    //删除人民币订单
    Disposable deleteOrder(String orderId, HttpRequestCallback<BaseResponse> callback);

    /*支付接口单个商品直接购买，传入商品ID和地址id*/
    Observable<BaseResponse<OrderDto>> unionpayPayDirect(UnionPayRequestBody body);

    /*购物车人民币支付*/
    Observable<BaseResponse<OrderDto>> unionpayPayCart(Long[] cartIds, Long addrId);

}

package com.shopping.serviceApi;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**<p>
 * 创建描述:网络接口
 */
public interface ApiService {

    /*
     *  获取首页数据接口
     */
    @FormUrlEncoded
    @POST("item/front/infos")
    Observable<BaseResponse<HomeData>> getHomeData(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("token") String token,
            @Field("page") int page);


    /*
     *  获取商品锁定信息接口
     */
    @FormUrlEncoded
    @POST("item/front/info")
    Observable<BaseResponse<GoodsInfoBean>> getGoodsInfo(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("token") String token,
            @Field("itemId") long itemId);



    /**
     * 用户登录
     *
     * @param timestamp 时间戳
     * @header sign 加签
     * @param loginBody 提交数据
     * @return 请求结果
     */
    @POST("acc/front/login")
    Observable<BaseResponse<UserInfo>> login(@Header("timestamp") String timestamp,
                                             @Header("appid") String appid,
                                             @Header("sign") String sign,
                                             @Body LoginBody loginBody);

    /**
     * 用户注册
     *
     * @param timestamp    时间戳
     * @param registerBody 提交数据
     * @return 请求结果
     */
    @POST("acc/front/reg")
    Observable<BaseResponse<UserInfo>> register(@Header("timestamp") String timestamp,
                                                @Header("appid") String appid,
                                                @Header("sign") String sign,
                                                @Body RegisterBody registerBody);

    /**
     * 请求短信校验码
     *
     * @param timestamp 时间戳
     * @param phone     手机账号
     * @return 请求结果
     */
    @FormUrlEncoded
    @POST("acc/front/sendCaptcha")
    Observable<BaseResponse> requestSmsCode(@Header("timestamp") String timestamp,
                                            @Header("appid") String appid,
                                            @Header("sign") String sign,
                                            @Field("phone") String phone);


    /**
     * 用户查询 当账户不存在时，发验证码时使用
     *
     * @param timestamp 时间戳
     * @param phone     手机账号
     * @return 请求结果
     */
    @FormUrlEncoded
    @POST("acc/front/newQuery")
    Observable<BaseResponse<SusData>> qureyAccout(@Header("timestamp") String timestamp,
                                                  @Header("appid") String appid,
                                                  @Header("sign") String sign,
                                                  @Field("phone") String phone);

    /*
     *    获取收货地址列表
     */
    @POST("addr/front/infos")
    Observable<BaseResponse<ReceiveAddressData>> getReceiverAddress(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("token") String token);

    /*
     *    获取默认收货地址
     */
    @POST("addr/front/defaultAddr")
    Observable<BaseResponse<ReceiveAddressBody>> getDefaultReceiverAddress(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("token") String token);


    /*
     *    添加收货地址
     */
    @POST("addr/front/add")
    Observable<BaseResponse<AddAddressData>> addReceiverAddress(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("token") String token,
            @Body ReceiveAddressBody body);

    /*
     *    刪除收货地址
     */
    @FormUrlEncoded
    @POST("addr/front/del")
    Observable<BaseResponse> deleteReceiverAddress(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("token") String token,
            @Field("id") long id);

    /*
     *    修改收货地址
     */
    @POST("addr/front/edit")
    Observable<BaseResponse> editReceiverAddress(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("token") String token,
            @Body ReceiveAddressBody body);

    /*
     *    设置默认地址
     */
    @FormUrlEncoded
    @POST("addr/front/setdef")
    Observable<BaseResponse> setDefaultReceiverAddress(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("token") String token,
            @Field("id") long id);

    /*
     *    退出登录接口
     */
    @POST("acc/front/logout")
    Observable<BaseResponse> logout(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("token") String token);


    /**
     * 上传图片
     */
    @POST("acc/front/editphoto")
    Observable<ResponseBody> uploadFile(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("token") String token,
            @Header("Content-Type") String contentType,
            @Body RequestBody info);

    /**
     * 上传图片
     */
    @Multipart
    @POST("acc/front/editphoto")
    Observable<BaseResponse<UploadPhotoBean>> uploadPhotoFile(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("token") String token,
            @Part MultipartBody.Part file);

    /* 获取购物车信息
     *
     *
     * */
    @FormUrlEncoded
    @POST("cart/front/infos")
    Observable<BaseResponse<ShopCarData>> getShopCarData(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("token") String token,
            @Field("page") int page);

    /* 添加或者增加任意款商品个数
    *
    *
    * */
    @FormUrlEncoded
    @POST("cart/front/addItemToCart")
    Observable<BaseResponse<AddShopCarResult>> addShopCarData(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("token") String token,
            @Field("itemId") long itemId,
            @Field("itemCount") int itemCount);

    //忘记密码  新旧密码，验证码等参数传递
    @FormUrlEncoded
    @POST("acc/front/forgotpwd")
    Observable<BaseResponse> forgotpwdPasswd(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("api-token") String token,
            @Field("phone") String phone,
            @Field("captcha") String sms_code,
            @Field("pwd") String loginPwd);

    //修改登录密码  新旧密码，验证码等参数传递
    @FormUrlEncoded
    @POST("acc/front/editpwd")
    Observable<BaseResponse> modifyLoginPasswd(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("api-token") String token,
            @Field("oldPwd") String oldPwd,
            @Field("newPwd") String newPwd);

    //修改用户昵称
    @FormUrlEncoded
    @POST("acc/front/editnick")
    Observable<BaseResponse> modifyUserNick(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("token") String token,
            @Field("nick") String nick);


    //支付接口单个商品直接购买，传入商品ID和地址id
    @POST("cart/front/payDirect")
    Observable<BaseResponse<OrderDto>> payDirect(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("token") String token,
            @Body PayRequestBody body);


    //更新购物车人民币支付中单项或者多项商品的数量信息
    @FormUrlEncoded
    @POST("cart/front/changeItemCount")
    Observable<BaseResponse> changeShopCarItemCount(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("token") String token,
            @Field("optIds") String optIds);


    //人民币购物车删除
    @FormUrlEncoded
    @POST("cart/front/deleteOpt")
    Observable<BaseResponse> deleteCarOpt(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("token") String token,
            @Field("optIds") Long[] optIds);


    //请求人民币账单列表
    @FormUrlEncoded
    @POST("order/front/infos")
    Observable<BaseResponse<OrderDotBean>> requestOrderList(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("token") String token,
            @Field("page") int page,
            @Field("state") int state);


    //删除人民币订单
    @FormUrlEncoded
    @POST("order/front/remove")
    Observable<BaseResponse> deleteOrder(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("token") String token,
            @Field("orderId") String orderId);


    /*支付接口单个商品直接购买，传入商品ID和地址id*/
    @POST("pay/uinonpay/direct")
    Observable<BaseResponse<OrderDto>> unionpayPayDirect(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("token") String token,
            @Body UnionPayRequestBody body);

    /*购物车人民币支付*/
    @FormUrlEncoded
    @POST("pay/uinonpay/cart")
    Observable<BaseResponse<OrderDto>> unionpayPayCart(
            @Header("timestamp") String timestamp,
            @Header("appid") String appid,
            @Header("sign") String sign,
            @Header("uid") String uid,
            @Header("token") String token,
            @Field("optIds") Long[] optIds,
            @Field("addrId") Long addrId);

}

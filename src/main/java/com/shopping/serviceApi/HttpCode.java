package com.shopping.serviceApi;

/**<p>
 * 创建描述：网络请求返回code
 */

public class HttpCode {
    /**
     * 请求成功
     */
    public static final int SUCCESS_CODE = 200;

    /**
     * 临时跳转
     */
    public static final int REDICTURL_CODE = 800;

    /**
     * 非法参数
     */
    public static final int ILLEGAL_PARAMETER = -501;

    /**
     * 发送短信校验
     */
    public static final int SEND_SMSCODE_VERIFY = -206;

    /**
     * 服务器错误
     */
    public static final int SERVER_ERROR = -999;

    /**
     * 手机账号格式不正确
     */
    public static final int ACCOUNT_FORMAT_ERROR = -201;

    /**
     * 短信验证码发送时间间隔五分钟内不允许重复发送
     */
    public static final int SMSCODE_TIME_SORT_5MIN = -202;

    /**
     * 密码长度不正确
     */
    public static final int PASSWORD_FORMAT_ERROR = -203;

    /**
     * 密码错误
     */
    public static final int PASSWORD_ERROR = -204;

    /**
     * 手机弹短信校验码错误
     */
    public static final int SMSCODE_ERROR = -205;

    /**
     * 手机验证码过期
     */
    public static final int SMSCODE_Expired = -207;

    /**
     * TOKEN过期
     */
    public static final int Token_Expired = -208;


    /**
     * 商品不存在链接无效
     */
    public static final int BUY_PRODUCT_NOTEXIST = -209;
    /**
     * 购买商品销售结束
     */
    public static final int BUY_PRODUCT_SALE_OVER = -210;
    /**
     * 当前手机已经注册过
     */
    public static final int MOBILEPHONE_REGISTERED = -211;
    /**
     * 创建订单异常
     */
    public static final int MAKE_ORDER_ERROR = -212;

    /**
     * 登录失败
     */
    public static final int LOGIN_FAILED = -214;

    /**
     * 前置页面发送验证码错误，当未调用第一次验证码发送接口，在使用其其它接口时候，就会发送本接口的错误
     */
    public static final int SMSCODE_SEND_ERROR = -213;

    /**
     * 创建收货地址已经超过设定数量
     */
    public static final int ADD_SHOPADDR_FULL = -215;

    /**
     * 要编辑的原始收货地址已被不存在了
     */
    public static final int MODIFY_DATA_NOTEXIST = -216;


    /**
     * 账号在其它地方登录
     */
    public static final int ACCOUNT_LOGINED_OTHER_PLACE = -1000;

}

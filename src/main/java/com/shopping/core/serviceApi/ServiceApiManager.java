/*
 * Wraps the shop backend calls for accounts, profile, cart, addresses, orders and payment behind
 * IServiceApi, signs each request and turns the server's response code into callback results. Each
 * method reads the app id from ThemeBuilder and takes the current time in whole seconds as a
 * string. It asks BaseUserManager for a sign over that timestamp and, where identity is needed,
 * adds the stored user's uid and token. Most calls then go through RetryWithDelay(3, 2) and
 * RxSchedulersHelper.io_main() and are subscribed here, so the caller gets a Disposable plus
 * requesting/requestSuccess/requestError calls on its HttpRequestCallback. The three payment calls
 * and the Observable overloads of the SMS, account-query, register and login calls return the
 * stream unsubscribed; the callback versions of those four account calls are built on top of them.
 * Login, register, nick and password calls also write their results back into the shared user
 * manager.
 */
package com.shopping.core.serviceApi;

import android.content.Context;

import com.talbelia.apemancore.net.callback.HttpRequestCallback;
import com.talbelia.fastdev.ContextHolder;
import com.talbelia.fastdev.rx.RxSchedulersHelper;
import com.talbelia.rxhttp.ApiHelper;
import com.talbelia.rxhttp.exception.ApiException;
import com.shopping.core.ThemeBuilder;
import com.shopping.core.user.BaseUserManager;
import com.shopping.core.user.LoginType;
import com.shopping.core.user.UserManager;
import com.shopping.serviceApi.AddAddressData;
import com.shopping.serviceApi.AddShopCarResult;
import com.shopping.serviceApi.ApiService;
import com.shopping.serviceApi.BaseResponse;
import com.shopping.serviceApi.GoodsInfoBean;
import com.shopping.serviceApi.HomeData;
import com.shopping.serviceApi.HttpCode;
import com.shopping.serviceApi.IServiceApi;
import com.shopping.serviceApi.LoginBody;
import com.shopping.serviceApi.OrderDotBean;
import com.shopping.serviceApi.OrderDto;
import com.shopping.serviceApi.PayRequestBody;
import com.shopping.serviceApi.ReceiveAddressBody;
import com.shopping.serviceApi.RegisterBody;
import com.shopping.serviceApi.ShopCarData;
import com.shopping.serviceApi.SusData;
import com.shopping.serviceApi.UnionPayRequestBody;
import com.shopping.serviceApi.UploadPhotoBean;
import com.shopping.serviceApi.UserInfo;
import com.shopping.serviceApi.UserToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * One shared instance is reached through getInstance(). It keeps the collaborators it resolved at
 * construction and reads the user from them on every call, so a login or logout done elsewhere is
 * seen by the next request without rebuilding this object.
 */
public class ServiceApiManager implements IServiceApi {
    private static String TAG = ServiceApiManager.class.getSimpleName();
    private Context context;
    /**
     * Supplies both the request sign and the current user. Every method asks it for getUser() at
     * call time rather than caching the user, so each request uses whoever is logged in at that
     * moment.
     */
    private BaseUserManager userManager;
    /**
     * Supplies the app id that every request sends next to the timestamp and sign.
     */
    private ThemeBuilder themeBuilder;

    /**
     * Initialization-on-demand holder. The JVM initializes this nested class, and so creates
     * INSTANCE, only when getInstance() first reads it, and class initialization guarantees that
     * happens once even if several threads call at the same time.
     */
    private static class ApiManagerHolder {
        private static final IServiceApi INSTANCE = new ServiceApiManager();
    }

    public static IServiceApi getInstance() {
        return ApiManagerHolder.INSTANCE;
    }

    /**
     * The constructor is public, so code can still build extra instances. Each reads
     * ContextHolder, UserManager.getDefault() and ThemeBuilder once here, so an existing instance
     * keeps the references it got at construction.
     */
    public ServiceApiManager() {
        context = ContextHolder.getContext();
        userManager = UserManager.getDefault();
        themeBuilder = ThemeBuilder.Companion.getInstance();
    }

    @Override
    public Disposable requestSmsCode(String account, HttpRequestCallback<BaseResponse> callback) {
        // requesting() runs synchronously on the caller's thread before subscribe is called, so
        // any loading state starts before network work does.
        callback.requesting();
        return requestSmsCode(account)
                .subscribe(baseBean -> {
                    int errorCode = baseBean.getCode();
                    String message = baseBean.getMsg();
                    // HTTP success is not enough. Only a BaseResponse code equal to
                    // HttpCode.SUCCESS_CODE counts as success, and any other code goes to
                    // requestError together with the server's message. The same split is repeated
                    // in every callback method below.
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        callback.requestSuccess(baseBean);
                    } else {
                        callback.requestError(errorCode, message);
                    }
                }, throwable -> {
                    // Transport or parsing failures reach this branch only after RetryWithDelay
                    // has given up. ApiException.handleException turns the throwable into the same
                    // code/message pair the server path uses, so callers handle one error shape.
                    throwable.printStackTrace();
                    ApiException ex = ApiException.handleException(throwable);
                    callback.requestError(ex.getCode(), ex.getMessage());
                });
    }

    @Override
    public Observable<BaseResponse> requestSmsCode(String mobile) {
        String paramAppId = themeBuilder.getAppID();
        // The timestamp is in seconds, not milliseconds: 12345 ms becomes 12345 / 1000 = 12, sent
        // as "12". The identical string goes to getSign and into the request, so the sign and the
        // timestamp always come from one clock reading.
        String paramTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String paramSign = userManager.getSign(paramTimestamp, false);
        // The timestamp and sign are computed before the stream is built, so when RetryWithDelay
        // resubscribes, each retried attempt resends those same values rather than fresh ones.
        // io_main is composed after the retry, so it wraps the whole retrying chain.
        return ApiHelper.getInstance().getAPIService(ApiService.class)
                .requestSmsCode(paramTimestamp, paramAppId, paramSign, mobile)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main());
    }

    @Override
    public Disposable qureyAccout(String account, HttpRequestCallback<Boolean> callback) {
        callback.requesting();
        // On a success code, only the boolean from SusData.getSuc() reaches the callback and the
        // rest of the response is dropped.
        return qureyAccout(account).subscribe(baseBean -> {
            int errorCode = baseBean.getCode();
            String message = baseBean.getMsg();
            if (errorCode == HttpCode.SUCCESS_CODE) {
                // getSuc() is called on getData() directly, so a success response for this call is
                // expected to carry a SusData object.
                SusData user = baseBean.getData();
                callback.requestSuccess(user.getSuc());
            } else {
                callback.requestError(errorCode, message);
            }
        }, throwable -> {
            throwable.printStackTrace();
            ApiException ex = ApiException.handleException(throwable);
            callback.requestError(ex.getCode(), ex.getMessage());
        });
    }

    @Override
    public Observable<BaseResponse<SusData>> qureyAccout(String account) {
        String paramAppId = themeBuilder.getAppID();
        String paramTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String paramSign = userManager.getSign(paramTimestamp, false);
        return ApiHelper.getInstance().getAPIService(ApiService.class)
                .qureyAccout(paramTimestamp, paramAppId, paramSign, account)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main());
    }

    @Override
    public Disposable register(String account, String passwd, String smscode, HttpRequestCallback<UserInfo> callback) {
        callback.requesting();
        // Registration also logs the user in. On a success code, the returned profile is stored as
        // both token and current user before the caller's callback runs.
        return register(account, passwd, smscode).subscribe(baseBean -> {
            int errorCode = baseBean.getCode();
            String message = baseBean.getMsg();
            if (errorCode == HttpCode.SUCCESS_CODE) {
                // getData() is typed UserInfo here, and the assignment to UserToken compiles only
                // because UserInfo is a UserToken. The token and the user are therefore one and
                // the same object.
                UserToken token = baseBean.getData();
                UserInfo user = baseBean.getData();
                // The password the caller typed is attached to the profile before it is stored.
                // modifyLoginPasswd and forgotpwdPasswd later replace it when they succeed.
                user.setPasswd(passwd);
                user.setLoginType(LoginType.PHONE_LOGIN_TYPE); //登录类型
                // The token and user are saved first, so by the time callbackLoginResult and then
                // the caller's requestSuccess run, the manager already holds the new account.
                userManager.saveUserToken(token);
                userManager.setUser(user);
                userManager.callbackLoginResult(user);
                callback.requestSuccess(user);
            } else {
                callback.requestError(errorCode, message);
            }
        }, throwable -> {
            throwable.printStackTrace();
            ApiException ex = ApiException.handleException(throwable);
            callback.requestError(ex.getCode(), ex.getMessage());
        });
    }

    @Override
    public Observable<BaseResponse<UserInfo>> register(String account, String passwd, String smscode) {
        String paramAppId = themeBuilder.getAppID();
        String paramTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String paramSign = userManager.getSign(paramTimestamp, false);
        // Account, password and SMS code travel together in one RegisterBody rather than as
        // separate request parameters.
        RegisterBody body = new RegisterBody(account, passwd, smscode);
        return ApiHelper.getInstance().getAPIService(ApiService.class)
                .register(paramTimestamp, paramAppId, paramSign, body)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main());
    }

    @Override
    public Disposable login(String account, String passwd, String smscode, HttpRequestCallback<UserInfo> callback) {
        callback.requesting();
        return login(account, passwd, smscode).subscribe(baseBean -> {
            int errorCode = baseBean.getCode();
            String message = baseBean.getMsg();
            if (errorCode == HttpCode.SUCCESS_CODE) {
                UserToken token = baseBean.getData();
                UserInfo user = baseBean.getData();
                user.setPasswd(passwd);
                user.setLoginType(LoginType.PHONE_LOGIN_TYPE); //登录类型
                userManager.saveUserToken(token);
                userManager.setUser(user);
                userManager.callbackLoginResult(user);
                callback.requestSuccess(user);
            } else {
                callback.requestError(errorCode, message);
            }
        }, throwable -> {
            throwable.printStackTrace();
            ApiException ex = ApiException.handleException(throwable);
            callback.requestError(ex.getCode(), ex.getMessage());
        });
    }

    @Override
    public Observable<BaseResponse<UserInfo>> login(String account, String passwd, String smscode) {
        String paramAppId = themeBuilder.getAppID();
        String paramTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String paramSign = userManager.getSign(paramTimestamp, false);
        // The password and the SMS code are both packed into LoginBody exactly as passed.
        LoginBody body = new LoginBody(account, passwd, smscode);
        return ApiHelper.getInstance().getAPIService(ApiService.class)
                .login(paramTimestamp, paramAppId, paramSign, body)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main());
    }

    @Override
    public Disposable modifyUserNick(String nick, HttpRequestCallback<BaseResponse> callback) {
        callback.requesting();
        String paramAppId = themeBuilder.getAppID();
        String paramTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String paramSign = userManager.getSign(paramTimestamp, false);
        // The success lambda captures and updates this same UserInfo instance, so the local copy
        // changes only after the server has accepted the new nick.
        UserInfo user = userManager.getUser();
        String uid = user.getUid();
        String token = user.getToken();
        return ApiHelper.getInstance().getAPIService(ApiService.class)
                .modifyUserNick(paramTimestamp, paramAppId, paramSign, uid, token, nick)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseBean -> {
                    int errorCode = baseBean.getCode();
                    String message = baseBean.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        // The nick is set on the captured profile and stored back with setUser.
                        // Only then is it announced through callbackUserNickUpdated and the
                        // caller's callback, so both see the saved value.
                        user.setNick(nick);
                        //update local
                        userManager.setUser(user);
                        userManager.callbackUserNickUpdated(nick);
                        callback.requestSuccess(baseBean);
                    } else {
                        callback.requestError(errorCode, message);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ApiException ex = ApiException.handleException(throwable);
                    callback.requestError(ex.getCode(), ex.getMessage());
                });

    }

    @Override
    public Disposable modifyLoginPasswd(String oldPassword, String newPassword, HttpRequestCallback<BaseResponse> callback) {
        callback.requesting();
        String paramAppId = themeBuilder.getAppID();
        String paramTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String paramSign = userManager.getSign(paramTimestamp, false);
        UserInfo user = userManager.getUser();
        String uid = user.getUid();
        String token = user.getToken();
        return ApiHelper.getInstance().getAPIService(ApiService.class)
                .modifyLoginPasswd(paramTimestamp, paramAppId, paramSign, uid, token, oldPassword, newPassword)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseBean -> {
                    int errorCode = baseBean.getCode();
                    String message = baseBean.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        //update local
                        user.setPasswd(newPassword);
                        // setUser stores the profile that now carries the new password. On any
                        // error code or failure this is skipped, and the manager keeps the old
                        // password.
                        userManager.setUser(user);
                        callback.requestSuccess(baseBean);
                    } else {
                        callback.requestError(errorCode, message);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ApiException ex = ApiException.handleException(throwable);
                    callback.requestError(ex.getCode(), ex.getMessage());
                });
    }

    @Override
    public Disposable forgotpwdPasswd(String account, String smscode, String newPassword, HttpRequestCallback<BaseResponse> callback) {
        callback.requesting();
        String paramAppId = themeBuilder.getAppID();
        String paramTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String paramSign = userManager.getSign(paramTimestamp, false);
        UserInfo user = userManager.getUser();
        String uid = user != null ? user.getUid() : "";
        String token = user != null ? user.getToken() : "";
        return ApiHelper.getInstance().getAPIService(ApiService.class)
                .forgotpwdPasswd(paramTimestamp, paramAppId, paramSign, uid, token, account, smscode, newPassword)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseBean -> {
                    int errorCode = baseBean.getCode();
                    String message = baseBean.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        //update local
                        if (user != null) {
                            user.setPasswd(newPassword);
                            userManager.setUser(user);
                        }
                        callback.requestSuccess(baseBean);
                    } else {
                        callback.requestError(errorCode, message);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ApiException ex = ApiException.handleException(throwable);
                    callback.requestError(ex.getCode(), ex.getMessage());
                });
    }

    @Override
    public Disposable uploadPhoto(String path, HttpRequestCallback<UploadPhotoBean> callback) {
        String paramAppId = themeBuilder.getAppID();
        String paramTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String paramSign = userManager.getSign(paramTimestamp, false);
        UserInfo user = userManager.getUser();
        String uid = user.getUid();
        String token = user.getToken();
        // The path is not checked here. OkHttp reads the file only when the body is written, so a
        // missing or unreadable file shows up later as a throwable in the error branch, after the
        // retries.
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("photo", file.getName(), requestBody);
        return ApiHelper.getInstance().getAPIService(ApiService.class)
                .uploadPhotoFile(paramTimestamp, paramAppId, paramSign, uid, token, body)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseHttpBean -> {
                    int errorCode = baseHttpBean.getCode();
                    String message = baseHttpBean.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        // Only the UploadPhotoBean payload goes to the caller, not the surrounding
                        // BaseResponse.
                        callback.requestSuccess(baseHttpBean.getData());
                    } else {
                        callback.requestError(errorCode, message);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ApiException ex = ApiException.handleException(throwable);
                    callback.requestError(ex.getCode(), ex.getMessage());
                });
    }

    @Override
    public Disposable logout(HttpRequestCallback<BaseResponse> callback) {
        String paramAppId = themeBuilder.getAppID();
        String paramTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String paramSign = userManager.getSign(paramTimestamp, false);
        UserInfo user = userManager.getUser();
        String uid = user.getUid();
        String token = user.getToken();
        return ApiHelper.getInstance().getAPIService(ApiService.class)
                .logout(paramTimestamp, paramAppId, paramSign, uid, token)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseBean -> {
                    int errorCode = baseBean.getCode();
                    String message = baseBean.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        callback.requestSuccess(baseBean);
                    } else {
                        callback.requestError(errorCode, message);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ApiException ex = ApiException.handleException(throwable);
                    callback.requestError(ex.getCode(), ex.getMessage());
                });
    }

    @Override
    public Observable<BaseResponse<OrderDto>> payDirect(PayRequestBody body) {
        String paramAppId = themeBuilder.getAppID();
        String paramTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String paramSign = userManager.getSign(paramTimestamp, false);
        UserInfo user = userManager.getUser();
        String uid = user.getUid();
        // uid and token are read without a null check, so a payment needs a logged-in user. A
        // missing one throws here, before any request is built.
        String token = user.getToken();
        return ApiHelper.getInstance().getAPIService(ApiService.class)
                .payDirect(paramTimestamp, paramAppId, paramSign, uid, token, body)
                .compose(RxSchedulersHelper.io_main());
    }

    @Override
    public Observable<BaseResponse<OrderDto>> unionpayPayDirect(UnionPayRequestBody body) {
        String paramAppId = themeBuilder.getAppID();
        String paramTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String paramSign = userManager.getSign(paramTimestamp, false);
        UserInfo user = userManager.getUser();
        String uid = user.getUid();
        String token = user.getToken();
        return ApiHelper.getInstance().getAPIService(ApiService.class)
                .unionpayPayDirect(paramTimestamp, paramAppId, paramSign, uid, token, body)
                .compose(RxSchedulersHelper.io_main());
    }

    @Override
    public Observable<BaseResponse<OrderDto>> unionpayPayCart(Long[] cartIds, Long addrId) {
        String paramAppId = themeBuilder.getAppID();
        String paramTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String paramSign = userManager.getSign(paramTimestamp, false);
        UserInfo user = userManager.getUser();
        String uid = user.getUid();
        String token = user.getToken();
        return ApiHelper.getInstance().getAPIService(ApiService.class)
                .unionpayPayCart(paramTimestamp, paramAppId, paramSign, uid, token, cartIds, addrId)
                .compose(RxSchedulersHelper.io_main());
    }

    @Override
    public Disposable getHomeData(int page, HttpRequestCallback<HomeData> callback) {
        callback.requesting();
        String paramAppId = themeBuilder.getAppID();
        String paramTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String paramSign = userManager.getSign(paramTimestamp, false);
        UserInfo user = userManager.getUser();
        String uid;
        String token;
        // The same guest fallback appears in every cart, address and order method below, so none
        // of them throws when nobody is logged in; the server's response code decides the outcome.
        if (user != null) {
            uid = user.getUid();
            token = user.getToken();
        } else {
            uid = "";
            token = "";
        }
        return ApiHelper.getInstance().getAPIService(ApiService.class)
                .getHomeData(paramTimestamp, paramAppId, paramSign, uid, token, page)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseBean -> {
                    int errorCode = baseBean.getCode();
                    String message = baseBean.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        // Only the HomeData payload reaches the caller.
                        callback.requestSuccess(baseBean.getData());
                    } else {
                        callback.requestError(errorCode, message);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ApiException ex = ApiException.handleException(throwable);
                    callback.requestError(ex.getCode(), ex.getMessage());
                });
    }

    @Override
    public Disposable getGoodsInfo(long goodsId, HttpRequestCallback<GoodsInfoBean> callback) {
        String paramAppId = themeBuilder.getAppID();
        String paramTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String paramSign = userManager.getSign(paramTimestamp, false);
        UserInfo user = userManager.getUser();
        String uid;
        String token;
        if (user != null) {
            uid = user.getUid();
            token = user.getToken();
        } else {
            uid = "";
            token = "";
        }
        return ApiHelper.getInstance().getAPIService(ApiService.class)
                .getGoodsInfo(paramTimestamp, paramAppId, paramSign, uid, token, goodsId)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseBean -> {
                    int errorCode = baseBean.getCode();
                    String message = baseBean.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        callback.requestSuccess(baseBean.getData());
                    } else {
                        callback.requestError(errorCode, message);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ApiException ex = ApiException.handleException(throwable);
                    callback.requestError(ex.getCode(), ex.getMessage());
                });
    }

    @Override
    public Disposable getShopCarData(int page, HttpRequestCallback<ShopCarData> callback) {
        callback.requesting();
        String paramAppId = themeBuilder.getAppID();
        String paramTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String paramSign = userManager.getSign(paramTimestamp, false);
        UserInfo user = userManager.getUser();
        String uid;
        String token;
        if (user != null) {
            uid = user.getUid();
            token = user.getToken();
        } else {
            uid = "";
            token = "";
        }
        return ApiHelper.getInstance().getAPIService(ApiService.class)
                .getShopCarData(paramTimestamp, paramAppId, paramSign, uid, token, page)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseBean -> {
                    int errorCode = baseBean.getCode();
                    String message = baseBean.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        callback.requestSuccess(baseBean.getData());
                    } else {
                        callback.requestError(errorCode, message);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ApiException ex = ApiException.handleException(throwable);
                    callback.requestError(ex.getCode(), ex.getMessage());
                });
    }

    @Override
    public Disposable addShopCarData(long goodsId, int count, HttpRequestCallback<AddShopCarResult> callback) {
        callback.requesting();
        String paramAppId = themeBuilder.getAppID();
        String paramTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String paramSign = userManager.getSign(paramTimestamp, false);
        UserInfo user = userManager.getUser();
        String uid;
        String token;
        if (user != null) {
            uid = user.getUid();
            token = user.getToken();
        } else {
            uid = "";
            token = "";
        }
        return ApiHelper.getInstance().getAPIService(ApiService.class)
                .addShopCarData(paramTimestamp, paramAppId, paramSign, uid, token, goodsId, count)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseBean -> {
                    int errorCode = baseBean.getCode();
                    String message = baseBean.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        callback.requestSuccess(baseBean.getData());
                    } else {
                        callback.requestError(errorCode, message);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ApiException ex = ApiException.handleException(throwable);
                    callback.requestError(ex.getCode(), ex.getMessage());
                });
    }

    @Override
    public Disposable changeShopCarItemCount(String optIds, HttpRequestCallback<BaseResponse> callback) {
        callback.requesting();
        String paramAppId = themeBuilder.getAppID();
        String paramTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String paramSign = userManager.getSign(paramTimestamp, false);
        UserInfo user = userManager.getUser();
        String uid;
        String token;
        if (user != null) {
            uid = user.getUid();
            token = user.getToken();
        } else {
            uid = "";
            token = "";
        }
        return ApiHelper.getInstance().getAPIService(ApiService.class)
                .changeShopCarItemCount(paramTimestamp, paramAppId, paramSign, uid, token, optIds)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseBean -> {
                    int errorCode = baseBean.getCode();
                    String message = baseBean.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        callback.requestSuccess(baseBean);
                    } else {
                        callback.requestError(errorCode, message);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ApiException ex = ApiException.handleException(throwable);
                    callback.requestError(ex.getCode(), ex.getMessage());
                });
    }

    @Override
    public Disposable deleteCarOpt(Long[] cartIds, HttpRequestCallback<BaseResponse> callback) {
        callback.requesting();
        String paramAppId = themeBuilder.getAppID();
        String paramTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String paramSign = userManager.getSign(paramTimestamp, false);
        UserInfo user = userManager.getUser();
        String uid;
        String token;
        if (user != null) {
            uid = user.getUid();
            token = user.getToken();
        } else {
            uid = "";
            token = "";
        }
        return ApiHelper.getInstance().getAPIService(ApiService.class)
                .deleteCarOpt(paramTimestamp, paramAppId, paramSign, uid, token, cartIds)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseBean -> {
                    int errorCode = baseBean.getCode();
                    String message = baseBean.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        callback.requestSuccess(baseBean);
                    } else {
                        callback.requestError(errorCode, message);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ApiException ex = ApiException.handleException(throwable);
                    callback.requestError(ex.getCode(), ex.getMessage());
                });
    }

    @Override
    public Disposable addReceiverAddress(ReceiveAddressBody body, HttpRequestCallback<AddAddressData> callback) {
        callback.requesting();
        String paramAppId = themeBuilder.getAppID();
        String paramTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String paramSign = userManager.getSign(paramTimestamp, false);
        UserInfo user = userManager.getUser();
        String uid;
        String token;
        if (user != null) {
            uid = user.getUid();
            token = user.getToken();
        } else {
            uid = "";
            token = "";
        }
        return ApiHelper.getInstance().getAPIService(ApiService.class)
                .addReceiverAddress(paramTimestamp, paramAppId, paramSign, uid, token, body)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseBean -> {
                    int errorCode = baseBean.getCode();
                    String message = baseBean.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        callback.requestSuccess(baseBean.getData());
                    } else {
                        callback.requestError(errorCode, message);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ApiException ex = ApiException.handleException(throwable);
                    callback.requestError(ex.getCode(), ex.getMessage());
                });
    }

    @Override
    public Disposable getReceiverAddress(HttpRequestCallback<List<ReceiveAddressBody>> callback) {
        callback.requesting();
        String paramAppId = themeBuilder.getAppID();
        String paramTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String paramSign = userManager.getSign(paramTimestamp, false);
        UserInfo user = userManager.getUser();
        String uid;
        String token;
        if (user != null) {
            uid = user.getUid();
            token = user.getToken();
        } else {
            uid = "";
            token = "";
        }
        return ApiHelper.getInstance().getAPIService(ApiService.class)
                .getReceiverAddress(paramTimestamp, paramAppId, paramSign, uid, token)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseBean -> {
                    int errorCode = baseBean.getCode();
                    String message = baseBean.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        // getInfos() unwraps the list from the data object, so the caller gets
                        // only the address entries.
                        callback.requestSuccess(baseBean.getData().getInfos());
                    } else {
                        callback.requestError(errorCode, message);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ApiException ex = ApiException.handleException(throwable);
                    callback.requestError(ex.getCode(), ex.getMessage());
                });
    }

    @Override
    public Disposable deleteReceiverAddress(long id, HttpRequestCallback<Boolean> callback) {
        callback.requesting();
        String paramAppId = themeBuilder.getAppID();
        String paramTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String paramSign = userManager.getSign(paramTimestamp, false);
        UserInfo user = userManager.getUser();
        String uid;
        String token;
        if (user != null) {
            uid = user.getUid();
            token = user.getToken();
        } else {
            uid = "";
            token = "";
        }
        return ApiHelper.getInstance().getAPIService(ApiService.class)
                .deleteReceiverAddress(paramTimestamp, paramAppId, paramSign, uid, token, id)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseBean -> {
                    int errorCode = baseBean.getCode();
                    String message = baseBean.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        callback.requestSuccess(true);
                    } else {
                        callback.requestError(errorCode, message);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ApiException ex = ApiException.handleException(throwable);
                    callback.requestError(ex.getCode(), ex.getMessage());
                });
    }

    @Override
    public Disposable setDefaultReceiverAddress(long id, HttpRequestCallback<Boolean> callback) {
        callback.requesting();
        String paramAppId = themeBuilder.getAppID();
        String paramTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String paramSign = userManager.getSign(paramTimestamp, false);
        UserInfo user = userManager.getUser();
        String uid;
        String token;
        if (user != null) {
            uid = user.getUid();
            token = user.getToken();
        } else {
            uid = "";
            token = "";
        }
        return ApiHelper.getInstance().getAPIService(ApiService.class)
                .setDefaultReceiverAddress(paramTimestamp, paramAppId, paramSign, uid, token, id)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseBean -> {
                    int errorCode = baseBean.getCode();
                    String message = baseBean.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        callback.requestSuccess(true);
                    } else {
                        callback.requestError(errorCode, message);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ApiException ex = ApiException.handleException(throwable);
                    callback.requestError(ex.getCode(), ex.getMessage());
                });
    }

    @Override
    public Disposable editReceiverAddress(ReceiveAddressBody body, HttpRequestCallback<Boolean> callback) {
        callback.requesting();
        String paramAppId = themeBuilder.getAppID();
        String paramTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String paramSign = userManager.getSign(paramTimestamp, false);
        UserInfo user = userManager.getUser();
        String uid;
        String token;
        if (user != null) {
            uid = user.getUid();
            token = user.getToken();
        } else {
            uid = "";
            token = "";
        }
        return ApiHelper.getInstance().getAPIService(ApiService.class)
                .editReceiverAddress(paramTimestamp, paramAppId, paramSign, uid, token, body)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseBean -> {
                    int errorCode = baseBean.getCode();
                    String message = baseBean.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        callback.requestSuccess(true);
                    } else {
                        callback.requestError(errorCode, message);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ApiException ex = ApiException.handleException(throwable);
                    callback.requestError(ex.getCode(), ex.getMessage());
                });
    }

    @Override
    public Disposable getDefaultReceiverAddress(HttpRequestCallback<ReceiveAddressBody> callback) {
        callback.requesting();
        String paramAppId = themeBuilder.getAppID();
        String paramTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String paramSign = userManager.getSign(paramTimestamp, false);
        UserInfo user = userManager.getUser();
        String uid;
        String token;
        if (user != null) {
            uid = user.getUid();
            token = user.getToken();
        } else {
            uid = "";
            token = "";
        }
        return ApiHelper.getInstance().getAPIService(ApiService.class)
                .getDefaultReceiverAddress(paramTimestamp, paramAppId, paramSign, uid, token)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseBean -> {
                    int errorCode = baseBean.getCode();
                    String message = baseBean.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        callback.requestSuccess(baseBean.getData());
                    } else {
                        callback.requestError(errorCode, message);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ApiException ex = ApiException.handleException(throwable);
                    callback.requestError(ex.getCode(), ex.getMessage());
                });
    }

    @Override
    public Disposable requestOrderList(int page, int state, HttpRequestCallback<OrderDotBean> callback) {
        callback.requesting();
        String paramAppId = themeBuilder.getAppID();
        String paramTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String paramSign = userManager.getSign(paramTimestamp, false);
        UserInfo user = userManager.getUser();
        String uid;
        String token;
        if (user != null) {
            uid = user.getUid();
            token = user.getToken();
        } else {
            uid = "";
            token = "";
        }
        return ApiHelper.getInstance().getAPIService(ApiService.class)
                .requestOrderList(paramTimestamp, paramAppId, paramSign, uid, token, page, state)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseBean -> {
                    int errorCode = baseBean.getCode();
                    String message = baseBean.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        OrderDotBean data = baseBean.getData();
                        callback.requestSuccess(data);
                    } else {
                        callback.requestError(errorCode, message);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ApiException ex = ApiException.handleException(throwable);
                    callback.requestError(ex.getCode(), ex.getMessage());
                });
    }

    @Override
    public Disposable deleteOrder(String orderId, HttpRequestCallback<BaseResponse> callback) {
        callback.requesting();
        String paramAppId = themeBuilder.getAppID();
        String paramTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String paramSign = userManager.getSign(paramTimestamp, false);
        UserInfo user = userManager.getUser();
        String uid;
        String token;
        if (user != null) {
            uid = user.getUid();
            token = user.getToken();
        } else {
            uid = "";
            token = "";
        }
        return ApiHelper.getInstance().getAPIService(ApiService.class)
                .deleteOrder(paramTimestamp, paramAppId, paramSign, uid, token, orderId)
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(baseBean -> {
                    int errorCode = baseBean.getCode();
                    String message = baseBean.getMsg();
                    if (errorCode == HttpCode.SUCCESS_CODE) {
                        callback.requestSuccess(baseBean);
                    } else {
                        callback.requestError(errorCode, message);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ApiException ex = ApiException.handleException(throwable);
                    callback.requestError(ex.getCode(), ex.getMessage());
                });
    }
}

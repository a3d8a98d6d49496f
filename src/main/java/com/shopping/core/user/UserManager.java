/*
 * Implements the session contract on top of the default MMKV store, saving the user, token,
 * language choice, privacy consent and shopping cart under fixed keys. User and token are kept as
 * JSON, parsed lazily into the classes named by UserConfig and cached in fields, so reads after
 * the first come from memory. Writes go to MMKV first, then update the cache and notify the
 * base-class listeners. Three more listener lists carry login, logout and profile-update events,
 * which other code triggers through the callback methods.
 */
package com.shopping.core.user;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.talbelia.apemancore.utils.FileUtils;
import com.talbelia.fastdev.helper.GsonHelper;
import com.google.gson.Gson;
import com.shopping.core.helper.LanguageHelper;
import com.shopping.core.permission.AppPermissions;
import com.shopping.serviceApi.ShopCarBean;
import com.shopping.serviceApi.UserInfo;
import com.tencent.mmkv.MMKV;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class UserManager extends BaseUserManager {
    private String TAG = UserManager.class.getSimpleName();

    protected final UserConfig mConfig;
    protected final Gson mGson = new Gson();

    /**
     * Caches of the parsed token and user. Null means the value is read from MMKV on the next
     * access.
     */
    protected Object mUserToken;
    protected Object mUserInfo;
    protected SharedPreferences mSharedPreferences;
    protected MMKV mmkv;

    private String configName;

    private Context context;

    private List<LoginCallbackListener> loginCallbackListenerList = new ArrayList<>();
    private List<LogoutCallbackListener> logoutCallbackListenerList = new ArrayList<>();
    private List<UserInfoUpdateCallbackListener> userInfoUpdateCallbackListenerList = new ArrayList<>();

    /**
     * MMKV must already be initialised before this runs, and the config's application must be set,
     * because the context is cast to Application. With no config name, preferences open under the
     * package name plus ".session".
     */
    public UserManager(UserConfig config) {
        mConfig = config;
        context = mConfig.getApplication();

        mmkv = MMKV.defaultMMKV();

        Objects.requireNonNull(context, "默认使用的SessionManger为偏好，请初始化Context");
        configName = mConfig.getConfigName();
        if (TextUtils.isEmpty(configName)) {
            configName = ((Application) context).getPackageName() + ".session";
        }
        mSharedPreferences = ((Application) context).getSharedPreferences(configName, Context.MODE_PRIVATE);
    }

    @Override
    public boolean isLogin() {
        return getUser() != null;
    }

    @Override
    public void clear() {
        super.clear();
        mUserInfo = null;
        mUserToken = null;
        // clearAll wipes the whole default MMKV store. Besides the user and token, it also drops
        // the saved language, privacy consent and cart.
        mmkv.clearAll();
        mmkv.clearMemoryCache();
    }

    @Override
    public void logout() {
        // Clears first, so logout listeners already see a logged-out state.
        clear();
        callbackLogout();
    }

    @Override
    public void reLogin(Class<?> activity) {

        // Unlike logout, this does not notify logout listeners.
        clear();

        // NEW_TASK is required because the activity is started from the application context, not
        // from an Activity.
        final Intent intent = new Intent(context, activity)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public <T> T getUser() {

        // Returns null when no user class is configured or nothing is stored under "users". A JSON
        // parse failure is caught and also yields null.
        if (mConfig.getUserClass() == null) return null;

        try {

            if (mUserInfo != null) return (T) mUserInfo;
            String userStr = mmkv.decodeString("users", null);
            if (TextUtils.isEmpty(userStr))
                return null;
            mUserInfo = mGson.fromJson(userStr, mConfig.getUserClass());
            return (T) mGson.fromJson(userStr, mConfig.getUserClass());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getUserAccout() {
        // Requires a stored user whose class is UserInfo; getUser returns null when none is
        // stored.
        UserInfo user = getUser();
        return user.getPhone();
    }

    @Override
    public <T> void setUser(T user) {
        // Null is ignored, so this cannot clear the user; clear does that.
        if (user == null) return;
        String jsStr = mGson.toJson(user);
        mmkv.encode("users", jsStr);
        mUserInfo = user;
        notifyUserInfoChanged();
    }

    @Override
    public <T> void saveUserToken(T token) {
        if (token == null) return;
        String tokenStr = mGson.toJson(token);
        mmkv.encode("token", tokenStr);
        mUserToken = token;
        notifyTokenChanged();
    }


    @Override
    public String getCropAvatorStoragePath() {
        // Returns the storage root with a trailing separator, or null when read/write permission
        // is missing.
        if (AppPermissions.haveRWPerm(context)) {
            return FileUtils.getRootPath() + File.separator;
        } else {
            Log.i(TAG, "No storage read write permissions, please first apply");
        }
        return null;

    }


    @Override
    public <T> T getUserToken() {
        // Same lazy pattern as getUser, keyed by "token" and parsed into the configured token
        // class.
        if (mConfig.getUserTokenClass() == null) return null;
        if (mUserToken != null) return (T) mUserToken;
        try {
            String token = mmkv.decodeString("token", null);
            if (TextUtils.isEmpty(token))
                return null;
            mUserToken = mGson.fromJson(token, mConfig.getUserTokenClass());

            return (T) mGson.fromJson(token, mConfig.getUserTokenClass());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getSign(String timestamp,boolean isSandbox) {

        return "";

    }

    @Override
    public Locale getSettingLocale() {
        // Goes through the shared instance from getDefault rather than this one, so it reads the
        // language of whichever manager getDefault returns.
        Locale locale = LanguageHelper.getSettingLocalCovert(
                getDefault().getSettingLanguage()
        );

        Log.i("LanguageHelper", "getSettingLocale locale --> " + locale.getLanguage() + " Country: " +
                locale.getCountry());
        return locale;
    }


    /**
     * setting language
     *
     * @param language
     */
    @Override
    public void settingLanguage(String language) {
        mmkv.encode("settingLanguage", language);
    }

    /**
     * Get the selected language
     *
     * @return Selected language identifier
     */
    @Override
    public String getSettingLanguage() {


        // The context locale's language is only a fallback, used when nothing was saved under
        // "settingLanguage". For example, with nothing saved and an English locale, this returns
        // "en".
        Locale localeObj = LanguageHelper.getLocal(context);
        String localStr = localeObj.getLanguage();
        return mmkv.decodeString("settingLanguage",localStr);
    }

    @Override
    public List<ShopCarBean> getShopCarData(){
        // Returns null, not an empty list, when nothing is stored or after CleanShopCar wrote an
        // empty string.
        String  shopCarData = mmkv.decodeString("shopCarData", null);
        if (TextUtils.isEmpty(shopCarData)) return null;
        return GsonHelper.changeGsonToList(shopCarData, ShopCarBean.class);
    }

    @Override
    public void addShopCar(ShopCarBean shopCar){
        if(shopCar == null){
            return;
        }
        // Items match on optId, and a match only raises the stored count by one, ignoring the
        // count of the passed item. Example: stored [optId 5, count 2] plus an item with optId 5
        // saves [optId 5, count 3]. An item with optId 7 is appended instead.
        List<ShopCarBean> shopBuyList = getShopCarData();
        boolean isExist = false;
        if(shopBuyList!=null&&shopBuyList.size()>0){

            for (ShopCarBean shopCarBean :
                    shopBuyList) {
                if(shopCarBean.getOptId() == shopCar.getOptId()){
                    isExist = true;
                    shopCarBean.setCount(shopCarBean.getCount()+1);
                    break;
                }

            }
        }



        if(isExist){
            // The cleared value is overwritten straight away, since the list is non-empty and
            // updateShopCar writes it.
            CleanShopCar();

            updateShopCar(shopBuyList);
        }else{
            if(shopBuyList == null||shopBuyList.size() == 0){
                shopBuyList = new ArrayList<>();
            }
            shopBuyList.add(shopCar);
            updateShopCar(shopBuyList);
        }

    }

    @Override
    public void updateShopCar(List<ShopCarBean> shopCarList) {

        // Null or empty lists are ignored, so passing an empty list leaves the old cart stored;
        // CleanShopCar empties it.
        if(shopCarList == null||shopCarList.size() ==0){

            return;
        }
        String shopBuyStr = GsonHelper.toJsonString(shopCarList);

        mmkv.encode("shopCarData", shopBuyStr);

    }

    @Override
    public void CleanShopCar(){
        mmkv.encode("shopCarData", "");
    }


    @Override
    public void agreePrivacy(boolean agree) {
        mmkv.encode("agreePrivacy", agree);
    }

    @Override
    public boolean isAgreePrivacy() {
        // MMKV returns false when the key has never been written.
        return mmkv.decodeBool("agreePrivacy");
    }

    @Override
    public void addLoginCallbackListener(LoginCallbackListener listener) {
        loginCallbackListenerList.add(listener);
    }


    @Override
    public void removeLoginCallbackListener(LoginCallbackListener listener) {
        // remove drops only one occurrence if the listener was added more than once.
        if (loginCallbackListenerList.contains(listener)) {
            loginCallbackListenerList.remove(listener);
        }
    }

    @Override
    public void callbackLoginResult(UserInfo user) {
        // Listeners run synchronously, in registration order, on the caller's thread.
        for (LoginCallbackListener listener : loginCallbackListenerList) {
            listener.loginSuccess(user);
        }
    }

    @Override
    public void addLogoutCallbackListener(LogoutCallbackListener listener) {
        logoutCallbackListenerList.add(listener);
    }


    @Override
    public void removeLogoutCallbackListener(LogoutCallbackListener listener) {
        if (logoutCallbackListenerList.contains(listener))
            logoutCallbackListenerList.remove(listener);
    }

    @Override
    public void callbackLogout() {
        for (LogoutCallbackListener listener : logoutCallbackListenerList) {
            listener.logoutSuccess();
        }
    }


    @Override
    public void removeUserInfoUpdateCallbackListener(UserInfoUpdateCallbackListener listener) {
        if (userInfoUpdateCallbackListenerList.contains(listener))
            userInfoUpdateCallbackListenerList.remove(listener);
    }

    @Override
    public void addUserInfoUpdateCallbackListener(UserInfoUpdateCallbackListener listener) {
        userInfoUpdateCallbackListenerList.add(listener);
    }

    @Override
    public void callbackUserPhotoUpdated(String url,String path) {
        for (UserInfoUpdateCallbackListener listener : userInfoUpdateCallbackListenerList) {
            listener.avatorUpdate(url,path);
        }
    }

    @Override
    public void callbackUserNickUpdated(String nickname){
        for (UserInfoUpdateCallbackListener listener : userInfoUpdateCallbackListenerList) {
            listener.nickUpdate(nickname);
        }
    }

    public interface LoginCallbackListener {
        /**
         * login Callback.
         */
        void loginSuccess(UserInfo user);
    }

    public interface CallbackDisposable {
        void callbackDisposable(Disposable d);
    }

    public interface LogoutCallbackListener {

        void logoutSuccess();
    }

    public interface UserInfoUpdateCallbackListener {
        void avatorUpdate(String avatorUrl,String filePath);

        void nickUpdate(String nickname);
    }
}

/*
 * Defines the user-session contract and one process-wide way to reach an implementation. A caller
 * first builds a UserConfig with Builder and passes it to init. getDefault then lazily creates a
 * UserManager from that config and holds it only through a weak reference, so once nothing holds
 * it strongly, the next call builds a fresh instance. The base class owns the list of state
 * listeners and the notify helpers that subclasses call after changing the user or token. Login,
 * storage, language and cart behaviour are left abstract.
 */
package com.shopping.core.user;

import android.app.Application;

import com.shopping.core.callback.UserStateChangedListener;
import com.shopping.serviceApi.ShopCarBean;
import com.shopping.serviceApi.UserInfo;
import com.shopping.serviceApi.UserToken;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Management of user information
 */
public abstract class BaseUserManager {

    /**
     * Shared by every instance. getDefault fails with NullPointerException while it is null.
     */
    protected static UserConfig sConfig;
    /**
     * Weak, so the manager can be collected. A recreated instance starts with empty listener
     * lists, so earlier registrations are gone.
     */
    protected static WeakReference<BaseUserManager> managerWeakReference;
    protected final List<UserStateChangedListener> mSessionStateChangedListeners = new ArrayList<>();

    protected BaseUserManager() {
    }

    /**
     * Double-checked: the first read avoids locking on the common path, and the second read inside
     * the lock keeps two threads from each creating a manager. A manager that is still strongly
     * reachable is returned even if init has since replaced the config.
     */
    public static BaseUserManager getDefault() {

        Objects.requireNonNull(sConfig, "请初始化Session配置");
        BaseUserManager manager = managerWeakReference == null ? null : managerWeakReference.get();
        if (manager == null) {
            synchronized (BaseUserManager.class) {
                manager = managerWeakReference == null ? null : managerWeakReference.get();
                if (manager == null) {
                    manager = new UserManager(sConfig);
                    managerWeakReference = new WeakReference<>(manager);
                }
            }
        }
        return manager;
    }

    /**
     * Only swaps the static config. A manager that is already alive keeps the config it was built
     * with until it is collected.
     */
    public static void init(UserConfig config) {
        if (sConfig != null) {
            sConfig = null;
            System.gc();
        }
        sConfig = config;
    }

    /**
     * Duplicates are allowed, and a listener added twice is notified twice.
     */
    public void addSessionStateChangedListener(UserStateChangedListener listener) {
        mSessionStateChangedListeners.add(listener);
    }

    /**
     * Removes only the first matching entry.
     */
    public void removeSessionStateChangedListener(UserStateChangedListener listener) {
        mSessionStateChangedListeners.remove(listener);
    }

    public String getUserPrivacyPolicyUrl() {
        return "https://www.mall-portal.example/declare/mall_privacy_policy.html";
    }

    public String getUserTermsofserviceUrl(){
        return "https://www.mall-portal.example/declare/mall_TermsOfService.html";
    }

    /**
     * Is login
     *
     * @return boolean
     */
    public abstract boolean isLogin();
    public abstract void agreePrivacy(boolean agree);
    public abstract boolean isAgreePrivacy();

    /**
     * Does nothing in the base class; subclasses override it to drop cached and stored session
     * data.
     */
    public void clear() {
    }
    /**
     * logout
     */
    public abstract void logout();

    /**
     * Clears the session and starts the given activity.
     *
     * @param activity activity class to start
     */
    public abstract void reLogin(Class<?> activity);

    /**
     * Gets the current user
     *
     * @param <T> Generic
     * @return current user
     */
    public abstract <T> T getUser();

    public abstract String getUserAccout();

    /**
     * Set the current user object
     *
     * @param user user object to store
     * @param <T>  Generic
     */
    public abstract <T> void setUser(T user);

    public abstract <T> void saveUserToken(T token);

    public abstract String getCropAvatorStoragePath();

    public abstract <T> T getUserToken();

    public abstract String getSign(String timestamp, boolean isTestApi);

    public abstract Locale getSettingLocale();

    public abstract void settingLanguage(String language);

    public abstract List<ShopCarBean> getShopCarData();
    public abstract void addShopCar(ShopCarBean shopCar);
    public abstract void updateShopCar(List<ShopCarBean> shopCarList);
    public abstract void CleanShopCar();
    /**
     * Get the selected language
     *
     * @return Selected language identifier
     */
    public abstract String getSettingLanguage();


    public abstract void addLoginCallbackListener(UserManager.LoginCallbackListener listener);
    public abstract void removeLoginCallbackListener(UserManager.LoginCallbackListener listener);
    public abstract void callbackLoginResult(UserInfo user);

    public abstract void addLogoutCallbackListener(UserManager.LogoutCallbackListener listener);
    public abstract void removeLogoutCallbackListener(UserManager.LogoutCallbackListener listener);
    public abstract void callbackLogout();

    public abstract void addUserInfoUpdateCallbackListener(UserManager.UserInfoUpdateCallbackListener listener);
    public abstract void removeUserInfoUpdateCallbackListener(UserManager.UserInfoUpdateCallbackListener listener);
    public abstract void callbackUserPhotoUpdated(String url,String path);
    public abstract void callbackUserNickUpdated(String nick);


    /**
     * Runs synchronously on the caller's thread. A listener must not add or remove listeners
     * during the callback, since the ArrayList iterator would throw
     * ConcurrentModificationException.
     */
    protected void notifyUserInfoChanged() {
        for (UserStateChangedListener listener : mSessionStateChangedListeners) {
            listener.onUserInfoChanged(this);
        }
    }

    protected void notifyTokenChanged() {
        for (UserStateChangedListener listener : mSessionStateChangedListeners) {
            listener.onTokenInfoChanged(this);
        }
    }

    /**
     * Starts with UserToken and UserInfo as the classes that stored JSON is parsed into. build
     * returns the same mutable UserConfig each time, so later setter calls also change configs
     * that were already built.
     */
    public static class Builder {

        private final UserConfig mConfig = new UserConfig();

        public Builder(){
            mConfig.setUserTokenClass(UserToken.class);
            mConfig.setUserClass(UserInfo.class);
        }

        public Builder tokenClass(Class<?> clazz) {
            mConfig.setUserTokenClass(clazz);
            return this;
        }

        public Builder userClass(Class<?> clazz) {
            mConfig.setUserClass(clazz);
            return this;
        }

        public Builder name(String name) {
            mConfig.setConfigName(name);
            return this;
        }


        public Builder withContext(Application context) {
            mConfig.setApplication(context);
            return this;
        }

        public UserConfig build() {
            return mConfig;
        }
    }
}

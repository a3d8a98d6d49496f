package com.shopping.core.user;

import android.app.Application;

/**
 * Session settings built by BaseUserManager.Builder: the Application, the preferences name and
 * the classes the user and token are parsed into.
 */
public class UserConfig {

    private Application application;
    private String configName;
    private Class<?> userClass;
    private Class<?> userTokenClass;

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public Class<?> getUserClass() {
        return userClass;
    }

    public void setUserClass(Class<?> userClass) {
        this.userClass = userClass;
    }

    public Class<?> getUserTokenClass() {
        return userTokenClass;
    }

    public void setUserTokenClass(Class<?> userTokenClass) {
        this.userTokenClass = userTokenClass;
    }
}

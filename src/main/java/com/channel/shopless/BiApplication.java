/*
 * Sets up the process-wide singletons once, before any screen starts, and links them to one
 * another. The theme's loading factory finds the foreground screen through the activity tracker.
 * The HTTP client's code filter sends the user to the re-login screen that the theme holds.
 * Screens later read these same singletons (UserManager.getDefault, ThemeBuilder.getInstance)
 * rather than building their own.
 */
package com.channel.shopless;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.kongzue.dialog.v3.WaitDialog;
import com.shopping.core.ThemeBuilder;
import com.shopping.core.factory.LoadingFactory;
import com.shopping.core.retrofit.RetrofitManager;
import com.shopping.core.user.BaseUserManager;
import com.shopping.core.user.UserManager;
import com.talbelia.fastdev.ContextHolder;
import com.talbelia.fastdev.helper.ActivityManageHelper;
import com.talbelia.shopping.R;
import com.talbelia.shopping.ui.mainFrame.MainActivity;
import com.talbelia.shopping.ui.user.LoginActivity;
import com.tencent.mmkv.MMKV;

/**
 * Application start-up, in the order the framework needs it: context holder, MMKV store, user
 * session, theme settings, HTTP client (server address from the base_url setting, with re-login
 * on an expired token or a login elsewhere), activity tracking.
 */
public class BiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Comes first, so code that reads the held context finds the application from here on.
        ContextHolder.init(this);
        // MMKV must be initialised before any MMKV instance is used, so it comes before the user
        // manager and everything after it.
        MMKV.initialize(this);
        BaseUserManager.init(new BaseUserManager.Builder().withContext(this).build());
        ThemeBuilder.Companion.getInstance()
                .setAppId(getString(R.string.app_id))
                .setSupportEmail(getString(R.string.support_email))
                .setBrandName(getString(R.string.brand_name))
                .setLoadingFactory(new LoadingFactory() {
                    @Override
                    public void showLoading(String tips) {
                        // The tracker knows the current screen only because it is registered for
                        // lifecycle callbacks at the end of onCreate.
                        Activity current = ActivityManageHelper.getInstance().currentActivity();
                        // WaitDialog needs an AppCompatActivity. When the current screen is
                        // another kind, or null, the loading request is dropped without any
                        // message.
                        if (current instanceof AppCompatActivity) {
                            WaitDialog.show((AppCompatActivity) current, tips);
                        }
                    }

                    @Override
                    public void dismissLoading() {
                        // Dismissal takes no activity, unlike show.
                        WaitDialog.dismiss();
                    }
                })
                .setReLoginJumpActivity(LoginActivity.class)
                .setMainActivity(MainActivity.class)
                .setUsereDefaultAvatarResId(R.drawable.default_avatar)
                .setThemeLightButtonResId(R.drawable.btn_light_style)
                .setThemeNormalButtonResId(R.drawable.btn_normal_style)
                .setLineColorResId(R.color.framework_line)
                .setCheckboxSelectedResId(R.drawable.checkbox_selected)
                .setCheckboxUnSelectResId(R.drawable.checkbox_un_select);
        // Both filter callbacks lead to the same re-login path, so an expired token and a login on
        // another device look the same to the user.
        RetrofitManager.getInstance().init(getString(R.string.base_url))
                .setApiCodeFilterCallback(new RetrofitManager.ApiCodeFilterCallback() {
                    @Override
                    public void onCheckTokenExpired() {
                        reLogin();
                    }

                    @Override
                    public void onAccountOtherLogin() {
                        reLogin();
                    }
                });
        // Registered last, but Application.onCreate finishes before any activity is created, so
        // the tracker still sees the first screen's lifecycle.
        registerActivityLifecycleCallbacks(ActivityManageHelper.getInstance());
    }

    /**
     * Clears the session and opens the login screen, on the main thread (the HTTP callbacks run
     * on worker threads).
     */
    private void reLogin() {
        // Each call posts through a new main-looper Handler. The re-login screen is looked up when
        // the task runs, so it reads the class set in the theme above (LoginActivity).
        new Handler(Looper.getMainLooper()).post(() ->
                UserManager.getDefault().reLogin(ThemeBuilder.Companion.getInstance().getReLoginJumpActivity()));
    }
}

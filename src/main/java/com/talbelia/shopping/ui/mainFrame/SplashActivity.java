/*
 * The entry screen, which forwards to MainActivity once the user has accepted the privacy terms.
 * If acceptance is already recorded, it waits one second on the handler before moving on.
 * Otherwise it shows the privacy and terms dialog, whose callbacks open the documents in a web
 * view, record agreement and continue, or record refusal and exit the app.
 */
package com.talbelia.shopping.ui.mainFrame;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.talbelia.shopping.R;
import com.talbelia.shopping.dialog.PrivacyTermOfServiceDialog;
import com.shopping.core.base.BaseCoreActivity;
import com.shopping.core.helper.SystemUtil;
import com.shopping.core.webview.CommWebViewActivity;

public class SplashActivity extends BaseCoreActivity {

    /**
     * Handler() binds to the looper of the thread creating the activity, the main thread, so
     * posted work runs there and onDestroy can cancel it.
     */
    private final Handler handler = new Handler();

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public Object initPresenter() {
        return null;
    }


    @Override
    public void recvRxEvents(Object object) {

    }

    @Override
    protected void renderTheme() {

    }

    @Override
    public void render() {
        if (userManager.isAgreePrivacy()) {
            // The splash stays visible for 1000 ms before forwarding.
            handler.postDelayed(() -> openMainActivity(), 1000);
        } else {
            new PrivacyTermOfServiceDialog.Builder()
                    .setContext(SplashActivity.this)
                    .setFragmentManager(getSupportFragmentManager())
                    .setDismiss(false)
                    .setEventsListener(new PrivacyTermOfServiceDialog.EventsListener() {


                        @Override
                        public void viewPrivacy() {
                            CommWebViewActivity.OpenCommWebViewActivity(context, "https://www.app-legal.example/declare/privacy_policy.html", "隐私政策");
                        }

                        @Override
                        public void viewTermOfService() {
                            CommWebViewActivity.OpenCommWebViewActivity(context, "https://www.app-legal.example/declare/terms_of_service.html", "用户协议");
                        }

                        @Override
                        public void agree() {
                            // Agreement is saved after MainActivity is started, so later launches
                            // take the delayed path and skip the dialog.
                            openMainActivity();
                            userManager.agreePrivacy(true);
                        }

                        @Override
                        public void notAgree() {
                            // Refusal is stored as false before exiting, so the dialog is shown
                            // again at the next launch.
                            userManager.agreePrivacy(false);
                            SystemUtil.exitApp(context);
                        }
                    }).create().show();
        }
    }

    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing the splash keeps back navigation from MainActivity from returning to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving within the hold cancels the pending start of MainActivity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void netReConnected(int netType, String netDesc) {

    }

    @Override
    public void netDisConnected() {

    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }
}

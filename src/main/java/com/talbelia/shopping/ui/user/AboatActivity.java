/*
 * Shows an about screen with the app's version name and two tappable texts that open the privacy
 * policy and the user agreement in CommWebViewActivity. BaseCoreActivity drives the steps:
 * beforeSetContent lets the window draw under the status bar, getLayoutId supplies the layout, and
 * initView fills in views. initView reads titlebar and tv_versionname, which
 * AboatActivity_ViewBinding assigns, so they must be bound before it runs.
 */
package com.talbelia.shopping.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talbelia.apemancore.widget.TitleBarView;
import com.talbelia.fastdev.utils.AppInfoUtil;
import com.talbelia.fastdev.utils.BarModeColorUtils;
import com.talbelia.shopping.R;
import com.shopping.core.base.BaseCoreActivity;
import com.shopping.core.webview.CommWebViewActivity;

public class AboatActivity extends BaseCoreActivity implements TitleBarView.TitleBarEventsListenter {

    TitleBarView titlebar;
    TextView tv_versionname;

    /**
     * Opens the screen from any Context and passes no extras.
     */
    public static void startAboatActivity(Context context) {
        context.startActivity(new Intent(context, AboatActivity.class));
    }


    @Override
    protected void beforeSetContent() {
        super.beforeSetContent();
        //沉浸式状态栏设置的地方
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and up, the layout extends under the status bar and keeps stable insets;
            // setTransparentForWindow runs on every level.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setTransparentForWindow(this);
    }

    @Override
    protected void renderTheme() {
        // Takes the dark or light status bar text choice from the theme.
        BarModeColorUtils.setStatusTextColor(themeFactory.getStatuBarUseDart(), this.activity);
    }

    @Override
    public void backEvent() {
        finish();
    }

    @Override
    public void rightIconEvent() {

    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_aboat;
    }

    @Override
    public Object initPresenter() {
        // Returns null because the screen uses no presenter.
        return null;
    }

    @Override
    public void render() {

    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // The title bar's back tap reaches backEvent, which finishes the screen.
        titlebar.setTitleBarEventsListenter(this);
        tv_versionname.setText(AppInfoUtil.getVerName(context));
    }


    /**
     * rx消息
     *
     * @param event
     */
    @Override
    public void recvRxEvents(Object event) {

    }

    @Override
    public void netDisConnected() {

    }

    @Override
    public void netReConnected(int netType, String netTypeDes) {

    }

    public void viewPrivacy() {
        // Called from tv_privacy's click; the second argument is the page title.
        CommWebViewActivity.OpenCommWebViewActivity(context, "https://www.app-site.example/declare/privacy_policy.html","隐私政策");
    }
    public void viewTermsOfService() {
        CommWebViewActivity.OpenCommWebViewActivity(context, "https://www.app-site.example/declare/TermsOfService.html","用户协议");
    }
}

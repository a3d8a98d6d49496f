/*
 * Shows a URL handed over by the launching intent in a full-screen web page with a title bar.
 * OpenCommWebViewActivity packs the URL and title into extras under "url" and "date", and initView
 * reads them back under the same keys. initView then sets the title, loads the URL and hooks web
 * callbacks that show a loading indicator on start and dismiss it on progress, error or finish.
 * The title bar's back button and onSwitchBackPressed share one path that walks the web history
 * before closing the activity.
 */
package com.shopping.core.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.talbelia.apemancore.webView.CommWebView;
import com.talbelia.apemancore.webView.WebViewCallback;
import com.talbelia.apemancore.widget.TitleBarView;
import com.talbelia.fastdev.helper.ActivityManageHelper;
import com.shopping.core.R;
import com.shopping.core.base.BaseCoreActivity;

/**
 * Des:内部URL
 */
public class CommWebViewActivity extends BaseCoreActivity {

    TitleBarView titlebar;
    CommWebView commWebView;

    /**
     * 启动
     *
     * @param context
     */
    public static void OpenCommWebViewActivity(Context context,
                                               String url, String urlTitle) {
        // The title travels under the key "date", not "title", and initView reads that same key,
        // so the two places must change together.
        Intent notifyIntent = new Intent(context, CommWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("date", urlTitle);
        notifyIntent.putExtras(bundle);
        context.startActivity(notifyIntent);
    }


    @Override
    protected void beforeSetContent() {
        super.beforeSetContent();
        // On API 19 and above these flags let content lay out behind the status bar while keeping
        // insets stable; setTransparentForWindow below runs on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        setTransparentForWindow(this);
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.comn_activity_webview;
    }

    @Override
    protected void renderTheme() {

    }

    @Override
    public void netReConnected(int netType, String netName) {

    }

    @Override
    public void netDisConnected() {

    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void recvRxEvents(Object event) {

    }

    @Override
    public void render() {

    }


    @Override
    public void initView(Bundle savedInstanceState) {

        //参数
        //获取前置界面传递过来的BUNDLE
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the activity was started without extras;
        // OpenCommWebViewActivity always puts both keys, though their values may be null.
        final String url = bundle.getString("url");
        String title = bundle.getString("date");

        titlebar = findViewById(R.id.titlebar);
        commWebView = findViewById(R.id.comn_webview);
        titlebar.setTitle(title);


        // The back arrow goes through the same history-aware handler as the system back press.
        titlebar.setTitleBarEventsListenter(new TitleBarView.TitleBarEventsListenter() {
            @Override
            public void backEvent() {
                onSwitchBackPressed();
            }

            @Override
            public void rightIconEvent() {

            }
        });

        commWebView.setCurWebUrl(url);
        commWebView.startCallback(new WebViewCallback() {
            @Override
            public void onStart() {
                super.onStart();
                // The loader is shown only when the inherited activity reference is non-null and
                // ActivityManageHelper still holds this activity class, so a page start that
                // arrives after the screen is gone shows no dialog.
                if (activity != null && ActivityManageHelper.getInstance().haveActivity(CommWebViewActivity.class)) {
                    showLoading("");
                }

            }

            @Override
            public void onProgress(int progress) {
                super.onProgress(progress);
                // The first progress report ends the loader, so it covers only the wait before
                // loading begins; onError and onPageFinished dismiss it as well.
                dismissLoading();
            }

            @Override
            public void onError(int errorCode, String description, String failingUrl) {
                super.onError(errorCode, description, failingUrl);
                dismissLoading();
            }

            @Override
            public void onPageFinished() {
                super.onPageFinished();
                dismissLoading();

            }

        });
    }

    @Override
    protected void onSwitchBackPressed() {
        // Back first steps through web history, and only when no page is left does the activity
        // finish.
        if (commWebView.canGoBack()) {
            commWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

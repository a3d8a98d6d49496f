/*
 * A screen where the user types a feedback message and sends it as an email report. initView
 * starts the submit button disabled, and a TextWatcher re-enables and restyles it as soon as the
 * field has text. A click reaches commitFeedback through SupportActivity_ViewBinding.
 * commitFeedback requires at least 10 trimmed characters, prefixes the account or "Un-Login",
 * passes the subject and body to EmailReportHelper, shows a loading indicator and then closes the
 * screen after a fixed delay. beforeSetContent makes the window fullscreen and transparent before
 * the layout is set, and renderTheme picks the status-bar text color from the theme.
 */
package com.talbelia.shopping.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talbelia.apemancore.widget.TitleBarView;
import com.talbelia.fastdev.helper.EmailReportHelper;
import com.talbelia.fastdev.utils.AppInfoUtil;
import com.talbelia.fastdev.utils.BarModeColorUtils;
import com.talbelia.fastdev.widget.toast.ToastHelper;
import com.talbelia.shopping.R;
import com.shopping.core.base.BaseCoreActivity;
import com.shopping.core.helper.LanguageHelper;

/**
 * 在线服务 & 意见反馈
 */
public class SupportActivity extends BaseCoreActivity implements TitleBarView.TitleBarEventsListenter {

    /**
     * These three fields are assigned by SupportActivity_ViewBinding and hold views only between
     * binding and unbind.
     */
    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    @BindView(R.id.bt_next)
    AppCompatButton bt_next;
    @BindView(R.id.et_edit)
    EditText et_edit;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_support;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    public static void startSupportActivity(Context context) {
        Intent intent = new Intent(context, SupportActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void beforeSetContent() {
        super.beforeSetContent();
        // These flags let the content draw under the status bar while keeping the insets stable.
        // They are applied only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        this.setTransparentForWindow(this);
    }

    @Override
    protected void renderTheme() {
        boolean useDart = themeFactory.getStatuBarUseDart();
        BarModeColorUtils.setStatusTextColor(useDart, activity);
    }

    @Override
    public void render() {

    }

    @Override
    public void recvRxEvents(Object object) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titlebar.setTitleBarEventsListenter(this);
        // The button starts disabled because the field starts empty and afterTextChanged runs only
        // on edits.
        bt_next.setEnabled(false);
        et_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The emptiness test does not trim, so "   " enables the button. commitFeedback
                // trims before its length check and then rejects that input.
                if (TextUtils.isEmpty(s.toString())) {
                    bt_next.setTextColor(ContextCompat.getColor(context, R.color.theme_uninput_color));
                    bt_next.setEnabled(false);
                    bt_next.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_normal_style));
                } else {
                    bt_next.setTextColor(ContextCompat.getColor(context, R.color.white));
                    bt_next.setEnabled(true);
                    bt_next.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_light_style));
                }
            }
        });
    }

    @Override
    public void backEvent() {
        this.finish();
    }

    @Override
    public void rightIconEvent() {

    }

    @OnClick(R.id.bt_next)
    public void commitFeedback() {
        String contact = et_edit.getText().toString().trim();
        // The length is checked after trimming, so "  hello  " counts as 5 characters. It gets the
        // hint toast and no report is sent.
        if (contact.length() < 10) {
            ToastHelper.showShort(context, LanguageHelper.getString(R.string.feedback_enter_more));
            return;
        }
        String subject = AppInfoUtil.getAppName(context) + " Email Contact Us";
        // The sender line goes first. A logged-in user produces "account\nmessage", and anyone
        // else produces "Un-Login\nmessage".
        if (userManager.isLogin()){
            contact = userManager.getUserAccout() + '\n' + contact;
        }else {
            contact = "Un-Login"+ '\n' + contact ;
        }
        showLoading("");
        EmailReportHelper.doEmialReport(subject, contact);
        // The dismiss, success toast and finish are scheduled on weakHandler after a fixed 2000
        // ms. They are not triggered by any callback from the report call.
        weakHandler.postDelayed(() -> {
            dismissLoading();
            ToastHelper.showLong(context, LanguageHelper.getString(R.string.feedback_success));
            finish();
        }, 2000);
    }


    @Override
    public void netDisConnected() {

    }

    @Override
    public void netReConnected(int netType, String netName) {

    }
}

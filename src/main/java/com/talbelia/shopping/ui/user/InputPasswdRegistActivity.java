/*
 * Final step of account sign-up: the user types a password twice, and if both match, the account,
 * password and SMS code go to PasswordRegistPresenter. The presenter answers through the
 * CompleteRegistVContract.View callbacks. startRegistering shows a wait dialog, and
 * registerSuccess finishes LoginActivity, StartRegistAccountActivity, VerifySmsCodeActivity and
 * this screen with RESULT_OK. The two failure callbacks show a dialog or a toast. account and
 * phoneCode come from the launching Intent and are read in initView before any click can use them.
 */
package com.talbelia.shopping.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.caro.textfieldbox.ExtendedEditText;
import com.caro.textfieldbox.TextFieldBoxes;
import com.talbelia.apemancore.widget.TitleBarView;
import com.talbelia.fastdev.helper.ActivityManageHelper;
import com.talbelia.fastdev.utils.BarModeColorUtils;
import com.talbelia.fastdev.widget.toast.ToastHelper;
import com.talbelia.shopping.R;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.shopping.core.base.BaseCoreActivity;

public class InputPasswdRegistActivity extends BaseCoreActivity<PasswordRegistPresenter, CompleteRegistVContract.View> implements CompleteRegistVContract.View, TitleBarView.TitleBarEventsListenter {


    /**
     * 输入密码
     * @param account 账号
     * @param smsCode 短信验证码
     */
    public static void startInputPasswdActivity(String account, String smsCode,Context context) {
        // The keys "account" and "smsCode" must match the ones recvBundleData reads.
        Intent intent = new Intent(context, InputPasswdRegistActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("account", account);
        bundle.putString("smsCode", smsCode);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Set by recvBundleData; phoneCode holds the value passed under "smsCode".
     */
    String account;
    String phoneCode;
    TitleBarView titlebar;
    TextView tv_logup_tips;
    TextFieldBoxes text_passwd_box;
    TextFieldBoxes text_passwd_again;
    ExtendedEditText et_passwd;
    ExtendedEditText et_passwd_again;
    Button bt_next;

    @Override
    protected void beforeSetContent() {
        super.beforeSetContent();
        //沉浸式状态栏设置的地方
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setTransparentForWindow(this);
    }

    @Override
    public PasswordRegistPresenter initPresenter() {
        // The base class exposes this presenter as mPresenter, which completeRegist calls.
        return new PasswordRegistPresenter(this);
    }

    @Override
    protected void renderTheme() {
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
    protected void onSwitchBackPressed() {
        // Sends this base-class back hook to backEvent, the same path as the title bar's arrow.
        backEvent();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_input_passwd;
    }


    @Override
    public void render() {

    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Runs first so account and phoneCode are set before Next can be tapped.
        recvBundleData();
        // Next starts disabled; only the watcher on the confirmation box changes that.
        bt_next.setEnabled(false);
        titlebar.setTitleBarEventsListenter(this);
        text_passwd_box.setSimpleTextChangeWatcher((charSequence, b) -> {
            if (TextUtils.isEmpty(charSequence)) {

            } else {

            }
        });
        // Any text in the confirmation box turns Next on with white text and the light background,
        // and emptying it turns Next off again. Whether the two passwords match is checked later,
        // in completeRegist.
        text_passwd_again.setSimpleTextChangeWatcher((charSequence, b) -> {
            if (TextUtils.isEmpty(charSequence)) {
                bt_next.setTextColor(ContextCompat.getColor(context, R.color.theme_uninput_color));
                bt_next.setEnabled(false);
                bt_next.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_normal_style));
            } else {
                bt_next.setTextColor(ContextCompat.getColor(context, R.color.white));
                bt_next.setEnabled(true);
                bt_next.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_light_style));
            }
        });
        // The end icon is a show/hide toggle, and its current drawable id is the state: eye_off
        // means the text is masked.
        text_passwd_box.setEndIcon(R.drawable.eye_off);
        text_passwd_box.getEndIconImageButton().setOnClickListener(view -> {
            if (text_passwd_box.getEndIconResourceId() == R.drawable.eye_off) {
                text_passwd_box.setEndIcon(R.drawable.eye_on);
                et_passwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                text_passwd_box.setEndIcon(R.drawable.eye_off);
                et_passwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Puts the cursor at the trimmed length: for "abc  " it lands at 3, before the
            // trailing spaces.
            et_passwd.setSelection(et_passwd.getText().toString().trim().length());
        });
        // Same toggle for the confirmation box, with its own icon state.
        text_passwd_again.setEndIcon(R.drawable.eye_off);
        text_passwd_again.getEndIconImageButton().setOnClickListener(view -> {
            if (text_passwd_again.getEndIconResourceId() == R.drawable.eye_off) {
                text_passwd_again.setEndIcon(R.drawable.eye_on);
                et_passwd_again.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                text_passwd_again.setEndIcon(R.drawable.eye_off);
                et_passwd_again.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            et_passwd_again.setSelection(et_passwd_again.getText().toString().trim().length());
        });
    }

    /**
     * Called from Next's click.
     */
    public void completeRegist() {
        String passwd = et_passwd.getText().toString();
        String passwdAgain = et_passwd_again.getText().toString();
        // Compares exact strings, spaces included: "abc" against "abc " shows the mismatch toast
        // and sends nothing.
        if (!passwdAgain.equals(passwd)) {
            ToastHelper.showShort(context, getString(R.string.tips_passwd_nomatch));
            return;
        }
        // The SMS code goes third, the order of the contract's register(phone, passwd, smsCode).
        mPresenter.register(account, passwd, phoneCode);
    }

    @Override
    public void recvRxEvents(Object event) {

    }

    @Override
    public void startRegistering() {
        WaitDialog.show(this, "正在注册").setTheme(DialogSettings.THEME.LIGHT);
    }

    @Override
    public void registerSuccess() {
        TipDialog.show(this, "注册成功！", TipDialog.TYPE.SUCCESS);
        // Finishes the earlier screens of the flow, so back does not return to them.
        ActivityManageHelper.getInstance().finshActivities(LoginActivity.class, StartRegistAccountActivity.class, VerifySmsCodeActivity.class);
        ToastHelper.showShort(context, getString(R.string.tips_registration_success));
        // The result reaches a caller only if it used startActivityForResult;
        // startInputPasswdActivity itself uses startActivity.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void registerFailed(int code, String message) {
        // The dialog text is fixed; code and message are not shown.
        TipDialog.show(this, "注册失败！", TipDialog.TYPE.ERROR);
    }

    @Override
    public void unHandleError(int code, String message) {
        // Shows the raw values: code 500 with message "timeout" gives "UnKnow Error:500 timeout".
        ToastHelper.showLong(context, "UnKnow Error:" + code + " " + message);
    }

    @Override
    public void netDisConnected() {

    }

    @Override
    public void netReConnected(int netType, String netTypeDes) {

    }

    private void recvBundleData() {
        // Expects the extras that startInputPasswdActivity sets; a missing key gives null.
        Bundle bundle = getIntent().getExtras();
        account = bundle.getString("account");
        phoneCode = bundle.getString("smsCode");
    }

}

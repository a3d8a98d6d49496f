/*
 * Password login screen: the user enters a mobile number and a password, and the login button is
 * on only while both checks pass, as tracked in accountOk and passwdOk. Each text watcher updates
 * its own flag, then decides the button state from both flags and the other box's text. A tap on
 * login calls ServiceApiManager.login; on success the screen finishes with RESULT_OK, and on error
 * the server message is shown. The SMS-code login text and the register text both open
 * StartRegistAccountActivity, each with its own mode number.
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
import android.widget.ImageView;

import com.caro.textfieldbox.ExtendedEditText;
import com.caro.textfieldbox.TextFieldBoxes;
import com.talbelia.apemancore.net.callback.HttpRequestCallback;
import com.talbelia.fastdev.utils.BarModeColorUtils;
import com.talbelia.fastdev.utils.StringUtil;
import com.talbelia.fastdev.widget.toast.ToastHelper;
import com.talbelia.shopping.R;
import com.shopping.core.base.BaseCoreActivity;
import com.shopping.core.serviceApi.ServiceApiManager;
import com.shopping.serviceApi.UserInfo;

public class LoginActivity extends BaseCoreActivity{
    /**
     * @param account 预填充，可能传null
     */
    public static void startLoginActivity(Context context,String account) {
        // Stores account under "phone" even when it is null; initView treats null and empty the
        // same way and leaves the field blank.
        Intent intent = new Intent(context, LoginActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("phone",account);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    ImageView iv_back;
    TextFieldBoxes text_account_box;
    TextFieldBoxes text_passwd_box;
    ExtendedEditText et_account;
    ExtendedEditText et_passwd;
    Button bt_login;

    /**
     * Each input's validity as last seen by the watchers; enabledLogin is called only when both
     * are true.
     */
    boolean accountOk=false,passwdOk=false;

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
    protected void renderTheme() {
        BarModeColorUtils.setStatusTextColor(themeFactory.getStatuBarUseDart(), this.activity);
    }


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_login_temp;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void render() {

    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Disabled until a watcher finds both inputs valid.
        bt_login.setEnabled(false);
        // The account is valid when it is non-empty and passes StringUtil.isMobileNO; login turns
        // on only if the password box has text and passwdOk is already true.
        text_account_box.setSimpleTextChangeWatcher((charSequence, b) -> {
            if (TextUtils.isEmpty(charSequence)) {
                notEnabledLogin();
                accountOk=false;
            } else {
                if(!StringUtil.isMobileNO(charSequence)){
                    notEnabledLogin();
                    accountOk=false;
                }else{
                    accountOk=true;
                    // Reads the other box directly, so an empty password clears passwdOk here as
                    // well.
                    if(TextUtils.isEmpty(et_passwd.getText().toString())){
                        notEnabledLogin();
                        passwdOk=false;
                    }else{
                        if(passwdOk&&accountOk){
                            enabledLogin();
                        }else{
                            notEnabledLogin();
                        }
                    }
                }
            }
        });
        // The password is valid with 1 to 20 characters, so a 21-character entry disables login.
        // Login turns on only if the account box has text and accountOk is true.
        text_passwd_box.setSimpleTextChangeWatcher((charSequence, b) -> {
            if (TextUtils.isEmpty(charSequence) || charSequence.length() >20) {
                notEnabledLogin();
                passwdOk=false;
            } else {
                passwdOk=true;
                // An empty account box clears accountOk from this side.
                if(TextUtils.isEmpty(et_account.getText().toString())){
                    notEnabledLogin();
                    accountOk=false;

                }else{
                    if(accountOk&&passwdOk){
                        enabledLogin();
                    }else{
                        notEnabledLogin();
                    }
                }
            }
        });
        text_passwd_box.setEndIcon(R.drawable.eye_off);
        text_passwd_box.getEndIconImageButton().setOnClickListener(view -> {
            if (text_passwd_box.getEndIconResourceId() == R.drawable.eye_off) {
                text_passwd_box.setEndIcon(R.drawable.eye_on);
                et_passwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                text_passwd_box.setEndIcon(R.drawable.eye_off);
                et_passwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Puts the cursor at the trimmed length, before any trailing spaces.
            et_passwd.setSelection(et_passwd.getText().toString().trim().length());
        });

        // Fills in the account from the "phone" extra when the caller supplied one.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            String phoneNumber="";
            if(bundle.containsKey("phone")){
                phoneNumber=bundle.getString("phone");
            }else{
                phoneNumber="";
            }
            // A non-empty prefill sets accountOk directly, so a valid password alone can then turn
            // login on.
            if(!TextUtils.isEmpty(phoneNumber)){
                et_account.setText(phoneNumber);
                accountOk=true;
            }

        }

    }

    /**
     * 禁用登录
     */
    private void notEnabledLogin(){
        // Grey text, disabled state and the normal background; enabledLogin reverses all three.
        bt_login.setTextColor(ContextCompat.getColor(context, R.color.theme_uninput_color));
        bt_login.setEnabled(false);
        bt_login.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_normal_style));
    }

    /**
     * 可以登录
     */
    private void enabledLogin(){
        bt_login.setTextColor(ContextCompat.getColor(context, R.color.white));
        bt_login.setEnabled(true);
        bt_login.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_light_style));
    }

    public void smsCodeLogin() {
        // Passes mode 3; register passes 0 to the same method.
        StartRegistAccountActivity.startRequestSmsCodeActivity(context,3);
    }

    public void register() {
        StartRegistAccountActivity.startRequestSmsCodeActivity(context,0);
    }

    public void login() {
        // Sends the text as typed, untrimmed, with null as the third argument.
        String account=et_account.getText().toString();
        String  password=et_passwd.getText().toString();
        addDispose(ServiceApiManager.getInstance().login(account, password, null, new HttpRequestCallback<UserInfo>() {
            @Override
            public void requesting() {
                // Both result callbacks dismiss this loading view before they act.
                showLoading("");
            }
            @Override
            public void requestSuccess(UserInfo userInfo) {
                dismissLoading();
                // userInfo is not read here; the caller learns of success only through RESULT_OK.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void requestError(int errorNo, String msg) {
                dismissLoading();
                // Shows the error message as returned; errorNo is not shown.
                ToastHelper.showShort(context, msg);
            }
        }));

    }

    /**
     * Called from iv_back's click; finishes without setting a result.
     */
    public void back(){
        finish();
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

}

/*
 * First step of both registration and SMS-code login. The user enters a mobile number and ticks an
 * agreement box, then next() branches on an actionType read from the launching intent. For type 0
 * it first queries the account: a true result goes on to request an SMS code, and any other result
 * sends the user to LoginActivity with the number. For type 3 it requests the code directly. A
 * successful code request opens VerifySmsCodeActivity with the number and actionType. Each request
 * is registered through addDispose.
 */
package com.talbelia.shopping.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.caro.textfieldbox.ExtendedEditText;
import com.caro.textfieldbox.TextFieldBoxes;
import com.talbelia.apemancore.net.callback.HttpRequestCallback;
import com.talbelia.apemancore.widget.TitleBarView;
import com.talbelia.fastdev.utils.BarModeColorUtils;
import com.talbelia.fastdev.utils.StringUtil;
import com.talbelia.fastdev.widget.toast.ToastHelper;
import com.talbelia.shopping.R;
import com.shopping.core.base.BaseCoreActivity;
import com.shopping.core.serviceApi.ServiceApiManager;
import com.shopping.core.webview.CommWebViewActivity;
import com.shopping.serviceApi.BaseResponse;

public class StartRegistAccountActivity extends BaseCoreActivity implements TitleBarView.TitleBarEventsListenter{

    @Override
    protected void beforeSetContent() {
        super.beforeSetContent();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置状态栏透明
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        setTransparentForWindow(this);
    }

    @Override
    protected void renderTheme() {
        //  设置状态栏字体色调
        BarModeColorUtils.setStatusTextColor(themeFactory.getStatuBarUseDart(),activity);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_request_smscode;
    }

    @Override
    public Object initPresenter() {
        return null;
    }
    /**
     * Defaults to 0, and render overwrites it from the intent extras.
     */
    int actionType = 0;
    String conditionUse;
    String privacy;
    /**
     * Stores type under "actionType", the key render reads, so a caller's value selects the branch
     * in next().
     */
    public static void startRequestSmsCodeActivity(Context context,int type)
    {
        Intent intent = new Intent(context, StartRegistAccountActivity.class);
        Bundle bundle=new Bundle();//创建Bundle对象
        bundle.putInt("actionType",type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    @BindView(R.id.tv_logup)
    TextView tv_logup;
    @BindView(R.id.cb_agree)
    CheckBox checkBox;
    @BindView(R.id.text_email_box)
    TextFieldBoxes text_email_box;
    @BindView(R.id.ex_extend)
    ExtendedEditText ex_extend;
    @BindView(R.id.bt_next)
    AppCompatButton bt_next;
    @Override
    public void initView(Bundle savedInstanceState) {
        titlebar.setTitleBarEventsListenter(this);

        // The button starts disabled until both the text watcher and the checkbox allow it.
        bt_next.setEnabled(false);

        // The watcher disables the button for empty input, for input that is too short, and for
        // input of eleven or more characters that fails isMobileNO. Only a valid number with the
        // box ticked enables it; a valid number with the box unticked changes nothing here.
        text_email_box.setSimpleTextChangeWatcher((text, isError) -> {
            if (TextUtils.isEmpty(text)) {
                bt_next.setTextColor(ContextCompat.getColor(context, R.color.theme_uninput_color));
                bt_next.setEnabled(false);
                bt_next.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_normal_style));
                return;
            }
            //  中国的手机号正则验证
            if (text.length() >= 11) {
                if (!StringUtil.isMobileNO(text)) {
                    bt_next.setTextColor(ContextCompat.getColor(context, R.color.theme_uninput_color));
                    bt_next.setEnabled(false);
                    bt_next.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_normal_style));
                    // Only this branch marks the box with an error; the other disabling branches
                    // leave it as it is.
                    text_email_box.setError("无效的手机号", false);
                    return;
                }
            } else {
                // Fewer than eleven digits is not yet a number; no error is shown while typing.
                bt_next.setTextColor(ContextCompat.getColor(context, R.color.theme_uninput_color));
                bt_next.setEnabled(false);
                bt_next.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_normal_style));
                return;
            }

            // The agreement must be ticked before the button is enabled; the checkbox listener
            // covers ticking after the number is typed.
            if(checkBox.isChecked()) {
                //enable btn
                bt_next.setTextColor(ContextCompat.getColor(context, R.color.white));
                bt_next.setEnabled(true);
                bt_next.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_light_style));
            }

        });
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The number is re-checked at tick time, so ticking with a partial or invalid number
            // leaves the button disabled.
            String phone = ex_extend.getText().toString();
            // Ticking enables the button only for a valid mobile number.
            if(isChecked && StringUtil.isMobileNO(phone)) {
                //enable btn
                bt_next.setTextColor(ContextCompat.getColor(context, R.color.white));
                bt_next.setEnabled(true);
                bt_next.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_light_style));
            }

            // Unticking always disables the button, whatever the number.
            if(!isChecked)
            {
                bt_next.setTextColor(ContextCompat.getColor(context, R.color.theme_uninput_color));
                bt_next.setEnabled(false);
                bt_next.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_normal_style));
            }
        });
    }

    @Override
    public void render() {
        Bundle bundle = getIntent().getExtras();
        //获取Bundle中的数据，注意类型和key
        actionType = bundle.getInt("actionType");

        // 0: register, 3: sms code login
        switch (actionType)
        {
            case 0:
                tv_logup.setText("注册");
                break;
            case 3:
                tv_logup.setText("验证码登录");
                break;
        }
    }


    public void next()
    {
        // The number is read when the button is tapped and captured as final for use in the
        // callbacks.
        final String  phone = ex_extend.getText().toString();

        switch (actionType)
        {
            case 0:
                addDispose(ServiceApiManager.getInstance().qureyAccout(phone, new HttpRequestCallback<Boolean>() {
                    @Override
                    public void requesting() {
                        showLoading("");
                    }
                    @Override
                    public void requestSuccess(Boolean accountState) {
                        // true continues registration; the other branch shows that the number is
                        // already registered and sends the user to login.
                        if(accountState)
                        {
                            // The loading indicator stays up across the chained request, and
                            // requestSmsCode dismisses it on both outcomes.
                            requestSmsCode(phone);
                        }
                        else
                        {
                            dismissLoading();
                            ToastHelper.showLong(context,"该手机号已注册，请直接登录");
                            // Passes the typed number to login, then finishes so this screen is
                            // not left on the back stack.
                            LoginActivity.startLoginActivity(context,phone);
                            finish();
                        }

                    }
                    @Override
                    public void requestError(int errType, String errorMsg) {
                        dismissLoading();
                        // Shows the error code and message on two lines.
                        ToastHelper.showLong(context, "code: "+ errType+ "\n" + "errorMsg: " +errorMsg);
                    }
                }));
                break;

            case 3:
                // Here requesting() is empty, so no loading indicator is shown on this path before
                // dismissLoading runs.
                addDispose(ServiceApiManager.getInstance().requestSmsCode(phone, new HttpRequestCallback<BaseResponse>() {

                    @Override
                    public void requesting() {

                    }

                    @Override
                    public void requestSuccess(BaseResponse response) {
                        dismissLoading();
                        VerifySmsCodeActivity.startVerifySmsCodeActivity(context,phone,actionType);
                    }

                    @Override
                    public void requestError(int errType, String errorMsg) {
                        dismissLoading();
                        ToastHelper.showLong(context, "code: "+ errType+ "\n" + "errorMsg: " +errorMsg);
                    }
                }));
                break;
        }



    }

    /**
     * Second request of the register path. On success, phone and actionType go to
     * VerifySmsCodeActivity. On error, the loading indicator is dismissed and the error shown.
     */
    private  void requestSmsCode(final  String phone)
    {
        // requesting() is left empty because the indicator shown by the account query in next() is
        // still on screen.
        addDispose(ServiceApiManager.getInstance().requestSmsCode(phone, new HttpRequestCallback<BaseResponse>() {

            @Override
            public void requesting() {

            }

            @Override
            public void requestSuccess(BaseResponse response) {

                dismissLoading();
                VerifySmsCodeActivity.startVerifySmsCodeActivity(context,phone,actionType);
            }

            @Override
            public void requestError(int errType, String errorMsg) {
                dismissLoading();
                ToastHelper.showLong(context, "code: "+ errType+ "\n" + "errorMsg: " +errorMsg);
            }
        }));
    }

	@Override
	public void recvRxEvents(Object t) {

	}

	@Override
	public void netReConnected(int netType, String netName) {

	}

	@Override
	public void netDisConnected() {

    }


    @Override
    public void backEvent() {
        // Called by the TitleBarView back action registered in initView; it closes the screen.
        finish();
    }
    @Override
    public void rightIconEvent() {

    }
    /**
     * Bound to the tv_privacy click by the view binding. It opens the privacy policy page in
     * CommWebViewActivity with its title.
     */
    public void viewPrivacy()
    {
        CommWebViewActivity.OpenCommWebViewActivity(context,"https://www.retail-web.example/declare/privacy_policy.html","隐私政策");
    }
    /**
     * Bound to the tv_termsOfService click. It opens the user agreement page the same way.
     */
    public void viewTermsOfService()
    {
        CommWebViewActivity.OpenCommWebViewActivity(context,"https://www.retail-web.example/declare/TermsOfService.html","用户协议");
    }
}

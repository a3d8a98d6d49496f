/*
 * Shows the screen where the user types the SMS code sent to the phone number passed in through
 * the intent extras. A countdown runs on the base class's weakHandler as message 200, one tick per
 * second; when it reaches zero, a retry link appears that requests a new code and restarts the
 * count at 60. Filling the code input enables the button and calls nextDo at once. Action type 0
 * opens the password screen with the account and code. Type 3 logs in with the code and, on
 * success, closes the register and login screens and finishes with RESULT_OK. Any other type does
 * nothing in nextDo.
 */
package com.talbelia.shopping.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talbelia.apemancore.net.callback.HttpRequestCallback;
import com.talbelia.apemancore.widget.TitleBarView;
import com.talbelia.apemancore.widget.VerificationAction;
import com.talbelia.apemancore.widget.VerificationCodeEditText;
import com.talbelia.fastdev.helper.ActivityManageHelper;
import com.talbelia.fastdev.utils.BarModeColorUtils;
import com.talbelia.fastdev.utils.InputSoftUtil;
import com.talbelia.fastdev.utils.NetworkUtil;
import com.talbelia.fastdev.widget.toast.ToastHelper;
import com.talbelia.shopping.R;
import com.shopping.core.base.BaseCoreActivity;
import com.shopping.core.serviceApi.ServiceApiManager;
import com.shopping.serviceApi.BaseResponse;
import com.shopping.serviceApi.UserInfo;

public class VerifySmsCodeActivity extends BaseCoreActivity<VerifyPhonePresenter, VerifyPhoneViewContract.View> implements VerifyPhoneViewContract.View,
        TitleBarView.TitleBarEventsListenter {
    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    @BindView(R.id.bt_next)
    AppCompatButton bt_next;
    @BindView(R.id.am_et)
    VerificationCodeEditText am_et;
    @BindView(R.id.tv_timer)
    TextView tv_timer;
    @BindView(R.id.tv_code_tips)
    TextView tv_code_tips;
    @BindView(R.id.tv_retry)
    TextView tv_retry;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    /**
     * Phone number from the "account" extra; it is shown in tv_phone and sent with every code and
     * login request.
     */
    private String account;
    /**
     * Chooses the flow in render and nextDo; 0 and 3 are the only values nextDo acts on.
     */
    private int actionType;
    /**
     * Code read from am_et when nextDo runs, then handed to the next screen or to login.
     */
    private String smscode;
    /**
     * Seconds left in the countdown. Each tick decrements it, a tick at 0 stops the countdown, and
     * requestSmsCodeSuccess and retry reset it to 60.
     */
    private int initTime = 60;

    /**
     * The extra keys "account" and "actionType" must match the keys initView reads.
     */
    public static void startVerifySmsCodeActivity(Context context, String mobile, int actionType) {
        Intent intent = new Intent(context, VerifySmsCodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("account", mobile);
        bundle.putInt("actionType", actionType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void beforeSetContent() {
        super.beforeSetContent();
        // On KitKat and later, lets the layout draw under the status bar before the window is made
        // transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setTransparentForWindow(this);
    }


    @Override
    protected void renderTheme() {
        BarModeColorUtils.setStatusTextColor(themeFactory.getStatuBarUseDart(), activity);
    }


    @NonNull
    @Override
    public VerifyPhonePresenter initPresenter() {
        return new VerifyPhonePresenter(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_verify_smscode;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        titlebar.setTitleBarEventsListenter(this);
        // Relies on launch through startVerifySmsCodeActivity. If the "actionType" key is missing,
        // getInt returns 0, the new-account flow.
        Bundle bundle = getIntent().getExtras();
        account = bundle.getString("account");
        actionType = bundle.getInt("actionType");
        // The button stays disabled until the code input reports completion.
        bt_next.setEnabled(false);
        tv_phone.setText(account);
        am_et.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
                // Any change that reports a count below 4 puts the button back to its disabled,
                // hint-coloured look.
                if (count < 4) {
                    bt_next.setTextColor(ContextCompat.getColor(context, R.color.theme_text_hint_color));
                    bt_next.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_normal_style));
                    bt_next.setEnabled(false);
                }
            }

            @Override
            public void onInputCompleted(CharSequence s) {
                // On completion the button is enabled and lit, the keyboard is hidden, and the
                // code is submitted straight away, so the user never has to tap.
                bt_next.setTextColor(ContextCompat.getColor(context, R.color.white));
                bt_next.setEnabled(true);
                bt_next.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_light_style));
                InputSoftUtil.closeSoftInput(context, am_et);
                nextDo();
            }
        });
        // Starts the countdown; the first tick arrives after 1000 ms.
        weakHandler.sendEmptyMessageDelayed(200, 1000);
    }

    @Override
    public void render() {
        // action type 3: log in with the SMS code
        if (actionType != 3) {
            bt_next.setText("验证");
        } else {
            bt_next.setText("验证码登录");
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        // Trace from 60: the first tick shows "59s" and schedules the next one, and after 60 ticks
        // the label reads "0s". The 61st tick takes the zero branch, hides the timer and shows the
        // retry link. removeMessages drops any tick still queued.
        if (msg.what == 200) {
            if (initTime == 0) {
                weakHandler.removeMessages(200);
                tv_timer.setVisibility(View.GONE);
                tv_code_tips.setText("未收到验证码?");
                tv_retry.setVisibility(View.VISIBLE);
            } else {
                initTime--;
                tv_code_tips.setText(getString(R.string.verification_code_send));
                tv_retry.setVisibility(View.GONE);
                tv_timer.setVisibility(View.VISIBLE);
                tv_timer.setText(initTime + "s");
                weakHandler.sendEmptyMessageDelayed(200, 1000);
            }
        }
    }


    @Override
    public void requestSmsCodeSuccess() {
        // Resets the countdown, and the 100 ms delay makes the timer show almost at once instead
        // of after a full second.
        ToastHelper.showShort(context, "成功");
        tv_retry.setVisibility(View.GONE);
        tv_code_tips.setText("验证码已发送");
        initTime = 60;
        weakHandler.sendEmptyMessageDelayed(200, 100);
    }

    @Override
    public void verifySuccess() {
        finish();
    }

    @Override
    public void verifyFailed(int code, String errorMsg) {

    }

    @Override
    public void unHandleError(int code, String errorMsg) {
        ToastHelper.showLong(context, "ERROR:" + code + " " + errorMsg);
    }

    @OnClick(R.id.bt_next)
    public void nextDo() {
        // Takes the whole entered text as the code. Both the auto-submit and the button click come
        // through here.
        smscode = am_et.getText().toString();
        switch (actionType) {
            // new account: continue to set the password
            case 0:
                InputPasswdRegistActivity.startInputPasswdActivity(account, smscode, context);
                break;
            // log in with the SMS code
            case 3:
                // Logs in with the account, a null password and the SMS code. A loading view
                // covers the request until success or error dismisses it.
                addDispose(ServiceApiManager.getInstance().login(account, null, smscode, new HttpRequestCallback<UserInfo>() {
                    @Override
                    public void requesting() {
                        showLoading("");
                    }

                    @Override
                    public void requestSuccess(UserInfo result) {
                        dismissLoading();
                        ToastHelper.showShort(context, "验证码登录成功");
                        // Closes the registration-start and login screens still on the stack, then
                        // returns RESULT_OK to whoever started this screen.
                        ActivityManageHelper.getInstance().finshActivities(StartRegistAccountActivity.class, LoginActivity.class);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void requestError(int code, String errorMsg) {
                        dismissLoading();
                        ToastHelper.showLong(context, "验证码登录失败\ncode: " + code + "\nerrorMsg: " + errorMsg);
                    }
                }));
                break;
        }
    }

    @Override
    public void accountExisted() {

    }


    @OnClick(R.id.tv_retry)
    public void retry() {
        // Without a network, only a toast appears and no request is made.
        if (!NetworkUtil.isNetworkConnected(context)) {
            ToastHelper.showLong(context, "网络连接失败");
            return;
        }
        ServiceApiManager.getInstance().requestSmsCode(account, new HttpRequestCallback<BaseResponse>() {
            @Override
            public void requestSuccess(BaseResponse result) {
                // Restarts at 60 with the first tick after 1 s. The zero branch has already
                // removed pending ticks, so only this new chain runs.
                initTime = 60;
                weakHandler.sendEmptyMessageDelayed(200, 1000);
            }

            @Override
            public void requesting() {
            }

            @Override
            public void requestError(int code, String errorMsg) {
                ToastHelper.showShort(context, "code: " + code + "\nmsg: " + errorMsg);
                // On failure the counter is reset, the timer hidden and the retry link kept
                // visible, so the user can try again.
                initTime = 60;
                tv_timer.setVisibility(View.GONE);
                tv_code_tips.setText("获取验证码失败!请重试");
                tv_retry.setVisibility(View.VISIBLE);
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void netDisConnected() {

    }

    @Override
    public void netReConnected(int netType, String netName) {

    }

    @Override
    public void recvRxEvents(Object object) {

    }

    @Override
    public void backEvent() {
        // The title bar's back action just closes this screen.
        finish();
    }

    @Override
    public void rightIconEvent() {

    }


}

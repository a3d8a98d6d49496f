/*
 * Password-change screen with two password boxes, each with a show/hide eye toggle, and a next
 * button that is enabled only while both boxes hold text. Text changes in either box run
 * checkEnable, which drives enabledNext. changeUserPasswd sends the old and new passwords through
 * ServiceApiManager. While the request runs a wait dialog shows; on success a tip appears and the
 * screen closes, and on failure a failure tip and a toast appear.
 */
package com.talbelia.shopping.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.caro.textfieldbox.ExtendedEditText;
import com.caro.textfieldbox.TextFieldBoxes;
import com.talbelia.apemancore.net.callback.HttpRequestCallback;
import com.talbelia.apemancore.widget.TitleBarView;
import com.talbelia.fastdev.utils.BarModeColorUtils;
import com.talbelia.fastdev.widget.toast.ToastHelper;
import com.talbelia.shopping.R;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.shopping.core.base.BaseCoreActivity;
import com.shopping.core.serviceApi.ServiceApiManager;
import com.shopping.serviceApi.BaseResponse;

/**
 * Changes the login password: the old and the new one are sent to the server, which answers with
 * its own message when the old one is wrong. Next is enabled while both fields are filled.
 */
public class ModifyPasswdActivity extends BaseCoreActivity implements TitleBarView.TitleBarEventsListenter {

    /**
     * Starts the screen with no extras, since it needs no input.
     */
    public static void openModifyPasswdActivity(Context context) {
        context.startActivity(new Intent(context, ModifyPasswdActivity.class));
    }

    TitleBarView titlebar;
    TextFieldBoxes text_oldpwd_box;
    TextFieldBoxes text_newpwd_box;
    ExtendedEditText ex_old_extend;
    ExtendedEditText ex_new_extend;
    AppCompatButton bt_next;

    @Override
    protected void beforeSetContent() {
        super.beforeSetContent();
        //沉浸式状态栏设置的地方
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later, the layout flags let the content extend behind the status bar
            // while keeping a stable layout.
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
        return R.layout.activity_modify_passwd;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titlebar.setTitleBarEventsListenter(this);
        // Disabled up front, so the button is off before anything is typed.
        enabledNext(false);
        // A change in either box re-checks both, so clearing one field disables next again.
        text_oldpwd_box.setSimpleTextChangeWatcher((charSequence, b) -> checkEnable());
        text_newpwd_box.setSimpleTextChangeWatcher((charSequence, b) -> checkEnable());
        showHidePasswd(text_oldpwd_box, ex_old_extend);
        showHidePasswd(text_newpwd_box, ex_new_extend);
    }

    @Override
    public void render() {

    }

    /**
     * The eye icon at the end of the box shows or hides the password.
     */
    private void showHidePasswd(TextFieldBoxes box, ExtendedEditText editText) {
        box.setEndIcon(R.drawable.eye_off);
        box.getEndIconImageButton().setOnClickListener(view -> {
            // The box's current end icon holds the state: eye_off means the text is masked, so a
            // tap unmasks it and switches to eye_on, and a second tap does the reverse.
            if (box.getEndIconResourceId() == R.drawable.eye_off) {
                box.setEndIcon(R.drawable.eye_on);
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                box.setEndIcon(R.drawable.eye_off);
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Puts the cursor after the trimmed length: for "abc  " (five characters, three after
            // trimming) it goes to index 3, before the trailing spaces.
            editText.setSelection(editText.getText().toString().trim().length());
        });
    }

    private void checkEnable() {
        // TextUtils.isEmpty checks only the length, so a box holding only spaces counts as filled.
        enabledNext(!TextUtils.isEmpty(ex_old_extend.getText().toString())
                && !TextUtils.isEmpty(ex_new_extend.getText().toString()));
    }

    private void enabledNext(boolean enabled) {
        bt_next.setEnabled(enabled);
        // The text colour and background change together with the enabled flag, so a disabled
        // button also looks inactive.
        bt_next.setTextColor(ContextCompat.getColor(context, enabled ? R.color.white : R.color.theme_uninput_color));
        bt_next.setBackground(ContextCompat.getDrawable(context, enabled ? R.drawable.btn_light_style : R.drawable.btn_normal_style));
    }

    public void changeUserPasswd() {
        // Read untrimmed, so spaces count as part of the password.
        String oldPasswd = ex_old_extend.getText().toString();
        String newPasswd = ex_new_extend.getText().toString();
        addDispose(ServiceApiManager.getInstance().modifyLoginPasswd(oldPasswd, newPasswd, new HttpRequestCallback<BaseResponse>() {
            @Override
            public void requesting() {
                WaitDialog.show(ModifyPasswdActivity.this, "正在修改").setTheme(DialogSettings.THEME.LIGHT);
            }

            @Override
            public void requestSuccess(BaseResponse data) {
                TipDialog.show(ModifyPasswdActivity.this, "修改成功", TipDialog.TYPE.SUCCESS);
                finish();
            }

            @Override
            public void requestError(int code, String msg) {
                // The tip text is fixed, and msg goes to a short toast instead; the screen stays
                // open for another try.
                TipDialog.show(ModifyPasswdActivity.this, "修改失败", TipDialog.TYPE.ERROR);
                ToastHelper.showShort(context, msg);
            }
        }));
    }

    @Override
    public void backEvent() {
        // The title bar's back action just closes the screen without sending anything.
        finish();
    }

    @Override
    public void rightIconEvent() {

    }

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

/*
 * Registration screen that takes a phone number and an SMS code. The register button stays
 * disabled until both fields pass their checks. Each field's text watcher sets its own flag
 * (accountOk or smscodeOk), then looks at the other field, and enabledRegister applies the
 * combined result to the button. A number can arrive prefilled through the "phone" extra that
 * startRegisterSmsCodeActivity sets. The back icon closes the screen, and the get-code handler has
 * no body.
 */
package com.talbelia.shopping.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.caro.textfieldbox.ExtendedEditText;
import com.caro.textfieldbox.TextFieldBoxes;
import com.talbelia.fastdev.utils.BarModeColorUtils;
import com.talbelia.fastdev.utils.StringUtil;
import com.talbelia.shopping.R;
import com.shopping.core.base.BaseCoreActivity;

public class SmsCodeRegisterActivity extends BaseCoreActivity{



    @Override
    protected void beforeSetContent() {
        super.beforeSetContent();

        // From KitKat on, these flags let the layout draw under the status bar while keeping its
        // insets stable, and setTransparentForWindow then handles transparency.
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
		return R.layout.activity_register_temp;
	}

	@Override
	public Object initPresenter() {
		return null;
	}

    /**
     * Stores the number under "phone", the same key initView reads back to prefill the account
     * field.
     */
    public static void startRegisterSmsCodeActivity(Context context,String phone)
    {
        Intent intent = new Intent(context, SmsCodeRegisterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("phone",phone);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.text_account_box)
    TextFieldBoxes text_account_box;
    @BindView(R.id.et_account)
    ExtendedEditText et_account;
    @BindView(R.id.text_smscode_box)
    TextFieldBoxes text_smscode_box;
    @BindView(R.id.et_smscode)
    ExtendedEditText et_smscode;
    @BindView(R.id.bt_register)
    Button bt_register;
    @BindView(R.id.tv_getsmscode)
    TextView tv_getsmscode;
    @Override
    public void initView(Bundle savedInstanceState) {

        // Both flags start false, so the button starts disabled to match.
        bt_register.setEnabled(false);

        // An empty value or one that fails isMobileNO clears accountOk and disables the button. A
        // valid number sets accountOk, and the button is then enabled only if the code field is
        // non-empty and smscodeOk is already true.
        text_account_box.setSimpleTextChangeWatcher((text, isError) -> {

            if (TextUtils.isEmpty(text))
            {
                enabledRegister(false);
                accountOk = false;
                return;
            }

            else if (!StringUtil.isMobileNO(text))
            {
                enabledRegister(false);
                accountOk = false;
                return;
            }

            accountOk = true;

            // An empty code field also forces smscodeOk to false, so a stale true flag cannot
            // enable the button. For example, typing a valid number while the code field is empty
            // leaves the button disabled.
            if (TextUtils.isEmpty(et_smscode.getText().toString()))
            {
                enabledRegister(false);
                smscodeOk = false;
                return;
            }

            if(smscodeOk && accountOk )
            {
                enabledRegister(true);
            }
            else
            {
                enabledRegister(false);
            }



        });

        text_smscode_box.setSimpleTextChangeWatcher((text, isError) -> {

            // The code is accepted on length alone. Any one to four characters pass: "1234" sets
            // smscodeOk, while "" or "12345" clear it. The characters themselves are not checked.
            if (TextUtils.isEmpty(text) || text.length() > 4)
            {
                enabledRegister(false);
                smscodeOk = false;
                return;
            }

            smscodeOk = true;

            // This mirrors the account watcher: an empty account field clears accountOk even if
            // the code is acceptable.
            if (TextUtils.isEmpty(et_account.getText().toString()))
            {
                enabledRegister(false);
                accountOk = false;
                return;
            }

            // A non-empty but invalid number leaves accountOk false here, so the button stays
            // disabled even though the code passed.
            if(accountOk && smscodeOk)
            {
                enabledRegister(true);
            }
            else
            {
                enabledRegister(false);
            }

        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String phone = "";
            if (bundle.containsKey("phone")) {
                // Stays as "" when the key is absent, so the isEmpty check below skips the
                // prefill.
                phone = bundle.getString("phone");
            }
            if(!TextUtils.isEmpty(phone))
            {
                et_account.setText(phone);
                // The prefilled number passes the same mobile-number check as typed input.
                accountOk = StringUtil.isMobileNO(phone);
            }

        }


    }
    /**
     * Each flag is written by its own watcher and also cleared by the other watcher when that
     * field is empty, so the two watchers share and keep these flags together.
     */
    boolean accountOk = false;
    boolean smscodeOk = false;
    /**
     * Changes the text colour, enabled state and background together, so the button's look always
     * matches whether it can be clicked. Colours and drawables are resolved through the inherited
     * context.
     */
    private void enabledRegister(boolean enabled)
    {
        if(enabled)
        {
            bt_register.setTextColor(ContextCompat.getColor(context, R.color.white));
            bt_register.setEnabled(true);
            bt_register.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_light_style));
        }
        else{
            bt_register.setTextColor(ContextCompat.getColor(context, R.color.theme_uninput_color));
            bt_register.setEnabled(false);
            bt_register.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_normal_style));
        }
    }

	@Override
	public void render() {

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

    /**
     * Bound to the iv_back click by the view binding.
     */
    public void back()
    {
        finish();
    }
    /**
     * Bound to the tv_getsmscode click by the view binding. The body is empty, so taps do nothing.
     */
    public void getSmsCode()
    {

    }

}

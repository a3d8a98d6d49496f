/*
 * Binds LoginActivity to its layout: it assigns six view fields by id and attaches debounced click
 * listeners to four views. These are the back icon, the login button, the SMS-code login text and
 * the register text, and each calls the matching activity method. Every view that has a listener
 * is also kept in a field here, so unbind can detach all four listeners after it has nulled the
 * activity's fields. unbind clears the target first, so a second call throws.
 */
package com.talbelia.shopping.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caro.textfieldbox.ExtendedEditText;
import com.caro.textfieldbox.TextFieldBoxes;
import com.talbelia.shopping.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View backView;

  private View loginView;

  private View smsCodeLoginView;

  private View registerView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root for all lookups, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // iv_back is both a field and a click target, so one lookup feeds castView and the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'back'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Field-only bindings; findRequiredViewAsType fails if the id is absent or the view has
    // another type.
    target.text_account_box = Utils.findRequiredViewAsType(source, R.id.text_account_box, "field 'text_account_box'", TextFieldBoxes.class);
    target.text_passwd_box = Utils.findRequiredViewAsType(source, R.id.text_passwd_box, "field 'text_passwd_box'", TextFieldBoxes.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", ExtendedEditText.class);
    target.et_passwd = Utils.findRequiredViewAsType(source, R.id.et_passwd, "field 'et_passwd'", ExtendedEditText.class);
    // Same pattern as iv_back: the login button is both a field and the trigger for login.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'login'");
    target.bt_login = Utils.castView(view, R.id.bt_login, "field 'bt_login'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    // tv_smscode_login and tv_register have no activity field; the view is stored here only for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_smscode_login, "method 'smsCodeLogin'");
    smsCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.smsCodeLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here instead of touching views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.text_account_box = null;
    target.text_passwd_box = null;
    target.et_account = null;
    target.et_passwd = null;
    target.bt_login = null;

    // Detaching each listener drops the reference it holds to the activity.
    backView.setOnClickListener(null);
    backView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    smsCodeLoginView.setOnClickListener(null);
    smsCodeLoginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}

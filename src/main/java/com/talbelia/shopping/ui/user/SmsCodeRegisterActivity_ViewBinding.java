/*
 * Binds the SMS-code registration screen's views onto the fields of a SmsCodeRegisterActivity. It
 * routes taps on the back icon to back and taps on the get-code text to getSmsCode. The
 * constructor resolves every required view in a root view and fails through ButterKnife's Utils if
 * any is missing or has the wrong type. unbind nulls the bound fields, detaches both click
 * listeners and may run only once.
 */
package com.talbelia.shopping.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caro.textfieldbox.ExtendedEditText;
import com.caro.textfieldbox.TextFieldBoxes;
import com.talbelia.shopping.R;

public class SmsCodeRegisterActivity_ViewBinding implements Unbinder {
  private SmsCodeRegisterActivity target;

  /**
   * The two clickable views are kept here so that unbind can clear the exact listeners set in the
   * constructor.
   */
  private View ivBackView;

  private View tvGetSmsCodeView;

  @UiThread
  public SmsCodeRegisterActivity_ViewBinding(SmsCodeRegisterActivity target) {
    // Falls back to the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsCodeRegisterActivity_ViewBinding(final SmsCodeRegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, and it appears in the exception if the
    // view is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'back'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops taps that arrive before the previous one is handled,
    // so back runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.text_account_box = Utils.findRequiredViewAsType(source, R.id.text_account_box, "field 'text_account_box'", TextFieldBoxes.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", ExtendedEditText.class);
    target.text_smscode_box = Utils.findRequiredViewAsType(source, R.id.text_smscode_box, "field 'text_smscode_box'", TextFieldBoxes.class);
    target.et_smscode = Utils.findRequiredViewAsType(source, R.id.et_smscode, "field 'et_smscode'", ExtendedEditText.class);
    target.bt_register = Utils.findRequiredViewAsType(source, R.id.bt_register, "field 'bt_register'", Button.class);
    // The same view reference fills the tv_getsmscode field and receives the click handler.
    view = Utils.findRequiredView(source, R.id.tv_getsmscode, "field 'tv_getsmscode' and method 'getSmsCode'");
    target.tv_getsmscode = Utils.castView(view, R.id.tv_getsmscode, "field 'tv_getsmscode'", TextView.class);
    tvGetSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSmsCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsCodeRegisterActivity target = this.target;
    // target is nulled below, so a repeated unbind fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.text_account_box = null;
    target.et_account = null;
    target.text_smscode_box = null;
    target.et_smscode = null;
    target.bt_register = null;
    target.tv_getsmscode = null;

    // Listeners are removed after the fields are cleared, through the references kept in this
    // binding rather than the activity's fields.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGetSmsCodeView.setOnClickListener(null);
    tvGetSmsCodeView = null;
  }
}

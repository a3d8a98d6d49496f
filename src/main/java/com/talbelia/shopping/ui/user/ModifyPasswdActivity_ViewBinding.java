/*
 * Binds the password-change screen's views onto the fields of a ModifyPasswdActivity and routes
 * taps on the next button to its changeUserPasswd method. The constructor looks up each view in a
 * root view, and each lookup goes through ButterKnife's Utils, which fails if a view is missing or
 * has the wrong type. unbind reverses the work by nulling every bound field and detaching the
 * click listener, and it may run only once per binding.
 */
package com.talbelia.shopping.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caro.textfieldbox.ExtendedEditText;
import com.caro.textfieldbox.TextFieldBoxes;
import com.talbelia.apemancore.widget.TitleBarView;
import com.talbelia.shopping.R;

public class ModifyPasswdActivity_ViewBinding implements Unbinder {
  private ModifyPasswdActivity target;

  /**
   * Holds the clicked view so that unbind can remove the listener from the same view it was set
   * on.
   */
  private View btNextView;

  @UiThread
  public ModifyPasswdActivity_ViewBinding(ModifyPasswdActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswdActivity_ViewBinding(final ModifyPasswdActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
    // The description string names both the field and the handler, so a failed lookup says which
    // binding needed this view.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'changeUserPasswd'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", AppCompatButton.class);
    btNextView = view;
    // ButterKnife's DebouncingOnClickListener ignores further taps until the first one has been
    // handled, so one quick double tap triggers changeUserPasswd only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeUserPasswd();
      }
    });
    target.text_oldpwd_box = Utils.findRequiredViewAsType(source, R.id.text_oldpwd_box, "field 'text_oldpwd_box'", TextFieldBoxes.class);
    target.text_newpwd_box = Utils.findRequiredViewAsType(source, R.id.text_newpwd_box, "field 'text_newpwd_box'", TextFieldBoxes.class);
    target.ex_old_extend = Utils.findRequiredViewAsType(source, R.id.ex_old_extend, "field 'ex_old_extend'", ExtendedEditText.class);
    target.ex_new_extend = Utils.findRequiredViewAsType(source, R.id.ex_new_extend, "field 'ex_new_extend'", ExtendedEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswdActivity target = this.target;
    // The first call nulls target, so any second call throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.bt_next = null;
    target.text_oldpwd_box = null;
    target.text_newpwd_box = null;
    target.ex_old_extend = null;
    target.ex_new_extend = null;

    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}

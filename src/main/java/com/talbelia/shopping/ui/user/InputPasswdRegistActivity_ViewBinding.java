/*
 * Connects InputPasswdRegistActivity to its layout. The constructor looks up each id under the
 * source view, casts the view and assigns it to the activity's package-private field. A debounced
 * click on bt_next calls completeRegist. unbind may run only once; it nulls those fields and
 * detaches the listener, so the button's listener no longer refers to the activity.
 */
package com.talbelia.shopping.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caro.textfieldbox.ExtendedEditText;
import com.caro.textfieldbox.TextFieldBoxes;
import com.talbelia.apemancore.widget.TitleBarView;
import com.talbelia.shopping.R;

public class InputPasswdRegistActivity_ViewBinding implements Unbinder {
  private InputPasswdRegistActivity target;

  private View nextView;

  public InputPasswdRegistActivity_ViewBinding(InputPasswdRegistActivity target) {
    // Lookups start from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InputPasswdRegistActivity_ViewBinding(final InputPasswdRegistActivity target,
      View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
    target.tv_logup_tips = Utils.findRequiredViewAsType(source, R.id.tv_logup_tips, "field 'tv_logup_tips'", TextView.class);
    target.text_passwd_box = Utils.findRequiredViewAsType(source, R.id.text_passwd_box, "field 'text_passwd_box'", TextFieldBoxes.class);
    target.text_passwd_again = Utils.findRequiredViewAsType(source, R.id.text_passwd_again, "field 'text_passwd_again'", TextFieldBoxes.class);
    target.et_passwd = Utils.findRequiredViewAsType(source, R.id.et_passwd, "field 'et_passwd'", ExtendedEditText.class);
    target.et_passwd_again = Utils.findRequiredViewAsType(source, R.id.et_passwd_again, "field 'et_passwd_again'", ExtendedEditText.class);
    // One lookup serves both the bt_next field and the click binding; castView fails if the view
    // is not a Button.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'completeRegist'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
    // Kept separately because unbind nulls target.bt_next before it removes the listener.
    nextView = view;
    // The debouncing listener ignores a second click that comes before it resets, so a fast double
    // tap calls completeRegist once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completeRegist();
      }
    });
  }

  @Override
  public void unbind() {
    InputPasswdRegistActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tv_logup_tips = null;
    target.text_passwd_box = null;
    target.text_passwd_again = null;
    target.et_passwd = null;
    target.et_passwd_again = null;
    target.bt_next = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}

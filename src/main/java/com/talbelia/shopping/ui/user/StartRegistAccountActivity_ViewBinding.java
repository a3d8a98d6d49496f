/*
 * Binds the start-registration screen's views onto the fields of a StartRegistAccountActivity. It
 * routes taps on the next button, the privacy text and the terms text to next, viewPrivacy and
 * viewTermsOfService. Every lookup is required and fails through ButterKnife's Utils if a view is
 * absent or has the wrong type. unbind nulls the bound fields, detaches all three listeners and
 * may run only once.
 */
package com.talbelia.shopping.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caro.textfieldbox.ExtendedEditText;
import com.caro.textfieldbox.TextFieldBoxes;
import com.talbelia.apemancore.widget.TitleBarView;
import com.talbelia.shopping.R;

public class StartRegistAccountActivity_ViewBinding implements Unbinder {
  private StartRegistAccountActivity target;

  private View btNextView;

  /**
   * The privacy and terms views have no matching field on the activity, so the binding holds the
   * only references needed to detach their listeners.
   */
  private View tvPrivacyView;

  private View tvTermsView;

  @UiThread
  public StartRegistAccountActivity_ViewBinding(StartRegistAccountActivity target) {
    // Uses the decor view as root, so the search covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartRegistAccountActivity_ViewBinding(final StartRegistAccountActivity target,
      View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
    target.tv_logup = Utils.findRequiredViewAsType(source, R.id.tv_logup, "field 'tv_logup'", TextView.class);
    // The field is named checkBox while the layout id is cb_agree; the description string uses the
    // field name.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'checkBox'", CheckBox.class);
    target.text_email_box = Utils.findRequiredViewAsType(source, R.id.text_email_box, "field 'text_email_box'", TextFieldBoxes.class);
    target.ex_extend = Utils.findRequiredViewAsType(source, R.id.ex_extend, "field 'ex_extend'", ExtendedEditText.class);
    // The same view fills the bt_next field and receives the handler that calls next.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'next'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", AppCompatButton.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // Only a click handler is bound for this view, so its description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'viewPrivacy'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_termsOfService, "method 'viewTermsOfService'");
    tvTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewTermsOfService();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartRegistAccountActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tv_logup = null;
    target.checkBox = null;
    target.text_email_box = null;
    target.ex_extend = null;
    target.bt_next = null;

    // Each listener is cleared through the view kept at bind time, so all three click handlers are
    // detached.
    btNextView.setOnClickListener(null);
    btNextView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvTermsView.setOnClickListener(null);
    tvTermsView = null;
  }
}

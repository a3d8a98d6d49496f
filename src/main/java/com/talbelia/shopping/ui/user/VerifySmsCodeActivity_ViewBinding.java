/*
 * Binds VerifySmsCodeActivity's annotated fields and clicks in Butter Knife style. The constructor
 * looks up each id in the source view, casts it, stores it in the activity field, and sends
 * debounced clicks on bt_next and tv_retry to nextDo and retry. unbind reverses all of this
 * exactly once.
 */
package com.talbelia.shopping.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbelia.apemancore.widget.TitleBarView;
import com.talbelia.apemancore.widget.VerificationCodeEditText;
import com.talbelia.shopping.R;

public class VerifySmsCodeActivity_ViewBinding implements Unbinder {
  private VerifySmsCodeActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity
   * fields are nulled.
   */
  private View viewBtNext;

  private View viewTvRetry;

  @UiThread
  public VerifySmsCodeActivity_ViewBinding(VerifySmsCodeActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifySmsCodeActivity_ViewBinding(final VerifySmsCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the field in its message, if the id is missing or the
    // view has the wrong type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'nextDo'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", AppCompatButton.class);
    viewBtNext = view;
    // The debouncing listener ignores quick repeat taps, so one burst of clicks calls nextDo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextDo();
      }
    });
    target.am_et = Utils.findRequiredViewAsType(source, R.id.am_et, "field 'am_et'", VerificationCodeEditText.class);
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    target.tv_code_tips = Utils.findRequiredViewAsType(source, R.id.tv_code_tips, "field 'tv_code_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tv_retry' and method 'retry'");
    target.tv_retry = Utils.castView(view, R.id.tv_retry, "field 'tv_retry'", TextView.class);
    viewTvRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retry();
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifySmsCodeActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.bt_next = null;
    target.am_et = null;
    target.tv_timer = null;
    target.tv_code_tips = null;
    target.tv_retry = null;
    target.tv_phone = null;

    viewBtNext.setOnClickListener(null);
    viewBtNext = null;
    viewTvRetry.setOnClickListener(null);
    viewTvRetry = null;
  }
}

/*
 * Binds SupportActivity's fields and its click handler for ButterKnife. The constructor finds
 * three required views under the source root, casts them and stores them into the activity's
 * fields. It also attaches a debouncing click listener to bt_next that calls commitFeedback.
 * unbind reverses all of this once and refuses a second call.
 */
package com.talbelia.shopping.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbelia.apemancore.widget.TitleBarView;
import com.talbelia.shopping.R;

public class SupportActivity_ViewBinding implements Unbinder {
  private SupportActivity target;

  private View btNextView;

  @UiThread
  public SupportActivity_ViewBinding(SupportActivity target) {
    // This single-argument form uses the window's decor view as the root for lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupportActivity_ViewBinding(final SupportActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'commitFeedback'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", AppCompatButton.class);
    // The view is kept here so unbind can still detach the listener after it has nulled the
    // activity's field.
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitFeedback();
      }
    });
    target.et_edit = Utils.findRequiredViewAsType(source, R.id.et_edit, "field 'et_edit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportActivity target = this.target;
    // target is cleared before the fields, so calling unbind twice throws instead of touching
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.bt_next = null;
    target.et_edit = null;

    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}

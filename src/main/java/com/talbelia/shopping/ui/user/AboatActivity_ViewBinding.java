/*
 * Wires AboatActivity to its layout: the constructor finds the title bar and version text by id
 * and stores them in the activity's fields. It then attaches debounced click listeners to two text
 * views that call viewPrivacy and viewTermsOfService. unbind reverses this once, clearing the
 * fields and detaching the listeners.
 */
package com.talbelia.shopping.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbelia.apemancore.widget.TitleBarView;
import com.talbelia.shopping.R;

public class AboatActivity_ViewBinding implements Unbinder {
  private AboatActivity target;

  private View privacyView;

  private View termsOfServiceView;

  public AboatActivity_ViewBinding(AboatActivity target) {
    // The window's decor view serves as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AboatActivity_ViewBinding(final AboatActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
    target.tv_versionname = Utils.findRequiredViewAsType(source, R.id.tv_versionname, "field 'tv_versionname'", TextView.class);
    // findRequiredView fails if the layout lacks the id; the view is kept only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'viewPrivacy'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_termsOfService, "method 'viewTermsOfService'");
    termsOfServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewTermsOfService();
      }
    });
  }

  @Override
  public void unbind() {
    AboatActivity target = this.target;
    // A second unbind throws here instead of touching views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tv_versionname = null;

    // Removing the listeners drops the reference that each anonymous listener holds to the
    // activity.
    privacyView.setOnClickListener(null);
    privacyView = null;
    termsOfServiceView.setOnClickListener(null);
    termsOfServiceView = null;
  }
}

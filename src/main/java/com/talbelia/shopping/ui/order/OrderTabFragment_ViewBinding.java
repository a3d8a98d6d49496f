/*
 * Binds the fragment's three list-screen views from an inflated root view and sets them back to
 * null on unbind.
 */
package com.talbelia.shopping.ui.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talbelia.fastdev.widget.multview.BaseMultiStateView;
import com.talbelia.fastdev.widget.refresh.BaseSwipeRefreshLayout;
import com.talbelia.fastdev.widget.rv.BaseRecyclereView;
import com.talbelia.shopping.R;

public class OrderTabFragment_ViewBinding implements Unbinder {
  private OrderTabFragment target;

  public OrderTabFragment_ViewBinding(OrderTabFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another type, so the source must
    // contain multiStateView, swipe_refresh_layout and rv.
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", BaseMultiStateView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", BaseSwipeRefreshLayout.class);
    target.recyclereView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclereView'", BaseRecyclereView.class);
  }

  @Override
  public void unbind() {
    // The target is nulled first, so a second unbind throws instead of clearing the fields twice.
    OrderTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateView = null;
    target.swipe_refresh_layout = null;
    target.recyclereView = null;
  }
}

/*
 * Binds the title bar, tab layout and pager of the order screen into the activity's fields and
 * sets them back to null on unbind.
 */
package com.talbelia.shopping.ui.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talbelia.apemancore.widget.TitleBarView;
import com.talbelia.fastdev.widget.ProhibitScrollableViewPager;
import com.talbelia.shopping.R;
import com.flyco.tablayout.CommonTabLayout;

public class OrderTabManagerActivity_ViewBinding implements Unbinder {
  private OrderTabManagerActivity target;

  public OrderTabManagerActivity_ViewBinding(OrderTabManagerActivity target) {
    // Without an explicit root, the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OrderTabManagerActivity_ViewBinding(OrderTabManagerActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another view type, so the source view must
    // hold all three ids.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ProhibitScrollableViewPager.class);
  }

  @Override
  public void unbind() {
    OrderTabManagerActivity target = this.target;
    // A second unbind throws because the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tablayout = null;
    target.viewPager = null;
  }
}

/*
 * Binds the icon and name views of OrderFuncAdapter's grid item holder, each looked up as a
 * required view of the expected type. unbind nulls both fields and the target, after which a
 * second unbind throws IllegalStateException.
 */
package com.talbelia.shopping.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talbelia.shopping.R;

public class OrderFuncAdapter$GridLableViewHolder_ViewBinding implements Unbinder {
  private OrderFuncAdapter.GridLableViewHolder target;

  public OrderFuncAdapter$GridLableViewHolder_ViewBinding(
      OrderFuncAdapter.GridLableViewHolder target, View source) {
    this.target = target;

    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderFuncAdapter.GridLableViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated call fails at the check above.
    this.target = null;

    target.iv_img = null;
    target.tv_name = null;
  }
}

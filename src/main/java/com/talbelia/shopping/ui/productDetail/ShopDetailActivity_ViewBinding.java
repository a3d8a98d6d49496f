/*
 * Wires the activity's buttons to its methods. The constructor finds bt_addShopping, bt_purchase,
 * iv_share and iv_back in the given root view and attaches debounced click listeners that call
 * addShopping, purChase, shareProduct and back. The single-argument constructor uses the activity
 * window's decor view as that root. unbind clears every listener and stored reference, and a
 * second call throws.
 */
package com.talbelia.shopping.ui.productDetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbelia.shopping.R;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  private ShopDetailActivity target;
  private View view2131296344;
  private View view2131296348;
  private View view2131296537;
  private View view2131296508;
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target, View source) {
    this.target = target;
    View view;
    // findRequiredView fails when the view is missing from the layout, and the string names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.bt_addShopping, "method 'addShopping'");
    view2131296344 = view;
    // Debouncing drops a repeated tap that arrives right after the first one, so a double tap does
    // not start two add-to-cart flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addShopping();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_purchase, "method 'purChase'");
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.purChase();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'shareProduct'");
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }
  @Override
  public void unbind() {
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
  }
}

/*
 * Wires PayOrderActivity's views to its fields and click handlers, in the style of ButterKnife's
 * generated bindings. The constructor looks up each id under a source view, casts it into the
 * activity's field, and attaches debounced click listeners that forward to activity methods such
 * as selectAddress, addReceiverAddress, selectType1, selectType2 and payOrder. Each view that gets
 * a listener is also kept in a private field so unbind can detach it later. unbind may run once
 * after construction; it clears the activity's fields and the listeners and throws on any later
 * call.
 */
package com.talbelia.shopping.ui.order;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbelia.apemancore.widget.TitleBarView;
import com.talbelia.shopping.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private PayOrderActivity target;

  /**
   * References to each clicked view, held only so unbind can remove the listener it set;
   * ct_recv_group appears only here, since it has no field on the activity.
   */
  private View tvNameClick;
  private View tvPhoneNumberClick;
  private View tcProvinceClick;
  private View tvStreetClick;
  private View ivRightClick;
  private View addReceiverAddrClick;
  private View type1Click;
  private View type2Click;
  private View btPurchaseClick;
  private View ctRecvGroupClick;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * or the required lookups fail.
   */
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the description string names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    View view;
    // Views with both a field and a handler are found once, then cast into the field and given a
    // listener on the same instance.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'selectAddress'");
    target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    tvNameClick = view;
    // DebouncingOnClickListener ignores further clicks until the previous one's reset runs, so a
    // quick double tap calls selectAddress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_number, "field 'tv_phone_number' and method 'selectAddress'");
    target.tv_phone_number = Utils.castView(view, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    tvPhoneNumberClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddress();
      }
    });
    // The id tc_province fills the tv_area field; the id and the field are named differently, so a
    // layout change must keep this pairing.
    view = Utils.findRequiredView(source, R.id.tc_province, "field 'tv_area' and method 'selectAddress'");
    target.tv_area = Utils.castView(view, R.id.tc_province, "field 'tv_area'", TextView.class);
    tcProvinceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_street, "field 'tv_street' and method 'selectAddress'");
    target.tv_street = Utils.castView(view, R.id.tv_street, "field 'tv_street'", TextView.class);
    tvStreetClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddress();
      }
    });
    // Name, phone, area, street, this arrow and ct_recv_group all route to selectAddress, so a tap
    // anywhere on the receiver block reaches the same handler.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'selectAddress'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    ivRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_receiver_addr, "field 'add_receiver_addr' and method 'addReceiverAddress'");
    target.add_receiver_addr = Utils.castView(view, R.id.add_receiver_addr, "field 'add_receiver_addr'", ConstraintLayout.class);
    addReceiverAddrClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addReceiverAddress();
      }
    });
    target.rv_order = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rv_order'", RecyclerView.class);
    target.tv_total_parant = Utils.findRequiredViewAsType(source, R.id.tv_total_parant, "field 'tv_total_parant'", TextView.class);
    target.tv_product_price_parent = Utils.findRequiredViewAsType(source, R.id.tv_product_price_parent, "field 'tv_product_price_parent'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_product_price = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tv_product_price'", TextView.class);
    target.tv_delivery_time = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tv_delivery_time'", TextView.class);
    // type1 and type2 each get their own handler, while type1_select and type2_select are bound
    // only as fields, with no click of their own.
    view = Utils.findRequiredView(source, R.id.type1, "field 'type1' and method 'selectType1'");
    target.type1 = Utils.castView(view, R.id.type1, "field 'type1'", FrameLayout.class);
    type1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectType1();
      }
    });
    target.type1_select = Utils.findRequiredViewAsType(source, R.id.type1_select, "field 'type1_select'", ImageView.class);
    target.xa = Utils.findRequiredViewAsType(source, R.id.xa, "field 'xa'", TextView.class);
    target.xa2 = Utils.findRequiredViewAsType(source, R.id.xa2, "field 'xa2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.type2, "field 'type2' and method 'selectType2'");
    target.type2 = Utils.castView(view, R.id.type2, "field 'type2'", FrameLayout.class);
    type2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectType2();
      }
    });
    target.type2_select = Utils.findRequiredViewAsType(source, R.id.type2_select, "field 'type2_select'", ImageView.class);
    // bt_purchase triggers payOrder; the debounce limits a rapid double tap to one payOrder call.
    view = Utils.findRequiredView(source, R.id.bt_purchase, "field 'bt_purchase' and method 'payOrder'");
    target.bt_purchase = Utils.castView(view, R.id.bt_purchase, "field 'bt_purchase'", Button.class);
    btPurchaseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payOrder();
      }
    });
    // ct_recv_group is bound for its click only and has no activity field to set or clear.
    view = Utils.findRequiredView(source, R.id.ct_recv_group, "method 'selectAddress'");
    ctRecvGroupClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddress();
      }
    });
  }

  @Override
  public void unbind() {
    PayOrderActivity target = this.target;
    // A second unbind throws instead of repeating the work, because target is nulled right after
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree once the bindings
    // are cleared.
    target.titleBar = null;
    target.tv_name = null;
    target.tv_phone_number = null;
    target.tv_area = null;
    target.tv_street = null;
    target.iv_right = null;
    target.add_receiver_addr = null;
    target.rv_order = null;
    target.tv_total_parant = null;
    target.tv_product_price_parent = null;
    target.tv_total = null;
    target.tv_product_price = null;
    target.tv_delivery_time = null;
    target.type1 = null;
    target.type1_select = null;
    target.xa = null;
    target.xa2 = null;
    target.type2 = null;
    target.type2_select = null;
    target.bt_purchase = null;

    // Each listener is removed before its stored view is dropped; the listeners reach the activity
    // through target, so leaving them would keep it reachable from the views.
    tvNameClick.setOnClickListener(null);
    tvNameClick = null;
    tvPhoneNumberClick.setOnClickListener(null);
    tvPhoneNumberClick = null;
    tcProvinceClick.setOnClickListener(null);
    tcProvinceClick = null;
    tvStreetClick.setOnClickListener(null);
    tvStreetClick = null;
    ivRightClick.setOnClickListener(null);
    ivRightClick = null;
    addReceiverAddrClick.setOnClickListener(null);
    addReceiverAddrClick = null;
    type1Click.setOnClickListener(null);
    type1Click = null;
    type2Click.setOnClickListener(null);
    type2Click = null;
    btPurchaseClick.setOnClickListener(null);
    btPurchaseClick = null;
    ctRecvGroupClick.setOnClickListener(null);
    ctRecvGroupClick = null;
  }
}

/*
 * Binds PayChannelSelectActivity's annotated fields to views in its layout and routes clicks on
 * the purchase button to payOrder, in Butter Knife's binding style. The one-argument constructor
 * binds against the activity's decor view; the two-argument one does the lookups, each failing
 * with the quoted field description when the id is missing or the view has the wrong type. unbind
 * undoes all of it and may run only once.
 */
package com.talbelia.shopping.ui.order;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbelia.shopping.R;

public class PayChannelSelectActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private PayChannelSelectActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view it was set on.
     */
    private View btPurchaseView;

    public PayChannelSelectActivity_ViewBinding(PayChannelSelectActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public PayChannelSelectActivity_ViewBinding(final PayChannelSelectActivity target, View source) {
        this.target = target;

        View view;
        target.weixin_parent = Utils.findRequiredViewAsType(source, R.id.weixin_parent, "field 'weixin_parent'", ConstraintLayout.class);
        target.checkbox_weixin = Utils.findRequiredViewAsType(source, R.id.checkbox_weixin, "field 'checkbox_weixin'", CheckBox.class);
        target.alipay_parent = Utils.findRequiredViewAsType(source, R.id.alipay_parent, "field 'alipay_parent'", ConstraintLayout.class);
        target.checkbox_alipay = Utils.findRequiredViewAsType(source, R.id.checkbox_alipay, "field 'checkbox_alipay'", CheckBox.class);
        target.uinpay_parent = Utils.findRequiredViewAsType(source, R.id.uinpay_parent, "field 'uinpay_parent'", ConstraintLayout.class);
        target.checkbox_unipay = Utils.findRequiredViewAsType(source, R.id.checkbox_unipay, "field 'checkbox_unipay'", CheckBox.class);
        target.huodao_parent = Utils.findRequiredViewAsType(source, R.id.huodao_parent, "field 'huodao_parent'", ConstraintLayout.class);
        target.checkbox_huodao = Utils.findRequiredViewAsType(source, R.id.checkbox_huodao, "field 'checkbox_huodao'", CheckBox.class);
        target.tv_total_parant = Utils.findRequiredViewAsType(source, R.id.tv_total_parant, "field 'tv_total_parant'", TextView.class);
        target.tv_product_price_parent = Utils.findRequiredViewAsType(source, R.id.tv_product_price_parent, "field 'tv_product_price_parent'", TextView.class);
        // The purchase button is looked up once for both its field and its click handler, so the
        // error description names both.
        view = Utils.findRequiredView(source, R.id.bt_purchase, "field 'bt_purchase' and method 'payOrder'");
        target.bt_purchase = Utils.castView(view, R.id.bt_purchase, "field 'bt_purchase'", Button.class);
        btPurchaseView = view;
        // Butter Knife's debouncing listener ignores a further click that arrives before it
        // re-enables itself, so a rapid double tap does not call payOrder twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.payOrder();
            }
        });
    }

    @Override
    public void unbind() {
        PayChannelSelectActivity target = this.target;
        // A second unbind throws IllegalStateException instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.weixin_parent = null;
        target.checkbox_weixin = null;
        target.alipay_parent = null;
        target.checkbox_alipay = null;
        target.uinpay_parent = null;
        target.checkbox_unipay = null;
        target.huodao_parent = null;
        target.checkbox_huodao = null;
        target.tv_total_parant = null;
        target.tv_product_price_parent = null;
        target.bt_purchase = null;

        // Removing the listener drops the anonymous listener's reference to target along with it.
        btPurchaseView.setOnClickListener(null);
        btPurchaseView = null;
    }
}

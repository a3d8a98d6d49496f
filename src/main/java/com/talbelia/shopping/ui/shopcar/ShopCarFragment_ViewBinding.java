/*
 * Binds the layout's views to ShopCarFragment's fields and wires four clickable views to its
 * methods: the edit button to editShopCar, the login text to login, the settlement text to
 * doOrder, and the select-all label to select. Each view is looked up as required and cast to the
 * field's type. unbind reverses all of it by nulling the fields, detaching the listeners, and
 * dropping the target, so a second call throws.
 */
package com.talbelia.shopping.ui.shopcar;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbelia.fastdev.widget.multview.BaseMultiStateView;
import com.talbelia.fastdev.widget.refresh.BaseSwipeRefreshLayout;
import com.talbelia.fastdev.widget.rv.BaseRecyclereView;
import com.talbelia.shopping.R;

public class ShopCarFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private ShopCarFragment target;

    /**
     * The clickable views are kept so that unbind can detach their listeners.
     */
    private View selectClickView;
    private View editClickView;
    private View loginClickView;
    private View settlementClickView;

    public ShopCarFragment_ViewBinding(final ShopCarFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is missing
        // or the view has another type.
        target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", LinearLayout.class);
        View edit = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'editShopCar'");
        target.tv_edit = Utils.castView(edit, R.id.tv_edit, "field 'tv_edit'", TextView.class);
        editClickView = edit;
        // DebouncingOnClickListener ignores repeated clicks that arrive before the first one is
        // handled, so a fast double tap toggles edit mode only once.
        edit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.editShopCar();
            }
        });
        target.fl_root = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'fl_root'", FrameLayout.class);
        View login = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'login'");
        target.tv_login = Utils.castView(login, R.id.tv_login, "field 'tv_login'", TextView.class);
        loginClickView = login;
        login.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.login();
            }
        });
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", BaseMultiStateView.class);
        target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", BaseSwipeRefreshLayout.class);
        target.recyclereView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclereView'", BaseRecyclereView.class);
        View settlement = Utils.findRequiredView(source, R.id.tv_settlement, "field 'tv_settlement' and method 'doOrder'");
        target.tv_settlement = Utils.castView(settlement, R.id.tv_settlement, "field 'tv_settlement'", TextView.class);
        settlementClickView = settlement;
        settlement.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doOrder();
            }
        });
        // The total-price field is bound to R.id.tv_total, not to an id named after the field.
        target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total_price'", TextView.class);
        // The label is the click target for select-all; the checkbox's own changes are handled by
        // the listener set in initView.
        View select = Utils.findRequiredView(source, R.id.tv_all_select_flag, "field 'tv_all_select_flag' and method 'select'");
        target.tv_all_select_flag = Utils.castView(select, R.id.tv_all_select_flag, "field 'tv_all_select_flag'", TextView.class);
        selectClickView = select;
        select.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.select();
            }
        });
        target.tv_total_title = Utils.findRequiredViewAsType(source, R.id.tv_total_title, "field 'tv_total_title'", TextView.class);
        target.ck_all_select = Utils.findRequiredViewAsType(source, R.id.ck_all_select, "field 'ck_all_select'", CheckBox.class);
    }

    @Override
    public void unbind() {
        ShopCarFragment target = this.target;
        // A second unbind throws IllegalStateException instead of acting twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.statusView = null;
        target.tv_edit = null;
        target.fl_root = null;
        target.tv_login = null;
        target.multiStateView = null;
        target.swipe_refresh_layout = null;
        target.recyclereView = null;
        target.tv_settlement = null;
        target.tv_total_price = null;
        target.tv_all_select_flag = null;
        target.tv_total_title = null;
        target.ck_all_select = null;

        editClickView.setOnClickListener(null);
        editClickView = null;
        loginClickView.setOnClickListener(null);
        loginClickView = null;
        settlementClickView.setOnClickListener(null);
        settlementClickView = null;
        selectClickView.setOnClickListener(null);
        selectClickView = null;
    }
}

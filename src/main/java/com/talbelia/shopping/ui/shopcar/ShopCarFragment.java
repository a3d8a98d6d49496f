/*
 * Shows the shopping cart as a list of ShopCarBean rows with select-all, per-row selection,
 * quantity changes, deletion, an edit mode and checkout. When logged out, render shows the cart
 * held locally by userManager; when logged in, loadData asks ShopCarPresenter for page 1, and the
 * presenter answers through refreshShopCarData, notFoundShopCarData, loadComplete or
 * notifyLoadingDataFailed. Row events from ShopCarViewBinder come back through the
 * ShopCarAddReduceListener methods, and each path that changes selection or contents ends in
 * updateCountMoney, which recomputes the footer from the select flags in the shared items list.
 * The view fields are filled by ShopCarFragment_ViewBinding, and the login and logout listeners
 * added in render are removed in onDestroy.
 */
package com.talbelia.shopping.ui.shopcar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talbelia.apemancore.net.callback.HttpRequestCallback;
import com.talbelia.apemancore.onactivityresult.Proxy;
import com.talbelia.fastdev.ContextHolder;
import com.talbelia.fastdev.helper.DisplayHelper;
import com.talbelia.fastdev.helper.WeakHandler;
import com.talbelia.fastdev.widget.multview.BaseMultiStateView;
import com.talbelia.fastdev.widget.multview.MultViewEventsListener;
import com.talbelia.fastdev.widget.refresh.BaseSwipeRefreshLayout;
import com.talbelia.fastdev.widget.rv.BaseRecyclereView;
import com.talbelia.shopping.R;
import com.talbelia.shopping.debug.SpacesItemDecoration;
import com.talbelia.shopping.ui.mainFrame.MainActivity;
import com.talbelia.shopping.ui.order.PayOrderActivity;
import com.talbelia.shopping.ui.productDetail.AddCartSucceccRxbus;
import com.talbelia.shopping.ui.user.LoginActivity;
import com.talbelia.shopping.ui.viewBinder.ShopCarViewBinder;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.shopping.core.base.BaseCoreRlfdFragment;
import com.shopping.core.callback.ShopCarAddReduceListener;
import com.shopping.core.serviceApi.ServiceApiManager;
import com.shopping.core.user.UserManager;
import com.shopping.serviceApi.BaseResponse;
import com.shopping.serviceApi.ShopCarBean;
import com.shopping.serviceApi.UserInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopCarFragment extends
        BaseCoreRlfdFragment<ShopCarPresenter, ShopCarViewContract.View, BaseRecyclereView, BaseSwipeRefreshLayout, BaseMultiStateView> implements ShopCarViewContract.View, ShopCarAddReduceListener, UserManager.LoginCallbackListener, UserManager.LogoutCallbackListener {

    LinearLayout statusView;
    TextView tv_edit;
    FrameLayout fl_root;
    TextView tv_login;
    BaseMultiStateView multiStateView;
    BaseSwipeRefreshLayout swipe_refresh_layout;
    BaseRecyclereView recyclereView;
    ShopCarViewBinder shopCarViewBinder;
    TextView tv_settlement;
    TextView tv_total_price;
    TextView tv_all_select_flag;
    TextView tv_total_title;
    CheckBox ck_all_select;
    /**
     * Last result of updateCountMoney: true when at least one unit is selected.
     */
    boolean selected = false;
    /**
     * Toggled by editShopCar and copied onto every bean, so rows added later by a load do not get
     * it.
     */
    boolean isDeleteMode = false;

    public static ShopCarFragment newInstance() {
        ShopCarFragment fragment = new ShopCarFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseRecyclereView registerRecyclerView() {
        return recyclereView;
    }

    @Override
    protected RecyclerView.LayoutManager registerLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected BaseSwipeRefreshLayout registerSwipeRefreshLayout() {
        return swipe_refresh_layout;
    }

    @Override
    protected BaseMultiStateView registerMultiStateView() {
        return multiStateView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopcar;
    }

    @Override
    public ShopCarPresenter initPresenter() {
        return new ShopCarPresenter(this);
    }

    @Override
    public void initView(View view, Bundle state) {
        super.initView(view, state);
        // Pull-to-refresh is off, so loads start only from render, login, or an add-to-cart event.
        setSwipeToRefreshEnabled(false);
        DisplayHelper.setStatusViewBar(context, statusView, R.color.transparent);
        int space = getResources().getDimensionPixelSize(R.dimen.spacing);
        recyclerView.addItemDecoration(new SpacesItemDecoration(space));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        initMultView();
        // The binder is kept in a field so that this fragment can be set as its
        // ShopCarAddReduceListener on the next lines.
        adapter.register(ShopCarBean.class, shopCarViewBinder = new ShopCarViewBinder());
        recyclerView.setAdapter(adapter);
        shopCarViewBinder.setShopCarAddReduceListener(this);
        // Both user taps and select() land here, and every change of the box is applied to all
        // rows.
        ck_all_select.setOnCheckedChangeListener((buttonView, checked) -> {
            ck_all_select.setChecked(checked);
            selectAll(checked);
        });
    }

    @Override
    public void render() {
        userManager.addLoginCallbackListener(this);
        userManager.addLogoutCallbackListener(this);
        showLoginNavbar();
        updateCountMoney();
        // When logged out, the cart comes from userManager with no network request; when logged
        // in, the server is asked for page 1.
        if (!userManager.isLogin()) {
            refreshShopCarData(userManager.getShopCarData());
        } else {
            loadData(true, 1);
        }
    }

    @Override
    protected void renderTheme() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ShopCarFragment.this.userManager.removeLoginCallbackListener(this);
        ShopCarFragment.this.userManager.removeLogoutCallbackListener(this);
    }


    @Override
    protected void loadData(boolean isRefresh, int pageNum) {
        if (isRefresh) {
            // A refresh empties items first, because refreshShopCarData appends. pageNum is not
            // passed on, so startLoadUserData always requests page 1.
            items.clear();
        }
        notifyLoadingStarted();
        startLoadUserData();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void recvRxEvents(Object msg) {
        // After a product is added to the cart elsewhere, the whole cart is reloaded from the
        // server.
        if (msg instanceof AddCartSucceccRxbus) {
            ShopCarFragment.this.loadData(true, 1);
        }
    }

    /**
     * Pushes the count to the badge on MainActivity's cart tab; in this file the only caller
     * passes 0.
     */
    private void updateShopCarSize(int count) {
        // Assumes the host is MainActivity. A count of 0 clears the message flag on the cart tab.
        MainActivity activity = (MainActivity) getActivity();
        activity.getShopCarTabView().addBadgeRedPoint(count);
        activity.getShopCarTabView().setHasMessage(count != 0);
    }


    @Override
    public void netDisConnected() {

    }

    @Override
    public void netReConnected(int netType, String netName) {

    }

    @Override
    public void onFragmentFirstVisible() {

    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {

    }

    /**
     * Empty state: shows the multi-state empty view, clears the badge, and hides the footer and
     * the edit button; showDataShopCarView makes these controls visible again.
     */
    private void showEmptyShopCarView() {
        this.setMultEmpty();
        this.updateShopCarSize(0);
        ck_all_select.setVisibility(View.GONE);
        tv_all_select_flag.setVisibility(View.GONE);
        tv_total_title.setVisibility(View.GONE);
        tv_total_price.setVisibility(View.GONE);
        tv_settlement.setVisibility(View.GONE);
        tv_edit.setVisibility(View.GONE);
    }

    private void showDataShopCarView() {
        ck_all_select.setVisibility(View.VISIBLE);
        tv_all_select_flag.setVisibility(View.VISIBLE);
        tv_total_title.setVisibility(View.VISIBLE);
        tv_total_price.setVisibility(View.VISIBLE);
        tv_settlement.setVisibility(View.VISIBLE);
        tv_edit.setVisibility(View.VISIBLE);
    }


    /**
     * Sets select on every bean and posts the adapter refresh through WeakHandler instead of
     * running it inside the checkbox callback.
     */
    private void selectAll(boolean checked) {
        if (checked) {
            for (int i = 0; i < this.items.size(); i++) {
                ((ShopCarBean) this.items.get(i)).select = true;
            }
            new WeakHandler().post(() -> adapter.notifyDataSetChanged());
            this.updateCountMoney();
        } else {
            for (int i = 0; i < this.items.size(); i++) {
                ((ShopCarBean) this.items.get(i)).select = false;
            }
            new WeakHandler().post(() -> adapter.notifyDataSetChanged());
            // No bean is selected on this branch, so the zero totals and greyed button are written
            // directly, as updateCountMoney would for count 0.
            tv_settlement.setText("结算(" + 0 + "件)");
            tv_total_price.setText("0.00");
            tv_settlement.setBackgroundResource(R.drawable.btn_normal_style);
            tv_settlement.setTextColor(ContextCompat.getColor(context, R.color.theme_text_hint_color));
        }
    }

    private void showLoginNavbar() {
        // fl_root is shown only while logged out.
        if (userManager.isLogin()) {
            fl_root.setVisibility(View.GONE);
        } else {
            fl_root.setVisibility(View.VISIBLE);
        }
    }

    protected void initMultView() {
        // The empty view's action switches MainActivity to fragment index 0; its refresh event
        // does nothing.
        emptyMultView.setTipText("购物车空荡荡").setActionText("去逛逛").setTipsImage(R.drawable.viewstate_empty_shop)
                .setActionBackground(R.drawable.btn_60_theme).setTipTextColor(ContextCompat.getColor(context, R.color.black)).setMultViewEventsListener(new MultViewEventsListener() {
            @Override
            public void onClickAction() {
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.switchFragment(0);

            }

            @Override
            public void onEventRefresh() {

            }
        });
        // The error view has no tip text and no action, and both of its listeners are empty.
        errorMultView.setTipText("").setActionText(null).setTipsImage(R.drawable.neterror).setTipTextColor(ContextCompat.getColor(context, R.color.theme_text_color)).setMultViewEventsListener(new MultViewEventsListener() {
            @Override
            public void onClickAction() {
            }

            @Override
            public void onEventRefresh() {
            }
        });
    }

    @Override
    public void addShopCar(int position, int countAdd) {
        doChangeCount(position);
    }

    /**
     * Sends the row's "optId:count" string, e.g. optId 42 with count 3 gives "42:3". The count
     * sent is whatever the bean holds at call time; on success the totals are recomputed, and on
     * error only a dialog is shown and the bean is left as it is.
     */
    private void doChangeCount(int position) {
        String changeItemInfo = getPositionChangeItemCount(position);
        ServiceApiManager.getInstance().changeShopCarItemCount(changeItemInfo, new HttpRequestCallback<BaseResponse>() {
            @Override
            public void requesting() {
                WaitDialog.show((AppCompatActivity) activity, "");
            }

            @Override
            public void requestSuccess(BaseResponse bean) {
                ShopCarFragment.this.updateCountMoney();
                TipDialog.show((AppCompatActivity) activity, "", TipDialog.TYPE.SUCCESS);
            }

            @Override
            public void requestError(int errorCode, String errorMessage) {
                TipDialog.show((AppCompatActivity) activity, errorMessage, TipDialog.TYPE.ERROR);
            }
        });
    }

    @Override
    public void reduceShopCar(int position, int countReduce) {
        doChangeCount(position);
    }

    @Override
    public void deleteCarItem(int position) {
        // Deletes the single row as a one-element id array, with getOptId widened to long.
        Long[] cartIds = {(long) ((ShopCarBean) this.items.get(position)).getOptId()};

        ServiceApiManager.getInstance().deleteCarOpt(cartIds, new HttpRequestCallback<BaseResponse>() {
            @Override
            public void requesting() {
                WaitDialog.show((AppCompatActivity) activity, "");
            }

            @Override
            public void requestSuccess(BaseResponse bean) {
                // The row is removed only after the server confirms, using the position captured
                // when the delete started.
                items.remove(position);
                adapter.notifyDataSetChanged();
                updateCountMoney();

                TipDialog.show((AppCompatActivity) activity, "", TipDialog.TYPE.SUCCESS);
                // Deleting the last row switches the screen to the empty state.
                if (items.size() == 0) {
                    showEmptyShopCarView();
                }
            }

            @Override
            public void requestError(int errorCode, String errorMessage) {
                TipDialog.show((AppCompatActivity) activity, errorMessage, TipDialog.TYPE.ERROR);
            }
        });

    }

    @Override
    public void selectItem(int position) {
        updateCountMoney();
    }

    /**
     * Sums count and count × price over the selected beans only; e.g. selected rows 2 × 9.50 and 1
     * × 3.00 give (3, 22.0). The raw Pair boxes an Integer and a Double, which updateCountMoney
     * unboxes by casting.
     */
    private Pair getTotalCountPrice() {
        int count = 0;
        double price = 0.0;
        for (int i = 0; i < items.size(); i++) {
            ShopCarBean shopCarBean = (ShopCarBean) this.items.get(i);
            if (shopCarBean.select) {
                int itemCount = shopCarBean.getCount();
                double itemPrice = shopCarBean.getItemBaseInfo().getPrice();
                count += itemCount;
                price += (itemCount * itemPrice);
            }
        }

        return new Pair(count, price);
    }

    private String getPositionChangeItemCount(int position) {
        ShopCarBean changeBean = (ShopCarBean) items.get(position);
        return changeBean.getOptId() + ":" + changeBean.getCount();
    }

    /**
     * 获取新的价格 返回是否有选中的商品
     */
    private boolean updateCountMoney() {
        Pair pair = getTotalCountPrice();
        int count = (int) pair.first;
        double price = (double) pair.second;
        tv_settlement.setText("结算(" + count + "件)");
        // "0.00" always prints two decimals, e.g. 22.0 becomes "22.00"; DecimalFormat rounds
        // half-even by default.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        tv_total_price.setText(decimalFormat.format(price));
        // With nothing selected, the settlement button is greyed; otherwise it is highlighted in
        // white text.
        if (count <= 0) {
            tv_settlement.setBackgroundResource(R.drawable.btn_normal_style);
            tv_settlement.setTextColor(ContextCompat.getColor(context, R.color.theme_text_hint_color));
            selected = false;
        } else {
            selected = true;
            tv_settlement.setBackgroundResource(R.drawable.btn_light_style);
            tv_settlement.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        return selected;
    }

    /**
     * The label toggles the checkbox; because the state changes, setChecked also fires the
     * listener from initView, which calls selectAll with the same value.
     */
    public void select() {
        ck_all_select.setChecked(!ck_all_select.isChecked());
        this.selectAll(ck_all_select.isChecked());
    }

    /**
     * Flips delete mode for every row and swaps the button label between "取消编辑" and "编辑".
     */
    public void editShopCar() {
        isDeleteMode = !isDeleteMode;
        if (isDeleteMode) {
            tv_edit.setText("取消编辑");
        } else {
            tv_edit.setText("编辑");
        }
        for (int i = 0; i < items.size(); i++) {
            ShopCarBean shopCarBean = (ShopCarBean) items.get(i);
            shopCarBean.setDeleteMode(isDeleteMode);
        }
        adapter.notifyDataSetChanged();
        if (items.size() == 0) {
            this.showEmptyShopCarView();
        }
    }

    public void login() {
        Intent intent = new Intent(context, LoginActivity.class);
        // Launches LoginActivity with request code 200 through Proxy; the result callback returns
        // null on every path, so the cart is reloaded by loginSuccess instead.
        Proxy.INSTANCE.with(ContextHolder.getContext()).listener((requestCode, resultCode, data) -> {
            if (resultCode == Proxy.RESULT_INTERRUPTED) {
                return null;
            }
            return null;
        }).launch(intent, 200);
    }


    /**
     * Like loadData, items is cleared first, so the rows kept from before the login (the local cart,
     * or the rows left by a logout) are not listed with the server cart.
     */
    @Override
    public void loginSuccess(UserInfo info) {
        showLoginNavbar();
        items.clear();
        notifyLoadingStarted();
        startLoadUserData();
    }

    /**
     * items and the adapter are left as they are here; loginSuccess clears them before the next
     * load.
     */
    @Override
    public void logoutSuccess() {
        showLoginNavbar();
        showEmptyShopCarView();
    }

    @Override
    public void notifyLoadingDataStartd() {
        notifyLoadingStarted();
    }

    @Override
    public void loadComplete() {
        notifyLoadingFinished();
        setLoadmoreEnd(true);
    }

    /**
     * Appends to items, so callers clear it first when replacing. Null or empty data adds nothing,
     * and rows already present stay shown with fresh totals.
     */
    @Override
    public void refreshShopCarData(List<ShopCarBean> data) {
        if (data != null && data.size() > 0) {
            this.items.addAll(data);
            this.adapter.notifyDataSetChanged();
        }
        notifyLoadingFinished();
        if (items.size() > 0) {
            showDataShopCarView();
            this.updateCountMoney();
        } else {
            this.showEmptyShopCarView();
        }
    }

    @Override
    public void notFoundShopCarData() {
        // Ends loading, then shows the empty state even if items still holds rows.
        loadComplete();
        this.showEmptyShopCarView();
    }

    @Override
    public void notifyLoadingDataFailed() {
        notifyLoadingFailed();
    }

    private void startLoadUserData() {
        // Always requests page 1; the presenter reports back through the ShopCarViewContract.View
        // callbacks.
        mPresenter.getShopCarData(1);
    }

    /**
     * Collects the selected beans in list order; with none selected, a toast is shown instead of
     * opening PayOrderActivity.
     */
    public void doOrder() {
        List<ShopCarBean> orderBeanList = new ArrayList<>();
        for (int i = 0; i < this.items.size(); i++) {
            ShopCarBean shopCarBean = (ShopCarBean) this.items.get(i);
            if (shopCarBean.select) {
                orderBeanList.add(shopCarBean);
            }
        }
        if (orderBeanList.size() == 0) {
            Toast.makeText(context, "请先选择你需要购买的商品", Toast.LENGTH_SHORT).show();
        } else {
            PayOrderActivity.startPayOrderActivity(context, orderBeanList, false);
        }
    }

}

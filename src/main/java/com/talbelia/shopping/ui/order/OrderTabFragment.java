/*
 * Shows one tab of the order list. The tab type is fixed at creation and picks the order-state
 * code sent to OrderPresenter, and each returned page is appended to the items list behind a
 * multi-state recycler view. Loading starts the first time the fragment becomes visible, and the
 * presenter callbacks switch between the loading, content and empty states. A delete goes to the
 * server first and reaches the list only through a bus event handled in recvRxEvents.
 */
package com.talbelia.shopping.ui.order;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talbelia.apemancore.net.callback.HttpRequestCallback;
import com.talbelia.fastdev.widget.multview.BaseMultiStateView;
import com.talbelia.fastdev.widget.multview.MultViewEventsListener;
import com.talbelia.fastdev.widget.refresh.BaseSwipeRefreshLayout;
import com.talbelia.fastdev.widget.rv.BaseRecyclereView;
import com.talbelia.rxhttp.rx.RxBus;
import com.talbelia.shopping.OrderTabType;
import com.talbelia.shopping.R;
import com.talbelia.shopping.ui.viewBinder.OrderViewBinder;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.shopping.core.base.BaseCoreRlfdFragment;
import com.shopping.core.serviceApi.ServiceApiManager;
import com.shopping.serviceApi.BaseResponse;
import com.shopping.serviceApi.OrderDtoInfoBean;

import java.util.List;

public class OrderTabFragment extends BaseCoreRlfdFragment<OrderPresenter, OrderViewContract.View, BaseRecyclereView, BaseSwipeRefreshLayout, BaseMultiStateView> implements OrderViewContract.View, OrderViewBinder.OrderItemEvent {
    BaseMultiStateView multiStateView;
    BaseRecyclereView recyclereView;
    BaseSwipeRefreshLayout swipe_refresh_layout;
    /**
     * Bundle key that newInstance writes and initView reads for the tab type.
     */
    static final String orderTabType = "orderTabType";
    private int currentTabType;

    /**
     * Fragments must be created here, because initView reads the tab type from the arguments and
     * would fail on a null bundle.
     */
    public static OrderTabFragment newInstance(int orderType) {
        OrderTabFragment orderTabFragment = new OrderTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(orderTabType, orderType);
        orderTabFragment.setArguments(bundle);
        return orderTabFragment;
    }

    @Override
    protected void renderTheme() {

    }

    /**
     * Binder for order rows, which reports delete clicks back to this fragment through
     * onClickOrderEvent.
     */
    OrderViewBinder orderViewBinder;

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
    public OrderPresenter initPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // Pull-to-refresh is disabled for order tabs, so pages arrive through loadData instead.
        setSwipeToRefreshEnabled(false);
        currentTabType = getArguments().getInt(orderTabType);
        initMultView();
        orderViewBinder = new OrderViewBinder(this);
        // Only OrderDtoInfoBean is registered, so every row in items is expected to be that type.
        // recvRxEvents relies on this when it casts each row.
        adapter.register(OrderDtoInfoBean.class, orderViewBinder);
        recyclerView.setAdapter(this.adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_mult_refresh_rv_layout;
    }

    @Override
    public void render() {

    }

    @Override
    public void netDisConnected() {
        //网络断开了
    }

    @Override
    public void netReConnected(int netType, String netName) {
        //网络连接回来了
    }

    @Override
    protected void loadData(boolean isPullToRefresh, int nextPage) {
        //获取数据
        switch (currentTabType) {
            case OrderTabType.ALL:
                mPresenter.getOrderData(nextPage, -999);
                break;
            case OrderTabType.PADED:
                mPresenter.getOrderData(nextPage, 1);
                break;
            case OrderTabType.WAITPAY:
                mPresenter.getOrderData(nextPage, 0);
                break;
            case OrderTabType.RECEIVED:
                mPresenter.getOrderData(nextPage, 1);
                break;
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        // Shows the loading state first, then asks for page 1 as a refresh.
        notifyLoadingStarted();
        loadData(true, 1);
    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    public void recvRxEvents(Object object) {
        // Each successful delete posts this event, and the row with the matching id is removed
        // here rather than in the click handler. If no row matches, position stays -1 and the list
        // is left untouched.
        if (object instanceof RxbusDeleteOrder) {
            RxbusDeleteOrder deleteEvent = (RxbusDeleteOrder) object;
            String orderId = deleteEvent.orderId;
            int position = -1;
            int size = items.size();
            for (int i = 0; i < size; i++) {
                OrderDtoInfoBean orderDtoInfoBean = (OrderDtoInfoBean) items.get(i);
                if (orderDtoInfoBean.getId().equals(orderId)) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                items.remove(position);
                adapter.notifyDataSetChanged();
            }
        }
    }

    protected void initMultView() {
        // The loading view gets a transparent background. The empty and error views each get a
        // blank tip, no action button, their own image and listeners that do nothing.
        loadingMSVView.setLoadingBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        emptyMultView.setTipText("").setActionText(null).setTipsImage(R.drawable.empty_order).setTipTextColor(ContextCompat.getColor(context, R.color.theme_text_color)).setMultViewEventsListener(new MultViewEventsListener() {
            @Override
            public void onClickAction() {
            }

            @Override
            public void onEventRefresh() {

            }
        });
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
    public void notifyLoadingDataStartd() {
        notifyLoadingStarted();
    }

    @Override
    public void refreshOrderData(List<OrderDtoInfoBean> orderDtoInfoBeanList) {
        // New rows are appended rather than swapped in, so successive pages build up one list. A
        // null or empty page adds nothing.
        if (orderDtoInfoBeanList != null && orderDtoInfoBeanList.size() > 0) {
            items.addAll(orderDtoInfoBeanList);
            adapter.notifyDataSetChanged();
        }
        // Loading is ended before a state is picked, and the choice looks at the whole list, so an
        // empty later page still shows the earlier rows.
        notifyLoadingFinished();
        if (items.size() > 0) {
            showDataOrderView();
        } else {
            showEmptyOrderView();
        }
    }

    @Override
    public void notFoundOrderData() {
        showEmptyOrderView();
    }

    @Override
    public void loadComplete() {
        notifyLoadingFinished();
        setLoadmoreEnd(true);
    }

    @Override
    public void notifyLoadingDataFailed() {
        // A failed request shows the same empty view as having no data, but only while nothing is
        // loaded yet, so rows already on screen stay visible.
        showEmptyOrderView();
    }

    private void showEmptyOrderView() {
        if (items.size() == 0) {
            setMultEmpty();
        }
    }

    private void showDataOrderView() {
        setMultContent();
    }

    @Override
    public void onClickOrderEvent(String orderId, int position, OrderDtoInfoBean orderDtoInfoBean) {
        // The delete request is handed to addDispose and shows a wait dialog while it runs. The
        // host activity must be an AppCompatActivity, because every dialog call casts it.
        addDispose(ServiceApiManager.getInstance().deleteOrder(orderId, new HttpRequestCallback<BaseResponse>() {
            @Override
            public void requesting() {
                WaitDialog.show((AppCompatActivity) activity, "");
            }

            @Override
            public void requestSuccess(BaseResponse data) {
                TipDialog.show((AppCompatActivity) activity, "", TipDialog.TYPE.SUCCESS);
                // On success the id is posted on the bus instead of editing items here, so the row
                // is removed in recvRxEvents.
                RxBus.getDefault().post(new RxbusDeleteOrder(orderId));
            }

            @Override
            public void requestError(int code, String msg) {
                TipDialog.show((AppCompatActivity) activity, msg, TipDialog.TYPE.ERROR);
            }
        }));
    }
}

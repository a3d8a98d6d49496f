/*
 * Fetches one page of orders for a given order state through the shared service manager and turns
 * the reply into calls on the order view. The view is passed in at construction and reached
 * through mContractView. start does nothing, so each load begins only when the view calls
 * getOrderData.
 */
package com.talbelia.shopping.ui.order;

import android.content.Context;

import com.talbelia.apemancore.net.callback.HttpRequestCallback;
import com.talbelia.fastdev.ContextHolder;
import com.talbelia.fastdev.mvp.BasePresenter;
import com.shopping.core.serviceApi.ServiceApiManager;
import com.shopping.serviceApi.OrderDotBean;
import com.shopping.serviceApi.OrderDtoInfoBean;

import java.util.List;

public class OrderPresenter extends BasePresenter<OrderViewContract.Model, OrderViewContract.View> implements OrderViewContract.Model {
    private Context context = ContextHolder.getContext();

    public OrderPresenter(OrderViewContract.View view) {
        super(view);
    }

    @Override
    public void start() {

    }


    @Override
    public void getOrderData(int nextPage, int orderState) {
        ServiceApiManager.getInstance().requestOrderList(nextPage, orderState, new HttpRequestCallback<OrderDotBean>() {

            @Override
            public void requesting() {
                mContractView.notifyLoadingDataStartd();
            }

            @Override
            public void requestSuccess(OrderDotBean data) {
                int curPage = data.getCurPage();
                int pageCount = data.getPageCount();
                List<OrderDtoInfoBean> orderDtoInfoBeanList = data.getData();
                // A current page of 0 is treated as having no orders: loading stops and the empty
                // state is requested. The list checks below still run afterwards.
                if (curPage == 0) {
                    mContractView.loadComplete();
                    mContractView.notFoundOrderData();
                }
                // Reaching the last page, e.g. curPage 3 with pageCount 3, ends load-more before
                // that page's rows are appended by refreshOrderData below.
                if (curPage == pageCount) {
                    mContractView.loadComplete();
                }
                if (orderDtoInfoBeanList != null && orderDtoInfoBeanList.size() > 0) {
                    mContractView.refreshOrderData(orderDtoInfoBeanList);
                } else {
                    mContractView.loadComplete();
                }

            }

            @Override
            public void requestError(int code, String msg) {
                mContractView.notifyLoadingDataFailed();
            }
        });
    }
}

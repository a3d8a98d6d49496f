/*
 * Pairs the view callbacks the order presenter drives with the single paging request the view
 * makes, where orderState is the code each tab picks.
 */
package com.talbelia.shopping.ui.order;

import com.talbelia.fastdev.mvp.IContractView;
import com.talbelia.fastdev.mvp.IModel;
import com.shopping.serviceApi.OrderDtoInfoBean;

import java.util.List;

public interface OrderViewContract {

    interface View extends IContractView {
        void notifyLoadingDataStartd();

        void refreshOrderData(List<OrderDtoInfoBean> orderDtoInfoBeanList);

        void notFoundOrderData();

        void loadComplete();

        void notifyLoadingDataFailed();
    }

    interface Model extends IModel {

        void getOrderData(int nextPage, int orderState);
    }
}

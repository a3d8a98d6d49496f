/*
 * Pairs the callbacks that ShopCarPresenter drives on the cart screen with the single page request
 * that the screen asks the presenter to make.
 */
package com.talbelia.shopping.ui.shopcar;

import com.talbelia.fastdev.mvp.IContractView;
import com.talbelia.fastdev.mvp.IModel;
import com.shopping.serviceApi.ShopCarBean;

import java.util.List;

public interface ShopCarViewContract {
    interface View extends IContractView {

        void notifyLoadingDataStartd();

        void loadComplete();

        void refreshShopCarData(List<ShopCarBean> data);

        void notFoundShopCarData();

        void notifyLoadingDataFailed();
    }

    interface Model extends IModel {

        void getShopCarData(int page);

    }

}

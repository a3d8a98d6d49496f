/*
 * Requests one page of the cart from ServiceApiManager and turns the response into calls on the
 * contract view. The request start maps to notifyLoadingDataStartd and an error maps to
 * notifyLoadingDataFailed. On success, the page fields decide whether loading ends or the cart is
 * empty, and a non-empty list is handed to refreshShopCarData.
 */
package com.talbelia.shopping.ui.shopcar;

import android.content.Context;

import com.talbelia.apemancore.net.callback.HttpRequestCallback;
import com.talbelia.fastdev.ContextHolder;
import com.talbelia.fastdev.mvp.BasePresenter;
import com.shopping.core.serviceApi.ServiceApiManager;
import com.shopping.serviceApi.ShopCarBean;
import com.shopping.serviceApi.ShopCarData;

import java.util.List;

public class ShopCarPresenter extends BasePresenter<ShopCarViewContract.Model, ShopCarViewContract.View> implements ShopCarViewContract.Model {
    private Context context;

    public ShopCarPresenter(ShopCarViewContract.View contractView) {
        super(contractView);
        context = ContextHolder.getContext();
    }


    @Override
    public void start() {

    }


    @Override
    public void getShopCarData(int page) {
        ServiceApiManager.getInstance().getShopCarData(page, new HttpRequestCallback<ShopCarData>() {
            @Override
            public void requesting() {
                mContractView.notifyLoadingDataStartd();
            }

            @Override
            public void requestSuccess(ShopCarData data) {
                int curPage = data.getCurPage();
                int pageCount = data.getPageCount();
                int perCount = data.getPerCount();
                int recordCount = data.getRecordCount();
                List<ShopCarBean> list = data.getData();
                // curPage 0 is treated as no cart: loading ends and the empty state is shown.
                if (curPage == 0) {
                    mContractView.loadComplete();
                    mContractView.notFoundShopCarData();
                }
                // Reaching the last page ends load-more; e.g. curPage 1 of pageCount 1 calls
                // loadComplete, and the rows are still delivered below.
                if (curPage == pageCount) {
                    mContractView.loadComplete();
                }
                // A null or empty list only ends loading, so the view keeps whatever rows it
                // already has.
                if (list != null && list.size() > 0) {
                    mContractView.refreshShopCarData(list);
                } else {
                    mContractView.loadComplete();
                }
            }

            @Override
            public void requestError(int errorCode, String errorMessage) {
                mContractView.notifyLoadingDataFailed();
            }
        });
    }


}

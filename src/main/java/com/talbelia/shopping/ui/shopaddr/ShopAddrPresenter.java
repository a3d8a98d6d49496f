/*
 * Presenter that takes the Model role for the address screen itself. It receives the view in its
 * constructor and keeps the application context from ContextHolder. Its getReceiverAddress issues
 * the same ServiceApiManager request that the activity's render makes.
 */
package com.talbelia.shopping.ui.shopaddr;

import android.content.Context;

import com.talbelia.apemancore.net.callback.HttpRequestCallback;
import com.talbelia.fastdev.ContextHolder;
import com.talbelia.fastdev.mvp.BasePresenter;
import com.shopping.core.serviceApi.ServiceApiManager;
import com.shopping.serviceApi.ReceiveAddressBody;

import java.util.List;

/**
 * 收货地址
 */

public class ShopAddrPresenter extends BasePresenter<ShopAddrContract.Model, ShopAddrContract.View> implements ShopAddrContract.Model {
    private Context mContext;

    public ShopAddrPresenter(ShopAddrContract.View view) {
        super(view);
        // Takes the context from ContextHolder instead of from the view.
        mContext = ContextHolder.getContext();
    }

    @Override
    public void getReceiverAddress() {
        // The callbacks do not pass the result, the loading state or errors on to the view.
        ServiceApiManager.getInstance().getReceiverAddress(new HttpRequestCallback<List<ReceiveAddressBody>>() {
            @Override
            public void requesting() {

            }

            @Override
            public void requestSuccess(List<ReceiveAddressBody> result) {

            }

            @Override
            public void requestError(int errorCode, String expDes) {

            }
        });
    }

    @Override
    public void deleteAddress(long addrId) {

    }

    @Override
    public void editAddress(ReceiveAddressBody addressBody) {

    }

    @Override
    public void setDefaultAddress(long addrID) {

    }

    @Override
    public void start() {

    }
}

/*
 * Passes a registration request to the service API and turns its three callback stages into calls
 * on the registration view. requesting switches the view into its registering state, success
 * reports completion, and an error passes the code and message through unchanged. The presenter
 * gives its own type as the Model of its contract, so register is reached through the presenter
 * itself. start does nothing.
 */
package com.talbelia.shopping.ui.user;

import android.content.Context;

import com.talbelia.apemancore.net.callback.HttpRequestCallback;
import com.talbelia.fastdev.ContextHolder;
import com.talbelia.fastdev.mvp.BasePresenter;
import com.shopping.core.serviceApi.ServiceApiManager;
import com.shopping.serviceApi.UserInfo;

public  class PasswordRegistPresenter extends BasePresenter<CompleteRegistVContract.Model, CompleteRegistVContract.View>
        implements CompleteRegistVContract.Model {

    private Context context;

    public PasswordRegistPresenter(CompleteRegistVContract.View contractView)
    {
        super(contractView);
        // The context comes from the shared ContextHolder instead of from the view.
        context = ContextHolder.getContext();
    }

    @Override
    public void register(String phone, String password,String smsToken) {

        ServiceApiManager.getInstance().register(phone, password, smsToken,
                new HttpRequestCallback<UserInfo>() {
                    @Override
                    public void requesting() {
                        mContractView.startRegistering();
                    }

                    @Override
                    public void requestSuccess(UserInfo userInfo) {
                        mContractView.registerSuccess();
                    }

                    @Override
                    public void requestError(int code, String errorMsg) {

                        mContractView.registerFailed(code, errorMsg);

                    }
                });



    }

    @Override
    public void start() {

    }


}

/*
 * A presenter for the verify-phone contract, built around a VerifyPhoneViewContract.View passed to
 * BasePresenter. It also captures the context from ContextHolder. start does nothing, and the
 * Model interface it implements declares no methods.
 */
package com.talbelia.shopping.ui.user;

import android.content.Context;

import com.talbelia.fastdev.ContextHolder;
import com.talbelia.fastdev.mvp.BasePresenter;

public class VerifyPhonePresenter extends BasePresenter<VerifyPhoneViewContract.Model, VerifyPhoneViewContract.View>
        implements VerifyPhoneViewContract.Model {
    private Context context = ContextHolder.getContext();

    public VerifyPhonePresenter(VerifyPhoneViewContract.View view) {
        super(view);
    }


    @Override
    public void start() {

    }
}

/*
 * The presenter for the main page contract. It keeps the context from ContextHolder, and its start
 * hook does nothing.
 */
package com.talbelia.shopping.ui.mainFrame;

import android.content.Context;

import com.talbelia.fastdev.ContextHolder;
import com.talbelia.fastdev.mvp.BasePresenter;

public class MainPresenter extends BasePresenter<MainPageViewContract.Model, MainPageViewContract.View> implements MainPageViewContract.Model {

    private Context context;

    public MainPresenter(MainPageViewContract.View contractView) {
        super(contractView);
        context = ContextHolder.getContext();
    }

    @Override
    public void start() {

    }
}

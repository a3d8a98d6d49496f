package com.talbelia.fastdev.mvp;

import com.talbelia.fastdev.helper.WeakHandler;

/**
 * Presenter base: keeps the screen it reports to and a main-thread handler. The base screens call
 * detach when they are destroyed, which drops pending handler work.
 */
public abstract class BasePresenter<M extends IModel, V extends IContractView> {

    protected String TAG = getClass().getSimpleName();
    protected V mContractView;
    protected WeakHandler weakHandler = new WeakHandler();

    public BasePresenter(V contractView) {
        this.mContractView = contractView;
    }

    public abstract void start();

    public void detach() {
        weakHandler.removeCallbacksAndMessages(null);
    }
}

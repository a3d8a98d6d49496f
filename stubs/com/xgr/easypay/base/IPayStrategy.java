package com.xgr.easypay.base;

import android.app.Activity;

import com.xgr.easypay.callback.IPayCallback;

/**
 * Stand-in for the EasyPay library's payment channel type (com.xgr.easypay): a channel that pays
 * with the given payment info and answers through the callback.
 */
public interface IPayStrategy<T> {
    void pay(Activity activity, T payInfo, IPayCallback payCallback);
}

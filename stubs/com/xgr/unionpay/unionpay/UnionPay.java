package com.xgr.unionpay.unionpay;

import android.app.Activity;

import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

/**
 * Stand-in for the EasyPay UnionPay channel (com.xgr.unionpay.unionpay). Payment is billing, and
 * no payment service or its SDK is here, so every payment answers unpaid: failed with
 * {@link #CODE_NO_PAYMENT_SERVICE} and a message saying so. Nothing in the app turns it paid.
 */
public class UnionPay implements IPayStrategy<UnionPayInfoImpli> {

    /** The failure code when no payment service is present. */
    public static final int CODE_NO_PAYMENT_SERVICE = -1;

    @Override
    public void pay(Activity activity, UnionPayInfoImpli payInfo, IPayCallback payCallback) {
        payCallback.failed(CODE_NO_PAYMENT_SERVICE, "no payment service is available here");
    }
}

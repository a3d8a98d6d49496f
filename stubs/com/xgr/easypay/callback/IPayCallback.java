package com.xgr.easypay.callback;

/**
 * Stand-in for the EasyPay library's IPayCallback (com.xgr.easypay.callback): the outcome of one
 * payment.
 */
public interface IPayCallback {
    void success();

    void failed(int code, String message);

    void cancel();
}

package com.xgr.unionpay.unionpay;

/**
 * Stand-in for the EasyPay UnionPay channel's Mode (com.xgr.unionpay.unionpay): whether a trade
 * number belongs to the live payment service or to its test service.
 */
public enum Mode {
    RELEASE,
    TEST
}

package com.xgr.unionpay.unionpay;

/**
 * Stand-in for the EasyPay UnionPay channel's payment info (com.xgr.unionpay.unionpay): the trade
 * number the shop server issued and the mode it belongs to.
 */
public class UnionPayInfoImpli {

    private String tn;
    private Mode mode;

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }
}

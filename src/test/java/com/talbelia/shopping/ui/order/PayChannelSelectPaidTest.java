/*
 * Replaces UnionPay.pay with a shadow that reports success at once, so the flow from the order
 * screen to the pay screen ends on the paid branch. The Config loads the shadow and instruments
 * com.xgr.unionpay so that Robolectric can apply it.
 */
package com.talbelia.shopping.ui.order;

import android.app.Activity;

import com.xgr.easypay.callback.IPayCallback;
import com.xgr.unionpay.unionpay.UnionPay;
import com.xgr.unionpay.unionpay.UnionPayInfoImpli;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Payment answered paid. Its own class: the shadow's sandbox differs from the other tests', and
 * the server stand-in lives in the first sandbox of a JVM.
 */
@Config(shadows = PayChannelSelectPaidTest.PaidUnionPay.class, instrumentedPackages = "com.xgr.unionpay")
public class PayChannelSelectPaidTest extends OrderTestSupport {

    /** A UnionPay that answers paid. */
    @Implements(UnionPay.class)
    public static class PaidUnionPay {
        /**
         * Calls success straight away on the calling thread and ignores the activity and the pay
         * info.
         */
        @Implementation
        public void pay(Activity activity, UnionPayInfoImpli payInfo, IPayCallback payCallback) {
            payCallback.success();
        }
    }

    @Test
    public void paidClosesTheOrderScreens() throws Exception {
        signIn("13860000024", "secret1");
        addAddress("赵六", true);
        PayOrderActivity order = buyNowScreen();
        waitFor("the default address", () -> shows("赵六"));
        click("提交订单");
        PayChannelSelectActivity pay = (PayChannelSelectActivity) follow(nextStarted());
        click("银联支付");
        click("立即支付");
        // On success the pay screen finishes itself.
        waitFor("the payment", pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The order confirmation screen below the pay screen is finished as well.
        assertTrue(order.isFinishing());
        // Exactly one order was placed for this account.
        assertEquals(1, serverOrders(-999).size());
    }
}

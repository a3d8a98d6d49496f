/*
 * Drives the pay-channel screen through the shared order helpers. Each test signs in, adds an
 * address and reaches PayChannelSelectActivity either directly with
 * startSingelPayChannelSelectActivity or from PayOrderActivity. The screen must be taken from
 * nextStarted and passed to follow before any click reaches it. Each test then taps "银联支付" and
 * "立即支付", waits for the toast that answers the payment, and reads the orders back from the server
 * with serverOrders. Every test signs in with its own number, and the exact order counts asserted
 * below rely on that.
 */
package com.talbelia.shopping.ui.order;

import android.content.Intent;

import com.shopping.core.serviceApi.ServiceApiManager;
import com.shopping.serviceApi.AddShopCarResult;
import com.shopping.serviceApi.OrderDtoInfoBean;
import com.shopping.serviceApi.ShopCarBean;
import com.shopping.serviceApi.ShopCarData;
import com.talbelia.rxhttp.retrofitOkhttp.RetrofitOkhttpClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Payment: the UnionPay box, the order and its trade number, the stand-in's unpaid answer, a lost
 * answer (the paid answer is in PayChannelSelectPaidTest, which needs its own sandbox).
 */
public class PayChannelSelectActivityTest extends OrderTestSupport {

    @Test
    public void unpaidOrderKeepsTheScreenAndWaitsInTheList() throws Exception {
        signIn("13860000021", "secret1");
        long addr = addAddress("张三", true);
        // Buy-now start with goods EARPHONES, count 2, the new address and the total as text; the
        // screen must show both the count and the total.
        PayChannelSelectActivity.startSingelPayChannelSelectActivity(host(), true, EARPHONES, 2, addr, "398.00", null);
        PayChannelSelectActivity pay = (PayChannelSelectActivity) follow(nextStarted());
        assertTrue(shows("2") && shows("398.00"));

        // Each tap toggles the channel box: on, off, then on again, so the pay button runs with
        // the box ticked.
        click("银联支付");
        assertTrue(pay.checkbox_unipay.isChecked());
        click("银联支付");
        assertFalse(pay.checkbox_unipay.isChecked());
        click("银联支付");
        click("立即支付");
        // String.valueOf turns the null returned before any toast into "null", so the wait keeps
        // polling instead of throwing.
        waitFor("the payment answer", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));
        // A failed payment leaves the screen open instead of finishing it.
        assertFalse(pay.isFinishing());

        // The order still exists on the server, with the money in hundredths (398.00 becomes
        // "39800") and the chosen count of 2 on its first item.
        List<OrderDtoInfoBean> waiting = serverOrders(0);
        assertEquals(1, waiting.size());
        assertEquals("39800", waiting.get(0).getRealMoney());
        assertEquals(Integer.valueOf(2), waiting.get(0).getItems().get(0).getNum());
    }

    @Test
    public void anOrderWhoseAnswerIsLostIsNotSentAgain() throws Exception {
        signIn("13860000024", "secret1");
        long addr = addAddress("张三", true);
        // The flag starts true so that only this test's pay request loses its answer; the finally
        // block clears it because the interceptor is never removed from the shared client here.
        AtomicBoolean dropAnswers = new AtomicBoolean(true);
        // The request reaches the server first and only the answer is thrown away, so the order
        // exists while the app sees an IOException.
        RetrofitOkhttpClient.getInstance().addInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            if (dropAnswers.get() && chain.request().url().encodedPath().endsWith("/pay/uinonpay/direct")) {
                // The response is closed before throwing, as OkHttp expects every response it
                // hands out to be closed.
                response.close();
                throw new IOException("connection dropped");
            }
            return response;
        });
        try {
            PayChannelSelectActivity.startSingelPayChannelSelectActivity(host(), true, EARPHONES, 1, addr, "199.00", null);
            follow(nextStarted());
            click("银联支付");
            click("立即支付");
            waitFor("the error", () -> "下单失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            dropAnswers.set(false);
        }
        // Exactly one order: if the app resent the request after the failure, a second order would
        // appear.
        assertEquals(1, serverOrders(0).size());
    }

    @Test
    public void payWithoutAChannelAsksForOne() throws Exception {
        signIn("13860000022", "secret1");
        PayChannelSelectActivity.startSingelPayChannelSelectActivity(host(), true, EARPHONES, 1, addAddress("李四", true), "199.00", null);
        follow(nextStarted());
        click("立即支付");
        assertEquals("请先选择支付方式", ShadowToast.getTextOfLatestToast());
        // The 3 s pause gives any request sent despite the toast time to reach the server before
        // the check.
        idleFor(3000);
        // serverOrders(-999) returns no order, so nothing was placed.
        assertTrue(serverOrders(-999).isEmpty());
    }

    @Test
    public void cartRowsBecomeOneOrder() throws Exception {
        signIn("13860000023", "secret1");
        long addr = addAddress("王五", true);
        // Two cart rows: EARPHONES with count 1 and EARPHONES + 1 with count 2.
        OrderTestSupport.<AddShopCarResult>request("a cart row", cb -> ServiceApiManager.getInstance().addShopCarData(EARPHONES, 1, cb));
        OrderTestSupport.<AddShopCarResult>request("a cart row", cb -> ServiceApiManager.getInstance().addShopCarData(EARPHONES + 1, 2, cb));
        ShopCarData cart = request("the cart", cb -> ServiceApiManager.getInstance().getShopCarData(1, cb));
        ArrayList<ShopCarBean> ticked = new ArrayList<>(cart.getData());
        // Ticks every row, as the cart screen does before it settles.
        for (ShopCarBean row : ticked) {
            row.select = true;
        }

        PayOrderActivity.startPayOrderActivity(host(), ticked, false);
        PayOrderActivity order = (PayOrderActivity) follow(nextStarted());
        waitFor("the default address", () -> shows("王五"));
        // 3 is 1 + 2 items; 498.00 is 199.00 plus 2 × 149.50 for the second goods.
        assertEquals("3", order.tv_total.getText().toString());
        assertEquals("498.00", order.tv_product_price.getText().toString());
        click("提交订单");
        Intent payIntent = nextStarted();
        // Checkout from the cart passes one cart row id per ticked row under "idsArray".
        assertEquals(2, payIntent.getStringArrayListExtra("idsArray").size());
        follow(payIntent);
        click("银联支付");
        click("立即支付");
        waitFor("the payment answer", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));

        // Both rows become a single order with two items, and 498.00 appears on the server as
        // 49800.
        List<OrderDtoInfoBean> waiting = serverOrders(0);
        assertEquals(1, waiting.size());
        assertEquals(2, waiting.get(0).getItems().size());
        assertEquals("49800", waiting.get(0).getRealMoney());
    }
}

/*
 * Exercises the order confirmation screen that buyNowScreen opens. It checks the address block,
 * the goods row, the count and money totals as plus and minus are tapped, the two delivery
 * options, and the intents the screen starts to pick an address or to pay. assertTotals reads all
 * four total views at once. The address pick runs through ProxyActivity, and Robolectric does not
 * pass results between activities by itself, so the test hands the picker's result to the proxy
 * with receiveResult.
 */
package com.talbelia.shopping.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talbelia.apemancore.onactivityresult.ProxyActivity;
import com.talbelia.shopping.R;
import com.talbelia.shopping.ui.shopaddr.ReceiverAddressActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order confirmation: goods, totals, counts, delivery type, the address and going on to pay. */
public class PayOrderActivityTest extends OrderTestSupport {

    @Test
    public void buyNowShowsGoodsDefaultAddressTotalsAndPaysOn() throws Exception {
        signIn("13860000011", "secret1");
        long addr = addAddress("张三", true);
        PayOrderActivity order = buyNowScreen();
        waitFor("the default address", () -> shows("张三"));
        assertTrue(shows("13912345678") && shows("浙江 杭州") && shows("西湖路1号"));
        assertFalse(shows("+ 添加收货地址"));
        assertTrue(shows("蓝牙耳机"));
        assertTotals(order, "1", "199.00");

        // Tapping the address opens ProxyActivity, which carries the real intent under
        // "proxy_target_intent" with the address list in select mode.
        click("张三");
        Intent proxy = nextStarted();
        assertEquals(ProxyActivity.class.getName(), proxy.getComponent().getClassName());
        assertEquals(ReceiverAddressActivity.action_select, ((Intent) proxy.getParcelableExtra("proxy_target_intent")).getIntExtra("action", -1));

        // Each tap on plus or minus changes the count by one at 199.00 per item: 2 gives 398.00
        // and 3 gives 597.00.
        View row = order.rv_order.getChildAt(0);
        row.findViewById(R.id.iv_add).performClick();
        idleFor(100);
        // The row is looked up again after idling because the adapter may have rebound it.
        assertEquals("2", ((TextView) order.rv_order.getChildAt(0).findViewById(R.id.tv_count)).getText().toString());
        assertTotals(order, "2", "398.00");
        order.rv_order.getChildAt(0).findViewById(R.id.iv_reduce).performClick();
        idleFor(100);
        assertTotals(order, "1", "199.00");
        // Two taps on the same view before idling must both count, taking the count from 1 to 3.
        View add = order.rv_order.getChildAt(0).findViewById(R.id.iv_add);
        add.performClick();
        add.performClick();
        idleFor(100);
        assertTotals(order, "3", "597.00");
        View reduce = order.rv_order.getChildAt(0).findViewById(R.id.iv_reduce);
        // Two minus taps take the count from 3 back to 1.
        reduce.performClick();
        reduce.performClick();
        idleFor(100);
        assertTotals(order, "1", "199.00");

        // The two delivery options are exclusive: choosing one shows its mark and hides the other.
        click("到店自提");
        assertEquals(View.VISIBLE, order.type2_select.getVisibility());
        assertEquals(View.GONE, order.type1_select.getVisibility());
        click("快递配送");
        assertEquals(View.VISIBLE, order.type1_select.getVisibility());
        assertEquals(View.GONE, order.type2_select.getVisibility());

        click("提交订单");
        Intent pay = nextStarted();
        assertEquals(PayChannelSelectActivity.class.getName(), pay.getComponent().getClassName());
        // The extras carry the single goods, its count, the default address id and the total as
        // text.
        assertTrue(pay.getBooleanExtra("singelPay", false));
        assertEquals(EARPHONES, pay.getLongExtra("itemId", 0));
        assertEquals(1, pay.getIntExtra("itemCout", 0));
        assertEquals(addr, pay.getLongExtra("addrId", 0));
        assertEquals("199.00", pay.getStringExtra("totalPayMoney"));
    }

    @Test
    public void withoutDefaultAddressAsksForOneAndTakesThePickedOne() throws Exception {
        signIn("13860000012", "secret1");
        // false leaves the address as a non-default one, so the screen opens without an address.
        long addr = addAddress("赵六", false);
        PayOrderActivity order = buyNowScreen();
        waitFor("the add-address row", () -> shows("+ 添加收货地址"));
        assertEquals(View.GONE, order.tv_name.getVisibility());

        click("提交订单");
        // Submitting without an address only shows the toast; nextStarted returning null shows
        // that nothing was started.
        assertEquals("请设置收货地址", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        click("+ 添加收货地址");
        Intent proxyIntent = nextStarted();
        assertEquals(ProxyActivity.class.getName(), proxyIntent.getComponent().getClassName());
        // When followed, the proxy starts the address picker itself, so the picker intent comes
        // from the next started intent.
        ProxyActivity proxy = (ProxyActivity) follow(proxyIntent);
        Intent pickIntent = nextStarted();
        assertEquals(ReceiverAddressActivity.action_select, pickIntent.getIntExtra("action", -1));
        Activity picker = follow(pickIntent);
        waitFor("the address list", () -> shows("赵六"));
        click("赵六");
        assertTrue(picker.isFinishing());
        // The picker's result code and intent go to the proxy, which passes them on; the order
        // screen then shows the picked name.
        shadowOf(proxy).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idleFor(100);

        assertEquals("赵六", order.tv_name.getText().toString());
        assertEquals(View.VISIBLE, order.tv_name.getVisibility());
        assertEquals(View.GONE, order.add_receiver_addr.getVisibility());
        click("提交订单");
        // Submitting now carries the id of the picked address.
        assertEquals(addr, nextStarted().getLongExtra("addrId", 0));
    }

    /**
     * The count and the money are each shown in two views, and all four must match.
     */
    private static void assertTotals(PayOrderActivity order, String count, String money) {
        assertEquals(count, order.tv_total.getText().toString());
        assertEquals(count, order.tv_total_parant.getText().toString());
        assertEquals(money, order.tv_product_price.getText().toString());
        assertEquals(money, order.tv_product_price_parent.getText().toString());
    }
}

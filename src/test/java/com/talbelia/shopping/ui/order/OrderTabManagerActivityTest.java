/*
 * Signs in as a new user, creates orders through OrderTestSupport's API helpers, then opens
 * OrderTabManagerActivity on a chosen tab and watches each OrderTabFragment's adapter and
 * multi-state view. The first test checks that only visited tabs load, that pages hold ten orders
 * with the next page loaded on scroll, how a row renders, and that the paid tab is empty. The
 * others delete from the all tab and expect the waiting tab to follow; or they remove the order on
 * the server first, then expect an error message with the row kept. Each test signs in with its
 * own phone number, so their orders stay apart.
 */
package com.talbelia.shopping.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shopping.core.serviceApi.ServiceApiManager;
import com.shopping.serviceApi.BaseResponse;
import com.shopping.serviceApi.OrderDto;
import com.talbelia.fastdev.widget.multview.BaseMultiStateView;
import com.talbelia.shopping.OrderTabType;
import com.talbelia.shopping.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order lists: tabs, loading per tab, rows, paging, the empty view, deleting an order. */
public class OrderTabManagerActivityTest extends OrderTestSupport {

    @Test
    public void opensOnAskedTabLoadsItsOrdersAndPagesOn() throws Exception {
        signIn("13860000001", "secret1");
        long addr = addAddress("张三", true);
        // The first order, two earphones, is the oldest of eleven, so with ten per page it lands
        // alone on page two at position 10.
        OrderDto first = buyNow(EARPHONES, 2, addr);
        for (int i = 0; i < 10; i++) {
            buyNow(EARPHONES + 1, 1, addr);
        }

        OrderTabManagerActivity activity = open(OrderTabType.WAITPAY);
        assertTrue(shows("全部") && shows("已付款") && shows("待付款") && shows("已收货"));
        // WAITPAY opens at pager index 2, the third title, 待付款.
        assertEquals(2, activity.viewPager.getCurrentItem());

        OrderTabFragment waitPay = activity.waitPayOrderTabFragment;
        waitFor("the first page", () -> waitPay.recyclereView.getAdapter().getItemCount() == 10);
        assertEquals(BaseMultiStateView.STATE_CONTENT, waitPay.multiStateView.getViewState());
        // tabs not shown yet have not asked for anything
        assertEquals(0, activity.allOrderTabFragment.recyclereView.getAdapter().getItemCount());

        // Scrolling to the last loaded row asks for the next page, which adds the one remaining
        // order for 11 in all.
        waitPay.recyclereView.scrollToPosition(9);
        waitFor("the second page", () -> waitPay.recyclereView.getAdapter().getItemCount() == 11);
        waitPay.recyclereView.scrollToPosition(10);
        idleFor(100);
        View row = waitPay.recyclereView.findViewHolderForAdapterPosition(10).itemView;
        assertEquals("398.0元", text(row, R.id.tv_product_price));
        assertEquals("蓝牙耳机", text(row, R.id.tv_product_name));
        assertEquals("共2件", text(row, R.id.tv_number));
        assertEquals(first.getId(), text(row, R.id.tv_order_id));
        assertFalse(text(row, R.id.tv_make_order_time).isEmpty());
        assertEquals(R.drawable.icon_wait_pay, shadowOf(((ImageView) row.findViewById(R.id.iv_status)).getDrawable()).getCreatedFromResId());

        click("已付款");
        assertEquals(1, activity.viewPager.getCurrentItem());
        OrderTabFragment paid = activity.payedOrderTabFragment;
        // Nothing was paid, so the paid tab's first load ends in the empty view.
        waitFor("the empty view", () -> paid.multiStateView.getViewState() == BaseMultiStateView.STATE_EMPTY);
    }

    @Test
    public void deleteDropsTheOrderFromEveryTab() throws Exception {
        signIn("13860000002", "secret1");
        long addr = addAddress("李四", true);
        OrderDto kept = buyNow(EARPHONES, 1, addr);
        OrderDto gone = buyNow(EARPHONES + 1, 1, addr);

        OrderTabManagerActivity activity = open(OrderTabType.ALL);
        OrderTabFragment all = activity.allOrderTabFragment;
        waitFor("the orders", () -> all.recyclereView.getAdapter().getItemCount() == 2);
        click("待付款");
        OrderTabFragment waitPay = activity.waitPayOrderTabFragment;
        waitFor("the waiting orders", () -> waitPay.recyclereView.getAdapter().getItemCount() == 2);

        // Position 0 holds the newest order, the second one bought, so deleting it must leave the
        // first.
        View newest = all.recyclereView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(gone.getId(), text(newest, R.id.tv_order_id));
        newest.findViewById(R.id.iv_delete).performClick();
        waitFor("the row to go", () -> all.recyclereView.getAdapter().getItemCount() == 1);
        waitFor("the row to go from the other tab", () -> waitPay.recyclereView.getAdapter().getItemCount() == 1);
        // State -999 asks the server for orders in every state, showing the delete reached the
        // server and not just the lists.
        assertEquals(1, serverOrders(-999).size());
        assertEquals(kept.getId(), serverOrders(-999).get(0).getId());
    }

    @Test
    public void failedDeleteSaysWhyAndKeepsTheRow() throws Exception {
        signIn("13860000003", "secret1");
        OrderDto order = buyNow(EARPHONES, 1, addAddress("王五", true));
        OrderTabManagerActivity activity = open(OrderTabType.ALL);
        OrderTabFragment all = activity.allOrderTabFragment;
        waitFor("the order", () -> all.recyclereView.getAdapter().getItemCount() == 1);
        // Removing the order straight through the API leaves the list stale, so the tapped delete
        // meets a missing order and shows the server's 订单不存在 message.
        OrderTestSupport.<BaseResponse>request("the removal", cb -> ServiceApiManager.getInstance().deleteOrder(order.getId(), cb));

        all.recyclereView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        waitFor("the error", () -> shows("订单不存在"));
        assertEquals(1, all.recyclereView.getAdapter().getItemCount());
    }

    /**
     * Starts the screen from a plain host activity as its callers do, then hands the captured
     * intent to follow to get the started activity.
     */
    private static OrderTabManagerActivity open(int tab) throws Exception {
        OrderTabManagerActivity.startOrderTabManagerActivity(host(), tab);
        return (OrderTabManagerActivity) follow(nextStarted());
    }

    /**
     * Fails with an assertion when the row lacks the view, rather than with a NullPointerException
     * on getText.
     */
    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }
}

/*
 * Exercises the cart tab inside MainActivity. It covers a logged-out cart held locally by
 * UserManager, server rows added through ServiceApiManager before the tab opens, ticking and
 * totals, plus and minus, delete in edit mode, settling into PayOrderActivity, and reloads on
 * login, logout and adds from the product page. openCart starts a new MainActivity and stores it
 * in main, which cart, list, rows and row all read, so openCart must run before any of them. row
 * lays the list out so that holders exist, while rows only reads the adapter count.
 */
package com.talbelia.shopping.ui.shopcar;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.shopping.core.serviceApi.ServiceApiManager;
import com.shopping.core.user.UserManager;
import com.shopping.serviceApi.AddShopCarResult;
import com.shopping.serviceApi.BaseResponse;
import com.shopping.serviceApi.GoodsItemBean;
import com.shopping.serviceApi.ShopCarBean;
import com.shopping.serviceApi.ShopCarData;
import com.shopping.serviceApi.UserInfo;
import com.talbelia.apemancore.onactivityresult.ProxyActivity;
import com.talbelia.shopping.R;
import com.talbelia.shopping.ShopHarness;
import com.talbelia.shopping.ui.mainFrame.MainActivity;
import com.talbelia.shopping.ui.order.PayOrderActivity;
import com.talbelia.shopping.ui.productDetail.ShopDetailActivity;
import com.talbelia.shopping.ui.user.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The cart tab: logged out and logged in, counts, delete, settle, reloads and the tab badge. */
public class ShopCarFragmentTest extends ShopHarness {

    /**
     * Set by each openCart call; a later call replaces it, so the helpers then read the newer
     * activity.
     */
    private MainActivity main;

    @Test
    public void loggedOutShowsLoginBarAndTheLocalCart() {
        // A bean with only goods info and a count is added to UserManager's local cart while
        // logged out, and it shows as one row.
        ShopCarBean local = new ShopCarBean();
        GoodsItemBean goods = new GoodsItemBean();
        goods.setName("本地商品");
        goods.setSpec("红色");
        goods.setPrice(12.5);
        local.setItemBaseInfo(goods);
        local.setCount(2);
        UserManager.getDefault().addShopCar(local);

        openCart();
        assertTrue(loginBarShown());
        assertTrue(shows("本地商品"));
        assertEquals(1, rows());
    }

    @Test
    public void emptyCartGoShoppingSwitchesToHome() {
        openCart();
        // switchFragment(1) selects the cart tab, where the empty view offers "去逛逛", which moves
        // the pager to item 0.
        main.switchFragment(1);
        assertTrue(shows("购物车空荡荡"));
        click("去逛逛");
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void loginFromTheBarHidesItAndLoadsTheServerCart() throws Exception {
        // Signing in, adding a row and logging out leaves a row on the server that the logged-out
        // cart does not show.
        signIn("13840000001", "secret1");
        addToCart(1001, 1);
        UserManager.getDefault().logout();

        openCart();
        click("登录");
        Intent proxyIntent = nextStarted();
        assertEquals(ProxyActivity.class.getName(), proxyIntent.getComponent().getClassName());
        ProxyActivity proxy = (ProxyActivity) follow(proxyIntent);
        LoginActivity login = (LoginActivity) follow(nextStarted());
        ((EditText) login.findViewById(R.id.et_account)).setText("13840000001");
        ((EditText) login.findViewById(R.id.et_passwd)).setText("secret1");
        login.findViewById(R.id.bt_login).performClick();
        waitFor("the login", login::isFinishing);
        // The login result goes back through the proxy; the cart then hides the login bar and
        // loads the server row.
        returnResult(proxy, login);

        waitFor("the server cart", () -> shows("蓝牙耳机"));
        assertFalse(loginBarShown());
        assertEquals(1, rows());
    }

    @Test
    public void serverRowsAndTickingUpdateTheTotal() {
        signIn("13840000002", "secret1");
        // Goods 1001 × 1 at 199.00 and goods 1003 × 2 at 59.90; row 0 holds count 2, so the goods
        // added later comes first.
        addToCart(1001, 1);
        addToCart(1003, 2);
        openCart();
        waitFor("the rows", () -> rows() == 2);
        assertTrue(shows("保温杯"));
        assertTrue(shows("500ml / 银色"));
        assertTrue(shows("59.90"));
        assertTrue(shows("199.00"));
        assertEquals("2", text(row(0), R.id.tv_count));

        // Ticking row 0 counts its 2 items: 2 × 59.90 = 119.80.
        row(0).findViewById(R.id.ck_select).performClick();
        idleFor(100);
        assertTrue(shows("结算(2件)"));
        assertEquals("119.80", text(cart().getView(), R.id.tv_total));

        // Select all gives 3 items and 119.80 + 199.00 = 318.80; a second tap unticks everything
        // at once, back to 0 items and 0.00.
        click("全选");
        idleFor(100);
        assertTrue(shows("结算(3件)"));
        assertEquals("318.80", text(cart().getView(), R.id.tv_total));
        click("全选");
        assertTrue(shows("结算(0件)"));
        assertEquals("0.00", text(cart().getView(), R.id.tv_total));
    }

    @Test
    public void plusAndMinusChangeTheCountOnTheServer() {
        signIn("13840000003", "secret1");
        addToCart(1002, 1);
        openCart();
        waitFor("the row", () -> rows() == 1);

        row(0).findViewById(R.id.iv_add).performClick();
        waitFor("the result", () -> shows("\u2714"));
        assertEquals("2", text(row(0), R.id.tv_count));
        assertEquals("149.50", text(row(0), R.id.tv_product_price));
        // The 2 s pause lets the previous mark go before the next tap, so the following wait sees
        // the new one.
        idleFor(2000);
        row(0).findViewById(R.id.iv_add).performClick();
        waitFor("the result", () -> shows("\u2714"));
        idleFor(2000);
        row(0).findViewById(R.id.iv_reduce).performClick();
        waitFor("the result", () -> shows("\u2714"));
        // The count went 1 → 2 → 3 → 2.
        assertEquals("2", text(row(0), R.id.tv_count));

        // A fresh cart reads count 2 back from the server.
        openCart();
        waitFor("the reloaded row", () -> rows() == 1);
        assertEquals("2", text(row(0), R.id.tv_count));
    }

    @Test
    public void countBelowOneShowsTheServerError() {
        signIn("13840000004", "secret1");
        addToCart(1002, 1);
        openCart();
        waitFor("the row", () -> rows() == 1);
        // Minus at count 1 is still sent, and the server's "数量不正确" reply is shown.
        row(0).findViewById(R.id.iv_reduce).performClick();
        waitFor("the error", () -> shows("数量不正确"));
    }

    @Test
    public void editModeDeleteRemovesRowsUntilTheCartIsEmpty() {
        signIn("13840000005", "secret1");
        addToCart(1001, 1);
        addToCart(1004, 1);
        openCart();
        waitFor("the rows", () -> rows() == 2);
        // Delete icons stay hidden until "编辑" switches the list into edit mode.
        assertFalse(row(0).findViewById(R.id.iv_delete).isShown());

        click("编辑");
        assertTrue(shows("取消编辑"));
        idleFor(100);
        assertTrue(row(0).findViewById(R.id.iv_delete).isShown());
        row(0).findViewById(R.id.iv_delete).performClick();
        waitFor("the delete", () -> rows() == 1);
        // Row 0 was the goods added last, so its name is gone after the delete.
        assertFalse(shows("双肩背包"));
        idleFor(2000);
        row(0).findViewById(R.id.iv_delete).performClick();
        // Deleting the last row shows the empty view, and a fresh cart confirms that the server
        // cart is empty.
        waitFor("the empty cart", () -> shows("购物车空荡荡"));

        openCart();
        waitFor("the reloaded empty cart", () -> shows("购物车空荡荡"));
    }

    @Test
    public void aRowTappedBeforeTheListIsRedrawnDeletesNoOtherRow() {
        signIn("13840000010", "secret1");
        addToCart(1001, 1);
        addToCart(1004, 1);
        addToCart(1005, 1);
        openCart();
        waitFor("the rows", () -> rows() == 3);
        click("编辑");
        idleFor(100);
        // The views for rows 0 and 1 are kept and row 2's name is saved before anything is
        // deleted.
        View first = row(0), second = row(1);
        String third = text(row(2), R.id.tv_product_name);
        list().setLayoutFrozen(true); // the rows are not rebound before the next tap
        first.findViewById(R.id.iv_delete).performClick();
        waitFor("the delete", () -> rows() == 2);
        // This view was bound to position 1 before the first delete moved the rows up; tapping it
        // must not delete the goods remembered as the third row.
        second.findViewById(R.id.iv_delete).performClick();
        // A wrong delete gives no sign to wait for, so the wait simply runs out after 1.5 s.
        long end = System.currentTimeMillis() + 1500;
        waitFor("a possible delete", () -> System.currentTimeMillis() > end);
        ShopCarData cart = request("the cart", cb -> ServiceApiManager.getInstance().getShopCarData(1, cb));
        // The goods from the third row is still in the server cart.
        assertTrue(cart.getData().stream().anyMatch(row -> third.equals(row.getItemBaseInfo().getName())));
    }

    @Test
    public void settleOpensTheOrderWithTheTickedRowsOnly() {
        signIn("13840000006", "secret1");
        addToCart(1001, 1);
        addToCart(1005, 1);
        openCart();
        waitFor("the rows", () -> rows() == 2);

        // With nothing ticked, settling shows a toast and starts nothing.
        click("结算(0件)");
        assertEquals("请先选择你需要购买的商品", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // Row 1 is the goods added first (1001); only that ticked row goes to the order under
        // "data".
        row(1).findViewById(R.id.ck_select).performClick();
        idleFor(100);
        click("结算(1件)");
        Intent order = nextStarted();
        assertEquals(PayOrderActivity.class.getName(), order.getComponent().getClassName());
        List<?> ticked = (List<?>) order.getSerializableExtra("data");
        assertEquals(1, ticked.size());
        assertEquals("蓝牙耳机", ((ShopCarBean) ticked.get(0)).getItemBaseInfo().getName());
    }

    @Test
    public void goodsAddedOnTheProductScreenReloadTheCart() throws Exception {
        signIn("13840000007", "secret1");
        openCart();
        waitFor("the empty cart", () -> shows("购物车空荡荡"));

        Intent detail = new Intent(app(), ShopDetailActivity.class).putExtra("productID", 1006L);
        // The add on the product page alone makes the open cart reload to one row, without another
        // openCart.
        start(ShopDetailActivity.class, detail);
        waitFor("the goods", () -> shows("白色 / 三档"));
        click("加入购物车");
        click("确定");
        waitFor("the reloaded cart", () -> rows() == 1);
        assertEquals("台灯", text(row(0), R.id.tv_product_name));
    }

    @Test
    public void logoutShowsTheLoginBarAndTheEmptyCartAndLoginListsTheRowsOnce() {
        signIn("13840000008", "secret1");
        addToCart(1001, 1);
        openCart();
        waitFor("the row", () -> rows() == 1);
        assertFalse(loginBarShown());
        // A count of 2 shows the badge on the cart tab.
        main.updateShopCarSize(2);
        assertTrue(main.getShopCarTabView().findViewById(R.id.tv_badge).isShown());

        // Logout shows the login bar, empties the list and hides the badge.
        UserManager.getDefault().logout();
        idleFor(100);
        assertTrue(loginBarShown());
        assertTrue(shows("购物车空荡荡"));
        assertFalse(main.getShopCarTabView().findViewById(R.id.tv_badge).isShown());

        // Logging in through the API, not the screen, still reloads the cart, and the row must be
        // listed exactly once.
        ShopHarness.<UserInfo>request("the login", cb -> ServiceApiManager.getInstance().login("13840000008", "secret1", null, cb));
        waitFor("the cart after logging in again", () -> shows("蓝牙耳机"));
        assertEquals(1, rows());
    }

    @Test
    public void nicknameChangeDoesNotReloadTheCart() {
        signIn("13840000009", "secret1");
        addToCart(1001, 1);
        openCart();
        waitFor("the row", () -> rows() == 1);
        row(0).findViewById(R.id.ck_select).performClick();
        assertTrue(shows("结算(1件)"));

        // Changing the nickname must not reload the cart: after a fixed 1.5 s the row count and
        // the ticked "结算(1件)" text are unchanged.
        ShopHarness.<BaseResponse>request("the nickname", cb -> ServiceApiManager.getInstance().modifyUserNick("新昵称", cb));
        long end = System.currentTimeMillis() + 1500;
        waitFor("a possible reload", () -> System.currentTimeMillis() > end);
        assertEquals(1, rows());
        assertTrue(shows("结算(1件)"));
    }

    // ------------------------------------------------------------------ helpers

    private void openCart() {
        // Every intent MainActivity started is drained, so later nextStarted calls see only what
        // the test's own taps start.
        main = start(MainActivity.class);
        idleFor(100);
        while (nextStarted() != null) {
            // the permission request MainActivity makes on start
        }
    }

    private boolean loginBarShown() {
        // fl_root is the login bar; it is visible only while logged out.
        return cart().getView().findViewById(R.id.fl_root).getVisibility() == View.VISIBLE;
    }

    private ShopCarFragment cart() {
        // Looks for the cart among the fragments added to MainActivity and fails the test if there
        // is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopCarFragment) {
                return (ShopCarFragment) f;
            }
        }
        throw new AssertionError("no cart fragment");
    }

    private RecyclerView list() {
        return cart().getView().findViewById(R.id.rv);
    }

    private int rows() {
        return list().getAdapter().getItemCount();
    }

    private View row(int position) {
        // Measures and lays out at 1080×1920 so that the holder for the position exists before the
        // lookup.
        list().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list().layout(0, 0, 1080, 1920);
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Adds the goods to the signed-in user's server cart through the API, without any screen.
     */
    private static void addToCart(long goodsId, int count) {
        ShopHarness.<AddShopCarResult>request("the goods in the cart", cb -> ServiceApiManager.getInstance().addShopCarData(goodsId, count, cb));
    }
}

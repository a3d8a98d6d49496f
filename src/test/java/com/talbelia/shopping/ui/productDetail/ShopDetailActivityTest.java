/*
 * Opens the product page for a product id with open, which waits until either a price is bound or
 * the server's "商品不存在" text appears. The tests then check the bound fields, the header driven by
 * scrolling, back, add to cart and buy now. Logged-out paths go through ProxyActivity to
 * LoginActivity, and the test hands the login result back to the proxy itself. Tests that need an
 * account sign in first; the rest run logged out.
 */
package com.talbelia.shopping.ui.productDetail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shopping.core.user.UserManager;
import com.shopping.serviceApi.ShopCarBean;
import com.talbelia.apemancore.onactivityresult.ProxyActivity;
import com.talbelia.rxhttp.rx.RxBus;
import com.talbelia.shopping.R;
import com.talbelia.shopping.ShopHarness;
import com.talbelia.shopping.ui.order.PayOrderActivity;
import com.talbelia.shopping.ui.user.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product page: what item/front/info shows, add to cart and buy now, logged in or out. */
public class ShopDetailActivityTest extends ShopHarness {

    /**
     * Either outcome ends the wait, so one helper serves both a known and an unknown id; tv_price
     * stays empty until the product is bound.
     */
    private static ShopDetailActivity open(long productID) {
        ShopDetailActivity detail = start(ShopDetailActivity.class,
                new Intent(app(), ShopDetailActivity.class).putExtra("productID", productID));
        waitFor("the product", () -> !text(detail, R.id.tv_price).isEmpty() || findText("商品不存在") != null);
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The generic return of findViewById gives back the ImageView without a cast.
     */
    private static ImageView image(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void showsTheProductAndBackCloses() throws Exception {
        ShopDetailActivity detail = open(1001);
        // The same price is bound to both the top and the bottom price views.
        assertEquals("199.0", text(detail, R.id.tv_price));
        assertEquals("199.0", text(detail, R.id.tv_bottom_price));
        assertEquals("无线蓝牙耳机，续航二十小时", text(detail, R.id.tv_goods_desc));
        assertEquals("白色 / 标准版", text(detail, R.id.tv_rule));
        assertEquals("宝贝评价（2条评论）", text(detail, R.id.tv_comment_title));
        // The banner index starts at 1 of 3 pictures.
        assertEquals("1", text(detail, R.id.tv_cur_index));
        assertEquals("3", text(detail, R.id.tv_all_banner));
        // Four detail pictures load, and the fifth slot stays without a drawable.
        waitFor("the four detail pictures", () -> image(detail, R.id.iv_04).getDrawable() != null);
        assertNull(image(detail, R.id.iv_05).getDrawable());

        // The placeholder pictures leave too little to scroll, so the view reports a scroll itself.
        View header = detail.findViewById(R.id.nav_header);
        // onScrollChanged is protected, so reflection is used to call it on the scroll view with a
        // 1-pixel move down from 0.
        Method scrolled = NestedScrollView.class.getDeclaredMethod("onScrollChanged", int.class, int.class, int.class, int.class);
        scrolled.setAccessible(true);
        // The page gets window focus before the scroll is reported, the same order a real window
        // goes through.
        detail.onWindowFocusChanged(true);
        scrolled.invoke(detail.findViewById(R.id.cd_sv), 0, 1, 0, 0);
        assertEquals(View.VISIBLE, header.getVisibility());
        // After a 1-pixel scroll the header is visible with background alpha 50, within 1.
        assertEquals(50, header.getBackground().getAlpha(), 1.0);

        detail.findViewById(R.id.iv_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void unknownProductShowsTheServerError() {
        open(999);
        assertTrue(shows("商品不存在"));
    }

    @Test
    public void addToCartLoggedInSendsTheSpecAndTellsTheCart() {
        signIn("13830000001", "secret1");
        AtomicInteger told = new AtomicInteger();
        // The subscription is made before the page opens so that the event from the add is caught;
        // one add must send exactly one event.
        RxBus.getDefault().toObservable(AddCartSucceccRxbus.class).subscribe(event -> told.incrementAndGet());
        open(1003);
        click("加入购物车");
        // The spec dialog lists the product's spec, and the choice is confirmed with "确定".
        assertTrue(shows("500ml / 银色"));
        click("500ml / 银色");
        click("确定");
        waitFor("the added tip", () -> shows("添加成功！"));
        assertEquals(1, told.get());
    }

    @Test
    public void loggedOutAddToCartLogsInFirstThenGoesOn() throws Exception {
        // Signing in and then out leaves the app logged out while the account exists for the login
        // below.
        signIn("13830000002", "secret2");
        UserManager.getDefault().logout();
        ShopDetailActivity detail = open(1002);

        click("加入购物车");
        assertEquals("请先登录后购买", ShadowToast.getTextOfLatestToast());
        Intent proxyIntent = nextStarted();
        assertEquals(ProxyActivity.class.getName(), proxyIntent.getComponent().getClassName());
        Activity proxy = follow(proxyIntent);
        // The proxy starts LoginActivity for a result instead of the product page doing so itself.
        ShadowActivity.IntentForResult forLogin = shadowOf(proxy).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), forLogin.intent.getComponent().getClassName());

        Activity login = follow(forLogin.intent);
        ((TextView) login.findViewById(R.id.et_account)).setText("13830000002");
        ((TextView) login.findViewById(R.id.et_passwd)).setText("secret2");
        click("登录");
        waitFor("the login", login::isFinishing);
        // Only the result code goes back, because the login returns no data.
        shadowOf(proxy).receiveResult(forLogin.intent, shadowOf(login).getResultCode(), null);
        idleFor(100);
        // After the login result the add resumes and the spec dialog for product 1002 shows.
        assertTrue(shows("黑色 / 标准版"));
        // The proxy finishes while the product page stays open.
        assertTrue(proxy.isFinishing());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void loggedOutBuyNowAsksForLogin() {
        open(1002);
        click("立即购买");
        // Buy now uses its own toast text, which differs from the one for add to cart.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(ProxyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void buyNowLoggedInOpensTheOrderWithThatOneGoods() {
        signIn("13830000003", "secret3");
        open(1004);
        click("立即购买");
        Intent order = nextStarted();
        assertEquals(PayOrderActivity.class.getName(), order.getComponent().getClassName());
        // Buy now passes singlePay as true and a serialized list holding one ShopCarBean for
        // product 1004 with count 1.
        assertTrue(order.getBooleanExtra("singlePay", false));
        List<ShopCarBean> goods = (List<ShopCarBean>) order.getSerializableExtra("data");
        assertEquals(1, goods.size());
        assertEquals(1004L, (long) goods.get(0).getItemBaseInfo().getId());
        assertEquals(1, goods.get(0).getCount());
        assertNotNull(goods.get(0).getItemBaseInfo().getName());
    }
}

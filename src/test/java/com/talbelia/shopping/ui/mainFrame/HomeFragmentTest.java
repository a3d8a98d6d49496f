/*
 * Starts MainActivity against the shop server and inspects the home tab's list and multi-state
 * view. The list has six rows with a banner and named sections, and taps on a banner image, a
 * daily card and a featured card each open ShopDetailActivity with a product id. The other two
 * tests point RetrofitManager elsewhere to reach the empty and error views. One target is a fresh
 * ShopServer whose goods file is an empty JSON array; the other is a port with no listener. The
 * @After hook restores the base URL for the tests that follow.
 */
package com.talbelia.shopping.ui.mainFrame;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.shopping.core.retrofit.RetrofitManager;
import com.talbelia.fastdev.widget.multview.BaseMultiStateView;
import com.talbelia.shopping.R;
import com.talbelia.shopping.ShopHarness;
import com.talbelia.shopping.ui.productDetail.ShopDetailActivity;
import com.lihang.ShadowLayout;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Home tab: the rows of item/front/infos, the taps that open a product, the empty and error views. */
public class HomeFragmentTest extends ShopHarness {

    /**
     * Runs after every test, including the two that change the URL, so a failure midway does not
     * leave the next test pointed at a dead port.
     */
    @After
    public void backToTheShopServer() {
        RetrofitManager.getInstance().init(app().getString(R.string.base_url));
    }

    /**
     * Finds the home tab among the activity's fragments by type, and fails the test if none is
     * present.
     */
    private static HomeFragment home(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    /**
     * Takes the next started intent, requires it to open ShopDetailActivity and returns its
     * productID extra, or 0 when the extra is missing.
     */
    private static long openedProduct() {
        Intent intent = nextStarted();
        assertEquals(ShopDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getLongExtra("productID", 0);
    }

    @Test
    public void listsTheSectionsAndOpensTheTappedProduct() {
        MainActivity main = start(MainActivity.class);
        HomeFragment home = home(main);
        waitFor("the home rows", () -> shows("每日发现"));
        assertEquals(BaseMultiStateView.STATE_CONTENT, home.multiStateView.getViewState());
        assertEquals(6, home.recyclereView.getAdapter().getItemCount());
        assertTrue(shows("优惠享不停"));
        assertTrue(main.findViewById(R.id.banner).isShown());
        main.findViewById(R.id.iv_holder).performClick();
        assertEquals(1001, openedProduct());

        RecyclerView list = home.recyclereView;
        // Bringing row 3 into layout creates the daily cards; findViewById(R.id.image) then
        // returns the first view with that id in the tree.
        list.scrollToPosition(3);
        waitFor("the daily cards", () -> shows("运动手环"));
        main.findViewById(R.id.image).performClick();
        assertEquals(1002, openedProduct());

        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(4, 0);
        waitFor("the featured rows", () -> shows("精选推荐") && shows("高选品质") && shows("蓝牙耳机"));
        View card = main.findViewById(R.id.root);
        assertTrue(card instanceof ShadowLayout);
        card.performClick();
        assertEquals(1001, openedProduct());
    }

    @Test
    public void showsTheEmptyViewWithNoGoods() throws Exception {
        // Writes "[]" to a temp file and passes its path in the shopserver.goods property, set
        // before the server is built so that this server can hold no goods.
        File none = File.createTempFile("goods", ".json");
        Files.write(none.toPath(), "[]".getBytes());
        System.setProperty("shopserver.goods", none.getPath());
        int port = freePort();
        ShopServer empty = new ShopServer(port).start();
        // The finally block stops the server and clears the property even when the wait fails, so
        // later tests see the default goods.
        try {
            RetrofitManager.getInstance().init("http://localhost:" + port + "/");
            HomeFragment home = home(start(MainActivity.class));
            waitFor("the empty view", () -> home.multiStateView.getViewState() == BaseMultiStateView.STATE_EMPTY);
            assertEquals(0, home.recyclereView.getAdapter().getItemCount());
        } finally {
            empty.stop();
            System.clearProperty("shopserver.goods");
        }
    }

    @Test
    public void showsTheErrorViewWithTheServerDown() throws Exception {
        // The port freePort just released has no listener, so the home request fails and the error
        // view shows.
        RetrofitManager.getInstance().init("http://localhost:" + freePort() + "/");
        HomeFragment home = home(start(MainActivity.class));
        waitFor("the error view", () -> home.multiStateView.getViewState() == BaseMultiStateView.STATE_ERROR);
    }

    /**
     * Binding port 0 lets the OS choose any free port; the try-with-resources closes the socket on
     * return, leaving the port unbound.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}

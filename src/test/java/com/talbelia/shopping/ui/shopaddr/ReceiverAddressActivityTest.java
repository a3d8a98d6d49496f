/*
 * Tests the address list screen in view and select modes, along with the add and edit form it
 * opens. saveAddress writes addresses straight to the server before the list opens. open(action)
 * starts the list, and row lays the RecyclerView out at a fixed size so that view holders exist
 * before a lookup. Adding and editing go from the list to ProxyActivity to AddShopAddressActivity.
 * Once the form finishes, returnResult hands its result back through the proxy; each test checks
 * the list straight away and again in a freshly opened list, which reads what the server stored.
 */
package com.talbelia.shopping.ui.shopaddr;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.shopping.core.serviceApi.ServiceApiManager;
import com.shopping.serviceApi.AddAddressData;
import com.shopping.serviceApi.ReceiveAddressBody;
import com.talbelia.apemancore.onactivityresult.ProxyActivity;
import com.talbelia.fastdev.widget.multview.BaseMultiStateView;
import com.talbelia.shopping.R;
import com.talbelia.shopping.ShopHarness;

import org.junit.Test;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Delivery addresses: the list, picking one for an order, adding, editing, the default. */
public class ReceiverAddressActivityTest extends ShopHarness {

    @Test
    public void listShowsTheAddressesAndViewModeIgnoresTaps() {
        signIn("13840000101", "secret1");
        // The first address is saved as the default and the second is not; the rows keep the order
        // in which they were saved.
        saveAddress("李四", "13840001111", "上海市浦东新区", "世纪大道1号", true);
        saveAddress("王五", "13840002222", "北京市海淀区", "中关村2号", false);

        ReceiverAddressActivity list = open(ReceiverAddressActivity.action_view);
        waitFor("the addresses", () -> shows("王五"));
        assertTrue(shows("李四") && shows("13840001111") && shows("上海市浦东新区") && shows("世纪大道1号"));
        // Only the default row's switcher shows the switch_on drawable.
        assertTrue(switchedOn(row(list, 0).findViewById(R.id.switcher)));
        assertFalse(switchedOn(row(list, 1).findViewById(R.id.switcher)));

        // In view mode, tapping a row does not finish the screen.
        row(list, 0).performClick();
        assertFalse(list.isFinishing());
    }

    @Test
    public void noAddressShowsTheEmptyView() {
        signIn("13840000102", "secret1");
        ReceiverAddressActivity list = open(ReceiverAddressActivity.action_view);
        BaseMultiStateView state = list.findViewById(R.id.multiStateView);
        // A list with no addresses switches the multi-state view to STATE_EMPTY.
        waitFor("the empty view", () -> state.getViewState() == BaseMultiStateView.STATE_EMPTY);
    }

    @Test
    public void selectModeReturnsTheTappedAddress() {
        signIn("13840000103", "secret1");
        saveAddress("李四", "13840001111", "上海市浦东新区", "世纪大道1号", false);
        saveAddress("王五", "13840002222", "北京市海淀区", "中关村2号", false);

        ReceiverAddressActivity list = open(ReceiverAddressActivity.action_select);
        waitFor("the addresses", () -> shows("王五"));
        // In select mode, tapping row 1 finishes the screen with RESULT_OK and puts the tapped
        // address, serialized, under "receiveAddressBody".
        row(list, 1).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        ReceiveAddressBody picked = (ReceiveAddressBody) shadowOf(list).getResultIntent().getSerializableExtra("receiveAddressBody");
        assertEquals("王五", picked.getReceiverName());
    }

    @Test
    public void addFillsTheFormSavesAndListsTheNewAddress() throws Exception {
        signIn("13840000104", "secret1");
        ReceiverAddressActivity list = open(ReceiverAddressActivity.action_view);
        waitFor("the empty list", () -> ((BaseMultiStateView) list.findViewById(R.id.multiStateView)).getViewState() == BaseMultiStateView.STATE_EMPTY);

        // The add button opens ProxyActivity, and following it yields the form as the next started
        // activity.
        click("新增收货地址");
        Intent proxyIntent = nextStarted();
        assertEquals(ProxyActivity.class.getName(), proxyIntent.getComponent().getClassName());
        Activity proxy = follow(proxyIntent);
        AddShopAddressActivity form = (AddShopAddressActivity) follow(nextStarted());
        View save = form.findViewById(R.id.bt_save);

        // Each call taps a form row, fills the input dialog named by the second argument and
        // confirms; the value then shows as the row's right text.
        type("收货人", "编辑收货人", "赵六");
        assertEquals("赵六", ((SuperTextView) form.findViewById(R.id.st_receiver)).getRightString());
        type("联系电话", "编辑联系电话", "13840003333");
        type("所在地区", "编辑地区", "广州市天河区");
        // With only the detail address still blank, save stays disabled; filling that field
        // enables it.
        assertFalse(save.isEnabled());
        type("详细地址", "编辑详细地址", "体育西路3号");
        assertTrue(shows("体育西路3号"));
        assertTrue(save.isEnabled());

        click("保存");
        waitFor("the new address", form::isFinishing);
        // The form returns the saved address, now with an id above zero, where saveAddress sends
        // 0.
        ReceiveAddressBody added = (ReceiveAddressBody) shadowOf(form).getResultIntent().getSerializableExtra("receiveAddressBody");
        assertTrue(added.getId() > 0);
        returnResult(proxy, form);
        // After the result the list leaves the empty state and shows the new address in row 0
        // without waiting.
        assertEquals(BaseMultiStateView.STATE_CONTENT, ((BaseMultiStateView) list.findViewById(R.id.multiStateView)).getViewState());
        assertEquals("赵六", text(row(list, 0), R.id.tv_receiver));

        // A fresh list reads the address back from the server.
        open(ReceiverAddressActivity.action_view);
        waitFor("the stored address", () -> shows("体育西路3号"));
    }

    @Test
    public void editOpensTheFilledFormAndListsTheChange() throws Exception {
        signIn("13840000105", "secret1");
        saveAddress("李四", "13840001111", "上海市浦东新区", "世纪大道1号", false);
        ReceiverAddressActivity list = open(ReceiverAddressActivity.action_view);
        waitFor("the address", () -> shows("李四"));

        // The edit link on a row opens the proxy and then the form, already filled from that
        // address.
        row(list, 0).findViewById(R.id.tv_edit).performClick();
        Activity proxy = follow(nextStarted());
        AddShopAddressActivity form = (AddShopAddressActivity) follow(nextStarted());
        assertEquals("世纪大道1号", ((SuperTextView) form.findViewById(R.id.st_detail_address)).getRightString());
        // Save is enabled at once because every field is filled.
        assertTrue(form.findViewById(R.id.bt_save).isEnabled());

        type("联系电话", "编辑联系电话", "13840009999");
        click("保存");
        waitFor("the edit", form::isFinishing);
        returnResult(proxy, form);
        // Row 0 shows the new phone number right after the result comes back.
        assertEquals("13840009999", text(row(list, 0), R.id.tv_phone));

        open(ReceiverAddressActivity.action_view);
        waitFor("the stored change", () -> shows("13840009999"));
    }

    @Test
    public void switchingDefaultOnSetsItOnTheServerAndInTheList() throws Exception {
        signIn("13840000106", "secret1");
        saveAddress("李四", "13840001111", "上海市浦东新区", "世纪大道1号", true);
        saveAddress("王五", "13840002222", "北京市海淀区", "中关村2号", false);
        ReceiverAddressActivity list = open(ReceiverAddressActivity.action_view);
        waitFor("the addresses", () -> shows("王五"));

        // The second address, which is not the default, is the one edited.
        row(list, 1).findViewById(R.id.tv_edit).performClick();
        Activity proxy = follow(nextStarted());
        AddShopAddressActivity form = (AddShopAddressActivity) follow(nextStarted());
        // The switch sets the default on the server as soon as it is tapped, before save, and the
        // "成功" text confirms it.
        form.findViewById(R.id.switch_btn).performClick();
        waitFor("the default", () -> shows("成功"));
        assertTrue(switchedOn(form.findViewById(R.id.switch_btn)));
        click("保存");
        waitFor("the edit", form::isFinishing);
        returnResult(proxy, form);
        // In the list the old default loses its switch and the edited row gains it, so only one of
        // the two is on.
        assertFalse(switchedOn(row(list, 0).findViewById(R.id.switcher)));
        assertTrue(switchedOn(row(list, 1).findViewById(R.id.switcher)));

        ReceiverAddressActivity reopened = open(ReceiverAddressActivity.action_view);
        // The wait depends on the reopened list's own row count instead of text that the earlier
        // list also shows.
        waitFor("the addresses", () -> rows(reopened) == 2);
        assertFalse(switchedOn(row(reopened, 0).findViewById(R.id.switcher)));
        assertTrue(switchedOn(row(reopened, 1).findViewById(R.id.switcher)));
    }

    // ------------------------------------------------------------------ helpers

    private static ReceiverAddressActivity open(int action) {
        // getActionIntent builds the list intent for either action_view or action_select.
        return start(ReceiverAddressActivity.class, ReceiverAddressActivity.getActionIntent(app(), action));
    }

    /** Taps a form row, types into the input dialog it opens and confirms. */
    private static void type(String row, String dialogTitle, String value) {
        click(row);
        // The dialog is found through its title, and the value goes into the R.id.edit field
        // inside the same view tree; the assertion message names the dialog if the row opened
        // none.
        TextView title = findText(dialogTitle);
        assertNotNull("no dialog " + dialogTitle, title);
        ((EditText) title.getRootView().findViewById(R.id.edit)).setText(value);
        click("确定");
    }

    private static int rows(Activity list) {
        // Reads the adapter count, which needs no layout.
        return ((RecyclerView) list.findViewById(R.id.rv)).getAdapter().getItemCount();
    }

    /**
     * findViewHolderForAdapterPosition returns null for positions that are not laid out, so the
     * list is measured and laid out at 1080×1920 first; a position that doesn't fit would throw on
     * itemView.
     */
    private static View row(Activity list, int position) {
        RecyclerView rv = list.findViewById(R.id.rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Drawables loaded from the same resource share one ConstantState, so equality means the view
     * is showing switch_on.
     */
    private static boolean switchedOn(View view) {
        return ((ImageView) view).getDrawable().getConstantState().equals(
                ContextCompat.getDrawable(app(), R.drawable.switch_on).getConstantState());
    }

    /**
     * Built with id 0 and empty labels, then sent straight to ServiceApiManager without opening
     * any screen.
     */
    private static void saveAddress(String receiver, String phone, String area, String detail, boolean isDefault) {
        ReceiveAddressBody body = new ReceiveAddressBody();
        body.setId(0L);
        body.setReceiverName(receiver);
        body.setMobilePhone(phone);
        body.setArea(area);
        body.setDetailAddr(detail);
        body.setLabels("");
        body.setDefault(isDefault);
        ShopHarness.<AddAddressData>request("the saved address", cb -> ServiceApiManager.getInstance().addReceiverAddress(body, cb));
    }
}

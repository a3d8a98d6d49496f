/*
 * Shows the user's receiving addresses in a list and lets them add and edit addresses, or pick one
 * when the screen is opened in select mode. render fetches the list once and feeds it into the
 * inherited items list and adapter. It also switches the multi-state view between loading,
 * content, empty and error. Adding and editing go through Proxy, which launches the address editor
 * and hands its result to a callback that patches items and keeps at most one entry flagged as
 * default. The action mode is read from the launching intent in initView and is checked only when
 * an item is tapped.
 */
package com.talbelia.shopping.ui.shopaddr;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.talbelia.apemancore.net.callback.HttpRequestCallback;
import com.talbelia.apemancore.onactivityresult.Proxy;
import com.talbelia.apemancore.widget.TitleBarView;
import com.talbelia.fastdev.ContextHolder;
import com.talbelia.fastdev.utils.BarModeColorUtils;
import com.talbelia.fastdev.widget.multview.BaseMultiStateView;
import com.talbelia.fastdev.widget.multview.MultViewEventsListener;
import com.talbelia.fastdev.widget.refresh.BaseSwipeRefreshLayout;
import com.talbelia.fastdev.widget.rv.BaseRecyclereView;
import com.talbelia.shopping.R;
import com.talbelia.shopping.debug.SpacesItemDecoration;
import com.talbelia.shopping.ui.viewBinder.ShopAddressViewBinder;
import com.shopping.core.base.BaseCoreRlfdActivity;
import com.shopping.core.serviceApi.ServiceApiManager;
import com.shopping.serviceApi.ReceiveAddressBody;

import java.util.List;

/**
 *
 * desc ：收货地址
 */

public class ReceiverAddressActivity
        extends BaseCoreRlfdActivity<ShopAddrPresenter,
        ShopAddrContract.View,
        BaseRecyclereView,
        BaseSwipeRefreshLayout,
        BaseMultiStateView> implements
        ShopAddrContract.View, TitleBarView.TitleBarEventsListenter, ShopAddressViewBinder.ItemEventCallback {
    /**
     * Mode values carried in the "action" extra: in view mode item taps are ignored, and in select
     * mode the tapped address is returned to the caller.
     */
    public static final int action_view = 0;
    public static final int action_select = 1;
    /**
     * Starts in view mode and is overwritten from the intent at the end of initView.
     */
    int action_code = action_view;

    /**
     * Starts the screen with plain startActivity, so nothing comes back to the caller;
     * getActionIntent is the entry point for receiving a picked address.
     */
    public static void startReceiverAddressActivity(Context context, int action) {
        Intent intent = new Intent(context, ReceiverAddressActivity.class);
        intent.putExtra("action", action);
        context.startActivity(intent);
    }

    /**
     * Builds the same intent as startReceiverAddressActivity without launching it, so a caller can
     * start it for a result and receive the address that select returns.
     */
    public static Intent getActionIntent(Context context, int action) {
        Intent intent = new Intent(context, ReceiverAddressActivity.class);
        intent.putExtra("action", action);
        return intent;
    }

    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    @BindView(R.id.multiStateView)
    BaseMultiStateView multiStateView;
    @BindView(R.id.swipe_refresh_layout)
    BaseSwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.rv)
    BaseRecyclereView recyclereView;

    @Override
    protected void beforeSetContent() {
        super.beforeSetContent();
        // The decor flags are applied only on KitKat and later; older devices get only
        // setTransparentForWindow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            //Lay the content out behind the status bar.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(uiOptions);
        }
        // Runs on every API level, after the decor flags and before the layout is set.
        setTransparentForWindow(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_shop_addr;
    }

    @Override
    protected BaseRecyclereView registerRecyclerView() {
        return recyclereView;
    }

    @Override
    protected RecyclerView.LayoutManager registerLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected BaseSwipeRefreshLayout registerSwipeRefreshLayout() {
        return swipe_refresh_layout;
    }

    @Override
    protected BaseMultiStateView registerMultiStateView() {
        return multiStateView;
    }

    @Override
    protected void renderTheme() {
        // Chooses dark or light status bar text from the theme flag, because the content is drawn
        // behind the status bar.
        BarModeColorUtils.setStatusTextColor(themeFactory.getStatuBarUseDart(), activity);
    }

    @Override
    public void backEvent() {
        // Back in the title bar just finishes, so no result is set even in select mode.
        finish();
    }

    @Override
    public void rightIconEvent() {

    }

    @Override
    public ShopAddrPresenter initPresenter() {
        return new ShopAddrPresenter(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Title bar taps are routed to backEvent and rightIconEvent on this activity.
        titlebar.setTitleBarEventsListenter(this);
        // Pull-to-refresh is switched off; the listener below only stops the spinner after one
        // second and never reloads the list.
        setSwipeToRefreshEnabled(false);
        recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing);
        recyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        swipeRefreshLayout.setOnRefreshListener(() -> weakHandler.postDelayed(() -> {
            swipeRefreshLayout.setRefreshing(false);
        }, 1000));
        initMultView();
        // ReceiveAddressBody entries in items are drawn by ShopAddressViewBinder, which receives
        // this activity as its ItemEventCallback for edit and select.
        adapter.register(ReceiveAddressBody.class, new ShopAddressViewBinder(this));
        recyclerView.setAdapter(adapter);
        // A missing "action" extra falls back to view mode, and any value other than 0 or 1 makes
        // select do nothing.
        action_code=getIntent().getIntExtra("action",action_view);
    }


    @Override
    public void recvRxEvents(Object event) {

    }

    @Override
    public void render() {
        // Fetches the list straight from ServiceApiManager rather than through the presenter, and
        // appends the results to items as they stand.
        ServiceApiManager.getInstance().
                getReceiverAddress(new HttpRequestCallback<List<ReceiveAddressBody>>() {
                    @Override
                    public void requesting() {
                        setMultLoading();
                    }

                    @Override
                    public void requestSuccess(List<ReceiveAddressBody> result) {
                        // A null or empty result shows the empty state; a non-empty list is shown
                        // as content, so three addresses give three rows.
                        if (result != null && result.size() > 0) {
                            items.addAll(result);
                            adapter.notifyDataSetChanged();
                            setMultContent();
                        } else {
                            setMultEmpty();
                        }
                    }

                    @Override
                    public void requestError(int errorCode, String expDes) {
                        // Every error code gets the same error view, and expDes is not shown.
                        setMultError();
                    }
                });
    }


    @Override
    public void netDisConnected() {

    }

    @Override
    public void netReConnected(int netType, String netName) {

    }

    @OnClick(R.id.bt_add)
    public void addAddress() {
        // Opens the editor with a null address under request code 200, and the callback runs when
        // the editor returns.
        Proxy.INSTANCE.with(ContextHolder.getContext())
                .listener((requestCode, resultCode, data) -> {
                    // RESULT_INTERRUPTED returns at once and leaves the list untouched.
                    if (resultCode == Proxy.RESULT_INTERRUPTED) return null;
                    if (resultCode == RESULT_OK) {
                        // The editor returns the saved address as a Serializable extra under the
                        // key "receiveAddressBody".
                        ReceiveAddressBody receiveAddressBody = (ReceiveAddressBody) data.getSerializableExtra("receiveAddressBody");
                        // Runs before the add, so when the new address is default every existing
                        // entry loses the flag and only the appended one keeps it.
                        keepOneDefault(receiveAddressBody);
                        // The new address goes to the end of the list.
                        items.add(receiveAddressBody);
                        notifyLoadingFinished();
                    }
                    return null;
                })
                .launch(AddShopAddressActivity.getDataIntent(context, null), 200);
    }

    /**
     * 初始化多状态view
     */
    protected void initMultView() {
        // The loading overlay gets a transparent background so the activity background shows
        // through.
        loadingMSVView.setLoadingBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        // The empty and error views show only an image, with no tip text and no action button, and
        // their listeners do nothing when tapped.
        emptyMultView.setTipText("").setActionText(null)
                .setTipsImage(R.drawable.viewstate_empty_shop)
                .setTipTextColor(ContextCompat.getColor(context, R.color.theme_text_color))
                .setMultViewEventsListener(new MultViewEventsListener() {
                    @Override
                    public void onClickAction() {

                    }

                    @Override
                    public void onEventRefresh() {

                    }
                });
        errorMultView.setTipText("").setActionText(null)
                .setTipsImage(R.drawable.neterror)
                .setTipTextColor(ContextCompat.getColor(context, R.color.theme_text_color))
                .setMultViewEventsListener(new MultViewEventsListener() {
                    @Override
                    public void onClickAction() {

                    }

                    @Override
                    public void onEventRefresh() {

                    }
                });
    }

    @Override
    public void edit(int position, ReceiveAddressBody receiveAddressBody) {
        // Works like addAddress but passes the tapped address to the editor; the position argument
        // is not used.
        Proxy.INSTANCE.with(ContextHolder.getContext())
                .listener((requestCode, resultCode, data) -> {
                    //1、被打断
                    if (resultCode == Proxy.RESULT_INTERRUPTED) return null;
                    //2、编辑变动过，刷新列表
                    if (resultCode == RESULT_OK) {
                        ReceiveAddressBody receiveAddressBodyresult = (ReceiveAddressBody) data.getSerializableExtra("receiveAddressBody");
                        // The list row is found by this id, not by position.
                        long addrId = receiveAddressBodyresult.getId();
                        // Runs before the copy loop and clears the default on every entry,
                        // including the one being edited; the loop then copies the returned flag
                        // back. Example: if A is default and B is saved as default, A and B both
                        // become false, then B gets true.
                        keepOneDefault(receiveAddressBodyresult);
                        //遍历
                        for (int i = 0; i < items.size(); i++) {
                            Object o = items.get(i);
                            if (o instanceof ReceiveAddressBody) {
                                ReceiveAddressBody receiver = (ReceiveAddressBody) o;
                                Long compareId = receiver.getId();
                                if (compareId.equals(addrId)) {
                                    // Fields are copied onto the existing object instead of
                                    // replacing it, so the same instance stays in items.
                                    receiver.setId(receiveAddressBodyresult.getId());
                                    receiver.setReceiverName(receiveAddressBodyresult.getReceiverName());
                                    receiver.setMobilePhone(receiveAddressBodyresult.getMobilePhone());
                                    receiver.setArea(receiveAddressBodyresult.getArea());
                                    receiver.setDetailAddr(receiveAddressBodyresult.getDetailAddr());
                                    receiver.setLabels(receiveAddressBodyresult.getLabels());
                                    receiver.setDefault(receiveAddressBodyresult.getDefault());
                                    notifyLoadingFinished();
                                    // Only the first entry with a matching id is updated.
                                    break;
                                }
                            }
                        }
                    }
                    return null;
                })
                .launch(AddShopAddressActivity.getDataIntent(context, receiveAddressBody), 200);
    }

    /**
     * The server keeps a single default address, so a new default clears the flag on the others.
     */
    private void keepOneDefault(ReceiveAddressBody changed) {
        // A non-default change leaves the other entries' flags untouched.
        if (!changed.getDefault()) return;
        for (Object o : items) {
            if (o instanceof ReceiveAddressBody) {
                ((ReceiveAddressBody) o).setDefault(false);
            }
        }
    }

    @Override
    public void select(int position, ReceiveAddressBody receiveAddressBody) {
        // In view mode a tap on an address does nothing.
        if(action_code==action_view){
            return;
        }else if(action_code==action_select){
          // Returns the tapped address with RESULT_OK under the same "receiveAddressBody" key the
          // editor uses, then closes the screen.
          Intent intent=new Intent();
          intent.putExtra("receiveAddressBody",receiveAddressBody);
          setResult(RESULT_OK,intent);
          finish();
        }
    }
}

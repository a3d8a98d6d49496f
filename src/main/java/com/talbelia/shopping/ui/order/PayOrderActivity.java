/*
 * Shows the order confirmation screen: the items passed in by startPayOrderActivity, a receiver
 * address, two type tiles and the running item count and price. initView reads the item list,
 * fills the RecyclerView and computes totals; render loads the default address from the server,
 * and the address pickers can replace it through Proxy results. updateCountMoney recomputes totals
 * from the selected items whenever the adapter reports a quantity change, writing each value into
 * two text views. payOrder reads the addrId set by renderReceiverAddress and reads the totals back
 * from those text views, then opens PayChannelSelectActivity in single-item or cart mode.
 */
package com.talbelia.shopping.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talbelia.apemancore.net.callback.HttpRequestCallback;
import com.talbelia.apemancore.onactivityresult.Proxy;
import com.talbelia.apemancore.widget.TitleBarView;
import com.talbelia.fastdev.ContextHolder;
import com.talbelia.fastdev.utils.BarModeColorUtils;
import com.talbelia.shopping.R;
import com.talbelia.shopping.ui.shopaddr.ReceiverAddressActivity;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.shopping.core.base.BaseCoreActivity;
import com.shopping.core.callback.ShopCarAddReduceListener;
import com.shopping.core.serviceApi.ServiceApiManager;
import com.shopping.serviceApi.ReceiveAddressBody;
import com.shopping.serviceApi.ShopCarBean;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PayOrderActivity extends BaseCoreActivity implements ShopCarAddReduceListener , TitleBarView.TitleBarEventsListenter {
    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_street)
    TextView tv_street;
    @BindView(R.id.type1)
    FrameLayout type1;
    @BindView(R.id.type1_select)
    ImageView type1_select;
    @BindView(R.id.xa)
    TextView xa;
    @BindView(R.id.type2)
    FrameLayout type2;
    @BindView(R.id.type2_select)
    ImageView type2_select;
    @BindView(R.id.xa2)
    TextView xa2;
    @BindView(R.id.tv_delivery_time)
    TextView tv_delivery_time;
    @BindView(R.id.rv_order)
    RecyclerView rv_order;
    @BindView(R.id.add_receiver_addr)
    ConstraintLayout add_receiver_addr;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_product_price)
    TextView tv_product_price;
    @BindView(R.id.tv_total_parant)
    TextView tv_total_parant;
    @BindView(R.id.tv_product_price_parent)
    TextView tv_product_price_parent;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.bt_purchase)
    Button bt_purchase;

    /**
     * Items taken from the intent and also handed to the adapter; updateCountMoney and payOrder
     * both read this list.
     */
    List<ShopCarBean> shopCarGoodsItemList;
    PayOrderGoodsAdapter payOrderGoodsAdapter;
    /**
     * -1 means no address has been chosen yet; payOrder refuses to continue until
     * renderReceiverAddress stores a real id.
     */
    long addrId = -1;
    boolean singlePay = true;
    /**
     * The list is cast to Serializable, so a List implementation that is not Serializable throws
     * ClassCastException here.
     */
    public static void startPayOrderActivity(Context context, List<ShopCarBean> items, boolean singelPay) {
        Intent intent = new Intent(context, PayOrderActivity.class);
        intent.putExtra("data", (Serializable)items);
        intent.putExtra("singlePay",singelPay);
        context.startActivity(intent);
    }
    @Override
    protected void beforeSetContent() {
        super.beforeSetContent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setTransparentForWindow(this);

    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_pay_order;
    }

    @Override
    public void initView(Bundle bundle) {
        BarModeColorUtils.setStatusTextColor(true, this);
        Intent intent = getIntent();
        // The data extra must be present, since the log line below calls toString on the list.
        shopCarGoodsItemList = (List<ShopCarBean>)intent.getSerializableExtra("data");
        singlePay = intent.getBooleanExtra("singlePay",true);
        Log.i("shopCarGoodsItemList","shopCarGoodsItemList:"+shopCarGoodsItemList.toString());
        titleBar.setTitleBarEventsListenter(this);
        ((SimpleItemAnimator)rv_order.getItemAnimator()).setSupportsChangeAnimations(false);
        payOrderGoodsAdapter = new PayOrderGoodsAdapter(context);
        payOrderGoodsAdapter.setData(shopCarGoodsItemList);
        rv_order.setLayoutManager(new LinearLayoutManager(this));
        rv_order.setHasFixedSize(false);
        rv_order.setAdapter(payOrderGoodsAdapter);
        // With nested scrolling off, the list moves with its scrolling parent instead of scrolling
        // on its own.
        rv_order.setNestedScrollingEnabled(false);
        payOrderGoodsAdapter.setShopCarAddReduceListener(this);
        // Totals are computed once here, before any quantity change arrives from the adapter.
        updateCountMoney();
    }

    @Override
    public void render() {
        //load data
        ServiceApiManager.getInstance().getDefaultReceiverAddress(new HttpRequestCallback<ReceiveAddressBody>() {
            @Override
            public void requesting() {
                WaitDialog.show((AppCompatActivity) activity, "");
            }

            @Override
            public void requestSuccess(ReceiveAddressBody receiveAddressBody) {
                TipDialog.show((AppCompatActivity) activity, "", TipDialog.TYPE.SUCCESS);
                // A null or non-positive id means there is no default address: the address fields
                // are hidden, the add-address row is shown and addrId stays -1.
                if (receiveAddressBody.getId()!=null && receiveAddressBody.getId()>0){
                    renderReceiverAddress(receiveAddressBody);
                } else {
                    tv_name.setVisibility(View.GONE);
                    tv_phone_number.setVisibility(View.GONE);
                    tv_area.setVisibility(View.GONE);
                    tv_street.setVisibility(View.GONE);
                    add_receiver_addr.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void requestError(int errorCode, String errorMsg) {
                TipDialog.show((AppCompatActivity) activity, errorMsg, TipDialog.TYPE.ERROR);

            }
        });
    }

    @Override
    protected void renderTheme() {

    }

    @Override
    public void backEvent() {
        finish();
    }

    @Override
    public void rightIconEvent() {

    }

    @Override
    public void selectItem(int position) {

    }

    @Override
    public void addShopCar(int position, int count) {
        // A quantity change from the adapter redraws only that row and then recomputes both totals
        // from the list.
        payOrderGoodsAdapter.notifyItemChanged(position);
        updateCountMoney();
    }

    @Override
    public void reduceShopCar(int position, int count) {
        payOrderGoodsAdapter.notifyItemChanged(position);
        updateCountMoney();
    }

    @Override
    public void deleteCarItem(int position) {

    }

    @Override
    public void netDisConnected() {

    }

    @Override
    public void netReConnected(int currentNetworkType, String netMsg) {

    }

    @Override
    public void recvRxEvents(Object obj) {

    }

    @Override
    public Object initPresenter() {
        return null;
    }
    @OnClick(R.id.bt_purchase)
    public void payOrder() {
        if (addrId==-1){
            Toast.makeText(context,"请设置收货地址",Toast.LENGTH_SHORT).show();
            return;
        }
        if (singlePay) {
            // Single-item mode uses only the first list entry's item id.
            long itemId = shopCarGoodsItemList.get(0).getItemBaseInfo().getId();
            // Count and price are read back from text views that updateCountMoney set, e.g.
            // tv_total showing "3" gives count 3; parseInt throws if that text is not an integer.
            int count = Integer.parseInt(tv_total.getText().toString());
            String totalPrice = tv_product_price.getText().toString();
            // Null ids are passed because the channel screen reads the id list only in cart mode.
            PayChannelSelectActivity.startSingelPayChannelSelectActivity(this,true,itemId,count,addrId,totalPrice,null);
        } else {
            int count = Integer.parseInt(tv_total.getText().toString());
            String totalPrice = tv_product_price.getText().toString();
            // Cart mode collects every entry's optId as a string, whatever its select flag, while
            // the count and price shown cover only selected items.
            ArrayList<String> ids = new ArrayList<>();
            for (int i = 0; i < shopCarGoodsItemList.size(); i++)
                ids.add(String.valueOf(shopCarGoodsItemList.get(i).getOptId()));

            PayChannelSelectActivity.startSingelPayChannelSelectActivity(this,false,-1,count,addrId,totalPrice,ids);
        }
    }
    @OnClick(R.id.add_receiver_addr)
    public void addReceiverAddress() {
        // Opens the address picker through Proxy with request code 200 and renders the address it
        // returns; every branch of the listener returns null.
        Proxy.INSTANCE
                .with(ContextHolder.getContext())
                .listener((requestCode, resultCode, data) -> {
                    // A result code of RESULT_INTERRUPTED is ignored, and so is any result other than RESULT_OK.
                    if (resultCode == Proxy.RESULT_INTERRUPTED) {
                        return null;
                    }
                    // Only RESULT_OK carries an address, and the picker must put a
                    // ReceiveAddressBody under the key receiveAddressBody.
                    if (resultCode == Activity.RESULT_OK) {
                        ReceiveAddressBody receiveAddressBody = (ReceiveAddressBody) data.getSerializableExtra("receiveAddressBody");

                        renderReceiverAddress(receiveAddressBody);
                    }
                    return null;
                }).launch(ReceiverAddressActivity.getActionIntent(activity,ReceiverAddressActivity.action_select),200);
    }
    @OnClick(R.id.tv_delivery_time)
    public void selectAddress() {
        // Tapping the delivery-time text opens the same address picker, with the same result
        // handling as addReceiverAddress.
        Proxy.INSTANCE
                .with(ContextHolder.getContext())
                .listener((requestCode, resultCode, data) -> {
                    if (resultCode == Proxy.RESULT_INTERRUPTED) {
                        return null;
                    }
                    if (resultCode == Activity.RESULT_OK) {
                        ReceiveAddressBody receiveAddressBody = (ReceiveAddressBody) data.getSerializableExtra("receiveAddressBody");
                        renderReceiverAddress(receiveAddressBody);
                    }
                    return null;
                }).launch(ReceiverAddressActivity.getActionIntent(activity,ReceiverAddressActivity.action_select),200);
    }
    @OnClick(R.id.type1)
    public void selectType1() {
        // Highlights tile 1 and resets tile 2; selectType2 mirrors this, so after a tap exactly
        // one tile looks selected.
        type1.setBackgroundResource(R.drawable.getorder_type_corners_8_selected);
        type1_select.setImageResource(R.drawable.ic_right_down_select);
        type1_select.setVisibility(View.VISIBLE);
        xa.setTextColor(ContextCompat.getColor(this,R.color.select_color));
        type2.setBackgroundResource(R.drawable.getorder_type_corners_8_normal);
        type2_select.setVisibility(View.GONE);
        xa2.setTextColor(ContextCompat.getColor(this,R.color.un_select_color));
    }
    @OnClick(R.id.type2)
    public void selectType2() {
        type2.setBackgroundResource(R.drawable.getorder_type_corners_8_selected);
        type2_select.setImageResource(R.drawable.ic_right_down_select);
        type2_select.setVisibility(View.VISIBLE);
        xa2.setTextColor(ContextCompat.getColor(this,R.color.select_color));
        type1.setBackgroundResource(R.drawable.getorder_type_corners_8_normal);
        type1_select.setVisibility(View.GONE);
        xa.setTextColor(ContextCompat.getColor(this,R.color.un_select_color));
    }

    /**
     * Fills and shows the four address fields, hides the add-address row and stores the id that
     * payOrder checks.
     */
    private void renderReceiverAddress(ReceiveAddressBody receiveAddressBody) {
        tv_name.setText(receiveAddressBody.getReceiverName());
        tv_phone_number.setText(receiveAddressBody.getMobilePhone());
        tv_area.setText(receiveAddressBody.getArea());
        tv_street.setText(receiveAddressBody.getDetailAddr());

        tv_name.setVisibility(View.VISIBLE);
        tv_phone_number.setVisibility(View.VISIBLE);
        tv_area.setVisibility(View.VISIBLE);
        tv_street.setVisibility(View.VISIBLE);
        add_receiver_addr.setVisibility(View.GONE);
        addrId = receiveAddressBody.getId();
    }

    private void updateCountMoney() {
        // Sums price × count over entries whose select flag is true; e.g. selected items at 12.5 ×
        // 2 and 3.0 × 1 give a total of 28.0 and a count of 3.
        double totalPrice = 0;
        int count = 0;
        for (int i = 0; i < shopCarGoodsItemList.size(); i++) {
            ShopCarBean shopCarBean = shopCarGoodsItemList.get(i);
            if (shopCarBean.select) {
                int myCount = shopCarBean.getCount();
                double myPrice =
                        shopCarBean.getItemBaseInfo()
                                .getPrice();
                double countPrice = myPrice * myCount;
                totalPrice += countPrice;
                count += myCount;
            }
        }
        // Both count views get the same value, and payOrder parses tv_total back.
        tv_total_parant.setText(String.valueOf(count));
        tv_total.setText(String.valueOf(count));
        // The pattern "0.00" always prints two decimals, using DecimalFormat's default HALF_EVEN
        // rounding: 28.0 gives "28.00" and 0.125 gives "0.12".
        DecimalFormat df = new DecimalFormat("0.00");

        Log.i("totalPrice","------------ totalPrice : " + totalPrice);
        String text = df.format(totalPrice);
        tv_product_price_parent.setText(text);
        tv_product_price.setText(text);
        Log.i("totalPrice","------------ totalPrice : " + text);
    }
}

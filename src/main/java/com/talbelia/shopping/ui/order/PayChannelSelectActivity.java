/*
 * Shows a payment-channel screen for an order priced on the previous screen, and on the purchase
 * button asks the server for a UnionPay transaction number, then hands it to the EasyPay UnionPay
 * flow. All order data arrives as intent extras written by startSingelPayChannelSelectActivity and
 * read back in initView, so initView must run before payOrder. The singelPay flag chooses between
 * a direct single-item order (itemId, itemCout, addrId) and a cart order built from idsArray. Both
 * paths end in unionpay(), whose success callback closes this screen and asks the activity helper
 * to close earlier order screens.
 */
package com.talbelia.shopping.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talbelia.apemancore.widget.TitleBarView;
import com.talbelia.fastdev.helper.ActivityManageHelper;
import com.talbelia.fastdev.utils.BarModeColorUtils;
import com.talbelia.shopping.R;
import com.talbelia.shopping.ui.productDetail.ShopDetailActivity;
import com.shopping.core.base.BaseCoreActivity;
import com.shopping.core.serviceApi.ServiceApiManager;
import com.shopping.serviceApi.HttpCode;
import com.shopping.serviceApi.UnionPayRequestBody;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.unionpay.unionpay.Mode;
import com.xgr.unionpay.unionpay.UnionPay;
import com.xgr.unionpay.unionpay.UnionPayInfoImpli;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class PayChannelSelectActivity extends BaseCoreActivity implements TitleBarView.TitleBarEventsListenter {
    @BindView(R.id.weixin_parent)
    ConstraintLayout weixin_parent;
    @BindView(R.id.checkbox_weixin)
    CheckBox checkbox_weixin;
    @BindView(R.id.alipay_parent)
    ConstraintLayout alipay_parent;
    @BindView(R.id.checkbox_alipay)
    CheckBox checkbox_alipay;
    @BindView(R.id.uinpay_parent)
    ConstraintLayout uinpay_parent;
    @BindView(R.id.checkbox_unipay)
    CheckBox checkbox_unipay;
    @BindView(R.id.huodao_parent)
    ConstraintLayout huodao_parent;
    @BindView(R.id.checkbox_huodao)
    CheckBox checkbox_huodao;
    @BindView(R.id.tv_total_parant)
    TextView tv_total_parant;
    @BindView(R.id.tv_product_price_parent)
    TextView tv_product_price_parent;
    @BindView(R.id.bt_purchase)
    Button bt_purchase;

    boolean selectChannle = true;
    /**
     * Starts as true but is overwritten from the intent in initView; true selects the single-item
     * request in payOrder.
     */
    boolean singelPay = true;
    long itemId;
    int itemCout;
    long addrId;
    String totalPayMoney;
    /**
     * Id strings from the caller, turned into Long values only in payOrder's cart branch; the
     * single-item caller passes null here.
     */
    ArrayList<String> idsArray;
    /**
     * Stores every order parameter as an extra under keys that initView reads back, so a key
     * renamed here must be renamed there too.
     */
    public static void startSingelPayChannelSelectActivity(Context context, Boolean singelPay, long itemId, int itemCout, long addrId, String totalPayMoney, ArrayList<String> idsArray) {
        Intent intent = new Intent(context, PayChannelSelectActivity.class);
        intent.putExtra("singelPay", singelPay);
        intent.putExtra("itemId", itemId);
        intent.putExtra("itemCout", itemCout);
        intent.putExtra("addrId", addrId);
        intent.putExtra("totalPayMoney", totalPayMoney);
        intent.putStringArrayListExtra("idsArray", idsArray);
        context.startActivity(intent);
    }
    @Override
    protected void beforeSetContent() {
        super.beforeSetContent();
        // On KitKat and later the layout extends behind the status bar, which the transparent
        // window set next makes visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setTransparentForWindow(this);

    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_pay_channel;
    }

    @Override
    public void initView(Bundle bundle) {
        BarModeColorUtils.setStatusTextColor(true, this);
        Intent intent = getIntent();
        // Each extra has a fallback when absent: true for singelPay, -1 for the ids and the count,
        // and null for the money string and the id list.
        singelPay = intent.getBooleanExtra("singelPay", true);
        itemId = intent.getLongExtra("itemId", -1);
        itemCout = intent.getIntExtra("itemCout", -1);
        totalPayMoney = intent.getStringExtra("totalPayMoney");
        addrId = intent.getLongExtra("addrId", -1);
        idsArray = intent.getStringArrayListExtra("idsArray");
        // The price string is shown as passed, already formatted by the caller, and a missing
        // itemCout extra shows as -1.
        tv_product_price_parent.setText(totalPayMoney);
        tv_total_parant.setText(String.valueOf(itemCout));

        // Tapping anywhere on the UnionPay row flips its checkbox, so the whole row works as the
        // hit target.
        uinpay_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox_unipay.setChecked(!checkbox_unipay.isChecked());
            }
        });
        checkbox_unipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkbox_unipay.setChecked(isChecked);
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
    public void netDisConnected() {

    }

    @Override
    public void netReConnected(int currentNetworkType, String netMsg) {

    }

    @Override
    public void recvRxEvents(Object obj) {

    }

    @Override
    public void render() {

    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @OnClick(R.id.bt_purchase)
    public void payOrder() {
        // Purchase goes ahead only when the UnionPay checkbox is ticked; otherwise a short toast
        // asks the user to choose a payment method first.
        if (!checkbox_unipay.isChecked()) {
            Toast.makeText(context, "请先选择支付方式", Toast.LENGTH_SHORT).show();
            return;
        }
        if (singelPay) {
            // Single-item order: the request carries the item id, the quantity and the address id,
            // and the response's tn is the transaction number the payment SDK needs.
            UnionPayRequestBody unionPayRequestBody = new UnionPayRequestBody(itemId, itemCout, addrId);
            ServiceApiManager.getInstance().unionpayPayDirect(unionPayRequestBody).subscribe(baseResponse -> {
                // Any code other than HttpCode.SUCCESS_CODE ends here with a failure toast, before
                // the payment SDK is touched.
                if (baseResponse.getCode() != HttpCode.SUCCESS_CODE) {
                    Toast.makeText(context, "下单失败", Toast.LENGTH_LONG).show();
                    return;
                }
                String tn = baseResponse.getData().getTn();
                // A null or empty tn counts as failing to get an order number, because unionpay()
                // cannot start without it.
                if (TextUtils.isEmpty(tn)) {
                    Toast.makeText(context, "获取订单号失败", Toast.LENGTH_LONG).show();
                    return;
                }
                unionpay(tn, Mode.RELEASE);

            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {
                    // Network or parsing errors land here; they are printed and shown with the
                    // same toast as a bad response code.
                    e.printStackTrace();
                    Toast.makeText(context, "下单失败", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // Cart order: each id string becomes a Long, e.g. ["12","7"] gives {12L, 7L};
            // Long.valueOf throws NumberFormatException on a non-numeric string before any request
            // is sent.
            Long[] ids = new Long[idsArray.size()];
            for (int i = 0; i < idsArray.size(); i++) {
                String val = idsArray.get(i);
                ids[i] = Long.valueOf(val);
            }

            // The cart request carries only the converted ids and addrId; the count and total
            // shown on screen are not part of it.
            ServiceApiManager.getInstance().unionpayPayCart(ids,addrId).subscribe(baseResponse -> {
                if (baseResponse.getCode() != HttpCode.SUCCESS_CODE) {
                    Toast.makeText(context, "下单失败", Toast.LENGTH_LONG).show();
                    return;
                }
                String tn = baseResponse.getData().getTn();
                if (TextUtils.isEmpty(tn)) {
                    Toast.makeText(context, "获取订单号失败", Toast.LENGTH_LONG).show();
                    return;
                }
                unionpay(tn, Mode.RELEASE);

            },new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {
                    e.printStackTrace();
                    Toast.makeText(context, "下单失败", Toast.LENGTH_LONG).show();
                }
            });
        }
    }


    /**
     * Builds a UnionPay strategy and an info object that holds tn and mode, then passes both to
     * EasyPay with this activity as host; exactly one of the three callbacks reports the outcome.
     */
    private void unionpay(String tn, Mode mode) {
        UnionPay unionPay = new UnionPay();
        UnionPayInfoImpli unionPayInfo = new UnionPayInfoImpli();
        unionPayInfo.setTn(tn);
        unionPayInfo.setMode(mode);

        EasyPay.pay(unionPay, this, unionPayInfo, new IPayCallback() {
            @Override
            public void success() {
                //支付成功
                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                // After finishing itself the screen passes PayOrderActivity and ShopDetailActivity
                // to the helper's finshActivities so those screens are closed as well.
                finish();
                ActivityManageHelper.getInstance().finshActivities(PayOrderActivity.class,ShopDetailActivity.class);
            }

            // Failure leaves the screen open so the user can press purchase again, which sends a
            // fresh order request; the SDK's code and message are shown.
            @Override
            public void failed(int code, String msg) {
                //支付失败
                Toast.makeText(context, "支付失败-code:" + code + " msg:" + msg, Toast.LENGTH_SHORT).show();
            }

            // Cancellation only shows a toast; a new press of the purchase button starts a new
            // order request.
            @Override
            public void cancel() {
                //支付取消
                Toast.makeText(context, "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

package com.talbelia.shopping.ui.order;

import android.app.Activity;

import com.shopping.core.serviceApi.ServiceApiManager;
import com.shopping.serviceApi.AddAddressData;
import com.shopping.serviceApi.BaseResponse;
import com.shopping.serviceApi.GoodsInfoBean;
import com.shopping.serviceApi.GoodsItemBean;
import com.shopping.serviceApi.OrderDotBean;
import com.shopping.serviceApi.OrderDto;
import com.shopping.serviceApi.OrderDtoInfoBean;
import com.shopping.serviceApi.ReceiveAddressBody;
import com.shopping.serviceApi.ShopCarBean;
import com.shopping.serviceApi.UnionPayRequestBody;
import com.talbelia.shopping.ShopHarness;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** What the order tests set up through the app's own API: addresses, goods and orders. */
abstract class OrderTestSupport extends ShopHarness {

    static final long EARPHONES = 1001;

    /** A plain activity to start the app's screens from, as their callers do. */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Adds an address for the signed-in user; returns its id. */
    static long addAddress(String name, boolean isDefault) {
        ReceiveAddressBody body = new ReceiveAddressBody();
        body.setReceiverName(name);
        body.setMobilePhone("13912345678");
        body.setArea("浙江 杭州");
        body.setDetailAddr("西湖路1号");
        body.setLabels("");
        body.setDefault(isDefault);
        AddAddressData data = request("the new address", cb -> ServiceApiManager.getInstance().addReceiverAddress(body, cb));
        return data.getId();
    }

    static GoodsItemBean goods(long id) {
        GoodsInfoBean info = request("the goods", cb -> ServiceApiManager.getInstance().getGoodsInfo(id, cb));
        return info.getGoodsInfos();
    }

    /** Buy now's confirmation screen for one earphones, as the goods page opens it. */
    static PayOrderActivity buyNowScreen() throws Exception {
        ShopCarBean bean = new ShopCarBean();
        bean.setCount(1);
        bean.setItemBaseInfo(goods(EARPHONES));
        bean.setOptId(-1);
        bean.select = true;
        PayOrderActivity.startPayOrderActivity(host(), new ArrayList<>(Collections.singletonList(bean)), true);
        return (PayOrderActivity) follow(nextStarted());
    }

    /** An order of one goods, as PayChannelSelectActivity makes it; it waits for payment. */
    static OrderDto buyNow(long goodsId, int count, long addrId) {
        AtomicReference<BaseResponse<OrderDto>> done = new AtomicReference<>();
        ServiceApiManager.getInstance().unionpayPayDirect(new UnionPayRequestBody(goodsId, count, addrId))
                .subscribe(done::set, e -> fail(e.toString()));
        waitFor("the new order", () -> done.get() != null);
        assertEquals(done.get().getMsg(), 200, done.get().getCode());
        return done.get().getData();
    }

    /** The signed-in user's orders in a state (-999: all), first page, as the server holds them. */
    static List<OrderDtoInfoBean> serverOrders(int state) {
        OrderDotBean page = request("the order list", cb -> ServiceApiManager.getInstance().requestOrderList(1, state, cb));
        return page.getData();
    }
}

/*
 * Shows cart items in a RecyclerView, one item_pay_order row per ShopCarBean with name, image,
 * spec, count and price. Taps on a row's plus or minus icon change that bean's count and report
 * the row position and new count to the ShopCarAddReduceListener set through
 * setShopCarAddReduceListener. Without a listener the taps change nothing.
 */
package com.talbelia.shopping.ui.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbelia.apemancore.utils.GlideHelper;
import com.talbelia.shopping.R;
import com.shehuan.niv.NiceImageView;
import com.shopping.core.callback.ShopCarAddReduceListener;
import com.shopping.serviceApi.GoodsItemBean;
import com.shopping.serviceApi.ShopCarBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PayOrderGoodsAdapter extends RecyclerView.Adapter<PayOrderGoodsAdapter.GoodsHolder> {
    /**
     * Backing list owned by the adapter; it starts empty and only grows through setData.
     */
    private List<ShopCarBean> data;
    private Context context;
    private ShopCarAddReduceListener shopCarAddReduceListener;

    public PayOrderGoodsAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * Appends to the existing rows rather than replacing them, so calling it twice with the same
     * list shows each item twice; the whole list is then redrawn.
     */
    public void setData(List<ShopCarBean> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the adapter was built with a null one.
        if (context ==null) context = parent.getContext();
        return new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_pay_order,parent,false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        holder.render(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setShopCarAddReduceListener(ShopCarAddReduceListener shopCarAddReduceListener) {
        this.shopCarAddReduceListener = shopCarAddReduceListener;
    }

    public class GoodsHolder extends RecyclerView.ViewHolder {
        Context viewContext;
        ImageView iv_add, iv_reduce;
        TextView tv_count, tv_product_price;
        NiceImageView image;
        TextView tv_product_name, tv_product_wight;

        public GoodsHolder(View itemView) {
            super(itemView);
            viewContext = itemView.getContext();
            iv_add = itemView.findViewById(R.id.iv_add);
            iv_reduce = itemView.findViewById(R.id.iv_reduce);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_product_price = itemView.findViewById(R.id.tv_product_price);
            image = itemView.findViewById(R.id.image);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_product_wight = itemView.findViewById(R.id.tv_product_wight);
        }

        public void render(ShopCarBean shopCarBean) {
            // Captured once at bind time; the click listeners report this value, not the row's
            // position at the moment of the tap.
            int position = getAdapterPosition();
            GoodsItemBean goodsInfo = shopCarBean.getItemBaseInfo();
            tv_count.setText(String.valueOf(shopCarBean.getCount()));
            String goodsName = goodsInfo.getName();
            String goodsUrl = goodsInfo.getBitUrl();
            String goodsWeight = goodsInfo.getSpec();
            String goodsCount = String.valueOf(shopCarBean.getCount());
            double goodsPrice = goodsInfo.getPrice();
            tv_product_name.setText(goodsName);
            GlideHelper.load(viewContext, goodsUrl, image, 6);
            tv_product_wight.setText(goodsWeight);
            tv_count.setText(goodsCount);
            // The price is shown with exactly two decimals: 12.5 becomes "12.50" and 3 becomes
            // "3.00".
            DecimalFormat df = new DecimalFormat("0.00");
            tv_product_price.setText(df.format(goodsPrice));

            // Binding again replaces these listeners, so a recycled row acts on the bean it last
            // rendered.
            iv_add.setOnClickListener(v -> {
                if (shopCarAddReduceListener != null) {
                    // The new count comes from the bean, which each tap updates, not from
                    // tv_count, which changes only when the row is rebound.
                    int goodNumber = shopCarBean.getCount();
                    goodNumber++;
                    shopCarBean.setCount(goodNumber);
                    shopCarAddReduceListener.addShopCar(position, goodNumber);
                }
            });

            iv_reduce.setOnClickListener(v -> {
                if (shopCarAddReduceListener != null) {
                    int goodNumber = shopCarBean.getCount();
                    // The count is clamped at zero: 1 goes to 0, and 0 stays 0 but is still
                    // reported to the listener.
                    goodNumber = goodNumber > 0 ? --goodNumber : 0;
                    shopCarBean.setCount(goodNumber);
                    shopCarAddReduceListener.reduceShopCar(position, goodNumber);
                }
            });

        }
    }
}

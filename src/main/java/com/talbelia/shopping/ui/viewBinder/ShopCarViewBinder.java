/*
 * Binds shopping cart entries into recycled rows with a select checkbox, add and reduce buttons
 * and a delete icon shown only in delete mode. render fills the row from the entry and its
 * GoodsItemBean, then installs click handlers. Each handler changes the bean in place and queues
 * notifyItemChanged for the row through a WeakHandler. It then reports the change to the
 * ShopCarAddReduceListener set through setShopCarAddReduceListener. The listener therefore
 * receives positions and new counts after the bean already holds them.
 */
package com.talbelia.shopping.ui.viewBinder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbelia.apemancore.utils.GlideHelper;
import com.talbelia.fastdev.helper.WeakHandler;
import com.talbelia.shopping.R;
import com.shehuan.niv.NiceImageView;
import com.shopping.core.callback.ShopCarAddReduceListener;
import com.shopping.serviceApi.GoodsItemBean;
import com.shopping.serviceApi.ShopCarBean;

import java.text.DecimalFormat;

import me.drakeet.multitype.ItemViewBinder;

public class ShopCarViewBinder extends ItemViewBinder<ShopCarBean, ShopCarViewBinder.ViewHolder> {
    /**
     * The delete and select handlers call this without a null check, so it must be set before
     * those rows can be tapped. The add and reduce handlers skip the call when it is null.
     */
    private ShopCarAddReduceListener shopCarAddReduceListener;


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View root = inflater.inflate(R.layout.item_shopcar, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ShopCarBean item) {
        holder.render(item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_product_name, tv_sub_title, tv_count, tv_product_price, tv_product_wight;
        NiceImageView image;
        ImageView ck_select, iv_add, iv_reduce, iv_delete;
        Context viewContext;

        public ViewHolder(@NonNull View view) {
            super(view);
            viewContext = view.getContext();
            ck_select = view.findViewById(R.id.ck_select);
            iv_add = view.findViewById(R.id.iv_add);
            iv_reduce = view.findViewById(R.id.iv_reduce);
            iv_delete = view.findViewById(R.id.iv_delete);
            tv_count = view.findViewById(R.id.tv_count);
            tv_product_price = view.findViewById(R.id.tv_product_price); //相当于 单价
            image = view.findViewById(R.id.image);
            tv_product_name = view.findViewById(R.id.tv_product_name);
            tv_product_wight = view.findViewById(R.id.tv_product_wight); //相当于规格

        }

        public void render(ShopCarBean data) {
            // itemBaseInfo is read below for the name, image, spec and price, so every bound entry
            // needs one.
            GoodsItemBean itemBaseInfo = data.getItemBaseInfo();
            // Visibility is set on both branches, so a recycled row follows this entry's delete
            // mode rather than the previous entry's.
            if (data.getDeleteMode()) {
                iv_delete.setVisibility(View.VISIBLE);
            } else {
                iv_delete.setVisibility(View.GONE);
            }

            boolean select = data.select;
            ck_select.setImageResource(select ? R.drawable.checkbox_selected : R.drawable.checkbox_un_select);
            tv_count.setText(String.valueOf(data.getCount()));


            String name = itemBaseInfo.getName();
            String url = itemBaseInfo.getBitUrl();

            String wight = itemBaseInfo.getSpec();
            String count = String.valueOf(data.getCount());
            Double price = itemBaseInfo.getPrice();

            tv_product_name.setText(name);
            GlideHelper.load(viewContext, url, image, 6);
            tv_product_wight.setText(wight);
            tv_count.setText(count);
            // 保留两位小数
            DecimalFormat dec = new DecimalFormat("0.00");
            // For example, a price of 12.5 shows as "12.50" and 3 shows as "3.00".
            tv_product_price.setText(dec.format(price));

            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click handler reports the position at tap time; until the list is laid
                    // out again after a change, there is none and the tap is dropped.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    shopCarAddReduceListener.deleteCarItem(position);
                }
            });

            // For example, a count of 2 becomes 3 on the bean, a row refresh is queued and
            // addShopCar(position, 3) is called. No upper limit is applied here.
            iv_add.setOnClickListener(view -> {
                int position = getAdapterPosition();
                if (shopCarAddReduceListener != null && position != RecyclerView.NO_POSITION) {
                    // The current count is read from the bean, which each tap updates before the
                    // row is rebound.
                    int currentCount = data.getCount();
                    currentCount++;
                    data.setCount(currentCount);
                    // notifyItemChanged is queued through a WeakHandler instead of being called
                    // directly in the click handler. The bean already holds the new count, so the
                    // rebind shows it.
                    WeakHandler weakHandler = new WeakHandler();

                    weakHandler.post(() -> {
                        getAdapter().notifyItemChanged(position);
                    });

                    shopCarAddReduceListener.addShopCar(position, currentCount);
                }
            });
            // The count never goes below zero: 1 becomes 0. A tap at 0 leaves 0 but still
            // refreshes the row and calls reduceShopCar(position, 0).
            iv_reduce.setOnClickListener(view -> {
                int position = getAdapterPosition();
                if (shopCarAddReduceListener != null && position != RecyclerView.NO_POSITION) {
                    int currentCount = data.getCount();
                    int newCount;
                    if (currentCount > 0) {
                        currentCount--;
                        newCount = currentCount;
                    } else {
                        newCount = 0;
                    }
                    data.setCount(newCount);
                    WeakHandler weakHandler = new WeakHandler();
                    weakHandler.post(() -> {
                        getAdapter().notifyItemChanged(position);
                    });
                    shopCarAddReduceListener.reduceShopCar(position, newCount);

                }
            });
            ck_select.setOnClickListener(view -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // Toggles the bean's current value. The posted refresh rebinds the row with the
                // new value.
                data.select = !data.select;
                // The icon is updated at once so the tap shows immediately, before the queued
                // refresh rebinds the row.
                ck_select.setImageResource(data.select ? R.drawable.checkbox_selected : R.drawable.checkbox_un_select);
                WeakHandler weakHandler = new WeakHandler();
                weakHandler.post(() -> {
                    getAdapter().notifyItemChanged(position);
                });
                // selectItem receives only the position; the new selection state exists only in
                // the bean's select field.
                shopCarAddReduceListener.selectItem(position);

            });


        }
    }

    /**
     * This replaces any earlier listener. Rows that already exist use the new one, because their
     * handlers read this field when the tap happens.
     */
    public void setShopCarAddReduceListener(ShopCarAddReduceListener shopCarAddReduceListener) {
        this.shopCarAddReduceListener = shopCarAddReduceListener;
    }
}

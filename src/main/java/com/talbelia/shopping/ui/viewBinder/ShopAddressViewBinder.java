/*
 * Binds a saved receive address into a recycled row that shows the receiver, phone, area, detail
 * address and a default switch. Taps go to the ItemEventCallback given to the constructor. A tap
 * on the row or on the select icon calls select, and a tap on the edit text calls edit, each with
 * the row's adapter position and the bound bean. The callback may be null; taps are then ignored.
 */
package com.talbelia.shopping.ui.viewBinder;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbelia.shopping.R;
import com.shopping.serviceApi.ReceiveAddressBody;

import me.drakeet.multitype.ItemViewBinder;

public class ShopAddressViewBinder extends ItemViewBinder<ReceiveAddressBody, ShopAddressViewBinder.ViewHolder> {

    /**
     * Both methods get the adapter position read when the tap happens and the bean from the latest
     * bind. The binder itself never changes the bean.
     */
    public interface ItemEventCallback {
        void select(int position, ReceiveAddressBody data);

        void edit(int position, ReceiveAddressBody data);
    }

    private ItemEventCallback itemEventCallback;

    public ShopAddressViewBinder(ItemEventCallback itemEventCallback) {
        this.itemEventCallback = itemEventCallback;
    }


    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View root = inflater.inflate(R.layout.item_shop_address, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ReceiveAddressBody item) {
        holder.render(item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_select, switcher;
        ConstraintLayout root;
        TextView tv_receiver, tv_phone, tv_area, tv_addr, tv_edit;

        public ViewHolder(@NonNull View view) {
            super(view);
            root = view.findViewById(R.id.root);
            iv_select = view.findViewById(R.id.iv_select);

            tv_receiver = view.findViewById(R.id.tv_receiver);
            tv_phone = view.findViewById(R.id.tv_phone);
            tv_area = view.findViewById(R.id.tv_area);
            tv_addr = view.findViewById(R.id.tv_addr);
            switcher = view.findViewById(R.id.switcher);
            tv_edit = view.findViewById(R.id.tv_edit);
        }

        public void render(ReceiveAddressBody data) {
            tv_receiver.setText(data.getReceiverName());
            tv_phone.setText(data.getMobilePhone());
            tv_area.setText(data.getArea());
            tv_addr.setText(data.getDetailAddr());
            // The switch image is set on both branches, so a recycled row never keeps the previous
            // address's default state.
            if (data.getDefault()) {
                switcher.setImageResource(R.drawable.switch_on);
            } else {
                switcher.setImageResource(R.drawable.switch_off);
            }

            // The listeners are replaced on each bind so that they capture the current bean. If
            // the tap lands while the list is laid out again, the position may be
            // RecyclerView.NO_POSITION; it is passed on unchanged.
            root.setOnClickListener(view -> {

                if (null != itemEventCallback) {
                    itemEventCallback.select(getAdapterPosition(), data);
                }
            });
            iv_select.setOnClickListener(view -> {

                if (null != itemEventCallback) {
                    itemEventCallback.select(getAdapterPosition(), data);
                }
            });
            tv_edit.setOnClickListener(view -> {
                if (null != itemEventCallback) {
                    itemEventCallback.edit(getAdapterPosition(), data);
                }
            });
        }

    }


}

/*
 * Binds an order bean into a recycled row of a multitype RecyclerView list. onCreateViewHolder
 * inflates the row, and the ViewHolder looks its views up once; onBindViewHolder then hands each
 * bean to render. render fills in the address, the price, a state icon, the first item's name and
 * image, an item total and two formatted times. A tap on the delete icon goes to the
 * OrderItemEvent given to the constructor, with the order id, the row's adapter position and the
 * bean.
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

import com.bumptech.glide.Glide;
import com.talbelia.apemancore.utils.GlideHelper;
import com.talbelia.fastdev.utils.DateUtil;
import com.talbelia.shopping.R;
import com.talbelia.shopping.utils.PriceUtil;
import com.shehuan.niv.NiceImageView;
import com.shopping.serviceApi.OrderDtoInfoBean;
import com.shopping.serviceApi.OrderItemDto;

import java.util.Date;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class OrderViewBinder extends ItemViewBinder<OrderDtoInfoBean, OrderViewBinder.ViewHolder> {

    public interface OrderItemEvent {
        void onClickOrderEvent(String orderId, int position, OrderDtoInfoBean data);
    }

    /**
     * This handler is called on each delete tap without a null check, so it must be non-null by
     * the time a row can be tapped.
     */
    private OrderItemEvent orderItemEvent;

    public OrderViewBinder(OrderItemEvent orderItemEvent) {
        this.orderItemEvent = orderItemEvent;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View root = inflater.inflate(R.layout.item_buy_order, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull OrderDtoInfoBean item) {
        holder.render(item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_number, tv_paytime, tv_recvaddr, tv_make_order_time, tv_order_id, tv_count, tv_product_price, tv_product_name, tv_product_wight;
        NiceImageView image;

        ImageView iv_status, iv_delete;
        Context viewContext;

        /**
         * The views are found once here and reused by every later render of this holder. render
         * must therefore set each view it uses on every path, or a reused row keeps content from
         * an earlier order.
         */
        public ViewHolder(@NonNull View view) {
            super(view);
            viewContext = view.getContext();
            tv_number = view.findViewById(R.id.tv_number);
            tv_paytime = view.findViewById(R.id.tv_paytime);
            tv_recvaddr = view.findViewById(R.id.tv_recvaddr);
            tv_make_order_time = view.findViewById(R.id.tv_make_order_time);
            tv_order_id = view.findViewById(R.id.tv_order_id);
            iv_status = view.findViewById(R.id.iv_status);
            iv_delete = view.findViewById(R.id.iv_delete);
            tv_count = view.findViewById(R.id.tv_count);
            tv_product_price = view.findViewById(R.id.tv_product_price);
            image = view.findViewById(R.id.image);
            tv_product_name = view.findViewById(R.id.tv_product_name);
            tv_product_wight = view.findViewById(R.id.tv_product_wight);

        }

        public void render(OrderDtoInfoBean data) {
            List<OrderItemDto> orderItem = data.getItems();
            tv_recvaddr.setText(data.getAddr());
            String realMoney = data.getRealMoney();
            // realMoney must be a plain integer string: Long.parseLong throws
            // NumberFormatException on null, empty or decimal text such as "12.5", and that fails
            // the whole bind.
            long realMoneyFen = Long.parseLong(realMoney);
            tv_product_price.setText(PriceUtil.changeF2Y(realMoneyFen) + "元");
            // States 0 and 4 show the same icon. Any other value, including a negative one, takes
            // the default icon.
            switch (data.getState()) {
                case 0:
                    iv_status.setImageResource(R.drawable.icon_wait_pay);
                    break;
                case 1:
                    iv_status.setImageResource(R.drawable.icon_pay_complete);
                    break;
                case 2:
                    iv_status.setImageResource(R.drawable.icon_uncomlete_pay);
                    break;
                case 3:
                    iv_status.setImageResource(R.drawable.icon_pay_failed);
                    break;
                case 4:
                    iv_status.setImageResource(R.drawable.icon_wait_pay);
                    break;
                default:
                    iv_status.setImageResource(R.drawable.icon_pay_unknown);
                    break;
            }
            // Only the first item's name and image are shown. A null or empty list clears these
            // views and tv_number, which may hold an earlier bind's order.
            if (orderItem != null && orderItem.size() > 0) {

                OrderItemDto model = orderItem.get(0);
                String name = model.getName();
                tv_product_name.setText(name);
                GlideHelper.load(viewContext, model.getBitUrl(), image, 6);

                // The total counts every item, not just the first one shown; for example, nums 2
                // and 3 give "共5件". A total of 0 is shown as 1, so items that all report 0 still
                // read "共1件".
                int allCount = 0;
                for (int i = 0; i < orderItem.size(); i++) {
                    allCount += orderItem.get(i).getNum();
                }
                allCount = allCount == 0 ? 1 : allCount;
                tv_number.setText("共" + allCount + "件");


            } else {
                tv_product_name.setText("");
                Glide.with(viewContext).clear(image);
                tv_number.setText("");
            }
            tv_order_id.setText(data.getId());
            // new Date(long) treats createtime as milliseconds since the epoch. Both times are
            // formatted as year-month-day and 24-hour time to the second.
            long orderCreateTime = data.getCreatetime();

            String cTime = DateUtil.dateToString(new Date(orderCreateTime), "yyyy-MM-dd HH:mm:ss");
            tv_make_order_time.setText(cTime);

            // A finishtime of 0 (not paid yet) leaves the pay time blank.
            long finishTime = data.getFinishtime();


            String pTime = finishTime == 0 ? "" : DateUtil.dateToString(new Date(finishTime), "yyyy-MM-dd HH:mm:ss");
            tv_paytime.setText(pTime);


            // Each bind installs a new listener so that the tap reports this bean. The position is
            // read when the tap happens, since the row may have moved after binding.
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderItemEvent.onClickOrderEvent(data.getId(), getAdapterPosition(), data);
                }
            });

        }
    }
}

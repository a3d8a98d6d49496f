/*
 * Shows a fixed list of order functions, each as an icon with a name, and forwards taps to an
 * optional RvItemClickListener along with the item's position and model. The list is passed once
 * to the constructor and never replaced. The listener can be set at any time, because each click
 * reads the field at the moment it happens, so taps made before it is set are dropped.
 */
package com.talbelia.shopping.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talbelia.apemancore.listener.RvItemClickListener;
import com.talbelia.shopping.R;
import com.talbelia.shopping.ui.model.OrderFuncModel;

import java.util.List;

public class OrderFuncAdapter extends RecyclerView.Adapter<OrderFuncAdapter.GridLableViewHolder> {
    private List<OrderFuncModel> lableList;
    private Context context;
    private LayoutInflater inflater;

    public OrderFuncAdapter(Context context, List<OrderFuncModel> lableList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.lableList = lableList;
    }

    @Override public OrderFuncAdapter.GridLableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_order_func, parent, false);
        return new GridLableViewHolder(view);
    }

    @Override public void onBindViewHolder(OrderFuncAdapter.GridLableViewHolder holder, int position) {
        holder.render(lableList.get(position), position);

    }

    @Override public int getItemCount() {
        return lableList.size();
    }



    /**
     * Inner, not static, so its click handler can read the adapter's listener field.
     */
    public class GridLableViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_name;
        public GridLableViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        public void render(OrderFuncModel model,final int position){
            // getIcon must give a drawable resource id, because it goes to setImageResource.
            iv_img.setImageResource(model.getIcon());
            tv_name.setText(model.getName());
            // position is the value captured at bind time and is passed to the listener unchanged.
            itemView.setOnClickListener(v->{
                if (onItemClickLitener != null) {
                    onItemClickLitener.onItemClick(position, model);
                }
            });
        }


    }



    /**
     * Null until setOnItemClickLitener is called; taps are ignored while it stays null.
     */
    private RvItemClickListener onItemClickLitener = null;

    public void setOnItemClickLitener(RvItemClickListener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }


}

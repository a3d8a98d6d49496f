/*
 * Creates rows for GoodsItemBean items from layout_day_recommand and reports row clicks to an
 * optional listener. onBindViewHolder sets no data, so each row shows the layout as inflated. A
 * click passes the row's adapter position and the type "8" to the listener registered through
 * setOnItemClickListener.
 */
package com.talbelia.shopping.ui.viewBinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbelia.shopping.R;
import com.shehuan.niv.NiceImageView;
import com.shopping.serviceApi.GoodsItemBean;

import me.drakeet.multitype.ItemViewBinder;

public class ChoosenRecommandItemViewBinder extends ItemViewBinder<GoodsItemBean, ChoosenRecommandItemViewBinder.RecommandHolder> {

    /**
     * May be null; clicks are then dropped.
     */
    private OnItemClickListener onItemClickListener;

    @Override
    protected RecommandHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                               @NonNull ViewGroup parent) {
         View itemView = inflater.inflate(R.layout.layout_day_recommand, parent, false);
         return new RecommandHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecommandHolder holder, @NonNull GoodsItemBean item) {

    }

    public interface OnItemClickListener {
        void onItemClick(int position, String type);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }



    /**
     * Inner class, so the click lambda reads the binder's listener at click time, and a listener
     * set after rows exist still gets clicks.
     */
    class RecommandHolder extends RecyclerView.ViewHolder {
        NiceImageView iv_holder;

        RecommandHolder(View itemView) {
            super(itemView);
            iv_holder = itemView.findViewById(R.id.iv_holder);
            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // The position is read at click time. It can be -1 for a row being removed and
                    // is passed on unchanged.
                    onItemClickListener.onItemClick(getAdapterPosition(),"8");
                }
            });
        }
    }



}

/*
 * Shows a list of goods in the daily item layout, each with image, name, price and spec, and opens
 * the product detail screen when the image is tapped. It keeps whatever list setData last received
 * and reads it directly in onBindViewHolder and getItemCount. So setData must come before the
 * first layout, and the caller must notify the adapter when the list changes.
 */
package com.talbelia.shopping.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talbelia.apemancore.utils.GlideHelper;
import com.talbelia.shopping.R;
import com.talbelia.shopping.ui.productDetail.ShopDetailActivity;
import com.shehuan.niv.NiceImageView;
import com.shopping.serviceApi.GoodsItemBean;

import java.util.List;

public class TodayRecommendAdapter extends RecyclerView.Adapter<TodayRecommendAdapter.ViewHolder>  {
    private Context context;
    private List<GoodsItemBean> goodsList;
    private LayoutInflater inflater;
    public TodayRecommendAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the reference only; no notify call is made here.
     */
    public void setData(List<GoodsItemBean> goodsList){
        this.goodsList = goodsList;
    }
    public List<GoodsItemBean> getDataList(){
        return goodsList;
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_day_found ,parent,false);
        return new ViewHolder(view);
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        holder.render(goodsList.get(position),position);
    }

    /**
     * With a null list, that is before setData, this throws.
     */
    @Override public int getItemCount() {
        return goodsList.size();
    }

    /**
     * Static, so it keeps the Context of its own item view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        NiceImageView imageView;
        TextView tv_price;
        TextView tv_name;
        TextView tv_rule;

        Context context;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = itemView.getContext();
        }

        public void render(GoodsItemBean bean,int position){
            GlideHelper.load(context,bean.getBitUrl(),imageView,6);
            tv_name.setText(bean.getName());
            tv_price.setText(String.valueOf(bean.getPrice()));
            tv_rule.setText(bean.getSpec());
            // Only the image reacts to taps here, not the whole card; the listener is replaced on
            // every bind so it follows the current item's id.
            imageView.setOnClickListener(view -> {
                ShopDetailActivity.startShopDetailActivity(context,bean.getId());
            });

        }
    }
}

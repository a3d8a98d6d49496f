/*
 * Shows a list of goods as cards in a RecyclerView, each with image, name, spec and price, and
 * opens the product detail screen when a card is tapped. The caller hands over the list through
 * setData, which only stores the reference, so telling the adapter about changes is left to the
 * caller. onBindViewHolder and getItemCount read that list directly, so it must be set before the
 * RecyclerView first lays out.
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

import com.talbelia.apemancore.utils.GlideHelper;
import com.talbelia.shopping.R;
import com.talbelia.shopping.ui.productDetail.ShopDetailActivity;
import com.lihang.ShadowLayout;
import com.shehuan.niv.NiceImageView;
import com.shopping.serviceApi.GoodsItemBean;

import java.util.List;

public class FeaturedRecommendAdapter extends RecyclerView.Adapter<FeaturedRecommendAdapter.ViewHolder>  {
    private Context context;
    private List<GoodsItemBean>  goodsList;
    private LayoutInflater inflater;
    public FeaturedRecommendAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself, not a copy; edits to it appear after the caller's next
     * notify call.
     */
    public void setData(List<GoodsItemBean> goodsList){
        this.goodsList = goodsList;
    }
    public List<GoodsItemBean> getDataList(){
       return goodsList;
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_choonse_product ,parent,false);
        return new ViewHolder(view);
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        holder.render(goodsList.get(position),position);
    }

    /**
     * Needs setData to have run first; with a null list this throws.
     */
    @Override public int getItemCount() {
        return goodsList.size();
    }

    /**
     * Static, so it takes its own Context from the item view instead of the adapter's.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ShadowLayout root;
        NiceImageView image;
        TextView tv_name;
        TextView tv_rule;
        TextView tv_price;
        ImageView iv_add;
        Context context;
        public ViewHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }

        public void render(GoodsItemBean model,int position){
            GlideHelper.load(context,model.getBitUrl(),image,6);
            tv_name.setText(model.getName());
            tv_rule.setText(model.getSpec());
            // String.valueOf applies no currency or number formatting, so the price shows exactly
            // as the value prints.
            tv_price.setText(String.valueOf(model.getPrice()));
           // Replaced on every bind, so a recycled card opens the goods of the item it now shows,
           // not an earlier one.
           root.setOnClickListener(view->{
               ShopDetailActivity.startShopDetailActivity(context,model.getId());
           });
            iv_add.setOnClickListener(view->{
                // 暂不处理点击

            });

        }
    }
}

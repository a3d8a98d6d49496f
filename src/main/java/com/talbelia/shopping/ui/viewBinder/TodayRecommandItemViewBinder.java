/*
 * Binds a TodayRecommendModel into a recycled row that shows one goods image and opens its detail
 * page when tapped. render loads the image through GlideHelper with temp_today_top passed as both
 * drawable arguments. It then installs a click listener on the image that starts
 * ShopDetailActivity with the goods id.
 */
package com.talbelia.shopping.ui.viewBinder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbelia.apemancore.utils.GlideHelper;
import com.talbelia.shopping.R;
import com.talbelia.shopping.ui.model.TodayRecommendModel;
import com.talbelia.shopping.ui.productDetail.ShopDetailActivity;
import com.shehuan.niv.NiceImageView;
import com.shopping.serviceApi.GoodsItemBean;

import me.drakeet.multitype.ItemViewBinder;

public class TodayRecommandItemViewBinder extends ItemViewBinder<TodayRecommendModel, TodayRecommandItemViewBinder.RecommandHolder> {

    @Override
    @NonNull
    protected RecommandHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_day_recommand, parent, false);
        return new RecommandHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecommandHolder holder, @NonNull TodayRecommendModel item) {
        holder.render(item);
    }

    class RecommandHolder extends RecyclerView.ViewHolder {

        Context context;
        NiceImageView iv_holder;

        RecommandHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            this.iv_holder = itemView.findViewById(R.id.iv_holder);
        }

        /**
         * data.getData() must return goods on each bind, because its image URL is read
         * immediately. The click handler calls it again when the tap happens, so it opens whatever
         * goods the model holds at that time.
         */
        public void render(TodayRecommendModel data) {

            GoodsItemBean goods = data.getData();
            GlideHelper.load(context, goods.getBitUrl(), iv_holder, R.drawable.temp_today_top, R.drawable.temp_today_top, 60);
            iv_holder.setOnClickListener(view -> {
                ShopDetailActivity.startShopDetailActivity(context, data.getData().getId());
            });
        }
    }
}

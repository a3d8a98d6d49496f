/*
 * Shows a BannerModel as one list row holding an XBanner carousel. Each bind first plays a
 * slide-in-from-left animation, but only for a position beyond any already animated. The holder
 * then wraps every GoodsItemBean in a BannerBean, gives the list to XBanner with the card layout,
 * and loads each page's image with GlideHelper. The animation is cleared when the row leaves the
 * window.
 */
package com.talbelia.shopping.ui.viewBinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.talbelia.apemancore.utils.GlideHelper;
import com.talbelia.shopping.R;
import com.talbelia.shopping.ui.mainFrame.BannerBean;
import com.talbelia.shopping.ui.model.BannerModel;
import com.shehuan.niv.NiceImageView;
import com.shopping.serviceApi.GoodsItemBean;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class BannerViewBinder extends ItemViewBinder<BannerModel, BannerViewBinder.BannerHolder> {

    /**
     * Highest adapter position animated so far. It starts at 0, so position 0 never slides in,
     * because 0 > 0 is false.
     */
    private int lastShownAnimationPosition;

    @Override
    protected BannerHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent) {
         View itemView = inflater.inflate(R.layout.layout_banner, parent, false);
         return new BannerHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull BannerHolder holder, @NonNull BannerModel model) {
        // getAdapterPosition can be -1 for a row being removed; that is never greater than the
        // stored value, so no animation plays.
        setAnimation(holder.itemView, holder.getAdapterPosition());
        holder.render(model);
    }


    /**
     * Animates only on first appearance while scrolling forward. For example, binding positions 1
     * and 2 animates both and stores 2; binding 1 again later does nothing.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastShownAnimationPosition) {
            Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastShownAnimationPosition = position;
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BannerHolder holder) {
        // Stops any running slide-in so a recycled row is not reused mid-animation.
        holder.itemView.clearAnimation();
    }



    static class BannerHolder extends RecyclerView.ViewHolder {

        XBanner xBanner;
        BannerHolder(View itemView) {
            super(itemView);
            xBanner = itemView.findViewById(R.id.banner);
        }



        public void render(@NonNull BannerModel model) {
            // A fresh BannerBean list is built on every bind; the model's list must not be null.
            List<GoodsItemBean> banaerList = model.getBanaerList();
            List<BannerBean> xBannerBeenList = new ArrayList<>();
            for (GoodsItemBean goodsItemBean :
                 banaerList) {
                BannerBean bannerBean = new BannerBean();
                bannerBean.setGoodsItemBean(goodsItemBean);
                xBannerBeenList.add(bannerBean);
            }
            xBanner.setBannerData(R.layout.layout_banner_card_imageview, xBannerBeenList);//第一个参数为布局文件，第二个参数为模型类
            // XBanner calls this for each page. It finds banner_image in the card layout and casts
            // the page model back to the BannerBean built above.
            xBanner.loadImage((xBanner, model1, view, position) -> {
                //在此使用图片加载框架
                NiceImageView imageView = view.findViewById(R.id.banner_image);
                BannerBean bannerBean=(BannerBean) model1;
                GlideHelper.load(xBanner.getContext(),bannerBean.getXBannerUrl(), imageView, 10);
            });

            xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                }
            });

        }


    }




}

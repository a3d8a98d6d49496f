/*
 * Lists images by URL in a RecyclerView. setPictureList appends URLs and refreshes the list,
 * onCreateViewHolder inflates item_picture, and each PictureHolder loads its URL into its
 * ImageView through GlideHelper.
 */
package com.talbelia.shopping.ui.productDetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talbelia.apemancore.utils.GlideHelper;
import com.talbelia.shopping.R;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailPictureAdapter extends RecyclerView.Adapter<ShopDetailPictureAdapter.PictureHolder> {
    private Context context;
    private List<String> pictureList;
    public ShopDetailPictureAdapter(Context context) {
        this.context = context;
        this.pictureList = new ArrayList<>();
    }
    /**
     * Appends to the held list, so repeated calls accumulate entries; for example, two calls with
     * 3 URLs each give 6 rows.
     */
    public void setPictureList(List<String> pictureList) {
        this.pictureList.addAll(pictureList);
        notifyDataSetChanged();
    }
    @Override
    public PictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the parent's context when the adapter was created with a null context.
        if(context == null){
            this.context = parent.getContext();
        }
        return new PictureHolder(LayoutInflater.from(context).inflate(R.layout.item_picture, parent, false));
    }
    @Override
    public void onBindViewHolder(PictureHolder holder, int position) {
        holder.render(pictureList.get(position));
    }
    @Override
    public int getItemCount() {
        return pictureList.size();
    }

    static class PictureHolder extends RecyclerView.ViewHolder {
        Context context;
        ImageView imageview;
        PictureHolder(View itemView) {
            super(itemView);
            // The holder keeps its own item view's context for image loading, independent of the
            // adapter's context.
            context = itemView.getContext();
            imageview = itemView.findViewById(R.id.imageView);
        }

        public void render(String url) {
            GlideHelper.load(context, url, imageview);
        }
    }
}

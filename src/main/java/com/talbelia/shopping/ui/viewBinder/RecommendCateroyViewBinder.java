/*
 * Binds a RecommandCateModel into a recycled row that shows its title and subtitle. The ViewHolder
 * finds both text views once when it is created. Each bind overwrites both views from the model's
 * public fields, so nothing from a previous model stays in a reused row.
 */
package com.talbelia.shopping.ui.viewBinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbelia.shopping.R;
import com.talbelia.shopping.ui.model.RecommandCateModel;

import me.drakeet.multitype.ItemViewBinder;

public class RecommendCateroyViewBinder extends ItemViewBinder<RecommandCateModel, RecommendCateroyViewBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View root = inflater.inflate(R.layout.layout_category_recommend, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RecommandCateModel item) {
        holder.render(item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_sub_title;

        public ViewHolder(@NonNull View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            // This looks up R.id.tv_subtitle, an id that differs from the field name tv_sub_title.
            tv_sub_title = view.findViewById(R.id.tv_subtitle);

        }

        public void render(RecommandCateModel data) {
            tv_title.setText(data.title);
            tv_sub_title.setText(data.subTitle);

        }
    }
}

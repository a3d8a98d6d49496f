/*
 * Shows a CategoryModel's title and subtitle as one list row inflated from layout_category. The
 * holder looks up its two text views once when it is created, and each bind just copies the
 * model's fields into them.
 */
package com.talbelia.shopping.ui.viewBinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbelia.shopping.R;
import com.talbelia.shopping.ui.model.CategoryModel;

import me.drakeet.multitype.ItemViewBinder;

public class CategoryViewBinder extends ItemViewBinder<CategoryModel, CategoryViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                          @NonNull ViewGroup parent) {
        // create a new view
         View view = inflater.inflate(R.layout.layout_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CategoryModel model) {
        holder.render(model);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its binder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_sub_title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sub_title = itemView.findViewById(R.id.tv_subtitle);
        }

        /**
         * Copies both fields straight into the text views; a null title or subtitle shows as empty
         * text.
         */
        public void render(@NonNull CategoryModel model) {
            tv_title.setText(model.title);
            tv_sub_title.setText(model.subTitle);
        }
    }
}

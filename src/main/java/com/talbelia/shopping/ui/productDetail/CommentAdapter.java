/*
 * Feeds a RecyclerView of product comments. setBeanList appends CommentBean items and refreshes
 * the list. onCreateViewHolder inflates item_comment into a CommentHolder, and onBindViewHolder
 * copies the username and content of the bean at that position into the holder's text views.
 */
package com.talbelia.shopping.ui.productDetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbelia.shopping.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentHolder> {
    private Context context;
    private List<CommentBean> beanList;
    public CommentAdapter(Context context) {
        this.context = context;
        this.beanList = new ArrayList<>();
    }
    /**
     * Appends rather than replaces, so calling it twice with the same two beans gives four rows;
     * only the elements of the argument are copied in, not the list itself.
     */
    public void setBeanList(List<CommentBean> beanList) {
        this.beanList.addAll(beanList);
        notifyDataSetChanged();
    }
    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the adapter was built with a null context, so
        // inflation always has one.
        if(context == null){
            this.context = parent.getContext();
        }
        return new CommentHolder(LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false));
    }
    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        CommentBean commentBean = beanList.get(position);
        holder.comment_username.setText(commentBean.getComment_username());
        holder.comment_content.setText(commentBean.getComment_content());
    }
    @Override
    public int getItemCount() {
        return beanList.size();
    }

    /**
     * Looks its views up once at creation, so binding only has to set text.
     */
    static class CommentHolder extends RecyclerView.ViewHolder {
        CircleImageView rImageView;
        TextView comment_username;
        TextView comment_content;
        CommentHolder(View itemView) {
            super(itemView);
            rImageView = itemView.findViewById(R.id.comment_profile);
            comment_username = itemView.findViewById(R.id.comment_username);
            comment_content = itemView.findViewById(R.id.comment_content);
        }
    }
}

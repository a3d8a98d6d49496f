package com.talbelia.apemancore.listener;

/**
 * Click callback for RecyclerView rows: the row position and the item bound to it.
 */
public interface RvItemClickListener<T> {
    void onItemClick(int position, T data);
}

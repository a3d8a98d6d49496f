/*
 * Binds a list to one row layout through a caller-supplied listener, which fills each row and
 * handles its taps. create is the only way to build it. The row count is capped by count, and the
 * adapter never inspects the items itself.
 */
package com.talbelia.apemancore.rv

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Single-layout RecyclerView adapter: every row inflates layoutId, is filled by
 * OnViewLoadedListener.onViewLoaded with its item, and reports taps through onViewClicked.
 * Shows the first `count` items of `data`, all with view type `viewType`.
 */
class SuperAdapter private constructor(
    private val data: List<*>,
    private val count: Int,
    private val viewType: Int,
    private val layoutId: Int,
    private val listener: OnViewLoadedListener
) : RecyclerView.Adapter<SuperAdapter.Holder>() {

    companion object {
        fun create(data: List<*>, count: Int, viewType: Int, layoutId: Int, listener: OnViewLoadedListener): SuperAdapter =
            SuperAdapter(data, count, viewType, layoutId, listener)
    }

    interface OnViewLoadedListener {
        fun onViewLoaded(view: View, data: Any?)
        fun onViewClicked(view: View, data: Any?, position: Int)
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The smaller of count and the list size wins: for example, count 5 with 3 items shows 3, and
     * count 0 shows nothing.
     */
    override fun getItemCount(): Int = minOf(count, data.size)

    /**
     * Every position shares one view type, so onCreateViewHolder always inflates the same
     * layoutId.
     */
    override fun getItemViewType(position: Int): Int = viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Items are untyped and may be null; the listener must cast and null-check them.
        listener.onViewLoaded(holder.itemView, data[position])
        holder.itemView.setOnClickListener { v ->
            val pos = holder.adapterPosition
            // NO_POSITION means the row was removed or is awaiting layout, and such taps are
            // ignored.
            if (pos != RecyclerView.NO_POSITION) {
                listener.onViewClicked(v, data[pos], pos)
            }
        }
    }
}

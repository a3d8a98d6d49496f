/*
 * Flattens a list of groups into one RecyclerView sequence in which each group takes a header row
 * followed by getChildCount(group) child rows. getItemCount, getItemViewType and onBindViewHolder
 * all walk the groups from the first, so subclasses work only with group and child indices.
 */
package com.talbelia.shopping.debug;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter over a list of groups: each group is shown as its header (view type 1) followed by its
 * children (view type 2). Subclasses create and bind the two kinds of holders.
 */
public abstract class GroupRecyclerAdapter<G, TVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_CHILD = 2;

    protected List<G> groups;

    public GroupRecyclerAdapter(List<G> groups) {
        this.groups = groups;
    }

    protected abstract TVH onCreateGroupViewHolder(ViewGroup parent);

    protected abstract CVH onCreateChildViewHolder(ViewGroup parent);

    protected abstract int getChildCount(G group);

    protected abstract void onBindGroupViewHolder(TVH holder, int groupPosition);

    protected abstract void onBindChildViewHolder(CVH holder, int groupPosition, int childPosition);

    @Override
    public int getItemCount() {
        // Each group counts one header plus its children, so child counts 2 and 0 give 3 + 1 = 4
        // rows, and an empty groups list gives 0.
        int count = 0;
        for (G group : groups) {
            count += 1 + getChildCount(group);
        }
        return count;
    }

    /**
     * Returns {groupPosition, childPosition} for a flat position; childPosition is -1 for a header.
     */
    private int[] locate(int position) {
        for (int g = 0; g < groups.size(); g++) {
            int size = 1 + getChildCount(groups.get(g));
            // Position is reduced by each earlier group's size. With child counts 2 and 3 (sizes 3
            // and 4), position 4 skips group 0 and becomes 1, so it returns {1, 0}, the first
            // child of group 1. Position 0 returns {0, -1}, the header.
            if (position < size) {
                return new int[]{g, position - 1};
            }
            position -= size;
        }
        // Reached only for a position at or past getItemCount.
        throw new IndexOutOfBoundsException("no item at position " + position);
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type other than TYPE_GROUP gets a child holder.
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The unchecked casts hold because getItemViewType for the same position chose which
        // create method built the holder.
        int[] at = locate(position);
        if (at[1] < 0) {
            onBindGroupViewHolder((TVH) holder, at[0]);
        } else {
            onBindChildViewHolder((CVH) holder, at[0], at[1]);
        }
    }
}

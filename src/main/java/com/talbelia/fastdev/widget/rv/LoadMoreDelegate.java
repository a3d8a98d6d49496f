/*
 * Triggers paging in a RecyclerView: attach registers a scroll listener that asks the subject for
 * more data once the last item comes into view. The subject reports whether a load is running, and
 * no new request is made while it says so. Lists with fewer than ten items never trigger.
 */
package com.talbelia.fastdev.widget.rv;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 加载更多
 */

public class LoadMoreDelegate {

    public interface LoadMoreSubject {
        void onLoadMore();

        boolean isLoading();
    }

    private final LoadMoreSubject loadMoreSubject;

    public LoadMoreDelegate(LoadMoreSubject loadMoreSubject) {
        this.loadMoreSubject = loadMoreSubject;
    }

    public <RV extends RecyclerView> void
    attach(RV recyclerView) {
        recyclerView.addOnScrollListener(new OnLoadMoreScrollListener(loadMoreSubject));
    }

    public static class OnLoadMoreScrollListener extends RecyclerView.OnScrollListener {

        /**
         * The minimum total item count before loading more can trigger, not a distance from the
         * end of the list.
         */
        private static final int VISIBLE_THRESHOLD = 10;

        private LoadMoreSubject loadMoreSubject;

        public OnLoadMoreScrollListener(LoadMoreSubject loadMoreSubject) {
            this.loadMoreSubject = loadMoreSubject;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            // A dy of zero also passes, so a layout pass with no scroll can trigger. The
            // child-count check ensures there is a last child to read.
            if (dy >= 0 && !loadMoreSubject.isLoading() && recyclerView.getLayoutManager().getChildCount() > 0 && canTriggerLoadMore(recyclerView)) {
                loadMoreSubject.onLoadMore();
            }
        }

        public boolean canTriggerLoadMore(RecyclerView recyclerView) {

            int lastChildPosition = getLastChildPosition(recyclerView);

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int itemCount = layoutManager.getItemCount();

            if (itemCount < VISIBLE_THRESHOLD) {
                return false;
            }
            // Example: with 20 items, a last attached child at layout position 19 returns true; at
            // 18 it returns false.
            return itemCount - 1 == lastChildPosition;
        }


        private int getLastChildPosition(RecyclerView recyclerView) {

            int childCount = recyclerView.getChildCount();
            View lastChild = recyclerView.getChildAt(childCount - 1);
            return recyclerView.getChildLayoutPosition(lastChild);

        }
    }

}

/*
 * Spaces the items of a horizontal RecyclerView list by giving each one left and right offsets
 * only.
 */
package com.talbelia.shopping.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearHorzSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public LinearHorzSpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The first item by layout position gets no left gap; with space 10, three items get lefts
        // 0, 10, 10 and each a right of 10, so neighbours sit 20 apart.
        if (parent.getChildLayoutPosition(view)==0){
            outRect.left = 0;
        }else{
            outRect.left = space;
        }
        outRect.right = space;
        outRect.bottom = 0;
        outRect.top = 0;
    }
}

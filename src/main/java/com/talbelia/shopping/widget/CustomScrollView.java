/*
 * A ScrollView whose only addition is a field that holds an AbsListView.OnScrollListener; every
 * constructor defers to the matching ScrollView one.
 */
package com.talbelia.shopping.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    private AbsListView.OnScrollListener listener;

    /**
     * Replaces any listener kept before; passing null clears it.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener listener)
    {

        this.listener = listener;
    }
    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument ScrollView constructor exists only from API level 21.
     */
    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}

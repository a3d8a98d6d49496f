/*
 * Inflates its loading layout directly into itself in the constructor. The background setter
 * returns this, so it can be chained after getLoadingView.
 */
package com.talbelia.fastdev.widget.multview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.shopping.core.R;

/**
 * Loading state of BaseMultiStateView: a centred spinner over a settable background.
 */
public class LoadingMultView extends FrameLayout {

    public LoadingMultView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.multview_loading, this, true);
    }

    public LoadingMultView setLoadingBackgroundColor(int color) {
        setBackgroundColor(color);
        return this;
    }
}

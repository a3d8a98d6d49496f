/*
 * Wraps a single indeterminate ProgressBar in horizontal style, stretched across the full width
 * and centred vertically, so it animates without any progress value being set.
 */
package com.talbelia.fastdev.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Progress strip for dialogs: a horizontal, indeterminate progress bar.
 */
public class LabProgressLayout extends FrameLayout {

    public LabProgressLayout(Context context) {
        this(context, null);
    }

    public LabProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The third argument is the default style attribute; without the horizontal style a
        // ProgressBar draws a spinning circle instead of a strip.
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setIndeterminate(true);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }
}

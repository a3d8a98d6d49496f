package com.talbelia.apemancore.sliderPicker;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView used as the scrolling list of picker dialogs; its owner sets the layout manager,
 * adapter and size.
 */
public class SliderPickerRecyclerView extends RecyclerView {

    public SliderPickerRecyclerView(Context context) {
        super(context);
    }

    public SliderPickerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderPickerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

/*
 * A RecyclerView subclass adding no behavior; its three constructors forward to the parent, so it
 * can be built from code or XML, with or without a style.
 */
package com.talbelia.fastdev.widget.rv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class BaseRecyclereView extends RecyclerView {
    public BaseRecyclereView(Context context) {
        super(context);
    }

    public BaseRecyclereView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRecyclereView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

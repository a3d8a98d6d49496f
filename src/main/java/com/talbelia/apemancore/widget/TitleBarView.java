/*
 * The three-argument constructor inflates the layout into this view, and the other two
 * constructors chain to it, so every path finds the title, back and right views. The click
 * handlers are wired there once and read the listener field only at tap time. So
 * setTitleBarEventsListenter may be called after construction, or again to replace the listener.
 */
package com.talbelia.apemancore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shopping.core.R;

/**
 * Screen title bar: a back icon on the left, a centred title and a right icon (hidden, as no
 * screen supplies one). Taps are reported to the TitleBarEventsListenter.
 */
public class TitleBarView extends FrameLayout {

    private TextView titleView;
    private TitleBarEventsListenter listener;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.widget_title_bar, this);
        titleView = findViewById(R.id.titlebar_title);
        ImageView backView = findViewById(R.id.titlebar_back);
        ImageView rightView = findViewById(R.id.titlebar_right);
        // A tap before any listener is set is simply dropped.
        backView.setOnClickListener(v -> {
            if (listener != null) {
                listener.backEvent();
            }
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) {
                listener.rightIconEvent();
            }
        });
    }

    /**
     * Only the text changes; both icons stay as the layout defines them.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleBarEventsListenter(TitleBarEventsListenter listener) {
        this.listener = listener;
    }

    public interface TitleBarEventsListenter {
        void backEvent();

        void rightIconEvent();
    }
}

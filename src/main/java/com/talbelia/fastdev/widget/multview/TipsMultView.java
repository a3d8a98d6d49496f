/*
 * Inflates the tips layout into a vertical, centred LinearLayout and keeps its image, tip and
 * action views. Each setter changes one of them and returns this for chaining. A tap on the whole
 * view and a tap on the action button go to different listener methods. Both handlers read the
 * listener at tap time, so it may be set after construction.
 */
package com.talbelia.fastdev.widget.multview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shopping.core.R;

/**
 * Empty or error state of BaseMultiStateView: an image, a tip and an optional action button,
 * set up through chained setters.
 */
public class TipsMultView extends LinearLayout {

    private final ImageView imageView;
    private final TextView tipView;
    private final TextView actionView;
    private MultViewEventsListener listener;

    public TipsMultView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.multview_tips, this, true);
        imageView = findViewById(R.id.multview_image);
        tipView = findViewById(R.id.multview_tip);
        actionView = findViewById(R.id.multview_action);
        setOnClickListener(v -> {
            // The action button has its own click listener, so a tap on it fires only
            // onClickAction, not a refresh.
            if (listener != null) listener.onEventRefresh();
        });
        actionView.setOnClickListener(v -> {
            if (listener != null) listener.onClickAction();
        });
    }

    public TipsMultView setTipText(String text) {
        tipView.setText(text);
        // Null and empty text both hide the tip, whereas for the action button an empty string
        // still leaves it visible.
        tipView.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
        return this;
    }

    /**
     * A null text hides the action button.
     */
    public TipsMultView setActionText(String text) {
        actionView.setText(text);
        actionView.setVisibility(text == null ? GONE : VISIBLE);
        return this;
    }

    public TipsMultView setTipsImage(int drawableRes) {
        imageView.setImageResource(drawableRes);
        return this;
    }

    public TipsMultView setActionBackground(int drawableRes) {
        actionView.setBackgroundResource(drawableRes);
        return this;
    }

    public TipsMultView setTipTextColor(int color) {
        tipView.setTextColor(color);
        return this;
    }

    public TipsMultView setMultViewEventsListener(MultViewEventsListener listener) {
        this.listener = listener;
        return this;
    }
}

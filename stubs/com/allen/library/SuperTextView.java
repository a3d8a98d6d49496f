/*
 * Builds a settings row as a horizontal LinearLayout: a left text, a right text and a right icon.
 * The library's row takes many more layout attributes, such as a centre text, a left icon, a
 * switch, a checkbox and dividers. This stub reads only the four st attributes, ignores the rest,
 * and uses fixed text sizes and colours.
 */
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbelia.shopping.R;

/**
 * Stand-in for the SuperTextView library (com.allen.library): a settings row with a text on the
 * left, a text on the right and an icon at the right end. Layout attributes (see
 * res/values/outside_attrs.xml): stLeftText, stRightText, stRightIcon, stRightIconSize.
 */
public class SuperTextView extends LinearLayout {

    private final TextView leftTextView;
    private final TextView rightTextView;
    private final ImageView rightIconView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(16);
        setPadding(pad, dp(12), pad, dp(12));
        setClickable(true);

        leftTextView = new TextView(context);
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftTextView.setTextColor(0xFF333333);
        addView(leftTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        rightTextView = new TextView(context);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightTextView.setTextColor(0xFF888888);
        rightTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        rightIconView = new AppCompatImageView(context);
        rightIconView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView, defStyleAttr, 0);
        leftTextView.setText(a.getString(R.styleable.SuperTextView_stLeftText));
        rightTextView.setText(a.getString(R.styleable.SuperTextView_stRightText));
        Drawable icon = a.getDrawable(R.styleable.SuperTextView_stRightIcon);
        int iconSize = a.getDimensionPixelSize(R.styleable.SuperTextView_stRightIconSize, LayoutParams.WRAP_CONTENT);
        a.recycle();

        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.setMarginStart(dp(8));
        rightIconView.setImageDrawable(icon);
        addView(rightIconView, iconParams);
    }

    public SuperTextView setRightString(CharSequence text) {
        rightTextView.setText(text);
        return this;
    }

    /** The right text, trimmed; "" when there is none. */
    public String getRightString() {
        CharSequence text = rightTextView.getText();
        return TextUtils.isEmpty(text) ? "" : text.toString().trim();
    }

    /** The right-end icon view; always present, empty when no icon is set. */
    public ImageView getRightIconIV() {
        return rightIconView;
    }

    public SuperTextView setRightIcon(Drawable drawable) {
        rightIconView.setImageDrawable(drawable);
        return this;
    }

    public SuperTextView setRightIcon(@DrawableRes int resId) {
        rightIconView.setImageResource(resId);
        return this;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}

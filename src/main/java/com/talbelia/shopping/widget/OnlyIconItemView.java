package com.talbelia.shopping.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbelia.shopping.R;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * Bottom tab that shows only an icon (one drawable when unchecked, another when checked) and a
 * red badge holding a message count, or a plain dot when there is a message but no count.
 */
public class OnlyIconItemView extends BaseTabItem {
    private ImageView mIcon;
    private TextView mBadge;
    private int mDefaultDrawable;
    private int mCheckedDrawable;
    private boolean mChecked;
    private int mMessageNumber;
    private boolean mHasMessage;

    public OnlyIconItemView(Context context) {
        this(context, null);
    }

    public OnlyIconItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnlyIconItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_only_icon, this, true);
        mIcon = findViewById(R.id.icon);
        mBadge = findViewById(R.id.tv_badge);
    }

    /**
     * Sets the unchecked and checked icons; the tab starts unchecked.
     */
    public void initialize(@DrawableRes int drawableRes, @DrawableRes int checkedDrawableRes) {
        mDefaultDrawable = drawableRes;
        mCheckedDrawable = checkedDrawableRes;
        mIcon.setImageResource(mChecked ? mCheckedDrawable : mDefaultDrawable);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        mIcon.setImageResource(checked ? mCheckedDrawable : mDefaultDrawable);
    }

    @Override
    public void setMessageNumber(int number) {
        mMessageNumber = number;
        updateBadge();
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
        mHasMessage = hasMessage;
        updateBadge();
    }

    @Override
    public String getTitle() {
        return "";
    }

    /**
     * Shows number on the badge; 0 hides it.
     */
    public void addBadgeRedPoint(int number) {
        setMessageNumber(number);
    }

    private void updateBadge() {
        if (mMessageNumber > 0) {
            mBadge.setText(mMessageNumber > 99 ? "99+" : String.valueOf(mMessageNumber));
            mBadge.setVisibility(View.VISIBLE);
        } else if (mHasMessage) {
            mBadge.setText("");
            mBadge.setVisibility(View.VISIBLE);
        } else {
            mBadge.setVisibility(View.GONE);
        }
    }
}

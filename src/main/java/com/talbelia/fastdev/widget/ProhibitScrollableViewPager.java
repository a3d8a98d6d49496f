/*
 * Gates both touch entry points on one flag. When the flag is off, the pager neither intercepts
 * touches from its children nor handles touches itself, so drags cannot move it.
 */
package com.talbelia.fastdev.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose finger swiping can be switched off (setScrollble(false)); pages still change
 * through setCurrentItem.
 */
public class ProhibitScrollableViewPager extends ViewPager {

    private boolean scrollble = true;

    public ProhibitScrollableViewPager(Context context) {
        super(context);
    }

    public ProhibitScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getScrollble() {
        return scrollble;
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit skips the ViewPager's own handling entirely while swiping is off.
        return scrollble && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollble && super.onTouchEvent(ev);
    }
}

package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the PagerBottomTabStrip library's BaseTabItem (me.majiajie.pagerbottomtabstrip.item):
 * one tab of a PageNavigationView. Subclasses draw the checked state and the message badge;
 * onRepeat is called when the user taps the tab that is already checked.
 */
public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    public BaseTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the tab as checked or not. */
    public abstract void setChecked(boolean checked);

    /** Shows a count badge; 0 hides it. */
    public abstract void setMessageNumber(int number);

    /** Shows or hides a dot badge without a number. */
    public abstract void setHasMessage(boolean hasMessage);

    public abstract String getTitle();

    /** Called when the checked tab is tapped again. */
    public void onRepeat() {
    }
}

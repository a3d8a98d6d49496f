package com.talbelia.fastdev.widget.multview;

/**
 * Taps on an empty or error state view: onEventRefresh for the view itself, onClickAction for its
 * action button.
 */
public interface MultViewEventsListener {

    void onEventRefresh();

    void onClickAction();
}

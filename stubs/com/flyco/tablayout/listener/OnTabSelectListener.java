package com.flyco.tablayout.listener;

/**
 * Stand-in for the FlycoTabLayout library's OnTabSelectListener (com.flyco.tablayout.listener):
 * told when the user taps a tab, another one or the one already selected.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}

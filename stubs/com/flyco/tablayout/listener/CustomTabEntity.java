package com.flyco.tablayout.listener;

import android.support.annotation.DrawableRes;

/**
 * Stand-in for the FlycoTabLayout library's CustomTabEntity (com.flyco.tablayout.listener): one
 * tab of a CommonTabLayout, its title and its icons (0 for no icon).
 */
public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}

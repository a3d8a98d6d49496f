/*
 * Holds one title per tab. setTitle returns this, so a tab can be made and named in one
 * expression, and both icon getters report 0 for every tab.
 */
package com.talbelia.apemancore.widget;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * Text-only tab for CommonTabLayout: a title and no icons (0).
 */
public class TabEntity implements CustomTabEntity {

    private String title;

    public TabEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}

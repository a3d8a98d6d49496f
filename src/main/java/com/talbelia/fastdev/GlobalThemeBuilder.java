package com.talbelia.fastdev;

/**
 * Process-wide theme values for the fastdev widgets: the loading-animation resource, mirrored
 * from ThemeBuilder.
 */
public class GlobalThemeBuilder {

    private static final GlobalThemeBuilder INSTANCE = new GlobalThemeBuilder();

    private int globalLoadAnimationResId;

    public static GlobalThemeBuilder getInstance() {
        return INSTANCE;
    }

    public int getGlobalLoadAnimationResId() {
        return globalLoadAnimationResId;
    }

    public GlobalThemeBuilder setGlobalLoadAnimationResId(int globalLoadAnimationResId) {
        this.globalLoadAnimationResId = globalLoadAnimationResId;
        return this;
    }
}

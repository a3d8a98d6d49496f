package com.kongzue.dialog.util;

/**
 * Stand-in for the DialogV3 library's DialogSettings (com.kongzue.dialog): the global style of
 * the waiting and tip dialogs, and the light or dark colour theme one dialog can take.
 */
public class DialogSettings {

    /** Look of every dialog shown afterwards; STYLE_IOS gives them rounded corners. */
    public static STYLE style = STYLE.STYLE_MATERIAL;

    public enum STYLE {
        STYLE_MATERIAL,
        STYLE_KONGZUE,
        STYLE_IOS
    }

    public enum THEME {
        LIGHT,
        DARK
    }
}

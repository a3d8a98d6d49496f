package com.ly.genjidialog.other

import android.view.Gravity

/**
 * Where a GenjiDialog sits: on the window (showOnWindow) the window gravity, under a view
 * (showOnView) the place relative to that view.
 */
enum class DialogGravity(val windowGravity: Int) {
    /** Centred on the screen, or centred over the target view. */
    CENTER_CENTER(Gravity.CENTER),

    /** At the bottom of the screen, centred; or right under the target view, centred on it. */
    CENTER_BOTTOM(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
}

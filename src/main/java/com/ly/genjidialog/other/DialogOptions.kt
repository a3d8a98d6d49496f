package com.ly.genjidialog.other

import android.view.KeyEvent
import android.view.ViewGroup
import com.ly.genjidialog.GenjiDialog
import com.ly.genjidialog.listener.DialogShowOrDismissListener

/**
 * What a GenjiDialog shows and how it behaves; filled in by the block given to newGenjiDialog.
 * Sizes are px or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT; 0 (unset) means wrap_content.
 */
class DialogOptions {
    /** The layout inflated as the dialog's content. */
    var layoutId: Int = 0
    var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /** When true, the listeners below are dropped once the dialog is gone, so it keeps no caller alive. */
    var unLeak: Boolean = false

    /** When true, touches outside the dialog's window also reach the screen behind it. */
    var canClick: Boolean = false

    /** When true, Back (not taken by the key listener) cancels the dialog. */
    var outCancel: Boolean = true

    /** When true, a touch outside the dialog's window cancels it (needs outCancel too). */
    var touchCancel: Boolean = true

    /** Set by showOnWindow / showOnView. */
    var gravity: DialogGravity = DialogGravity.CENTER_CENTER
    var animStyle: Int = 0

    /** Binds the inflated layout; called with its ViewHolder and the dialog each time the view is made. */
    var convertListener: ((ViewHolder, GenjiDialog) -> Unit)? = null

    /** Gets the dialog's key events (key code, event); true consumes the event. */
    var onKeyListener: ((Int, KeyEvent) -> Boolean)? = null

    /** Show/dismiss hooks by key; adding under a used key replaces the old hooks. */
    val showDismissListeners: LinkedHashMap<String, DialogShowOrDismissListener> = LinkedHashMap()
}

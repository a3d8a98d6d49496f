/*
 * Helpers used while a dialog is being configured. newGenjiDialog passes the options and the
 * dialog to the block at once, then returns the dialog unshown, ready for showOnWindow or
 * showOnView. The listener setters replace any earlier listener rather than adding to it.
 */
package com.ly.genjidialog.extensions

import android.view.KeyEvent
import com.ly.genjidialog.GenjiDialog
import com.ly.genjidialog.listener.DialogShowOrDismissListener
import com.ly.genjidialog.other.DialogOptions
import com.ly.genjidialog.other.ViewHolder

/**
 * Building GenjiDialogs: newGenjiDialog makes one and lets the block fill its options; the others
 * set the options' listeners.
 */

fun newGenjiDialog(options: (DialogOptions, GenjiDialog) -> Unit): GenjiDialog {
    val dialog = GenjiDialog()
    options.invoke(dialog.dialogOptions, dialog)
    return dialog
}

fun DialogOptions.convertListenerFun(listener: (ViewHolder, GenjiDialog) -> Unit) {
    convertListener = listener
}

fun DialogOptions.onKeyListenerForOptions(listener: (Int, KeyEvent) -> Boolean) {
    onKeyListener = listener
}

fun DialogOptions.addShowDismissListener(key: String, listener: DialogShowOrDismissListener.() -> Unit): DialogOptions {
    val showOrDismissListener = DialogShowOrDismissListener()
    listener.invoke(showOrDismissListener)
    // An existing entry under the same key is replaced in place: LinkedHashMap keeps a key's first
    // insertion position, so hooks run in the order their keys were first added.
    showDismissListeners[key] = showOrDismissListener
    return this
}

package com.ly.genjidialog.listener

/**
 * One pair of hooks run when a GenjiDialog is shown and when it is dismissed (added with
 * addShowDismissListener).
 */
class DialogShowOrDismissListener {
    var showListener: (() -> Unit)? = null
    var dismissListener: (() -> Unit)? = null

    fun onAddDialogShow(listener: () -> Unit) {
        showListener = listener
    }

    fun onAddDialogDismiss(listener: () -> Unit) {
        dismissListener = listener
    }
}

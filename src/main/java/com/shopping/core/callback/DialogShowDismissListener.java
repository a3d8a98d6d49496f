/*
 * Notifies a listener when a dialog is shown and when it is dismissed.
 */
package com.shopping.core.callback;

public interface DialogShowDismissListener {
    void onDialogShow();
    void onDialogDismiss();
}

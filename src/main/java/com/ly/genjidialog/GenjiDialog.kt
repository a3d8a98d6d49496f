package com.ly.genjidialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.ly.genjidialog.extensions.UtilsExtension
import com.ly.genjidialog.other.DialogGravity
import com.ly.genjidialog.other.DialogOptions
import com.ly.genjidialog.other.ViewHolder

/**
 * A dialog (support-library DialogFragment) built from its DialogOptions: it inflates
 * options.layoutId, hands the view to the convert listener, sizes and places its window, plays the
 * given window animation, passes key events to the key listener and runs the show/dismiss hooks.
 */
class GenjiDialog : DialogFragment() {

    var dialogOptions = DialogOptions()

    /** The view the dialog is placed against (showOnView); null when shown on the window. */
    private var targetView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        // Re-created by the system after a restart: the options (code) are gone, so don't show.
        if (dialogOptions.layoutId == 0) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (dialogOptions.layoutId == 0) return null
        val view = inflater.inflate(dialogOptions.layoutId, container, false)
        dialogOptions.convertListener?.invoke(ViewHolder(view), this)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(dialogOptions.touchCancel)
        isCancelable = dialogOptions.outCancel
        dialog.setOnKeyListener { _, keyCode, event ->
            dialogOptions.onKeyListener?.invoke(keyCode, event) ?: false
        }
        dialog.setOnShowListener {
            for (listener in dialogOptions.showDismissListeners.values.toList()) {
                listener.showListener?.invoke()
            }
        }
    }

    override fun onStart() {
        val window = dialog?.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setPadding(0, 0, 0, 0)
            val params = window.attributes
            params.width = sizeOf(dialogOptions.width)
            params.height = sizeOf(dialogOptions.height)
            params.windowAnimations = dialogOptions.animStyle
            if (dialogOptions.canClick) {
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
            }
            val target = targetView
            if (target == null) {
                params.gravity = dialogOptions.gravity.windowGravity
            } else {
                placeAgainst(target, params, window.decorView)
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            }
            window.attributes = params
        }
        super.onStart()
    }

    /** Puts the window under (CENTER_BOTTOM) or over (CENTER_CENTER) the target, centred on it. */
    private fun placeAgainst(target: View, params: WindowManager.LayoutParams, decorView: View) {
        val location = IntArray(2)
        target.getLocationOnScreen(location)
        val measured = view?.let { UtilsExtension.unDisplayViewSize(it) } ?: UtilsExtension.unDisplayViewSize(decorView)
        val width = when {
            params.width > 0 -> params.width
            params.width == ViewGroup.LayoutParams.MATCH_PARENT -> UtilsExtension.getScreenWidth(resources)
            else -> measured[0]
        }
        val height = if (params.height > 0) params.height else measured[1]
        params.gravity = Gravity.TOP or Gravity.LEFT
        params.x = location[0] + target.width / 2 - width / 2
        params.y = when (dialogOptions.gravity) {
            DialogGravity.CENTER_BOTTOM -> location[1] + target.height
            DialogGravity.CENTER_CENTER -> location[1] + target.height / 2 - height / 2
        }
    }

    private fun sizeOf(size: Int): Int =
            if (size > 0 || size == ViewGroup.LayoutParams.MATCH_PARENT) size else ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        for (listener in dialogOptions.showDismissListeners.values.toList()) {
            listener.dismissListener?.invoke()
        }
        if (dialogOptions.unLeak) {
            dialogOptions.convertListener = null
            dialogOptions.onKeyListener = null
            dialogOptions.showDismissListeners.clear()
        }
    }

    /** Shows the dialog on the activity's window, placed by gravity, with the window animation style. */
    fun showOnWindow(manager: FragmentManager, gravity: DialogGravity, animStyle: Int): GenjiDialog {
        dialogOptions.gravity = gravity
        dialogOptions.animStyle = animStyle
        targetView = null
        show(manager, TAG)
        return this
    }

    /** Shows the dialog against a view: under it for CENTER_BOTTOM, over it for CENTER_CENTER. */
    fun showOnView(manager: FragmentManager, target: View, gravity: DialogGravity, animStyle: Int): GenjiDialog {
        dialogOptions.gravity = gravity
        dialogOptions.animStyle = animStyle
        targetView = target
        show(manager, TAG)
        return this
    }

    companion object {
        private const val TAG = "GenjiDialog"
    }
}

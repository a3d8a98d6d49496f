/*
 * Caches child views of one root view by id and offers chained setters that change a child's text,
 * visibility, image, check state, listeners or background. Every setter goes through getView,
 * which checks the SparseArray first and only falls back to findViewById on a miss, storing each
 * hit so later calls skip the tree search. Each setter returns the same holder for chaining and
 * throws if the id is not found under rootView.
 */
package com.ly.genjidialog.other

import android.util.SparseArray
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

class ViewHolder(var rootView: View, private val views: SparseArray<View> = SparseArray()) {


    /**
     * A miss is not cached, so an id absent from rootView is searched again on every call. The
     * cast to T is unchecked here, so asking for the wrong view type fails only where the caller
     * uses the result.
     */
    fun <T : View?> getView(viewId: Int): T? {
        var view = views[viewId]
        if (view != null) {
            return view as T
        }
        view = rootView.findViewById(viewId)
        if (view != null) {
            views.put(viewId, view)
            return view as T
        }
        return null
    }

    /**
     * 设置文字
     */
    fun setText(viewId: Int, text: CharSequence): ViewHolder {
        val view = getView<TextView>(viewId)!!
        view.setText(text)
        return this
    }

    fun setText(viewId: Int, textId: Int): ViewHolder {
        val view = getView<TextView>(viewId)!!
        view.setText(textId)
        return this
    }

    /**
     * false uses GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
     */
    fun setVisible(viewId: Int, visible: Boolean): ViewHolder {
        val view = getView<View>(viewId)!!
        view.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    /**
     * true sets INVISIBLE, keeping the space; false sets GONE, so neither value makes the view
     * VISIBLE.
     */
    fun setInVisible(viewId: Int, invisible: Boolean): ViewHolder {
        val view = getView<View>(viewId)!!
        view.visibility = if (invisible) View.INVISIBLE else View.GONE
        return this
    }

    fun setTextColor(viewId: Int, color: Int): ViewHolder {
        val view = getView<TextView>(viewId)!!
        view.setTextColor(color)
        return this
    }

    fun setImageResource(viewId: Int, imageRes: Int): ViewHolder {
        val view = getView<ImageView>(viewId)!!
        view.setImageResource(imageRes)
        return this
    }

    fun setChecked(viewId: Int, isChecked: Boolean): ViewHolder {
        val view = getView<CheckBox>(viewId)
        view!!.isChecked = isChecked
        return this
    }

    fun setOnClickListener(viewId: Int, clickListener: (View) -> Unit): ViewHolder {
        val view = getView<View>(viewId)!!
        view.setOnClickListener(clickListener)
        return this
    }

    /**
     * The listener's Boolean result tells Android whether the long click was consumed.
     */
    fun setOnLongClickListener(viewId: Int, clickListener: (View) -> Boolean): ViewHolder {
        val view = getView<View>(viewId)!!
        view.setOnLongClickListener(clickListener)
        return this
    }

    fun setBackgroundResource(viewId: Int, resId: Int): ViewHolder {
        val view = getView<View>(viewId)!!
        view.setBackgroundResource(resId)
        return this
    }

    fun setBackgroundColor(viewId: Int, color: Int): ViewHolder {
        val view = getView<View>(viewId)!!
        view.setBackgroundColor(color)
        return this
    }
}

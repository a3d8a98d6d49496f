package com.ly.genjidialog.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * An animator listener set up as a DSL (see Animator.addAnimatorListenerEx): each hook given is
 * run at that point of the animation.
 */
class AnimatorListenerEx : AnimatorListenerAdapter() {
    private var start: ((Animator) -> Unit)? = null
    private var end: ((Animator) -> Unit)? = null
    private var cancel: ((Animator) -> Unit)? = null
    private var repeat: ((Animator) -> Unit)? = null

    fun onStartEx(listener: (Animator) -> Unit) {
        start = listener
    }

    fun onEndEx(listener: (Animator) -> Unit) {
        end = listener
    }

    fun onCancelEx(listener: (Animator) -> Unit) {
        cancel = listener
    }

    fun onRepeatEx(listener: (Animator) -> Unit) {
        repeat = listener
    }

    override fun onAnimationStart(animation: Animator) {
        start?.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        end?.invoke(animation)
    }

    override fun onAnimationCancel(animation: Animator) {
        cancel?.invoke(animation)
    }

    override fun onAnimationRepeat(animation: Animator) {
        repeat?.invoke(animation)
    }
}

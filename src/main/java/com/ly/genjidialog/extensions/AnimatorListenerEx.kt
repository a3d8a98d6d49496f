package com.ly.genjidialog.extensions

import android.animation.Animator

/**
 * 类描述：对AnimatorListenerAdapter进行扩展
 *
 */
fun Animator.addAnimatorListenerEx(listener: AnimatorListenerEx.() -> Unit): Animator {
    // Registered first, then the block configures that same instance; returns this for chaining.
    val animatorListenerEx = AnimatorListenerEx()
    addListener(animatorListenerEx)
    listener.invoke(animatorListenerEx)
    return this
}

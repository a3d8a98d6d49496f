package com.ly.genjidialog.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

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

/**
 * The animator listener that Animator.addAnimatorListenerEx registers and hands to its block.
 */
class AnimatorListenerEx : AnimatorListenerAdapter()

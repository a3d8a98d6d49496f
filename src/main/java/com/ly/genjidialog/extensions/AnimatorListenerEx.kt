package com.ly.genjidialog.extensions

import android.animation.AnimatorListenerAdapter

/**
 * The animator listener that Animator.addAnimatorListenerEx registers and hands to its block.
 */
class AnimatorListenerEx : AnimatorListenerAdapter()

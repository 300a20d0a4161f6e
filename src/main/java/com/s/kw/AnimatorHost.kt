package com.s.kw

import android.animation.ValueAnimator

/** A view that runs one animation at a time and stops it when asked. */
interface AnimatorHost {
    fun getCurrentAnimator(): ValueAnimator?

    fun setCurrentAnimator(animator: ValueAnimator?)

    fun clearAnimator() {
        getCurrentAnimator()?.cancel()
        setCurrentAnimator(null)
    }
}

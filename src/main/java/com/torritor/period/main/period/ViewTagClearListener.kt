package com.torritor.period.main.period

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Shows a bubble as it slides in; at the end clears its tag, so the next data shown binds it anew. */
class ViewTagClearListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        view.tag = null
    }
}

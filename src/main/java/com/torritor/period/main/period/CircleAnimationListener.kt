package com.torritor.period.main.period

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import androidx.fragment.app.Fragment

/** Shows the view an animation moves in when it starts, while the fragment still has its view. */
class CircleAnimationListener(private val fragment: Fragment) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        if (fragment.view != null) {
            ((animation as ObjectAnimator).target as View).visibility = View.VISIBLE
        }
    }
}

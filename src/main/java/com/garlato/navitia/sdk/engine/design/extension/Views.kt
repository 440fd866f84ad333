package com.garlato.navitia.sdk.engine.design.extension

import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.ColorInt

/*** Tints the view's background with [color]. */
fun View.backgroundTint(@ColorInt color: Int) {
    backgroundTintList = ColorStateList.valueOf(color)
}

/*** Hides the view at once, stopping any running animation. */
fun View.forceGone() {
    clearAnimation()
    visibility = View.GONE
}

/*** Shows the view at once, stopping any running animation. */
fun View.forceVisible() {
    clearAnimation()
    alpha = 1f
    visibility = View.VISIBLE
}

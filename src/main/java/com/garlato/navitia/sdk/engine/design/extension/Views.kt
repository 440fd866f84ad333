package com.garlato.navitia.sdk.engine.design.extension

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EdgeEffect
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AnimRes
import androidx.annotation.ColorInt
import androidx.compose.ui.unit.Dp
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.button.MaterialButton
import kotlin.math.roundToInt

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

/*** Hides the view at once, keeping its place. */
fun View.forceInvisible() {
    clearAnimation()
    visibility = View.INVISIBLE
}

/*** A vertical gradient from [startColor] at the top to [endColor] at the bottom. */
fun View.gradientBackground(@ColorInt startColor: Int, @ColorInt endColor: Int) {
    background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(startColor, endColor))
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(windowToken, 0)
}

/*** The length in pixels on this device. */
val Dp.toPx: Int
    get() = (value * Resources.getSystem().displayMetrics.density).roundToInt()

fun View.marginEnd(margin: Dp) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.marginEnd = margin.toPx
        layoutParams = it
    }
}

/*** Id of the view's parent, e.g. the container a screen is shown in. */
fun View?.parentId(): Int = (this?.parent as? View)?.id ?: View.NO_ID

/*** Shows the view with [anim], unless it is already shown. */
fun View.showAnim(@AnimRes anim: Int = android.R.anim.fade_in) {
    if (visibility == View.VISIBLE) return
    visibility = View.VISIBLE
    startAnimation(AnimationUtils.loadAnimation(context, anim))
}

/*** Hides the view with [anim], unless it is already hidden. */
fun View.hideAnim(@AnimRes anim: Int = android.R.anim.fade_out) {
    if (visibility != View.VISIBLE) return
    startAnimation(AnimationUtils.loadAnimation(context, anim))
    visibility = View.GONE
}

/*** Turns the view upside down ([rotated]) or back, animated. */
fun View.halfRotate(rotated: Boolean) {
    animate().rotation(if (rotated) 180f else 0f).start()
}

fun ImageView.tint(@ColorInt color: Int) {
    imageTintList = ColorStateList.valueOf(color)
}

/*** Tints the text's compound drawables. */
fun TextView.drawablesTint(@ColorInt color: Int) {
    TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color))
}

/*** Colors the overscroll glow. */
fun RecyclerView.colorizeEdgeEffect(@ColorInt color: Int) {
    edgeEffectFactory = object : RecyclerView.EdgeEffectFactory() {
        override fun createEdgeEffect(view: RecyclerView, direction: Int) =
            EdgeEffect(view.context).apply { this.color = color }
    }
}

/*** Items refreshed in place do not blink. */
fun RecyclerView.disableAnimOnRefresh() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

/*** Replaces any decoration with [decoration]. */
fun RecyclerView.setItemDecoration(decoration: RecyclerView.ItemDecoration) {
    while (itemDecorationCount > 0) removeItemDecorationAt(0)
    addItemDecoration(decoration)
}

fun MaterialButton.iconTint(@ColorInt color: Int) {
    iconTint = ColorStateList.valueOf(color)
}

fun MaterialButton.rippleColor(@ColorInt color: Int) {
    rippleColor = ColorStateList.valueOf(color)
}

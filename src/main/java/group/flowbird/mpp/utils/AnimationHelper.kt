package group.flowbird.mpp.utils

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.core.animation.addListener

/**
 * Helper to run view animations with a common duration and interpolator.
 */
object AnimationHelper {

    const val DEFAULT_ANIMATION_DURATION_MS = 230L

    /**
     * Set only when a translation starts. Cleared when any fade or translation ends, so the first
     * animation to end clears it for all of them.
     */
    var isAnimationRunning: Boolean = false

    private fun applyTranslationY(view: View, onUpdate: ((Float) -> Unit)?, animation: ValueAnimator) {
        val targetValue = animation.animatedValue as Float
        view.translationY = targetValue
        onUpdate?.invoke(targetValue)
    }

    private fun applyTranslationX(view: View, onUpdate: ((Float) -> Unit)?, animation: ValueAnimator) {
        val targetValue = animation.animatedValue as Float
        view.translationX = targetValue
        onUpdate?.invoke(targetValue)
    }

    /**
     * Performs a fade animation towards the targeted alpha.
     *
     * @param view View to animate
     * @param toAlpha target alpha value
     * @param onAnimationEnd Runner executed at animation end, can be `null`
     */
    fun fade(view: View, toAlpha: Float, onAnimationEnd: (() -> Unit)? = null) {
        view.animate()
            .alpha(toAlpha)
            .apply {
                interpolator = DecelerateInterpolator()
                duration = DEFAULT_ANIMATION_DURATION_MS
                // Runs only when the fade completes. A cancelled fade never calls finishAnimation.
                withEndAction { finishAnimation(onAnimationEnd) }
            }
            .start()
    }

    /**
     * Animates the absolute translation from startY to endY (along X when fromRight), e.g. 0f to
     * 300f over 230 ms. onUpdate receives each intermediate value.
     */
    fun translation(view: View, fromRight: Boolean, startY: Float, endY: Float, onUpdate: ((Float) -> Unit)? = null, onAnimationStart: (() -> Unit)? = null, onAnimationEnd: (() -> Unit)? = null) {
        ValueAnimator.ofFloat(startY, endY)
            .apply {
                interpolator = DecelerateInterpolator()
                if (fromRight) {
                    addUpdateListener { applyTranslationX(view, onUpdate, it) }
                } else {
                    addUpdateListener { applyTranslationY(view, onUpdate, it) }
                }
                duration = DEFAULT_ANIMATION_DURATION_MS
                // Animator end listeners also fire after a cancel, so the flag is cleared either
                // way.
                addListener(onStart = { onAnimationStart?.invoke() }, onEnd = { finishAnimation(onAnimationEnd) })
            }
            .also {
                isAnimationRunning = true
                it.start()
            }
    }

    private fun finishAnimation(onAnimationEnd: (() -> Unit)?) {
        isAnimationRunning = false
        onAnimationEnd?.let { it() }
    }
}

/*
 * Draws three dots and lights one at a time, moving on every STEP_MS. Attaching posts the first
 * step. Each step advances activeDot, invalidates the view and posts the next step. Detaching sets
 * the task's stopped flag, so the next step ends the chain. The dot colour comes from the injected
 * UI params, or from a fixed colour in the layout editor.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import javax.inject.Inject

/**
 * Three dots in the primary colour, lit one after the other while the view is attached.
 */
class DotLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    private val density = resources.displayMetrics.density
    private val radius = 5 * density
    private val gap = 8 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var activeDot = 0
    private val animationTask = DotLoadingAnimationTask(this)

    init {
        ApplicationParkeon.rootComponent?.inject(this)
        paint.color = if (isInEditMode) 0xFF888888.toInt() else dynamicUiParamsManager.retrieveUiParams().primary100
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Three dots of 5 dp radius with two 8 dp gaps give 30 + 16 = 46 dp (92 px at density 2),
        // plus padding; the height is 10 dp plus padding.
        val width = (DOTS * 2 * radius + (DOTS - 1) * gap).toInt() + paddingLeft + paddingRight
        val height = (2 * radius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = paddingTop + radius
        for (i in 0 until DOTS) {
            // The lit dot is opaque and the others are drawn at 80 of 255.
            paint.alpha = if (i == activeDot) 255 else 80
            // Dot centres sit 2 × radius + gap apart: 5, 23 and 41 dp from the left padding.
            canvas.drawCircle(paddingLeft + radius + i * (2 * radius + gap), cy, radius, paint)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        postDelayed(ObjectActionRunnable(animationTask, 0), STEP_MS)
    }

    override fun onDetachedFromWindow() {
        animationTask.stopped = true
        super.onDetachedFromWindow()
    }

    class DotLoadingAnimationTask(val view: DotLoadingView) {
        @Volatile
        var stopped = false

        companion object {
            /** Lights the next dot and schedules the following step until the view detaches. */
            @JvmStatic
            fun runAnimationStep(task: DotLoadingAnimationTask) {
                if (task.stopped) {
                    // Clearing the flag as the chain ends lets a chain started by a later attach
                    // run on instead of being stopped by it.
                    task.stopped = false
                    return
                }
                val view = task.view
                // Cycles through 0, 1, 2, 0.
                view.activeDot = (view.activeDot + 1) % DOTS
                view.invalidate()
                view.postDelayed(ObjectActionRunnable(task, 0), STEP_MS)
            }
        }
    }

    private companion object {
        const val DOTS = 3
        const val STEP_MS = 300L
    }
}

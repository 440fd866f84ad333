package group.flowbird.mpp.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import javax.inject.Inject

/**
 * Swipe-to-confirm control: the thumb must be dragged to the end of the track; released earlier it
 * slides back.
 */
class SwipeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun interface SwipeCompleteListener {
        fun onSwipeComplete()
    }

    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    private val thumb = View(context)
    private var listener: SwipeCompleteListener? = null
    private var interactionEnabled = true
    private var completed = false
    private var touchOffset = 0f

    init {
        ApplicationParkeon.rootComponent?.inject(this)
        val density = resources.displayMetrics.density
        val size = (48 * density).toInt()
        minimumHeight = size
        addView(thumb, LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL))
        if (!isInEditMode) {
            val uiParams = dynamicUiParamsManager.retrieveUiParams()
            background = GradientDrawable().apply {
                cornerRadius = size / 2f
                setColor(uiParams.primary20)
            }
            thumb.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(uiParams.primary100)
            }
        }
    }

    fun setOnSwipeCompleteListener(listener: SwipeCompleteListener?) {
        this.listener = listener
    }

    fun setInteractionEnabled(enabled: Boolean) {
        interactionEnabled = enabled
    }

    /** Slides the thumb back to the start, ready for a new swipe. */
    fun reset() {
        completed = false
        thumb.animate().translationX(0f).setDuration(200).start()
    }

    private val maxTranslation: Float
        get() = (width - thumb.width - paddingLeft - paddingRight).coerceAtLeast(0).toFloat()

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || !interactionEnabled || completed) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (event.x > thumb.x + thumb.width) return false
                touchOffset = event.x - thumb.translationX
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> thumb.translationX = (event.x - touchOffset).coerceIn(0f, maxTranslation)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (maxTranslation > 0 && thumb.translationX >= maxTranslation * COMPLETE_RATIO) {
                    completed = true
                    thumb.translationX = maxTranslation
                    listener?.onSwipeComplete()
                } else {
                    reset()
                }
            }
        }
        return true
    }

    private companion object {
        const val COMPLETE_RATIO = 0.85f
    }
}

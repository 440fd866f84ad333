/*
 * A FrameLayout that follows horizontal drags through translationX, then snaps open to a sibling's
 * edge or back to 0. onLayout takes the open limits from siblings tagged "left" or "right" and
 * resets to closed. onTouchEvent runs a down/move/up sequence that first decides whether a gesture
 * is a tap, a vertical move handed back, or a horizontal drag. While dragging, movement is clamped
 * to the limits plus an overscroll margin and filtered by swipeDirection. On release the view
 * opens if it passed half a limit, and the listener hears only real open/close changes.
 */
package group.flowbird.transit.customview

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import group.flowbird.mpp.R
import java.util.Calendar
import kotlin.math.abs

class SwipeView : FrameLayout {
    /**
     * Read from the first SwipeView styleable attribute. Values 1, 2 and 4 match the constants
     * below; any other value leaves movement unrestricted.
     */
    private var swipeDirection: Int = DIRECTION_NEAR_OFF

    // Swipe limit.
    private var leftLimit = 0f
    /**
     * leftLimit is a positive translation that reveals a "left" sibling, and rightLimit is a
     * negative one for a "right" sibling. Both stay 0 if no tagged sibling exists.
     */
    private var rightLimit = 0f

    // Opened state
    private var opened = false

    // Touch states.
    private var lastX = 0f
    private var downX = 0f
    private var downY = 0f
    private var downTime: Long = 0
    private var dragging = false

    private var listener: SwipeViewListener? = null

    /**
     * Pixels a drag may travel past either limit before clamping.
     */
    private val overScroll = 300f
    /**
     * Raw-pixel distance, on either axis, that a move must reach before the gesture is classified.
     */
    private val touchSlop = 25.0F
    private var swipingEnabled: Boolean = true

    constructor(context: Context) : super(context) {
        readAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.SwipeView,
                0,
                0
            )
            try {
                swipeDirection = typedArray.getInteger(0, DIRECTION_NEAR_OFF)
            } finally {
                typedArray.recycle()
            }
        }
    }

    fun setOnSwipeViewListener(listener: SwipeViewListener?) {
        this.listener = listener
    }

    public override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // The cast throws if this view has no ViewGroup parent.
        val parent = parent as ViewGroup
        for (ix in 0 until parent.childCount) {
            val candidate = parent.getChildAt(ix)
            val tag = candidate.tag
            if (tag is String) {
                updateLimit(candidate, tag)
            }
        }
        // Every layout pass snaps the view closed without animation, calling onClose if it was
        // open.
        close(false)
    }

    private fun updateLimit(candidate: View, tag: String) {
        if (tag == "left") {
            leftLimit = candidate.right.toFloat()
        } else if (tag == "right") {
            // With a root right edge of 1080 and a sibling starting at 880, rightLimit is -200, so
            // dragging left by 200 reveals the sibling.
            rightLimit = -(rootView.right - candidate.left).toFloat()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (swipingEnabled) {
            handleTouch(event)
        } else {
            super.onTouchEvent(event)
        }
    }

    private fun handleTouch(event: MotionEvent): Boolean {
        val action = event.action
        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                downTime = Calendar.getInstance().timeInMillis
                recordDownPosition(event)
            }

            MotionEvent.ACTION_MOVE -> {
                // The first move past the slop decides the gesture. A mostly horizontal move
                // starts a drag; otherwise this move returns false and is not consumed.
                if (!dragging && isBeyondTouchSlop(event)) {
                    if (isHorizontalDrag(event)) {
                        dragging = true
                        // Walks up every ancestor so none of them intercepts the rest of this
                        // drag.
                        requestDisallowParentIntercept(this.parent);
                    } else {
                        return false
                    }
                } else if (dragging) {
                    onDragMove(event)
                }
                // Updated on every move so onDragMove applies incremental deltas rather than the
                // total from downX.
                lastX = event.rawX
            }

            MotionEvent.ACTION_UP -> {
                if (!dragging) {
                    // A release with no drag within 1200 ms of the down counts as a click. A
                    // slower release falls through to settling the position.
                    val isValidTime = Calendar.getInstance().timeInMillis - downTime < 1200
                    if (isValidTime) {
                        callOnClick()
                        return super.onTouchEvent(event)
                    }
                }
                dragging = false
                settleOnRelease(event)
            }

            MotionEvent.ACTION_CANCEL -> {
                dragging = false
                settleOnRelease(event)
            }
        }
        return true
    }

    private fun recordDownPosition(event: MotionEvent) {
        downX = event.rawX
        downY = event.rawY
        lastX = downX
    }

    private fun isBeyondTouchSlop(event: MotionEvent): Boolean {
        val dx = abs(downX - event.rawX)
        val dy = abs(downY - event.rawY)
        return (dx >= touchSlop || dy >= touchSlop)
    }

    private fun isHorizontalDrag(event: MotionEvent): Boolean {
        val dx = abs(downX - event.rawX)
        val dy = abs(downY - event.rawY)
        return dx > dy
    }

    private fun onDragMove(event: MotionEvent) {
        // A finger moving right raises rawX, making dx negative, so -dx is a positive delta that
        // moves the view right.
        val dx = lastX - event.rawX
        moveBy(-dx)
    }

    private fun moveBy(delta: Float) {
        if (delta == 0f) return
        val translation = clampTranslation(delta)
        val stopMoving: Boolean
        // NEAR_OFF rejects any negative result and FAR_OFF any positive one. NEAR_ON acts only
        // while opened: from a negative translation it rejects going positive, and from 0 it
        // rejects every move.
        stopMoving = when (swipeDirection) {
            DIRECTION_NEAR_OFF -> translation < 0
            DIRECTION_FAR_OFF -> translation > 0
            DIRECTION_NEAR_ON -> {
                (opened && if (this.translationX < 0) {
                    translation > 0 // stop move
                } else {
                    !(this.translationX > 0) || translation < 0 // stop move
                })
            }

            else -> false
        }
        // A rejected move snaps the view to 0 instead of holding the previous position.
        translationX = if (stopMoving) 0f else translation.toFloat()
    }

    private fun requestDisallowParentIntercept(view: ViewParent) {
        view.requestDisallowInterceptTouchEvent(true)
        if (view.parent != null) {
            requestDisallowParentIntercept(view.parent)
        }
    }

    private fun settleOnRelease(event: MotionEvent) {
        // With leftLimit 200, a release above 100 opens to 200. With rightLimit -200, a release
        // below -100 opens to -200. Anything in between closes.
        if (translationX > leftLimit / 2) {
            openTo(true, leftLimit.toInt())
        } else if (translationX < rightLimit / 2) {
            openTo(true, rightLimit.toInt())
        } else {
            close(true)
        }
    }

    private fun clampTranslation(delta: Float): Int {
        var translation = translationX + delta
        // With rightLimit -200, leftLimit 200 and overScroll 300, translation stays within
        // -500..500, and the result is truncated to an Int.
        if (translation < rightLimit - overScroll) {
            translation = rightLimit - overScroll
        } else if (translation > leftLimit + overScroll) {
            translation = leftLimit + overScroll
        }
        return translation.toInt()
    }

    private fun openTo(needAnimate: Boolean, position: Int) {
        // onOpen fires only on the closed-to-open change, not when an already open view resettles.
        if (!opened) {
            val listener = listener
            listener?.onOpen()
        }
        opened = true
        if (needAnimate) {
            // opened is already true while the animator moves translationX to the target.
            ObjectAnimator.ofFloat(this, "translationX", translationX, position.toFloat())
                .start()
        } else {
            translationX = position.toFloat()
        }
    }

    fun close(needAnimate: Boolean) {
        if (opened) {
            val listener = listener
            listener?.onClose()
        }
        opened = false
        if (needAnimate) {
            ObjectAnimator.ofFloat(this, "translationX", translationX, 0f)
                .start()
        } else {
            translationX = 0f
        }
    }

    fun isOpen(): Boolean {
        return opened
    }


    fun enableSwiping(state: Boolean) {
        swipingEnabled = state
    }

    companion object {
        private const val DIRECTION_NEAR_OFF = 1
        private const val DIRECTION_FAR_OFF = 2
        private const val DIRECTION_NEAR_ON = 4
    }
}

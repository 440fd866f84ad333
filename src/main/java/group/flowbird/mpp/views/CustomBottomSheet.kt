package group.flowbird.mpp.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.google.zxing.common.detector.MathUtils
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.CustomBottomSheetBinding
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.translation.model.getTranslatedText
import group.flowbird.mpp.utils.AnimationHelper
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import javax.inject.Inject
import kotlin.math.abs

/**
 * A custom bottom sheet view that provides a draggable panel UI with three defined states:
 * [BottomSheetState.Expanded], [BottomSheetState.Collapsed], and [BottomSheetState.Hidden].
 *
 * This view handles smooth translation animations, dynamically manages layout views such as the header, main content, and bottom action bar,
 * and provides callbacks via a [StateListener] to observe state changes.
 *
 * It is designed to support drag gestures and white-labeling via injected dynamic UI parameters.
 *
 * @constructor
 * @param context The context in which the view is running.
 * @param attrs The attributes of the XML tag that is inflating the view.
 */
class CustomBottomSheet(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {
    private val displayMetrics = DisplayMetrics()

    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    /**
     * This block must stay above the uiParams initializer, because Kotlin runs property
     * initializers and init blocks in textual order. If rootComponent is null, nothing is injected
     * and reading dynamicUiParamsManager on the next initializer throws
     * UninitializedPropertyAccessException.
     */
    init {
        val splashComponent = ApplicationParkeon.rootComponent
        splashComponent?.inject(this)
    }

    /**
     * This is read once at construction, so later changes to the UI params are not seen by this
     * sheet.
     */
    private var uiParams = dynamicUiParamsManager.retrieveUiParams()
    private val gestureDetector =
        GestureDetectorCompat(
            context,
            object : GestureDetector.OnGestureListener {
                // Returning false here keeps the detector from consuming ACTION_DOWN. The DOWN
                // branch in handleTouchEvent therefore still records the start point. The detector
                // still sees the whole gesture because every event is passed to it first.
                override fun onDown(e: MotionEvent): Boolean = false

                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float,
                ): Boolean {
                    // e1 can be null when the detector missed the down event; such flings are
                    // ignored.
                    e1?.let {
                        // Make sure the vertical distance is at least the threshold of 24px
                        if (abs(it.y - e2.y) < 24) return false
                        // otherwise act according to state
                        // if we're going down, decrease the state (e.g. Collapse the sheet)
                        // otherwise, increase the state (e.g. Expand the sheet)
                        when {
                            // View y grows downward, so a start y smaller than the end y means the
                            // finger moved down. A downward fling steps Expanded to Collapsed and
                            // Collapsed to Hidden. An upward fling only opens Collapsed, so Hidden
                            // is never reopened by a fling.
                            it.y < e2.y -> {
                                when (currentState) {
                                    BottomSheetState.Expanded -> setState(BottomSheetState.Collapsed)
                                    BottomSheetState.Collapsed -> setState(BottomSheetState.Hidden)
                                    else -> return false
                                }
                            }
                            else -> {
                                when (currentState) {
                                    BottomSheetState.Collapsed -> setState(BottomSheetState.Expanded)
                                    else -> return false
                                }
                            }
                        }
                        // Returning true makes handleTouchEvent return before its drag logic, so a
                        // fling never also moves the offset.
                        return true
                    }
                    return false
                }

                override fun onLongPress(e: MotionEvent) = Unit

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float,
                ): Boolean = false

                override fun onShowPress(e: MotionEvent) = Unit

                override fun onSingleTapUp(e: MotionEvent): Boolean = false
            },
        )

    private val binding =
        CustomBottomSheetBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
            .also {
                // Touches on the scroll view are routed to this sheet's handler, so drags on the
                // content move the sheet. The handler's result becomes the listener's result, so
                // returning false lets the ScrollView process the event as well.
                it.scrollLayout.scrollView.setOnTouchListener(
                    View.OnTouchListener { _, event ->
                        onTouchEvent(event)
                    },
                )
            }

    /**
     * Represents the three main expansion states of the custom bottom sheet.
     */
    enum class BottomSheetState {
        /** Fully expanded state showing all content. */
        Expanded,

        /** Collapsed state showing minimal visible content. */
        Collapsed,

        /** Fully hidden state (off-screen). */
        Hidden,
    }

    /**
     * A listener interface to notify external components of state changes in the [CustomBottomSheet].
     */
    fun interface StateListener {
        /**
         * Called when the bottom sheet transitions to a new state.
         *
         * @param newState The [BottomSheetState] the sheet has now entered.
         */
        fun onNewState(newState: BottomSheetState)
    }

    /**
     * currentOffset is the sheet's current height in pixels. onMeasure uses it as the measured
     * height, and onLayout uses it as the bottom of the scroll view. animateExpand settles at
     * maxOffset and animateCollapse settles at expandedOffset.
     */
    private var currentOffset = 0f
    /**
     * This holds content plus header plus top bar height, without the bottom bar. Height tracking
     * rebuilds expandedOffset from it.
     */
    private var headerHeight = 0f
    private var expandedOffset = 0f

    /**
     * The currently active state of the bottom sheet.
     */
    var currentState: BottomSheetState = BottomSheetState.Hidden
        /**
         * The state only changes through the callback built in setState and through setContent's
         * first-show path.
         */
        private set

    /**
     * Listener for observing transitions of this bottom sheet’s state.
     */
    var stateListener: StateListener? = null

    /**
     * Each of these setters empties its container first, so assigning null leaves the container
     * empty.
     */
    private var mainContent: View? = null
        set(value) {
            field = value
            binding.scrollLayout.scrollView.removeAllViews()
            field?.let {
                binding.scrollLayout.scrollView.addView(it)
            }
        }

    private var mainContentView: View? = null
    private var bottomBar: View? = null
        set(value) {
            field = value
            binding.bottomContainer.removeAllViews()
            field?.let {
                binding.bottomContainer.addView(it)
            }
        }
    private var handleText: TextView? = null

    private var header: View? = null
        set(value) {
            field = value
            binding.scrollLayout.header.root.removeAllViews()
            field?.let {
                binding.scrollLayout.header.root.addView(it)
            }
        }
    private var topBar: View? = null
        set(value) {
            field = value
            binding.scrollLayout.topBarContainer.removeAllViews()
            field?.let {
                binding.scrollLayout.topBarContainer.visibility = View.VISIBLE
                binding.scrollLayout.topBarContainer.addView(it)
            }
        }
    private var closeStickerView: View? = null

    private var maxOffset = 0f

    /**
     * Returns the root view of the scrollable content layout.
     *
     * @return The [LinearLayout] used as the root container.
     */
    fun getScrollRoot() = binding.scrollLayout.root

    /**
     * After the normal layout, the scroll view is clipped to the current offset and the bottom
     * container is pinned to the bottom of that offset.
     */
    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // Layout the content scroll view using the current offset
        binding.scrollLayout.scrollView.layout(0, 0, binding.scrollLayout.scrollView.measuredWidth, currentOffset.toInt())

        // Calculate and layout the bottom container
        val shouldShowMainBottom = (currentOffset > binding.bottomContainer.measuredHeight)
        if (shouldShowMainBottom) {
            // Offset more than the height: top = offset - height
            val top = currentOffset.toInt() - binding.bottomContainer.measuredHeight
            // Example: with an offset of 600 and a container of 150, the container spans 450 to
            // 600. Its bottom is measuredHeight, which onMeasure set from the same offset.
            binding.bottomContainer.layout(
                0,
                top,
                binding.bottomContainer.measuredWidth,
                measuredHeight,
            )
        } else {
            // Offset less than the height: top = 0
            binding.bottomContainer.layout(
                0,
                0,
                binding.bottomContainer.measuredWidth,
                binding.bottomContainer.measuredHeight + currentOffset.toInt(),
            )
        }
    }

    private var touchStartY = 0f
    private var touchStartX = 0f
    private var touchScrollY = 0

    private var activePointerId = MotionEvent.INVALID_POINTER_ID
    private var lastTouchTime = 0L

    private val actionBarSize: Float

    /**
     * This cast requires the view to be created with a FragmentActivity context; any other context
     * throws ClassCastException here.
     */
    init {
        (context as FragmentActivity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Get the actionbar size from the theme
        val styledAttributes = (context as? FragmentActivity)?.theme?.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
        // getDimension returns pixels, or 0 when the theme has no action bar size. The TypedArray
        // must be recycled after the read.
        actionBarSize = styledAttributes?.getDimension(0, 0f) ?: 0f
        styledAttributes?.recycle()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun handleTouchEvent(ev: MotionEvent): Boolean {
        // handle the gestures like long swipes
        if (gestureDetector.onTouchEvent(ev)) {
            return true
        }

        // otherwise handle the touch events according to offset and state
        when (ev.actionMasked) {
            // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this handler.
            MotionEvent.ACTION_DOWN -> {
                lastTouchTime = System.currentTimeMillis()
                // The content's scroll position at touch start is added to every drag step below.
                touchScrollY = binding.scrollLayout.scrollView.scrollY
                touchStartY = ev.y
                touchStartX = ev.x
                activePointerId = ev.getPointerId(0)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                for (idx in 0 until ev.pointerCount) {
                    // Only the tracked pointer moves the sheet; other fingers are ignored.
                    if (ev.getPointerId(idx) == activePointerId) {
                        // Check if the current state is fully expanded
                        val stateExpanded = currentOffset == maxOffset
                        // Check if the current scroll position is not at the top
                        val stateScrolled = binding.scrollLayout.scrollView.scrollY != 0

                        // Find the touch delta
                        val pos = ev.y
                        // dy is measured from the down position and is positive when the finger
                        // moves up. Example: down at 800 and now at 760 gives dy 40, so moveBy
                        // grows the sheet. At 840, dy is -40 and the sheet shrinks.
                        val dy = touchStartY - pos

                        // Check if the user is collapsing the content (scrolling up)
                        val collapsing = dy < 0

                        // If the state is fully expanded
                        if (stateExpanded) {
                            // If the user should scroll the content (scrolling down and not at the top)
                            if (collapsing && !stateScrolled) {
                                moveBy(dy + touchScrollY)
                                // Returning false even after moving the sheet lets the forwarding
                                // ScrollView still handle the event.
                                return false
                            } else {
                                // Do not handle the touch event and let it propagate to the parent view
                                return false
                            }
                        } else {
                            // Handle the touch event by collapsing/expanding the bottom sheet
                            moveBy(dy + touchScrollY)
                            return false
                        }
                    }
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // Extract the index of the pointer that left the touch sensor
                if (ev.getPointerId(0) == activePointerId) {
                    // When the pointer at index 0 is the tracked one, tracking passes to the
                    // pointer at index 1.
                    val newPointerIndex =
                        if (ev.findPointerIndex(ev.getPointerId(0)) == 0) {
                            1
                        } else {
                            0
                        }
                    activePointerId = ev.getPointerId(newPointerIndex)
                }
                return true
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                val time = System.currentTimeMillis()

                // This terrible logic is for detecting quick touches and ignoring them on the sheet
                if (time - lastTouchTime < 500) {
                    val dist = MathUtils.distance(touchStartX, touchStartY, ev.x, ev.y)
                    if (dist < 15f) {
                        return false
                    }
                }
                // A bottom container resting at y 0 on release hides the sheet; any other position
                // snaps to Collapsed or Expanded.
                binding.bottomContainer.y.let { offset ->
                    if (offset == 0f) {
                        setState(BottomSheetState.Hidden)
                    } else {
                        snapToNearestState()
                    }
                }
            }
        }
        return false
    }

    /**
     * Snaps the bottom sheet to the closest logical state (collapsed or expanded)
     * based on its current offset. This is the default behavior after drag interaction.
     */
    private fun snapToNearestState() {
        // Example: with maxOffset 1200, a release below 600 collapses and a release at 600 or
        // above expands. When maxOffset is not above expandedOffset, collapsing would not make the
        // sheet shorter, so the sheet always expands.
        val halfway = maxOffset / 2

        when {
            // If the maximum offset does not exceed the expanded offset, expand it
            maxOffset <= expandedOffset -> setState(BottomSheetState.Expanded)

            // If the offset is below the halfway mark, collapse
            currentOffset < halfway -> setState(BottomSheetState.Collapsed)

            // Otherwise, expand
            else -> setState(BottomSheetState.Expanded)
        }
    }

    private fun animateExpand(afterAnimationAction: (() -> Unit)?) {
        // The label is switched before the guard, so it changes even when the expansion is
        // skipped.
        handleText?.text = context.getTranslatedText(R.string.webparkeonmpp_asset_details_hide_cta)
        // Do nothing if the animation is running or if the content is already expanded
        if (AnimationHelper.isAnimationRunning || (
                currentState ==
                    BottomSheetState.Expanded &&
                    currentOffset == maxOffset)
        ) {
            // When the guard returns, the state callback is not run, so currentState and the
            // listener are left unchanged.
            return
        }
        // The height jumps to maxOffset at once, and the content then slides up from where it was.
        // Example: maxOffset 1200 and current 500 starts the content 700 px lower and animates it
        // to 0.
        val valueToAnimate =
            if (maxOffset > 0) {
                maxOffset - currentOffset
            } else {
                0f
            }

        currentOffset = maxOffset

        getScrollRoot().y = 0f
        requestLayout()

        AnimationHelper.translation(
            getScrollRoot(),
            fromRight = false,
            startY = binding.scrollLayout.root.y + valueToAnimate,
            endY = 0f,
            onAnimationEnd = {
                afterAnimationAction?.invoke()
            },
        )
    }

    private fun animateCollapse(b: (() -> Unit)?) {
        handleText?.text = context.getTranslatedText(R.string.webparkeonmpp_asset_details_show_cta)
        // Do nothing if the animation is running or if the content is already collapsed
        if (AnimationHelper.isAnimationRunning || (
                currentState ==
                    BottomSheetState.Collapsed &&
                    currentOffset <= headerHeight)
        ) {
            return
        }

        // Move from the expanded state to the collapsed state
        if (currentState ==
            BottomSheetState.Expanded && currentOffset > expandedOffset
        ) {
            // Example: current 1200 and expandedOffset 500 slides the content 700 px down. The
            // offset is reduced only in onAnimationEnd, so the content is not clipped mid-slide.
            // The state callback runs before currentOffset is updated.
            val delta = currentOffset - expandedOffset
            // Do nothing if the delta is 0
            if (0f == delta) return
            AnimationHelper.translation(
                getScrollRoot(),
                fromRight = false,
                startY = 0f,
                endY = delta,
                onAnimationEnd = {
                    b?.invoke()
                    getScrollRoot().y = 0f
                    currentOffset = expandedOffset
                    requestLayout()
                },
            )
        } else if (currentOffset == 0f) {
            // Move from the hidden state to the collapsed state
            val startY = expandedOffset - currentOffset
            // From a zero offset with expandedOffset 500, the content runs from 500 to -500. If
            // expandedOffset is 0 both ends match, no animation starts and b is never invoked.
            val endY = currentOffset - expandedOffset

            currentOffset = expandedOffset
            requestLayout()

            if (startY != endY) {
                AnimationHelper.translation(
                    getScrollRoot(),
                    fromRight = false,
                    startY = startY,
                    endY = endY,
                    onAnimationEnd = { b?.invoke() },
                )
            }
        } else {
            // The sheet stays hidden until the first animation frame, where applyAnimatedOffset
            // makes it visible again. ValueAnimator also calls onAnimationEnd after a cancel, so b
            // still runs in that case.
            binding.root.visibility = View.GONE
            // Otherwise animate the offset from 0 up to the collapsed height ([expandedOffset])
            ValueAnimator.ofFloat(
                /*start=*/0f,
                /*end=*/expandedOffset,
            ).apply {
                addUpdateListener { applyAnimatedOffset(it) }
                /**
                 * Set the duration of the animation to 230ms.
                 */
                duration = 230L
                /**
                 * Add an animator listener to call the onAnimationEnd listener, which is used
                 * to notify the caller that the animation has completed.
                 */
                addListener(
                    object : Animator.AnimatorListener {
                        /**
                         * This method is called when the animation has completed.
                         */
                        override fun onAnimationEnd(animation: Animator) {
                            /**
                             * Set the currentOffset to the final value of the animation.
                             */
                            currentOffset = expandedOffset
                            /**
                             * Call the onAnimationEnd listener.
                             */
                            b?.invoke()
                        }

                        /**
                         * This method is called when the animation has cancelled.
                         */
                        override fun onAnimationCancel(animation: Animator) {
                            // NO-OP
                        }

                        /**
                         * This method is called when the animation has repeated.
                         */
                        override fun onAnimationRepeat(animation: Animator) {
                            // NO-OP
                        }

                        /**
                         * This method is called when the animation has started.
                         */
                        override fun onAnimationStart(animation: Animator) {
                            // NO-OP
                        }
                    },
                )
                /**
                 * Start the animation.
                 */
                start()
            }
        }
    }

    /**
     * Hides the controls by sliding both the main content and the bottom container out of view.
     * If the bottom container should be hidden too, it is animated out as well. Once animations complete,
     * the content is cleared and the after-animation action is invoked.
     *
     * @param afterAnimationAction A callback to invoke after the hide animations finish.
     */
    private fun animateHide(afterAnimationAction: () -> Unit) {
        // If the bottom bar is an instance of BottomSheetControlsView in reservation mode,
        // the bottom container stays visible
        val hideReservationMode = (bottomBar as? BottomSheetControlsView)?.isReservationMode() != true

        // The content slides down by its own height, plus the bottom container's height when the
        // container also leaves. In reservation mode the container stays on screen, so only the
        // content height is used.
        val totalHeight =
            if (hideReservationMode) {
                binding.scrollLayout.root.measuredHeight + binding.bottomContainer.measuredHeight
            } else {
                binding.scrollLayout.root.measuredHeight
            }
        // clearContent runs the callback before it clears stateListener, so the Hidden
        // notification still reaches the current listener.
        AnimationHelper.translation(
            getScrollRoot(),
            fromRight = false,
            startY = binding.scrollLayout.root.y,
            endY = totalHeight.toFloat(),
            onAnimationEnd = {
                if (hideReservationMode) {
                    AnimationHelper.translation(
                        binding.bottomContainer,
                        fromRight = false,
                        startY = 0f,
                        endY = binding.bottomContainer.measuredHeight.toFloat(),
                        onAnimationEnd = {
                            clearContent(afterAnimationAction, true)
                        },
                    )
                } else {
                    // Passing false keeps the bottom bar and sets the offset to the container
                    // height, so only the bar remains visible.
                    clearContent(afterAnimationAction, false)
                }
            },
        )
    }

    /**
     * This is wired to the header's close button in setContent.
     */
    private fun hide() {
        setState(BottomSheetState.Hidden)
    }

    /**
     * Clears the inflated view content from the bottom sheet, including main content, top bar,
     * and scrollable content. Also optionally resets the reservation bottom container depending on mode.
     *
     * @param afterAnimationAction Optional callback to execute before the content is cleared.
     * @param isParkingMode Determines whether to treat this as a full/parking mode reset.
     */
    private fun clearContent(
        afterAnimationAction: (() -> Unit)?,
        isParkingMode: Boolean,
    ) {
        // Execute any provided callback after animation finishes
        afterAnimationAction?.invoke()

        // Clear the main content
        mainContent = null
        // Clear the state listener
        stateListener = null
        // Clear the top bar content
        topBar = null

        // Clear the scrollable content
        binding.scrollLayout.scrollView.removeAllViews()

        // If the mode is PARKING, reset the bottom container
        if (isParkingMode) {
            // Reset the current offset to 0
            currentOffset = 0f
            // Remove all views from the bottom container
            binding.bottomContainer.removeAllViews()
            // Clear the bottom bar reference
            bottomBar = null
        } else {
            // Otherwise, set the current height to the bottom container's measured height
            currentOffset = binding.bottomContainer.measuredHeight.toFloat()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event goes to the default View handling.
        return event?.let { handleTouchEvent(it) } ?: super.onTouchEvent(event)
    }

    private fun moveBy(offset: Float) {
        currentOffset += offset
        // No clamping happens here; the next onMeasure clamps the offset into range.
        requestLayout()
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        // This is the parent's last laid-out height, which is 0 before the parent's first layout.
        // It requires the parent to be a View.
        val parentHeight = (parent as View).height

        // Measure the scroll layout
        binding.scrollLayout.root.measure(
            MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        )

        // Measure the bottom container
        binding.bottomContainer.measure(
            MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        )
        val bottomHeight = binding.bottomContainer.measuredHeight.toFloat()

        // Set the current height to the scroll layout's measured height if not set
        if (currentOffset == 0f) {
            // A zero offset counts as unset and is replaced by the full content height;
            // updateHeight relies on this.
            currentOffset += binding.scrollLayout.root.measuredHeight
        }

        // Calculate the maximum offset, accounting for the bottom container and navigation bar
        maxOffset = (parentHeight - bottomHeight - (context as MainActivity).bottomNavigationHeight)
            .coerceAtLeast(0f).coerceAtMost(binding.scrollLayout.root.measuredHeight.toFloat())

        // Clamp the current offset within allowed bounds
        currentOffset = currentOffset.coerceIn(-bottomHeight, maxOffset)

        // Finalize dimensions: match parent width, height depends on content offset
        setMeasuredDimension(parentWidth, currentOffset.toInt())
    }

    private fun applyAnimatedOffset(animator: ValueAnimator) =
        this.apply {
            // Visibility is restored on every frame to undo the GONE set before the collapse
            // animation.
            binding.root.visibility = View.VISIBLE
            val animatedValue = animator.animatedValue as Float
            currentOffset = animatedValue
            requestLayout()
        }

    private fun setHeaderView(root: View) {
        header = root
    }

    /**
     * Injects the main layout content (including header, main view, bottom bar, and optional top bar)
     * into the bottom sheet and configures UI-related properties.
     *
     * @param mainContent The main container view to be displayed in the scrollable area.
     * @param bottomBar Optional view used as a sticky bottom bar.
     * @param header The header UI introduced by the caller.
     * @param topBar Optional top bar view, displayed above the header.
     */
    fun setContent(
        mainContent: View,
        bottomBar: View?,
        header: View,
        topBar: View? = null,
    ) {
        // Hide the bottom sheet initially for animation
        binding.scrollLayout.root.visibility = View.INVISIBLE
        // Clear previous reservation container
        if (this.bottomBar is BottomSheetControlsView) {
            (this.bottomBar as BottomSheetControlsView).removeAllViews() // Be sure to remove all views from this view
            // The previous controls view is emptied and detached before anything else. The setter
            // also clears bottomContainer.
            this.bottomBar = null
        }

        header.findViewById<AppCompatImageView>(R.id.bottomSheetCloseButton)?.let {
            closeStickerView = it
            closeStickerView?.visibility = View.VISIBLE
            it.setOnClickListener {
                hide()
            }
        }

        // This is computed after the controls reset above, so a previous controls bar does not
        // count as shown content. Only a first show gets the Collapsed state and the two slide-in
        // animations, and the listener hears about it only after both animations end.
        val parkingSheet = this.mainContent == null && this.bottomBar == null
        // Measure the header
        binding.scrollLayout.header.root.measure(0, 0)
        handleText = binding.scrollLayout.header.textHandle
        // Get the external content view
        mainContentView = mainContent.findViewById(R.id.contentLayout)

        // The show/hide link appears only when it is enabled and the header has a textHint.
        // handleText then points to it, so the expand and collapse animations update its label.
        if (uiParams.isDetailsShowHideLinkEnabled) {
            // Set the textHints
            val textHint = header.findViewById<MTextView>(R.id.textHint)
            if (textHint != null) {
                handleText = textHint
                visibility = View.VISIBLE
                textHint.applyTextColor(uiParams.primary100)
                // This cast requires an AbstractActivity context.
                textHint.text =
                    (context as AbstractActivity).getTranslatedString(R.string.webparkeonmpp_asset_details_show_cta)
                textHint.paintFlags = textHint.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                visibility = View.VISIBLE
                // A tap while Hidden does nothing.
                textHint.setOnClickListener {
                    // Toggle between the expanded and collapsed states
                    when (currentState) {
                        BottomSheetState.Expanded -> setState(BottomSheetState.Collapsed)
                        BottomSheetState.Collapsed -> setState(BottomSheetState.Expanded)
                        else -> Unit
                    }
                }
            }
        }

        // Set the main content
        setMainContentView(mainContent) // Set the content views
        // Set the header
        setHeaderView(header)

        topBar?.let { topBarView ->
            setTopBarView(topBarView)
            val padding =
                context.resources.getDimensionPixelSize(
                    R.dimen.default_11,
                )
            topBarView.layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                ).also {
                    it.height = padding
                    it.bottomMargin =
                        context.resources.getDimensionPixelSize(
                            R.dimen.default_2,
                        )
                }
        }
        // width is this view's current width, which is 0 before its first layout.
        binding.scrollLayout.root.measure(
            // Set the width to the parent's width
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            // Use to the scrollview height
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        )

        // Measure the detail container
        val refContent = mainContent.findViewById<View>(R.id.detailContainer)
        refContent?.measure(
            MeasureSpec.EXACTLY,
            0,
        )

        // Set the reservation bottom bar
        setBottomContainerView(bottomBar)

        // Measure the bottom container
        binding.bottomContainer.measure(
            // Set the width to the parent's width
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            // Use to the scrollview height
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        )
        val spaceContent = mainContent.findViewById<View>(R.id.headerSpace)
        spaceContent?.let {
            // The spacer takes the header's measured height.
            it.layoutParams.height = binding.scrollLayout.header.root.measuredHeight
        }
        // Measure the panel
        measure(
            // Set the width to the parent's width
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            // Use to the scrollview height
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        )

        // Set the expanded offset
        // the expanded offset is
        //   The height of the main content + The height of the header part + The height of the top bar
        expandedOffset =
            (
                (refContent?.measuredHeight ?: mainContent.measuredHeight) +
                    binding.scrollLayout.header.root.measuredHeight +
                    binding.scrollLayout.topBarContainer.measuredHeight
                ).toFloat()

        // Example: content 400, header 80 and top bar 20 give 500 here. Adding a 150 px bottom bar
        // below gives an expandedOffset of 650.
        headerHeight = expandedOffset

        // Calculate the expanded offset if at least something is inflated
        expandedOffset += this.bottomBar?.measuredHeight?.toFloat() ?: 0F

        // Update the view
        mainContentView?.apply {
            val params = layoutParams
            // The content background is sized to the bottom bar's height, or 0 when there is none.
            params?.height = this@CustomBottomSheet.bottomBar?.measuredHeight ?: 0
            layoutParams = params
        }
        // If the bottom container is the reservation mode
        if (bottomBar is BottomSheetControlsView) {
            // Track the height changes
            (bottomBar as BottomSheetControlsView).subscribeToHeightTracking(
                context as LifecycleOwner,
            ) { controlHeight ->
                // Set the new expanded offset
                expandedOffset = headerHeight + controlHeight
                // Store the new height
                currentOffset = expandedOffset
                // Update the background
                mainContentView?.apply {
                    // Get the layout params
                    val params = layoutParams
                    // Update the height
                    params?.height = controlHeight.toInt()
                    // No layout is requested here; the new offsets take effect on the next layout
                    // pass.
                    layoutParams = params
                }
            }
        }

        // Reset the current height to the expanded offset
        currentOffset = expandedOffset

        // Check if no content was shown before
        if (parkingSheet) {
            // If so, enter the COLLAPSED state
            currentState = BottomSheetState.Collapsed
            // Animate in the bottom container
            AnimationHelper.translation(
                binding.bottomContainer,
                fromRight = false,
                startY = binding.bottomContainer.measuredHeight.toFloat(),
                endY = 0f,
                onAnimationEnd = {
                    // Then animate in the scrollable content
                    AnimationHelper.translation(
                        getScrollRoot(),
                        fromRight = false,
                        startY = getScrollRoot().measuredHeight.toFloat(),
                        endY = 0f,
                        onAnimationStart = {
                            // Make the bottom sheet visible
                            binding.scrollLayout.root.visibility =
                                View.VISIBLE
                        },
                        onAnimationEnd = {
                            // Notify the new state
                            stateListener?.onNewState(
                                currentState,
                            )
                        },
                    )
                },
            )
        } else {
            // Make the bottom sheet visible
            binding.scrollLayout.root.visibility = View.VISIBLE
        }
    }

    private fun setMainContentView(root: View) {
        mainContent = root
    }

    /**
     * Sets and displays the top-level bar of the bottom sheet.
     * Adds the given view to a visible container above the header section.
     *
     * @param root The view to display as the top bar content.
     */
    private fun setTopBarView(root: View) {
        // Save the topBar reference.
        topBar = root
    }

    private fun setBottomContainerView(root: View?) {
        this.bottomBar = root
    }

    companion object {
        /** The header's close button hides the sheet. */
        @JvmStatic
        fun onPrimaryViewClick(sheet: CustomBottomSheet, view: View) {
            sheet.hide()
        }

        /** The show/hide link toggles between expanded and collapsed; a tap while hidden does nothing. */
        @JvmStatic
        fun onSecondaryViewClick(sheet: CustomBottomSheet, view: View) {
            when (sheet.currentState) {
                BottomSheetState.Expanded -> sheet.setState(BottomSheetState.Collapsed)
                BottomSheetState.Collapsed -> sheet.setState(BottomSheetState.Expanded)
                else -> Unit
            }
        }
    }

    /**
     * Enables the close button on the header sticker view if available.
     */
    fun setEnableBtnCloseSticker() {
        // This has an effect only after setContent found a close button in the header.
        closeStickerView?.visibility = View.VISIBLE
    }

    /**
     * Sets the visibility state of the bottom sheet.
     *
     * @param state The desired [BottomSheetState] to apply to the bottom sheet.
     */
    fun setState(state: BottomSheetState) {
        // The state is assigned and the listener notified only when the animation code invokes
        // this callback; early returns leave both untouched.
        val stateChange: () -> Unit = {
            currentState = state
            stateListener?.onNewState(currentState)
        }
        when (state) {
            BottomSheetState.Expanded -> animateExpand(stateChange)
            BottomSheetState.Collapsed -> animateCollapse(stateChange)
            BottomSheetState.Hidden -> animateHide(stateChange)
        }
    }

    /**
     * Updates the current offset to 0, forcing a re-layout.
     * This is typically used when the content height changes but the layout structure remains the same.
     */
    fun updateHeight() {
        // Reset currentOffset to 0 and request layout update
        currentOffset = 0f
        // onMeasure treats a zero offset as unset and restores the full content height before
        // clamping.
        requestLayout()
    }
}

/*
 * A FrameLayout bottom sheet that switches between a park mode, a reservation mode and a closed
 * state, swapping its buttons and labels with short collapse and expand animations. The host calls
 * setData, which builds the view model, observes its pos and the reservation start and end times,
 * and enters park mode. Each later pos change goes through onPosChanged, which reacts according to
 * the current state: it swaps the park button for the suspended label, toggles the reserve button,
 * or reopens the sheet. Entering the closed state hides the view and removes it from its parent.
 * The measured height is published through LiveData, and theme colours from the injected UI params
 * are applied once in setupViews.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout

import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.BottomSheetControlsViewBinding
import group.flowbird.mpp.model.map.data.ArriveFilters
import group.flowbird.mpp.model.offstreet.models.ParkReservationData
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.getCustomDateTypeFive
import group.flowbird.mpp.viewModel.parkbee.BottomSheetControlsViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable

import java.time.OffsetDateTime

import javax.inject.Inject

class BottomSheetControlsView : FrameLayout {

    /**
     * Set by setupViews from every constructor, so it is ready before any other member runs.
     */
    private lateinit var binding: BottomSheetControlsViewBinding
    /**
     * Assigned only in setData, so setState, the time pickers and the companion handlers must not
     * run before setData.
     */
    private lateinit var viewModel: BottomSheetControlsViewModel

    /**
     * Filled by the root component's inject call in each constructor; if that component is null,
     * the field stays unset and the following retrieveUiParams call throws.
     */
    @Inject
    lateinit var uiParamsManager: DynamicUiParamsManager
    /**
     * The current mode; onPosChanged reads it to decide how a new pos is shown, and
     * isReservationMode reports it.
     */
    private var state: BottomSheetControlsState = BottomSheetControlsState.CLOSED
    /**
     * The last measured height in pixels; it stays 0 until the first measure pass.
     */
    private val heightData = MutableLiveData(0f)

    private val uiParams: UiParams

    constructor(context: Context) : super(context) {
        ApplicationParkeon.rootComponent?.inject(this)
        // Injection must come first because this line reads the injected manager, and setupViews
        // comes last because it reads uiParams.
        uiParams = uiParamsManager.retrieveUiParams()
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        ApplicationParkeon.rootComponent?.inject(this)
        uiParams = uiParamsManager.retrieveUiParams()
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        ApplicationParkeon.rootComponent?.inject(this)
        uiParams = uiParamsManager.retrieveUiParams()
        setupViews()
    }

    fun isReservationMode(): Boolean = state == BottomSheetControlsState.RESERVATION_MODE

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Every measure pass republishes the height, so a sheet measured at 480 px sends 480f to
        // each subscriber.
        heightData.value = measuredHeight.toFloat()
    }

    fun subscribeToHeightTracking(lifecycleOwner: LifecycleOwner, onChange: (Float) -> Unit) {
        // Following LiveData rules, onChange is called only while lifecycleOwner is active and
        // stops when it is destroyed.
        heightData.observe(lifecycleOwner, onChange)
    }

    fun setData(
        parkAction: (Pos) -> Unit,
        parkReservationData: ParkReservationData,
        isParkingEnabled: Boolean
    ) {
        (context as LifecycleOwner?)?.let {
            // These observers are tied to the hosting context's lifecycle and keep the two time
            // labels in step with the reservation data.
            parkReservationData.startTimeData.observe(it, ::updateStartTimeText)
            parkReservationData.endTimeData.observe(it, ::updateEndTimeText)
        }

        // A new view model is built on each call, wrapping the given reservation data and the
        // theme params.
        viewModel = BottomSheetControlsViewModel(parkReservationData, uiParams)

        (context as LifecycleOwner?)?.let {
            viewModel.posData.removeObservers(it)
            viewModel.posData.observe(it, ::onPosChanged)
        }

        binding.btnPark.isEnabled = isParkingEnabled
        binding.btnPark.setOnClickListener {
            // A tap does nothing while no pos is known.
            viewModel.posData.value?.let { pos -> parkAction.invoke(pos) }
        }
        binding.btnReserv.setOnClickListener {
            viewModel.posData.value?.let { pos -> parkReservationData.reservationAction.invoke(pos) }
        }

        // Entering park mode closes the sheet at once if the view model has no pos yet.
        setState(BottomSheetControlsState.PARK_MODE)
    }

    fun setState(state: BottomSheetControlsState) {
        // The state is stored before branching, so a nested call records its own state last. For
        // example, PARK_MODE with a null pos first stores PARK_MODE, then the nested
        // setState(CLOSED) stores CLOSED and detaches the view.
        this.state = state
        when (state) {
            BottomSheetControlsState.PARK_MODE -> {
                if (viewModel.posData.value != null) updateParkModeLayout()
                else setState(BottomSheetControlsState.CLOSED)
            }
            BottomSheetControlsState.RESERVATION_MODE -> updateReservationModeLayout()
            else -> hideAndDetach()
        }
    }

    private fun onPosChanged(pos: Pos?) {
        when (state) {
            BottomSheetControlsState.PARK_MODE -> {
                // A non-null change in park mode swaps the park button and the suspended label to
                // match the new pos; losing the pos closes the sheet.
                if (pos == null) setState(BottomSheetControlsState.CLOSED)
                else if (ArriveFilters.isUnavailable(pos)) {
                    animateViewExchange(binding.btnPark, binding.tvParkSuspended)
                    animateViewExchange(binding.btnReservMode, null)
                } else {
                    animateViewExchange(binding.tvParkSuspended, binding.btnPark)
                    showView(binding.btnReservMode)
                }
            }
            BottomSheetControlsState.RESERVATION_MODE -> {
                // In reservation mode, the reserve button stays visible only while a pos exists.
                animateChildVisibility(binding.btnReserv, pos != null)
            }
            else -> {
                // A closed sheet reopens in park mode as soon as a pos arrives.
                if (pos != null) setState(BottomSheetControlsState.PARK_MODE)
            }
        }
    }

    private fun updateParkModeLayout() = with(binding) {
        // The reservation time group is hidden at once, without animation; if the pos is null,
        // nothing else changes.
        groupReservationTime.visibility = View.GONE
        viewModel.posData.value?.let { pos ->
            if (ArriveFilters.isUnavailable(pos)) {
                // An exchange animates only from a visible view, so these calls act only when
                // leaving reservation mode, where btnReserv and btnExitMode are shown.
                animateViewExchange(btnReserv, tvParkSuspended)
                animateViewExchange(btnExitMode, null)
            } else {
                animateViewExchange(btnReserv, btnPark)
                animateViewExchange(btnExitMode, btnReservMode)
            }
        }
    }

    private fun updateReservationModeLayout() = with(binding) {
        tvParkSuspended.visibility = View.GONE
        showView(groupReservationTime)
        animateViewExchange(
            btnPark,
            btnReserv.takeIf { viewModel.posData.value != null }
        )
        animateViewExchange(btnReservMode, btnExitMode)
    }

    private fun hideAndDetach() {
        binding.root.visibility = View.GONE
        // Removes itself only from a ViewGroup parent; after this call the view is detached and emptied.
        binding.root.removeAllViews()
        (parent as? ViewGroup)?.removeView(this)
    }

    private fun updateStartTimeText(startTime: OffsetDateTime?) {
        // A null time gives an empty label through orEmpty.
        binding.tvStartTimeValue.text = startTime?.getCustomDateTypeFive(context = context).orEmpty()
    }

    private fun updateEndTimeText(endTime: OffsetDateTime?) {
        binding.tvEndTimeValue.text = endTime?.getCustomDateTypeFive(context = context).orEmpty()
    }

    private fun setupViews() {
        // Passing true attaches the inflated layout directly to this FrameLayout.
        binding = BottomSheetControlsViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )

        // An alpha of 25 out of 255, roughly 10% opacity, gives the time values a faint accent
        // background.
        val accent25 = ColorUtils.setAlphaComponent(
            uiParams.accent100, 25
        )

        binding.cvSurface.background.applyTintColorOnDrawable(uiParams.white100)
        binding.tvStartTimeTitle.applyTextColor(uiParams.black50)
        binding.tvStartTimeValue.applyTextColor(uiParams.accent100)
        binding.tvStartTimeValue.background.applyTintColorOnDrawable(accent25)
        binding.tvStartTimeValue.setOnClickListener {
            val context = it.context
            if (context is AbstractActivity) {
                // The picker opens only when the view's context is an AbstractActivity with a
                // fragment manager; otherwise the tap is ignored.
                context.supportFragmentManager?.let { fm -> viewModel.pickStartTime(fm) }
            }
        }
        binding.tvEndTimeTitle.applyTextColor(uiParams.black50)
        binding.tvEndTimeValue.applyTextColor(uiParams.accent100)
        binding.tvEndTimeValue.background.applyTintColorOnDrawable(accent25)
        binding.tvEndTimeValue.setOnClickListener {
            val context = it.context
            if (context is AbstractActivity) {
                context.supportFragmentManager?.let { fm -> viewModel.pickEndTime(fm) }
            }
        }
        binding.btnReserv.applyTextColorOnButton(uiParams.primaryButton100)
        binding.btnReserv.applyColorOnButton(uiParams.primary100)
        binding.btnExitMode.applyTextColorOnButton(uiParams.accent100)
        // Leaving reservation mode returns to park mode, which rebuilds the park layout or closes
        // the sheet if there is no pos.
        binding.btnExitMode.setOnClickListener { setState(BottomSheetControlsState.PARK_MODE) }
        binding.cvSurface.background.applyTintColorOnDrawable(uiParams.white100)
        binding.btnPark.applyTextColorOnButton(uiParams.primaryButton100)
        binding.btnPark.applyColorOnButton(uiParams.primary100)
        binding.btnReservMode.applyTextColorOnButton(uiParams.secondary100)
        binding.btnReservMode.applyColorOnButton(uiParams.secondary100)
        binding.btnReservMode.setOnClickListener { setState(BottomSheetControlsState.RESERVATION_MODE) }
        binding.tvParkSuspended.applyTextColor(uiParams.warning100)
        binding.tvParkSuspended.background.applyTintColorOnDrawable(uiParams.warning100)
    }

    // Collapses fromView, then expands toView (if any) in its place.
    private fun animateViewExchange(fromView: View, toView: View?) {
        // If fromView is not visible, nothing happens, and toView is not shown either.
        if (fromView.visibility == View.VISIBLE) {
            // The appear animation is built first so that the disappear listener can start it; a
            // null toView means fromView only collapses.
            val appearAnimation = toView?.let {
                AnimationSet(true).apply {
                    addAnimation(AlphaAnimation(0.0f, 1.0f))
                    // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the height grows from 0 to
                    // full around the view's vertical centre (pivotY 0.5) while the width stays
                    // unchanged.
                    addAnimation(ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, 1, 1.0f, 1, 0.5f))
                    // fillAfter keeps the final frame after the animation ends, and the listener
                    // then pins alpha at 1.
                    fillAfter = true
                    duration = 115
                    interpolator = DecelerateInterpolator()
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {}
                        override fun onAnimationRepeat(animation: Animation?) {}
                        override fun onAnimationEnd(animation: Animation?) {
                            toView.alpha = 1.0f
                            fromView.animation = null
                        }
                    })
                }
            }
            val disappearAnimation = AnimationSet(true).apply {
                addAnimation(AlphaAnimation(1.0f, 0.0f))
                addAnimation(ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, 1, 1.0f, 1, 0.5f))
                fillAfter = false
                duration = 115
                interpolator = AccelerateInterpolator()
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        // toView becomes VISIBLE at alpha 0, so it takes its layout space unseen
                        // during the 115 ms collapse and then expands for another 115 ms, about
                        // 230 ms in total.
                        with(toView) {
                            this?.alpha = 0.0f
                            this?.visibility = View.VISIBLE
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        // With fillAfter false, fromView would return to full size when the
                        // animation ends, so setting it to GONE here is what keeps it hidden.
                        fromView.visibility = View.GONE
                        appearAnimation?.let { toView?.startAnimation(it) }
                        fromView.animation = null
                    }
                })
            }
            fromView.startAnimation(disappearAnimation)
        }
    }

    private fun animateChildVisibility(child: View, appear: Boolean) {
        // It runs only when the current visibility differs from the requested one, so repeated
        // calls with the same value do nothing.
        if ((child.visibility == View.VISIBLE) != appear) {
            // The pair is reversed when used. With appear true, start is 1 and end is 0, and the
            // animation runs from end to start, that is 0 to 1; with appear false, it runs 1 to 0.
            val (startAlpha, endAlpha) = if(appear) 1f to 0f else 0f to 1f
            AnimationSet(true).apply {
                addAnimation(AlphaAnimation(endAlpha, startAlpha))
                addAnimation(ScaleAnimation(1.0f, 1.0f, endAlpha, startAlpha, 1, 1.0f, 1, 0.5f))
                fillAfter = false
                duration = 230
                interpolator = AccelerateInterpolator()
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        // The new visibility takes effect only when the 230 ms animation ends.
                        child.visibility = if (appear) View.VISIBLE else View.GONE
                        child.animation = null
                    }
                })
                child.startAnimation(this)
            }
        }
    }

    private fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    /**
     * Static entry points that forward clicks to a given controls view, either changing its state
     * or opening a time picker through its view model.
     */
    companion object {
        @JvmStatic
        fun onParkModeClick(controlsView: BottomSheetControlsView, view: View) {
            controlsView.setState(BottomSheetControlsState.PARK_MODE)
        }

        @JvmStatic
        fun onReservationModeClick(controlsView: BottomSheetControlsView, view: View) {
            controlsView.setState(BottomSheetControlsState.RESERVATION_MODE)
        }

        /**
         * Like the click listener set in setupViews, it opens the start picker only when the
         * view's context is an AbstractActivity with a fragment manager.
         */
        @JvmStatic
        fun onStartTimeClick(textView: MTextView, controlsView: BottomSheetControlsView, view: View) {
            (view.context as? AbstractActivity)?.supportFragmentManager?.let { controlsView.viewModel.pickStartTime(it) }
        }

        @JvmStatic
        fun onEndTimeClick(textView: MTextView, controlsView: BottomSheetControlsView, view: View) {
            (view.context as? AbstractActivity)?.supportFragmentManager?.let { controlsView.viewModel.pickEndTime(it) }
        }
    }
}

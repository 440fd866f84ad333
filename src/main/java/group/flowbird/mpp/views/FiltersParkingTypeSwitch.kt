/*
 * A checkable filter tile whose look follows isChecked through updateState. updateState sets the
 * icon and label tint, the fill and the border from the injected UI params. The setter runs
 * updateState on every assignment but calls the listener only when the value really changes.
 * onSwitchClick flips the state.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import javax.inject.Inject

/**
 * A map filter toggle: icon and label in a rounded frame, highlighted in the primary colour while
 * checked. A tap flips it.
 */
class FiltersParkingTypeSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    private val iconView = ImageView(context)
    private val labelView = TextView(context)
    private var onCheckChange: ((Boolean) -> Unit)? = null

    var isChecked: Boolean = false
        set(value) {
            val changed = field != value
            // Stored before updateState, which reads isChecked.
            field = value
            updateState()
            // Setting the same value again refreshes the look without a callback.
            if (changed) onCheckChange?.invoke(value)
        }

    init {
        ApplicationParkeon.rootComponent?.inject(this)
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(iconView)
        addView(labelView.apply { gravity = Gravity.CENTER })
        isClickable = true
        setOnClickListener(SwitchClickListener(this, 2))
        updateState()
    }

    fun setIconDrawable(drawable: Drawable?) {
        iconView.setImageDrawable(drawable)
        // Re-tints the new drawable with the colour of the current state.
        updateState()
    }

    fun setLabel(label: CharSequence?) {
        labelView.text = label
    }

    fun setOnCheckChangeListener(listener: ((Boolean) -> Unit)?) {
        onCheckChange = listener
    }

    private fun updateState() {
        // Skipped in the layout editor, so the params manager is not read there.
        if (isInEditMode) return
        val uiParams = dynamicUiParamsManager.retrieveUiParams()
        // Checked gives a primary100 tint and border on a primary20 fill; unchecked gives black50
        // on white100.
        val color = if (isChecked) uiParams.primary100 else uiParams.black50
        iconView.applyTintColorOnImageView(color)
        labelView.setTextColor(color)
        val density = resources.displayMetrics.density
        background = GradientDrawable().apply {
            cornerRadius = 8 * density
            setColor(if (isChecked) uiParams.primary20 else uiParams.white100)
            // The border is 1 dp in whole pixels and never under 1 px: density 0.75 gives 0, which
            // is raised to 1.
            setStroke(density.toInt().coerceAtLeast(1), color)
        }
    }

    companion object {
        @JvmStatic
        fun onSwitchClick(switch: FiltersParkingTypeSwitch, view: View) {
            // Goes through the setter, so the look updates and the listener hears the new value.
            switch.isChecked = !switch.isChecked
        }
    }
}

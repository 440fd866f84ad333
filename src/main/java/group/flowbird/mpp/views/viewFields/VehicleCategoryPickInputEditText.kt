/*
 * Read-only field for picking a vehicle category. It inflates its own layout and shows the
 * selected category's translated label and tinted start icon. Taps on the inner edit text go to
 * the click listener given to the layout.
 */
package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable

class VehicleCategoryPickInputEditText : MTextInputLayout {

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.vehicle_customview_text, this, true)
        // Sets the backing field directly, so the label and icon are not drawn until
        // onFinishInflate or a later assignment; the value keeps the !! in the getter from
        // failing.
        selectedCategory = VehicleCategory.CAR
    }

    private var selectedCategory : VehicleCategory? = null

    /**
     * The JVM setter is renamed so it does not clash with setSelectedValue below.
     */
    @set:JvmName("assignSelectedValue")
    var selectedValue : VehicleCategory
        get() = selectedCategory!!
        set(value) {
            selectedCategory = value
            editText?.setText(DynamicViewUtils.getTranslatedText(value.categoryLabelId, context.getString(value.categoryLabelId)))
            setStartIconDrawable(value.categoryIconId)
            startIconDrawable?.applyTintColorOnDrawable(uiParams.primaryIcon100)
        }

    fun setSelectedValue(value: VehicleCategory) {
        selectedValue = value
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        editText?.apply {
            // Resets the selection to CAR after inflation, replacing any value set earlier.
            selectedValue = VehicleCategory.CAR
            isFocusable = false
            isFocusableInTouchMode = false
            // The field is not editable; a finished touch acts as a click.
            setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    view.performClick()
                }
                // Every touch is consumed, so only ACTION_UP produces a click.
                true
            }
        }
    }

    override fun setOnClickListener(onClick: OnClickListener?) {
        // Forwarded because the inner edit text consumes the touches, so a listener on the layout
        // itself would not fire on taps.
        editText?.setOnClickListener(onClick)
    }
}

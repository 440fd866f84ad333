/*
 * Shows one parameter as a row with an icon, a title and the current value, optionally clickable.
 * The constructor styles the row. setData fills in the content and, only for editable parameters
 * outside read-only mode, shows a tinted chevron and makes a row click pass the latest data to the
 * setDataListener callback. updateData swaps in new data and refreshes only the value text, so a
 * later click reports the updated pair.
 */
package group.flowbird.transit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import lordeno.response.model.Parameters
import group.flowbird.mpp.databinding.TransitTicketParameterBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView
import group.flowbird.transit.utils.getValue

class ParameterView(ctx: Context, attrs: AttributeSet? = null) : ParameterCommonView(ctx, attrs) {

    private val binding =
        TransitTicketParameterBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: ((Pair<Parameters, String?>) -> Unit)? = null

    /**
     * Reads listener and currentData at click time, not when attached. As a result, a listener set
     * after setData, and data replaced by updateData, are both picked up.
     */
    private var clickHandler: (View) -> Unit = {
        listener?.let { listenerFunc ->
            currentData?.let(listenerFunc)
        }
    }

    private var currentData: Pair<Parameters, String?>? = null

    init {
        applyColors()
    }

    private fun applyColors() {
        binding.rootContainerParameter.run {
            layoutParams = customLayoutParams
            setBackgroundColorForView(uiParamsPresenter.uiParams.white100)
        }
        binding.ticketParamTitle.applyTextColor(uiParamsPresenter.uiParams.textActionColor)
    }

    fun setData(pair: Pair<Parameters, String?>, dataReadOnly: Boolean = false, isConfirmationScreen: Boolean = false) {
        currentData = pair
        pair.first.apply {
            // Both conditions are needed for a click listener; otherwise only the chevron is
            // hidden.
            if (isEditable && !dataReadOnly) {
                binding.chevron.applyTintColorOnImageView(uiParamsPresenter.uiParams.black50)
                binding.rootContainerParameter.setOnClickListener(clickHandler)
            } else {
                binding.chevron.visibility = View.GONE
            }

            viewCode = code
            binding.ticketParamTitle.text =
                if (isConfirmationScreen) confirmationLabel else label
            binding.tvValue.text = getValue(pair)
            binding.ticketParamImage.setIcon(uiParamsPresenter.uiParams, icon)
        }
    }

    fun setDataListener(func: (Pair<Parameters, String?>) -> Unit) {
        listener = func
    }

    override fun updateData(pair: Pair<Parameters, String?>) {
        currentData = pair
        binding.tvValue.text = getValue(pair)
    }
}

/*
 * Renders a parameter's button options as rows of at most two buttons and keeps exactly one of
 * them marked as selected. setData reads the options as a two-column grid, splits the entries into
 * pairs and inflates a row for each pair. Each button gets its label, its selected state and a
 * click handler. A click clears the previously selected button, selects the clicked one and sends
 * (viewCode, option key) to the callback set by setDataListener. updateData only stores the pair
 * and does not redraw the buttons.
 */
package group.flowbird.transit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import lordeno.response.model.Parameters
import lordeno.response.model.options.list.TwoColumnsGridPickerOption
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TransitTicketParameterButtonsPickerBinding
import group.flowbird.mpp.translation.model.MButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.utils.getValue

class ParameterTwoButtonsPickerView(ctx: Context, attrs: AttributeSet? = null) : ParameterCommonView(ctx, attrs) {

    private val binding =
        TransitTicketParameterButtonsPickerBinding.inflate(LayoutInflater.from(context), this, true)

    private var listenerChangeValue: ((Pair<String, String>) -> Unit)? = null
    private var currentData: Pair<Parameters, String?>? = null
    /**
     * Set during binding when a key matches the current value, and replaced on each click, so
     * onButtonSelected knows which button to clear.
     */
    private var selectedButton: MButton? = null

    private fun createButtonRow(pairList: List<Map.Entry<String, String>>?, currentValue: String?): View {
        // Inflated without a parent; setData adds it to the buttons container.
        val rowView = LayoutInflater.from(context).inflate(R.layout.portrait_picker_item, null)

        if (pairList != null) {
            val firstPair = pairList.firstOrNull()
            if (firstPair != null) {
                val secondPair = pairList.getOrNull(1)
                // Picks the layout variant by label length. With labels "Adult" (5) and "Reduced
                // fare" (12), 5 >= 12 fails, so the smaller-first ids are used. A single-entry row
                // always takes the top variant, because the missing second length counts as 0.
                val useTopRow = firstPair.value.length >= (secondPair?.value?.length ?: 0)
                val firstRowId = if (useTopRow) R.id.firstMediumRowId else R.id.firstMediumSmallerRowId
                val secondRowId = if (useTopRow) R.id.secondMediumRowId else R.id.secondMediumSmallerRowId
                bindButton(currentValue, rowView, firstPair, firstRowId)
                if (secondPair != null) {
                    bindButton(currentValue, rowView, secondPair, secondRowId)
                }
            }
        }
        return rowView
    }

    private fun bindButton(currentValue: String?, container: View, pair: Map.Entry<String, String>, buttonId: Int) {
        val isSelected = pair.key == currentValue
        // The row layout must contain the given id, or !! throws. Only slots that are bound are
        // made visible.
        val button = container.findViewById<MButton>(buttonId)!!.apply {
            visibility = View.VISIBLE
        }
        setButtonSelected(button, isSelected)
        button.text = pair.value
        // Map keys are distinct, so within one row set at most one entry matches currentValue.
        if (isSelected) {
            selectedButton = button
        }
        button.setOnClickListener { view ->
            onButtonSelected(this@ParameterTwoButtonsPickerView, button, pair, view)
        }
    }

    private fun setButtonSelected(button: MButton, isSelected: Boolean) {
        button.isSelected = isSelected
        button.applyTextColor(
            if (isSelected)
                uiParamsPresenter.uiParams.white100
            else
                uiParamsPresenter.uiParams.textActionColor
        )
    }

    fun setData(pair: Pair<Parameters, String?>) {
        viewCode = pair.first.code
        pair.first.getOptions { TwoColumnsGridPickerOption(it) }?.buttons?.let { buttons ->
            buttons.entries.chunked(2).forEach { pairList ->
                binding.buttonsContainer.addView(createButtonRow(pairList, getValue(pair)))
            }
        }
    }

    fun setDataListener(func: (Pair<String, String>) -> Unit) {
        listenerChangeValue = func
    }

    override fun updateData(pair: Pair<Parameters, String?>) {
        // Only the stored pair changes; the buttons and their selection stay as they were.
        currentData = pair
    }

    companion object {
        private fun onButtonSelected(pickerView: ParameterTwoButtonsPickerView, button: MButton, buttonPair: Map.Entry<String, String>, parentView: View) {
            // The old button must be cleared before selectedButton is replaced, or it would stay
            // highlighted alongside the new one.
            pickerView.selectedButton?.let { pickerView.setButtonSelected(it, false) }
            pickerView.setButtonSelected(button, true)
            pickerView.selectedButton = button
            notifySelection(pickerView, buttonPair.key)
        }

        private fun notifySelection(pickerView: ParameterTwoButtonsPickerView, selectedOption: String) {
            // Clicks are not reported while viewCode is null, for example before setData has run.
            pickerView.viewCode?.let { viewCode ->
                pickerView.listenerChangeValue?.invoke(Pair(viewCode, selectedOption))
            }
        }
    }
}

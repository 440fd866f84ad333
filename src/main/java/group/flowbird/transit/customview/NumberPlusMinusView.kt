/*
 * A vertical number picker: minus and plus buttons step a number in a text field that cannot be
 * typed into, bounded by the min and max given to setData. Each change to the text runs a watcher
 * that re-reads the number, enables or disables the buttons at the bounds, and reports the code
 * and amount to the listener from setNumberTicketsViewListener. updateData writes a value from
 * outside and raises a flag so the watcher skips the listener for that one change.
 */
package group.flowbird.transit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.doAfterTextChanged
import lordeno.response.model.Parameters
import lordeno.response.model.options.NumberOption
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.NumberPlusMinusViewBinding
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class NumberPlusMinusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs),
    ParameterUpdate {

    private val binding: NumberPlusMinusViewBinding = NumberPlusMinusViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private var numberTicketsListener: ((result: Pair<String, Int>) -> Unit)? = null

    /**
     * Set by updateData just before it writes the text; the next watcher run clears it instead of
     * calling the listener, so outside updates are not reported back.
     */
    private var dataUpdated = false

    override var viewCode: String? = null

    /**
     * The presenter is built on first access, which the init block triggers during construction.
     */
    private val presenterLazy = lazy { UiParamsPresenter() }

    private val presenter: UiParamsPresenter get() = presenterLazy.value

    init {
        orientation = VERTICAL
        binding.viewTitle.applyTextColor(presenter.uiParams.textActionColor)
    }

    /**
     * Empty text falls back to the hint, which setData sets to the starting value, so after
     * clearAmount the amount reads as that value.
     */
    private fun readAmount() = if (binding.tvAmount.text.toString().isEmpty()) binding.tvAmount.hint.toString()
    .toInt() else binding.tvAmount.text.toString().toInt()

    private fun clearAmount() = binding.tvAmount.setText("")

    private fun updateButton(btn: AppCompatImageView, isEnabled: Boolean, image: Int) {
        btn.isEnabled = isEnabled
        btn.setImageResource(image)
    }

    private fun decrement() = setAmount(readAmount() - 1)

    private fun increment() = setAmount(readAmount() + 1)

    private fun setDecreaseEnabled(isEnabled: Boolean) =
        updateButton(binding.btnDecreaseNumber, isEnabled, if (isEnabled) R.drawable.bg_icon_minus else R.drawable.bg_icon_minus_disabled)

    private fun setIncreaseEnabled(isEnabled: Boolean) =
        updateButton(binding.btnIncreaseNumber, isEnabled, if (isEnabled) R.drawable.bg_icon_plus else R.drawable.bg_icon_plus_disabled)

    // Keeps the amount within [min, max], updates the buttons and reports user changes
    private fun addAmountWatcher(min: Int, max: Int, code: String?) =
        binding.tvAmount.doAfterTextChanged {
            val amount = readAmount()
            // Out-of-range values are wiped, and clearing fires this watcher again, which then
            // reads the hint. Example: with min 1, max 5 and hint 2, a text of 6 becomes empty and
            // the amount reads 2.
            if (amount < min || amount > max) {
                clearAmount()
                return@doAfterTextChanged
            }
            setDecreaseEnabled(amount > min)
            setIncreaseEnabled(amount < max)
            if (dataUpdated) {
                dataUpdated = false
            } else if (code != null) {
                numberTicketsListener?.invoke(Pair(code, amount))
            }
        }

    private fun setAmount(amount: Int) {
        binding.tvAmount.setText("$amount")
    }

    private fun setTitle(title: String) {
        binding.viewTitle.text = title
    }

    fun setData(min: Int, max: Int, value: Int, title: String?, code: String? = null, dataReadOnly: Boolean = false) {
        if (title != null) {
            setTitle(title)
        }
        viewCode = code
        // The value is set before this call attaches its watcher, so the starting value is not
        // reported; the boundary button states below are set by hand for the same reason.
        setAmount(value)
        binding.tvAmount.hint = "$value"
        // With the field disabled, the amount changes only through the buttons or updateData.
        binding.tvAmount.isEnabled = false
        if (dataReadOnly) {
            setIncreaseEnabled(false)
            setDecreaseEnabled(false)
        } else {
            addAmountWatcher(min, max, code)
            if (min == value) setDecreaseEnabled(false)
            if (max == value) setIncreaseEnabled(false)
            binding.btnDecreaseNumber.setOnClickListener { decrement() }
            binding.btnIncreaseNumber.setOnClickListener { increment() }
        }
    }

    fun getAmount() = readAmount()

    fun setNumberTicketsViewListener(func: (result: Pair<String, Int>) -> Unit) {
        numberTicketsListener = func
    }

    override fun updateData(pair: Pair<Parameters, String?>) {
        dataUpdated = true
        val numberOptions = pair.first.getOptions { NumberOption(it) }
        // Uses the given value, else the option's default, else "1".
        binding.tvAmount.setText(pair.second ?: numberOptions?.defaultValue ?: "1")
    }
}

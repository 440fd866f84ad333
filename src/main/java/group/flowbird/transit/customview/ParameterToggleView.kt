/*
 * Shows one boolean parameter as a labelled switch and reports the user's toggles. setData tints
 * the background, sets the switch from the parameter's string value and shows the label. When the
 * parameter has a code, setData also installs a listener that forwards (code, isChecked) to the
 * callback stored by setDataListener. updateData only resyncs the switch.
 */
package group.flowbird.transit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.switchmaterial.SwitchMaterial
import lordeno.response.model.Parameters
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TransitTicketParameterToggleBinding

class ParameterToggleView(ctx: Context, attrs: AttributeSet? = null) : ParameterCommonView(ctx, attrs) {

    private val binding =
        TransitTicketParameterToggleBinding.inflate(LayoutInflater.from(context), this, true)

    private var listenerChangeValue: ((Pair<String, Boolean>) -> Unit)? = null

    private fun setSwitchValue(switcher: SwitchMaterial, valueStr: String?) {
        // String.toBoolean is true only for "true" in any letter case, so null or any other text
        // leaves the switch off.
        val isChecked = valueStr?.toBoolean() ?: false
        switcher.isChecked = isChecked
    }

    fun setData(pair: Pair<Parameters, String?>) {
        ContextCompat.getDrawable(context, R.drawable.parameter_toggle_shape)?.let {
            DrawableCompat.setTint(it, uiParamsPresenter.uiParams.primary100)
            binding.transitToggleParameterRoot.background = it
        }
        // The switch is set before the listener below is attached, so the first setData call does
        // not report its own initial value.
        setSwitchValue(binding.transitToggleParameterSwitcher, pair.second)
        binding.transitToggleParameterText.text = pair.first.label

        viewCode = pair.first.code
        // Without a code there is nothing to report, so toggles are not forwarded.
        viewCode?.let { code ->
            binding.transitToggleParameterSwitcher.setOnCheckedChangeListener { button, isChecked ->
                onParameterCheckedChanged(this, code, button, isChecked)
            }
        }
    }

    fun setDataListener(function: (Pair<String, Boolean>) -> Unit) {
        listenerChangeValue = function
    }

    override fun updateData(pair: Pair<Parameters, String?>) {
        // Once setData has attached the listener, a value that flips the switch here is also
        // reported to listenerChangeValue.
        setSwitchValue(binding.transitToggleParameterSwitcher, pair.second)
    }
    companion object {
        @JvmStatic
        fun onParameterCheckedChanged(view: ParameterToggleView, code: String, button: CompoundButton, isChecked: Boolean) {
            // Does nothing until setDataListener has been called.
            view.listenerChangeValue?.invoke(Pair(code, isChecked))
        }
    }
}

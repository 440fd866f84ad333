/*
 * A checkbox row for a boolean parameter, with an HTML-formatted label that setOnUrlClickHandler
 * can make link-aware. setData sets the checkbox from the value and attaches a change listener
 * only when the parameter has a code. Each change then reports the code and new state to the
 * listener from setDataListener.
 */
package group.flowbird.transit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import lordeno.response.model.Parameters
import group.flowbird.mpp.databinding.TransitTicketParameterCheckBinding
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.transit.customview.features.ClickableUrlMovementMethod
import group.flowbird.transit.customview.features.OnUrlClickHandler

class ParameterCheckView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ParameterCommonView(context, attrs) {

    private var changeListener: ((pair: Pair<String, Boolean>) -> Unit)? = null

    private val binding: TransitTicketParameterCheckBinding = TransitTicketParameterCheckBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(pair: Pair<Parameters, String?>) {
        // Kotlin's toBoolean gives true only for "true" in any letter case; null and any other
        // text give false. The state is set before this call attaches its listener.
        binding.checkbox.isChecked = pair.second?.toBoolean() ?: false
        binding.conditionsText.text = ApplicationUtils.formatHtmlString(pair.first.label)
        viewCode = pair.first.code
        viewCode?.let { code ->
            binding.checkbox.setOnCheckedChangeListener { button, isChecked -> notifyCheckChanged(code, button, isChecked) }
        }
    }

    fun setDataListener(func: (pair: Pair<String, Boolean>) -> Unit) {
        changeListener = func
    }

    private fun notifyCheckChanged(code: String, button: CompoundButton, isChecked: Boolean) {
        changeListener?.invoke(Pair(code, isChecked))
    }

    fun setOnUrlClickHandler(onUrlClickHandler: OnUrlClickHandler) {
        binding.conditionsText.movementMethod = ClickableUrlMovementMethod(onUrlClickHandler)
    }

    override fun updateData(pair: Pair<Parameters, String?>) {
        // Unlike the first setData, this can fire an attached change listener when the state
        // changes, so such updates do reach changeListener.
        binding.checkbox.isChecked = pair.second?.toBoolean() ?: false
    }
    companion object {
        /**
         * A static route to the private notifyCheckChanged for callers that hold the view, such as
         * Java code.
         */
        @JvmStatic
        fun onParameterCheckedChanged(view: ParameterCheckView, code: String, button: CompoundButton, isChecked: Boolean) =
            view.notifyCheckChanged(code, button, isChecked)
    }
}

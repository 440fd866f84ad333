/*
 * Free-text editor for one ticket parameter. Its arguments, built by createLaunchArguments, give
 * the field's hint and starting text plus the parameter's code and canonical name. Confirming
 * posts those names with the typed text through NotificationCenter and then goes back.
 */
package group.flowbird.transit.fragment.params

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TransitTicketParamTextBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton

/** Types the text of a parameter; confirming publishes it as [ListParam] publishes a choice. */
class TicketParamText : ScreenTrackAbstractFragment() {

    private val textBinding: TransitTicketParamTextBinding
        get() = binding as TransitTicketParamTextBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        TransitTicketParamTextBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textBinding.inputTextParam.hint = arguments?.getString("label")
        // Prefills the field with the current value; a missing "value" leaves the field empty.
        textBinding.inputTextParam.setText(arguments?.getString("value"))
        textBinding.btnConfirm.applyColorOnButton(uiParams.primary100)
        textBinding.btnConfirm.text = getTranslatedString(R.string.confirm)
        textBinding.btnConfirm.setOnClickListener { confirmAndClose() }
    }

    private fun confirmAndClose() {
        // Notification 200 carries Triple(canonical name, param code, typed text). Either name is
        // null when it is missing from the arguments, but the text is never null.
        NotificationCenter.notify(200, Triple(arguments?.getString("canonical_name"), arguments?.getString("param_code"), textBinding.inputTextParam.text.toString()))
        activity?.onBackPressed()
    }

    companion object {
        /**
         * These keys are the ones read in onViewCreated and confirmAndClose, so the two places
         * must change together.
         */
        fun createLaunchArguments(paramCode: String?, label: String?, value: String?, canonicalName: String?): Bundle =
            bundleOf("param_code" to paramCode, "label" to label, "value" to value, "canonical_name" to canonicalName)
    }
}

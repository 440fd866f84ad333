/*
 * Details screen for an ongoing active ticket. It inflates its own layout and gives the base class
 * the extend-time button, the instruction text, the shared details layout and the toolbar through
 * overrides. It then reacts to extend-time results from the model, and each result closes the
 * progress dialog and opens the success dialog.
 */
package group.flowbird.transit.fragment.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.CommonActiveDetailsTicketTransitBinding
import group.flowbird.mpp.databinding.OngoingActiveDetailsTicketTransitBinding
import group.flowbird.mpp.translation.model.MButton
import group.flowbird.mpp.translation.model.MTextView

class OngoingActiveDetailsTicketFragment : AbstractOngoingUnlockDetailsTicketFragment() {
    /**
     * This cast is valid only because initViewBinding returns this binding type.
     */
    private val ticketBinding: OngoingActiveDetailsTicketTransitBinding
        get() = binding as OngoingActiveDetailsTicketTransitBinding

    override fun extendTimeActionView(): MButton = ticketBinding.extendTimeBtn

    override fun extendTimeInstructionView(): MTextView = ticketBinding.extendTimeInstruction

    override val commonDetailsViewBinding: CommonActiveDetailsTicketTransitBinding
        get() = ticketBinding.commonActiveLayout
    override val toolbar: Toolbar
        get() = ticketBinding.toolbar.root

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding {
        return OngoingActiveDetailsTicketTransitBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        model.observeExtendTime().observe(viewLifecycleOwner) { handleExtendTimeResult(this, it) }
    }

    private fun handleExtendTimeResult(
        fragment: OngoingActiveDetailsTicketFragment,
        it: Boolean?,
    ) {
        // The Boolean is not read, so any emission, including null, leads to the success dialog.
        fragment.hideProgressDialog()
        fragment.timeExtendSuccessDialog()
    }
}

/*
 * Details screen for an ongoing unlock ticket, with the same extend-time flow as the plain ongoing
 * screen. Its layout also has a start-new-ride button, which it exposes to the base class through
 * startNewRideActionView. Besides extend-time results, it observes the model's start-new-ride
 * stream and forwards each emitted product to goToQrScanner.
 */
package group.flowbird.transit.fragment.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.mpp.databinding.CommonActiveDetailsTicketTransitBinding
import group.flowbird.mpp.databinding.OngoingUnlockActiveDetailsTicketTransitBinding
import group.flowbird.mpp.translation.model.MButton
import group.flowbird.mpp.translation.model.MTextView

class OngoingUnlockActiveDetailsTicketFragment : AbstractOngoingUnlockDetailsTicketFragment() {
    private val ticketBinding: OngoingUnlockActiveDetailsTicketTransitBinding
        get() = binding as OngoingUnlockActiveDetailsTicketTransitBinding

    override fun extendTimeActionView(): MButton = ticketBinding.extendTimeBtn

    override fun startNewRideActionView(): MButton = ticketBinding.startNewRideBtn

    override fun extendTimeInstructionView(): MTextView = ticketBinding.extendTimeInstruction

    /**
     * The base class reads the shared active-details views through this property; in this layout
     * they live under activeDetailsLayout.
     */
    override val commonDetailsViewBinding: CommonActiveDetailsTicketTransitBinding
        get() = ticketBinding.activeDetailsLayout
    override val toolbar: Toolbar
        get() = ticketBinding.toolbar.root

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding {
        return OngoingUnlockActiveDetailsTicketTransitBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        model.observeExtendTime().observe(viewLifecycleOwner) { handleExtendTimeResult(this, it) }
        // Each start-new-ride emission must carry a product, because the !! throws
        // NullPointerException on a null value.
        model.observeStartNewRide().observe(viewLifecycleOwner) { handleGoToQrScanner(this, it!!) }
    }

    /**
     * At the call site, fragment is always this, and the product is passed on unchanged.
     */
    private fun handleGoToQrScanner(
        fragment: OngoingUnlockActiveDetailsTicketFragment,
        it: BoughtProduct,
    ) {
        fragment.goToQrScanner(it)
    }

    private fun handleExtendTimeResult(
        fragment: OngoingUnlockActiveDetailsTicketFragment,
        it: Boolean?,
    ) {
        // The Boolean is ignored, so every extend-time emission hides the progress dialog and then
        // shows the success dialog.
        fragment.hideProgressDialog()
        fragment.timeExtendSuccessDialog()
    }
}

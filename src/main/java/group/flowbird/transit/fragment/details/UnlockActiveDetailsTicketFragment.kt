/*
 * Active-ticket screen for a ride unlocked from the scanner. Its overrides hand the inherited
 * ongoing-unlock logic the buttons, instruction text, common details block and toolbar of this
 * layout. onViewCreated then reacts to the model's extend-time and start-new-ride events.
 */
package group.flowbird.transit.fragment.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.CommonActiveDetailsTicketTransitBinding
import group.flowbird.mpp.databinding.UnlockActiveDetailsTicketTransitBinding
import group.flowbird.mpp.translation.model.MButton
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.transit.error.UnlockErrorType
import group.flowbird.transit.fragment.scanner.UnlockResult

/** The ticket of a ride unlocked from the scanner; a failed unlock is reported when the screen opens. */
class UnlockActiveDetailsTicketFragment : AbstractOngoingUnlockDetailsTicketFragment() {

    private val ticketBinding: UnlockActiveDetailsTicketTransitBinding
        get() = binding as UnlockActiveDetailsTicketTransitBinding

    override fun extendTimeActionView(): MButton = ticketBinding.extendTimeBtn

    override fun startNewRideActionView(): MButton = ticketBinding.startNewRideBtn

    override fun extendTimeInstructionView(): MTextView = ticketBinding.extendTimeInstruction

    override val commonDetailsViewBinding: CommonActiveDetailsTicketTransitBinding
        get() = ticketBinding.transitCommonActiveDetailsTicket
    override val toolbar: Toolbar
        get() = ticketBinding.toolbar.root

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        UnlockActiveDetailsTicketTransitBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each extend-time emission closes the progress dialog before showing the success dialog;
        // both observers are tied to viewLifecycleOwner, so they stop with the view.
        model.observeExtendTime().observe(viewLifecycleOwner) {
            hideProgressDialog()
            timeExtendSuccessDialog()
        }
        // The value emitted for a new ride is passed to goToQrScanner unchanged.
        model.observeStartNewRide().observe(viewLifecycleOwner) { goToQrScanner(it) }
        // Checking savedInstanceState keeps the unlock error to the first creation, so it is not
        // shown again when the fragment is recreated. A missing "unlock_result" compares unequal
        // and shows nothing.
        if (savedInstanceState == null && arguments?.getSerializable("unlock_result") == UnlockResult.FAILURE) {
            showTransitError(UnlockErrorType())
        }
    }
}

/*
 * Gives OngoingUnlockDetailsViewModel the bought product from the "product" argument, then wires
 * the views that the subclass supplies. The extend-time button shows a progress dialog and asks
 * the model for more time, and the optional new-ride button asks the model to start a ride. Model
 * errors hide the progress dialog and show the transit error. timeExtendSuccessDialog and
 * goToQrScanner are public, and this class does not call them itself.
 */
package group.flowbird.transit.fragment.details

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.CommonActiveDetailsTicketTransitBinding
import group.flowbird.mpp.translation.model.MButton
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.fragment.scanner.TransitQrScannerActivity
import group.flowbird.transit.viewmodel.OngoingUnlockDetailsViewModel
import lordeno.response.model.datablock.BoughtProduct

/**
 * Details of an ongoing ride: the common ticket details, a button to ask for more time and, where
 * the layout has one, a button to start a new ride with the same ticket.
 */
abstract class AbstractOngoingUnlockDetailsTicketFragment : CommonActiveTicketDetailsFragment() {

    /**
     * Scoped to the fragment, so the product set in onCreate is in place before any view observes
     * it.
     */
    val model: OngoingUnlockDetailsViewModel by viewModels()

    abstract override val commonDetailsViewBinding: CommonActiveDetailsTicketTransitBinding
    abstract val toolbar: Toolbar

    abstract fun extendTimeActionView(): MButton
    abstract fun extendTimeInstructionView(): MTextView
    /**
     * Null means the layout has no new-ride button, and every use in this class checks for null.
     */
    open fun startNewRideActionView(): MButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The product is built even when the argument is missing, in which case it receives null.
        model.product = BoughtProduct(arguments?.getString("product"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AbstractActivity)?.setDefaultToolbar(toolbar)
        extendTimeInstructionView().applyTextColor(uiParams.black50)
        extendTimeActionView().apply {
            applyColorOnButton(this, uiParams.primary100)
            setOnClickListener {
                // In this class, only the error observer below hides this dialog.
                displayProgressDialog()
                model.extendTime()
            }
        }
        startNewRideActionView()?.setOnClickListener { model.startNewRide() }
        model.getGetError().observe(viewLifecycleOwner) {
            hideProgressDialog()
            showTransitError(it)
        }
    }

    override fun accessMode(isOfflineMode: Boolean) {
        // The actions need the server, so they are hidden while offline.
        val visibility = if (isOfflineMode) View.GONE else View.VISIBLE
        extendTimeActionView().visibility = visibility
        startNewRideActionView()?.visibility = visibility
    }

    fun timeExtendSuccessDialog() {
        showAlertDialog(message = R.string.TMB_EXTENDED)
    }

    /** Opens the scanner to unlock a new ride with [product]. */
    fun goToQrScanner(product: BoughtProduct) {
        // Returns without starting anything when the fragment has no context.
        val intent = Intent(context ?: return, TransitQrScannerActivity::class.java)
            .putExtra("product", product.jsonDataAsString)
        startActivity(intent)
    }
}

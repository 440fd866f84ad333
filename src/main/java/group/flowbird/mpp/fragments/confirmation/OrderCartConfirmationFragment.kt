/*
 * Confirmation screen for a ticket added to the cart. When the view is created, it shows the list
 * drawable on both summary icons, tints them with the primary icon colour and relabels the
 * paid-amount row. Finishing logs a done event and posts notification 58.
 */
package group.flowbird.mpp.fragments.confirmation

import android.os.Bundle
import android.view.View

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

class OrderCartConfirmationFragment(
    override val trackScreenNameResId: Int = R.string.screen_ticket_added_to_cart_confirmation
) : BaseConfirmationFragment() {

    override fun finishAction(context: AbstractActivity, confirmationModel: ConfirmationModel?) {
        // The event name is the screen name followed directly by the done-button text, with no
        // separator and no parameters.
        trackEvent(
            getString(R.string.screen_ticket_added_to_cart_confirmation) + getString(R.string.event_button_done),
            null
        )
        NotificationCenter.notify(58)
    }

    override val downloadLinkAction: ((AbstractActivity, View) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns before any icon setup when no activity is attached, even though only the label
        // needs the activity.
        val activity = activity as AbstractActivity? ?: return
        confirmationBinding.numberOfProductsIcon.setImageResource(R.drawable.list)
        confirmationBinding.paidAmountIcon.setImageResource(R.drawable.list)
        confirmationBinding.numberOfProductsIcon.applyTintColorOnImageView(uiParams.primaryIcon100)
        confirmationBinding.paidAmountIcon.applyTintColorOnImageView(uiParams.primaryIcon100)
        confirmationBinding.paidAmountLabel.text = activity.getTranslatedString(R.string.amount)
    }
}

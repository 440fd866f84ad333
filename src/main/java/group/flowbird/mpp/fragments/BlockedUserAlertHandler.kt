/*
 * Reacts to changes in the user's blocked flag on the parking map screen by showing either invoice
 * information or a blocked-account popup and banner. Two flags on the activity,
 * blockedInvoiceAlertShown and blockedUserAlertShown, are shared state that stop each dialog from
 * being shown again once it has appeared. When the fragment's view binding is null, nothing is
 * drawn and the fragment's lifecycle state is reported to Crashlytics instead.
 */
package group.flowbird.mpp.fragments

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import androidx.core.view.isVisible
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class BlockedUserAlertHandler(
    private val fragment: ParkingMapFragment,
    private val activity: MainActivity,
): (Boolean) -> Unit {

    override fun invoke(isBlocked: Boolean) {
        onBlockedStateChanged(isBlocked)
    }

    private fun onBlockedStateChanged(isBlocked: Boolean) {
        // The binding is read only inside this block, after viewBinding has been checked for null.
        fragment.viewBinding?.let {
            val binding = fragment.binding
            if (fragment.isBlockedInvoice()) {
                // The invoice dialog appears only for a blocked user who has not seen it yet;
                // otherwise the invoice info is shown at once. The flag is set only after the
                // dialog's callback runs.
                if (!isBlocked || activity.blockedInvoiceAlertShown) {
                    fragment.showInvoiceInfo()
                } else {
                    fragment.displayBlockedInvoiceDialog {
                        fragment.showInvoiceInfo()
                        activity.blockedInvoiceAlertShown = true
                    }
                }
            } else {

                // Employees get the employee message and no support button; everyone else gets a
                // support button that opens the country's contact number.
                if (isBlocked && !activity.blockedUserAlertShown) {
                    val currentCustomer = fragment.flowbirdRepository.accountRepository.getCurrentCustomer()
                    val isEmployee = currentCustomer?.customerCategory == CustomerCategory.EMPLOYEE
                    val dstCountry =
                        TrademarkSingleton.getDeploymentCountry(fragment.uiParams.defaultFavouriteCountry)
                    val phoneNumber = dstCountry?.contact?.phoneNumber
                    val popup = Popup(activity, fragment.uiParams, R.string.account__blocked)
                    popup.setMessage(
                        if (isEmployee) R.string.popup__userBlocked__employee else R.string.popup__userBlocked,
                    )
                    popup.setCancelable(false)

                    popup.setPositiveButton(R.string.default__close, ::onDismissClick)
                    // Employees get no support button
                    if (!isEmployee) {
                        popup.setNegativeButton(R.string.default__support) { dialogInterface, which ->
                            onCallPhoneClick(popup, phoneNumber, dialogInterface, which)
                        }
                    }
                    fragment.displayDialog(popup)
                    // Set right after the popup is shown, so later calls with isBlocked true skip
                    // it.
                    activity.blockedUserAlertShown = true
                }

                // Hide bookmark view when blocked user
                if (isBlocked) {
                    // The button is only hidden here; this method never makes it visible again
                    // when the user is unblocked.
                    binding.bookmarksButton.isVisible = false
                }

                binding.userBlockedMessage.run {
                    // The banner follows the flag on every call, so unblocking hides it again.
                    isVisible = isBlocked
                    text = fragment.getTranslatedString(R.string.userBlocked__banner)
                    applyTextColor(fragment.uiParams.error100)
                    (background as GradientDrawable).apply {
                        setStroke(resources.getDimensionPixelSize(R.dimen.stroke_width_small), fragment.uiParams.error100)
                        setColor(fragment.uiParams.white100)
                    }
                }
            }
        } ?: CrashlyticsManager.report("${fragment::class.java.canonicalName} currently is  ${fragment.lifecycle.currentState} state. Binding = null")

    }

    companion object {
        /**
         * Opens a view intent on a tel: URI built from the given phone number.
         */
        private fun onCallPhoneClick(popup: Popup, phoneNumber: String?, dialogInterface: DialogInterface, which: Int) {
            try {
                popup.context.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse("tel:$phoneNumber")))
            } catch (e: ActivityNotFoundException) {
            }
        }

        /**
         * Handler for the close button; it only dismisses the dialog.
         */
        private fun onDismissClick(dialogInterface: DialogInterface, which: Int) {
            dialogInterface.dismiss()
        }
    }
}

/*
 * Pays to extend an existing off-street reservation. It reuses the base header and then fills in
 * the address, extension duration and total price from the order confirmation and themes the
 * purchase button. performPayment sends the extension in a coroutine tied to the fragment's
 * resumed state. On success it stores the returned order in the account repository and opens the
 * reservation confirmation. An unsuccessful response or an exception ends in a generic error
 * dialog, and a progress indicator follows the job throughout.
 */
package group.flowbird.mpp.fragments.payment.offstreet.arrive

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.confirm_initializers.ReservationConfirmInit
import group.flowbird.mpp.databinding.ExtendArriveTicketBinding
import group.flowbird.mpp.databinding.PurchaseButtonBinding
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.getAmount
import group.flowbird.mpp.model.order.json.paidAndFreeDurationDateHolder
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import java.util.Locale

class ExtendArriveTicket(
  override val trackScreenNameResId: Int? = R.string.analytics_screens_extend_reservation,
) : BaseArrivePayFragment() {
  /**
   * performPayment also stamps this mode onto the order returned by the server.
   */
  override var ticketMode: TicketMode = TicketMode.OFFSTREET_EXTEND

  override fun initViewBinding(
    inflater: LayoutInflater,
    container: ViewGroup?,
  ): ExtendArriveTicketBinding = ExtendArriveTicketBinding.inflate(inflater, container, false)

  /**
   * Usable only after initViewBinding has created the binding. The cast assumes the extend-ticket
   * layout.
   */
  private val ticketBinding get() = binding as ExtendArriveTicketBinding

  override val buttonPurchase: PurchaseButtonBinding
    get() = ticketBinding.purchaseLayout.btnPurchase

  /**
   * Reached through the base updateUI. It adds colours for the price, the extend block and the
   * purchase button on top of the base header colours.
   */
  override fun initUIColors() {
    super.initUIColors()
    with(ticketBinding) {
      val secondary100 = uiParams.secondary100

      totalPrice.applyTextColor(secondary100)
      totalPriceLabel.applyTextColor(secondary100)

      applyTintColorOnImageView(extendIcon, secondary100)

      extendTitle.applyTextColor(uiParams.black100)
      extendDuration.applyTextColor(uiParams.black50)

      buttonPurchase.buttonLayout.applyColorOnButton(uiParams.success100)
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    // This runs after super, so the base header is already filled. Without an
    // OrderConfirmationJson the address, duration and price stay unset.
    val orderConfirmationJson: OrderConfirmationJson = orderConfirmation as OrderConfirmationJson? ?: return
    val mainActivity = activity as MainActivity? ?: return

    address?.text = orderConfirmationJson.parkingTicket?.posAddress
    val totalPriceText =
      ParkeonUtils.getFreeOrAmountLabel(
        mainActivity,
        orderConfirmationJson.getAmount(
          flowbirdRepository,
          paymentMethodType,
        ),
        orderConfirmationJson.currency,
      )

    with(ticketBinding) {
      // initUIColors also sets this colour.
      extendDuration.applyTextColor(uiParams.black50)
      val duration: String? =
        orderConfirmationJson.paidAndFreeDurationDateHolder.getShortMode(mainActivity)
      extendDuration.text = duration

      totalPrice.text = totalPriceText

      // TOOLBAR
      mainActivity.setDefaultToolbar(toolbar.root)
    }
  }

  /**
   * Recomputed on every read. The format "%s (%s)" yields the translated pay text followed by the
   * amount label in brackets. The cast fails if the order confirmation is missing.
   */
  override val buttonLabel: String
    get() {
      val activity: FragmentActivity = requireActivity()
      val orderConfirmation = orderConfirmation as OrderConfirmationJson
      val amount =
        ParkeonUtils.getFreeOrAmountLabel(
          activity,
          orderConfirmation.getAmount(
            flowbirdRepository,
            paymentMethodType,
          ),
          orderConfirmation.currency,
        )
      return String.format(Locale.getDefault(), "%s (%s)", getTranslatedString(R.string.button_text_pay), amount)
    }

  /**
   * Nothing is prepared here: performPayment sends the held order confirmation as it is.
   */
  override fun prepareOrderConfirmation() {
  }

  override fun performPayment() {
    // launchWhenResumed pauses the block while the fragment is not resumed and cancels it when the
    // lifecycle is destroyed.
    val job = lifecycleScope.launchWhenResumed {
      try {
        val response =
          Rest.confirmExtendReservation(
            orderConfirmation as OrderConfirmationJson,
            paymentMethodModel,
            secureV2Params,
          )
        if (response.isSuccessful) {
          // A successful response with an empty body does nothing: no confirmation screen opens
          // and no error dialog is shown.
          response.body()?.let {
            // The mode is set before the order is stored, so later readers of the repository see
            // the extension mode.
            it.ticketMode = ticketMode
            flowbirdRepository.accountRepository.orderConfirmation = it

            // If the fragment lost its activity while the request ran, the order is still stored
            // but no confirmation screen opens.
            val activity: MainActivity? = getActivity() as MainActivity?
            if (activity != null) {
              ReservationConfirmInit()
                .show(
                  activity,
                  it,
                  paymentMethodModel,
                )
            }
          }
        } else {
          showErrorDialog()
        }
      } catch (e: Exception) {
        // Any exception thrown inside the block, including a failed cast of the order
        // confirmation, is logged and leads to the same error dialog.
        Log.e("ExtendArriveTicket", e.message, e)
        showErrorDialog()
      }
    }
    // Ties the progress bar's visibility to the job. A bank progress message is shown only when an
    // id is available.
    with(ProgressBarJobUtils) {
      job.manageProgressbarVisibility(
        message = getBankProgressMessageId()?.let { getTranslatedString(it) },
      )
    }
  }

  /**
   * The only action the dialog offers is cancel, which just dismisses it, so the user can tap pay
   * again.
   */
  private fun showErrorDialog() {
    showAlertDialog(
      R.string.unknown_error_label,
      R.string.buy_now_or_later_error,
      onCancelClick = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
    )
  }

  companion object
}

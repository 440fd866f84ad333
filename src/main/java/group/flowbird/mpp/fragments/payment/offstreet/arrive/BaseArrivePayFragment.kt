/*
 * Shared base for the off-street arrive payment screens. After the parent has set up the view,
 * onViewCreated binds the common header views, reads the chosen parking duration from the
 * arguments and calls updateUI. updateUI fills the title, start date, end date and free-time label
 * from the order confirmation held by the account repository, then applies the theme colours and
 * shows the event code block. Subclasses can override initUIColors and updateUI. createArguments
 * builds the bundle whose keys onViewCreated and populateEventCodeDetails read back.
 */
package group.flowbird.mpp.fragments.payment.offstreet.arrive

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.BasePayForParkingFragment
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.getAmount
import group.flowbird.mpp.model.order.json.paidAndFreeDurationDateHolder
import group.flowbird.mpp.utils.getCustomDateTypeFive
import group.flowbird.mpp.utils.getCustomDateTypeOne
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import java.time.OffsetDateTime

abstract class BaseArrivePayFragment : BasePayForParkingFragment() {

  var title: TextView? = null
  var start_time: TextView? = null
  var end_time: TextView? = null
  var freeTimeLabel: TextView? = null
  var address: TextView? = null
  var time_frame_icon: ImageView? = null
  /**
   * Filled from the "parkingDurationTimeInSeconds" argument in onViewCreated; updateUI compares it
   * with the order's paid-and-free duration to decide whether the free-time label is shown.
   */
  var chosenParkingDurationInSeconds: Long = 0

  /**
   * Runs near the end of updateUI, after onViewCreated has bound the fields, and skips any view
   * that is still null. The address takes black50 and the other views take secondary100.
   */
  open fun initUIColors() {
    val secondary100 = uiParams.secondary100
    address?.applyTextColor(uiParams.black50)
    time_frame_icon?.let { applyTintColorOnImageView(it, secondary100) }
    start_time?.applyTextColor(secondary100)
    end_time?.applyTextColor(secondary100)
    title?.applyTextColor(secondary100)
  }

  /** Colours the text with a colour of the UI params, when the params give one. */
  protected fun TextView.setTextColorIfParamsNotNull(color: Int?) {
    color?.let { setTextColor(it) }
  }

  /**
   * Converts the order confirmation's amount to Float. The total falls back to 0 when there is no
   * order confirmation or no amount.
   */
  override fun initTotalAmount() {
    totalAmount =
      orderConfirmation?.getAmount(
        flowbirdRepository,
        paymentMethodType,
      )?.toFloat() ?: 0f
  }

  override fun onCreateOptionsMenu(
    menu: Menu,
    inflater: MenuInflater,
  ) {
    super.onCreateOptionsMenu(menu, inflater)
    // Removes whatever the parent put in the menu, so these screens show no options menu items.
    menu.clear()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    // When the fragment is not attached to a MainActivity, the views stay unbound and updateUI is
    // skipped.
    val activity: MainActivity = activity as MainActivity? ?: return

    // RESOLVE VIEWS
    title = view.findViewById(R.id.title)
    start_time = view.findViewById(R.id.start_time)
    end_time = view.findViewById(R.id.end_time)
    freeTimeLabel = view.findViewById(R.id.duration_free)
    address = view.findViewById(R.id.address)
    time_frame_icon = view.findViewById(R.id.time_frame_icon)
    // A missing bundle or key gives 0, so any positive paid-and-free duration makes the free-time
    // label visible.
    chosenParkingDurationInSeconds = arguments?.getLong("parkingDurationTimeInSeconds", 0) ?: 0
    updateUI(activity)
  }

  open fun updateUI(activity: MainActivity) {
    // The repository's order confirmation is cast without a null check, so updateUI needs it to
    // hold an OrderConfirmationJson.
    with(flowbirdRepository.accountRepository.orderConfirmation as OrderConfirmationJson) {
      title?.text = parkingTicket?.posLabel
      start_time?.text = startDate?.getCustomDateTypeOne(context = activity)
      end_time?.text = endDate?.getCustomDateTypeOne(context = activity)
      freeTimeLabel?.apply {
        // For example, an order covering 7200 s against a chosen 3600 s shows the label in the
        // success colour. A duration equal to or shorter than the chosen one hides it.
        if (paidAndFreeDurationDateHolder.durationInSeconds > chosenParkingDurationInSeconds) {
          applyTextColor(uiParams.success100)
          visibility = View.VISIBLE
        } else {
          visibility = View.GONE
        }
      }
    }
    // Colours are applied after the texts are set, and the event code block is filled last.
    initUIColors()
    populateEventCodeDetails()
  }

  // Shows the event code block when the arguments carry an event code name.
  private fun populateEventCodeDetails() {
    arguments?.let { args ->
      val eventCodeName: String = args.getString("eventCodeName") ?: return

      val activity: FragmentActivity = activity ?: return
      view?.findViewById<ViewGroup>(R.id.eventCodeContainer)?.visibility = View.VISIBLE

      view?.findViewById<ImageView>(R.id.eventCodeImage)?.applyColor(uiParams.secondary100)

      view?.findViewById<TextView>(R.id.eventCodeTitle)?.let {
        it.applyColor(uiParams.black100)
        it.text = eventCodeName
      }

      view?.findViewById<TextView>(R.id.eventCodeSubtitle)?.let {
        it.applyColor(uiParams.black50)
        // With both values the subtitle reads "<start date> | <venue>". Without a venue the
        // separator stays at the end, and without a start date only the venue appears.
        it.text = buildString {
          val startDate: OffsetDateTime? = args.getSerializable("eventCodeStartDate") as OffsetDateTime?
          if (startDate != null) {
            append(startDate.getCustomDateTypeFive(context = activity))
            append(" | ")
          }
          args.getString("eventCodeVenueName")?.let { venueName -> append(venueName) }
        }
      }
    }
  }

  companion object {
    @JvmStatic
    fun createArguments(
      eventName: String?,
      venueName: String?,
      start: OffsetDateTime?,
      durationInSeconds: Long,
    ): Bundle =
      Bundle().apply {
        putString("eventCodeName", eventName)
        putString("eventCodeVenueName", venueName)
        // A null start is left out of the bundle, so populateEventCodeDetails reads null and drops
        // the date part of the subtitle.
        start?.let { putSerializable("eventCodeStartDate", it) }
        putLong("parkingDurationTimeInSeconds", durationInSeconds)
      }
  }
}

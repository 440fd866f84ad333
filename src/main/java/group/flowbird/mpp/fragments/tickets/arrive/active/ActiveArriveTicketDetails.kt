/*
 * Shows the details of an active arrive ticket, lists each of its extensions as an inflated row,
 * and lets the user request a further extension. The base fragment calls initUI with the ticket
 * model. initUI stores the model, shows the extend button only for extendable tickets and rebuilds
 * the extension rows. A notification with id 75 carries a LocalDateTime that, if later than the
 * current end, leads to requestExtension. That method builds an order, sends it through Rest, and
 * on success stores the confirmation and opens ExtendArriveTicket. arriveModel is lateinit, so
 * initUI must have stored it before any notification with id 75 is handled.
 */
package group.flowbird.mpp.fragments.tickets.arrive.active

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.ActiveArriveDetailsFragmentBinding
import group.flowbird.mpp.databinding.BookingDetailsBinding
import group.flowbird.mpp.dialogs.DateTimePickerDialog
import group.flowbird.mpp.fragments.BaseArriveDataFragment
import group.flowbird.mpp.fragments.payment.offstreet.arrive.BaseArrivePayFragment
import group.flowbird.mpp.fragments.payment.offstreet.arrive.ExtendArriveTicket
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.arrive.ArriveBaseInfoModel
import group.flowbird.mpp.model.pojo.arrive.ArriveExtension
import group.flowbird.mpp.model.pojo.arrive.Transactions
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.InitUtils
import group.flowbird.mpp.utils.getCustomDateTypeOne
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.utils.getZone
import group.flowbird.mpp.utils.iso860DurationStringFromSeconds
import group.flowbird.mpp.utils.minus
import group.flowbird.mpp.utils.utcToZoned
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import java.time.LocalDateTime
import java.time.OffsetDateTime
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * screenNameResId may be null and is handed to the base class unchanged through
 * trackScreenNameResId.
 */
class ActiveArriveTicketDetails(
    private val screenNameResId: Int? = R.string.track_offstreet_parking_momentum_Active
) : BaseArriveDataFragment()  {

    /**
     * Fixed at ACTIVE and returned by the mode override, so this fragment always reports the
     * active session mode.
     */
    private val parkingSessionMode = ParkingSessionMode.ACTIVE

    /**
     * Assigned only in initUI; onNotification reads it, and a read before initUI has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var arriveModel: ArriveBaseInfoModel
    /**
     * Resolved through arriveBinding, so the base class fills the shared booking-details section
     * that sits inside this fragment's own layout.
     */
    override val bookingDetailsBinding: BookingDetailsBinding
        get() = arriveBinding().bookingDetails

    override val mode: ParkingSessionMode get() = parkingSessionMode

    override val trackScreenNameResId: Int? get() = screenNameResId

    /**
     * The cast holds only because initViewBinding creates this binding type; any other binding
     * would throw ClassCastException here.
     */
    private fun arriveBinding() = binding as ActiveArriveDetailsFragmentBinding

    /**
     * attachToParent is false because the fragment framework attaches the returned root view
     * itself.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ActiveArriveDetailsFragmentBinding {
        return ActiveArriveDetailsFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button is themed at once, but its background stays hidden until initUI finds the
        // ticket extendable.
        arriveBinding().buttonWithBackground.apply {
            button.applyMainThemeButtonBackground(uiParams)
            buttonBackground.visibility = View.GONE
        }
    }

    override fun initUI(arriveModel: ArriveBaseInfoModel) {

        // If the fragment is detached this returns before the model is stored, which leaves
        // arriveModel unset.
        val activity = activity as AbstractActivity? ?: return
        this.arriveModel = arriveModel
        arriveBinding().buttonWithBackground.apply {
            // The listener is set only for extendable tickets, and the picker's earliest date is
            // the current end time.
            buttonBackground.isVisible = arriveModel.isExtendable
            if (arriveModel.isExtendable) {
                button.text = getTranslatedString(R.string.BookingDetails_extend_button)
                button.setOnClickListener { showDateTimePicker(arriveModel.endTime) }
            }
        }

        // The pre-extension end time, when present, is where the first extension row starts;
        // otherwise the current end time is used.
        populateExtensions(activity, arriveModel.extensionList, arriveModel.mainEndTimeBeforeExtension ?: arriveModel.endTime)
    }

    /**
     * Returns null when there is no transaction or when it has neither cardType nor method, and
     * cardType takes priority. A PSP that findByPSP does not know falls back to BANK_CARD. For
     * card types the label is the masked PAN and cardType picks the icon; other types show their
     * translated name and use method for the icon. The tint is set only for colorized types.
     */
    private fun buildTransactionInfo(transaction: Transactions?): Triple<String?, Drawable?, Int?>? {
        transaction ?: return null
        val method = transaction.cardType ?: transaction.method ?: return null
        val methodType = PaymentMethodType.findByPSP(method) ?: PaymentMethodType.BANK_CARD
        val uiParams = uiParams
        val (name, paymentMethod) = when (methodType) {
            PaymentMethodType.PCARD, PaymentMethodType.BANK_CARD -> transaction.displayMaskedPAN to transaction.cardType
            else -> getTranslatedString(methodType.displayNameId) to method
        }
        val icon = resourceHelper.getPspIcon(paymentMethod, false, uiParams.primaryIcon100, uiParams.primaryIcon100, false)
        val tintColor = if (methodType.isColorize) uiParams.primaryIcon100 else null
        return Triple(name, icon, tintColor)
    }

    /**
     * Clears the container first, so calling initUI again replaces the rows instead of adding
     * more.
     */
    @SuppressLint("SetTextI18n")
    private fun populateExtensions(context: Context, extensions: ArrayList<ArriveExtension>, mainEndTime: OffsetDateTime?) = arriveBinding().extensionsContainer.run {
        removeAllViews()
        for (index in 0 until extensions.size) {
            // Inflated with no parent, so each requireViewById below throws if the layout lacks
            // that id.
            val view = View.inflate(activity, R.layout.arrive_extension_item_layout, null)

            val periodStartTitle = view.requireViewById<TextView>(R.id.period_start_title)
            val periodTimeTitle = view.requireViewById<TextView>(R.id.period_time_title)
            val periodDateTitle = view.requireViewById<TextView>(R.id.period_date_title)
            val periodLabel = view.requireViewById<TextView>(R.id.period_time_label)
            val startDate = view.requireViewById<TextView>(R.id.period_start_date)
            val endDate = view.requireViewById<TextView>(R.id.period_end_date)
            val startTime = view.requireViewById<TextView>(R.id.period_start_time)
            val endTime = view.requireViewById<TextView>(R.id.period_end_time)
            val durationValue = view.requireViewById<TextView>(R.id.duration_label)
            val totalPriceValue = view.requireViewById<TextView>(R.id.total_price_label)

            val extensionIconStart = view.requireViewById<AppCompatImageView>(R.id.start_date_icon)
            val extensionIconEnd = view.requireViewById<AppCompatImageView>(R.id.end_date_icon)
            val extensionIconDuration = view.requireViewById<AppCompatImageView>(R.id.duration_icon)
            val extensionIconPrice = view.requireViewById<AppCompatImageView>(R.id.total_price_icon)

            val payBySection = view.requireViewById<ImageView>(R.id.pay_by_section)
            val payByLabel = view.requireViewById<TextView>(R.id.pay_by_label)
            val payByTitle: View = view.requireViewById<TextView>(R.id.pay_by_title)
            val paySectionDivider = view.requireViewById<View>(R.id.pay_section_divider)

            // Indexes 0 to 3 are read below, so the returned array must hold at least four ids.
            val listIconId: Array<Int> = resHelper.getIconIdsForTable(null)

            setExtensionIcon(context, extensionIconStart, listIconId[0])
            setExtensionIcon(context, extensionIconEnd, listIconId[1])
            setExtensionIcon(context, extensionIconDuration, listIconId[2])
            setExtensionIcon(context, extensionIconPrice, listIconId[3])

            // Value texts use black100 and their titles use black50.
            arrayListOf(startDate, endDate, durationValue, totalPriceValue).forEach { textView ->
                textView.applyTextColor(uiParams.black100)
            }
            arrayListOf(periodStartTitle, periodTimeTitle, periodDateTitle, periodLabel).forEach { textView ->
                textView.applyTextColor(uiParams.black50)
            }

            val arriveExtension = extensions[index]

            // The first extension starts where the main ticket ended, the others where the previous extension ended
            val startEndTimeExtension = when (index) {
                // For example, if the main ticket ended at 10:00, extension 1 ends at 11:00 and
                // extension 2 ends at 12:30, the rows read 10:00–11:00 and 11:00–12:30. This
                // relies on the list being in time order.
                0 -> mainEndTime
                else -> extensions[index - 1].endTime
            }

            // A null start time leaves the start fields without text.
            startDate.text = startEndTimeExtension?.getCustomDateTypeOne(context = context)
            endDate.text = arriveExtension.endTime?.getCustomDateTypeOne(context = context)

            startTime.text = startEndTimeExtension?.getShortTime(context = context)
            endTime.text = arriveExtension.endTime?.getShortTime(context = context)

            val extensionHeader = view.requireViewById<TextView>(R.id.extension_header)
            extensionHeader.setTextColor(uiParams.black100)
            // Headers count from 1, so index 0 gives the header text followed by " 1".
            extensionHeader.text = getString(R.string.momentum_extend_header) + " ${index + 1}"

            // When duration is null, the layout's own text is left in place.
            arriveExtension.duration?.let { durationValue.text = it.getShortMode(context) }
            totalPriceValue.text = arriveExtension.totalPriceData

            // The pay section is hidden for employee customers and for extensions whose
            // transaction has no method.
            val isEmployeeHasParkingAccount =
                flowbirdRepository.accountRepository.currentCustomer?.isEmployee == true
            val displayPaymentMethodInfo =
                arriveExtension.transaction?.method != null && !isEmployeeHasParkingAccount
            val displayVisibility = if (displayPaymentMethodInfo) View.VISIBLE else View.GONE

            paySectionDivider.visibility = displayVisibility
            payBySection.visibility = displayVisibility
            payByLabel.visibility = displayVisibility
            payByTitle.visibility = displayVisibility

            // Only the label and icon are applied; the tint returned as the third value is not
            // used here.
            if (displayPaymentMethodInfo) {
                val transactionInfo = buildTransactionInfo(arriveExtension.transaction)
                if (transactionInfo != null) {
                    payByLabel.text = transactionInfo.first
                    payBySection.setImageDrawable(transactionInfo.second)
                }
            }

            // Rows are appended in list order, matching the start-time chain above.
            addView(view)
        }
    }

    /**
     * If the drawable cannot be loaded, null is passed on and the icon shows nothing.
     */
    private fun setExtensionIcon(context: Context, icon: AppCompatImageView, idIcon: Int) {
        icon.setImageDrawable(
            AppCompatResources.getDrawable(context, idIcon)?.applyTintColorOnDrawable(
                uiParams.secondary100
            )
        )
    }

    /**
     * Returns silently when detached; the dialog is tagged with its class name in the activity's
     * fragment manager.
     */
    private fun showDateTimePicker(currentTime: OffsetDateTime?) {
        (activity ?: return).run {
            val pickerArgs = DateTimePickerDialog.PickerArgs(minDate = currentTime)
            val args = DateTimePickerDialog.getArguments(pickerArgs)

            DateTimePickerDialog().run {
                arguments = args
                show(supportFragmentManager, DateTimePickerDialog::class.java.name)
            }
        }
    }

    /**
     * The base class handles the notification first; nothing is done here when the fragment has no
     * context.
     */
    override fun onNotification(id: Int, payload: Any?) {
        super.onNotification(id, payload)

        val context = context ?: return

        when (id) {
            // The payload is converted with utcToZoned into the zone of the ticket's start time,
            // and that !! throws if startTime is null. A null payload ends handling here.
            75 -> {
                val dateTime = payload as LocalDateTime?
                val extendTime = dateTime?.utcToZoned(arriveModel.startTime!!.getZone())
                    ?.toOffsetDateTime() ?: return

                // Only a time strictly after the current end starts a request; an equal or earlier
                // time is ignored without a message.
                if(extendTime.isAfter(arriveModel.endTime)) {
                    requestExtension(arriveModel, context, extendTime)
                }
            }
        }
    }

    /**
     * The end time is subtracted from the chosen time and the result is passed on as seconds. For
     * example, an end of 10:00 and a choice of 11:30 give 5400, which becomes the ISO-8601
     * duration string for the order.
     */
    private fun requestExtension(model: ArriveBaseInfoModel, context: Context, extendTime: OffsetDateTime) {
        val extensionDuration = minus(extendTime, model.endTime!!)
        val extensionIso8601 = iso860DurationStringFromSeconds(extensionDuration)

        // Returns before the progress dialog is shown, so a failed order build leaves no dialog to
        // hide.
        val orderCodeTicketMobile =
            InitUtils.initReservationExtendOrder(context, extensionIso8601) ?: return

        // Both callbacks hide this dialog first, whatever the outcome.
        displayProgressDialog()

        val call =
            Rest.initExtendReservation(orderId, orderCodeTicketMobile, model.platform)

        call.enqueue(object : Callback<OrderConfirmationJson?> {
            // A network or conversion failure is logged and shown with the same error dialog that
            // an unsuccessful response gets.
            override fun onFailure(call: Call<OrderConfirmationJson?>, t: Throwable) {
                hideProgressDialog()
                Log.e("ActiveArriveTicket", t.message, t)
                showRequestErrorDialog()
            }

            override fun onResponse(
                call: Call<OrderConfirmationJson?>,
                response: Response<OrderConfirmationJson?>
            ) {
                hideProgressDialog()

                if (response.isSuccessful) {
                    // A successful response with no body ends here quietly; the progress dialog is
                    // already hidden.
                    val body = response.body() ?: return
                    // The confirmation is stored before navigation. The arguments carry the event
                    // name, location and start together with the extension length in seconds.
                    flowbirdRepository.accountRepository.setOrderConfirmation(body)
                    val arguments = BaseArrivePayFragment.createArguments(
                        model.eventName,
                        model.eventLocationName,
                        model.eventStartTime,
                        extensionDuration
                    )
                    // Nothing opens when screenManager is null.
                    screenManager?.goToFragment(
                        ExtendArriveTicket::class.java.canonicalName,
                        arguments
                    )
                } else {
                    // Any non-successful HTTP status shows the cannot-extend error.
                    showRequestErrorDialog()
                }
            }
        })
    }

    /**
     * The dialog's single listener only dismisses it and does not retry.
     */
    private fun showRequestErrorDialog() {
        showAlertDialog(
            R.string.Dialog_unknown_error,
            R.string.MobileServiceError_CannotExtend,
            false,
            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
        )
    }

    companion object
}

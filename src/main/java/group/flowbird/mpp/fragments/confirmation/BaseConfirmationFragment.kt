/*
 * Shows the outcome of an order, a ticket change or a fine payment on one confirmation screen and
 * returns a result to the hosting activity when the user leaves. Arguments built by getArgs are
 * read in onCreate into confirmationDataClass and orderConfirmationModel, and every bind step in
 * onViewCreated renders from those two objects and the current uiParams. Rows are filled through
 * setValue, so a null or blank value hides its icon, label and value together. Side requests are
 * started from lifecycleScope: note category, fine reminder, bookmark and payment-method patch.
 * Leaving goes through onBackFragmentPressed, which sends analytics, clears or refreshes local
 * state and then calls finishWithResult.
 */
package group.flowbird.mpp.fragments.confirmation

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.batch.android.Batch
import com.google.android.material.button.MaterialButton
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.ConfirmationActivity
import group.flowbird.mpp.activities.ConfirmationDataClass
import group.flowbird.mpp.activities.OnBackFragmentPressedActivity
import group.flowbird.mpp.activities.confirm_initializers.ConfirmActionObject
import group.flowbird.mpp.data.FineIdFormatter
import group.flowbird.mpp.databinding.FragmentConfirmationBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.Note
import group.flowbird.mpp.model.order.json.FineOrderJson
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.OrderJson
import group.flowbird.mpp.model.order.json.getAmount
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnMaterialButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorTintOnTextViewDrawables
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Subclasses supply the download action and what finishAction does once the hosting activity has
 * finished; everything else about binding and exit is handled here.
 */
abstract class BaseConfirmationFragment: ScreenTrackAbstractFragment(), OnBackFragmentPressedActivity.OnBackFragmentPressed {

    /**
     * Cast of the base binding created by initViewBinding, so it is only valid between view
     * creation and view destruction.
     */
    val confirmationBinding: FragmentConfirmationBinding
        get() = binding as FragmentConfirmationBinding

    /**
     * Display data for every row; filled in onCreate, and its noteText is overwritten by the
     * transaction-note stream.
     */
    var confirmationDataClass: ConfirmationDataClass? = null
    /**
     * Server-side confirmation used for analytics, legal-information checks, payment method
     * selection and the result intent.
     */
    var orderConfirmationModel: ConfirmationModel? = null
    override val trackScreenNameResId: Int = R.string.confirmation_analytics

    /**
     * Subscription opened in onViewCreated and disposed in onDestroyView so the note stream stops
     * touching a destroyed view.
     */
    var noteDisposable: Disposable? = null
    /**
     * Read once when the fragment is constructed; the methods below fetch the current customer
     * again rather than reading this value.
     */
    val customer: CustomerModel? = flowbirdRepository.accountRepository.getCurrentCustomer()

    /**
     * When null, the download link gets no click listener, though its text can still be shown.
     */
    abstract val downloadLinkAction: ((AbstractActivity, View) -> Unit)?

    private fun getLabelViews(binding: FragmentConfirmationBinding): List<TextView> =
        listOf(binding.labelLttType,
               binding.labelRenewal,
               binding.labelConf,
               binding.labelFpsNumber,
               binding.labelZone,
               binding.labelSpace,
               binding.labelVehicle,
               binding.labelStart,
               binding.labelEnd,
               binding.labelDuration,
               binding.labelRate,
               binding.labelRedeemCode,
               binding.noteButton,
               binding.labelConsumption,
               binding.labelEvPrice, binding.labelParkingPrice, binding.labelServiceFee)

    /**
     * Value views tinted with the values color in initUIColors; maskedPanNumber is included, so
     * its color set in bindPaymentMethod is replaced when initUIColors runs later.
     */
    fun getValues(binding: FragmentConfirmationBinding): List<TextView> =
        listOf(
            binding.valRenewal,
            binding.confVal,
            binding.fpsNumberVal,
            binding.zoneVal,
            binding.spaceVal,
            binding.startVal,
            binding.endVal,
            binding.durationVal,
            binding.rateVal,
            binding.vehicleVal,
            binding.redeemCodeVal,
            binding.priceVal,
            binding.maskedPanNumber,
            binding.paidAmountValue,
            binding.evPriceVal, binding.consumptionVal
        )

    /**
     * Called from the lambda stored in ConfirmActionObject by finishWithResult, with the activity
     * passed to that lambda and this fragment's confirmation model.
     */
    abstract fun finishAction(context: AbstractActivity, confirmationModel: ConfirmationModel?)

    /**
     * Null until orderConfirmationModel is set; the amount is computed with the payment type found
     * from paymentKind, which may be null when no PSP matches.
     */
    override val screenTrackedParams: List<Pair<Int, String>>?
        get() = orderConfirmationModel?.let { model ->
            val repository = flowbirdRepository
            val paymentMethodType = confirmationDataClass?.paymentKind?.let { PaymentMethodType.findByPSP(it) }
            val amount = model.getAmount(repository, paymentMethodType)
            arrayListOf(
                Pair(R.string.analytics_screen_amount, ParkeonUtils.adaptCurrencyPositionToSymbol(amount, null, false, true)),
                Pair(R.string.analytics_screen_order_id, model.orderId),
                Pair(R.string.analytics_screen_currency, model.currency.toString())
            )
        }

    /**
     * Fills the header, every detail row, the payment block and the bookmark and fine warning
     * visibility; returns early without binding anything when the host is not an
     * AuthenticatedActivity.
     */
    private fun bindConfirmationDetails(activity: AbstractActivity) {
        val binding = confirmationBinding
        val authenticatedActivity = getActivity() as AuthenticatedActivity? ?: return
        val uiParams = uiParams

        // Without a custom icon, the success drawable is tinted with success100; a custom icon
        // keeps its own colors.
        if (confirmationDataClass?.iconResId == null) {
            binding.checkmark.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.ic_success))
            binding.checkmark.setColorFilter(uiParams.success100, PorterDuff.Mode.SRC_ATOP)
        } else {
            binding.checkmark.setImageDrawable(
                AppCompatResources.getDrawable(
                    activity,
                    confirmationDataClass?.iconResId!!
                )
            )
        }

        binding.okButton.applyColorOnButton(confirmationDataClass?.differentFinishButtonColor ?: uiParams.success100)

        // The EV rows: consumption gets the translated unit appended after a space, and the
        // parking price row is only considered when an EV amount exists.
        confirmationDataClass?.chargeConsumption?.let { setValue(binding.consumptionIcon, binding.labelConsumption, binding.consumptionVal,
            String.format("%s %s", it, getTranslatedString(R.string.epod_complete_parking_text_kw_h)))}
        confirmationDataClass?.evAmount?.let {
            setValue(binding.evPriceIcon, binding.labelEvPrice, binding.evPriceVal, it)
            if (confirmationDataClass?.parkingAmount.isNotNullOrBlank()) {
                setValue(binding.parkingPriceIcon, binding.labelParkingPrice, binding.parkingPriceVal, confirmationDataClass!!.parkingAmount)
            }
        }
        confirmationDataClass?.evFeeAmount?.let { setValue(binding.serviceFeeIcon, binding.labelServiceFee, binding.serviceFeeVal, it) }

        confirmationDataClass?.confirmationTitleString?.let {
            binding.title.text = it
        }
        confirmationDataClass?.confirmationSecondaryTitleString?.let {
            binding.secondaryTitle.isVisible = true
            binding.secondaryTitle.text = it
        }

        // Default label text for the ticket row; setValue below changes only visibility and the
        // value, so this text stays.
        if (confirmationDataClass?.productType == ProductType.ARRIVE) {
            binding.labelConf.text = activity.getTranslatedString(R.string.ticket_marks_label)
        } else {
            binding.labelConf.text = activity.getTranslatedString(R.string.ticket)
        }

        confirmationDataClass?.vehicleCategory?.let {
            binding.vehicleIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                    activity,
                    it.categoryIconId
                )
            )
        }

        confirmationDataClass?.orderId?.let { setValue(binding.orderIdIcon, binding.labelOrderId, binding.orderIdVal, it) }
        confirmationDataClass?.numberOfProducts?.let { setValue(binding.numberOfProductsIcon, binding.labelNumberOfProducts, binding.numberOfProductsVal, it.toInt().toString()) }

        // With legal information visible, the formatted fine id is used; otherwise, or when the
        // formatter yields null, the raw number from index 14 onward is used, so a 20-character
        // number shows its last 6 characters.
        val formattedFineId = FineIdFormatter.applyFineIdFormat(confirmationDataClass?.fpsNumber).takeIf { isLegalInformationVisible() }
            ?: confirmationDataClass?.fpsNumber?.substring(14)

        setValue(binding.fpsNumberIcon, binding.labelFpsNumber, binding.fpsNumberVal, formattedFineId)

        confirmationDataClass?.lttType?.takeIf { it.isNotBlank() }?.let {
            binding.iconLttType.isVisible = true
            binding.labelLttType.isVisible = true
            binding.labelLttType.text = it
        }
        // The renewal row appears only for LONG_TERM products, with enabled or disabled text
        // according to the flag.
        confirmationDataClass?.isAutoRenewal?.let {
            if (confirmationDataClass?.productType == ProductType.LONG_TERM) {
                setValue(
                    binding.iconRenewal,
                    binding.labelRenewal,
                    binding.valRenewal,
                    activity.getTranslatedString(
                        if (it) R.string.confirmation_renewal_enabled
                        else R.string.confirmation_renewal_disabled
                    )
                )
            }
        }
        confirmationDataClass?.ticketDisplayId?.let {
            setValue(binding.confIcon, binding.labelConf, binding.confVal, it)
        }
        (confirmationDataClass?.zoneNumber?.takeIf { uiParams.isZoneCodeDisplay || uiParams.isPurchaseChangeZoneEnabled }).let {
            if (it != null)
                setValue(binding.zoneIcon, binding.labelZone, binding.zoneVal, it)
        }
        confirmationDataClass?.space?.let {
            setValue(binding.spaceIcon, binding.labelSpace, binding.spaceVal, it)
        }
        confirmationDataClass?.vehiclePlate?.let {
            setValue(binding.vehicleIcon, binding.labelVehicle, binding.vehicleVal, it)
        }
        confirmationDataClass?.startTime?.let {
            setValue(binding.startIcon, binding.labelStart, binding.startVal, it)
            binding.labelStart.text = getTranslatedString(R.string.confirmation_start)
        }
        confirmationDataClass?.endTime?.let {
            setValue(binding.endIcon, binding.labelEnd, binding.endVal, it)
            binding.labelEnd.text = getTranslatedString(R.string.confirmation_end)
        }
        confirmationDataClass?.duration?.let {
            setValue(binding.durationIcon, binding.labelDuration, binding.durationVal, it)
        }
        // The rate row is skipped entirely when tariff visibility is off.
        if (uiParams.isTarriffVisibility) {
            confirmationDataClass?.rate?.let {
                setValue(binding.rateIcon, binding.labelRate, binding.rateVal, it)
            }
        }
        confirmationDataClass?.redeemCode?.let {
            setValue(binding.redeemCodeIcon, binding.labelRedeemCode, binding.redeemCodeVal, it)
        }

        // Runs inside the detail binding so the payment row and the paid-amount fallback see the
        // same data object.
        bindPaymentMethod(activity)
        binding.addToBookmarkButton.setOnClickListener { onBookmarkButtonClicked(binding, this, authenticatedActivity, it) }
        // Only START_STOP products at an off-street point of sale forbid bookmarking; every other
        // product type gives false here.
        val forbidBookmarkOffStreet = if (confirmationDataClass?.productType == ProductType.START_STOP)
            confirmationDataClass?.posClassType == PosClassType.OFF_STREET else false
        // hideBookmarkButton must be exactly false, so a null value hides the button, as does a
        // product type other than hourly, long-term or start-stop.
        binding.addToBookmarkButton.isVisible =
            uiParams.isBookmarkEnabled
                    && confirmationDataClass?.isBookmarked != true
                    && confirmationDataClass?.hideBookmarkButton == false
                    && !forbidBookmarkOffStreet
                    && (confirmationDataClass?.productType in listOf(ProductType.HOURLY, ProductType.LONG_TERM, ProductType.START_STOP))

        // The fine warning needs the FPS feature, an active FPS on this order and visible legal
        // information.
        binding.fpsWarningTextView.apply {
            text = getTranslatedString(R.string.fps_warning_text_message)
            isVisible = uiParams.isFPSEnabled && confirmationDataClass?.isFpsActive == true && isLegalInformationVisible()
        }
    }

    /**
     * Clicks are turned off before the request so a second tap cannot send another bookmark;
     * nothing in this class turns them back on.
     */
    private fun onBookmarkButtonClicked(binding: FragmentConfirmationBinding, self: BaseConfirmationFragment, authenticatedActivity: AuthenticatedActivity, it: View?) {
        binding.addToBookmarkButton.isClickable = false
        self.createBookmark(authenticatedActivity)
    }

    /**
     * The text is the label, a space and the link, trimmed, so a missing part leaves no stray
     * space.
     */
    private fun bindDownloadLink(view: View) {
        val downloadLink = confirmationBinding.downloadLink
        val color = uiParams.warning100

        val text = "${confirmationDataClass?.downloadLinkLabel ?: ""} ${confirmationDataClass?.downloadLink ?: ""}".trim()
        val spannableString = SpannableString(text).apply {
            // With both parts present, only the link part is underlined and colored: label "Get"
            // and link "x.pdf" give "Get x.pdf", spans from index 3 to 9, covering the space and
            // the link.
            if (!confirmationDataClass?.downloadLinkLabel.isNullOrBlank() && !confirmationDataClass?.downloadLink.isNullOrBlank()) {
                setSpan(
                    UnderlineSpan(),
                    confirmationDataClass?.downloadLinkLabel?.length ?: 0,
                    length,
                    0
                )
                setSpan(
                    ForegroundColorSpan(color),
                    confirmationDataClass?.downloadLinkLabel?.length ?: 0,
                    length,
                    0
                )
            } else {
                // With only one part present, the whole text takes the warning color and has no
                // underline.
                setSpan(ForegroundColorSpan(color), 0, length, 0)
            }
        }.takeIf { it.isNotBlank() && isLegalInformationVisible() }

        // A blank text, or hidden legal information, gives null and hides the link.
        if (spannableString != null) {
            downloadLink.text = spannableString
            downloadLink.visibility = View.VISIBLE
        } else {
            downloadLink.visibility = View.GONE
        }

        // The click listener is set whenever an action exists, even when the link view is hidden.
        downloadLinkAction?.let { action ->
            downloadLink.setOnClickListener { onDownloadLinkClicked(this, action, view, it) }
        }
    }

    private fun onDownloadLinkClicked(self: BaseConfirmationFragment, action: (AbstractActivity, View) -> Unit, view: View, it: View?) {
        runDownloadAction(self, action, view, it)
    }

    /**
     * Does nothing when the fragment is detached; otherwise the action only runs through the
     * storage-permission check of the download helper.
     */
    private fun runDownloadAction(self: BaseConfirmationFragment, action: (AbstractActivity, View) -> Unit, view: View, it: View?) {
        val activity = self.activity as AbstractActivity? ?: return
        self.runDownloadManagerWithStoragePermissionCheck {
            action.invoke(activity, view)
        }
    }

    /**
     * Shows the private/service toggle only when the feature is enabled and the data carries a
     * category, and turns it into a single choice that is saved per ticket.
     */
    private fun bindNoteCategoryButtons() {
        with(confirmationBinding) {
            val categoryBtns = arrayOf(
                privateNoteCategoryButton,
                serviceNoteCategoryButton
            )
            // Unchecking has two cases. If it leaves no button checked, the button is re-checked,
            // so the user cannot clear the choice. If it comes from selecting the other button,
            // that button is already checked and nothing is sent.
            if (uiParams.isCategoryForAddNoteEnabled && confirmationDataClass?.noteCategory != null) {
                val listener = MaterialButton.OnCheckedChangeListener { button: MaterialButton, isChecked: Boolean ->
                    if (!isChecked) {
                        // keep one category selected at all times
                        if (categoryBtns.none { it.isChecked }) {
                            button.isChecked = true
                        }
                        return@OnCheckedChangeListener
                    }

                    // Selecting a button unchecks its partner and sends the category; without a
                    // ticketId the visual change happens but nothing is saved.
                    confirmationDataClass?.ticketId?.let { ticketId ->
                        if (button == privateNoteCategoryButton) {
                            serviceNoteCategoryButton.isChecked = false
                            updateNoteCategory(ticketId, NoteCategory.PRIVATE.type)
                        } else if (button == serviceNoteCategoryButton) {
                            privateNoteCategoryButton.isChecked = false
                            updateNoteCategory(ticketId, NoteCategory.SERVICE.type)
                        }
                    }
                }
                val uiParams = uiParams
                // Listeners are attached before the initial selection below, so that first check
                // also fires the listener and sends the current category when a ticketId exists.
                categoryBtns.forEach {
                    it.applyColorOnMaterialButton(uiParams.primary20, uiParams.black30)
                    it.applyTextColor(uiParams.primary100, uiParams.black30)
                    it.applyIconTint(uiParams.primary100, uiParams.black30)
                    it.addOnCheckedChangeListener(listener)
                    it.isVisible = true
                }

                // Any category other than SERVICE, including PRIVATE, starts with the private
                // button checked.
                when(confirmationDataClass?.noteCategory) {
                    NoteCategory.SERVICE -> serviceNoteCategoryButton.isChecked = true
                    else -> privateNoteCategoryButton.isChecked = true
                }
            } else categoryBtns.forEach { it.isVisible = false }
        }
    }

    /**
     * Failures become a displayed error message instead of propagating; the progress bar follows
     * the job's lifetime.
     */
    private fun updateNoteCategory(ticketId: String, category: String) {
        val job = lifecycleScope.launch {
            try {
                Rest.putNoteCategory(ticketId, Note(category))
            } catch (e: Exception) {
                displayMessage(ParkeonApiError(e).messageId)
            }
        }
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }

    /**
     * Also called from the transaction-note subscription, so it must stay safe to run repeatedly;
     * it only resets listeners, visibility and the note text.
     */
    private fun bindNoteSection(activity: AbstractActivity) {
        val binding = confirmationBinding
        binding.noteButton.setOnClickListener { onNoteButtonClicked(this, activity, it) }
        binding.noteLayoutClick.setOnClickListener { onNoteLayoutClicked(this, activity, it) }

        // Notes are offered when the data enables them or when the confirmation is an order
        // confirmation with a shopping response.
        val areNoteBindingAvailable = confirmationDataClass?.isAddingNoteEnabled == true ||
                (orderConfirmationModel as? OrderConfirmationJson)?.shoppingResponse != null
        val visibleNote = areNoteBindingAvailable && uiParams.isTransactionNotesEnabled

        // The input layout and the add-note button are mutually exclusive: existing text shows the
        // layout, and missing or blank text shows the button.
        binding.noteInputLayout.isVisible = visibleNote && confirmationDataClass?.noteText.isNotNullOrBlank()
        binding.noteButton.isVisible = visibleNote && confirmationDataClass?.noteText.isNullOrBlank()
        binding.noteInputLayout.editText?.setText(confirmationDataClass?.noteText)
        binding.noteInputLayout.clearFocus()
    }

    private fun onNoteButtonClicked(self: BaseConfirmationFragment, activity: AbstractActivity, it: View) {
        self.openEditNote(activity)
    }

    private fun onNoteLayoutClicked(self: BaseConfirmationFragment, activity: AbstractActivity, it: View) {
        self.openEditNote(activity)
    }

    /**
     * The button is shown only for a non-empty support number, and only then styled and given a
     * listener.
     */
    private fun bindSupportButton(activity: AbstractActivity) {
        val supportcall = confirmationBinding.supportButton
        val supportNumber = confirmationDataClass?.supportNumber
        supportcall.isVisible = !supportNumber.isNullOrEmpty()
        if (supportcall.visibility == View.VISIBLE) {
            val color = uiParams.secondaryIcon100
            supportcall.applyTextColor(color)
            supportcall.applyColorTintOnTextViewDrawables(color)
            supportcall.setOnClickListener {
                onSupportButtonClicked(activity, supportNumber, it)
            }
        }
    }

    private fun onSupportButtonClicked(activity: AbstractActivity, supportNumber: String?, it: View?) {
        // Only reachable from a listener set after the number was checked non-empty, which is what
        // the non-null assertion relies on.
        ParkeonUtils.openPhone(activity, supportNumber!!)
    }

    /**
     * Runs after the detail binding in onViewCreated, so these tints and text colors win over any
     * set while binding.
     */
    private fun initUIColors() {
        val uiParams = this.uiParams

        // The data object may override the accent and value colors; labels always use black50.
        val accentColor = confirmationDataClass?.differentAccentColor ?: uiParams.primaryIcon100
        val valuesColor = confirmationDataClass?.differentValuesColor ?: uiParams.black100
        val labelsColor = uiParams.black50

        with(confirmationBinding) {
            listOf(
                iconLttType,
                iconRenewal,
            ).forEach { it.applyTintColorOnImageView(uiParams.warning100) }
            listOf(
                confIcon,
                zoneIcon,
                spaceIcon,
                fpsNumberIcon,
                vehicleIcon,
                startIcon,
                endIcon,
                durationIcon,
                rateIcon,
                redeemCodeIcon,
                paidAmountIcon,
                numberOfProductsIcon,
                orderIdIcon,
                evPriceIcon,
                consumptionIcon,
                parkingPriceIcon,
                serviceFeeIcon
            ).forEach { it.applyTintColorOnImageView(accentColor) }
            getLabelViews(this).forEach { it.applyTextColor(labelsColor) }
            getValues(this).forEach { it.applyTextColor(valuesColor) }
            paidAmountLabel.applyTextColor(uiParams.black50)
            noteButton.applyColorTintOnTextViewDrawables(labelsColor)
            fpsWarningTextView.setTextColor(uiParams.error100)
            addToBookmarkLabel.applyColorTintOnTextViewDrawables(uiParams.primaryButton100)
            addToBookmarkLabel.applyTextColor(uiParams.primaryButton100)
            addToBookmarkButton.applyColorOnButton(uiParams.primary100)
            title.setTextColor(uiParams.black100)
            secondaryTitle.setTextColor(uiParams.black100)
            thirdTitle.setTextColor(uiParams.black100)
        }
    }

    /**
     * Stores a lambda that runs finishAction with this fragment's model on the next activity, then
     * sets the result intent and finishes the host; setPaymentResult must come before finish so
     * the result is delivered.
     */
    private fun finishWithResult() {
        ConfirmActionObject.finishAction = { activity, _ ->
            finishAction(activity, orderConfirmationModel)
        }
        val i = Intent()
        i.putExtra("confirmation_model", orderConfirmationModel)
        setPaymentResult(i)
        activity?.finish()
    }

    /**
     * The country comes from the first order, taken from its fine order or otherwise its parking
     * ticket order, and information is hidden only when the deployment country flag is explicitly
     * true.
     */
    private fun isLegalInformationVisible(): Boolean {
        val country = (orderConfirmationModel?.orders?.first() as? FineOrderJson)?.fineOrder?.country
            ?: (orderConfirmationModel?.orders?.first() as? OrderJson)?.parkingTicketOrder?.country
        return TrademarkSingleton.getDeploymentCountry(country)?.hideLegalInformation != true
    }

    /**
     * Exits the confirmation. It does nothing unless the host is a ConfirmationActivity and data
     * is present, and every exit path ends in finishWithResult.
     */
    override fun onBackFragmentPressed() {
        val activity = this.activity as ConfirmationActivity? ?: return
        val confirmationData = confirmationDataClass ?: return

        val labelEvent = when (confirmationData.ticketMode) {
            TicketMode.CREATE -> R.string.confirmation_purchase_button
            TicketMode.EXTEND, TicketMode.OFFSTREET_EXTEND -> R.string.confirmation_prolong_button
            TicketMode.STOP -> R.string.confirmation_stop_button
            TicketMode.PLATE_UPDATE -> R.string.confirmation_plate_button
        }
        val analyticsExtras = Bundle()
        analyticsExtras.putString(getString(R.string.analytics_property_country), confirmationData.country)
        analyticsExtras.putString(getString(R.string.analytics_property_city), confirmationData.city)
        analyticsExtras.putString(getString(R.string.analytics_property_pos), confirmationData.posLabel)

        // The service property is only reported for new purchases.
        if (confirmationData.ticketMode == TicketMode.CREATE) {
            analyticsExtras.putString(getString(R.string.analytics_property_service), confirmationData.fragmentCanonicalName)
        }

        // Plate updates report no duration or amount. Duration prefers the paid-and-free holder
        // and reports whole minutes, so 5400 seconds gives 90. Amount is divided by 100, so 250 is
        // reported as 2.5.
        if (confirmationData.ticketMode != TicketMode.PLATE_UPDATE) {
            val durationInSeconds = confirmationData.paidAndFreeDateHolder?.durationInSeconds ?: confirmationData.durationDateHolder?.durationInSeconds ?: 0L
            analyticsExtras.putInt(getString(R.string.analytics_property_duration), (durationInSeconds / 60).toInt())
            confirmationData.amount?.let { analyticsExtras.putDouble(getString(R.string.analytics_property_amount), it.toDouble().div(100)) }
        }

        activity.trackEvent(getString(labelEvent), analyticsExtras)

        Batch.Profile.trackEvent(getString(R.string.analytics_property_button_applause))

        // New non-fine purchases refresh favorites on the IO dispatcher and finish when that job
        // completes. All other cases clear the stored default and LTT orders and parking options
        // before finishing.
        if (confirmationData.ticketMode == TicketMode.CREATE && confirmationData.productType != ProductType.FINE) {
            CoroutineScope(Dispatchers.IO).launch {
                flowbirdDBRepository.vehicleDao.initFavorite()
            }.invokeOnCompletion { finishWithResult() }
        } else {
            flowbirdRepository.accountRepository.setDefaultParkingOrder(null)
            flowbirdRepository.accountRepository.setLttParkingOrder(null)
            parkingRepository.resetOptions()

            finishWithResult()
        }
    }

    /**
     * Arguments take precedence. The saved bundle, written by onSaveInstanceState under the
     * class's canonical name, is only read for a key that arguments lack.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        confirmationDataClass =
            arguments?.getParcelable<ConfirmationDataClass>("confirmation_data_class") ?: savedInstanceState?.getBundle(
                BaseConfirmationFragment::class.java.canonicalName
            )?.getParcelable<ConfirmationDataClass>(
                "confirmation_data_class"
            )

        orderConfirmationModel = arguments?.getParcelable<ConfirmationModel>("confirmation_model") ?: savedInstanceState?.getBundle(
            BaseConfirmationFragment::class.java.canonicalName
        )?.getParcelable<ConfirmationModel>(
            "confirmation_model"
        )
    }

    /**
     * The bind order matters: details and payment first, colors after them, then the note,
     * download, category and support sections. Nothing is bound if the host is not an
     * AbstractActivity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = this.activity as AbstractActivity? ?: return

        setAnalyticsProperties(activity)
        bindConfirmationDetails(activity)
        initUIColors()
        bindNoteSection(activity)
        bindDownloadLink(view)
        bindNoteCategoryButtons()
        bindSupportButton(activity)

        confirmationDataClass?.finishButtonCustomTitle?.let { confirmationBinding.okButton.text = it }

        // The OK button and back navigation share the same exit path.
        confirmationBinding.okButton.setOnClickListener { onBackFragmentPressed() }
        // Each new transaction note replaces noteText and rebinds the note section on the main
        // thread.
        noteDisposable = (flowbirdRepository.accountRepository.currentTransactionNote.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.computation())
            .subscribe {
                confirmationDataClass?.noteText = it
                bindNoteSection(activity)
            })
        activity.showRateUsInApp(true)

        // The popup and the payment-method patch run only on first creation, not after a
        // configuration change restores state.
        if (savedInstanceState == null) {
            confirmationDataClass?.smoothMessage?.let {
                val popup = Popup(
                    requireContext(),
                    uiParams
                )
                popup.setMessage(it)
                popup.setPositiveButton(R.string.common_close, DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                })
                displayDialog(popup)
            }
            // The patch result is not inspected here.
            confirmationDataClass?.afterPayUidForUpdate?.let { afterPayUid ->
                lifecycleScope.launch {
                    paymentMethodsRep.updatePaymentMethod(
                        afterPayUid,
                        PatchReqModel.initSmoothPaymentUpdateFlags()
                    )
                }
            }
        }
        checkFineReminder(activity)
    }

    /**
     * Runs the fine reminder update when FPS is active and the customer's fine reminder is not active.
     */
    private fun checkFineReminder(activity: AbstractActivity) {
        // Without a current customer, no reminder update is attempted.
        val customer = activity.flowbirdRepository.accountRepository.getCurrentCustomer() ?: return
        confirmationDataClass?.takeIf { it.isFpsActive }?.let {
            // A customer with no mpp data counts as having the reminder off.
            if (customer.mpp == null || customer.mpp?.isFineActive == false) {
                val job = lifecycleScope.launch {
                    customer.let {
                        checkFineReminderSuspend(it)
                    }
                }
                with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
            }
        }
    }

    /** Turns the customer's fine reminders on; a failure is shown and changes nothing. */
    private suspend fun checkFineReminderSuspend(customer: CustomerModel) {
        // On success the returned customer, when non-null, replaces the cached current customer.
        when (val result = BaseRepository.safeApiCall { Rest.patchCustomerFineReminder(customer.login, true) }) {
            is HttpResult.Success -> result.data?.let { flowbirdRepository.accountRepository.currentCustomer = it }
            is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
        }
    }

    /**
     * Both properties are set only when country and city are both present; a missing string
     * resource is ignored instead of failing the screen.
     */
    private fun setAnalyticsProperties(activity: AbstractActivity) {
        try {
            val country = confirmationDataClass?.country
            val city = confirmationDataClass?.city
            if (country != null && city != null) {
                activity.setAnalyticsUserProperty(activity.getString(R.string.analytics_property_country), country)
                activity.setAnalyticsUserProperty(activity.getString(R.string.analytics_property_city), city)
            }
        } catch (_ : Resources.NotFoundException) {}
    }

    /**
     * Fills the payment method and price rows; employee customers get neither the payment row nor
     * the paid-amount fallback below.
     */
    private fun bindPaymentMethod(activity: AbstractActivity) {

        val fragmentActivity: FragmentActivity = getActivity() ?: return
        val customer = activity.flowbirdRepository.accountRepository.getCurrentCustomer()

        if (customer?.customerCategory == CustomerCategory.EMPLOYEE) {
            return
        }
        val binding = confirmationBinding
        // Fines and data without a payment kind skip this block. A PSP with no known type is
        // treated as a bank card.
        if (confirmationDataClass?.productType != ProductType.FINE) {
            confirmationDataClass?.paymentKind?.let { paymentKind ->
                val paymentMethodType: PaymentMethodType =
                    PaymentMethodType.findByPSP(paymentKind) ?: PaymentMethodType.BANK_CARD

                // Cards show the masked card number, an e-purse shows the recipient name or else
                // the city, and any other type shows its translated name.
                val maskedPan = when (paymentMethodType) {
                    PaymentMethodType.BANK_CARD,
                    PaymentMethodType.PCARD -> confirmationDataClass?.customCardMaskedNumber

                    PaymentMethodType.EPURSE -> {
                        (orderConfirmationModel?.lastConfirmedTransaction?.recipientName.takeIf { it.isNotNullOrBlank() } ?: orderConfirmationModel?.city)
                    }

                    else -> {
                        // Stopping a session paid with Swish also reveals the Swish stop warning.
                        if (confirmationDataClass?.ticketMode == TicketMode.STOP && paymentMethodType == PaymentMethodType.SWISH) {
                            showSwishStopWarning()
                        }
                        activity.getTranslatedString(paymentMethodType.displayNameId)
                    }
                }
                val uiParams = uiParams
                val price = confirmationDataClass?.price

                with(binding.maskedPanNumber) {
                    isVisible = true
                    text = maskedPan
                    setTextColor(uiParams.black100)
                }

                // A null price hides the price beside the payment method, which sends the price to
                // the paid-amount row below.
                binding.priceVal.isVisible = price != null
                binding.priceVal.text = price

                binding.cardIcon.isVisible = true
                binding.cardIcon.setImageDrawable(
                    resourceHelper.getPspIcon(
                        paymentKind, false,
                        confirmationDataClass?.differentAccentColor ?: uiParams.primaryIcon100, uiParams.secondaryIcon100, true
                    )
                )
            }
        }

        // The price moves to the paid-amount row when the row beside the payment method is gone.
        // An amount of exactly 0.0 swaps that row's icon for a tinted hourglass.
        if (binding.priceVal.visibility == View.GONE) {
            confirmationDataClass?.price?.let {
                setValue(binding.paidAmountIcon, binding.paidAmountLabel, binding.paidAmountValue, it) }
            if (confirmationDataClass?.amount == 0.0) {
                binding.paidAmountIcon.setImageDrawable(AppCompatResources.getDrawable(fragmentActivity, R.drawable.ic_hourglass))
                binding.paidAmountIcon.applyTintColorOnImageView(confirmationDataClass?.differentAccentColor?: uiParams.primaryIcon100)
            }
        }
    }

    /**
     * Returns the payment method from the arguments only when it may be offered again. Smooth
     * payment, billing accounts and an e-purse under the only-payment-method feature are excluded.
     * A method whose uid already appears in the order's payment methods is excluded too, so a
     * method without a uid is returned unless it falls into those categories.
     */
    private fun setPaymentResult(i: Intent) {
        val paymentMethod: PaymentMethodModel? = arguments?.getParcelable<PaymentMethodModel>("confirmation_payment_method")?.let { paymentMethod ->
            val isBillingAccount = (orderConfirmationModel as? OrderConfirmationJson)?.isBillingAccount ?: false
            val isEpurseUsed = PaymentMethodType.findForPaymentMethod(paymentMethod) == PaymentMethodType.EPURSE
            val isSmoothUsed = PaymentMethodType.findForPaymentMethod(paymentMethod) == PaymentMethodType.SMOOTH_PAYMENT
            val shouldAvoidEpurse = uiParams.isOnlyPaymentMethodFeatureEnabled && isEpurseUsed
            val paymentMethods = orderConfirmationModel?.paymentMethods
            // only hand back a payment method without uid or one not listed in the order's payment methods
            val isUnlistedPayment = paymentMethod.uid == null || paymentMethods?.none { it.uid == paymentMethod.uid } == true
            if (isSmoothUsed
                || isBillingAccount
                || shouldAvoidEpurse
                || !isUnlistedPayment
            ) null else paymentMethod
        }
        // Null is put explicitly when no method qualifies, so the key is still present in the
        // result.
        i.putExtra("confirmation_payment_method", paymentMethod as Parcelable?)
        activity?.setResult(Activity.RESULT_OK, i)
    }

    /**
     * Reuses the warning layout with its title hidden and tints its background and message with
     * the warning color.
     */
    private fun showSwishStopWarning() {
        val binding = confirmationBinding

        binding.swishStopWarningLayout.apply {
            PRDBWaringTitleTextView.isVisible = false
            PRDBWaringMessageTextView.let {
                it.applyTextColor(uiParams.warning100)
                it.text = getTranslatedString(R.string.swish_stop_warning)
            }
            root.apply {
                background = background.applyTintColorOnDrawable(uiParams.warning100, PorterDuff.Mode.SRC_IN)
                isVisible = true
            }
        }
    }

    /**
     * The order id is preferred over the ticket id; with neither, nothing opens.
     */
    private fun openEditNote(activity: AbstractActivity) {
        (confirmationDataClass?.orderId ?: confirmationDataClass?.ticketId)?.let {
            activity.goToFragment(
                EditNoteToTransactionFragment::class.java.canonicalName,
                EditNoteToTransactionFragment.createArguments(it, confirmationDataClass?.noteText),
                false
            )
        }
    }

    /**
     * Does nothing without a ticket id, a current customer or a customer login.
     */
    fun createBookmark(activity: AuthenticatedActivity) {
        val ticketId = confirmationDataClass?.ticketId ?: return
        val customer = activity.flowbirdRepository.accountRepository.getCurrentCustomer() ?: return
        val customerLogin = customer.login ?: return

        lifecycleScope.launch {
            try {
                val result = Rest.addBookmark(Bookmark(login = customerLogin, ticketId = ticketId, position = null))
                // A failed response shows the first server error detail, or a generic error text
                // when there is none; an exception shows the mapped API error.
                val message =
                    if (!result.success) result.errors?.firstOrNull()?.detail
                        ?: activity.getTranslatedString(R.string.bookmarks_alert_message_delete_error)
                    else activity.getTranslatedString(R.string.confirmation_save_responce_success)
                displayMessage(message)
            } catch (e: Exception) {
                displayMessage(ParkeonApiError(e).messageId)
            }
        }
    }

    /**
     * Visibility of all three views follows the same test, so a row is fully shown or fully
     * hidden. The text is set even when hidden, which clears an old value when given null.
     */
    fun setValue(icon: AppCompatImageView, label: View, valueView: TextView, value: CharSequence?) {
        val notNullOrBlank = value.isNotNullOrBlank()
        icon.isVisible = notNullOrBlank
        label.isVisible = notNullOrBlank
        valueView.isVisible = notNullOrBlank
        valueView.text = value
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentConfirmationBinding.inflate(inflater, container, false)

    /**
     * The subscription is disposed before the base class tears down the view, so a late note
     * cannot rebind views that are gone.
     */
    override fun onDestroyView() {
        noteDisposable?.dispose()
        super.onDestroyView()
    }

    /**
     * The banner is cleared after showing, so later resumes of this instance do not show it again.
     */
    override fun onResume() {
        super.onResume()
        confirmationDataClass?.bannerText?.let {
            IosStyleSnackBar.showSnackBar(activity, R.id.orders_fragment_container, uiParams, it)
        }
        confirmationDataClass?.bannerText = null
    }

    /**
     * Saves the arguments bundle, which holds the data class and model under the keys onCreate
     * reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle(BaseConfirmationFragment::class.java.canonicalName, arguments)
    }

    companion object {
        /**
         * The keys must match those read in onCreate and setPaymentResult.
         */
        fun getArgs(paymentMethod: PaymentMethodModel?, orderConfirmationModel: ConfirmationModel, confirmationDataClass: ConfirmationDataClass): Bundle = bundleOf(
            "confirmation_payment_method" to paymentMethod,
            "confirmation_model" to orderConfirmationModel,
            "confirmation_data_class" to confirmationDataClass
        )
    }
}

/*
 * Lets the user edit a saved bookmark's label, reminder delay and, for hourly products, its
 * duration, then sends the edited bookmark to the view model. onViewCreated reads the bookmark
 * from the fragment arguments, builds a read-only details list with buildDetailItems, sets up the
 * reminder row and the save button, then starts observing the view model. Picked reminder delays
 * and durations come back through onNotification, which updates reminderDelayValue or
 * selectedDuration. saveBookmark copies those values onto the bookmark before the update request.
 * The details list is rebuilt each time payment methods arrive or a new duration is picked.
 */
package group.flowbird.mpp.fragments.bookmarks

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.adapters.NestedDetailsAdapter
import group.flowbird.mpp.adapters.NestedDetailsAdapter.DetailDataModel
import group.flowbird.mpp.databinding.BookmarkEditFragmentBinding
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.fragments.HoursDaysPickerDialog
import group.flowbird.mpp.fragments.MinutesPickerDialog
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.bookmark.StringFormatter
import group.flowbird.mpp.utils.paymentAccount.PaymentAccountLogoProvider
import group.flowbird.mpp.viewModel.bookmark.BookmarkEditViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.BookmarkEditFragmentSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.DynamicUiParamsDialogFragment

import java.util.ArrayList

class BookmarkEditFragment : HeaderAbstractFragment() {

    /**
     * Built with the viewModelFactory inherited from the base fragment and scoped to this
     * fragment.
     */
    private val viewModel by viewModels<BookmarkEditViewModel> { viewModelFactory }

    /**
     * Casts whatever the base class stores, which is the binding returned by initViewBinding.
     */
    override val binding: BookmarkEditFragmentBinding
        get() = super.binding as BookmarkEditFragmentBinding

    private var sisTheme: String? = null
    /**
     * Null until a duration is picked (notification 14). While it is null, the stored
     * bookmark.duration is shown and passed on, and saveBookmark leaves the bookmark's duration
     * unchanged.
     */
    private var selectedDuration: String? = null
    /**
     * Null until the view model's payment method list first emits. Until then buildDetailItems
     * adds no payment row.
     */
    private var paymentMethods: List<PaymentMethodModel>? = null
    private lateinit var durationHolder: DateHolder
    /**
     * Parsed from the bookmark's existing reminder delay or filled with defaults. It seeds the
     * reminder text and the picker dialogs. Later picks do not write back into it.
     */
    private lateinit var reminderDelayDateHolder: DateHolder
    private lateinit var detailsAdapter: NestedDetailsAdapter
    /**
     * Set from the arguments in onViewCreated and changed in place by saveBookmark before it is
     * sent.
     */
    lateinit var bookmark: Bookmark

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        BookmarkEditFragmentSetter().setParams(binding, uiParams)

        (activity as NoTitleActivity?)
            ?.setDefaultToolbar(binding.toolbar.root)

        // The `!!` throws if the argument is missing, so callers must supply a Bookmark under
        // FRAGMENT_ARGUMENT_BOOKMARK.
        bookmark = requireArguments()
            .getParcelable(Companion.FRAGMENT_ARGUMENT_BOOKMARK)!!

        binding.bookmarkEdit.editText?.setText(bookmark.label.orEmpty())



        // The order matters. buildDetailItems needs bookmark, updateReminderText reads the holder
        // set by initReminderDelay, and the observers use detailsAdapter, so observeViewModel
        // comes last.
        detailsAdapter = NestedDetailsAdapter(items = buildDetailItems(), uiParams)
        binding.recyclerView.adapter = detailsAdapter
        initReminderDelay()
        setupReminderField()
        setupSaveButton()
        observeViewModel()
    }

    /**
     * Rows are built in a fixed order: tariff (only when uiParams allows it), vehicle, location,
     * duration (skipped for START_STOP), then the payment method when it can be matched. Returns
     * an empty list if the fragment is not attached to a context.
     */
    private fun buildDetailItems(): ArrayList<DetailDataModel> {
        val items = ArrayList<DetailDataModel>()
        val context = context ?: return ArrayList()
        val bookmark = this.bookmark

        if (uiParams.isTarriffVisibility) {
            items.add(
                DetailDataModel(
                    primaryText = bookmark.userTypeLabel,
                    iconDrawable = toDrawable(R.drawable.figma_premium),
                    iconColor = uiParams.primaryIcon100
                )
            )
        }

        val carName = StringFormatter.getCarName(
            licencePlate = bookmark.vehicle.plate, tarriffLabel = bookmark.vehicle.label, requireContext()
        )
        items.add(
            DetailDataModel(
                primaryText = carName,
                iconDrawable = toDrawable(resHelper.getVehicleIconId(bookmark.vehicle.category)),
                iconColor = uiParams.primaryIcon100

            )
        )

        // A non-empty alternateName replaces posNumber in the brackets. For example, posLabel
        // "Zone A" with posNumber "123" and no alternateName gives "Zone A (123)".
        val posNumber = (bookmark.alternateName?.takeIf { isNotNullOrEmpty(it) } ?: bookmark.posNumber).let { "${bookmark.posLabel} ($it)" }
        val city = bookmark.city
        items.add(
            DetailDataModel(
                primaryText = posNumber,
                secondaryText = city,
                iconDrawable = toDrawable(R.drawable.figma_location),
                iconColor = uiParams.primaryIcon100
            )
        )

        val productType = ProductType.getTypeByConstant(bookmark.type)
        if (productType != ProductType.START_STOP) {
            // A pending selectedDuration takes precedence over the stored one, so the row shows an
            // unsaved pick.
            val dateFormatted = IsoUtils.formatDate(selectedDuration ?: bookmark.duration)
                .getLongMode(context)
            items.add(
                DetailDataModel(
                    primaryText = dateFormatted,
                    iconDrawable = toDrawable(R.drawable.figma_timer),
                    rightImageId = when{
                        // The pen icon only shows when uiParams allows duration editing, whatever
                        // the product type.
                        uiParams.isBookmarkEditDuration.not() -> null
                        else -> R.drawable.figma_pen
                    },
                    onClickAction = when {
                            // The row is tappable only when editing is allowed and the product is
                            // HOURLY. For any other product the pen is shown but the tap does
                            // nothing.
                            uiParams.isBookmarkEditDuration.not() -> null
                            productType == ProductType.HOURLY -> {
                                {
                                    navigateToCircularEdit()
                                }
                            }

                            else -> null
                        },

                    iconColor = uiParams.primaryIcon100
                )
            )
        }

        // No payment row is added if the methods have not loaded or none matches the bookmark's
        // account uid.
        val paymentMethod = paymentMethods?.find { it.uid == bookmark.paymentAccountUid }
        if (paymentMethod != null) {
            // An unrecognised method is displayed as a bank card.
            val type = PaymentMethodType.findForPaymentMethod(paymentMethod)
                ?: PaymentMethodType.BANK_CARD
            when (type) {
                PaymentMethodType.BANK_CARD, PaymentMethodType.PCARD -> {
                    // A card without a masked PAN makes this branch yield null, so the `?.let`
                    // below adds no row.
                    paymentMethod.data.displayMaskedPAN?.let {
                        val icon =
                            PaymentAccountLogoProvider.getPSPLogoRes(paymentMethod.data.cardType)
                        DetailDataModel(primaryText = it, iconDrawable = toDrawable(icon))
                    }
                }

                PaymentMethodType.EPURSE -> {
                    // The recipient name is preferred; without one, the translated type name is
                    // used.
                    val title = paymentMethod.data.recipientName
                        ?: getTranslatedString(type.displayNameId)
                    DetailDataModel(primaryText = title, iconDrawable = toDrawable(type.iconResId))
                }

                else -> {
                    DetailDataModel(primaryText = getTranslatedString(type.displayNameId), iconDrawable = toDrawable(type.iconResId))
                }
            }?.let { items.add(it) }
        }
        return items
    }

    private fun observeViewModel() = with(viewModel) {
        // On success the progress dialog is hidden and the screen closes. On error the API error
        // is shown and the save button, disabled by saveBookmark, is enabled again. Any other
        // result type changes nothing.
        updatedBookmark.observe(viewLifecycleOwner) { result ->
            if (result is HttpResult.Success) {
                hideProgressDialog()
                (activity as AuthenticatedActivity?)?.onBackPressed()
            } else if (result is HttpResult.Error) {
                onUnSuccessResponse(result.parkeonApiError)
                binding.floatingBottomButton.root.isEnabled = true
            }
        }

        // Each emission replaces the cached list and rebuilds every row, not only the payment row.
        paymentMethods.observe(viewLifecycleOwner) {
            this@BookmarkEditFragment.paymentMethods = it

            detailsAdapter.update(buildDetailItems())
        }

        // The request is sent only after both observers are attached, so its result reaches them.
        getPaymentMethods(uiParams.isPCardEnabled)
    }

    /**
     * Opens CircularPaymentFragment on top of this one (replace = false) in bookmark-edit mode,
     * passing the bookmark and the current duration. This fragment remains underneath, and
     * notification 14 pops the circular screen once a duration is chosen.
     */
    private fun navigateToCircularEdit() {
        (activity as MainActivity?)?.goToFragment(
            CircularPaymentFragment::class.java.canonicalName,
            bundleOf(
                "com.parkeon-mpp.androidapp.sis_theme" to sisTheme,
                "com.parkeon-mpp.androidapp.circular_edit_bookmark" to true,
                "com.parkeon-mpp.androidapp.circular_argument_bookmark" to bookmark,
                "com.parkeon-mpp.androidapp.payment_means" to (selectedDuration ?: bookmark.duration)
            ),
            replace = false
        )
    }

    /**
     * Does nothing when the view model has no reminder model. If all three channels are false or
     * null, an alert is shown instead of a picker.
     */
    private fun showReminderPicker(productType: ProductType?) {
        val mppReminderModel = viewModel.mppReminderModel
        mppReminderModel?.let {
            if (it.isReminderSMS != true && it.isReminderPush != true && it.isReminderEmail != true) {
                showAlertDialog(
                    message = R.string.need_to_be_enabled_bouton_messages,
                    positiveOnClick = { dialog, _ -> dialog.dismiss() }
                )
            } else {
                activity?.supportFragmentManager?.let {
                    val bundle = Bundle()
                    // Pairs the dialog with its fragment tag. LONG_TERM gets the days/hours picker
                    // seeded with the holder's day and hour. Every other product, including a null
                    // type, gets the minutes picker seeded with the holder's minute.
                    val (dialog: DynamicUiParamsDialogFragment, tag) = bundle
                        .let { bundle ->
                            when (productType) {
                                ProductType.LONG_TERM -> {
                                    HoursDaysPickerDialog().also {
                                        bundle.putInt("hours picked", reminderDelayDateHolder.hour)
                                        bundle.putInt("days picked", reminderDelayDateHolder.day)
                                    } to "TIME_DATES"


                                }
                                else -> MinutesPickerDialog().also {
                                    bundle.putInt("minutes picked", reminderDelayDateHolder.minute)
                                } to "TIME_MINUTES"

                            }
                        }
                    dialog.arguments = bundle
                    dialog.show(it, tag)
                }
            }
        }

    }

    /**
     * Disabling the button blocks repeat submits while the request runs. Only an error result
     * enables it again.
     */
    private fun saveBookmark() {
        binding.floatingBottomButton.root.isEnabled = false
        bookmark.label = binding.bookmarkEdit.editText?.text.toString()
        // This stays "" when updateReminderText never ran (no reminder model, or
        // MINIPARK/VARIOFLEX) and nothing was picked, and that empty string is what gets saved.
        bookmark.reminderDelay = reminderDelayValue
        if (selectedDuration != null)
            bookmark.duration = selectedDuration

        displayProgressDialog()
        val category = getString(R.string.bookmarks_action)
        val action = getString(R.string.bookmarks_edit_action)
        // The tracking event is sent before the request, so it is recorded whether or not the
        // update succeeds.
        trackEvent(category, action, null, null)
        viewModel.updateBookmark(bookmark)
    }

    override val headerStringResId = R.string.bookmark_edit
    override val trackScreenNameResId = R.string.bookmarkeddit_screen


    companion object {
        /**
         * Argument key under which callers must place the Bookmark to edit.
         */
        const val FRAGMENT_ARGUMENT_BOOKMARK = "bookmark"

        /** The save button. */
        @JvmStatic
        fun onViewClick(fragment: BookmarkEditFragment, view: View) = fragment.saveBookmark()
    }

    private fun bindReminderClick(productType: ProductType?) {
        // The product type is captured here, so the picker kind is fixed when the row is set up.
        binding. reminderPeriodField.root.setOnClickListener {
            showReminderPicker(productType)
        }

    }


    /**
     * When the view model has no reminder model, the reminder row keeps its layout defaults and
     * gets no click handler.
     */
    private fun setupReminderField() {
        val productType = ProductType.getTypeByConstant(bookmark.type)

        if (viewModel.mppReminderModel != null) {
          setupWhiteBrandingReminderField(productType)
        }
    }

    private fun setupWhiteBrandingReminderField(productType: ProductType?) {
        with(binding) {
            with(binding.reminderPeriodField) {
                rightImageView.visibility = View.VISIBLE
                divider.visibility = View.GONE
                rightImageView.setImageDrawable(
                    AppCompatResources.getDrawable(requireContext(), R.drawable.figma_pen)
                )
                leftImageView.setImageDrawable(
                    AppCompatResources.getDrawable(requireContext(), R.drawable.figma_reminder)
                )
                leftImageView.applyTintColorOnImageView(uiParams.primaryIcon100)

            }
        }
        // MINIPARK and VARIOFLEX get the styled icons but no reminder text, no click handler, and
        // the layout is not made visible.
        if(productType != ProductType.MINIPARK && productType != ProductType.VARIOFLEX) {
            updateReminderText(productType)
            bindReminderClick(productType)
            binding.reminderPeriodField.root.setBackgroundColor(uiParams.white100)
            binding.reminderLayout.visibility = View.VISIBLE
            binding.reminderPeriodField.actionTextView.isVisible = true
            binding.reminderPeriodField.valueTextView.setText(getTranslatedString(R.string.reminder_bookmark))
        }

    }

    /**
     * Sets both the shown text and reminderDelayValue. For LONG_TERM with day 2 and hour 3, the
     * value is "P2DT3H". With hour 0 and the default day 1, it is "P1DT0H". With day and hour both
     * 0 and no view-model default, it shows "0" days and saves "P0DT1H". For other products,
     * minute 0 falls back to the view model's minute value, then to 5, giving "PT5M".
     */
    @SuppressLint("SetTextI18n")
    private fun updateReminderText(productType: ProductType?) {
        if (productType == ProductType.LONG_TERM) {
            // without hours, only the day count is shown
            when {
                reminderDelayDateHolder.hour != 0 -> {
                    reminderDelayValue = "P${reminderDelayDateHolder.day}DT${reminderDelayDateHolder.hour}H"
                    binding.reminderPeriodField.actionTextView.text =
                        "${reminderDelayDateHolder.day}" + getString(R.string.day_label) + " " + "${reminderDelayDateHolder.hour}" + getString(R.string.hour_label)
                }
                else -> {
                    val reminderDelayLongTermValue = viewModel.reminderDelayLongTerm
                    val days = when {
                        reminderDelayDateHolder.day != 0 -> reminderDelayDateHolder.day
                        else -> reminderDelayLongTermValue?.day ?: 0
                    }
                    binding.reminderPeriodField.actionTextView.text =
                        "$days " + getString(R.string.day_label)
                    reminderDelayValue =
                        if (reminderDelayDateHolder.day != 0) "P${reminderDelayDateHolder.day}DT${reminderDelayDateHolder.hour}H"
                        else "P${days}DT${reminderDelayLongTermValue?.hour ?: 1}H"


                }
            }
        } else {
            val minutes = when {
                reminderDelayDateHolder.minute != 0 -> reminderDelayDateHolder.minute
                else -> viewModel.reminderDelayMinute ?: 5
            }
            binding.reminderPeriodField.actionTextView.text =
                "$minutes ${getString(R.string.minute_label)}"
            reminderDelayValue = "PT${minutes}M"

        }
    }

    /**
     * A non-empty stored reminder delay is parsed by IsoUtils.formatDate. Otherwise the defaults
     * below apply. durationHolder is parsed from the bookmark's duration in the same way.
     */
    private fun initReminderDelay() {
        val product = ProductType.getTypeByConstant(bookmark.type)
        durationHolder = IsoUtils.formatDate(bookmark.duration)

        reminderDelayDateHolder = when {
            bookmark.reminderDelay.isNotEmpty() -> IsoUtils.formatDate(bookmark.reminderDelay)
            else -> DateHolder().apply {
                if (product == ProductType.LONG_TERM) {
                    // default value 1 day 0 hour
                    day = 1
                    hour = 0
                } else {
                    // default reminder 15 hours
                    hour = 15
                }
            }
        }
    }
    /**
     * Labels the button with the translated "save" text and routes taps to saveBookmark.
     */
    private fun setupSaveButton() = with(binding.floatingBottomButton.root) {
        text = getTranslatedString(R.string.save)
        setOnClickListener { saveBookmark() }
    }

    /**
     * Duration string sent as the bookmark's reminder delay, such as "P1DT3H" or "PT30M". It is
     * written by updateReminderText and by notifications 15 and 16.
     */
    private var reminderDelayValue = ""


    /**
     * The value casts are unchecked, so a payload of another type throws. For example, a Pair of
     * (3, 4) yields "P3DT4H" and a minute value of 30 yields "PT30M". Neither updates
     * reminderDelayDateHolder, so reopening a picker seeds it with the original values.
     */
    @SuppressLint("SetTextI18n")
    override fun onNotification(notificationId: Int, value: Any?) {
        super.onNotification(notificationId, value)
        when (notificationId){
        // days and hours picked
        15 ->{
            val (day, hour) = (value as Pair<Int, Int>)
            binding.reminderPeriodField.actionTextView.text = "$day" + getString(R.string.day_label) + " " + "$hour" + getString(R.string.hour_label)
            reminderDelayValue = "P${day}DT${hour}H"
        }
        // minutes picked
        16 ->{
            val minute = (value as Int)
            binding.reminderPeriodField.actionTextView.text = "$minute" + " " + getString(R.string.minute_label)
            reminderDelayValue = "PT${minute}M"
        }
        // duration picked
        14 -> {
            // A null value clears an earlier pick, so the stored duration is shown again. The list
            // is rebuilt before leaving the circular screen.
            selectedDuration = value as String?
            detailsAdapter.update(buildDetailItems())
            activity?.onBackPressed()
        }
    }
    }
    /**
     * Returns null when the fragment is detached or the resource cannot be loaded, and the rows
     * accept a null icon.
     */
    fun toDrawable(res: Int): Drawable? {
        return context?.let { AppCompatResources.getDrawable(it, res) }
    }

    /**
     * Inflates the layout without attaching it to the container. The base class keeps the result
     * that the binding getter casts.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): BookmarkEditFragmentBinding {
        val binding = BookmarkEditFragmentBinding.inflate(inflater, container, false)
        return binding
    }
}

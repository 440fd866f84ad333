/*
 * Shared logic for a screen that edits reminder preferences for one notification channel.
 * Subclasses supply the channel type, the current flags and delays, and the patch payload. In
 * onViewCreated the callback flag is read from the arguments, the subclass fills the three
 * DateHolder fields, the views are set up from the channel type and flags, and the view model is
 * observed. Picker dialogs report back through onNotification with ids 15, 16 and 59. Each result
 * updates its holder and label, and every checkbox change or picked value patches the customer at
 * once.
 */
package group.flowbird.mpp.fragments.account

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.BaseReminderFragmentBinding
import group.flowbird.mpp.enumeration.ChannelReminderType
import group.flowbird.mpp.fragments.HoursDaysPickerDialog
import group.flowbird.mpp.fragments.HoursMinutesPickerDialog
import group.flowbird.mpp.fragments.MinutesPickerDialog
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.viewModel.account.AccountNotificationViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.BaseReminderFragmentSetter

abstract class BaseReminderFragment : HeaderAbstractFragment() {
    /**
     * Created through the inherited viewModelFactory and scoped to this fragment, so the observers
     * registered below see only this screen's patch results.
     */
    protected val viewModel by viewModels<AccountNotificationViewModel> { viewModelFactory }

    /**
     * Set true in onResume and false in onPause. onNotification ignores picker results while it is
     * false, so they are applied only when the fragment is resumed.
     */
    private var isResumed = false

    /**
     * When true, a successful patch also sends notification 38 and triggers a back press. It is
     * set from the "IsWithCallback" argument in onViewCreated or through setWithCallback.
     */
    private var withCallback: Boolean = false

    /**
     * The three holders are filled by initDateHolders before initViews writes the field labels
     * from them. After that, only picker results in onNotification change them.
     */
    protected val delayHourlyDateHolder = DateHolder()
    protected val delayLongTermDateHolder = DateHolder()
    protected val recurrentHourlyDateHolder = DateHolder()

    // The inherited binding, typed for this fragment's layout
    val reminderBinding: BaseReminderFragmentBinding
        get() = binding as BaseReminderFragmentBinding

    override val headerStringResId: Int = 2131954485

    private fun observeViewModel() {
        // Runs for each patched customer. It logs an analytics event, stores the remindersTurnedOn
        // value as a user property, and logs a second event with that value in its bundle.
        viewModel.patchCustomer.observe(viewLifecycleOwner) {
            trackEvent(
                getString(2131953274),
                getString(2131953264),
                null,
                null
            )

            // If mpp or its flag is null, an empty string is reported in place of a missing value.
            var remindersTurnedOn = it.mpp?.remindersTurnedOn ?: ""
            (activity as AbstractActivity?)?.setAnalyticsUserProperty(
                getString(2131952173),
                remindersTurnedOn
            )
            trackEvent(getString(2131951915),
                Bundle().apply {
                    putString(getString(2131952080), remindersTurnedOn)
                })

            // Notification 38 and the back press happen only with a callback and before
            // notification 32. Notification 32 is sent after every successful patch.
            if (withCallback) {
                NotificationCenter.notify(38, it)
                activity?.onBackPressed()
            }

            NotificationCenter.notify(
                32,
                it
            )
        }

        viewModel.requestError.observe(viewLifecycleOwner) {
            // The error is force-unwrapped, so a null emission throws rather than reaching
            // onUnSuccessResponse.
            onUnSuccessResponse(it!!)
        }
    }

    /**
     * Implementations must fill delayHourlyDateHolder, delayLongTermDateHolder and
     * recurrentHourlyDateHolder. onViewCreated calls this before initViews reads them.
     */
    abstract fun initDateHolders()

    private fun initViews() {
        val binding = reminderBinding
        // Push hides the parking-action block and the fee text. Email shows the block without the
        // fee text. SMS shows both. Email and SMS preset the summary checkbox from
        // isConfirmationChecked, where null means unchecked. Any other type leaves these views as
        // laid out.
        when (getChannelReminderType()) {
            ChannelReminderType.Push -> {
                binding.parkingActionContainer.isVisible = false
                binding.tvParkingActionReminder.isGone = true
                binding.tvAdditionalFee.isGone = true
            }
            ChannelReminderType.Email -> {
                binding.parkingActionContainer.isVisible = true
                binding.tvParkingActionReminder.isVisible = true
                binding.tvAdditionalFee.isGone = true
                binding.cbSummaryOfParking.checkBox.isChecked =
                    isConfirmationChecked() ?: false

            }
            ChannelReminderType.SMS -> {
                binding.parkingActionContainer.isVisible = true
                binding.tvParkingActionReminder.isVisible = true
                binding.tvAdditionalFee.isVisible = true
                binding.cbSummaryOfParking.checkBox.isChecked =
                    isConfirmationChecked() ?: false
            }
            else -> {}
        }

        // The checked states are set before the listeners are attached below, so showing the
        // loaded values does not trigger saveReminders.
        val isReminderChecked = isReminderChecked() ?: false
        binding.cbReminderBeforeExpiry.checkBox.isChecked = isReminderChecked
        updateReminderFieldsVisibility(isReminderChecked)

        (isRecurrentReminderChecked() ?: false).also {
            binding.cbRecurrentReminder.checkBox.isChecked = it
            binding.recurrentHourlyField.isVisible = it
        }

        binding.cbSummaryOfParking.checkBox.setOnCheckedChangeListener { _, _ ->
            saveReminders()
        }
        binding.cbSummaryOfParking.infoIcon.setOnClickListener {
            displayMessage(2131954492)
        }

        binding.cbReminderBeforeExpiry.checkBox.setOnCheckedChangeListener { _, isChecked ->
            updateReminderFieldsVisibility(isChecked)
            saveReminders()
        }
        binding.cbReminderBeforeExpiry.infoIcon.setOnClickListener {
            displayMessage(2131954489)
        }

        // The recurrent checkbox is shown and wired only when this UI flag is on. Its checked
        // state and field visibility are still set above either way.
        if (uiParams.isPreferencesRecurrentReminderEnabled) {
            binding.cbRecurrentReminder.isVisible =
                uiParams.isPreferencesRecurrentReminderEnabled
            binding.cbRecurrentReminder.checkBox.setOnCheckedChangeListener { button, isChecked ->
                onReminderCheckedChanged(binding, this, button, isChecked)
            }
            binding.cbRecurrentReminder.infoIcon.setOnClickListener {
                displayMessage(2131954487)
            }
        }

        // Each field opens its own picker. The chosen values come back through onNotification, not
        // through a return value.
        binding.reminderHourlyField.setOnClickListener {
            this.showMinutesPicker()
        }
        binding.reminderLongTermField.setOnClickListener {
            showHoursDaysPicker()
        }
        binding.recurrentHourlyField.setOnClickListener {
            showHoursMinutesPicker()
        }

        // The labels are written once from the initial holders. Later refreshes happen only in
        // onNotification.
        updateHourlyText()
        updateLongTermText()
        updateRecurrentText()
    }

    /**
     * Seeds the dialog with the recurrent holder's hour and minute under "hours_picked" and
     * "minutes_picked". It does nothing when no activity is attached.
     */
    private fun showHoursMinutesPicker() {
        activity?.apply {
            val fragment = HoursMinutesPickerDialog().apply {
                arguments = Bundle().apply {
                    putInt(
                        "hours_picked",
                        recurrentHourlyDateHolder.getHour()
                    )
                    putInt(
                        "minutes_picked",
                        recurrentHourlyDateHolder.getMinute()
                    )
                }
            }
            fragment.show(supportFragmentManager, null)
        }
    }

    /**
     * Seeds the dialog with the hourly holder's minutes under the key "minutes picked", as
     * written. It does nothing without an activity.
     */
    private fun showMinutesPicker() {
        activity?.apply {
            val fragment = MinutesPickerDialog().apply {
                arguments = Bundle().apply {
                    putInt("minutes picked", delayHourlyDateHolder.getMinute())
                }
            }
            fragment.show(supportFragmentManager, null)
        }
    }

    /**
     * Seeds the dialog with the long-term holder's hours and days under "hours picked" and "days
     * picked". It does nothing without an activity.
     */
    private fun showHoursDaysPicker() {
        activity?.apply {
            val fragment = HoursDaysPickerDialog().apply {
                arguments = Bundle().apply {
                    putInt("hours picked", delayLongTermDateHolder.getHour())
                    putInt("days picked", delayLongTermDateHolder.getDay())
                }
            }
            fragment.show(supportFragmentManager, null)
        }
    }

    abstract fun getChannelReminderType(): ChannelReminderType

    /**
     * Builds the payload sent by saveReminders from the customer and the current holders and
     * checkboxes.
     */
    abstract fun getNotificationsChanges(customer: CustomerModel): AccountNotificationData

    abstract fun isConfirmationChecked(): Boolean?

    abstract fun isReminderChecked(): Boolean?

    abstract fun isRecurrentReminderChecked(): Boolean?

    abstract fun getReminderDelayHourly(): DateHolder?

    abstract fun getReminderDelayLongTerm(): DateHolder?

    private fun saveReminders() {
        // If the view model has no current customer, nothing is sent and the change is not saved.
        viewModel.currentCustomer?.let { customer ->
            viewModel.patchCustomerReminders(customer, getNotificationsChanges(customer))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateHourlyText() {
        // For example, minute 15 gives "15 " followed by the minute label.
        getReminderHourlyText()?.text =
            delayHourlyDateHolder.getMinute().toString() + " " + getMinuteLabel()
    }

    @SuppressLint("SetTextI18n")
    private fun updateLongTermText() {
        // With 2 days and 3 hours the text is "2", the day label, " 3", then the hour label. That
        // form has no space before the labels. With hour 0 it is "2 " followed by the day label.
        when {
            delayLongTermDateHolder.getHour() > 0 -> {
                getLongTermText()?.text = delayLongTermDateHolder.getDay()
                    .toString() + getDayLabel() + " " + delayLongTermDateHolder.getHour()
                    .toString() + getHourLabel()
            }
            else -> {
                getLongTermText()?.text =
                    delayLongTermDateHolder.getDay().toString() + " " + getDayLabel()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateRecurrentText() {
        // With 1 hour and 30 minutes the text is "1", the hour label, " 30", then the minute
        // label. With minute 0 it is "1" followed by the hour label.
        when {
            recurrentHourlyDateHolder.getMinute() > 0 -> {
                getRecurrentHourlyText()?.text = recurrentHourlyDateHolder.getHour()
                    .toString() + getHourLabel() + " " + recurrentHourlyDateHolder.getMinute()
                    .toString() + getMinuteLabel()
            }
            else -> {
                getRecurrentHourlyText()?.text =
                    recurrentHourlyDateHolder.getHour().toString() + getHourLabel()
            }
        }
    }

    /**
     * The hourly field follows the checkbox alone. The long-term field also needs
     * uiParams.isLongTermReminderEnabled. Backgrounds are reapplied on every call.
     */
    private fun updateReminderFieldsVisibility(isChecked: Boolean) {
        reminderBinding.apply {
            reminderHourlyField.isVisible = isChecked
            reminderHourlyField.setBackgroundColor(uiParams.background100)
            reminderLongTermField.setBackgroundColor(uiParams.background100)
            reminderLongTermField.isVisible =
                uiParams.isLongTermReminderEnabled && isChecked
        }
    }

    private fun getDayLabel(): String {
        return getTranslatedString(2131953524)
    }

    private fun getHourLabel(): String {
        return getTranslatedString(2131953560)
    }

    private fun getReminderHourlyText(): TextView? {
        // The safe cast yields null when the action view is not a TextView. The update methods
        // then skip writing the label.
        return reminderBinding.reminderHourlyField.actionView as? TextView
    }

    private fun getLongTermText(): TextView? {
        return reminderBinding.reminderLongTermField.actionView as? TextView
    }

    private fun getMinuteLabel(): String {
        return getTranslatedString(2131955214)
    }

    private fun getRecurrentHourlyText(): TextView? {
        return reminderBinding.recurrentHourlyField.actionView as? TextView
    }

    fun isWithCallback(): Boolean {
        return withCallback
    }

    fun setWithCallback(withCallback: Boolean) {
        this.withCallback = withCallback
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // The view is inflated without attaching it to the container, leaving attachment to the
        // fragment framework.
        return BaseReminderFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Styling from uiParams is applied before the arguments are read and before initViews sets
        // visibility and listeners.
        BaseReminderFragmentSetter().setParams(binding, uiParams)
        arguments?.let {
            withCallback = it.getBoolean("IsWithCallback", false)
        }
        initDateHolders()
        initViews()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    /**
     * The payload casts are unchecked, so a payload of another shape throws. Ids other than 15, 16
     * and 59 are ignored here after the superclass has handled them.
     */
    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        if (isResumed) {
            reminderBinding.apply {
                when (id) {
                    // long-term delay picked as (days, hours)
                    15 -> {
                        // The pair for id 15 is ordered as days first, then hours.
                        val arguments = obj as Pair<Int, Int>
                        delayLongTermDateHolder.setDay(arguments.first)
                        delayLongTermDateHolder.setHour(arguments.second)
                        updateLongTermText()
                        saveReminders()
                    }
                    // hourly delay picked in minutes
                    16 -> {
                        val arguments = obj as Int
                        delayHourlyDateHolder.setMinute(arguments)
                        updateHourlyText()
                        saveReminders()
                    }
                    // recurrent interval picked as (hours, minutes)
                    59 -> {
                        // The pair for id 59 is ordered as hours first, then minutes, the reverse
                        // of id 15's days-then-hours order.
                        val arguments = obj as Pair<Int, Int>
                        recurrentHourlyDateHolder.setHour(arguments.first)
                        recurrentHourlyDateHolder.setMinute(arguments.second)
                        updateRecurrentText()
                        saveReminders()
                    }
                }
            }
        }
    }


    /**
     * createArguments writes the same "IsWithCallback" key that onViewCreated reads.
     */
    companion object {
        @JvmStatic
        fun createArguments(
            isWithCallback: Boolean,
        ) = Bundle().apply {
            putBoolean("IsWithCallback", isWithCallback)
        }

        /**
         * A static helper, so it receives the binding and fragment explicitly. It shows or hides
         * the recurrent interval field to match the checkbox, then saves through the fragment.
         */
        @JvmStatic
        fun onReminderCheckedChanged(binding: BaseReminderFragmentBinding, fragment: BaseReminderFragment, button: CompoundButton, isChecked: Boolean) {
            binding.recurrentHourlyField.isVisible = isChecked
            fragment.saveReminders()
        }
    }
}

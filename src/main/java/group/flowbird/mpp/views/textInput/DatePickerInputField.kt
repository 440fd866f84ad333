/*
 * A text field that opens a date picker dialog when tapped, in place of keyboard input, stores the
 * picked day at midnight and shows it as a long-style localized string. onLayout turns off
 * keyboard focus and installs the touch listener, so taps open the picker only once the view has
 * been laid out. showDatePicker starts the dialog on the date parsed from the current text, or on
 * today, and limits it to between 99 and 18 years before now. It also colors the dialog buttons
 * and adds the cancel button. Callers register selection and cancel listeners, which the dialog
 * callbacks notify.
 */
package group.flowbird.mpp.views.textInput

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.utils.formatDate
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToZoned
import group.flowbird.mpp.views.viewFields.BasePickInputEditText
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.FormatStyle
import javax.inject.Inject

open class DatePickerInputField : TextInputEditText {

    /**
     * Last date picked in the dialog, always at 00:00; null until the first pick and written only
     * by setDateText.
     */
    var currentSelectedDate: LocalDateTime? = null
        private set

    constructor(context: Context) : super(context) {
        // Injection has to happen before the next line, which reads the injected manager.
        ApplicationParkeon.getRootComponent()?.inject(this)
        uiParams = dynamicUiParamsManager.retrieveUiParams()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        ApplicationParkeon.getRootComponent()?.inject(this)
        uiParams = dynamicUiParamsManager.retrieveUiParams()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        ApplicationParkeon.getRootComponent()?.inject(this)
        uiParams = dynamicUiParamsManager.retrieveUiParams()
    }

    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    /**
     * Assigned in every constructor; supplies the colors of the dialog buttons.
     */
    private val uiParams: UiParams

    private var selectionListener: BasePickInputEditText.OnBaseSelectionListener<String>? = null
    private var cancelSelectListener: OnCancelSelectListener? = null

    @SuppressLint("ClickableViewAccessibility")
    private fun attachTouchListener() {
        // Returning true consumes every touch, so the EditText never handles them itself; the
        // picker opens once per tap, on finger lift.
        setOnTouchListener(View.OnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showDatePicker()
            }
            true
        })
    }

    fun getOnSelectionListener(): BasePickInputEditText.OnBaseSelectionListener<String>? {
        return selectionListener
    }

    private fun addCancelButton(datePickerDialog: DatePickerDialog) {
        // The label comes from the activity's translated strings when hosted by an
        // AbstractActivity, otherwise from plain resources.
        val cta = if (context is AbstractActivity) {
            (context as AbstractActivity).getTranslatedString(R.string.cancel)
        } else {
            context.getString(R.string.cancel)
        }
        // Only a negative-button click is forwarded to cancelSelectListener.
        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE,
            cta,
            DialogInterface.OnClickListener { _, which ->
                if (which == DatePickerDialog.BUTTON_NEGATIVE) {
                    cancelSelectListener?.onCancelSelect()
                }
            }
        )
    }

    private fun setDateText(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // The picker's month is zero-based, so 0 becomes January (1); the time is fixed at
        // midnight.
        val date = LocalDateTime.of(year, monthOfYear + 1, dayOfMonth, 0, 0)

        currentSelectedDate = date

        // Converts to the system zone's offset date-time because formatDate works on that type,
        // with LONG style.
        val dateText = date?.let {
            date.atZone(ZoneId.systemDefault()).toOffsetDateTime()
        }?.let {
            it.formatDate(formatStyle = FormatStyle.LONG, mContext = context)
        }
        setText(dateText)
    }

    private fun disableKeyboardFocus() {
        this.isFocusable = false
        this.isFocusableInTouchMode = false
    }

    private fun showDatePicker() {
        // Used both as the fallback start date and as the base for the range limits below.
        val currentDate = getCurrentTime(zone = ZoneId.systemDefault())
        val currentDateRaw = currentDate.toLocalDateTime()
        // Shadows the property: the shown text is parsed back so reopening starts on the previous
        // pick; empty or unparsable text gives null.
        val currentSelectedDate = this.text?.takeIf { it.isNotEmpty() }?.let {
            getDateFromString(it.toString())?.toLocalDateTime()
        }

        val date = currentSelectedDate ?: currentDateRaw

        // The dialog also expects a zero-based month, hence monthValue - 1.
        val datePickerDialog = DatePickerDialog(
            context,
            { _, year, monthOfYear, dayOfMonth ->
                setDateText(year, monthOfYear, dayOfMonth)
                // The listener gets the formatted text just set, not the date; any error shown on
                // the field is cleared after a pick.
                selectionListener?.onSelect(text?.toString())
                error = null
            },
            date.year,
            date.monthValue - 1,
            date.dayOfMonth
        )

        // Dialog buttons exist only once it is shown, so their colors are set in the show
        // listener.
        datePickerDialog.setOnShowListener { _ ->
            val positiveButton = datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            val negativeButton = datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            positiveButton?.setTextColor(uiParams.textActionColor)
            negativeButton?.setTextColor(uiParams.black50)
        }

        // The latest selectable day is 18 years before now and the earliest is 99 years before
        // now.
        datePickerDialog.datePicker.maxDate = currentDate.minusYears(DEFAULT_VALID_AGE_FOR_DRIVING).toInstant().toEpochMilli()
        datePickerDialog.datePicker.minDate = currentDate.minusYears(MAX_AGE).toInstant().toEpochMilli()
        // Added before show so the cancel button has its label and listener when the dialog
        // appears.
        addCancelButton(datePickerDialog)
        datePickerDialog.show()
    }

    /**
     * Runs on every layout pass; each call replaces the previous touch listener, so listeners
     * don't pile up.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        disableKeyboardFocus()
        attachTouchListener()
    }

    fun setOnCancelSelectListener(onCancelSelectListener: OnCancelSelectListener) {
        cancelSelectListener = onCancelSelectListener
    }

    fun setOnSelectionListener(listener: BasePickInputEditText.OnBaseSelectionListener<String>?) {
        this.selectionListener = listener
    }

    companion object {
        /**
         * Years subtracted from now to give the picker's latest and earliest dates.
         */
        const val DEFAULT_VALID_AGE_FOR_DRIVING = 18L
        const val MAX_AGE = 99L
    }


    interface OnCancelSelectListener {
        fun onCancelSelect()
    }
}

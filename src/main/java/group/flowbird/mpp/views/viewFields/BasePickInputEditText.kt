/*
 * Provides a read-only text field that opens a single-choice dialog when tapped and stores the
 * chosen element of listOfSelection. Subclasses supply the dialog titles for the values and decide
 * how a value is written into the text. Assigning selectedValue, through the property or through
 * setSelectedValue, always calls setSelectedText. A pick notifies onSelectionListener and closes
 * the dialog, while cancelling the dialog notifies cancelListener.
 */
package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.app.AlertDialog

import group.flowbird.mpp.R
import group.flowbird.mpp.ticketSearch.ListPickInputField
import group.flowbird.mpp.translation.model.MEditText

abstract class BasePickInputEditText<Value> : MEditText {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle)

    fun interface OnBaseSelectionListener<Value> {
        fun onSelect(selectedValue: Value?)
    }

    fun interface OnCancelSelectListener {
        fun onCancelSelect()
    }

    private var cancelListener: OnCancelSelectListener? = null
    /**
     * The JvmName setters avoid JVM signature clashes with the explicit setOnSelectionListener,
     * setListOfSelection and setSelectedValue methods.
     */
    @set:JvmName("assignOnSelectionListener")
    var onSelectionListener: OnBaseSelectionListener<Value>? = null

    fun setOnSelectionListener(listener: OnBaseSelectionListener<Value>?) {
        onSelectionListener = listener
    }
    @set:JvmName("assignListOfSelection")
    var listOfSelection: Array<Value>? = null
    @set:JvmName("assignSelectedValue")
    var selectedValue: Value? = null
        set(value) {
            field = value
            setSelectedText(value)
        }

    fun setListOfSelection(values: Array<Value>?) {
        listOfSelection = values
    }

    fun setSelectedValue(value: Value?) {
        selectedValue = value
    }
    /**
     * Stays -1 until a row is picked in the dialog. Setting selectedValue from code does not
     * update it.
     */
    var selectedIndex = -1
    /**
     * Passed to the dialog's adapter as its colour.
     */
    var mainColor = 0

    abstract fun setSelectedText(value: Value?)
    abstract fun getListOfTitles(values: Array<Value>): Array<String>

    private fun setupTouchListener() {
        // Returning true consumes every touch event. Only ACTION_UP opens the dialog, so one tap
        // opens one dialog.
        setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    showPickerDialog()
                }
            }
            true
        }
    }

    private fun disableKeyboardInput() {
        isFocusable = false
        isFocusableInTouchMode = false
    }

    private fun showPickerDialog() {
        val title = hint
        // No dialog opens while listOfSelection is null. A selectedValue that is not in the list
        // gives indexOf -1, so no row is pre-checked.
        listOfSelection?.let { values ->
            AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(
                    ListPickInputField.SingleChoiceAdapter(
                        context,
                        R.layout.listpickinputfield_item,
                        R.id.ltext,
                        getListOfTitles(values),
                        mainColor
                    ),
                    values.indexOf(selectedValue),
                ) { di, which ->
                    try {
                        selectedValue = values[which]
                        selectedIndex = which
                    } catch (e: IndexOutOfBoundsException) {
                        // an out-of-range choice keeps the previous selection
                    }
                    // The listener receives the updated value. For example, picking row 2 sets
                    // selectedValue to values[2] and selectedIndex to 2, and updates the text
                    // through setSelectedText.
                    onSelectionListener?.onSelect(selectedValue)
                    di.dismiss()
                    // Any error message previously shown on the field is cleared after a pick.
                    error = null
                }.setOnCancelListener {
                    // Fires only when the dialog is cancelled, not when it is dismissed after a
                    // pick.
                    cancelListener?.onCancelSelect()
                }.show()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // onLayout can run many times, so focus is disabled and the touch listener is replaced on
        // every layout pass.
        disableKeyboardInput()
        setupTouchListener()
    }

    fun setOnCancelSelectListener(onCancelSelectListener: OnCancelSelectListener) {
        cancelListener = onCancelSelectListener
    }
}

package group.flowbird.mpp.views

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged

/** Entry of a one-time code of [maxLength] digits; the listener hears the code and whether it is complete. */
class CodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val maxLength: Int = DEFAULT_LENGTH

    val editCodeReal: EditText = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    private var onCodeChanged: ((Pair<String, Boolean>) -> Unit)? = null

    val text: Editable? get() = editCodeReal.text

    init {
        addView(editCodeReal, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        editCodeReal.doAfterTextChanged { code ->
            val value = code?.toString().orEmpty()
            onCodeChanged?.invoke(value to (value.length == maxLength))
        }
        setOnClickListener { updateFocus(it, editCodeReal, this) }
    }

    fun setText(code: CharSequence?) {
        editCodeReal.setText(code)
    }

    fun setOnCodeChangedListener(listener: (Pair<String, Boolean>) -> Unit) {
        onCodeChanged = listener
    }

    companion object {
        const val DEFAULT_LENGTH = 6

        /** A tap on the code moves the focus to the field that takes the typing. */
        @JvmStatic
        fun updateFocus(clicked: View, field: View, codeEditText: CodeEditText) {
            if (clicked === codeEditText) field.requestFocus()
        }

        @JvmStatic
        fun onFieldClick(codeEditText: CodeEditText, view: View) {
            updateFocus(view, codeEditText.editCodeReal, codeEditText)
        }

        /** Run once the view is laid out: the field that takes the typing gets the focus. */
        @JvmStatic
        fun onPostedRun(codeEditText: CodeEditText) {
            codeEditText.editCodeReal.requestFocus()
        }
    }
}

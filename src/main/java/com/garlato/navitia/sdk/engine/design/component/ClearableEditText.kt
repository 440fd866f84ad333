/*
 * Combines an inflated layout, holding an input field and a clear button, into one LinearLayout.
 * Focus changes and text changes both call updateClearButton, which shows the button only while
 * the input has focus and holds text. Clicking the button empties the field, then calls the
 * listener given to setOnClearText. Caller listeners for text and focus are kept in fields or
 * wrapped, so the built-in button update still runs before them.
 */
package com.garlato.navitia.sdk.engine.design.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.widget.doAfterTextChanged
import com.garlato.navitia.sdk.engine.design.databinding.NavitiaClearableEditTextBinding

/**
 * A text field with a clear button, shown while the field has focus and holds text.
 */
class ClearableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Inflated and attached to this view while the property initialisers run, so the child views
     * exist before init uses them.
     */
    private val binding = NavitiaClearableEditTextBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Called after the button has cleared the field; does nothing until setOnClearText replaces
     * it.
     */
    private var onClearText: () -> Unit = {}
    /**
     * Receives each edited text after the button has been updated; does nothing by default.
     */
    private var afterTextChanged: (Editable?) -> Unit = {}

    var hint: CharSequence?
        get() = binding.editTextClearableEditTextInput.hint
        set(value) {
            binding.editTextClearableEditTextInput.hint = value
        }

    /**
     * Starts with the button gone, since a new field has neither focus nor text.
     */
    init {
        binding.imageViewClearableEditTextClear.visibility = View.GONE
        binding.imageViewClearableEditTextClear.setOnClickListener {
            // Clearing first fires the text-change handling, which hides the button and tells
            // afterTextChanged, before onClearText is called.
            clearText()
            onClearText()
        }
        // Default focus handling; setOnFocusChangeListener replaces this listener with one that
        // also updates the button.
        binding.editTextClearableEditTextInput.setOnFocusChangeListener { v, hasFocus -> onClearFocusChange(this, v, hasFocus) }
        // Runs after every change, including setText and clearText, so the button follows changes
        // made in code as well as typing.
        binding.editTextClearableEditTextInput.doAfterTextChanged {
            updateClearButton()
            afterTextChanged(it)
        }
    }

    fun setText(text: CharSequence) {
        binding.editTextClearableEditTextInput.setText(text)
    }

    fun clearText() {
        // Does nothing when the field holds no text object.
        binding.editTextClearableEditTextInput.text?.clear()
    }

    fun setClearButtonColor(@ColorInt color: Int) {
        binding.imageViewClearableEditTextClear.imageTintList = ColorStateList.valueOf(color)
    }

    fun setFont(typeface: Typeface) {
        binding.editTextClearableEditTextInput.typeface = typeface
    }

    fun setOnClearText(listener: () -> Unit) {
        onClearText = listener
    }

    fun setOnFocusChangeListener(listener: (Boolean) -> Unit) {
        // Replaces the default focus listener; onTextFocusChange keeps the button update and then
        // passes hasFocus on to the caller.
        binding.editTextClearableEditTextInput.setOnFocusChangeListener { v, hasFocus -> onTextFocusChange(this, listener, v, hasFocus) }
    }

    /*** Replaces the listener told after each change of the text. */
    fun setAfterTextChangedListener(listener: (Editable?) -> Unit) {
        afterTextChanged = listener
    }

    /**
     * Moves the focus into the field, with the keyboard when [showKeyboard] is set.
     */
    fun requireFieldFocus(showKeyboard: Boolean = false) {
        val input = binding.editTextClearableEditTextInput
        input.requestFocus()
        // Puts the cursor after the last character, or at 0 for empty text.
        input.setSelection(input.text?.length ?: 0)
        // SHOW_IMPLICIT asks for the keyboard without forcing it; nothing is shown if the input
        // method service is not available.
        if (showKeyboard) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun updateClearButton() {
        val input = binding.editTextClearableEditTextInput
        // For example, focused with "abc" shows the button, while focused but empty, or unfocused
        // with text, hides it.
        binding.imageViewClearableEditTextClear.visibility =
            if (input.hasFocus() && !input.text.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Static entry points for the focus listeners, callable from Java through JvmStatic.
     */
    companion object {
        @JvmStatic
        fun onClearFocusChange(clearableEditText: ClearableEditText, view: View, hasFocus: Boolean) {
            clearableEditText.updateClearButton()
        }

        @JvmStatic
        fun onTextFocusChange(clearableEditText: ClearableEditText, listener: Function1<Boolean, Unit>, view: View, hasFocus: Boolean) {
            clearableEditText.updateClearButton()
            // The button is updated before the caller hears of the focus change.
            listener(hasFocus)
        }
    }
}

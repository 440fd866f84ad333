/*
 * Wraps a text input layout whose end icon depends on whether the field holds text. A blank field
 * shows the icon, tint and click handler set in emptyFieldMode, and any text switches to the
 * password visibility toggle. The icon is worked out again when emptyFieldMode is assigned, once
 * after inflation, and on every text change, where the error is cleared and onTextChangedAction
 * runs first.
 */
package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter

class PasswordTextInputLayout : MTextInputLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Settings used only while the field is blank; a null drawable or color leaves the current one
     * in place, and a null listener removes the end icon's click handler.
     */
    data class EmptyFieldToggleMode(
            val emptyFieldToggleMode: Int = 0,
            @DrawableRes val endIconDrawable: Int? = null,
            val iconColor: Int? = null,
            val endIconOnClickListener: ((View) -> Unit)? = null,
            val onTextChangedAction: (() -> Unit)? = null
    )

    var emptyFieldMode: EmptyFieldToggleMode = EmptyFieldToggleMode()
        set(value) {
            field = value
            // Applies the new mode at once; before inflation editText is null, which counts as
            // blank, so the empty-field settings are used.
            updateEndIcon()
        }

    // Shows the password toggle when there is text, otherwise the configured empty-field icon.
    private fun updateEndIcon() {
        // isNullOrBlank treats whitespace-only text as empty, so typing only spaces keeps the
        // empty-field icon.
        if (editText?.text.isNullOrBlank()) {
            endIconMode = emptyFieldMode.emptyFieldToggleMode
            emptyFieldMode.endIconDrawable?.let {
                endIconDrawable = AppCompatResources.getDrawable(context, it)
            }
            setEndIconOnClickListener(emptyFieldMode.endIconOnClickListener?.let { listener -> View.OnClickListener { listener(it) } })
            emptyFieldMode.iconColor?.let { setEndIconTintList(UiParamsSetter.getColorStateList(it)) }
        } else {
            isPasswordVisibilityToggleEnabled = true
            endIconDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_baseline_visibility_24)
            setEndIconTintList(UiParamsSetter.getColorStateList(uiParams.black50))
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        editText?.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) = Unit

                    override fun beforeTextChanged(
                            sequence: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                    ) = Unit

                    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                        error = null
                        emptyFieldMode.onTextChangedAction?.invoke()
                        updateEndIcon()
                    }
                }
        )
        // The watcher reacts only to later edits, so this call sets the icon for any text already
        // present after inflation.
        updateEndIcon()
    }
}

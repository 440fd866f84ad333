/*
 * List pick field for DocumentType that labels each option with a translated string from
 * SharedPreferencesManager. It reports every assignment to selectedValue to an optional listener.
 */
package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.util.AttributeSet

import group.flowbird.mpp.translation.SharedPreferencesManager

class DocumentTypePickField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ListPickInputField<DocumentType>(context, attrs, defStyleAttr, defStyleRes) {

    private var pickListener: ((DocumentType?) -> Unit)? = null
    private val preferences: SharedPreferencesManager = SharedPreferencesManager.getInstance()

    fun setOnPickListener(listener: (DocumentType?) -> Unit) {
        pickListener = listener
    }

    override fun getValueText(value: DocumentType): String? {
        return preferences.getTranslateString(value.nameResId)?.toString()
    }

    /**
     * The listener runs after the base setter on every set, including null, repeated values and
     * assignments made in code.
     */
    override var selectedValue: DocumentType?
        get() = super.selectedValue
        set(value) {
            super.selectedValue = value
            pickListener?.invoke(value)
        }
}

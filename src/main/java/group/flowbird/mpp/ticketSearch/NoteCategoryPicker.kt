/*
 * A history-search list picker of note categories, each shown by its downloaded title translation.
 */
package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.util.AttributeSet
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.translation.SharedPreferencesManager

/** The note category (private or service) the history search keeps. */
class NoteCategoryPicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ListPickInputField<NoteCategory>(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Looks up titleId in the translation store; a null result leaves the field without text.
     */
    override fun getValueText(value: NoteCategory): String? = SharedPreferencesManager.getInstance().getTranslateString(value.titleId)?.toString()
}

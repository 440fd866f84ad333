/*
 * A history-search list picker of order kinds, each shown by its downloaded translation.
 */
package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.util.AttributeSet
import group.flowbird.mpp.translation.SharedPreferencesManager

/** The kind of order the history search keeps (tickets, fines, ...). */
class KindPickField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ListPickInputField<OrderKind>(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Looks up nameResId in the translation store; a null result leaves the field without text.
     */
    override fun getValueText(value: OrderKind): String? = SharedPreferencesManager.getInstance().getTranslateString(value.nameResId)?.toString()
}

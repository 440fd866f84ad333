/*
 * A history-search list picker whose values are city names, shown exactly as stored.
 */
package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.util.AttributeSet

/** The city the history search keeps. */
class CityPickField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ListPickInputField<String>(context, attrs, defStyleAttr, defStyleRes) {

    override fun getValueText(value: String): String? = value
}

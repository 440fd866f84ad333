/*
 * Lets the user pick a Period from a list, labelling each entry with its translated name. Each
 * assignment of the selected value is reported to an optional listener.
 */
package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import group.flowbird.mpp.translation.SharedPreferencesManager

@StabilityInferred(parameters = 0)
class PeriodPickInputField
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : ListPickInputField<Period>(context, attrs, defStyleAttr, defStyleRes) {

  private var onPickListener: ((period: Period?) -> Unit)? = null

  private val preferences: SharedPreferencesManager = SharedPreferencesManager.getInstance()

  override fun getValueText(value: Period): String? {
    // Returns null when no translation is found, and the list then shows the empty-value text for
    // that entry.
    return preferences.getTranslateString(value.nameResId)?.toString()
  }

  fun setOnPickListener(listener: (period: Period?) -> Unit) {
    onPickListener = listener
  }

  override var selectedValue: Period?
    get() = super.selectedValue
    set(value) {
      super.selectedValue = value
      // Fires on every assignment, including dialog picks, null when the no-value entry is chosen,
      // and a value that is unchanged.
      onPickListener?.invoke(value)
    }
}

/*
 * Lists the time ranges offered for a search, each carrying the string resource id that
 * PeriodPickInputField translates into its label.
 */
package group.flowbird.mpp.ticketSearch

import androidx.annotation.StringRes

enum class Period(
  @StringRes val nameResId: Int
) {
  LAST_WEEK(2131953870),
  LAST_MONTH(2131953869),
  LAST_3_MONTH(2131953871),
  CUSTOM(2131953868),

  LAST_6_MONTH(2131953902),
  LAST_12_MONTH(2131953903),
  LAST_YEAR(2131953904),
  THIS_YEAR(2131953905),
  ALL_DOCUMENTS(2131953901)
}

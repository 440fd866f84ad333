/*
 * Describes a switch row of a static list screen, compared field by field when the list is diffed.
 */
package group.flowbird.mpp.holders

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A row with an on/off switch; [onCheckChangeAction] gets the new state. */
data class SwitchListItemModel(
    @DrawableRes val icon: Int,
    @StringRes val textId: Int,
    @ColorInt val logoResId: Int? = null,
    val onCheckChangeAction: ((Boolean) -> Unit)? = null,
) : ListItemModel {
    /**
     * The callback is left out of the comparison, so rows that differ only in their action count
     * as the same content.
     */
    override fun <T> contentsTheSame(newItem: T): Boolean =
        newItem is SwitchListItemModel && newItem.icon == icon && newItem.textId == textId && newItem.logoResId == logoResId
}

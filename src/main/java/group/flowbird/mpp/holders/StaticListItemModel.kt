package group.flowbird.mpp.holders

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A tappable row: an icon tinted with [logoResId] (a colour; none keeps the drawable's own), a
 * translated label and the action run on a tap.
 */
data class StaticListItemModel(
    @DrawableRes val icon: Int,
    @StringRes val text: Int,
    val function: (() -> Unit)?,
    @ColorInt val logoResId: Int? = null,
    val hasBottomDivider: Boolean = true,
    val isBold: Boolean = false,
) : ListItemModel {

    @get:StringRes
    val textId: Int get() = text

    override fun <T> contentsTheSame(newItem: T): Boolean =
        newItem is StaticListItemModel && newItem.icon == icon && newItem.text == text &&
            newItem.logoResId == logoResId && newItem.hasBottomDivider == hasBottomDivider && newItem.isBold == isBold
}

package group.flowbird.mpp.enumeration

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import group.flowbird.mpp.R

/** The popups of the compose screens: what each says and its icon. */
enum class ComposablePopupTypes(val data: PopupData) {
    INFO_POPUP(PopupData(R.string.ev_charging_apply, R.drawable.ic_info)),
    CHARGING_STARTED_POPUP(PopupData(R.string.ChargingStarted, R.drawable.ic_green_info_filled_24dp));

    data class PopupData(@StringRes val messageResId: Int, @DrawableRes val iconResId: Int)
}

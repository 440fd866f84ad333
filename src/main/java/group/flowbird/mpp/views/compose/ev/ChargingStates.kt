package group.flowbird.mpp.views.compose.ev

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import group.flowbird.mpp.R

/** The steps of an EV charge, with the look of the round start/stop button in each. */
enum class ChargingStates(
    val backgroundColor: String,
    @StringRes val firstText: Int,
    @StringRes val secondText: Int,
    @DrawableRes val iconResId: Int? = null,
    val animationColor: String? = null,
) {
    TIME_SELECTION("#2E7D32", R.string.ev_button_tap_to, R.string.ev_button_start),
    MAX_DURATION("#2E7D32", R.string.ev_button_tap_to, R.string.ev_button_start),
    SOCKET_READY("#F9A825", R.string.ev_button_plug_in, R.string.ev_button_socket_ready, animationColor = "#FFE082"),
    SOCKET_CONNECTED("#1565C0", R.string.ev_button_socket_ready, R.string.ev_button_connected, animationColor = "#90CAF9"),
    CHARGING("#C62828", R.string.ev_button_tap_to, R.string.ev_button_stop, animationColor = "#A5D6A7"),
}

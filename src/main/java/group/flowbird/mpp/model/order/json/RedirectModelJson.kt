package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A bank page (3-D Secure) to open by POSTing [redirectParams] to [redirectUrl]. */
data class RedirectModelJson(
    val redirectUrl: String? = null,
    val redirectParams: List<RedirectParameter> = emptyList(),
)

/** One form field of a [RedirectModelJson] POST. */
@Parcelize
data class RedirectParameter(
    val name: String,
    val value: String?,
) : Parcelable

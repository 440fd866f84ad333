package group.flowbird.transit.fragment.params

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One choice of a list parameter: the key sent back and the text shown. */
@Parcelize
data class ListParamDataItem(
    val key: String,
    val displayName: String
) : Parcelable

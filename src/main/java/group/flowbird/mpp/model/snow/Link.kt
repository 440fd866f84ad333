/*
 * A titled link with an optional URL, parcelable so it can be passed between screens.
 */
package group.flowbird.mpp.model.snow

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Link(val title: String?, val url: String?) : Parcelable

package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A bookable add-on of a car park (or a section title when only [name] is set). */
@Parcelize
data class GeneralOption(
    val id: String,
    val name: String,
    val description: String,
    val amount: String,
    val available: Boolean,
) : Parcelable

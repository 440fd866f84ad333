/*
 * Holds a Parcelable information section read by Gson, whose JSON "class" field decides which link
 * kind the section is.
 */
package group.flowbird.mpp.model.snow

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class InformationSection(
    val title: String?,
    val description: String?,
    @SerializedName("class") val classInformationSection: String?,
    val url: String? = null,
    val links: List<Link>? = null,
) : Parcelable {

    /**
     * Worked out again on each read from classInformationSection, so a missing or unknown class
     * gives LINK.
     */
    val informationLinkClass: InformationLinkClass
        get() = InformationLinkClass.Companion.getInformationLinkClass(classInformationSection)
}

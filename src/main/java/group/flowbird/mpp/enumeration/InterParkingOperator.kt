package group.flowbird.mpp.enumeration

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/**
 * Parking operators whose branding (map markers, title icon) the app shows; [operatorName] is the
 * backend's theme / colour prefix. [DEFAULT] stands for the app's own branding.
 */
enum class InterParkingOperator(val operatorName: String?) {
    DEFAULT(null),
    SIS("sis"),
    CITYPARK("citypark"),
    PKP("pkp"),
    WAYTOPARK("waytopark"),
    YELLOWBRICK("yellowbrick"),
    CONTIPARK("contipark");

    /** The operator's marker icon, or null for the app's own branding. */
    fun getIcon(context: Context?): Drawable? {
        val name = operatorName ?: return null
        context ?: return null
        val id = context.resources.getIdentifier("ic_pos_marker_$name", "drawable", context.packageName)
        return if (id != 0) AppCompatResources.getDrawable(context, id) else null
    }

    override fun toString(): String = operatorName ?: name

    companion object {
        @JvmStatic
        fun getByName(name: String?): InterParkingOperator =
            values().firstOrNull { it.operatorName != null && it.operatorName.equals(name, ignoreCase = true) } ?: DEFAULT
    }
}

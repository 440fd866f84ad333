package group.flowbird.mpp.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import group.flowbird.mpp.R

/** The category of a transaction note; [type] is the value sent to and read from the backend. */
enum class NoteCategory(
    val type: String,
    @StringRes val titleId: Int,
    @DrawableRes val iconId: Int,
) {
    PRIVATE("PRIVATE", R.string.note_category_private, R.drawable.ic_note_category_private),
    SERVICE("SERVICE", R.string.note_category_service, R.drawable.ic_note_category_service);

    companion object {
        /** A note without a known category counts as private. */
        @JvmStatic
        fun getByTypeId(type: String?): NoteCategory =
            values().firstOrNull { it.type.equals(type, ignoreCase = true) } ?: PRIVATE
    }
}

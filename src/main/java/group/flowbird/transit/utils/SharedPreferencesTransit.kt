/*
 * Keeps the transit media id in the private "transit_preferences" file.
 */
package group.flowbird.transit.utils

import android.content.Context

class SharedPreferencesTransit(context: Context) : ISharedPreferencesTransit {
    private val preferences = context.getSharedPreferences("transit_preferences", Context.MODE_PRIVATE)

    /**
     * Setting null removes the key, since putString with null is the same as remove. apply()
     * writes asynchronously.
     */
    override var mediaId: String?
        get() = preferences.getString(KEY_MEDIA_ID, null)
        set(value) = preferences.edit().putString(KEY_MEDIA_ID, value).apply()

    private companion object {
        const val KEY_MEDIA_ID = "media_id"
    }
}

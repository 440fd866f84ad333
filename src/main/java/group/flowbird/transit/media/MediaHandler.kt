/*
 * Gives callers this device's transit media id. The id stored in the transit preferences is used
 * when present. Otherwise the server issues one from a device identifier, and that id is stored
 * before it is handed on.
 */
package group.flowbird.transit.media

import android.content.Context
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.error.IssueMediaErrorType
import group.flowbird.transit.utils.ISharedPreferencesTransit
import lordeno.UI
import javax.inject.Inject

/** Keeps the transit media of this device: the stored one, or a new one issued by the server. */
class MediaHandler @Inject constructor(
    private val context: Context,
    private val transitPreferences: ISharedPreferencesTransit,
    private val generateMediaId: GenerateMediaId,
    private val ui: UI
) {

    fun getMediaId(onError: (ErrorType) -> Unit = {}, onSuccess: (String) -> Unit) {
        // A stored id returns at once and makes no server call. onError is never called on this
        // path.
        transitPreferences.mediaId?.let { return onSuccess(it) }
        ui.issueMedia(
            generateMediaId.generate(),
            { mediaId ->
                transitPreferences.mediaId = mediaId
                // The id is saved before onSuccess runs, so any later call takes the stored path.
                onSuccess(mediaId)
            },
            { onError(IssueMediaErrorType(it.message)) }
        )
    }
}

/*
 * Keeps the local bookmark table in step with the server. Screens observe the table by login,
 * while refresh and delete change it only after the matching server call succeeds.
 */
package group.flowbird.mpp.repository

import androidx.lifecycle.LiveData
import group.flowbird.mpp.db.FlowbirdDB
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookMarkRepository @Inject constructor(private val db: FlowbirdDB) {
    fun getListLiveData(login: String): LiveData<List<LocalBookmark>> = db.bookmarkDao().getByLoginLiveData(login)

    /** Replaces the stored bookmarks with the server's list of [login]. */
    suspend fun refresh(login: String): HttpResult<List<LocalBookmark>> {
        val result = BaseRepository.safeApiCall { Rest.getBookmarks(login) }
        // A successful answer with a null body is stored as an empty list. A failed call leaves
        // the table untouched and is returned as it is.
        if (result is HttpResult.Success) db.bookmarkDao().refresh(result.data.orEmpty())
        return result
    }

    suspend fun delete(bookmark: Bookmark): HttpResult<Void> {
        val result = BaseRepository.safeApiCall { Rest.deleteBookmark(bookmark.id) }
        // The local row is removed only when the id parses as an Int, so a null or non-numeric id
        // leaves it in place. The deletion runs on the IO dispatcher.
        if (result is HttpResult.Success) bookmark.id?.toIntOrNull()?.let { withContext(Dispatchers.IO) { db.bookmarkDao().deleteById(it) } }
        return result
    }
}

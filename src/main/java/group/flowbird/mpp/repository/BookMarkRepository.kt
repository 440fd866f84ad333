package group.flowbird.mpp.repository

import androidx.lifecycle.LiveData
import group.flowbird.mpp.db.FlowbirdDB
import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark
import javax.inject.Inject

class BookMarkRepository @Inject constructor(private val db: FlowbirdDB) {
    fun getListLiveData(login: String): LiveData<List<LocalBookmark>> = db.bookmarkDao().getByLoginLiveData(login)
}

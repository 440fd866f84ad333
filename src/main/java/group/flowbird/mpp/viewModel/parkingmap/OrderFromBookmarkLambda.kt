/*
 * Creates an order from a bookmark through BaseRepository.safeApiCall, then sends the bookmark
 * paired with that result to the view model's orderFromBookmarkChannel.
 */
package group.flowbird.mpp.viewModel.parkingmap

import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.Rest
import kotlinx.coroutines.CoroutineScope

internal class OrderFromBookmarkLambda(private val bookmark: Bookmark,
                                      private val model: ParkingMapViewModel,
                                      private val token: String?,
                                      private val flag: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Channel.send suspends while the channel's buffer is full, so this call can wait for a
        // receiver.
        model.orderFromBookmarkChannel.send(
            OrderFromBookmarkResponse(
                bookmark,
                BaseRepository.safeApiCall { Rest.orderCreateBookmark(token, bookmark.id, flag) }
            )
        )
    }
}

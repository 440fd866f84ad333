package group.flowbird.mpp.viewModel.bookmark

import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.startBackend
import group.flowbird.mpp.viewModel.Screen
import group.flowbird.mpp.viewModel.await
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookmarkViewModelsTest {

    private val backend = startBackend()
    private val screen = Screen()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun bookmarkListShowsTheServerBookmarksStartsAnOrderFromOneAndDeletesIt() {
        val customer = screen.signedIn("bea@example.com")
        runBlocking {
            val session = Rest.prepareOrder(Order(pos = "101", vehiclePlate = "AB123CD", durationMinutes = 60)).body()!!
            Rest.addBookmark(Bookmark(login = customer.login, ticketId = session.shortId, position = 1))
        }
        val list = screen.viewModel<BookmarkListViewModel>()
        list.bookmarks.observeForever {}
        list.refresh()
        val shown = await { list.bookmarks.value?.takeIf { it.isNotEmpty() } }.single()
        assertEquals("101", shown.posNumber)

        val bookmark = Bookmark(id = shown.id.toString(), login = shown.login, ticketId = null, position = null, posNumber = shown.posNumber)
        list.orderCreateFromBookmark(bookmark)
        // The bookmarked hour in zone 101, at 2.40 an hour.
        assertEquals(2.40, await { list.orderCreated.value }.second.totalAmount, 0.001)

        list.delete(bookmark)
        await { list.bookmarks.value?.takeIf { it.isEmpty() } }
        assertEquals(0, runBlocking { Rest.getBookmarks(customer.login).body()!!.size })
    }
}

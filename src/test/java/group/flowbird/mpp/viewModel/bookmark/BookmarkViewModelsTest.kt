/*
 * Tests the bookmark list and edit view models against the backend from startBackend. bookmarked()
 * prepares an order in zone 101, bookmarks its ticket on the server, and reads the bookmark back
 * through the list view model. Every test therefore starts from one bookmark as the list shows it.
 * The tests then order from it, delete it, or edit its label and duration, and check the price of
 * the next order.
 */
package group.flowbird.mpp.viewModel.bookmark

import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.rest.HttpResult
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
    /**
     * Property initializers run in order, so the backend and screen above exist before this
     * sign-in.
     */
    private val customer = screen.signedIn("bea@example.com")
    /**
     * Assigned by bookmarked(), which each test calls before using the list.
     */
    private lateinit var list: BookmarkListViewModel

    @After
    fun tearDown() = backend.stop()

    /** An hour in zone 101 bookmarked, as the list screen shows it. */
    private fun bookmarked(): Bookmark {
        runBlocking {
            val session = Rest.prepareOrder(Order(pos = "101", vehiclePlate = "AB123CD", durationMinutes = 60)).body()!!
            Rest.addBookmark(Bookmark(login = customer.login, ticketId = session.shortId, position = 1))
        }
        list = screen.viewModel()
        // An empty observer keeps bookmarks active while the test reads its value after refresh.
        list.bookmarks.observeForever {}
        list.refresh()
        val shown = await { list.bookmarks.value?.takeIf { it.isNotEmpty() } }.single()
        // Rebuilt as the screens pass a bookmark on: ticketId and position are null, and the id,
        // login, zone number and duration come from the shown row.
        return Bookmark(id = shown.id.toString(), login = shown.login, ticketId = null, position = null, posNumber = shown.posNumber, duration = shown.duration)
    }

    @Test
    fun bookmarkListShowsTheServerBookmarksStartsAnOrderFromOneAndDeletesIt() {
        val bookmark = bookmarked()
        assertEquals("101", bookmark.posNumber)
        list.orderCreateFromBookmark(bookmark)
        // The bookmarked hour in zone 101, at 2.40 an hour.
        assertEquals(2.40, await { list.orderCreated.value }.second.totalAmount, 0.001)

        list.delete(bookmark)
        await { list.bookmarks.value?.takeIf { it.isEmpty() } }
        // The deletion reached the server and not only the list: the login's bookmarks fetched
        // again number zero.
        assertEquals(0, runBlocking { Rest.getBookmarks(customer.login).body()!!.size })
    }

    @Test
    fun editedBookmarkKeepsItsNewNameAndDurationForTheNextOrder() {
        val bookmark = bookmarked()
        val edit = screen.viewModel<BookmarkEditViewModel>()
        edit.updateBookmark(bookmark.copy(label = "Office", duration = "PT2H"))
        assertEquals("Office", (await { edit.updatedBookmark.value } as HttpResult.Success).data!!.label)
        list.orderCreateFromBookmark(bookmark)
        // The edited duration PT2H is two hours at 2.40, so 4.80; the next order from the same
        // bookmark id uses the edit.
        assertEquals(4.80, await { list.orderCreated.value }.second.totalAmount, 0.001)
    }
}

/*
 * Drives the whole app through AppDriver under Robolectric with native graphics. Before each test
 * a backend is started and a user signed up. Each test then launches the app, signs in and creates
 * sessions directly through Rest, so the screens find them when they load. Sessions are reached
 * through the bottom navigation and its tabs, through the home-screen widget by the broadcasts a
 * host would send, or through the active-parking notification. Because loading is asynchronous,
 * each view or fragment is awaited with driver.waitFor. Results are checked on screen and by
 * reading orders back from the server, with screenshots taken along the way.
 */
package group.flowbird.mpp.sessions

import android.app.AlarmManager
import android.app.DownloadManager
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.ActiveParkingListFragment
import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.fragments.HistoryTicketSearchFragment
import group.flowbird.mpp.fragments.MySessionsFragment
import group.flowbird.mpp.fragments.PaymentSummaryFragment
import group.flowbird.mpp.fragments.StopTicketSummaryFragment
import group.flowbird.mpp.fragments.confirmation.EditNoteToTransactionFragment
import group.flowbird.mpp.fragments.note_category.NoteCategoryListFragment
import group.flowbird.mpp.fragments.tickets.arrive.upcoming.UpcomingArriveListFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryListFragment
import group.flowbird.mpp.fragments.tickets.history.ticketDetails.TicketDetailsFragment
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.OrderStopModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.services.ParkingSessionsService
import group.flowbird.mpp.start.AppDriver
import group.flowbird.mpp.utils.getCustomDateTypeFive
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.widget.FlowbirdWidget
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlarmManager

/**
 * Ongoing sessions, history and tickets, the home-screen widget and the active-parking notification, each
 * from the launcher or the host's own entry, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SessionsFlowTest {

    private val driver = AppDriver()

    @Before
    fun signedUp() {
        driver.startBackend()
        driver.signUp(USER, PASSWORD)
    }

    @After
    fun close() = driver.close()

    /**
     * A launch from the launcher must show the login screen first and the main screen after
     * signing in. The casts fail if any other activity comes up.
     */
    private fun signedIn(): MainActivity {
        driver.launch()
        val login = driver.next() as LoginActivity
        driver.signIn(login, USER, PASSWORD)
        return driver.next() as MainActivity
    }

    /** A session paid through the app's own order calls, as the payment summary makes them. */
    private fun runningSession(pos: String, minutes: Long, startTime: String? = null): OrderConfirmationJson = runBlocking {
        // Prepares an order for the given zone, duration and optional start, then confirms it with
        // the same billing call the other tests use. The returned confirmation is what the screens
        // are checked against.
        val prepared = Rest.prepareOrder(Order(pos = pos, vehiclePlate = "AB123CD", startTime = startTime, durationMinutes = minutes)).body()!!
        Rest.orderConfirmationBillingAccountCall(prepared, null, false, false).body()!!
    }

    /**
     * The id is looked up by name at runtime. An unknown name gives 0, findViewById then returns
     * null and reading its text fails.
     */
    private fun text(root: View, idName: String): String =
        root.findViewById<TextView>(root.resources.getIdentifier(idName, "id", root.context.packageName)).text.toString()

    /** The launcher's widget host sends [action] to the app's widget. */
    private fun hostSends(action: String, widgetId: Int) {
        // Sets both the app's own widget-id extra and the standard ids array, then idles so the
        // widget has handled the broadcast before the test reads its views.
        driver.app.sendBroadcast(
            Intent(action).setClass(driver.app, FlowbirdWidget::class.java)
                .putExtra(FlowbirdWidget.ARG_WIDGET_ID, widgetId)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
        )
        driver.idle()
    }

    /**
     * Finds the sessions container among the activity's fragments and then the page of type T
     * among its child fragments. It is null until both exist.
     */
    private inline fun <reified T> MainActivity.sessionsPage(): T? =
        supportFragmentManager.fragments.filterIsInstance<MySessionsFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<T>()?.firstOrNull()

    /** The session row of the ongoings tab, once the list has loaded. */
    private fun ongoingRow(main: MainActivity): View {
        // The second item of the bottom navigation opens the sessions screen.
        val navigation: ViewGroup = driver.waitFor("the bottom navigation") { driver.view(main, "bottom_navigation_view") }
        navigation.getChildAt(1).performClick()
        // getChildAt returns null until a row is laid out, so waitFor keeps retrying until the
        // first ongoing row appears.
        return driver.waitFor("the session row") {
            main.sessionsPage<ActiveParkingListFragment>()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.getChildAt(0)
        }
    }

    /**
     * Waits until a fragment of type T is attached, using its class name to label the wait.
     */
    private inline fun <reified T> MainActivity.shows(): T =
        driver.waitFor(T::class.java.simpleName) { supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull() }

    @Test
    fun ongoingSessionIsListedAndExtended() {
        val main = signedIn()
        // The session is created after sign-in, so the ongoing list loads it when its tab is
        // opened below.
        val session = runningSession("101", 60)
        // The stored card is what the extension's summary later picks up as its payment method.
        runBlocking { Rest.createPaymentAccount(PaymentMethodModel(clsValue = "bankCard", type = "BANK_CARD", label = "Card")) }
        val row = ongoingRow(main)
        driver.screenshot(main, "ongoings")
        assertTrue(text(row, "tvLocation").endsWith("101 Centre"))
        // One hour at 2.40 an hour shows as €2.40. The time shown is the session's end, formatted
        // by getShortTime.
        assertEquals("€2.40", text(row, "iPaidAmount"))
        assertEquals(session.endDate!!.getShortTime(context = main), text(row, "tvTime"))
        // A garage booking that starts later is listed on the upcoming page with its car park and period.
        val booking = runningSession("G1", 120, Instant.now().plus(Duration.ofHours(2)).toString())
        driver.view<TabLayout>(main, "tabLayout")!!.getTabAt(1)!!.select()
        val upcoming = driver.waitFor("the upcoming booking") {
            main.sessionsPage<UpcomingArriveListFragment>()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.getChildAt(0)
        }
        driver.screenshot(main, "upcoming")
        assertEquals("G1 Hennepin garage", text(upcoming, "parkingNameTextView"))
        // The expected texts convert the booking's UTC times to the America/Chicago zone before
        // formatting, just as the row shows them.
        val garageTime = { date: java.time.OffsetDateTime -> date.utcToOffset("America/Chicago")!!.getCustomDateTypeFive(main) }
        assertEquals(garageTime(booking.startDate!!), text(upcoming, "dateFromTextView"))
        assertEquals(garageTime(booking.endDate!!), text(upcoming, "dateToTextView"))
        // The pass-number text ends with the booking's short id.
        assertTrue(text(upcoming, "tvPassNo").endsWith(booking.shortId!!))
        // Returns to the first tab, where the row found earlier is used for the extension.
        driver.view<TabLayout>(main, "tabLayout")!!.getTabAt(0)!!.select()

        // Extend opens the duration picker. One press on plus adds the 30 minutes checked below,
        // and the nested button inside buttonWithBackground confirms.
        row.findViewById<View>(R.id.extendButton).performClick()
        val picker = main.shows<CircularPaymentFragment>().requireView()
        picker.findViewById<View>(R.id.buttonPlus).performClick()
        picker.findViewById<View>(R.id.buttonWithBackground).findViewById<View>(R.id.button).performClick()
        val summary = main.shows<PaymentSummaryFragment>()
        // 30 more minutes at 2.40 an hour, from the session's end.
        val extension = summary.orderConfirmation as OrderConfirmationJson
        assertEquals(1.20, extension.totalAmount, 0.001)
        assertEquals(session.endDate!!.plusMinutes(30), extension.endDate)
        // Paid with the stored card: the session at the stand-in ends 30 minutes later, for 3.60 in all.
        driver.waitFor("the stored card on the summary") { summary.paymentMethodModel }
        driver.screenshot(main, "extension")
        summary.requireView().findViewById<View>(R.id.btn_purchase).performClick()
        // driver.next() is the activity opened after the purchase.
        driver.screenshot(driver.next(), "extension-confirmation")
        val extended = runBlocking { Rest.getOrderById(session.id!!).body()!! }
        // Comparing instants makes any difference in offsets irrelevant, and 2.40 + 1.20 gives the
        // 3.60 total.
        assertEquals(session.endDate!!.plusMinutes(30).toInstant(), extended.endDate!!.toInstant())
        assertEquals(3.60, extended.totalAmount, 0.001)
    }

    @Test
    fun ongoingSessionIsCancelledFromItsDetails() {
        val main = signedIn()
        val session = runningSession("101", 60)
        // The row's directions button opens the ticket details for this session.
        ongoingRow(main).findViewById<View>(R.id.directionsButton).performClick()
        val details = main.shows<TicketDetailsFragment>().requireView()
        // The cancel button shows only once the details have loaded, so it is awaited rather than
        // read at once.
        val cancel = driver.waitFor("the cancel button") { details.findViewById<View>(R.id.cancel_session_button).takeIf { it.isShown } }
        driver.screenshot(main, "ongoing-details")
        // an hourly ticket: no extend or stop, and its vehicle row names the plate (the session has no vehicle label)
        assertTrue(listOf(R.id.extension_button, R.id.stop_button).none { details.findViewById<View>(it).isShown })
        // findViewsWithText collects every view under the car field whose text contains the plate,
        // and exactly one must match.
        val car = ArrayList<View>().also { details.findViewById<View>(R.id.ticket_car_name_details_field).findViewsWithText(it, "AB123CD", View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(listOf("AB123CD"), car.map { (it as TextView).text.toString() })
        // the session's times and price stand on the details' table (white on its colour)
        assertEquals("€2.40", text(details.findViewById(R.id.ticket_main_details_table_layout), "price_text_view"))
        // no blank rows for a place the session lacks or a redeem code; the reference row shows the whole order id on its two lines
        assertTrue(listOf(R.id.ticket_location_details_field, R.id.redeem_code_details_field).none { details.findViewById<View>(it).isShown })
        // single() requires exactly one view under the reference row to contain the full order id.
        val reference = ArrayList<View>().also { details.findViewById<View>(R.id.ticket_id_details_field).findViewsWithText(it, session.id!!, View.FIND_VIEWS_WITH_TEXT) }.single() as TextView
        // The pair checks a line count of 2 and a view height equal to the text layout's height,
        // which means both lines are shown without clipping.
        assertEquals(2 to reference.layout.height, reference.lineCount to reference.height)
        // Scrolls the reference row into view before the screenshot.
        details.scrollTo(0, details.findViewById<View>(R.id.ticket_id_details_field).top)
        driver.screenshot(main, "ongoing-details-rows")
        cancel.performClick()
        (driver.shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the dialog cancels the session. The server may record it as stopped or as
        // cancelled, and either state ends the wait.
        driver.waitFor("the cancellation at the stand-in") {
            runBlocking { Rest.getOrderById(session.id!!).body()!! }.takeIf { it.orderStatus == "stopped" || it.orderStatus == "cancelled" }
        }
    }

    @Test
    fun widgetShowsEachRunningSessionAndItsStopLinkStopsIt() {
        signedIn()
        val session = runningSession("101", 60)
        // A second running session gives the widget two items to page between.
        runningSession("102", 120)
        // 25 minutes later: 1.00 for the time used.
        driver.backend.setClock(Clock.fixed(session.startDate!!.toInstant().plus(Duration.ofMinutes(25)), ZoneOffset.UTC))
        // Robolectric is told that exact alarms may be scheduled, since the test then counts the
        // widget's update alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Android makes the widget's receiver after the application starts; Robolectric made it before, so it is injected now.
        shadowOf(driver.app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<FlowbirdWidget>()
            .forEach { ApplicationParkeon.rootComponent.inject(it) }
        // The shadow manager plays the launcher's widget host, and createWidget places one
        // instance with the adapter_item layout.
        val host = shadowOf(AppWidgetManager.getInstance(driver.app))
        val widgetId = host.createWidget(FlowbirdWidget::class.java, R.layout.adapter_item)
        // The refresh broadcast makes the widget load sessions. Its title stays empty until it has
        // one.
        hostSends(FlowbirdWidget.ACTION_REFRESH_DATA, widgetId)
        val shown = driver.waitFor("the widget's session") { text(host.getViewFor(widgetId), "txt_title_address").takeIf { it.isNotEmpty() } }
        // The widget's update alarm is set once, not set again (postponed) by each render; an id no longer placed leaves none behind.
        val alarms = shadowOf(driver.app.getSystemService(AlarmManager::class.java))
        // Keeps only alarms whose PendingIntent carries ACTION_LOCAL_UPDATE. Alarms with no
        // operation are skipped.
        fun updateAlarms() = alarms.scheduledAlarms.filter { it.operation != null && shadowOf(it.operation).savedIntent.action == FlowbirdWidget.ACTION_LOCAL_UPDATE }
        val updateAlarm = updateAlarms().single()
        hostSends(FlowbirdWidget.ACTION_NEXT_ITEM, widgetId)
        // After paging, the two titles seen must be 101 and 102 in either order, because the first
        // item shown is not fixed.
        assertEquals(setOf("101", "102"), setOf(shown, text(host.getViewFor(widgetId), "txt_title_address")))
        // assertSame requires the very same alarm object, so rendering after paging did not
        // replace it.
        assertSame(updateAlarm, updateAlarms().single())
        // widgetId + 1 is not placed on the host, and an update sent for it must leave only the
        // original alarm.
        hostSends(FlowbirdWidget.ACTION_LOCAL_UPDATE, widgetId + 1)
        assertEquals(listOf(updateAlarm), updateAlarms())
        hostSends(FlowbirdWidget.ACTION_PREVIOUS_ITEM, widgetId)
        hostSends(FlowbirdWidget.ACTION_REPEAT_ALARM, widgetId)
        // Previous and then repeat-alarm must leave the widget on the session it first showed.
        assertEquals(shown, text(host.getViewFor(widgetId), "txt_title_address"))
        // Pages to zone 101 if it is not already shown, because that is the session stopped below.
        if (shown != "101") hostSends(FlowbirdWidget.ACTION_NEXT_ITEM, widgetId)
        val widget = host.getViewFor(widgetId)
        // The end time shown is the 101 session's end, formatted the same way as on the ongoing
        // list.
        assertEquals(session.endDate!!.getShortTime(context = driver.app), text(widget, "txt_end_time"))

        // The stop link opens the app at the login screen, and after sign-in the main screen shows
        // the stop summary.
        widget.findViewById<View>(R.id.txt_stop_btn).performClick()
        val login = driver.next()
        driver.signIn(login, USER, PASSWORD)
        val main = driver.next() as MainActivity
        val summary = main.shows<StopTicketSummaryFragment>()
        // The summary is priced from the server clock fixed earlier, not from the real time.
        assertEquals(1.00, summary.orderConfirmation!!.totalAmount, 0.001)
        // Confirming the stop leaves the order stopped and charged only for the time used.
        driver.click(main, "btn_purchase")
        driver.screenshot(driver.next(), "stop-confirmation")
        val stopped = runBlocking { Rest.getOrderById(session.id!!).body()!! }
        // Read back from the server, the order is stopped at the amount shown on the summary.
        assertEquals("stopped", stopped.orderStatus)
        assertEquals(1.00, stopped.totalAmount, 0.001)
    }

    @Test
    fun widgetShowsASessionWhoseEndIsNotKnownYet() {
        signedIn()
        val session = runningSession("101", 60)
        // The same late injection as in the previous test, needed before the widget can handle the
        // refresh broadcast.
        shadowOf(driver.app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<FlowbirdWidget>()
            .forEach { ApplicationParkeon.rootComponent.inject(it) }
        val host = shadowOf(AppWidgetManager.getInstance(driver.app))
        val widgetId = host.createWidget(FlowbirdWidget::class.java, R.layout.adapter_item)
        hostSends(FlowbirdWidget.ACTION_REFRESH_DATA, widgetId)
        // Waits until the widget's static list holds this session and onRequest is false, so the
        // items are read after loading has finished.
        val loaded = driver.waitFor("the widget's session") {
            FlowbirdWidget.dataItems?.takeIf { items -> !FlowbirdWidget.onRequest && items.any { it.orderId == session.id } }
        }
        // A session with an empty end time (one running until stopped) is kept by the widget's store and shown with no end.
        val open = loaded.map { it.copy(ticket = it.ticket.copy(endTime = "")) }
        // The static list is cleared and the edited items are handed straight to the widget's data
        // manager, then the looper is idled so they render.
        FlowbirdWidget.dataItems = null
        FlowbirdWidget.WidgetDataManager.getInstance(driver.app).setData(driver.app, open)
        driver.idle()
        // The row shows zone 101 with an empty end time.
        assertEquals("101" to "", text(host.getViewFor(widgetId), "txt_title_address") to text(host.getViewFor(widgetId), "txt_end_time"))
    }

    @Test
    fun runningSessionPostsTheNotificationWhoseExtendActionOpensTheExtension() {
        val main = signedIn()
        val session = runningSession("101", 60)
        ongoingRow(main)
        // The list restarted the live-notification service; Android runs it.
        assertEquals(ParkingSessionsService::class.java.name, shadowOf(driver.app).nextStoppedService.component!!.className)
        // Robolectric does not run started services by itself. The test therefore builds the
        // service and calls create and startCommand with flags 0 and start id 1.
        Robolectric.buildService(ParkingSessionsService::class.java, Intent(driver.app, ParkingSessionsService::class.java))
            .create().startCommand(0, 1)
        val notifications = shadowOf(driver.app.getSystemService(NotificationManager::class.java))
        val notification = driver.waitFor("the active-parking notification") {
            // The active-parking notification is recognised as the one carrying an expanded
            // content view.
            notifications.allNotifications.firstOrNull { it.bigContentView != null }
        }
        // Inflates the RemoteViews into a throwaway FrameLayout so its texts can be read and its
        // buttons clicked.
        val view = notification.bigContentView.apply(driver.app, FrameLayout(driver.app))
        driver.save(view, "notification")
        assertEquals("101", text(view, "txt_title_address"))
        assertEquals(session.endDate!!.getShortTime(context = driver.app), text(view, "txt_end_time"))

        // Extend on the notification opens the app at login, and after sign-in the main screen
        // must show the duration picker.
        view.findViewById<View>(R.id.txt_extend_btn).performClick()
        val login = driver.next()
        driver.signIn(login, USER, PASSWORD)
        val extend = driver.next() as MainActivity
        extend.shows<CircularPaymentFragment>()
        driver.screenshot(extend, "extend-from-notification")
    }

    /** A session of [pos] that ran [daysAgo] days ago for a quarter of an hour and was stopped through the app's calls. */
    private fun pastSession(pos: String, daysAgo: Long): OrderConfirmationJson {
        val start = Instant.now().minus(Duration.ofDays(daysAgo))
        // The session is confirmed under a clock set daysAgo in the past, so it is dated then.
        driver.backend.setClock(Clock.fixed(start, ZoneOffset.UTC))
        val session = runningSession(pos, 60)
        // Moving the clock 15 minutes on before the stop prices the session for a quarter of an
        // hour.
        driver.backend.setClock(Clock.fixed(start.plus(Duration.ofMinutes(15)), ZoneOffset.UTC))
        runBlocking {
            val stop = Rest.stopOrder(session.shortId!!, OrderStopModel("hourly")).body()!!
            Rest.orderConfirmationBillingAccountCall(stop, null, false, false)
        }
        // Restores the real clock so that later calls in the test are dated now.
        driver.backend.setClock(Clock.systemUTC())
        return session
    }

    /**
     * Waits until both the adapter and the laid-out recycler hold exactly count rows, then returns
     * those rows in order.
     */
    private fun MainActivity.historyRows(count: Int): List<View> = driver.waitFor("$count history rows") {
        sessionsPage<HistoryListFragment>()?.view?.findViewById<RecyclerView>(R.id.recycler_view)
            ?.takeIf { it.adapter?.itemCount == count && it.childCount == count }
            ?.let { list -> (0 until count).map(list::getChildAt) }
    }

    private fun MainActivity.toolbarItem(id: Int) {
        val toolbar = driver.view<Toolbar>(this, "toolbar")!!
        // Runs the menu item as if it were tapped, then idles so the screen it opens is attached.
        toolbar.menu.performIdentifierAction(id, 0)
        driver.idle()
    }

    @Test
    fun historyIsSearchedByPeriodAndATicketGetsANoteAndACategory() {
        val main = signedIn()
        // Two past sessions of different ages let the period filter below tell them apart.
        val recent = pastSession("101", 2)
        pastSession("102", 20)
        val navigation: ViewGroup = driver.waitFor("the bottom navigation") { driver.view(main, "bottom_navigation_view") }
        navigation.getChildAt(1).performClick()
        // History is the last tab, whatever the number of tabs.
        driver.waitFor("the tabs") { driver.view<TabLayout>(main, "tabLayout") }.run { getTabAt(tabCount - 1)!!.select() }
        main.historyRows(2)
        driver.screenshot(main, "history")

        main.toolbarItem(R.id.menu_search)
        val search = main.shows<HistoryTicketSearchFragment>().requireView()
        search.findViewById<View>(R.id.period_input_field).performClick()
        val periods = (driver.shownDialog() as AlertDialog).listView
        // Picks the period at position 1 of the dialog's list, passing the adapter's view as the
        // clicked item.
        periods.performItemClick(periods.adapter.getView(1, null, periods), 1, 1)
        driver.screenshot(main, "history-search")
        search.findViewById<View>(R.id.searchButton).performClick()
        driver.idle()
        // Last week holds the session of two days ago only.
        val row = main.historyRows(1).single()
        assertEquals("101 Centre", text(row, "ticket_city"))

        // Tapping the card opens the ticket's details.
        row.findViewById<View>(R.id.card_view).performClick()
        val details = main.shows<TicketDetailsFragment>().requireView()
        // the field answers once the ticket's details are bound: tapped until the note screen opens
        val note = driver.waitFor("the note screen") {
            main.supportFragmentManager.fragments.filterIsInstance<EditNoteToTransactionFragment>().firstOrNull()?.requireView()
                ?: run { details.findViewById<View>(R.id.ticket_note_field).takeIf { it.isShown }?.performClick(); null }
        }
        note.findViewById<TextInputLayout>(R.id.noteTextInputField).editText!!.setText("Client visit")
        // The done button is nested inside its container, so the inner button view is the one
        // clicked.
        note.findViewById<View>(R.id.noteEditDoneButton).findViewById<View>(R.id.button).performClick()
        // The note appears on the details once the note screen has closed and the text has been
        // saved.
        driver.waitFor("the note on the ticket's details") { ArrayList<View>().also { details.findViewById<View>(R.id.ticket_note_field).findViewsWithText(it, "Client visit", View.FIND_VIEWS_WITH_TEXT) }.singleOrNull() }
        // tapped until the categories open: the details take the tap once the note screen has closed
        val categories = driver.waitFor("the category list") {
            main.supportFragmentManager.fragments.filterIsInstance<NoteCategoryListFragment>().firstOrNull()?.requireView()
                ?: run { details.findViewById<View>(R.id.note_category_field).takeIf { it.isShown }?.performClick(); null }
        }.findViewById<RecyclerView>(R.id.contentRecyclerView)
        // The second category row is picked, and the server then stores it as SERVICE.
        driver.waitFor("the categories") { categories.getChildAt(1) }.performClick()
        driver.waitFor("the category at the stand-in") {
            runBlocking { Rest.getOrderById(recent.id!!).body()!!.noteCategory }.takeIf { it == NoteCategory.SERVICE }
        }
        // The note typed earlier is stored at the server as well.
        assertEquals("Client visit", runBlocking { Rest.getOrderById(recent.id!!).body()!!.note })
        driver.screenshot(main, "ticket-details")

        // PDF export: the app hands the receipt's download to the system's download manager, which fetches it.
        details.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.download_ticket, 0)
        val downloads = shadowOf(driver.app.getSystemService(DownloadManager::class.java))
        // waitFor retries until a request has been enqueued under download id 0 or 1.
        val downloadId = driver.waitFor("the receipt's download") { (0L..1L).firstOrNull { downloads.getRequest(it) != null } }
        val request = shadowOf(downloads.getRequest(downloadId))
        // The download URI carries the order id as a query parameter.
        assertEquals(recent.id, request.uri.getQueryParameter("orderId"))
        // The test fetches the receipt itself from the test server, with the request's query and
        // headers, as the download manager would.
        val fetch = Request.Builder().url(driver.backend.url + "order/pdf?" + request.uri.encodedQuery)
        request.requestHeaders.forEach { fetch.addHeader(it.first, it.second) }
        val receipt = OkHttpClient().newCall(fetch.build()).execute().use { it.body!!.string() }
        // The body must start with the PDF header and name the zone of the session.
        assertTrue(receipt.startsWith("%PDF") && "zone 101" in receipt)
        // Marks the download as successful and broadcasts its completion to the app's own package.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        driver.app.sendBroadcast(
            Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(driver.app.packageName).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId)
        )
        // The downloaded receipt is offered for sending by e-mail.
        driver.waitFor("the send action") { main.findViewById<View>(R.id.actionTextView)?.takeIf { it.isShown } }.performClick()
        // Tapping the action starts a send intent that offers the receipt as a PDF.
        val send = shadowOf(driver.app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/pdf", send.type)
    }

    private companion object {
        const val USER = "driver@example.com"
        const val PASSWORD = "Secret-123"
    }
}

/*
 * Shows the user's active parking sessions in a home-screen app widget and keeps them current with
 * periodic fetches and alarms. WidgetDataManager fetches active orders through Rest and stores
 * them in private SharedPreferences as a set of JSON strings, together with the order id each
 * widget has selected. The companion's dataItems caches that list in memory, and lastCheck and
 * onRequest throttle network fetches for the whole process. When a save changes the stored data,
 * updateWidgets broadcasts ACTION_APPWIDGET_UPDATE, and onReceive renders each widget through
 * WidgetUtils.initLayout. Rendering re-arms a shared repeat alarm and a per-widget update alarm,
 * and each alarm comes back into onReceive and renders again.
 */
package group.flowbird.mpp.widget

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.helpers.ResourceHelper
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.history.model.toParkingSessionModel
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.model.offstreet.models.ParkingSessions
import group.flowbird.mpp.model.pojo.parking.ParkingTicket
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getCurrentUTC
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.utils.minus
import group.flowbird.mpp.utils.toUTC
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

import java.net.HttpURLConnection
import java.time.OffsetDateTime
import java.time.ZoneId

import javax.inject.Inject

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

class FlowbirdWidget : AppWidgetProvider(), WidgetDataManagerListener {

    /**
     * Lazy, thread-safe holder for one instance built from an argument. Only the argument of the
     * first getInstance call is used; later arguments are ignored.
     */
    open class SingletonHolder<out T, in A>(creator: (A) -> T) {
        private var creator: ((A) -> T)? = creator

        /**
         * Volatile so that a thread skipping the synchronized block still sees a fully built
         * instance.
         */
        @Volatile private var instance: T? = null

        /**
         * Double-checked locking. The outer null check avoids the lock once the instance exists,
         * and the inner check stops two threads that both missed from building it twice.
         */
        fun getInstance(arg: A): T =
            instance ?: synchronized(this) {
                instance ?: creator!!(arg).also {
                    instance = it
                    // Drops the creator after its one use so nothing it captured is held any
                    // longer; the non-null instance means it is never called again.
                    creator = null
                }
            }
    }
    /**
     * One widget entry: the order id used to select and page through entries, the ticket to
     * display, and a flag. It round-trips through JSON so it can be kept in SharedPreferences.
     */
    data class WidgetDataModel(val orderId: String, val ticket: ParkingTicket, val pedestrianNavigationActive: Boolean) {
        val JSON: JSONObject
            get() {
                // Serialised form stored by setData; fromJSON reads back the same three keys.
                return JSONObject().put("orderId", orderId).put("ticket", ticket.JSON).put("pedestrianNavigationActive", pedestrianNavigationActive)
            }

        companion object {
            /**
             * A missing orderId or ticket throws JSONException, while a missing flag reads as
             * false through optBoolean.
             */
            @Throws(JSONException::class)
            fun fromJSON(jsonData: JSONObject): WidgetDataModel {
                val orderId = jsonData.getString("orderId")
                val ticket = ParkingTicket.fromJSON(jsonData.getJSONObject("ticket"))
                val flag = jsonData.optBoolean("pedestrianNavigationActive")
                return WidgetDataModel(orderId, ticket, flag)
            }

            /**
             * Keeps the input order, and a null pedestrianNavigationActive becomes false.
             */
            fun getListFromParkingSessionRespModelList(orders: List<ParkingSessionRespModel>): List<WidgetDataModel> {
                return orders.map {
                    WidgetDataModel(it.id, it.parkingTicket, it.parkingTicketResponse.pedestrianNavigationActive ?: false)
                }
            }
        }
    }

    /**
     * Persists the widget data and each widget's selected order. The private constructor plus the
     * SingletonHolder companion mean every caller gets the same instance through
     * getInstance(context).
     */
    class WidgetDataManager private constructor(context: Context) {
        /**
         * The file is named after this class, so the data lives apart from the app's other
         * preferences. The context is used only here and is not kept.
         */
        private val prefs: SharedPreferences = context.getSharedPreferences(WidgetDataManager::class.java.simpleName, Context.MODE_PRIVATE)

        companion object : SingletonHolder<WidgetDataManager, Context>(::WidgetDataManager) {
            // Key of the string set holding every stored WidgetDataModel as JSON.
            const val ATTR_DATA = "widget_attr_data"
            // Prefix of per-widget keys; the widget id is appended, so widget 12 maps to
            // "widget_attr_item_id_12", whose value is the selected order id.
            const val ATTR_ITEM_ID = "widget_attr_item_id_"
            private var credentialsKeeper: CredentialsKeeper? = null
        }

        /**
         * Makes every widget's selected order point at an order in items. All edits go through one
         * editor, applied once at the end, while the checks read the state already saved.
         */
        private fun syncWidgetItemIds(context: Context, items: List<WidgetDataModel>?) {
            val editor = prefs.edit()
            val widgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, FlowbirdWidget::class.java))
            prefs.all.keys.forEach { attrKey ->
                if (attrKey.startsWith(ATTR_ITEM_ID)) {
                    if (items != null && items.isNotEmpty()) {
                        // The part after the prefix must be an integer, because only keys this
                        // class writes carry the prefix.
                        val widgetId = attrKey.replace(ATTR_ITEM_ID, "").toInt()
                        if (widgetIds.contains(widgetId)) {
                            val itemId = currentItemId(widgetId)
                            if (items.firstOrNull { it.orderId == itemId } == null) {
                                // Example: items [A, B] and widget 5 stored order C, which no
                                // longer exists, so widget 5 falls back to A. A widget that the
                                // host no longer lists loses its key instead.
                                editor.putString(attrKey, items.first().orderId)
                            }
                        } else {
                            editor.remove(attrKey)
                        }
                    } else {
                        editor.remove(attrKey)
                    }
                }
            }
            // Second pass: a live widget with no key yet starts on the first item, so a newly
            // placed widget shows A.
            if (!items.isNullOrEmpty()) {
                widgetIds.forEach {
                    val strId = String.format("%s%d", ATTR_ITEM_ID, it)
                    // prefs.all still holds the saved state, not this editor's pending edits, so a
                    // key kept by the first pass counts as present and is not overwritten.
                    if (!prefs.all.keys.contains(strId)) {
                        editor.putString(strId, items.first().orderId)
                    }
                }
            }
            editor.apply()
        }

        /**
         * Converts the server models and stores them with selection reset on, which runs
         * syncWidgetItemIds and triggers the update listener in setData.
         */
        fun saveOrders(context: Context, orders: List<ParkingSessionRespModel>) {
            setData(context, WidgetDataModel.getListFromParkingSessionRespModelList(orders))
        }

        /**
         * Null when this widget has never been assigned an order.
         */
        fun currentItemId(widgetId: Int): String? {
            return prefs.getString(String.format("%s%d", ATTR_ITEM_ID, widgetId), null)
        }

        /**
         * Returns null only when nothing was ever stored or the data was removed; otherwise it
         * returns a list, possibly empty, that drops entries whose end time has already passed. A
         * ticket with an empty end time is kept, since it has no expiry.
         */
        @Synchronized
        fun getData(): List<WidgetDataModel>? {
            val dataList = prefs.getStringSet(ATTR_DATA, null)
            Log.d("OkHTTP","WIDGET UPDATE")
            if (dataList == null) return null
            val listCasted = ArrayList<WidgetDataModel>()
            dataList.map { WidgetDataModel.fromJSON(JSONObject(it)) }.forEach {
                val emptyEndTime = it.ticket.endTime.isEmpty()
                // compareTo > 0 means the end time is still in the future. An end time equal to
                // the current instant counts as expired.
                val notExpiredEndTime = !emptyEndTime && it.ticket.endTime.getDateFromString()!!.compareTo(getCurrentUTC()) > 0
                if (emptyEndTime || notExpiredEndTime) {
                    listCasted.add(it)
                }
            }
            return listCasted
        }

        /**
         * Moves this widget's selection one order forward, wrapping from the last to the first:
         * with [A, B, C], C goes to A. It always returns null; the change is only written to prefs
         * for the caller's next render.
         */
        fun onNextItem(widgetId: Int, items: List<WidgetDataModel>): ParkingSessionRespModel? {
            if (items.isNotEmpty()) {
                var next: WidgetDataModel? = null
                currentItemId(widgetId)?.takeIf {
                    it.isNotEmpty()
                }?.let { current ->
                    items.forEachIndexed { index, widgetDataModel ->
                        if (widgetDataModel.orderId == current) {
                            next = if (index < items.size - 1) items[index + 1]
                            else items.first()
                            return@let
                        }
                    }
                }
                // When the stored id is missing, empty or not in the list, next stays null and the
                // selection resets to the first item.
                prefs.edit().putString(String.format("%s%d", ATTR_ITEM_ID, widgetId), next?.orderId ?: items.first().orderId).apply()
            }
            return null
        }

        /**
         * Mirror of onNextItem: with [A, B, C], A goes back to C. An unknown or missing current id
         * resets to the first item, not the last one.
         */
        fun onPreviousItem(widgetId: Int, items: List<WidgetDataModel>): ParkingSessionRespModel? {
            if (items.isNotEmpty()) {
                var previous: WidgetDataModel? = null
                currentItemId(widgetId)?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    items.forEachIndexed { index, widgetDataModel ->
                        if (widgetDataModel.orderId == it) {
                            previous = if (index > 0) items[index - 1]
                            else items.last()
                            return@let
                        }
                    }
                }
                prefs.edit().putString(String.format("%s%d", ATTR_ITEM_ID, widgetId), previous?.orderId ?: items.first().orderId).apply()
            }
            return null
        }

        /**
         * Fetches the active orders asynchronously and reports back to listener. Synchronized so
         * that reading and setting onRequest happen as one step for callers on different threads.
         */
        @Synchronized
        fun requestOrders(context: Context?, listener: WidgetDataManagerListener?) {
            // Updated even when a request is already in flight, so the 60-second throttles in
            // onUpdate and onReceive start counting from this call.
            lastCheck = System.currentTimeMillis()
            // Skips a new fetch while one is running; each result branch clears the flag.
            if (!onRequest) {
                onRequest = true
                context?.let {
                    // Runs on the main dispatcher; safeApiCall is a suspend call, so the network
                    // wait suspends this coroutine rather than blocking the caller.
                    CoroutineScope(Dispatchers.Main).launch {
                        when (val t = BaseRepository.safeApiCall {
                            Rest.getAllOrders(
                                ParkingSessionMode.ACTIVE
                            )
                        }) {
                            is HttpResult.Error -> {
                                onRequest = false
                                // The error is not forwarded, so the listener gets a null
                                // throwable on both paths and handles a failure like a completed
                                // fetch with unchanged data.
                                listener?.onDataUpdated(context, null)
                            }

                            is HttpResult.Success -> {
                                onRequest = false
                                // A null body saves nothing and keeps the previous data; a
                                // non-empty or empty list replaces it through saveOrders.
                                t.data?.map {
                                    it.toParkingSessionModel()
                                }?.let {
                                    saveOrders(context, it)
                                }
                                listener?.onDataUpdated(context, null)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Stores dataItems, or clears them when null, and arranges for the widgets to be refreshed
         * once the stored set changes.
         */
        @Synchronized
        fun setData(context: Context, dataItems: List<WidgetDataModel>?, resetIDs: Boolean? = true) {
            // Each call registers a new listener, which unregisters itself the first time
            // ATTR_DATA changes and then broadcasts updateWidgets. The listener is triggered by
            // the apply calls below.
            prefs.registerOnSharedPreferenceChangeListener(object: SharedPreferences.OnSharedPreferenceChangeListener {
                override fun onSharedPreferenceChanged(
                    sharedPreferences: SharedPreferences?,
                    key: String?
                ) {
                    key?.let {
                        if(it == ATTR_DATA) {
                            sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
                            updateWidgets(context)
                        }
                    }

                }
            })
            // A LinkedHashSet keeps the items in list order as they are written; identical JSON
            // strings collapse into one entry.
            if (dataItems != null) {
                val itemsJSON = LinkedHashSet<String>()
                for (item in dataItems) {
                    itemsJSON.add(item.JSON.toString())
                }
                val editor = prefs.edit()
                editor.putStringSet(ATTR_DATA, itemsJSON)
                editor.apply()
                // Passing false keeps every widget's current selection even if it now points at an
                // order no longer stored; updateWidgetWithData then shows index 0 through
                // findItemIndex.
                if(resetIDs == true) {
                    syncWidgetItemIds(context, dataItems)
                }
            } else {
                // Clearing the data also removes every per-widget selection, because
                // syncWidgetItemIds drops all keys when items is null.
                val editor = prefs.edit()
                editor.remove(ATTR_DATA)
                editor.apply()
                syncWidgetItemIds(context, dataItems)
            }
        }
    }

    private val logTag = "FlowbirdWidget"

    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager
    @Inject
    lateinit var resourceHelper: ResourceHelper

    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    companion object {
        const val WIDGET_CLICK_CODE = 0
        const val EXTEND_BUTTON_CLICK_CODE = 1
        const val GO_BUTTON_CLICK_CODE = 2
        const val QR_BUTTON_CLICK_CODE = 3
        const val STOP_BUTTON_CLICK_CODE = 4
        const val EXIT_BUTTON_CLICK_CODE = 5
        const val WIDGET_MESSAGE_CLICK_CODE = 7
        /**
         * Shared request code of the single repeat alarm, so cancelAlarm and repeatAlarm refer to
         * the same PendingIntent for all widgets.
         */
        const val REQUEST_CODE_REPEAT_ALARM = 107
        /**
         * Time left, in minutes, at or below which initLayout switches from static text to a red
         * countdown.
         */
        const val MOST_IMPORTANT_MINUTES = 15
        const val ARG_WIDGET_ID = "widget_arg_widgetId"
        const val ACTION_LOCAL_UPDATE = "widget_action_update"
        const val ACTION_REPEAT_ALARM = "widget_action_repeat_alarm"
        const val ACTION_REFRESH_DATA = "widget_action_refresh"
        const val ACTION_PREVIOUS_ITEM = "widget_action_previous"
        const val ACTION_NEXT_ITEM = "widget_action_next"
        const val EXTEND_BUTTON_CLICK_FROM_WIDGET = "extendButtonClickFromWidget"
        const val OPEN_HISTORY_SESSIONS_FROM_WIDGET = "openHistorySessionsFromWidget"
        const val OPEN_ACTIVE_SESSIONS_FROM_WIDGET = "openActiveSessionsFromWidget"
        const val STOP_BUTTON_CLICK_FROM_WIDGET = "stopButtonClickFromWidget"
        const val EXIT_BUTTON_CLICK_FROM_WIDGET = "exitButtonClickFromWidget"
        const val GO_BUTTON_CLICK_FROM_WIDGET = "goButtonClickFromWidget"
        const val QR_BUTTON_CLICK_FROM_WIDGET = "qrButtonClickFromWidget"
        const val PRE_SELECT_TAB_ID = "preSelectedTabId"

        val APP_ACTION_KEYS_FROM_WIDGET = arrayOf(
            EXTEND_BUTTON_CLICK_FROM_WIDGET,
            OPEN_HISTORY_SESSIONS_FROM_WIDGET,
            OPEN_ACTIVE_SESSIONS_FROM_WIDGET,
            STOP_BUTTON_CLICK_FROM_WIDGET,
            EXIT_BUTTON_CLICK_FROM_WIDGET,
            GO_BUTTON_CLICK_FROM_WIDGET,
            QR_BUTTON_CLICK_FROM_WIDGET
        )

        /**
         * Milliseconds since epoch of the last fetch request or update broadcast; onUpdate and
         * ACTION_LOCAL_UPDATE compare it with 60 s and 30 s windows.
         */
        var lastCheck: Long = 0L
        var onRequest: Boolean = false
        /**
         * Process-wide cache of the widget list; getLocalData refills it from prefs only while it
         * is null or empty, and repeatAlarm runs only while it has items.
         */
        var dataItems: List<WidgetDataModel>? = null

        /**
         * Replaces the cache and the stored data with the sessions shown in the app, resetting
         * selections, so the widgets match without another fetch.
         */
        private fun applyParkingSessions(context: Context, park: ParkingSessions) {
            dataItems = WidgetDataModel.getListFromParkingSessionRespModelList(park.listOfResponses)
            WidgetDataManager.getInstance(context).setData(context, dataItems, true)
        }

        /**
         * Empty as well as null triggers a reload, so an empty cache is retried from prefs on
         * every call.
         */
        fun getLocalData(context: Context): List<WidgetDataModel>? {
            if (dataItems == null || dataItems!!.isEmpty()) {
                dataItems = WidgetDataManager.getInstance(context).getData()
            }
            return dataItems
        }

        /**
         * Clears the cache, the stored data and every widget's selection.
         */
        fun resetWidgets(context: Context) {
            dataItems = null
            WidgetDataManager.getInstance(context).setData(context, null, true)
        }

        /**
         * Asks the system to refresh every placed instance of this widget. Because super.onReceive
         * routes ACTION_APPWIDGET_UPDATE to onUpdate, the broadcast reaches both onUpdate and the
         * matching branch in onReceive; lastCheck is set first so onUpdate falls into its
         * 30-second render window.
         */
        fun updateWidgets(context: Context) {
            Log.d("FlowbirdWidget", "update widget in ${getCurrentTime(null)}")
            lastCheck = System.currentTimeMillis()
            Intent(context, FlowbirdWidget::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_IDS,
                    AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, FlowbirdWidget::class.java))
                )
                context.sendBroadcast(this)
            }
        }

        fun updateWidgetsFromSessionsTab(context: Context, park: ParkingSessions) {
            applyParkingSessions(context, park)
        }
    }

    /**
     * Builds a PendingIntent with the same component, action and request code as repeatAlarm's.
     * AlarmManager matches alarms on these, not on flags, so this cancels the shared repeat alarm.
     */
    internal fun cancelAlarm(context: Context) {
        Intent(context, FlowbirdWidget::class.java)
            .apply { action = ACTION_REPEAT_ALARM }
            .let {
                PendingIntent.getBroadcast(
                    context,
                    REQUEST_CODE_REPEAT_ALARM,
                    it,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                        PendingIntent.FLAG_MUTABLE
                    else
                        0
                )
            }
            .also {
                (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
                    .apply {
                        Log.d(logTag, "cancel alarm in ${getCurrentTime(null)}")
                        cancel(it)
                    }
            }
    }

    /**
     * Replaces each listed widget's whole content with a grey message whose click opens the
     * history sessions screen. It does nothing when context is null, and only logs when ids or
     * manager are null.
     */
    private fun showMessage(
        messageId: Int,
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        context?.let {
            RemoteViews(context.packageName, R.layout.adapter_item).apply {
                setViewVisibility(R.id.layout_main, View.GONE)
                setViewVisibility(R.id.layout_message, View.VISIBLE)
                setTextViewText(R.id.txt_message, context.getText(messageId))
                setTextColor(R.id.txt_message, context.getColor(R.color.md_grey_500))
                val historyIntent = WidgetUtils.getPendingIntentForButton(
                    context,
                    WIDGET_MESSAGE_CLICK_CODE,
                    OPEN_HISTORY_SESSIONS_FROM_WIDGET,
                    OPEN_HISTORY_SESSIONS_FROM_WIDGET
                )
                // One RemoteViews object is built and sent to every widget id.
                appWidgetIds?.forEach { widgetId ->
                    setOnClickPendingIntent(R.id.layout_message, historyIntent)
                    appWidgetManager?.updateAppWidget(widgetId, this)
                }
            }
        }
    }

    /**
     * An order not in the list maps to index 0, so a stale selection shows the first item.
     */
    private fun findItemIndex(orderId: String, dataItems: List<WidgetDataModel>): Int {
        return dataItems.indexOfFirst { it.orderId == orderId }.takeIf { it >= 0 } ?: 0
    }

    /**
     * Request code widgetId keeps one PendingIntent per widget, since extras do not tell
     * PendingIntents apart; FLAG_UPDATE_CURRENT swaps in the new extras on reuse.
     */
    private fun createActionPendingIntent(context: Context, widgetId: Int, action: String): PendingIntent {
        var pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT
        pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentFlags or PendingIntent.FLAG_MUTABLE
        } else {
            pendingIntentFlags
        }
        return createActionIntent(context, widgetId, action).let {
            getBroadcastPendingIntent(context, it, widgetId, pendingIntentFlags)
        }
    }

    private fun getBroadcastPendingIntent(context: Context, intent: Intent, widgetId: Int, flags: Int): PendingIntent =
        PendingIntent.getBroadcast(context, widgetId, intent, flags)

    /**
     * The widget id rides as an extra so onReceive can tell which widget the alarm belongs to;
     * onReceive reads 0 when it is absent.
     */
    private fun createActionIntent(context: Context, widgetId: Int, action: String): Intent =
        Intent(context, FlowbirdWidget::class.java).apply {
            this.action = action
            putExtra(ARG_WIDGET_ID, widgetId)
        }

    /**
     * On Android 12 and later, if exact alarms are not allowed, opens the system screen to grant
     * them and returns false, so repeatAlarm skips this scheduling; older versions need no grant.
     */
    private fun ensureExactAlarmPermission(context: Context, alarmManager: AlarmManager): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true
        if (!alarmManager.canScheduleExactAlarms()) {
            val intent = Intent()
            intent.action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.data = Uri.parse("package:net.sharewire.mplsparking")
            context.startActivity(intent)
            return false
        }
        return true
    }

    /**
     * FLAG_NO_CREATE returns null unless a PendingIntent with this request code, action and
     * component already exists. The check is on that PendingIntent, not on whether its alarm is
     * still pending.
     */
    private fun isUpdateAlarmScheduled(context: Context, widgetId: Int): Boolean {
        Intent(context, FlowbirdWidget::class.java).apply {
            action = ACTION_LOCAL_UPDATE
            putExtra(ARG_WIDGET_ID, widgetId)
        }.let {
            return PendingIntent.getBroadcast(
                context,
                widgetId,
                it,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE
                else
                    PendingIntent.FLAG_NO_CREATE) != null
        }
    }

    /**
     * Arms the one exact alarm that fires ACTION_REPEAT_ALARM, which re-renders all widgets, and
     * each render calls this again, keeping the cycle going while sessions exist.
     */
    internal fun repeatAlarm(context: Context, customDelay: Long?) {
        Log.d(logTag, "repeat alarm")
        val alarmManager = (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Reads the companion cache; with no cached items, or without exact-alarm permission,
        // nothing is scheduled and the cycle stops.
        if (!dataItems.isNullOrEmpty() && ensureExactAlarmPermission(context, alarmManager)) {
            val intent = Intent(context, FlowbirdWidget::class.java).apply { action = ACTION_REPEAT_ALARM }
            // Default 30 s; getTimeValueString passes a shorter delay in a session's last minute
            // so the next render lands just after expiry.
            val nextUpdate = customDelay ?: (30 * 1000L)
            alarmManager.setExact(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + nextUpdate,
                PendingIntent.getBroadcast(
                    context,
                    REQUEST_CODE_REPEAT_ALARM,
                    intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
                    else
                        PendingIntent.FLAG_CANCEL_CURRENT
                )
            )

        }
    }

    /**
     * Inexact per-widget alarm, 30 s ahead, that sends ACTION_LOCAL_UPDATE; onReceive then either
     * refetches or re-renders that widget.
     */
    private fun scheduleUpdateAlarm(context: Context, widgetId: Int) {
        val nextUpdate = 30 * 1000L
        val alarmManager = (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + nextUpdate, createActionPendingIntent(context, widgetId, ACTION_LOCAL_UPDATE))
    }

    /**
     * Keeps a flag in the app's shared preferences saying whether any widget instance is placed.
     */
    private fun setWidgetAdded(context: Context, active: Boolean) {
        context.getParkeonSharedPreference().edit().putBoolean("widget_added", active).apply()
    }

    /**
     * Runs when an update alarm arrives for a widget the host no longer lists. FLAG_CANCEL_CURRENT
     * yields a PendingIntent matching scheduleUpdateAlarm's; cancelling it removes the alarm and
     * makes isUpdateAlarmScheduled report false again.
     */
    private fun stopWidgetUpdate(context: Context, widgetId: Int) {
        Log.d(logTag, "________ stop widget update")
        val pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_CANCEL_CURRENT
        }
        val pendingIntent = getBroadcastPendingIntent(context, createActionIntent(context, widgetId, ACTION_LOCAL_UPDATE), widgetId, pendingIntentFlags)
        val alarmManager = (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val nextUpdate = 30 * 1000L
        alarmManager.cancel(pendingIntent)
        pendingIntent.cancel()
    }

    /**
     * Renders a single widget; notBroadcast is passed through to updateWidgetWithData unchanged.
     */
    private fun updateWidget(context: Context, widgetId: Int, dataItems: List<WidgetDataModel>, notBroadcast: Boolean? = false) {
        Log.d(logTag, "widget update in ${getCurrentTime(null)}")
        val appWidgetManager = AppWidgetManager.getInstance(context)
        updateWidgetWithData(context, appWidgetManager, widgetId, dataItems, notBroadcast)
    }

    private fun updateWidgetWithData(
        context: Context,
        widgetManager: AppWidgetManager,
        widgetId: Int,
        dataItems: List<WidgetDataModel>,
        notBroadcast: Boolean? = false
    ) {
        // The selected order comes from prefs, or the first item for a widget without one. isFirst
        // and isLast come from its index: with three items and index 2, isLast is true.
        if (dataItems.isNotEmpty()) {
            val itemId = WidgetDataManager.getInstance(context).currentItemId(widgetId) ?: dataItems.first().orderId
            val itemIndex = findItemIndex(itemId, dataItems)
            renderWidget(context, widgetManager, widgetId, dataItems[itemIndex], itemIndex == 0, itemIndex == dataItems.size - 1)

        } else if (notBroadcast == false) {
            updateWidgets(context)
        }
    }

    /**
     * Renders all widgets when manager, ids and a non-empty list are all present, and otherwise
     * shows the no-parking message. A null context also falls through to showMessage, which then
     * does nothing.
     */
    private fun updateWidgetsByTickets(
        dataItems: List<WidgetDataModel>?,
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        Log.d(logTag, "update widget by ticket list in ${getCurrentTime(null)}")
        dataItems
            ?.takeIf { appWidgetManager != null && appWidgetIds != null && appWidgetIds.isNotEmpty() && it.isNotEmpty() }
            ?.let { context?.let { _context -> updateAllWidgets(it, _context, appWidgetManager!!, appWidgetIds!!) } }
            ?: showMessage(R.string.widget_short_text_no_parking, context, appWidgetManager, appWidgetIds)
    }

    /**
     * Builds a fresh RemoteViews for one order, pushes it to the widget and makes sure its
     * periodic update alarm exists.
     */
    @SuppressLint("ResourceType")
    private fun renderWidget(
        context: Context,
        widgetManager: AppWidgetManager,
        widgetId: Int,
        item: WidgetDataModel,
        isFirst: Boolean,
        isLast: Boolean
    ) {
        val remoteView = RemoteViews(context.packageName, R.layout.adapter_item)
        val dynamicUiParams = dynamicUiParamsManager.retrieveUiParams()

        // initLayout receives repeatAlarm and cancelAlarm as callbacks, so building the layout
        // also re-arms or cancels the shared repeat alarm.
        with(WidgetUtils) {
            remoteView.initLayout(item, context, resourceHelper, dynamicUiParams, this@FlowbirdWidget::repeatAlarm, this@FlowbirdWidget::cancelAlarm)
        }.let { widgetManager.updateAppWidget(widgetId, it) }

        // Schedules only when no matching PendingIntent exists, so repeated renders do not stack
        // update alarms for the same widget.
        if (!isUpdateAlarmScheduled(context, widgetId)) {
            scheduleUpdateAlarm(context, widgetId)
        }
    }

    private fun updateAllWidgets(
        dataItems: List<WidgetDataModel>,
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (widgetId in appWidgetIds) {
            updateWidgetWithData(context, appWidgetManager, widgetId, dataItems)
        }
    }

    /**
     * Called after requestOrders. With no error it reloads the cache from prefs, dropping expired
     * tickets, and broadcasts a refresh; a 401 shows the no-parking message instead, and any other
     * error just refreshes from the current data.
     */
    override fun onDataUpdated(context: Context?, throwable: Throwable?) {
        context?.let {
            if (throwable != null) {
                val widgetManager = AppWidgetManager.getInstance(context)
                if (throwable is HttpException && throwable.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    showMessage(R.string.widget_short_text_no_parking, context, widgetManager, widgetManager.getAppWidgetIds(ComponentName(context, FlowbirdWidget::class.java)))
                } else {
                    updateWidgets(context)
                }
            } else {
                dataItems = WidgetDataManager.getInstance(context).getData()
                updateWidgets(context)
            }
        }
    }

    /**
     * Called when the last instance is removed; only the flag is cleared, and any alarms are left
     * as they are.
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        context?.let {
            setWidgetAdded(context, false)
        }
        Log.d(logTag, "widget was removed")
    }

    /**
     * Called when the first instance is placed: starts a fetch, with this provider as listener,
     * and records that a widget exists.
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)

        context?.let {
            WidgetDataManager.getInstance(context).requestOrders(context, this)
            setWidgetAdded(context, true)
        }
        Log.d(logTag, "widget was added")
    }

    /**
     * super.onReceive runs first and dispatches the standard widget broadcasts to onUpdate,
     * onEnabled, onDisabled and the other callbacks; the branches below then handle the custom
     * actions too.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        if (context != null && intent != null) {
            // 0 when the intent carries no widget id, as with the repeat alarm and system updates.
            val widgetId = intent.getIntExtra(ARG_WIDGET_ID, 0)

                Log.d(logTag, intent.action.toString())

                // All actions, including refresh, are skipped when getLocalData returns null, that
                // is when nothing has ever been stored; an empty list still gets through.
                getLocalData(context)?.let { dataItems ->
                    when (intent.action) {
                        ACTION_LOCAL_UPDATE -> {
                            Log.d(logTag, "$ACTION_LOCAL_UPDATE in ${getCurrentTime(null)}")
                            val appWidgetManager = AppWidgetManager.getInstance(context)
                            val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, FlowbirdWidget::class.java))
                            // The alarm's widget may have been removed since it was scheduled.
                            if (ids.contains(widgetId)) {
                                // Example: lastCheck was 90 s ago, so orders are refetched; at 20
                                // s ago the widget is re-rendered from the cache.
                                if (System.currentTimeMillis() - 60000L > lastCheck) {
                                    WidgetDataManager.getInstance(context).requestOrders(context, this)
                                } else {
                                    updateWidget(context, widgetId, dataItems)
                                }
                            } else {
                                // Stops the update alarm cycle for a widget that no longer exists.
                                stopWidgetUpdate(context, widgetId)
                            }
                        }

                        // The shared repeat alarm re-renders every widget, or shows the no-parking
                        // message when the list is empty.
                        ACTION_REPEAT_ALARM -> {
                            val appWidgetManager = AppWidgetManager.getInstance(context)
                            updateWidgetsByTickets(
                                dataItems,
                                context,
                                AppWidgetManager.getInstance(context),
                                appWidgetManager.getAppWidgetIds(ComponentName(context, FlowbirdWidget::class.java))
                            )
                        }

                        ACTION_REFRESH_DATA -> {
                            WidgetDataManager.getInstance(context).requestOrders(context, this)
                        }

                        // Moves the selection, then renders only this widget so it shows the new
                        // order.
                        ACTION_PREVIOUS_ITEM -> {
                            WidgetDataManager.getInstance(context).onPreviousItem(widgetId, dataItems)
                            updateWidget(context, widgetId, dataItems)
                        }

                        ACTION_NEXT_ITEM -> {
                            WidgetDataManager.getInstance(context).onNextItem(widgetId, dataItems)
                            updateWidget(context, widgetId, dataItems)
                        }

                        // Renders each listed id with notBroadcast true, so an empty list here
                        // does not broadcast again and loop.
                        AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                            Log.d(logTag, "Action appwidget update in ${getCurrentTime(null)}")
                            val ids = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
                            ids?.forEach {
                                Log.d(logTag, "widget $it update in ${getCurrentTime(null)}")
                                updateWidget(context, it, dataItems, true)
                            }
                        }

                        else -> Log.d(logTag, "Unhandled action '${intent.action}' is received!")
                    }
                }
        }
    }

    /**
     * Example: lastCheck 90 s ago starts a fetch, 10 s ago renders from the cache, and 45 s ago
     * does nothing at all, because neither window applies.
     */
    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        context?.let {
            if(System.currentTimeMillis() - 60000L > lastCheck) {
                WidgetDataManager.getInstance(context).requestOrders(context, this)
            } else {
                if (System.currentTimeMillis() - 30000L < lastCheck) {
                    updateWidgetsByTickets(getLocalData(context), context, appWidgetManager, appWidgetIds)
                }
            }
        }
    }

    /**
     * Layout helpers shared by the provider: time texts, progress, button intents and button
     * styling.
     */
    object WidgetUtils {

        fun getEndTimeString(context: Context, ticket: ParkingTicket): String {
            // Converts the UTC end time to the ticket's zone. An empty or unparsable end time gives
            // an empty text, and an unknown zone id makes ZoneId.of throw.
            return ticket.endTime.getDateFromString()?.utcToOffset(ZoneId.of(ticket.timezone))?.getShortTime(context = context).orEmpty()
        }

        /**
         * Opens LoginActivity with one key/value extra describing the action. Extras do not tell
         * PendingIntents apart, so the request code does; FLAG_UPDATE_CURRENT means all widgets
         * share one PendingIntent per code, holding the value from the latest render.
         */
        fun getPendingIntentForButton(context: Context, requestCode: Int, key: String, value: String): PendingIntent {
            val pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            val intent = Intent(context, LoginActivity::class.java)
                .putExtra(key, value)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return PendingIntent.getActivity(context, requestCode, intent, pendingIntentFlags)
        }

        // Share of the parking period already elapsed, in percent
        fun getProgressTimeValue(ticket: ParkingTicket): Int {
            // Both differences are in seconds. Example: start 10:00, end 11:00, now 10:15 gives
            // 100 * 900 / (2700 + 900) = 25. A ticket with no end time gives 0.
            val remainingTime = (ticket.endTime.getDateFromString() ?: return 0) minus OffsetDateTime.now().toUTC()
            val elapsedTime = OffsetDateTime.now().toUTC() minus ticket.startTime.getDateFromString()!!
            return (100 * elapsedTime / (remainingTime + elapsedTime)).toInt()
        }

        @JvmName("initLayoutOf")
        fun initLayout(remoteView: RemoteViews, item: WidgetDataModel, context: Context, resourceHelper: ResourceHelper, uiParams: UiParams, repeatFunction: (Context, Long?) -> Unit, endFunction: (Context) -> Unit): RemoteViews =
            remoteView.initLayout(item, context, resourceHelper, uiParams, repeatFunction, endFunction)

        /**
         * Fills every view of the shared layout for one order and returns the same RemoteViews. As
         * side effects it re-arms the repeat alarm through repeatFunction, and near or past expiry
         * it calls endFunction and refetches orders.
         */
        fun RemoteViews.initLayout(item: WidgetDataModel, context: Context, resourceHelper: ResourceHelper, uiParams: UiParams, repeatFunction: (Context, Long?) -> Unit, endFunction: (Context) -> Unit): RemoteViews {
            val ticket = item.ticket
            Log.d("FlowbirdWidget", "    init layout in ${getCurrentTime(null)}")
            setTextViewText(R.id.txt_vehicle, ticket.vehiclePlate)
            setTextViewText(R.id.txt_size, ticket.vehicleLabel)
            // Fallbacks: address is posAddress, else "city pndLabel"; title is posAlternateName,
            // else pndNumber, else pndLabel, each used only when non-empty.
            val posAddress = ticket.posAddress?.takeIf { it.isNotEmpty() } ?: "${ticket.city} ${ticket.pndLabel}"
            val posName = ticket.posAlternateName?.takeIf { it.isNotEmpty() } ?: ticket.pndNumber.takeIf { it.isNotEmpty() }
            ?: ticket.pndLabel
            setTextViewText(R.id.txt_address, posAddress)
            setTextViewText(R.id.txt_title_address, posName)

            setViewVisibility(R.id.layout_message, View.GONE)
            setViewVisibility(R.id.layout_main, View.VISIBLE)

            setProgressBar(R.id.widget_progress_bar, 100, getProgressTimeValue(ticket), false)

            // Only the click target and visibility are set here; updateButtons later decides the
            // extend button's final visibility.
            if (ticket.isExtendable && ticket.type != ProductType.ARRIVE) {
                setOnClickPendingIntent(
                    R.id.txt_extend_btn,
                    getPendingIntentForButton(
                        context,
                        EXTEND_BUTTON_CLICK_CODE,
                        EXTEND_BUTTON_CLICK_FROM_WIDGET,
                        ticket.pndNumber
                    )
                )
                setViewVisibility(R.id.txt_extend_btn, View.VISIBLE)
            }
            setTextViewText(R.id.txt_parking_time, getEndTimeString(context, ticket))

            // The stop button exists for START_STOP and PARKBEE products and for any ticket marked
            // stoppable.
            val showStop = item.ticket.type == ProductType.START_STOP || item.ticket.type == ProductType.PARKBEE || ticket.isStoppable

            var stopText = R.string.widget_text_remaining_time
            if (showStop) {
                setOnClickPendingIntent(
                    R.id.txt_stop_btn,
                    if (item.ticket.type == ProductType.PARKBEE) {
                        getPendingIntentForButton(
                            context,
                            EXIT_BUTTON_CLICK_CODE,
                            EXIT_BUTTON_CLICK_FROM_WIDGET,
                            ticket.pndNumber
                        )
                    } else {
                        getPendingIntentForButton(
                            context,
                            STOP_BUTTON_CLICK_CODE,
                            STOP_BUTTON_CLICK_FROM_WIDGET,
                            ticket.pndNumber
                        )
                    }
                )

                // A stoppable ticket that cannot be extended gets the finish wording for both
                // labels.
                stopText = if(!ticket.isExtendable) R.string.widget_text_finish_button else R.string.widget_text_remaining_time
                setTextViewText(R.id.txt_stop_label, context.getString(if(!ticket.isExtendable) R.string.extend_bottom_layout_finish_button_text else R.string.widget_text_stop_button))
            } else {
                setTextViewText(R.id.txt_stop_label, context.getString(R.string.widget_text_stop_button))
            }

            // Starts as the stop-dependent label; the last-minutes branch below forces the
            // remaining-time label.
            var fromWidgetButtons = stopText

            // getRemainingTimeValue returns milliseconds, and getTimeValueString also re-arms the
            // repeat alarm, so it runs before the branch below, whose under-1-second case then
            // cancels that alarm.
            val remainingTimeValue = getRemainingTimeValue(context, ticket, endFunction)
            val timeValueString = getTimeValueString(context, ticket, repeatFunction, endFunction)
            var separatorColor: Int = 0

            val isLastMinutes: Boolean

            // Example: 20 minutes left is 1,200,000 ms, above 900,000, so static green text;
            // exactly 15 minutes is not above it and gets the countdown.
            if (remainingTimeValue > 60000L * MOST_IMPORTANT_MINUTES) { //if remaining time more 15 minutes
                Log.d("FlowbirdWidget", "remaining time is ${remainingTimeValue /1000 / 60} minutes. >>>$MOST_IMPORTANT_MINUTES Updated in ${getCurrentTime(null)}")
                setTextViewText(R.id.txt_time, timeValueString)
                setViewVisibility(R.id.txt_time, View.VISIBLE)
                setTextColor(R.id.txt_time, context.getColor(R.color.md_green_300))
                setViewVisibility(R.id.txt_time_chronometer, View.GONE)
                separatorColor = context.getColor(R.color.md_green_300)
                isLastMinutes = false
            } else {
                Log.d("FlowbirdWidget", "remaining time is ${remainingTimeValue /1000 / 60} minutes. <<<$MOST_IMPORTANT_MINUTES Updated in ${getCurrentTime(null)}")
                // The chronometer base is the moment of expiry on the elapsed-realtime clock, so
                // the view counts down by itself between renders.
                setChronometer(R.id.txt_time_chronometer, SystemClock.elapsedRealtime() + remainingTimeValue, null, true)
                // Countdown mode is only available above Android 6.0; below that the chronometer
                // is still set but not switched to counting down.
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    setChronometerCountDown(R.id.txt_time_chronometer, true)
                }
                setTextColor(R.id.txt_time_chronometer, context.getColor(R.color.md_red_500))
                setViewVisibility(R.id.txt_time, View.GONE)
                setViewVisibility(R.id.txt_time_chronometer, View.VISIBLE)
                separatorColor = context.getColor(R.color.md_red_500)

                // Under one second left: the whole widget switches to the no-parking message and
                // the repeat alarm is cancelled.
                if(remainingTimeValue < 1000L) {
                    Log.d("FlowbirdWidget", "    less than 6 sec Updated in ${getCurrentTime(null)}")
                    setViewVisibility(R.id.layout_main, View.GONE)
                    setViewVisibility(R.id.layout_message, View.VISIBLE)
                    setTextViewText(R.id.txt_message, context.getText(R.string.widget_short_text_no_parking))
                    setTextColor(R.id.txt_message, context.getColor(R.color.md_grey_500))

                    endFunction(context)
                }
                fromWidgetButtons = R.string.widget_text_remaining_time
                isLastMinutes = true
            }

            setTextViewText(R.id.txt_end_time, getEndTimeString(context, ticket))

            val appIntent = Intent(context, LoginActivity::class.java)
            val mainActivityPendingIntent = getPendingIntentForButton(
                context,
                WIDGET_CLICK_CODE,
                OPEN_ACTIVE_SESSIONS_FROM_WIDGET,
                OPEN_ACTIVE_SESSIONS_FROM_WIDGET)

            setOnClickPendingIntent(R.id.layout_main, mainActivityPendingIntent)

            var rateColor = 0

            // The product type picks the icons and the tint used for both icons.
            when (ticket.type) {
                ProductType.LONG_TERM ->    {
                    setImageViewResource(R.id.img_car, resourceHelper.getVehicleIconId(ticket.vehicleCategory))
                    setImageViewResource(R.id.img_parking_parkeon_icon, R.drawable.ic_info_orange_filled_24dp)
                    setImageViewResource(R.id.widget_img_time_icon, R.drawable.ic_baseline_mop_time_2_24dp)
                    rateColor = uiParams.warning100
                }
                ProductType.VARIOFLEX -> {
                    setImageViewResource(R.id.img_car, resourceHelper.getVehicleIconId(ticket.vehicleCategory))
                    setImageViewResource(R.id.img_parking_parkeon_icon, R.drawable.ic_green_info_filled_24dp)
                    setImageViewResource(R.id.widget_img_time_icon, R.drawable.ic_baseline_watch_time_24dp)
                    rateColor = uiParams.success100
                }
                else -> {
                    setImageViewResource(R.id.img_car, resourceHelper.getVehicleIconId(ticket.vehicleCategory))
                    setImageViewResource(R.id.img_parking_parkeon_icon, R.drawable.ic_baseline_street_info_24dp)
                    rateColor = context.getColor(R.color.md_grey_200)
                }
            }

            setTextViewText(R.id.txt_time_label, context.getString(fromWidgetButtons))

            // setColorFilter is called by name on the ImageViews, as RemoteViews allows only such
            // reflected setters.
            setInt(R.id.img_car, "setColorFilter", rateColor)
            setInt(R.id.img_parking_parkeon_icon, "setColorFilter", rateColor)

            setTextColor(R.id.txt_parking_time, separatorColor)
            // setColorStateList on RemoteViews needs Android 12, so older versions keep the
            // progress bar's default tint.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                setColorStateList(R.id.widget_progress_bar, "setProgressTintList", ColorStateList.valueOf(separatorColor))
            }

            // posClass is passed only when it is exactly "offstreet", otherwise null, which is
            // what ButtonsStatus matches on.
            updateButtons(context, this, ticket.isExtendable, showStop, ticket.posClass.takeIf { it == "offstreet" }, isLastMinutes)

            return this
        }

        /**
         * Milliseconds left until the ticket's end time; zero or negative once it has passed.
         */
        fun getRemainingTimeValue(context: Context, ticket: ParkingTicket, endFunction: (Context) -> Unit): Long {
            // A ticket with no end time runs until stopped, so it never reaches its last minutes.
            val endDateTime = ticket.endTime.getDateFromString() ?: return Long.MAX_VALUE
            val currentDateTime = OffsetDateTime.now().toUTC()
            val remainingTime = endDateTime minus currentDateTime
            // Under 2 s left, cancels the repeat alarm and refetches; the listener is passed only
            // if context itself implements WidgetDataManagerListener, else null.
            if(remainingTime < 2) {
                endFunction(context)
                WidgetDataManager.getInstance(context).requestOrders(context, context as? WidgetDataManagerListener)
            }
            // minus gives seconds, so this converts to milliseconds: 900 s left returns 900,000.
            return remainingTime * 1000
        }

        /**
         * Text for the time shown on the widget; on the way it re-arms the repeat alarm and, when
         * no time can be shown, ends the cycle and refetches.
         */
        fun getTimeValueString(context: Context, ticket: ParkingTicket, repeatFunc: (Context, Long?) -> Unit, endFunction: (Context) -> Unit): String {
            val endDateTime = ticket.endTime.getDateFromString()
            val currentDateTime = OffsetDateTime.now().toUTC()
            // A ticket with no end time runs until stopped: its time left counts as endless.
            val remainingTime = if (endDateTime != null) endDateTime minus currentDateTime else Long.MAX_VALUE

            // Example: 20 s left gives 21,000 ms, one second past expiry; 60 s or more gives null
            // and the default 30 s. A time already past gives a delay of zero or less, so the
            // alarm time is at or before now.
            val customDelay = if(remainingTime < 60){ 1000*(1+remainingTime) } else null
            repeatFunc(context, customDelay)
            Log.d("FlowbirdWidget", "remaining Time is $remainingTime custom delay is $customDelay milliseconds")

            val currentTime = OffsetDateTime.now().toUTC()
            val seconds = currentTime minus ticket.startTime.getDateFromString()!!
            // Start/stop and PARKBEE sessions, and any ticket with no end time, show the time
            // elapsed since start; other products show the time left.
            val showStartTime = ticket.type == ProductType.START_STOP || ticket.type == ProductType.PARKBEE || endDateTime == null

            // Passes only when remainingTime is at least one second; an open-ended ticket's
            // Long.MAX_VALUE converts to an infinite duration, which also passes.
            val realRemainingTime = remainingTime.toDuration(DurationUnit.SECONDS)
                    .takeIf { it.inWholeNanoseconds / 1000 > 0 }
            if (realRemainingTime != null) {
                val timeDiffString = DateHolder().parseSeconds(if(showStartTime) seconds else remainingTime).getShortMode(context, true, false)
                if (timeDiffString != null) {
                    return timeDiffString
                }
            }

            // Reached when the time is up or no text could be formatted: cancels the repeat alarm,
            // refetches, and shows the no-time text.
            endFunction(context)
            WidgetDataManager.getInstance(context).requestOrders(context, context as? WidgetDataManagerListener)
            return context.getString(R.string.widget_text_no_time)
        }

        /**
         * Each button layout the widget can show, keyed by the exact triple of extendable,
         * stoppable and posClass.
         */
        enum class ButtonsStatus(val isExtendable: Boolean, val isStoppable: Boolean, val posClass: String? = null) {
            ONLY_EXTEND(isExtendable = true, isStoppable = false),
            ONLY_STOP(isExtendable = false, isStoppable = true),
            SHPV_MISSING_BUTTONS(isExtendable = false, isStoppable = true, posClass = "offstreet"),
            EXTEND_AND_STOP(isExtendable = true, isStoppable = true),
            MISSING_BUTTONS(isExtendable = false, isStoppable = false);

            companion object {
                /**
                 * Needs an exact match of all three values. Example: extendable, stoppable and
                 * "offstreet" matches no entry and falls back to MISSING_BUTTONS, as does any
                 * other unmatched combination.
                 */
                fun fromValues(isExtendable: Boolean, isStoppable: Boolean, posClass: String? = null) =
                    entries.firstOrNull { it.isExtendable == isExtendable && it.isStoppable == isStoppable && it.posClass == posClass }
                        ?: MISSING_BUTTONS
            }
        }

        /**
         * Picks visibility and colours for the extend and stop buttons. The first pair, background
         * and text, styles the extend button and the second pair styles the stop button, unless
         * switchColorButtons swaps them at the end.
         */
        fun updateButtons(context: Context, remoteView: RemoteViews, isExtendable: Boolean, isStoppable: Boolean, posClass: String?, isLastMinutes: Boolean) {
            var switchColorButtons = true
            var background = R.drawable.widget_disabled_red_btn_background
            var text = R.color.md_red_300
            var backgroundTwo = R.drawable.widget_disabled_grey_btn_background
            var textTwo = R.color.md_grey_300

            // Defaults are red for the extend button and grey for the stop button; each case below
            // either overrides them or keeps them for its last minutes.
            when (ButtonsStatus.fromValues(isExtendable, isStoppable, posClass)) {
                ButtonsStatus.EXTEND_AND_STOP -> {
                    if (!isLastMinutes) {
                        background = R.drawable.widget_disabled_grey_btn_background
                        text = R.color.md_grey_300
                        backgroundTwo = R.drawable.widget_disabled_grey_small_btn_background
                        textTwo = R.color.widget_stop_btn_text
                    } else {
                        // The colour set here is set again by the final setTextColor on
                        // txt_stop_btn, with the same red from textTwo.
                        remoteView.setTextColor(
                            R.id.txt_stop_btn,
                            context.getColor(R.color.md_red_500)
                        )
                        backgroundTwo = R.drawable.widget_stop_last_minutes_btn_background
                        textTwo = R.color.md_red_500
                    }
                    remoteView.setViewVisibility(R.id.txt_extend_btn, View.VISIBLE)
                    remoteView.setViewVisibility(R.id.txt_stop_btn, View.VISIBLE)
                    remoteView.setViewVisibility(R.id.txt_missing_buttons, View.GONE)
                    remoteView.setViewVisibility(R.id.txt_arrow_other_btn, View.GONE)
                    // Every case except ONLY_STOP clears this flag, so only ONLY_STOP swaps the
                    // pairs.
                    switchColorButtons = false
                }
                ButtonsStatus.ONLY_EXTEND -> {
                    if(!isLastMinutes) {
                        background = R.drawable.widget_disabled_grey_btn_background
                        text = R.color.md_grey_300
                    }
                    remoteView.setViewVisibility(R.id.txt_extend_btn, View.VISIBLE)
                    remoteView.setViewVisibility(R.id.txt_stop_btn, View.GONE)
                    remoteView.setViewVisibility(R.id.txt_missing_buttons, View.INVISIBLE)
                    remoteView.setViewVisibility(R.id.txt_arrow_other_btn, View.GONE)
                    switchColorButtons = false
                }
                // Outside the last minutes both pairs end up grey. In the last minutes the swap
                // moves the red default onto the stop button, the only one shown.
                ButtonsStatus.ONLY_STOP -> {
                    if(!isLastMinutes) {
                        background = R.drawable.widget_disabled_grey_btn_background
                        text = R.color.md_grey_300
                    }
                    remoteView.setViewVisibility(R.id.txt_extend_btn, View.GONE)
                    remoteView.setViewVisibility(R.id.txt_stop_btn, View.VISIBLE)
                    remoteView.setViewVisibility(R.id.txt_missing_buttons, View.INVISIBLE)
                    remoteView.setViewVisibility(R.id.txt_arrow_other_btn, View.GONE)
                }
                ButtonsStatus.SHPV_MISSING_BUTTONS -> {
                    remoteView.setViewVisibility(R.id.txt_extend_btn, View.GONE)
                    remoteView.setViewVisibility(R.id.txt_stop_btn, View.GONE)
                    remoteView.setViewVisibility(R.id.txt_missing_buttons, View.INVISIBLE)
                    remoteView.setViewVisibility(R.id.txt_arrow_other_btn, View.INVISIBLE)
                    switchColorButtons = false
                    background = R.drawable.widget_disabled_grey_btn_background
                    text = R.color.md_grey_300
                }
                ButtonsStatus.MISSING_BUTTONS -> {
                    remoteView.setViewVisibility(R.id.txt_extend_btn, View.GONE)
                    remoteView.setViewVisibility(R.id.txt_stop_btn, View.GONE)
                    remoteView.setViewVisibility(R.id.txt_missing_buttons, View.INVISIBLE)
                    remoteView.setViewVisibility(R.id.txt_arrow_other_btn, View.INVISIBLE)
                    switchColorButtons = false
                    background = R.drawable.widget_disabled_grey_btn_background
                    text = R.color.md_grey_300
                }
            }

            // Swaps the pairs so the styling meant for the first button goes to the stop button.
            if (switchColorButtons) {
                val textOne = text
                text = textTwo
                textTwo = textOne
                val backgroundOne = background
                background = backgroundTwo
                backgroundTwo = backgroundOne
            }

            // Backgrounds and text colours are applied whether or not the button is visible, so a
            // hidden button keeps a consistent look if shown again.
            remoteView.setInt(R.id.txt_extend_btn, "setBackgroundResource", background)
            remoteView.setInt(R.id.txt_stop_btn, "setBackgroundResource", backgroundTwo)

            remoteView.setTextColor(R.id.txt_extend_btn, context.getColor(text))
            remoteView.setTextColor(R.id.txt_stop_btn, context.getColor(textTwo))

        }
    }
}

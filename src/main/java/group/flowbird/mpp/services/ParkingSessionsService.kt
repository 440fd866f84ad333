/*
 * Runs as a foreground service that polls the active parking sessions and shows the first
 * unexpired one as an ongoing notification with custom collapsed and expanded views.
 * onStartCommand posts a placeholder notification, which also fires a request, and then starts a
 * coroutine loop that requests, waits delayMillis and relaunches itself while repeating is true.
 * Each successful response drops sessions that have already ended. If any remain, the notification
 * is rebuilt in place; if none remain, endFunc stops the service. The layout code gets repeatFunc
 * and endFunc as callbacks, so it shares delayMillis and repeating with the loop.
 */
package group.flowbird.mpp.services

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.helpers.ResourceHelper
import group.flowbird.mpp.model.history.model.SearchOderItemJson
import group.flowbird.mpp.model.history.model.toParkingSessionModel
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.toUTC
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.widget.FlowbirdWidget
import group.flowbird.mpp.widget.WidgetDataManagerListener
import java.time.OffsetDateTime
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Foreground service needed for repeating requests to update widget and notifications
 * */
class ParkingSessionsService : Service(), WidgetDataManagerListener {

    companion object {
        private const val notificationId = 1
        private const val channelId = "ParkingTimeChannel"
    }

    /**
     * Injection runs in the constructor, so the two lateinit fields below are set only if
     * rootComponent already exists; buildNotification reads both.
     */
    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    private var loopJob: Job? = null
    /**
     * Cleared by endFunc or by an HTTP error. The loop checks it only after its delay, so a wait
     * already under way still completes before the loop stops.
     */
    private var repeating = true
    /**
     * Read each time the loop calls delay, so a value set by repeatFunc during a wait applies from
     * the next iteration.
     */
    private var delayMillis = 60000L

    private val logTag: String = "ParkingSessionsService"

    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    @Inject
    lateinit var resourceHelper: ResourceHelper

    /**
     * With a session, this builds the full custom notification. With null, it fires a new request
     * and returns an icon-only notification that the request's result later replaces.
     */
    @SuppressLint("ResourceType")
    private fun buildNotification(order: ParkingSessionRespModel?): Notification? {
        val endTime = order?.parkingTicket?.endTime
        Log.d(logTag, "create notification, end time is $endTime")
        if (order != null) {

            val expandedView = RemoteViews(this.packageName, R.layout.widget_one_order_notification)
            val contentView =
                RemoteViews(this.packageName, R.layout.widget_one_order_collapsed_notification)

            val uiParams = dynamicUiParamsManager.retrieveUiParams()

            val pedestrianNavigationActive =
                order.parkingTicket?.pedestrianNavigationActive ?: false

            val widgetDataModel =
                FlowbirdWidget.WidgetDataModel(
                    order.id,
                    order.parkingTicket,
                    pedestrianNavigationActive,
                )

            // Both views get the same model and callbacks, through which the layout code can
            // change the polling delay or stop the service.
            FlowbirdWidget.WidgetUtils.initLayout(
                expandedView,
                widgetDataModel,
                this,
                resourceHelper,
                uiParams,
                ::repeatFunc,
                ::endFunc,
            )

            FlowbirdWidget.WidgetUtils.initLayout(
                contentView,
                widgetDataModel,
                this,
                resourceHelper,
                uiParams,
                ::repeatFunc,
                ::endFunc,
            )

            // creating intent for main activity when notification or widget is pressed
            val notificationIntent = Intent(this, MainActivity::class.java)
            // FLAG_IMMUTABLE is required for pending intents on Android 12 and later;
            // FLAG_UPDATE_CURRENT with request code 0 makes rebuilds reuse one PendingIntent.
            val pendingIntent =
                PendingIntent.getActivity(
                    this,
                    0,
                    notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )

            // Uses the same channel id that createChannel registers, so on Android 8 and later the
            // low, silent channel applies; setOngoing keeps the user from swiping it away.
            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.notification_icon)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setCustomBigContentView(expandedView)
                .setCustomContentView(contentView)
                .setFullScreenIntent(pendingIntent, true)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setCategory(NotificationCompat.CATEGORY_PROGRESS)
                .setColor(getColor(R.color.colorPrimary))
                .setOngoing(true)

            return notificationBuilder.build()
        }

        // The success branch of this request calls showOrdersNotification with the same
        // notificationId, which overwrites the placeholder below.
        requestOrders()

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.notification_icon)

        return notificationBuilder.build()
    }

    private fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Park Live Info"
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(channelId, name, importance)
            channel.vibrationPattern = longArrayOf(300, 300, 600, 300)
            channel.setSound(null, null)
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
            Log.d(logTag, "Channel importance is : ${channel.importance}")
        }
    }

    /**
     * Reached from the layout callback and when no unexpired session is returned. Above API M it
     * cancels the loop and removes the notification; otherwise stopForeground(true) removes it. In
     * both cases stopSelf leads to onDestroy, which cancels loopJob.
     */
    private fun endFunc(context: Context) {
        Log.d(logTag, "service was stopped")
        repeating = false
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (loopJob?.isActive == true) {
                loopJob?.cancel()
            }
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
        } else {
            stopForeground(true)
        }
        stopSelf()
    }

    /**
     * A negative delay is clamped to 0 before one second is added, e.g. -500 gives 1000 ms and
     * 30000 gives 31000 ms; null restores the 60-second default.
     */
    private fun repeatFunc(context: Context, customDelay: Long?) {
        Log.d(logTag, "repeat function with custom delay $customDelay")
        if (customDelay != null) {
            setDelayMillis((if (customDelay >= 0) customDelay else 0) + 1000)

        } else {
            setDelayMillis(60000)
        }
    }

    // Function to start or restart the repeating updates
    private fun startRepeatingUpdates() {

        // Cancelling first keeps a single loop alive when onStartCommand runs again. When called
        // from inside the loop, this cancels the finishing job itself, but the next iteration is
        // launched separately and is unaffected.
        if (loopJob?.isActive == true) {
            loopJob?.cancel()
        }

        loopJob = CoroutineScope(Dispatchers.Main).launch {
            requestOrders()
            delay(delayMillis)
            if (repeating) {
                startRepeatingUpdates()
            }
        }
    }

    // Function to initiate order requests and handle the response
    private fun requestOrders() {
        Log.d(logTag, "request orders in ${getCurrentTime()}")
        // Runs in its own scope, not under loopJob, so cancelling the loop does not cancel a
        // request already in flight.
        CoroutineScope(Dispatchers.Main).launch {
            when (val result =
                BaseRepository.safeApiCall { Rest.getAllOrders(ParkingSessionMode.ACTIVE) }) {
                is HttpResult.Success -> {
                    FlowbirdWidget.onRequest = false
                    // Keeps only sessions whose end time is later than now in UTC; the first
                    // remaining item is shown, so the server's ordering decides which session
                    // appears. A null data list or an empty filtered list falls through to
                    // endFunc.
                    result.data?.filter {
                        return@filter getDateFromString(it.endTime)!!.isAfter(
                            OffsetDateTime.now().toUTC(),
                        )
                    }?.takeIf { it.isNotEmpty() }?.let { list ->
                        val listSize = list.size
                        val endTimeLong = getDateFromString(list.first().endTime)
                        val currentTime = OffsetDateTime.now().toUTC()

                        Log.d(
                            logTag,
                            "list size $listSize endTimeLong $endTimeLong, current time is $currentTime",
                        )
                        showOrdersNotification(list)
                    } ?: endFunc(this@ParkingSessionsService)
                }
                is HttpResult.Error -> {
                    // An error ends future iterations but leaves the service and its current
                    // notification running.
                    repeating = false
                }
                else -> {}
            }
        }
    }

    // Function to set the delay in milliseconds between repeating operations
    private fun setDelayMillis(delay: Long) {
        delayMillis = delay
    }

    // Function to update and display the notification with order information
    private fun showOrdersNotification(list: List<SearchOderItemJson>) {
        if (list.isNotEmpty()) {
            val notification = buildNotification(list.first().toParkingSessionModel())
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Reusing the foreground notification's id updates that notification rather than
            // adding a second one.
            notificationManager.notify(notificationId, notification)
        }
    }

    override fun onCreate() {
        super.onCreate()
        createChannel()
    }

    override fun onDataUpdated(context: Context?, throwable: Throwable?) {
        Log.d(logTag, "data updated")
    }

    override fun onDestroy() {
        loopJob?.cancel()
        super.onDestroy()
    }

    /**
     * Each start posts a placeholder so that startForeground is satisfied, re-enables repetition
     * and restarts the loop. START_STICKY asks the system to recreate the service if it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        Log.d(logTag, "on start command and create null notifications")

        val notification: Notification? = buildNotification(null)
        if (notification != null) {
            startForeground(notificationId, notification)
            repeating = true
            startRepeatingUpdates()
        }
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}

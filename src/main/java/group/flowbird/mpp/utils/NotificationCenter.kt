package group.flowbird.mpp.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * In-app event bus: observers receive every notification id and pick the ones they handle.
 * Delivery happens on the main thread.
 */
object NotificationCenter {

    interface Observer {
        fun onNotification(id: Int, obj: Any?)
    }

    private val observers = CopyOnWriteArrayList<Observer>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun addObserver(observer: Observer) {
        observers.addIfAbsent(observer)
    }

    @JvmStatic
    fun removeObserver(observer: Observer) {
        observers.remove(observer)
    }

    @JvmStatic
    @JvmOverloads
    fun notify(id: Int, obj: Any? = null) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(id, obj)
        } else {
            mainHandler.post { deliver(id, obj) }
        }
    }

    // An observer removed by an earlier one during this round is skipped.
    private fun deliver(id: Int, obj: Any?) {
        for (observer in observers) {
            if (observers.contains(observer)) observer.onNotification(id, obj)
        }
    }
}

package group.flowbird.mpp.widget

/** Told when the widget's order list was reloaded; [throwable] is set when the reload failed. */
interface WidgetDataManagerListener {
    fun onDataUpdated(context: android.content.Context?, throwable: Throwable?)
}

/*
 * Records a monitoring event of a given type, with the simple class name of the emitting object, a
 * millisecond timestamp and an optional value, and renders it as one log line.
 */
package group.flowbird.mpp.monitor.model

import com.google.gson.annotations.Expose
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class FlowbirdEvent(
    val type: FlowbirdEventType,
    val eventClass: String? = "",
    val timestamp: Long,
    val value: String? = null
) {
    /**
     * Stamps the event with the current time; an anonymous class gives an empty simple name.
     */
    constructor(instance: Any, type: FlowbirdEventType, value: String? = null)
        : this(type, instance.javaClass.simpleName, Date().time, value)

    /**
     * No time zone is set, so the JVM default zone applies.
     */
    @Transient
    @Expose
    private val dateFormatter = SimpleDateFormat(LOG_DATE_FORMAT, Locale("en"))

    /**
     * A null value prints as an empty last field, but a null eventClass prints as "null".
     */
    override fun toString(): String {
        val dateStr = dateFormatter.format(Date(timestamp))
        return "$dateStr:  $type,  $eventClass,  ${value ?: ""}"
    }

    companion object {
        const val LOG_DATE_FORMAT = "yyyy.MM.dd HH:mm:ss"
    }
}

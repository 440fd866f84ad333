package group.flowbird.mpp.utils

import android.content.Context
import group.flowbird.mpp.model.DateHolder

/** The short form of [holder] ("1h 5min"), or "0min" for an empty one, so the text is never blank. */
fun getShortNotEmptyDate(context: Context?, holder: DateHolder): String =
    holder.getShortMode(context).ifEmpty { "0min" }

@JvmName("getShortNotEmptyDateOf")
fun Context?.getShortNotEmptyDate(holder: DateHolder): String = getShortNotEmptyDate(this, holder)

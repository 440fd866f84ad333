package group.flowbird.transit.media

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

/** Builds the identifier from which the ticketing server issues this device's media. */
class GenerateMediaId(private val context: Context) {

    @SuppressLint("HardwareIds")
    fun generate(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: UUID.randomUUID().toString()
}

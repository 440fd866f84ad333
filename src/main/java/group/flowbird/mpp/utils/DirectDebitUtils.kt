package group.flowbird.mpp.utils

import android.content.Context
import com.google.gson.Gson
import group.flowbird.mpp.R
import group.flowbird.mpp.model.directDebit.BuckarooPaymentMethod
import java.net.Inet4Address
import java.net.NetworkInterface

/** The banks offered for a direct debit validation, as shipped with the app (res/raw). */
fun Context.getBuckarooPaymentMethod(): BuckarooPaymentMethod? =
    runCatching {
        resources.openRawResource(R.raw.buckaroo_payment_methods).reader().use {
            Gson().fromJson(it, BuckarooPaymentMethod::class.java)
        }
    }.getOrNull()

/** The device's first IPv4 address outside loopback, null when it has none. */
@Suppress("UnusedReceiverParameter")
fun Context.getIpAddress(): String? =
    runCatching {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }
            ?.hostAddress
    }.getOrNull()

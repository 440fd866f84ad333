package group.flowbird.mpp.utils.pinning.config

import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

/** The HTTP clients that fetch the payment pages, with or without certificate pinning. */
object Config {

    private const val TIMEOUT_SECONDS = 30L

    /** Host pattern to its "sha256/..." pins; the deployment sets them. */
    var certificatePins: Map<String, List<String>> = emptyMap()

    private fun builder() = OkHttpClient.Builder()
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)

    fun createOkHttpClient(): OkHttpClient = builder().build()

    fun createSecureOkHttpClient(): OkHttpClient = builder()
        .certificatePinner(
            CertificatePinner.Builder()
                .apply { certificatePins.forEach { (host, hostPins) -> add(host, *hostPins.toTypedArray()) } }
                .build()
        )
        .build()
}

// Stand-in for the payment SDK's configuration (no registry serves it): the keys are only kept.
package io.obrilia

import android.content.Context

object PaymentConfiguration {
    var publishableKey: String? = null
        private set

    fun init(context: Context, publishableKey: String, logUrl: String? = null) {
        this.publishableKey = publishableKey
    }
}

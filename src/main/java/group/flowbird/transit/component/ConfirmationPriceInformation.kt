package group.flowbird.transit.component

import android.app.Application

/** The price lines of the purchase confirmation. */
class ConfirmationPriceInformation(private val application: Application)

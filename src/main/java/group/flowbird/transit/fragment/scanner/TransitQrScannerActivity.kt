package group.flowbird.transit.fragment.scanner

import android.os.Bundle
import group.flowbird.mpp.activities.AuthenticatedActivity

/** Hosts the bike QR scanner; the ticket comes in the extras and the unlock result goes back. */
class TransitQrScannerActivity : AuthenticatedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        goToFragment(TransitQrScannerFragment::class.java.canonicalName, intent?.extras, true)
    }
}

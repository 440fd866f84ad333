/*
 * Runs a full-screen camera QR scanner: it decodes with the camera view, hides the host's bottom
 * navigation while shown, and on the first decoded text goes back and posts that text through
 * NotificationCenter with code 4. onViewCreated wires the camera view and close button, and
 * onResume/onPause start and stop the camera while hiding and restoring the bottom navigation. The
 * navigation container's original bottom margin is kept between hide and show calls.
 * initFlashlight uses the binding, so it only works once the view exists.
 */
package group.flowbird.mpp.fragments

import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.dlazaro66.qrcodereaderview.QRCodeReaderView
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.FragmentScannerBinding
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.views.CustomBottomNavigationView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

open class BaseQRScannerFragment :
    ViewBindingFragment(),
    QRCodeReaderView.OnQRCodeReadListener {

    /**
     * Set on the first non-null decode and never cleared in this class, so each fragment instance
     * reports at most one scan.
     */
    private var hasScanned = false

    /**
     * Torch state driven only by the flashlight button, starting off; the camera's own torch state
     * is never read back.
     */
    private var torchOn = false

    /**
     * Original bottom margin of the navigation container; null means nothing is saved, so there is
     * nothing to restore.
     */
    private var savedBottomMargin: Int? = null

    /**
     * The cast throws if the binding is null or of another type, so call this only while the view
     * exists.
     */
    fun getScannerBinding(): FragmentScannerBinding = binding as FragmentScannerBinding


    private fun hideBottomNavigation() {
        activity?.findViewById<CustomBottomNavigationView>(R.id.bottom_navigation_view)?.apply {
            visibility = View.GONE
        }

        val navFrame = activity?.findViewById<FrameLayout>(R.id.nav_fragment_container)
        val params = navFrame?.layoutParams as ViewGroup.MarginLayoutParams
        // Saving only when empty keeps the original when hiding runs twice (onViewCreated then
        // onResume): a margin of 56 is saved as 56 and set to 0, and the second call sees 56
        // already stored and does not overwrite it with 0.
        if (savedBottomMargin == null) savedBottomMargin = params.bottomMargin
        params.bottomMargin = 0
        navFrame!!.layoutParams = params
    }

    private fun showBottomNavigation() {
        activity?.findViewById<CustomBottomNavigationView>(R.id.bottom_navigation_view)?.apply {
            visibility = View.VISIBLE
        }

        // The bar is shown again even when no margin was saved; only the margin restore is
        // skipped.
        val margin = savedBottomMargin ?: return
        val navFrame = activity?.findViewById<FrameLayout>(R.id.nav_fragment_container) ?: return
        val params = navFrame.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = margin
        navFrame.layoutParams = params
        // Clearing lets the next hide capture the margin afresh.
        savedBottomMargin = null
    }


    // Initialize flashlight and set listener only if flashlight is available
    fun initFlashlight() {
        // Without a context the method returns and the button keeps its layout visibility.
        val hasFlash = context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) ?: return
        val binding = getScannerBinding()

        if (hasFlash) {
            binding.flashlightButton.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    // Each tap flips the flag and pushes it to the camera view.
                    torchOn = !torchOn
                    binding.cameraView.setTorchEnabled(torchOn)
                }
            }
        } else {
            binding.flashlightButton.visibility = View.GONE
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentScannerBinding {
        return FragmentScannerBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the fragment is detached, nothing is wired up.
        val activity = activity as MainActivity? ?: return
        getScannerBinding().apply {
            closeButton.setOnClickListener { activity.onBackPressed() }
            qrCodeHint.apply {
                setText(getTranslatedString(R.string.scan_actionCTA))
                applyTextColor(uiParams.white100)
            }
            cameraView.apply {
                setOnQRCodeReadListener(this@BaseQRScannerFragment)
                // Autofocus runs every 2000 ms on the back camera.
                setQRDecodingEnabled(true)
                setAutofocusInterval(2000L)
                setBackCamera()
            }
        }
        // Also done in onResume; the saved-margin guard keeps the double call harmless.
        hideBottomNavigation()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Clears the options menu so no host menu items show over the scanner.
        menu.clear()
    }

    override fun onResume() {
        super.onResume()
        // Paired with stopCamera in onPause so the camera is held only while resumed.
        getScannerBinding().cameraView.startCamera()
        hideBottomNavigation()
    }

    override fun onPause() {
        super.onPause()
        getScannerBinding().cameraView.stopCamera()
        showBottomNavigation()
    }


    // Camera callback for QR code read
    override fun onQRCodeRead(text: String?, points: Array<out PointF>?) {
        // Ignores further callbacks after the first successful read.
        if (hasScanned) return

        if (text != null) {
            // Set before navigating back so callbacks arriving during teardown are dropped.
            hasScanned = true
            (activity as? ComponentActivity)?.onBackPressed()
            NotificationCenter.notify(4, text)
        }
    }
}

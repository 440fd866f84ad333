/*
 * Runs a screen where the user unlocks a product, either by scanning a QR code with the camera or
 * by picking a station and receiving a code. onCreate passes the product JSON from the arguments
 * to TransitQrScannerViewModel. onViewCreated wires the scanner view so that decoded text goes to
 * the view model. LiveData observers then drive the popups, the activity result and the back
 * navigation. LocationControl, created in onAttach, supplies the user location for unlock and code
 * requests. The camera starts in onResume and stops in onPause, so scanning only runs while the
 * screen is in the foreground.
 */
package group.flowbird.transit.fragment.scanner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import lordeno.response.model.Station
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.TransitQrScannerActivityBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton
import group.flowbird.transit.fragment.StationFragment
import group.flowbird.transit.fragment.dialog.WarningLocationPopup
import group.flowbird.transit.model.KeyWithData
import group.flowbird.transit.utils.view.setVisibleView
import group.flowbird.transit.viewmodel.TransitQrScannerViewModel

/**
 * trackScreenNameRes is exposed unchanged through trackScreenNameResId, so the default null passes
 * null to the base class.
 */
class TransitQrScannerFragment(private val trackScreenNameRes: Int? = null) : HeaderAbstractFragment() {

    private val scannerViewModel by viewModels<TransitQrScannerViewModel>()
    /**
     * Tracks the torch state set by the flashlight button. It is cleared in onPause along with
     * stopping the camera, so the next tap after resuming asks for the torch to be on.
     */
    private var flashOn = false
    /**
     * Assigned in onAttach, so any access before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var locationControl: LocationControl

    override val trackScreenNameResId: Int?
        get() = trackScreenNameRes

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return TransitQrScannerActivityBinding.inflate(inflater, container, false)
    }

    /**
     * The cast holds only because initViewBinding inflates TransitQrScannerActivityBinding.
     */
    private fun getCurrentBinding(): TransitQrScannerActivityBinding {
        return (binding as TransitQrScannerActivityBinding)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback receives the permission outcome. On denial, the camera is stopped and a
        // warning popup is opened, and that popup's action navigates back. The cast requires the
        // host activity to be an AbstractActivity.
        locationControl = LocationControl(context) { isLocationPermissionGranted ->
            if (!isLocationPermissionGranted) {
                stopScanning()
                WarningLocationPopup.open(context as AbstractActivity, uiParams)
                {
                    this.activity?.onBackPressed()
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        scannerViewModel.setData(BoughtProduct(arguments?.getString("product")))
    }

    override fun onNotification(id: Int, obj: kotlin.Any?) {
        super.onNotification(id, obj)
        // Station picked in StationFragment, keyed with this fragment's name
        if (id == 207) {
            val eventData = (obj as? KeyWithData)
            // StationFragment is opened with this class's canonical name under "canonical_name",
            // so a matching key means the picked station was meant for this screen; events with
            // other keys are ignored.
            if (eventData != null && eventData.key == this::class.java.canonicalName) {
                // The progress dialog stays up until the generate-code observer or the error
                // observer hides it.
                displayProgressDialog()

                scannerViewModel.saveStation(Station(eventData.data))
                // The station is saved first, then code generation is requested with the location
                // known at this moment.
                scannerViewModel.generateCode(locationControl.getUserLocation())
            }
        }
    }

    override fun onPause() {
        super.onPause()
        stopScanning()
        flashOn = false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>, grantResults: IntArray,
    ) {
        // Only request code 103 is handled; results for any other code are ignored.
        when (requestCode) {
            // Location permission request
            103 -> {

                // all{} is true for an empty grantResults array, so the checkLocationPermissions
                // call below re-checks the real permission state before updates start.
                if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    val currentActivity = activity
                    if (currentActivity != null && checkLocationPermissions(currentActivity)) {
                        startLocationUpdates(locationControl)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Location updates start only once permissions are granted, while the camera restarts on
        // every resume to match the stop in onPause.
        doAfterLocationPermissionsGranted {
            startLocationUpdates(locationControl)
        }
        startScanning()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(getCurrentBinding()) {
            Glide
                .with(imageMonabike.context)
                .load(scannerViewModel.getImageProduct())
                .centerCrop()
                .into(imageMonabike)

            instructionScan.applyTextColor(uiParams.white100)
            instructionScan.text = getTranslatedString(R.string.a6_scan_monabike)

            textLargeOr.applyTextColor(uiParams.white100)
            textLargeOr.text = getTranslatedString(R.string.large_or)

            instructionCode.applyTextColor(uiParams.white100)
            instructionCode.text = getTranslatedString(R.string.a6_get_code)


            transitQrScanArea.setLineColor(uiParams.primary100)

            // Decoding starts enabled. Later it is switched on and off by the
            // getScannerIsActivated observer, and the autofocus interval is 2000 ms.
            transitQrScannerView.setQRDecodingEnabled(true)
            transitQrScannerView.setAutofocusInterval(2000L)

            transitQrScannerView.setBackCamera()
            transitQrScannerView.setOnQRCodeReadListener { text, points ->
                if (transitQrScanArea.arePointsInsideView(points)) {
                    scannerViewModel.codeIsScanned(text)
                }
            }

            transitCloseQrScannerBtn.setOnClickListener { activity?.onBackPressed() }

            generateKioskCodeBtn.text = getTranslatedString(R.string.station_id_info_subtitle)
            generateKioskCodeBtn.applyTextColorOnButton(uiParams.accent100)
            // The canonical name passed here is the key that onNotification checks when the
            // station comes back.
            generateKioskCodeBtn.setOnClickListener {
                screenManager?.goToFragment(
                    StationFragment::class.java.canonicalName,
                    bundleOf("canonical_name" to this@TransitQrScannerFragment::class.java.canonicalName)
                )
            }


            initFlashlight()
            observeScannerActivated()
            observeScannerAndGenerateCode()
            observeUnlocked()
            observeErrors()
        }
    }

    private fun observeErrors() {
        // The progress dialog is hidden first, so an error never leaves it on screen.
        scannerViewModel.getError.observe(viewLifecycleOwner) {
            hideProgressDialog()
            showTransitError(it)
        }
    }

    private fun observeScannerAndGenerateCode() {
        // The scanned value itself is not used here; its arrival only opens the unlock
        // confirmation.
        scannerViewModel.getScannerCodeLiveData().observe(viewLifecycleOwner) {
            hideProgressDialog()
            showUnlockConfirmPopup()
        }
        scannerViewModel.getGenerateCodeLiveData().observe(viewLifecycleOwner) {
            hideProgressDialog()
            showScannedCodePopup(it)
        }
    }

    private fun observeScannerActivated() {
        scannerViewModel.getScannerIsActivated().observe(viewLifecycleOwner) {
            getCurrentBinding().transitQrScannerView.setQRDecodingEnabled(it)
        }
    }

    private fun initFlashlight() {
        // If the context is null the method returns early, leaving the flashlight button neither
        // wired nor hidden.
        val hasFlash = context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) ?: return
        if (hasFlash) {
            getCurrentBinding().flashlightBtn.setOnClickListener {
                flashOn = !flashOn
                setFlashlight(flashOn)
            }
        } else {
            getCurrentBinding().flashlightBtn.setVisibleView(false)
        }

    }

    private fun observeUnlocked() {
        scannerViewModel.getUnlockedLiveData().observe(viewLifecycleOwner) {
            // false marks an unlock through scanning rather than through a generated code. The
            // result is set on the host activity before navigating back.
            returnUnlockResult(it, false)
            activity?.onBackPressed()
        }
    }

    private fun showScannedCodePopup(code: String) {
        showPopup(
            title = R.string.a6_monabike_code,
            message = "${getTranslatedString(R.string.a6_enter_code)} $code",
            positiveBtnText = R.string.reported_problem_valid
        ) {
            // Confirming a generated code reports SUCCESS with the generate-code flag set, without
            // another view model call.
            returnUnlockResult(UnlockResult.SUCCESS, true)
            activity?.onBackPressed()
        }
    }

    /**
     * The popup cannot be cancelled. The positive button dismisses it and then runs func. The
     * negative button calls activateScanner, which resumes decoding through the scanner-activated
     * observer. Nothing is shown when the context is null.
     */
    private fun showPopup(title: Int, message: String, positiveBtnText: Int, func: () -> Unit) {
        context?.let { ctx ->
            val popup = Popup(ctx, uiParams, title)
            popup.setMessage(message)
            popup.setCancelable(false)
            popup.setPositiveButton(positiveBtnText) { dialog, _ ->
                dialog?.dismiss()
                func.invoke()
            }
            popup.setNegativeButton(R.string.close) { _, _ ->
                scannerViewModel.activateScanner()
            }

            displayDialog(popup)
        }
    }

    private fun showUnlockConfirmPopup() {
        val message = getString(R.string.a6_confirm_bike_unlock)
        showPopup(
            title = R.string.a6_generate_code,
            message = message,
            positiveBtnText = R.string.app_confirm_btn
        ) {
            // Unlocks with the location read at confirmation time, not at scan time.
            scannerViewModel.unlock(locationControl.getUserLocation())
        }
    }

    private fun startScanning() {
        getCurrentBinding().transitQrScannerView.startCamera()
    }

    private fun stopScanning() {
        getCurrentBinding().transitQrScannerView.stopCamera()
    }

    /**
     * Sends back the product JSON, the unlock result and the generate-code flag. RESULT_OK is used
     * whatever the result value, and nothing happens when the fragment has no activity.
     */
    private fun returnUnlockResult(data: UnlockResult, isUnlockViaGenerateCode: Boolean) {
        activity?.let {
            val returnIntent = Intent()
            returnIntent.putExtra("product", scannerViewModel.getBoughtProduct().getJsonDataAsString())
            returnIntent.putExtra("unlock_result", data)
            returnIntent.putExtra("unlock_generate_code", isUnlockViaGenerateCode)
            it.setResult(Activity.RESULT_OK, returnIntent)
        }
    }

    private fun setFlashlight(isFlashOn: Boolean) {
        getCurrentBinding().transitQrScannerView.setTorchEnabled(isFlashOn)
    }
}

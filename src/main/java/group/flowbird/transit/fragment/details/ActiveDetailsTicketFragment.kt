/*
 * Shows an active transit ticket's details with an enlarged QR code section that the user can
 * expand and collapse. onCreate reads the product JSON from the arguments and gives it to
 * QrCodeViewModel. The view model's LiveData then supply the QR bitmap, screen brightness, errors,
 * the pass number and tracking events. QR generation is requested on resume (only while the image
 * is visible) and when the section is expanded, and it is stopped on pause and on collapse. qrSize
 * comes from onAttach, so it is set before any of these requests.
 */
package group.flowbird.transit.fragment.details

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.ActiveDetailsTicketTransitBinding
import group.flowbird.mpp.databinding.CommonActiveDetailsTicketTransitBinding
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.utils.view.setVisibleView
import group.flowbird.transit.viewmodel.QrCodeViewModel

open class ActiveDetailsTicketFragment(override val trackScreenNameResId: Int? = null) : CommonActiveTicketDetailsFragment() {

    /**
     * Casts the base binding to the type that initViewBinding inflates.
     */
    val transitBinding: ActiveDetailsTicketTransitBinding
        get() = binding as ActiveDetailsTicketTransitBinding
    val model: QrCodeViewModel by viewModels()
    /**
     * These are assigned only in loadDrawables, which must run before enlargeQrShow or
     * enlargeQrHide reads them.
     */
    private lateinit var upArrowImg    : Drawable
    private lateinit var downArrowImg  : Drawable
    private lateinit var qrImg          : Drawable

    /**
     * Tracks the toggle state; it starts false, so the first tap expands the QR.
     */
    private var qrVisible = false
    /**
     * This is null until onAttach runs, and while it is null every QR request is skipped.
     */
    private var  qrSize : Int? = null

    // Create : ------------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument may be absent; the nullable string is passed to BoughtProduct as it is.
        val productStringJson = arguments?.getString("product")
        val firstProduct = BoughtProduct(productStringJson)
        model.setProduct(firstProduct)
    }

    // viewBinding :--------------------------------------------------------------------------------
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ActiveDetailsTicketTransitBinding.inflate(inflater,container,false)
    }

    override fun accessMode(isOfflineMode: Boolean) {

    }

    // onResume :-----------------------------------------------------------------------------------
    override fun onResume() {
        super.onResume()
        NotificationCenter.notify(205, null)
        // Restarts QR generation that onPause stopped.
        startQrCode()
    }

    private fun startQrCode() {
        // A collapsed QR section causes no QR generation.
        if (commonDetailsViewBinding.enlargeQr.qrImage.isVisible) {
            qrSize?.let {
                model.getQrCode(it)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        model.stopQrCode()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The QR image size in pixels, taken from a dimension resource.
        qrSize = context.resources?.getDimensionPixelSize(R.dimen.qr_enlarge_dim)
    }

    // onViewCreated
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        (activity as? AbstractActivity)?.apply {
            setDefaultToolbar(transitBinding.toolbar.root)
        }
        model.setCurrentBrightness(activity?.window?.attributes?.screenBrightness)
        observeModel()
        initUI()
        loadDrawables()
    }

    private fun observeModel() {

        model.isNeedQrCode.observe(viewLifecycleOwner, {
            if (it) {
                // Records the window brightness again when QR observers are set up, so the model
                // sees the value current at that moment.
                model.setCurrentBrightness(activity?.window?.attributes?.screenBrightness)
                observeTrackEvents()
                observeBrightness()
                observeQrData()
            } else {
                // When no QR is needed, the whole section is hidden, including the toggle and the
                // pass number.
                commonDetailsViewBinding.enlargeQr.root.visibility = View.GONE
            }
        })

        // Errors are observed whether or not a QR is needed.
        observeErrors()

        model.productLiveData.observe(viewLifecycleOwner, {
            // If any part of the id chain is null, the string template shows the text "null".
            commonDetailsViewBinding.enlargeQr.passNo.text = "${getTranslatedString(R.string.menuPassNumber)} ${it.dataBlock?.dataBlockContent?.id}"
        })
    }

    private fun initUI() {
        // The section starts visible; a false value from isNeedQrCode hides it later.
        commonDetailsViewBinding.enlargeQr.root.setVisibleView(true)

        commonDetailsViewBinding.enlargeQr.enlargeHideQrBarCode.let { e ->
            e.applyTextColor(uiParams.primary100)
            e.text = getTranslatedString(R.string.exportViewQrEnlarge)
            e.setOnClickListener {
                // Show and hide run first, and only then is the flag flipped, so the flag always
                // reflects the state just applied.
                if (qrVisible) {
                    enlargeQrHide()
                    qrVisible = false
                } else {
                    enlargeQrShow()
                    qrVisible = true
                }
            }
        }

        commonDetailsViewBinding.enlargeQr.passNo.applyTextColor(uiParams.black50)
    }

    // QR Code to details screen:-------------------------------------------------------------------
    private fun observeBrightness() {
        model.brightnessLiveData.observe(viewLifecycleOwner,{
            applyBrightness(it)
        })
    }

    private fun observeErrors() {
        model.getError.observe(viewLifecycleOwner, {
            // Dismisses any progress dialog before showing the error.
            hideProgressDialog()
            showTransitError(it)
        })
    }

    private fun observeQrData() {
        model.qrData.observe(viewLifecycleOwner,{
            commonDetailsViewBinding.enlargeQr.qrImage.setImageBitmap(it)
        })
    }

    private fun observeTrackEvents() {
        model.trackEventQrCodeLiveData.observe(viewLifecycleOwner, {
            trackEvent(getString(R.string.trackEventDisplayQRCode), null)
        })
    }

    private fun applyBrightness(newBrightness: Float?) {
        // A null brightness leaves the window unchanged.
        newBrightness?.let {
            newBrightness.apply {
                activity?.window?.attributes?.apply {
                    screenBrightness = newBrightness
                    // Assigning the attributes back to the window is what makes the new brightness
                    // take effect; changing the fields alone does not.
                    activity?.window?.attributes = this
                }
            }
        }
    }

    private fun loadDrawables() {
        // If the fragment has no context, no drawables are loaded.
        context?.apply {
            AppCompatResources.getDrawable(this, R.drawable.ic_pinchscreen)
                    ?.let { upArrowImg = it }
            AppCompatResources.getDrawable(this, R.drawable.ic_drop_arrow)
                    ?.let { downArrowImg = it }
            AppCompatResources.getDrawable(this, R.drawable.ic_qr)
                    ?.let { qrImg = it }
        }
    }

    open fun enlargeQrHide() {
        commonDetailsViewBinding.enlargeQr.let {
            // Puts the QR icon on the left and the down arrow on the right, which marks the
            // collapsed state.
            it.enlargeHideQrBarCode.setCompoundDrawablesWithIntrinsicBounds(qrImg, null, downArrowImg, null)
            it.enlargeHideQrBarCode.text = getTranslatedString(R.string.exportViewQrEnlarge)
            it.qrImage.visibility = View.GONE
            it.passNo.visibility = View.GONE
        }
        // Stops QR generation while the image is hidden.
        model.stopQrCode()
    }

    open fun enlargeQrShow() {
        commonDetailsViewBinding.enlargeQr.let {
            // The up arrow marks the expanded state.
            it.enlargeHideQrBarCode.setCompoundDrawablesWithIntrinsicBounds(qrImg, null, upArrowImg, null)
            it.enlargeHideQrBarCode.text = getTranslatedString(R.string.exportViewQrHide)
            it.qrImage.visibility = View.VISIBLE
            it.passNo.visibility = View.VISIBLE
            // Requests a QR at the attach-time size; a null size sends no request.
            qrSize?.let {
                model.getQrCode(it)
            }
        }
    }

    /**
     * Points the base class at the common layout included in this fragment's binding.
     */
    override val commonDetailsViewBinding: CommonActiveDetailsTicketTransitBinding
        get() = transitBinding.commonActiveLayout

    // Whether the QR image visibility matches the given state
    fun isSynchronizedWithQrState(personalInfoState: Boolean): Boolean {
        // Returns true when the QR image's visibility equals the given flag. For example, a hidden
        // image with false gives true.
        return commonDetailsViewBinding.enlargeQr.qrImage.isVisible == personalInfoState
    }
}

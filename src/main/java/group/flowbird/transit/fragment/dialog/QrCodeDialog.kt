/*
 * Full-size QR dialog for one bought product. The product travels as JSON text in the arguments
 * and is handed to QrCodeViewModel in onCreate. The view then mirrors the model's QR bitmap,
 * brightness and product id. QR generation starts in onResume and stops in onPause, so it runs
 * only while the dialog is in front.
 */
package group.flowbird.transit.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.ShowHideQrCodeImageBinding
import group.flowbird.transit.viewmodel.QrCodeViewModel

/**
 * The ticket's QR code, full size, with the pass number; the screen is at full brightness while it
 * shows. A tap closes it.
 */
class QrCodeDialog : DialogFragment() {

    private val model: QrCodeViewModel by viewModels()

    /**
     * Held only between onCreateView and onDestroyView; the observers reach it through safe calls,
     * so a late emission after the view is gone does nothing.
     */
    private var binding: ShowHideQrCodeImageBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model.setProduct(BoughtProduct(arguments?.getString(KEY_PRODUCT)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ShowHideQrCodeImageBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window's brightness is handed to the model before the brightness observer below is
        // registered, so the model gets the value the window had before any change.
        model.setCurrentBrightness(activity?.window?.attributes?.screenBrightness)
        model.qrData.observe(viewLifecycleOwner) { binding?.image?.setImageBitmap(it) }
        // Each emitted brightness is applied by assigning window.attributes back, because changing
        // the returned object alone does not update the window.
        model.brightnessLiveData.observe(viewLifecycleOwner) { brightness ->
            activity?.window?.let { window ->
                window.attributes = window.attributes.apply { screenBrightness = brightness }
            }
        }
        model.productLiveData.observe(viewLifecycleOwner) {
            binding?.passNo?.text = it.dataBlock?.dataBlockContent?.id
        }
        view.setOnClickListener { onViewClick(this, it) }
    }

    override fun onResume() {
        super.onResume()
        // The bitmap size in pixels is taken from the qr_enlarge_dim dimension.
        model.getQrCode(resources.getDimensionPixelSize(R.dimen.qr_enlarge_dim))
    }

    override fun onPause() {
        super.onPause()
        model.stopQrCode()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val KEY_PRODUCT = "product"

        fun newInstance(boughtProduct: BoughtProduct) = QrCodeDialog().apply {
            // Stored as JSON text so that onCreate can rebuild the product from the arguments,
            // also when the dialog is recreated.
            arguments = bundleOf(KEY_PRODUCT to boughtProduct.jsonDataAsString)
        }

        @JvmStatic
        fun onViewClick(dialog: QrCodeDialog, view: View) = dialog.dismiss()
    }
}

/*
 * Shows the payment method's translated name as the toolbar title and loads a terms page in a web
 * view, with a loader until that page finishes. The method comes from the arguments that
 * newInstance writes. The page URL comes from one translated string, so it does not depend on
 * which payment method was passed.
 */
package group.flowbird.mpp.fragments.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.SimpleWebviewBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.model.models.PaymentMethodType

/** The terms and conditions that go with a payment method, under the method's name, in a web view. */
class PaymentConditionsFragment : ScreenTrackAbstractFragment() {

    private val webViewBinding: SimpleWebviewBinding?
        get() = binding as SimpleWebviewBinding?

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        SimpleWebviewBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no binding there is no view to fill, so the setup stops here.
        val binding = webViewBinding ?: return
        // If the argument is missing or of another type, this gives null, and the toolbar then
        // gets a null title.
        val paymentMethodType = arguments?.getSerializable(KEY_PAYMENT_METHOD_TYPE) as? PaymentMethodType
        (activity as? AbstractActivity)?.setDefaultToolbar(
            binding.toolbar.root, true, paymentMethodType?.let { getTranslatedString(it.displayNameId) }
        )
        // Set before loadUrl, so the finish callback is in place for the first load.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Reads the binding again when the callback runs; the safe calls make this do
                // nothing once the binding is null.
                webViewBinding?.loader?.visibility = View.GONE
            }
        }
        binding.webView.loadUrl(getTranslatedString(R.string.default_terms_and_condition_url))
    }

    companion object {
        private const val KEY_PAYMENT_METHOD_TYPE = "payment_method_type"

        /**
         * The enum is stored as a Serializable under KEY_PAYMENT_METHOD_TYPE, which onViewCreated
         * reads back.
         */
        fun newInstance(paymentMethodType: PaymentMethodType) = PaymentConditionsFragment().apply {
            arguments = bundleOf(KEY_PAYMENT_METHOD_TYPE to paymentMethodType)
        }
    }
}

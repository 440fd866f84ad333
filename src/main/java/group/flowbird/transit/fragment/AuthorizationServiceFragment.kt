/*
 * Login screen for a third-party service, built on AbstractAuthorizationServiceFragment. It
 * inflates its own binding and gives the base class the login button, the toolbar and the
 * parameter style. initUI colours the header, and initUIWithData fills the image, label and
 * description from the service Product. The register button opens RegistrationServiceFragment with
 * the view model's register service and picked product.
 */
package group.flowbird.transit.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import lordeno.response.model.Product
import group.flowbird.mpp.databinding.TransitThirdPartyAuthorizationBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.customview.ContainerParametersStyle
import group.flowbird.transit.fragment.services.RegistrationServiceFragment

/** Log in to a third-party service: its header, the login parameters and the login button. */
class AuthorizationServiceFragment : AbstractAuthorizationServiceFragment() {

    /**
     * Null whenever binding is not a TransitThirdPartyAuthorizationBinding, so each use below is
     * skipped instead of crashing.
     */
    private val authBinding: TransitThirdPartyAuthorizationBinding?
        get() = binding as? TransitThirdPartyAuthorizationBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        TransitThirdPartyAuthorizationBinding.inflate(inflater, container, false)

    override fun loginBtn(): Button? = authBinding?.authBody?.transitThirdPartyLoginButton

    override fun styleForParameters() = ContainerParametersStyle()

    override fun getToolBar(): Toolbar? = authBinding?.toolbar?.root

    override fun initUI() {
        authBinding?.run {
            // Registration is offered for the service handed as "register_service"
            authBody.transitThirdPartyRegisterButton.visibility = if (viewModel.registerService?.code != null) View.VISIBLE else View.GONE
            authBody.transitThirdPartyRegisterButton.setOnClickListener { openRegistration() }
            authHeader.transitThirdPartyLabel.applyTextColor(uiParams.black100)
            authHeader.transitThirdPartyDescriptionSmall.applyTextColor(uiParams.black50)
        }
    }

    override fun initUIWithData(service: Product) {
        authBinding?.authHeader?.run {
            Glide.with(transitThirdPartyImage.context).load(service.imageBig).into(transitThirdPartyImage)
            transitThirdPartyLabel.text = service.label
            transitThirdPartyDescriptionSmall.text = service.descriptionSmall
        }
    }

    private fun openRegistration() {
        screenManager?.goToFragment(
            RegistrationServiceFragment::class.java.canonicalName,
            bundleOf(
                "product" to viewModel.registerService?.jsonDataAsString,
                "picked_product" to viewModel.pickedProduct?.jsonDataAsString,
                "canonical_name" to arguments?.getString("canonical_name")
            )
        )
    }

    companion object {
        @JvmStatic
        fun loginFragment(fragment: AuthorizationServiceFragment, view: View) = fragment.loginAction()
    }
}

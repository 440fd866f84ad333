/*
 * Login screen for the transfolio account, built on the shared authorization-service base. The
 * base gets this layout, the login button, the parameter style and the toolbar through these
 * overrides. initUI hides the register button and colours the texts, and initUIWithData fills the
 * title and header from the service Product.
 */
package group.flowbird.transit.fragment.services

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import lordeno.response.model.Product
import group.flowbird.mpp.databinding.TransitTransfolioAuthorizationBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.customview.ContainerParametersStyle
import group.flowbird.transit.fragment.AbstractAuthorizationServiceFragment

/** Log in to the transfolio (on-street) account: its header, the login parameters and the button. */
class TransfolioAuthorizationServiceFragment : AbstractAuthorizationServiceFragment() {

    /**
     * Uses a safe cast: when the binding is null or of another type this returns null, and the
     * getters, initUI and initUIWithData then do nothing.
     */
    private val authBinding: TransitTransfolioAuthorizationBinding?
        get() = binding as? TransitTransfolioAuthorizationBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        TransitTransfolioAuthorizationBinding.inflate(inflater, container, false)

    override fun loginBtn(): Button? = authBinding?.authBody?.transitThirdPartyLoginButton

    override fun styleForParameters() = ContainerParametersStyle()

    override fun getToolBar(): Toolbar? = authBinding?.toolbar?.root

    override fun initUI() {
        authBinding?.run {
            // Only login is offered, so the register button of the shared body layout is hidden.
            authBody.transitThirdPartyRegisterButton.visibility = View.GONE
            transitThirdPartyTitle.applyTextColor(uiParams.textActionColor)
            authHeader.transitThirdPartyLabel.applyTextColor(uiParams.black100)
            authHeader.transitThirdPartyDescriptionSmall.applyTextColor(uiParams.black50)
        }
    }

    override fun initUIWithData(service: Product) {
        authBinding?.run {
            // The service label fills both the screen title and the header label.
            transitThirdPartyTitle.text = service.label
            // Glide takes its request context from the image view and loads the large image into
            // it.
            Glide.with(authHeader.transitThirdPartyImage.context).load(service.imageBig).into(authHeader.transitThirdPartyImage)
            authHeader.transitThirdPartyLabel.text = service.label
            authHeader.transitThirdPartyDescriptionSmall.text = service.descriptionSmall
        }
    }
}

/*
 * Serves as the base third-party registration screen. It inflates
 * TransitThirdPartyRegistrationBinding and supplies the toolbar, register button and translated
 * title that AbstractRegistrationServiceFragment asks for. The class is open, and initUIWithData
 * is empty here, so subclasses such as the distribute variant can fill in product data and their
 * own next step.
 */
package group.flowbird.transit.fragment.services

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import lordeno.response.model.Product
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TransitThirdPartyRegistrationBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

open class RegistrationServiceFragment @JvmOverloads constructor(

    override val trackScreenNameResId: Int? = null
) : AbstractRegistrationServiceFragment() {

    //region layout binding
    fun registrationBinding() = binding as TransitThirdPartyRegistrationBinding
    /**
     * The toolbar comes from the included toolbar layout's root view in the registration binding.
     */
    override val toolbar: Toolbar get() = registrationBinding().toolbar.root
    override fun registerBtn(): Button = registrationBinding().transitThirdPartyButton
    //endregion
    /**
     * Init page specific UI elements
     */
    override fun initUI() {
        registrationBinding().apply {
            transitThirdPartyTitle.apply {
                // The title colour comes from uiParams.textActionColor, and its text is a
                // translated string rather than product data.
                applyTextColor(uiParams.textActionColor)
                text = getTranslatedString(R.string.dynamic_third_party_registration_title)
            }
        }
    }

    /**
     * Left empty so that the base screen shows no product-specific data; subclasses override it.
     */
    override fun initUIWithData(service: Product) {
    }

    /**
     * Layout inflater.
     * Each screen specific fragment must inflate its own layout.
     */
    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Every subclass that does not override this inflates the same registration layout, which
        // registrationBinding's cast relies on.
        return TransitThirdPartyRegistrationBinding.inflate(inflater,container,false)
    }

}

/*
 * Fills two service header layouts from a `Product` through binding extension functions that share
 * private helpers. Both entry points load the product's large image with Glide and render its
 * large description as HTML with clickable links. Label text comes either from a translated string
 * or from the product label, and all text uses the fragment's `textActionColor`.
 */
package group.flowbird.transit.fragment.services

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import lordeno.response.model.Product
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.databinding.LoginHeaderServiceBinding
import group.flowbird.mpp.databinding.TransitLoginHeaderWithTitleBinding
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.utils.view.applyLinkFeatures

/**
 * The label is touched only when `showLogInLabel` is true; otherwise its visibility stays as the
 * layout defines it.
 */
fun LoginHeaderServiceBinding.initAuthServiceHeaderView(
    abstractFragment: AbstractFragment,
    product: Product,
    showLogInLabel: Boolean = false
) {
    transitThirdPartyImage.loadServiceImage(product)
    transitThirdPartyDescriptionSmall.applyServiceDescription(abstractFragment, product)
    if (showLogInLabel){
        transitThirdPartyLabel.apply {
            visibility = View.VISIBLE
            applyTextColor(abstractFragment.uiParams.textActionColor)
            text = abstractFragment.getTranslatedString(2131956435)
        }
    }
}

private fun ImageView.loadServiceImage(product: Product) {
    // When `imageBig` is null, nothing is loaded and the view keeps whatever it already shows.
    product.imageBig?.let { image_url ->
        Glide.with(context)
            .load(image_url)
            .fitCenter()
            .into(this)
    }
}

fun TransitLoginHeaderWithTitleBinding.initServiceHeaderView(
    abstractFragment: AbstractFragment,
    product: Product
) {
    transitThirdPartyImage.loadServiceImage(product)
    transitThirdPartyLabel.initServiceHeaderLabelView(abstractFragment, product)
    transitThirdPartyDescription.applyServiceDescription(abstractFragment, product)
}


fun TextView.initServiceHeaderLabelView(abstractFragment: AbstractFragment, product: Product) {
    applyTextColor(abstractFragment.uiParams.textActionColor)
    text = product.label
}


private fun TextView.applyServiceDescription(abstractFragment: AbstractFragment, product: Product) {
    applyTextColor(abstractFragment.uiParams.textActionColor)
    // A null `descriptionBig` passes a null spanned. If any step in the root component chain is
    // null, the URL click handler is null too. Reading `viewLifecycleOwner` requires the
    // fragment's view to exist when this is called.
    applyLinkFeatures(
        uiParams = abstractFragment.uiParams,
        spanned = product.descriptionBig?.let { ApplicationUtils.formatHtmlString(it) },
        ApplicationParkeon.rootComponent
            ?.transitUrlClickHandlerComponent()
            ?.create(abstractFragment.activity, abstractFragment.viewLifecycleOwner.lifecycle)
            ?.onUrlClickHandler(),
    )
}

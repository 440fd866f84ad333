/*
 * Shows an information screen for a bought transit product. onCreate wraps the string argument in
 * a BoughtProduct and passes it to the view model. onViewCreated hands the toolbar to the host
 * activity and applies theme colours. It then fills the ticket card, description and learn-more
 * action from each value the view model's live data emits.
 */
package group.flowbird.transit.fragment.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.mpp.databinding.InfoDetailsTransitTicketLayoutBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorTintOnTextViewDrawables
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.viewmodel.InfoDetailsTicketViewModel

class InfoDetailsTicketFragment : ScreenTrackAbstractFragment() {
    override val trackScreenNameResId: Int? = null

    val viewModel: InfoDetailsTicketViewModel by viewModels()

    /**
     * This cast holds only because initViewBinding below inflates this binding type, so the two
     * must change together.
     */
    private val layoutBinding: InfoDetailsTransitTicketLayoutBinding
        get() = binding as InfoDetailsTransitTicketLayoutBinding

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding {
        return InfoDetailsTransitTicketLayoutBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no product argument, initProduct is never called, and this fragment gives the view
        // model no product.
        arguments?.getString(PRODUCT)?.let {
            viewModel.initProduct(BoughtProduct(it))
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The host is cast to NoTitleActivity; a null activity skips the toolbar setup, but a host
        // of any other type throws ClassCastException.
        super.onViewCreated(view, savedInstanceState)

        (activity as NoTitleActivity?)?.setDefaultToolbar(layoutBinding.toolbar.root)
        // Colours are applied here, before the observer is attached, so they are set even when no
        // details are emitted.
        initUI()
        // This runs on every emission while the view is alive, reloading the image, overwriting
        // the texts and replacing the learn-more click listener, so the latest emission wins.
        viewModel.infoDetailsLiveData.observe(viewLifecycleOwner) { infoDetails ->
            with(layoutBinding) {
                context?.let {
                    // Glide shows the secondary100 colour until the image loads, then centre-crops
                    // it into the card; nothing loads when the fragment has no context.
                    Glide
                        .with(it)
                        .load(infoDetails.image)
                        .placeholder(uiParams.secondary100)
                        .centerCrop()
                        .into(ticketCard.transitTicketImage)
                }
                ticketCard.transitTicketLabel.text = infoDetails.label
                ticketCard.subText.text = infoDetails.options.subText
                description.text = infoDetails.description
                learnMore.setOnClickListener {
                    // A null link or a missing context makes the tap do nothing; otherwise the
                    // link opens in SimpleWebViewActivity.
                    infoDetails.options.learnMoreLink?.let { learnMoreLink ->
                        context?.let { ctx ->
                            startActivity(
                                SimpleWebViewActivity.getIntent(ctx, learnMoreLink),
                            )
                        }
                    }
                }
            }
        }
    }

    private fun initUI() {
        with(layoutBinding) {
            ticketCard.root.setBackgroundColor(uiParams.primary40)

            ticketCard.transitTicketLabel.applyTextColor(uiParams.black100)
            ticketCard.subText.applyTextColor(uiParams.black100)
            descriptionTitle.applyTextColor(uiParams.black100)
            description.applyTextColor(uiParams.black100)

            learnMore.applyColorTintOnTextViewDrawables(uiParams.primary100)
            learnMore.applyTextColor(uiParams.primary100)
        }
    }

    companion object {
        /**
         * Key for the argument read in onCreate; its string value becomes the BoughtProduct given
         * to the view model.
         */
        private const val PRODUCT = "product"
    }
}

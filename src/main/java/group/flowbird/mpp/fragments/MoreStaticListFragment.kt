/*
 * Builds the entries of the "More" side-menu list for an optional country. It first picks click
 * handlers for FAQ and tutorial, based on whether a country and context exist and whether app
 * analytics is on. Then it appends entries in a fixed order, each gated by a uiParams flag or by
 * country data: the street entries or a single FAQ entry, then info, then quick guide.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.more.BaseMoreStaticListFragment
import group.flowbird.mpp.fragments.more.FAQStaticListFragment
import group.flowbird.mpp.fragments.more.WebViewStaticListFragment
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.listeners.OnWebViewItemClickListener
import group.flowbird.mpp.model.pojo.Country

class MoreStaticListFragment : BaseMoreStaticListFragment() {

    override val headerStringResId: Int
        get() = R.string.sidemenu_header_more

    /**
     * country may be null; the list can come back empty when every flag is off and no FAQ URL
     * exists.
     */
    override fun getAppSpecificItems(country: Country?): ArrayList<StaticListItemModel> {
        val staticListItemModels = ArrayList<StaticListItemModel>()

        // Reads the fragment context once, so the null check below also covers its later uses in
        // the builders.
        val context = context

        // Handlers are chosen first and reused by entries added further down.
        var faqOnClickListener: (() -> Unit)? = null
        var onboardingOnClickListener: (() -> Unit)? = null

        // With both a country and a context, the handlers open web pages; otherwise FAQ navigates
        // to the FAQ list screen.
        if (country != null && context != null) {
            // Without analytics, FAQ opens country.faq, or the translated domain string when faq
            // is null or empty.
            if (!uiParams.isAppAnalyticsEnabled) {
                val onWebViewItemClickListener = OnWebViewItemClickListener.Builder(context)
                    .setUrl(if (country.faq.isNullOrEmpty()) getTranslatedString(R.string.dot_wildcard_domain_name) else country.faq)
                    .build()
                faqOnClickListener = { onWebViewItemClickListener.onClick() }
                onboardingOnClickListener = { onTutorialClick() }
            } else {
                // With analytics, both handlers go through tracked listeners with their own click
                // events; country.faq and country.howItWorks are passed without the fallback used
                // above.
                val trackableWebViewClickListener = TrackableWebViewClickListener(context, R.string.track_click_event_frequently_asked_questions, country.faq)
                faqOnClickListener = { trackableWebViewClickListener.onClick() }

                val trackableOnboardingWebViewClickListener = TrackableWebViewClickListener(context, R.string.track_click_event_tutorial, country.howItWorks)
                onboardingOnClickListener = { trackableOnboardingWebViewClickListener.onClick() }
            }
        } else {
            faqOnClickListener = {
                screenManager?.goToFragment(FAQStaticListFragment::class.java.canonicalName)
            }
            onboardingOnClickListener = { onTutorialClick() }
        }

        // Extra-field mode adds two entries, each opening its country URL, or the translated
        // domain string when that URL or the country is null.
        if (uiParams.isExtraFieldMoreEnabled && context != null) {
            val translatedString = getTranslatedString(R.string.dot_wildcard_domain_name)
            val onWebViewItemClickListener = OnWebViewItemClickListener.Builder(context)
                .setUrl(country?.faqOnStreet ?: translatedString)
                .build()
            staticListItemModels.add(StaticListItemModel(R.drawable.ic_primary_vector_100_transaction_off_street, R.string.enter_onstreet, {onWebViewItemClickListener.onClick()}, uiParams.primaryIcon100))

            val onWebViewItemClickListener2 = OnWebViewItemClickListener.Builder(context)
                .setUrl(country?.faqOffStreet ?: translatedString)
                .build()
            staticListItemModels.add(StaticListItemModel(R.drawable.ic_primary_vector_100_transaction_off_street, R.string.enter_offstreet, {onWebViewItemClickListener2.onClick()}, uiParams.primaryIcon100))
        } else {
            // Otherwise one entry using the FAQ handler is added only when the country has a
            // non-empty faq, so a null country adds nothing here.
            if (country?.faq.isNullOrEmpty().not() && country?.faq?.isNotEmpty() == true) {
                staticListItemModels.add(StaticListItemModel(R.drawable.ic_primary_vector_100_transaction_off_street, R.string.enter_offstreet, faqOnClickListener, uiParams.primaryIcon100))
            }
        }

        if (uiParams.isMoreEditorEnabled) {
            staticListItemModels.add(
                StaticListItemModel(
                    R.drawable.ic_primary_vector_100_transaction_imprint,
                    R.string.info,
                    if (country != null) {
                        onTrackEvent(getString(R.string.screen_tracking_info))

                        // With a country, the click opens impressum, or the fixed string resource
                        // when impressum is null or empty.
                        OnWebViewItemClickListener.Builder(requireContext())
                            .setUrl(country.impressum.takeIf { it.isNullOrEmpty().not() } ?: getString(2131953643))
                            .build()::onClick
                    } else {
                        {
                            // Without a country, tracking runs on each click, before onInfoClick.
                            onTrackEvent(getString(R.string.screen_tracking_info))

                            onInfoClick()
                        }
                    },
                    logoResId = uiParams.primaryIcon100,
                    isBold = true
                )
            )
        }

        if (uiParams.isOnboardingEnabled) {
            // onboardingOnClickListener has been set by one of the branches above before this
            // point.
            staticListItemModels.add(StaticListItemModel(R.drawable.ic_primary_vector_100_help_circle, R.string.quick_guide, onboardingOnClickListener, uiParams.primaryIcon100))
        }

        return staticListItemModels
    }
}

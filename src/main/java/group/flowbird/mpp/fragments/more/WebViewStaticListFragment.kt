/*
 * Base for settings-style list fragments whose rows open web pages or PDFs. The two URL getters
 * prefer a country-specific link and fall back to a translated string resource, returning null
 * when both are empty. onUrlClick then routes a URL either to a PDF download or to
 * SimpleWebViewActivity, taking the overview-mode flag from an overridable hook. The inner
 * listener adds an analytics event after the inherited click handling.
 */
package group.flowbird.mpp.fragments.more

import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.mpp.fragments.BaseStaticListFragment
import group.flowbird.mpp.listeners.OnWebViewItemClickListener
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.utils.NavigationUtils

abstract class WebViewStaticListFragment : BaseStaticListFragment() {

    /**
     * Subclasses override this so the opened web view loads in overview mode; onUrlClick passes it
     * on for every non-PDF URL.
     */
    open fun isLoadWithOverviewMode(): Boolean = false

    fun getEulaUrl(country: Country?): String? {
        // A null or empty country link falls through to the resource, so a country whose terms
        // link is "" still gets the default; the final takeIf turns an empty resource into null so
        // callers can tell there is no link.
        val rawUrl = country?.termAndConditions.takeIf { !it.isNullOrEmpty() }
            ?: getTranslatedString(R.string.conditions_of_use_url)
        return rawUrl.takeIf { it.isNotEmpty() }
    }

    fun getPrivacyUrl(country: Country?): String? {
        val rawUrl = country?.personalDataPolicy.takeIf { !it.isNullOrEmpty() }
            ?: getTranslatedString(R.string.menu_privacy_policy_url)
        return rawUrl.takeIf { it.isNotEmpty() }
    }

    /**
     * Does nothing when url is null or no activity is attached; the activity serves as the Context
     * for both the download and the web view branch.
     */
    fun onUrlClick(url: String?) {
        (activity as AbstractActivity?)?.apply {
            if (url != null) {
                if (NavigationUtils.isPdfUrl(url)) {
                    NavigationUtils.startDownloadPdfByUrl(this, url)
                } else {
                    startWebViewActivity(this, url, isLoadWithOverviewMode())
                }
            }
        }
    }

    fun startWebViewActivity(context: Context, url: String, loadWithOverviewMode: Boolean) {
        context.startActivity(
            SimpleWebViewActivity.getIntent(context, url, loadWithOverviewMode)
        )
    }

    /**
     * Wraps OnWebViewItemClickListener so each click also logs an event built from the
     * analytics_category_preferences and analytics_action_click strings, labelled by
     * trackLabelResId.
     */
    inner class TrackableWebViewClickListener(
        context: Context,
        @StringRes private val trackLabelResId: Int,
        url: String? = null,
        @StringRes urlResId: Int = 0,
        isURLFormat: Boolean = false,
        pdfDetectedBehavior: (() -> Unit)? = null
    ) : OnWebViewItemClickListener(context, url, urlResId, isURLFormat, pdfDetectedBehavior) {

        /**
         * Convenience form for a literal URL: urlResId and isURLFormat become 0 and false, and no
         * PDF callback is passed.
         */
        constructor(context: Context, @StringRes trackLabelResId: Int, url: String? = null) :
            this(context, trackLabelResId, url, 0, false)

        /**
         * Convenience form for a URL held in a string resource; it passes a null url together with
         * the resource id.
         */
        constructor(
            context: Context,
            @StringRes trackLabelResId: Int,
            @StringRes urlResId: Int = 0,
            isURLFormat: Boolean = false
        ) : this(context, trackLabelResId, null, urlResId, isURLFormat)

        private fun trackClick(@StringRes trackLabelResId: Int) {
            try {
                trackEvent(
                    this@WebViewStaticListFragment.getString(R.string.analytics_category_preferences),
                    this@WebViewStaticListFragment.getString(R.string.analytics_action_click),
                    this@WebViewStaticListFragment.getString(trackLabelResId)
                )
            } catch (e: Resources.NotFoundException) {
                // A missing label resource only skips the tracking
            }
        }

        override fun onClick() {
            // super runs first, so the page or download starts even when tracking is skipped over
            // a missing label.
            super.onClick()
            trackClick(trackLabelResId)
        }
    }

}

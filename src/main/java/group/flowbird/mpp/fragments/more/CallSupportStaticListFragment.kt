/*
 * Builds the support contact list for a country: one tappable row each for mail, phone and
 * WhatsApp, then an optional social networks section with Facebook, Twitter and LinkedIn rows,
 * each added only when its data is present. Each row carries a lambda that fires an Android
 * intent, an in-app web view or an email composer. initList records where the social header lands
 * in socialItemPosition. getItemViewType and DividerViewHolder read it back, so the header gets a
 * plain text layout and the row above it loses its divider. Missing apps are caught, and either
 * ignored or shown as a message.
 */
package group.flowbird.mpp.fragments.more

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.BaseStaticListFragment
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.holders.ListItemModel
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.listeners.OnWebViewItemClickListener
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.utils.CallCenterUserInformation
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class CallSupportStaticListFragment @JvmOverloads constructor(
    override val trackScreenNameResId: Int? = null
) : BaseStaticListFragment() {

    override val headerStringResId: Int = R.string.frg_more_call_support_txt
    /**
     * Index of the social networks header row, or -1 until initList adds one; read by
     * getItemViewType and DividerViewHolder.
     */
    private var socialItemPosition = -1

    /**
     * Returns an empty list when the fragment is detached or country is null. Otherwise rows are
     * added in a fixed order (mail, phone, WhatsApp, header, Facebook, Twitter, LinkedIn), so
     * socialItemPosition matches the final index.
     */
    override fun initList(country: Country?): ArrayList<ListItemModel> {
        val ctx = context ?: return arrayListOf()
        val menuItems = arrayListOf<ListItemModel>()
        if (country != null) {
            fun buildQueryParam(s1: String, s2: String) = "&%s=%s".format(s1, s2)
            val customer = flowbirdRepository.accountRepository.currentCustomer
            val websiteUrl = country.faq

            val isSalesforceFeatureEnabled = uiParams.isSalesforceFeatureEnabled
            // With the Salesforce flag on, the mail row appears even when the country has no email
            // address, because tapping it opens the web contact form instead.
            if (isSalesforceFeatureEnabled || country.email.isNotNullOrBlank()) {
                menuItems.add(
                    StaticListItemModel(
                        R.drawable.ic_call_support_mail,
                        R.string.frg_more_call_support_detail_mail_txt,
                        function = {
                            lifecycleScope.launchWhenResumed {
                                // The flag value was captured when the list was built, so a later
                                // change to uiParams does not affect rows already built.
                                if (isSalesforceFeatureEnabled) {
                                    // Contact form URL carrying the customer's details and vehicle plates
                                    val paramString = StringBuilder().apply {
                                        // Starts from the country's FAQ URL with "faq-frame-app"
                                        // swapped for "contact-support-frame-app", so the form is
                                        // reached through the same host and path as the FAQ.
                                        append(
                                            websiteUrl!!.replace(
                                                "faq-frame-app",
                                                "contact-support-frame-app"
                                            )
                                        )
                                        // Each customer field is appended only when non-null, so a
                                        // guest or partial profile yields a shorter query.
                                        customer?.firstName?.let {
                                            append(buildQueryParam("varFirstname", it))
                                        }
                                        customer?.lastName?.let {
                                            append(buildQueryParam("varLastname", it))
                                        }
                                        customer?.email?.let {
                                            append(buildQueryParam("varEmail", it))
                                        }
                                        // The vehicle query runs on the IO dispatcher; the
                                        // coroutine then resumes on its original dispatcher before
                                        // the URL is opened. Plates are numbered from 0, e.g. two
                                        // vehicles give "&varPlate0=AB123&varPlate1=" when the
                                        // second plate is null.
                                        withContext(Dispatchers.IO) {
                                            val digitalVehicles =
                                                flowbirdDBRepository.vehicleDao.getAllVehicles()
                                            append(
                                                digitalVehicles.mapIndexed { index, vehicle ->
                                                    buildQueryParam(
                                                        "varPlate${index}",
                                                        vehicle.plate.orEmpty()
                                                    )
                                                }.joinToString("")
                                            )
                                        }

                                    }.toString()

                                    // Opens the assembled URL through the web view click listener,
                                    // using the context captured when the list was built.
                                    OnWebViewItemClickListener.Builder(ctx)
                                        .setUrl(paramString)
                                        .build()
                                        .onClick()

                                } else {
                                    // Only reached with the flag off, and the row exists then only
                                    // because the email is non-blank, so the !! holds here.
                                    sendEmail(country.email!!)
                                }
                            }


                        },
                        logoResId = uiParams.primaryIcon100,
                        true
                    )
                )
            }
            // Blank or null phone numbers add no row.
            country.phone?.takeIf { it.isNotBlank() }?.let { phone ->
                menuItems.add(
                    StaticListItemModel(
                        R.drawable.ic_call_support_phone,
                        R.string.frg_more_call_support_detail_phone_txt,
                        function = {
                            dialPhone(phone)
                        },
                        logoResId = uiParams.primaryIcon100,
                        true
                    )
                )
            }
            country.whatsApp?.takeIf { it.isNotBlank() }?.let { whatsAppUrl ->
                menuItems.add(
                    StaticListItemModel(
                        R.drawable.ic_call_support_whatsapp,
                        R.string.frg_more_call_support_detail_whatsapp_txt,
                        function = {
                            openWhatsApp(whatsAppUrl)
                        },
                        logoResId = uiParams.primaryIcon100,
                        true
                    )
                )
            }

            // With social networks disabled, socialItemPosition is not set here, and the header
            // view type and divider rule also check the flag.
            if (uiParams.isSocialNetworksEnabled) {
                // Section header shown above the social network entries
                if (!country.facebook.isNullOrBlank() || !country.twitter.isNullOrBlank()) {
                    // Read before the add, so it equals the header's own index; for example, with
                    // the mail, phone and WhatsApp rows already present, it is 3.
                    socialItemPosition = menuItems.size
                    // The header row has no icon resource, no click function and false as its last
                    // argument, unlike the tappable rows.
                    menuItems.add(
                        StaticListItemModel(
                            -1,
                            R.string.frg_more_about_us_detail_social_networks_txt,
                            null,
                            0,
                            false
                        )

                    )
                }

                // Like the header check, the Facebook and Twitter rows need a non-blank value;
                // LinkedIn is not part of that check, so a LinkedIn link alone adds its row
                // without the header.
                country.facebook?.takeIf { it.isNotBlank() }?.let { facebookUrl ->
                    menuItems.add(
                        StaticListItemModel(
                            R.drawable.ic_call_support_facebook,
                            R.string.common_facebook,
                            function = {
                                openFacebookPage(facebookUrl)
                            },
                            logoResId = uiParams.primaryIcon100,
                            true
                        )
                    )
                }
                country.twitter?.takeIf { it.isNotBlank() }?.let { twitterUrl ->
                    menuItems.add(
                        StaticListItemModel(
                            R.drawable.ic_call_support_twitter,
                            R.string.frg_more_call_support_detail_twitter_txt,
                            function = {
                                openTwitterPage(twitterUrl)
                            },
                            logoResId = uiParams.primaryIcon100,
                            true
                        )
                    )
                }
                country.linkedIn?.takeIf { it.isNotBlank() }?.let { linkedInUrl ->
                    menuItems.add(
                        StaticListItemModel(
                            R.drawable.ic_call_support_linkedin,
                            R.string.frg_more_call_support_detail_linkedin_txt,
                            function = {
                                openUri(linkedInUrl)
                            },
                            logoResId = uiParams.primaryIcon100,
                            true
                        )
                    )
                }
            }
        }
        return menuItems
    }

    /**
     * If no app can view the URI, the ActivityNotFoundException is swallowed and the tap does
     * nothing.
     */
    private fun openUri(uri: String) {
        val internetIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        try {
            startActivity(internetIntent)
        } catch (ignored: ActivityNotFoundException) {

        }
    }

    /**
     * ACTION_VIEW with a tel: URI hands the number to the dialer app; a device without one does
     * nothing on tap.
     */
    private fun dialPhone(phone: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("tel:$phone")
        try {
            startActivity(intent)
        } catch (ignored: ActivityNotFoundException) {

        }
    }

    /**
     * The analytics event is sent before the page opens, so it is logged even when no app handles
     * the URL.
     */
    private fun openFacebookPage(uri: String) {
        trackEvent(
            getString(R.string.analytics_click),
            getString(R.string.analytics_click_facebook)
        )
        openUri(uri)
    }

    /**
     * Does nothing when the fragment is detached or no customer is signed in.
     */
    private fun openWhatsApp(whatsAppNumber: String) {
        val customer = flowbirdRepository.accountRepository.currentCustomer
        val context = context
        if (context != null && customer != null) {
            val callCenterUserInformation = CallCenterUserInformation(
                context,
                customer
            )

            try {
                // The prefilled text is CallCenterUserInformation's string form; the number is
                // placed in single quotes inside the phone parameter.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "whatsapp://send?phone='$whatsAppNumber'&text=$callCenterUserInformation"
                    )
                )
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                displayMessage(R.string.error_announced_error_occurred_description_error_whatsapp_app_not_available_desc)
            }
        }
    }

    /**
     * Logs a click event, then opens the page through openUri, which ignores a missing handler.
     */
    private fun openTwitterPage(uri: String) {
        trackEvent(
            getString(R.string.analytics_click),
            getString(R.string.analytics_click_email)
        )
        openUri(uri)
    }

    /**
     * The return inside let exits sendEmail entirely when no customer is signed in, so no composer
     * opens.
     */
    private fun sendEmail(mail: String) {
        context?.let {
            val customer = flowbirdRepository.accountRepository.currentCustomer ?: return
            val messageBodyString = CallCenterUserInformation(it, customer).toString()
            // ACTION_SENDTO with a bare "mailto:" limits the chooser to email apps; the recipient,
            // subject and body then come from the extras.
            val emailIntent = Intent(Intent.ACTION_SENDTO)
            emailIntent.data = Uri.parse("mailto:")

            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mail))
            emailIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                it.getString(R.string.app_name)
            )

            emailIntent.putExtra(Intent.EXTRA_TEXT, messageBodyString)
            try {
                startActivity(emailIntent)
            } catch (e: ActivityNotFoundException) {
                displayMessage(R.string.error_announced_error_occurred_description_error_email_not_send_desc)
            }
        }
    }

    /**
     * The layout resource id doubles as the view type, which onCreateViewHolder switches on; all
     * other rows fall back to the base class's type.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            uiParams.isSocialNetworksEnabled && position == socialItemPosition -> R.layout.item_text_list
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for the framework to call onCreateOptionsMenu on this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after super removes any items already added to the menu, so this screen shows
        // no action items.
        menu.clear()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AbstractRecyclerViewFragment<ListItemModel>.ViewHolder {
        // Any view type other than the text header gets a divider row.
        return when (viewType) {
            R.layout.item_text_list -> TextItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_text_list,
                    parent,
                    false
                )
            )
            else -> DividerViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_divider, parent, false)
            )
        }
    }

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
        // Returning null adds no decoration; row separators come from the divider view inside
        // item_divider instead.
        return null
    }

    open inner class TextItemViewHolder(itemView: View) :
        AbstractRecyclerViewFragment<ListItemModel>.ViewHolder(itemView) {
        override fun updateUI(position: Int) {
            // Negative positions, such as a holder with no adapter position, are ignored.
            if (position < 0) return
            (adapter.getItemByIndex(position) as? StaticListItemModel)?.let {
                // The root of item_text_list is used directly as the TextView, so that layout's
                // root must be a TextView.
                val textView = itemView as TextView
                textView.applyTextColor(uiParams.black100)
                textView.text = getTranslatedString(it.textId)
            }
        }
    }

    inner class DividerViewHolder(itemView: View) : ListViewHolder(itemView) {

        private val divider: View = itemView.findViewById(R.id.divider)

        init {
            // Every divider row starts visible; updateUI may hide it.
            divider.visibility = View.VISIBLE
        }

        override fun updateUI(position: Int) {
            super.updateUI(position)
            // The row just above the social header hides its divider. For example, with the header
            // at 3, row 2 hides it. A header at index 0 or 1 gives a value of 0 or less, so no row
            // is affected.
            val managePaymentMethodsBeforePosition = socialItemPosition - 1
            if (uiParams.isSocialNetworksEnabled && managePaymentMethodsBeforePosition > 0 && position == managePaymentMethodsBeforePosition) {
                divider.visibility = View.GONE
            }
        }
    }

    companion object
}

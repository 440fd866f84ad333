/*
 * Builds the account menu screen: a header with the current customer's name or phone, and a list
 * of tappable rows. Which rows appear depends on the customer's category, the feature flags in
 * uiParams and whether MigrationUtils reports a post-payment country. initList assembles the rows
 * from the create* factories; each row's click lambda may track an analytics event and then
 * navigates through screenManager or starts an activity. onViewCreated sets up the toolbar,
 * styling, back-stack listener and header, then may jump to the services screen or to a
 * cross-linked page named in the arguments. The back-stack listener is added in onViewCreated and
 * removed in onDestroy, and it refreshes the header whenever this fragment is on top again.
 */
package group.flowbird.mpp.fragments.account

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.databinding.AccountListFragmentBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.fragments.MoreStaticListFragment
import group.flowbird.mpp.fragments.bookmarks.BookmarkListFragment
import group.flowbird.mpp.fragments.more.CallSupportStaticListFragment
import group.flowbird.mpp.fragments.vehicles.EditVehicleListFragment
import group.flowbird.mpp.fragments.vehicles.ViewModeVehicleListFragment
import group.flowbird.mpp.holders.ListItemModel
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AccountListFragmentSetter
import group.flowbird.transit.fragment.services.ServicesFragment

@Suppress("unused")
class AccountListFragment(override val trackScreenNameResId: Int? = R.string.screen_account) : SpecificAccountListFragment(), FragmentManager.OnBackStackChangedListener {

    /**
     * Casts the base class's binding to the concrete type; this holds because initViewBinding
     * inflates an AccountListFragmentBinding.
     */
    private val accountBinding get() = binding as AccountListFragmentBinding

    override val headerStringResId: Int
        get() = R.string.menu_more_account

    /**
     * Each factory builds a row from an icon, a label, a click lambda and the
     * uiParams.primaryIcon100 tint. The lambda runs only at tap time, so its getString calls and
     * navigation happen then. When screenManager is null, the tap tracks the event but goes
     * nowhere.
     */
    private fun createBookmarksItem() = StaticListItemModel(R.drawable.ic_bookmark, R.string.menu_bookmarks, {
        val eventName = getString(R.string.track_event_account_menu)
        val params = Bundle().apply {
            putString(getString(R.string.track_param_menu_item), getString(R.string.track_menu_bookmark))
        }
        trackEvent(eventName, params)
        screenManager?.goToFragment(BookmarkListFragment::class.java.canonicalName)
    }, uiParams.primaryIcon100)


    private fun createCompanyItem() = StaticListItemModel(R.drawable.ic_company, R.string.account_company, {
        screenManager?.goToFragment(AccountCompanyFragment::class.java.canonicalName)
    }, uiParams.primaryIcon100)


    private fun createCallSupportItem() = StaticListItemModel(R.drawable.ic_support, R.string.account_call_support, {
        trackEvent(getString(R.string.screen_help), getString(R.string.help_call_support_event))
        screenManager?.goToFragment(CallSupportStaticListFragment::class.java.canonicalName)
    }, uiParams.primaryIcon100)


    /**
     * Opens the translated URL with ACTION_VIEW. If no installed app can handle the intent, the
     * ActivityNotFoundException is caught and an alert is shown instead, which its positive button
     * dismisses.
     */
    private fun createExternalLinkItem() = StaticListItemModel(R.drawable.ic_external_link, R.string.account_external_link, {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getTranslatedString(R.string.account_external_link_url)))
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showAlertDialog(
                message = R.string.account_external_url_not_supported,
                positiveOnClick = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
            )
        }
    }, uiParams.primaryIcon100, false)

    private fun createMoreItem() = StaticListItemModel(R.drawable.ic_more, R.string.menu_more, {
        val eventName = getString(R.string.track_event_account_menu)
        val params = Bundle().apply {
            putString(getString(R.string.track_param_menu_item), getString(R.string.track_menu_more))
        }
        trackEvent(eventName, params)
        screenManager?.goToFragment(MoreStaticListFragment::class.java.canonicalName)
    }, uiParams.primaryIcon100)

    private fun createRatePlanItem() = StaticListItemModel(R.drawable.ic_rate_plan, R.string.vs_page_name, {
        screenManager?.goToFragment(AccountRatePlanFragment::class.java.canonicalName)
    }, uiParams.primaryIcon100)

    /**
     * Unlike most rows, this one starts PaymentMethodsActivity directly, in ADD_N_EDIT mode and
     * flagged as opened from the menu. The launch is skipped when the fragment has no activity.
     */
    private fun createPaymentMethodsItem() = StaticListItemModel(R.drawable.ic_payment_card, R.string.payment_methods_account, {

        val eventName = getString(R.string.track_event_account_menu)
        val params = Bundle().apply {
            putString(getString(R.string.track_param_menu_item), getString(R.string.track_menu_payment_methods))
        }
        trackEvent(eventName, params)
        activity?.let {
            it.startActivity(PaymentMethodsActivity.getIntent(
                it,
                mode = PaymentMethodInteractionMode.ADD_N_EDIT,
                isFromMenu = true
            ))
        }
    }, uiParams.primaryIcon100)

    /**
     * Uses the same icon and label as the payment methods row; initList picks this one instead in
     * post-payment countries.
     */
    private fun createPaymentSectionItem() = StaticListItemModel(R.drawable.ic_payment_card, R.string.payment_methods_account, {
        screenManager?.goToFragment(PaymentSectionFragment::class.java.canonicalName)
    }, uiParams.primaryIcon100)

    private fun createProductsItem() = StaticListItemModel(R.drawable.ic_products, R.string.products_and_services_title_list, {

        val eventName = getString(R.string.track_event_account_menu)
        val params = Bundle().apply {
            putString(getString(R.string.track_param_menu_item), getString(R.string.track_menu_products))
        }
        trackEvent(eventName, params)
        screenManager?.goToFragment(ProductsAndServicesFragment::class.java.canonicalName)
    }, uiParams.primaryIcon100)

    private fun createTransitServicesItem() = StaticListItemModel(R.drawable.ic_transit_services, R.string.transit_services_title, {
        screenManager?.goToFragment(ServicesFragment::class.java.canonicalName)

    }, uiParams.primaryIcon100)

    /**
     * super.initList runs only for its effects; its result is discarded. With no current customer
     * the list stays empty. Example: a BUSINESS customer in a post-payment country whose legal
     * entity has productOrderManagementActive, with every uiParams flag off, gets Company, Payment
     * section, Products, More.
     */
    override fun initList(country: Country?): ArrayList<ListItemModel> {
        super.initList(country)
        val list = ArrayList<ListItemModel>()
        val customer = flowbirdRepository.accountRepository.getCurrentCustomer()
        if (customer != null) {
            list.apply {
                val categoryManual = customer.category

                if (categoryManual == CustomerCategory.BUSINESS) {
                    add(createCompanyItem())
                }
                if (uiParams.isVehicleVisibilityEnabled) {
                    add(createVehiclesItem(customer))
                }
                // Customers in any other category, or with a null category, get no payment row.
                if (categoryManual == CustomerCategory.PERSONAL || categoryManual == CustomerCategory.BUSINESS) {
                    if (MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)) {
                        add(createPaymentSectionItem())
                    } else {
                        add(createPaymentMethodsItem())
                    }
                }
                // For PERSONAL and BUSINESS customers, Products needs only the legal entity's
                // flag, and Rate plan is the fallback. For other categories, the person's flag
                // must also be set, and without it no row is added. A null legal entity counts as
                // inactive through the == true check.
                if (MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)) {
                    val isFeatureEnabled = if (categoryManual == CustomerCategory.BUSINESS || categoryManual == CustomerCategory.PERSONAL) {
                        flowbirdRepository.accountRepository.getLegalEntity()?.productOrderManagementActive == true
                    } else {
                        flowbirdRepository.accountRepository.getLegalEntity()?.productOrderManagementActive == true && customer.person.isProductOrderManagementActive
                    }
                    if (isFeatureEnabled) {
                        add(createProductsItem())
                    } else if (categoryManual == CustomerCategory.BUSINESS || categoryManual == CustomerCategory.PERSONAL) {
                        add(createRatePlanItem())
                    }
                }
                // notificationItem comes from the base class and is shared, not built fresh for
                // each call.
                if (uiParams.isParkingEnabled) add(notificationItem)

                // The !! throws if isUserBlocked has no value yet when the list is built.
                if (uiParams.isBookmarkEnabled && !flowbirdRepository.accountRepository.isUserBlocked.value!!) {
                    add(createBookmarksItem())
                }
                if (uiParams.isExternalLinkEnabled) {
                    add(createExternalLinkItem())
                }
                if (uiParams.isContactUsFeatureEnabled) {
                    add(createCallSupportItem())
                }
                if (uiParams.isTransitServicesEnabled) {
                    add(createTransitServicesItem())
                }
                // More is added for every customer and is always the last row.
                add(createMoreItem())
            }
        }
        return list
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return AccountListFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Picks the editable list when the person may edit vehicles or the customer may edit only the
     * default vehicle; otherwise it picks the view-only list. A null customer leads to view mode.
     */
    private fun getVehicleListFragmentName(customer: CustomerModel?): String {
        val isVehicleEditable =
            (customer?.person?.canEditVehicles == true) ||
                customer?.isOnlyEditDefaultVehicle == true
        return if (isVehicleEditable) {
            EditVehicleListFragment::class.java.canonicalName
        } else {
            ViewModeVehicleListFragment::class.java.canonicalName
        }
    }

    /**
     * The customer is captured when the list is built, so the editable-or-view choice reflects
     * that snapshot, not the state at tap time.
     */
    private fun createVehiclesItem(customer: CustomerModel) = StaticListItemModel(R.drawable.ic_vehicle, R.string.vehicles, {
        val eventName = getString(R.string.track_event_account_menu)
        val params = Bundle().apply {
            putString(getString(R.string.track_param_menu_item), getString(R.string.track_menu_vehicles))
        }
        trackEvent(eventName, params)
        screenManager?.goToFragment(getVehicleListFragmentName(customer))
    }, uiParams.primaryIcon100)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early only when there is no activity; a host of any other type makes the cast
        // throw.
        val activity = (activity as MainActivity?) ?: return
        activity.setDefaultToolbar(accountBinding.toolbar.root)
        activity.supportActionBar?.elevation = 0f

        setHasOptionsMenu(true)

        recyclerView.isNestedScrollingEnabled = false
        AccountListFragmentSetter().setParams(binding, uiParams)
        // This registration has its matching removal in onDestroy.
        activity.supportFragmentManager.addOnBackStackChangedListener(this)

        accountBinding.headerAccountContainer.root.setOnClickListener {
            onAccountInfoClick()
        }
        updateHeader()
        // The open_services flag takes priority, so any cross-link argument is ignored when it is
        // set.
        if (arguments?.getBoolean("open_services", false) == true) {
            screenManager?.goToFragment(ServicesFragment::class.java.canonicalName)
        } else {
            // Navigate to the cross-linked page, unless the services screen was requested above
            val pageCanonicalName = arguments?.getString(CROSS_LINK_PAGE_CANONICAL_NAME_ARG)
            // Posting to the main looper defers navigation until onViewCreated has returned, so
            // this fragment is fully set up before the cross-linked page replaces it.
            if (!pageCanonicalName.isNullOrEmpty()) Handler(Looper.getMainLooper()).post {
                navigateTo(pageCanonicalName)
            }
        }
    }

    /**
     * Refreshes the header only when this fragment is last in the manager's fragment list, the
     * activity isn't finishing and the fragment is still added. An example is returning from the
     * account information screen after a name change.
     */
    override fun onBackStackChanged() {
        val lastSupportFragment =
            activity?.supportFragmentManager?.fragments?.last() ?: return
        if (lastSupportFragment == this && activity?.isFinishing != true && isAdded) {
            updateHeader()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(this)
    }

    /**
     * Forwards this fragment's whole arguments bundle, so the second-page name and vehicle id
     * reach the target page.
     */
    private fun navigateTo(pageCanonicalName: String) {
        screenManager?.goToFragment(pageCanonicalName, arguments)
    }

    /**
     * Does nothing when there is no current customer. Null first and last names yield " ", which
     * is blank, so the name view is hidden. Example: first name "Ana" and a null last name give
     * "Ana ", which is shown. With phone authentication, the phone number goes in the name view
     * and the email is hidden.
     */
    private fun updateHeader() {
        flowbirdRepository.accountRepository.getCurrentCustomer()?.let { customer ->
            val name =
                "${customer.firstName ?: ""} " + "${customer.lastName ?: ""}"
            accountBinding.headerAccountContainer.apply {
                if (uiParams.isAuthViaPhoneNumber) {
                    tvFullName.isVisible = true
                    tvFullName.text = customer.phone
                    tvEmail.isVisible = false
                } else {
                    tvFullName.isVisible = name.isNotBlank()
                    tvFullName.text = name
                    tvEmail.text = customer.email
                }
            }
        }

    }

    /**
     * The event is tracked even when navigation is then skipped.
     */
    private fun onAccountInfoClick() {
        val eventName = getString(R.string.track_event_account_menu)
        val params = Bundle().apply {
            putString(getString(R.string.track_param_menu_item), getString(R.string.track_menu_account_info))
        }
        trackEvent(eventName, params)
        val activeProfile =
            flowbirdRepository.accountRepository.getCurrentCustomer()
        /* open the account information screen only for a current customer with a category */
        if (activeProfile != null && activeProfile.customerCategory != null) {
            screenManager?.goToFragment(AccountInformationFragment::class.java.canonicalName)
        }
    }

    companion object {
        const val CROSS_LINK_PAGE_CANONICAL_NAME_ARG = "cross_link_page_canonical_name"
        const val CROSS_LINK_SECOND_PAGE_CANONICAL_NAME_ARG = "cross_link_second_page_canonical_name"

        /**
         * Adds the vehicle id under the "open_vehicle_detail_with_id" key on top of the two
         * cross-link keys. A null id is stored as a null entry, not omitted.
         */
        @JvmStatic fun createArguments(pageCanonicalName: String?, secondPageCanonicalName: String?, vehicleId: String?): Bundle = createArguments(pageCanonicalName, secondPageCanonicalName).apply {
            putString("open_vehicle_detail_with_id", vehicleId)
        }
        /**
         * onViewCreated reads the first key; the second key is not read here but reaches the
         * target page through navigateTo.
         */
        @JvmStatic fun createArguments(pageCanonicalName: String?, secondPageCanonicalName: String?): Bundle
                = bundleOf(CROSS_LINK_PAGE_CANONICAL_NAME_ARG to pageCanonicalName, CROSS_LINK_SECOND_PAGE_CANONICAL_NAME_ARG to secondPageCanonicalName)
    }
}

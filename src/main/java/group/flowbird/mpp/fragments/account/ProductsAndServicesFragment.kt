/*
 * Shows the products and services screen: three rows, each of which records an analytics event and
 * then navigates to its own fragment. When the activity is created, it sets the toolbar, applies
 * branding parameters to the binding and wires the row clicks. If the arguments name a target
 * page, it then navigates there at once, so a caller can open a page past this one. The options
 * menu is cleared, so no menu items show.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.ProductAndServicesFragmentBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.ProductAndServicesFragmentSetter

class ProductsAndServicesFragment(override val trackScreenNameResId: Int? =
    R.string.products_and_services_screen_name
):
    ScreenTrackAbstractFragment() {
    /**
     * The cast succeeds only while binding holds a ProductAndServicesFragmentBinding, the type
     * initViewBinding inflates.
     */
    private val productBinding: ProductAndServicesFragmentBinding
        get() = binding as ProductAndServicesFragmentBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ProductAndServicesFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * The toolbar, branding and click listeners are all set up before any cross-link navigation
     * runs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? AuthenticatedActivity)?.setDefaultToolbar(productBinding.toolbar.root)
        setHasOptionsMenu(true)
        ProductAndServicesFragmentSetter().setParams(binding, uiParams)
        initViews()

        // Navigate to page
        val crossAppPageCanonicalName = arguments?.getString("cross_link_second_page_canonical_name")
        if(crossAppPageCanonicalName?.isNotEmpty() == true) {
            screenManager?.goToFragment(crossAppPageCanonicalName)
        }
    }

    private fun initViews() {
        productBinding.itemInfoRatePlan.setOnClickListener { view -> onRatePlanClick(view) }
        productBinding.itemInfoParkingEligibility.setOnClickListener { view -> onParkingEligibilityClick(view) }
        productBinding.itemInfoProductOrder.setOnClickListener { view -> onProductOrderClick(view) }
    }

    /**
     * The three click handlers follow one pattern: the shared products-and-services action label
     * plus a bundle whose event key names the row, tracked before navigating.
     */
    private fun onProductOrderClick(view: View) {
        run {
            // Track event
            val eventLabel = getString(R.string.at_action_products_and_services)
            val bundle = Bundle().apply {
                putString(
                    getString(R.string.at_param_key_event),
                    getString(R.string.at_view_product_orders)
                )
            }
            trackEvent(eventLabel, bundle)
            openProductOrderList()
        }
    }

    private fun onParkingEligibilityClick(view: View) {
        run {
            // Track event
            val eventLabel = getString(R.string.at_action_products_and_services)
            val bundle = Bundle().apply {
                putString(
                    getString(R.string.at_param_key_event),
                    getString(R.string.at_view_my_parking_eligibility)
                )
            }
            trackEvent(eventLabel, bundle)

            openParkingEligibilityScreen()
        }
    }

    private fun onRatePlanClick(view: View) {
        run {
            // Track event
            val eventLabel = getString(R.string.at_action_products_and_services)
            val bundle = Bundle().apply {
                putString(
                    getString(R.string.at_param_key_event),
                    getString(R.string.at_view_my_plan_and_rates)
                )
            }
            trackEvent(eventLabel, bundle)

            openRatePlanScreen()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
    }

    /**
     * The three open helpers pass null as the second goToFragment argument and false as the third.
     * Navigation is skipped when screenManager is null.
     */
    private fun openRatePlanScreen() {
        screenManager?.goToFragment(AccountRatePlanFragment::class.java.canonicalName, null, false)
    }

    private fun openParkingEligibilityScreen() {
        screenManager?.goToFragment(ParkingEligibilityFragment::class.java.canonicalName, null, false)
    }

    private fun openProductOrderList() {
        screenManager?.goToFragment(ProductOrderListFragment::class.java.canonicalName, null, false)
    }
}

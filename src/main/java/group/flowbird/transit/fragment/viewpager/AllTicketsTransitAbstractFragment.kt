/*
 * Base page for a ticket list inside a view pager. It inflates the transit tickets layout and
 * turns off recycler features it does not use: floating button, click action, background color,
 * decoration and swapping. It fills the empty-state placeholder from ids that subclasses supply.
 * startRefreshing clears the list, shows the placeholder and turns the spinner on. stopRefreshing
 * turns the spinner off and hides the placeholder only when data was loaded.
 */
package group.flowbird.transit.fragment.viewpager

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.TransitTicketsFragmentBinding
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.fragment.GuideServiceTypeFragmentCompose
import group.flowbird.transit.fragment.adapter.TransitAbstractRecyclerViewFragment
import group.flowbird.transit.viewmodel.AllTicketsTransitListViewModel

abstract class AllTicketsTransitAbstractFragment : TransitAbstractRecyclerViewFragment() {

    // Shared with the parent fragment hosting the view pager
    val model by viewModels<AllTicketsTransitListViewModel>(ownerProducer = { requireParentFragment() })
    /**
     * The as cast throws ClassCastException if the binding built by initViewBinding is not a
     * TransitTicketsFragmentBinding, so the two must change together.
     */
    private val transitBinding get() = binding as TransitTicketsFragmentBinding

    override fun getFloatingButton(): FloatingActionButton? = null

    override val onClickAction: ((position: Int) -> Unit)?
        get() = null

    override fun getRecyclerBGColor(): Int? = null

    override val trackScreenNameResId: Int?
        get() = null

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null

    override fun getItemViewType(position: Int) = -1

    override fun swapItems(fromPosition: Int, toPosition: Int) {}

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding =
        TransitTicketsFragmentBinding.inflate(inflater, container, false)

    /**
     * A subclass can override this to change the icon or return null, which leaves the icon view
     * with no drawable.
     */
    open val noResultIconId: Int?
        get() = group.flowbird.mpp.R.drawable.default_ticket_transit

    abstract val noResultTextId: Int?

    abstract val buttonTextId: Int?

    internal val isRefreshing: Boolean?
        get() = swipeRefresh?.isRefreshing

    /**
     * Does nothing when there is no swipeRefresh view, just as the property above then reads null.
     */
    internal fun isRefreshing(isRefreshing: Boolean) {
        swipeRefresh?.isRefreshing = isRefreshing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(transitBinding) {
            // The icon is always shown. Its drawable is null when there is no icon id or the view
            // has no context.
            iconNoResults.visibility = View.VISIBLE
            iconNoResults.setImageDrawable(
                noResultIconId?.let { iconId ->
                    iconNoResults.context?.let { ctx -> AppCompatResources.getDrawable(ctx, iconId) }
                })

            // The text and the buy button each stay as inflated unless the subclass gives an id.
            noResultTextId?.let { id ->
                tvNoBookings.visibility = View.VISIBLE
                tvNoBookings.text = getTranslatedString(id)
                applyTextColor(tvNoBookings, uiParams.black100)
            }

            with(btnJourneyPlanner) {
                // Visibility follows the feature flag each time the view is created, not only on
                // first creation.
                isVisible = uiParams.isNavitaFeatureEnabled
                applyColorOnButton(uiParams.navitiaColor)
                setOnClickListener(::onJourneyPlannerButtonClick)
            }

            buttonTextId?.let { id ->
                btnBuyPass.visibility = View.VISIBLE
                btnBuyPass.text = getTranslatedString(id)
                applyMainThemeButtonBackground(btnBuyPass, uiParams)
                btnBuyPass.setOnClickListener(::onBuyPassButtonClick)
            }
        }
    }

    fun startRefreshing() {
        // Clears every current ticket so old entries do not stay on screen while new data loads.
        adapter.removeItems(adapter.items)
        transitBinding.llPlaceholder.visibility = View.VISIBLE
        isRefreshing(true)
    }

    fun stopRefreshing(dataIsPresent: Boolean = false) {
        isRefreshing(false)
        // dataIsPresent defaults to false, so a bare call leaves the placeholder showing.
        if (dataIsPresent)
            transitBinding.llPlaceholder.visibility = View.GONE
        else transitBinding.llPlaceholder.visibility = View.VISIBLE
    }

    private fun onJourneyPlannerButtonClick(view: View) {
        openJourneyPlanner(view)
    }

    private fun onBuyPassButtonClick(view: View) {
        openBuyPassScreen(view)
    }

    private fun openBuyPassScreen(view: View) {
        // In double-menu mode it posts a NotificationCenter event carrying the tab menu id instead
        // of navigating. Otherwise it opens the guide fragment by its canonical class name.
        if (uiParams.isTransitDoubleMenu) NotificationCenter.notify(
            5,
            NoTitleActivity.BottomNavData(group.flowbird.mpp.compose.R.id.bpvTabMenu)
        )
        else screenManager?.goToFragment(GuideServiceTypeFragmentCompose::class.java.canonicalName)
    }

    private fun openJourneyPlanner(view: View) {
        // The launch is skipped when the fragment has no activity or when navitiaJourneyPlanner is
        // null.
        val activity = this.activity as MainActivity?
        activity?.let {
            navitiaJourneyPlanner?.launchJourneyPlanner(activity)
        }
    }
}

/*
 * Builds the account preferences screen as a static list of tappable rows plus an optional switch
 * row, and sends taps to analytics and navigation. initList picks which rows appear from uiParams
 * flags and the current customer. getItemViewType and onCreateViewHolder then give switch rows
 * their own layout and SwitchViewHolder. The switch shows the customer's MaaS state, and toggling
 * it passes through the item's action to applyMaasActive, which updates MaaS in a coroutine while
 * ProgressBarJobUtils tracks the job. The options menu is cleared, so the screen shows no menu
 * items.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.BaseStaticListFragment
import group.flowbird.mpp.holders.ListItemModel
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.holders.SwitchListItemModel
import group.flowbird.mpp.model.customer.isMaasActive
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.translation.model.MSwitch
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnSwitch
import group.flowbird.transit.inflatebottombar.MaasActivationWithUpdateCustomer
import group.flowbird.transit.utils.isTransitFeatureEnabled
import kotlinx.coroutines.launch

class PreferenceListFragment(override val trackScreenNameResId: Int? = R.string.track_account_preferences_screen_name) :
    BaseStaticListFragment() {

    companion object {
        /**
         * View type that getItemViewType returns for switch rows and that onCreateViewHolder
         * checks before inflating the switch layout; all other rows keep the base class's view
         * types.
         */
        const val SWITCH_ITEM_VIEW_TYPE = 2
    }

    override val headerStringResId: Int = R.string.my_preferences_screen_header_title

    /**
     * Marketing row: a tap records an analytics event whose bundle maps the event key to the
     * marketing-communications value, then opens MarketingCommunicationFragment. When
     * screenManager is null, the event is still tracked but navigation is skipped.
     */
    private fun createMarketingItem(): StaticListItemModel {
        return StaticListItemModel(
            R.drawable.icon_chevron_right_thin,
            R.string.account_preferences_item_marketing,
            {
                // Track event
                val eventLabel = getString(R.string.Lu_MY_PREFERENCES_LINK_MARKETING)
                val bundle = Bundle().apply {
                    putString(
                        getString(R.string.at_param_key_event),
                        getString(R.string.at_view_my_preferences_marketing_communications)
                    )
                }
                trackEvent(eventLabel, bundle)
                screenManager?.goToFragment(MarketingCommunicationFragment::class.java.canonicalName)
            },
            uiParams.primaryIcon100
        )
    }

    /**
     * Parking row opens ParkingPreferencesFragment directly and tracks no event.
     */
    private fun createParkingItem(): StaticListItemModel {
        return StaticListItemModel(
            R.drawable.icn_transit_tickets1,
            R.string.parking_preferences_item,
            {
                screenManager?.goToFragment(ParkingPreferencesFragment::class.java.canonicalName)
            },
            uiParams.primaryIcon100
        )
    }

    /**
     * The trailing lambda becomes the item's onCheckChangeAction, so each toggle passes the new
     * checked state to applyMaasActive. A non-null action is also what makes getItemViewType treat
     * this row as a switch.
     */
    private fun createTransitItem(): SwitchListItemModel {
        return SwitchListItemModel(
            R.drawable.ic_transit_subscription,
            R.string.transit_control_item_title,
            uiParams.primaryIcon100
        ) {
            applyMaasActive(it)
        }
    }

    /**
     * Sends a MaaS update only when the requested state differs from the current customer's, or
     * when that state is unknown because there is no customer. Example: customer active and switch
     * turned on gives true == true, so nothing is launched. Customer inactive and switch turned on
     * launches setMaasActive(true).
     */
    private fun applyMaasActive(isChecked: Boolean) {
        val maasIsActive = flowbirdRepository.accountRepository.getCurrentCustomer()?.isMaasActive()
        if (maasIsActive == null || maasIsActive != isChecked) {
            // The job runs in the fragment's lifecycleScope, so it is cancelled if that lifecycle
            // is destroyed before the job completes.
            val job = lifecycleScope.launch {
                MaasActivationWithUpdateCustomer(flowbirdRepository, credentialsKeeper)
                    .setMaasActive(isChecked)
            }
            // Hands the launched job to the ProgressBarJobUtils extension so the progress bar is
            // tied to this update.
            with(ProgressBarJobUtils) {
                job.manageProgressbarVisibility()
            }
        }
    }

    /**
     * A getter rather than a stored property, so each access builds a new row model. A tap tracks
     * the manage-parking-session event and then opens ParkingSessionRemindersFragment.
     */
    private val notificationItem: StaticListItemModel
        get() = StaticListItemModel(
            R.drawable.ic_fcm_notification,
            R.string.manage_parking_session,
            {
                // Track event
                val eventLabel = getString(R.string.Lu_MY_PREFERENCES_LINK_MARKETING)
                val bundle = Bundle().apply {
                    putString(
                        getString(R.string.at_param_key_event),
                        getString(R.string.at_manage_my_parking_session)
                    )
                }
                trackEvent(eventLabel, bundle)
                screenManager?.goToFragment(ParkingSessionRemindersFragment::class.java.canonicalName)
            },
            uiParams.primaryIcon100
        )

    /**
     * Only a SwitchListItemModel with a non-null onCheckChangeAction gets SWITCH_ITEM_VIEW_TYPE. A
     * switch model without an action, or any other model, falls back to the base type and is not
     * drawn as a switch.
     */
    override fun getItemViewType(position: Int): Int {
        val itemByIndex = adapter.getItemByIndex(position)
        val switchListItemModel = itemByIndex as? SwitchListItemModel
        return if (switchListItemModel?.onCheckChangeAction != null) SWITCH_ITEM_VIEW_TYPE
        else super.getItemViewType(position)
    }

    /**
     * Row order is fixed: notification, marketing, parking, transit. The notification row is
     * always present, and the others are added only when their conditions hold. With no current
     * customer, travelCard is null, so the marketing check passes, while the category check fails
     * and the parking row is left out.
     */
    override fun initList(country: Country?): ArrayList<ListItemModel> = arrayListOf<ListItemModel>().apply {
        add(notificationItem)
        if (uiParams.isOptInSubscriptionEnabled
            && flowbirdRepository.accountRepository.getCurrentCustomer()?.travelCard.isNullOrEmpty()
        )
            add(createMarketingItem())
        if (uiParams.isParkingPreferencesEnabled
            && flowbirdRepository.accountRepository.getCurrentCustomer()?.category == CustomerCategory.PERSONAL
        )
            add(createParkingItem())
        // The switch is offered only when the transit feature is enabled and
        // isForceTransitFeatureEnabled is not set.
        if (isTransitFeatureEnabled(flowbirdRepository.accountRepository, uiParams) &&
            !uiParams.isForceTransitFeatureEnabled
        ) {
            add(createTransitItem())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after super removes any items added up to this point, so this screen shows no
        // menu items even though setHasOptionsMenu(true) is called.
        menu.clear()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder = if (viewType == SWITCH_ITEM_VIEW_TYPE) {
         // Inflated against parent for its layout params but not attached to it, then wrapped in a
         // SwitchViewHolder.
         layoutInflater.inflate(R.layout.single_preference_list_item, parent, false)
            .let(::SwitchViewHolder)
    } else super.onCreateViewHolder(parent, viewType)

    inner class SwitchViewHolder(view: View) : ListViewHolder(view) {

        // The layout must contain an MSwitch with id switchView, or the !! throws. Colours from
        // uiParams are applied once, when the holder is created.
        private val switchView = view.findViewById<MSwitch>(R.id.switchView)!!.apply {
            applyColorOnSwitch(uiParams)
        }

        // Each update rebinds three things: the label from the translated textId, the checked
        // state, and a fresh listener tied to this position's model.
        override fun updateUI(position: Int) {
            super.updateUI(position)
            val switchListItemModel = this@PreferenceListFragment.adapter.getItemByIndex(position) as? SwitchListItemModel

            if (switchListItemModel != null) {
                switchView.text = getTranslatedString(switchListItemModel.textId)
                // Checked state is read from the current customer, not from the item model, and is
                // false when there is no customer.
                switchView.isChecked =
                    flowbirdRepository.accountRepository.getCurrentCustomer()?.isMaasActive() ?: false
                switchView.setOnCheckedChangeListener { buttonView, isChecked ->
                    notifyCheckChange(switchListItemModel, buttonView, isChecked)
                }
            }
        }

        private fun notifyCheckChange(
            item: SwitchListItemModel,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            // Forwards the new checked state to the item's action; nothing happens when the item
            // has no action.
            item.onCheckChangeAction?.invoke(isChecked)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns on options-menu callbacks, so onCreateOptionsMenu runs and clears the menu.
        setHasOptionsMenu(true)
    }

}

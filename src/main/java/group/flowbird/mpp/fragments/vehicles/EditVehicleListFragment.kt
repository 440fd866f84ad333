/*
 * Lets the user manage their vehicle list. Tapping a row opens the edit screen. The floating
 * button either opens the add screen or, while a selection action mode is active, submits the
 * adapter's current order for reordering. The addVehicle menu item starts that action mode: the
 * adapter leaves normal mode, swipe handling is attached for non-fleet members, and a delete
 * action asks for confirmation before deleting the adapter's deleteSet. An adapter observer keeps
 * the menu item in step with whether the list is empty, and View-model results refresh the list,
 * clear the selection or open a vehicle found by id.
 */
package group.flowbird.mpp.fragments.vehicles

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.adapters.vehicle.adapter.EditVehicleAdapter
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment
import group.flowbird.mpp.fragments.account.vehicle.EditVehicleFragment
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.toIdentifiedVehicle
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.viewModel.vehicle.EditVehicleListViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnFloatingActionButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable

class EditVehicleListFragment : VehicleListFragment() {
    override val trackScreenNameResId: Int
        get() = R.string.key_screen_manage_vehicles

    private var actionMode: ActionMode? = null
    private var pendingVehicleId: String? = null
    /**
     * Every adapter change re-evaluates the add-vehicle state. Only removals also run
     * ensureDefaultVehicle, because a removal is the change here that can leave the list without a
     * default vehicle.
     */
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            updateAddVehicleState()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            updateAddVehicleState()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            updateAddVehicleState()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            updateAddVehicleState()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            updateAddVehicleState()
            ensureDefaultVehicle()
        }
    }

    /**
     * isFleetMember is read from the current customer once, when the fragment is constructed.
     * onNewSelection refreshes the action mode title count, while onLastSelectionCanceled shows
     * the text_edit_vehicle_delete_all_vehicles_error message.
     */
    override val pagedListAdapter: EditVehicleAdapter = EditVehicleAdapter(
        isFleetMember = flowbirdRepository.accountRepository.currentCustomer?.isFleetMember ?: false,
        uiParams = uiParams,
        vehicleItemClickListener = { vehicle ->
            // Handle item click
            openVehicleEdit(vehicle.toIdentifiedVehicle())
        },
        onNewSelection = {
            updateActionModeTitle()
        },
        onLastSelectionCanceled = {
            displayMessage(R.string.text_edit_vehicle_delete_all_vehicles_error)
        }
    )

    /**
     * Lazy, so the SwipeCallback is built only when selection mode first attaches it.
     * setNormalMode then attaches and detaches this same instance.
     */
    private val itemTouchHelper: ItemTouchHelper by lazy {
        ItemTouchHelper(SwipeCallback(this))
    }

    override val viewModel: EditVehicleListViewModel by viewModels(factoryProducer = { viewModelFactory })

    private fun setupFabAndToolbar() {
        setHasOptionsMenu(true)
        applyColorOnFloatingActionButton(binding.fabVehicleAction, uiParams.primary100, uiParams.primaryButton100)
        updateFabVisibility()
    }

    private fun observeViewModel() {
        // Reorder result
        viewModel.reorderedResult.observe(viewLifecycleOwner) {
            // The refresh spinner is stopped for both success and error results.
            binding.swipeRefresh.isRefreshing = false
            when (it) {
                is HttpResult.Success -> {
                    // Finishing the action mode runs onDestroyActionMode, which restores normal
                    // mode. setFavoriteWhenReOrder is set before refresh() so the reload happens
                    // with the flag already true.
                    actionMode?.finish()
                    setFavoriteWhenReOrder = true
                    refresh()
                }
                is HttpResult.Error -> {
                    onUnSuccessResponse(it.parkeonApiError)
                }
            }
        }

        // Delete result
        viewModel.deleteResult.observe(viewLifecycleOwner) {
            when (it) {
                is HttpResult.Success -> {
                    // After a successful delete the selection is emptied, so the title then shows
                    // a count of 0. On error the set is kept and the selection survives.
                    pagedListAdapter.deleteSet.clear()
                    updateActionModeTitle()
                }
                is HttpResult.Error -> {
                    onUnSuccessResponse(it.parkeonApiError)
                }
            }
        }

        // Find vehicle with id
        viewModel.findVehicleWithId.observe(viewLifecycleOwner) { vehicle ->
            vehicle?.let {
                // Null lookup results are ignored, so nothing opens when no vehicle matches.
                openVehicleEdit(vehicle = it)
            }
        }
    }

    private fun setupFabClickListener() {
        binding.fabVehicleAction.setOnClickListener {
            activity?.let { activity ->
                if (activity is AbstractActivity) {
                    val eventName = getString(R.string.key_segment_ui_action)
                    val customDimens = Bundle()
                    customDimens.putString(getString(R.string.key_segment_action), getString(R.string.key_action_value_click_add_vehicle))
                    activity.trackEvent(eventName, customDimens)
                }
            }

            // The same button has two meanings. With no action mode it adds a vehicle, if allowed.
            // In selection mode it sends the ids from currentList, where a null entry or null id
            // becomes 0, so the list keeps one id per row in display order.
            if (actionMode == null) {
                if (addingNewVehicleAllowed()) {
                    // Any search mode is closed before navigating away.
                    searchMode?.finish()
                    // The add screen receives the current item count.
                    screenManager?.goToFragment(AddVehicleFragment::class.java.canonicalName, AddVehicleFragment.createArgument(pagedListAdapter.itemCount), false)
                }
            } else {
                // Reorder as in the adapter's currentList
                viewModel.reorderVehicles(pagedListAdapter.currentList?.map { it?.id ?: 0 } ?: listOf())
            }
        }
    }


    /**
     * Closes any search mode and logs the tracking event only when hosted by an AbstractActivity.
     * It then navigates with the vehicle and the current item count. Row clicks and the
     * findVehicleWithId result both end here.
     */
    private fun openVehicleEdit(vehicle: IdentifiedVehicle) {
        searchMode?.finish()

        (activity as? AbstractActivity)?.let { activity ->
            val eventName = getString(R.string.key_segment_ui_action)
            val customDimens = Bundle()
            customDimens.putString(getString(R.string.key_segment_action), getString(R.string.key_action_value_click_open_edit_vehicle))
            activity.trackEvent(eventName, customDimens)
        }


        screenManager?.goToFragment(EditVehicleFragment::class.java.canonicalName, EditVehicleFragment.createArgument(vehicle, pagedListAdapter.itemCount), false)
    }

    /**
     * True when the current customer may edit more than only the default vehicle.
     */
    private val isEditAllowed: Boolean
        get() {
            // With no current customer this is false, which hides the floating button and leaves
            // the delete item out of the action mode.
            return flowbirdRepository.accountRepository.currentCustomer?.let {
                !it.isOnlyEditDefaultVehicle
            } ?: false
        }

    private fun updateAddVehicleState() {
        val isEmpty = pagedListAdapter.itemCount == 0
        // Runs only when the stored flag equals isEmpty, that is, enabled with an empty list or
        // disabled with items. Example: flag false and 3 items gives false == false, so the flag
        // becomes true if canEditVehicles. Flag true and 0 items sets it false. Flag false and 0
        // items, or true with items, changes nothing.
        if (addVehicleEnabled == isEmpty) {
            val canEditVehicles = flowbirdRepository.accountRepository.currentCustomer?.person?.canEditVehicles ?: false
            addVehicleEnabled = if (isEmpty || !canEditVehicles) {
                false
            } else {
                true
            }
            binding.toolbar.root.menu?.findItem(R.id.addVehicle)?.isVisible = addVehicleEnabled
        }
        // An empty list also ends selection mode, whether or not the flag changed.
        if (isEmpty) {
            actionMode?.finish()
        }
    }

    /**
     * Stored so onCreateOptionsMenu can reapply the visibility each time the menu is inflated
     * again.
     */
    private var addVehicleEnabled: Boolean = false
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears whatever the superclass inflated, so only this fragment's menu is shown.
        menu.clear()
        inflater.inflate(R.menu.edit_vehicle_list, menu)
        menu.findItem(R.id.addVehicle)?.isVisible = addVehicleEnabled
    }

    /**
     * The addVehicle item enters selection mode, and only when the list has items. The click is
     * consumed either way.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == R.id.addVehicle) {
        if (!pagedListAdapter.currentList.isNullOrEmpty()) {
            setNormalMode(false)
        }
        true
    } else super.onOptionsItemSelected(item)

    /**
     * In normal mode only the actionMode reference is dropped; the mode is not finished here,
     * since this branch is reached from onDestroyActionMode. Selection mode hides the button for
     * fleet members, starts the action mode only when the host is a MainActivity, and tints the
     * bar, close icon and button.
     */
    private fun setNormalMode(normalMode: Boolean) {
        binding.apply {
            val isFleetMember = flowbirdRepository.accountRepository.currentCustomer?.isFleetMember ?: false
            if (normalMode) {
                actionMode = null
                applyColorOnFloatingActionButton(binding.fabVehicleAction, uiParams.primary100, uiParams.primaryButton100)
                updateFabVisibility()
            } else {
                fabVehicleAction.visibility = if (isFleetMember) View.GONE else View.VISIBLE
                actionMode = (this@EditVehicleListFragment.activity as? MainActivity)?.startSupportActionMode(actionModeCallback)

                activity?.findViewById<View?>(R.id.action_mode_bar)?.setBackgroundColor(uiParams.secondary100)

                activity?.findViewById<View>(R.id.action_mode_close_button)?.run {
                    (this as? AppCompatImageView)?.setImageDrawable(
                        activity?.let { AppCompatResources.getDrawable(it, R.drawable.ic_close) }?.applyTintColorOnDrawable(
                            uiParams.white100
                        )
                    )
                }

                // Tint the FAB with the success colours
                applyColorOnFloatingActionButton(binding.fabVehicleAction, uiParams.success100, uiParams.white100)

                binding.swipeRefresh.isEnabled = false
                updateActionModeTitle()
            }
            // In selection mode the FAB stays enabled and shows a check icon.
            binding.fabVehicleAction.isEnabled = true
            // Passing null detaches the swipe helper, so swiping works only in selection mode for
            // non-fleet members.
            itemTouchHelper.attachToRecyclerView(if (normalMode || isFleetMember) null else binding.rvVehicles)
            pagedListAdapter.setNormalMode(normalMode)
            val resId = if (normalMode) R.drawable.ic_add_vehicle else R.drawable.ic_baseline_check
            binding.fabVehicleAction.setImageDrawable(AppCompatResources.getDrawable(requireContext(), resId))

            binding.swipeRefresh.isEnabled = normalMode
            // A full rebind so every row redraws for the new mode.
            pagedListAdapter.notifyDataSetChanged()
        }
    }

    private val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Without edit permission the action mode still starts, but with no delete item.
            if (isEditAllowed) {
                val inflater: MenuInflater = mode.menuInflater
                inflater.inflate(R.menu.edit_vehicles_list_delete_mode, menu)
            }
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Returning false reports that the menu was not changed.
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.deleteVehicle -> {
                    // With nothing selected the click is consumed and nothing happens.
                    if (!pagedListAdapter.deleteSet.isEmpty()) {
                        (activity as? AbstractActivity)?.let { activity ->
                            val eventName = getString(R.string.key_segment_ui_action)
                            val customDimens = Bundle()
                            customDimens.putString(getString(R.string.key_segment_action), getString(R.string.key_action_value_click_delete_off_to_list_view))
                            activity.trackEvent(eventName, customDimens)
                        }
                        showDeleteConfirmDialog()
                    }
                    true
                }
                else -> false
            }
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // Every way the mode ends (close button, finish() after a reorder, an emptied list,
            // onStop) returns the screen to normal mode here.
            setNormalMode(true)
        }
    }

    private fun updateActionModeTitle() {
        actionMode?.let {
            // Example: with 2 vehicles selected the title is the translated text_vehicle_deletions
            // followed by " 2".
            val title = getTranslatedString(R.string.text_vehicle_deletions) + " " + pagedListAdapter.deleteSet.size
            it.title = title
            // Set up fonts
            val fontFamily = uiParams.fontFamily
            // With "systemDefault" no font is requested. Otherwise ActionModeFontCallback receives
            // the mode and the family name.
            if (fontFamily != "systemDefault") {
                fontManager.getFont(fontFamily, null, null, ActionModeFontCallback(it, fontFamily))
            }
        }
    }

    /**
     * Check [pagedListAdapter] items. If a default vehicle exists, then do nothing.
     * Otherwise mark the first item as the default vehicle and update it.
     */
    private fun ensureDefaultVehicle() {
        // An empty list has nothing to promote.
        if (pagedListAdapter.itemCount == 0) {
            // Do nothing
            return
        }
        // Step 1: Check if a default item exists in the PagedList
        val defaultExists = pagedListAdapter.currentList?.any { it != null && it.isDefault } == true

        // Step 2: If no default item exists, set the first item as default
        if (!defaultExists) {
            // Only the first entry is considered. If it is null, or its conversion gives null,
            // nothing is sent. The isDefault flag is set on the converted object, which is then
            // passed to updateVehicle.
            pagedListAdapter.currentList?.let { vehicles ->
                if (vehicles.isNotEmpty()) {
                    vehicles.firstOrNull()?.run {
                        this.toIdentifiedVehicle().apply {
                            this?.isDefault = true
                            this?.let {
                                viewModel.updateVehicle(it)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showDeleteConfirmDialog() {
        // Yes deletes through confirmDelete, while No only closes the popup.
        val popup = Popup(requireContext(), 2131755008, uiParams.error100, uiParams.black50, 0, 2131954309)
        popup.setMessage(R.string.confirm_remove_vehicles_text)
        popup.setPositiveButton(R.string.yes) { dialog, _ ->
            confirmDelete(dialog)
        }
        popup.setNegativeButton(R.string.no)
        popup.show()
    }

    private fun confirmDelete(dialog: DialogInterface) {
        dialog.dismiss()
        // Passes the adapter's own set, which is cleared only after deleteResult reports success.
        viewModel.deleteVehicles(pagedListAdapter.deleteSet)
    }

    private fun updateFabVisibility() {
        binding.fabVehicleAction.visibility = if (isEditAllowed) View.VISIBLE else View.GONE
    }

    override fun onDataLoaded() {
        // The pending id is used only once items exist and only if it parses as an Int. The lookup
        // result arrives through findVehicleWithId. An id that does not parse stays set and is
        // never looked up.
        if (pagedListAdapter.itemCount > 0) {
            // Check if there's a pending vehicle to open
            pendingVehicleId?.toIntOrNull()?.let { vehicleId ->
                viewModel.getVehicleById(vehicleId)
                pendingVehicleId = null
            }
        }
    }

    /**
     * When leaving this screen, finish the action mode
     */
    override fun onStop() {
        // Finishing here goes through onDestroyActionMode, so the screen is in normal mode when it
        // is shown again.
        super.onStop()
        // Clear action mode
        actionMode?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFabAndToolbar()
        observeViewModel()
        setupFabClickListener()
        // Registered with the view and removed in onDestroyView, so the observer never outlives
        // the binding it updates.
        pagedListAdapter.registerAdapterDataObserver(adapterDataObserver)

        // Read on every view creation and consumed later in onDataLoaded.
        pendingVehicleId = arguments?.getString("open_vehicle_detail_with_id")

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistered together with the view, matching the registration in onViewCreated.
        pagedListAdapter.unregisterAdapterDataObserver(adapterDataObserver)
    }

    override fun onNotification(id: Int, param: Any?) {
        super.onNotification(id, param)
        // Only notification id 1 triggers a refresh here; every id also reaches the superclass
        // first.
        if (id == 1) {
            // Trigger refresh
            refresh()
            pagedListAdapter.notifyItemChanged(-1)
        }
    }

}

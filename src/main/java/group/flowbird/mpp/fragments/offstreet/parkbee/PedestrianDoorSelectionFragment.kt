/*
 * Lets the user pick a pedestrian door from a list passed in the arguments and open it by swiping.
 * The companion's getArguments builds that bundle, and onViewCreated reads it back before it sets
 * up the door list and the swipe button. Picking a door in the recycler goes through onSelected to
 * the view model, and its selectedDoor value turns the swipe button on or off. A completed swipe
 * calls openDoor, and doorDataState then drives the progress dialog, a snackbar on success, or a
 * reset and error report on failure.
 */
package group.flowbird.mpp.fragments.offstreet.parkbee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.OnBackFragmentPressedActivity
import group.flowbird.mpp.databinding.FragmentPedestrianDoorSelectionBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.pojo.map.pos.Doors
import group.flowbird.mpp.rest.DataState
import group.flowbird.mpp.viewModel.parkbee.PedestrianDoorSelectionViewModel
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.SwipeButton
import group.flowbird.mpp.views.recycler.OnToggleRecyclerSelectListener

class PedestrianDoorSelectionFragment(
    override val trackScreenNameResId : Int? = null
) : HeaderAbstractFragment(),
    OnToggleRecyclerSelectListener<Doors>,
    SwipeButton.SwipeCompleteListener
{
    // Scoped to this fragment and built through viewModelFactory, which comes from the parent
    // class.
    private val doorViewModel: PedestrianDoorSelectionViewModel by viewModels { viewModelFactory }
    private lateinit var orderId: String
    private lateinit var doors: ArrayList<Doors>
    private var platform: String? = null

    override val headerStringResId : Int = R.string.tr_parkbee_pedestrian_door_selection_header

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears whatever the parent inflated, so this screen shows no options menu.
        menu.clear()
    }

    override fun onSwipeComplete() {
        // Locks the button before the request so another swipe cannot send a second openDoor while
        // one is pending; only the error branch unlocks it.
        getTypedBinding().swipeButton.setInteractionEnabled(false)
        doorViewModel.openDoor(orderId, platform)
    }

    private fun getTypedBinding(): FragmentPedestrianDoorSelectionBinding = binding as FragmentPedestrianDoorSelectionBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the host is not an AbstractActivity, this returns before any argument is read, so
        // orderId and doors stay uninitialised.
        val activity = activity as? AbstractActivity ?: return
        // orderId and the door list must be in the arguments, or the non-null assertions throw;
        // platform may be absent and then stays null.
        orderId = requireArguments().getString(KEY_ORDER_ID)!!
        doors = requireArguments().getParcelableArrayList(KEY_LIST_OF_DOORS)!!
        platform = requireArguments().getString(KEY_PLATFORM)

        getTypedBinding().apply {
            activity.setDefaultToolbar(toolbar.root)
            bindObservers(this, activity)
            setupDoorsList(this)
        }
    }

    private fun bindObservers(binding: FragmentPedestrianDoorSelectionBinding, activity: AbstractActivity) {
        doorViewModel.doorDataState.observe(viewLifecycleOwner) {
            // Loading shows the progress dialog, and any state not matched below, such as the one
            // resetState leaves, hides it.
            when(it){
                is DataState.Loading -> displayProgressDialog()
                is DataState.Success<Unit> -> {
                    // Shows the translated door-opening text; its callback goes back a screen when
                    // the activity is an OnBackFragmentPressedActivity.
                    IosStyleSnackBar.showSnackBar(
                        activity,
                        2131364034,
                        uiParams,
                        getTranslatedString(R.string.tr_door_opening)
                    ) {
                        (activity as? OnBackFragmentPressedActivity)?.onBackPressAllowStateLoss()
                    }
                    // Both the success and error branches reset the view model's state once the
                    // result has been handled.
                    doorViewModel.resetState()
                }
                is DataState.Error -> {
                    doorViewModel.resetState()
                    binding.swipeButton.setInteractionEnabled(true)
                    // Unlocks and resets the swipe so the user can try again after the error is
                    // reported.
                    binding.swipeButton.reset()
                    onUnSuccessResponse(it.parkeonApiError)
                }
                else -> hideProgressDialog()
            }
        }

        doorViewModel.selectedDoor.observe(viewLifecycleOwner) {
            // The swipe works only while a door is selected; a null selection, sent on toggle-off,
            // disables it.
            binding.swipeButton.isEnabled = it != null
        }
    }

    private fun setupDoorsList(binding: FragmentPedestrianDoorSelectionBinding) {
        binding.swipeButton.setOnSwipeCompleteListener(this)

        binding.doorsRecycler.setOnToggleSelectListener(this)
        binding.doorsRecycler.setList(doors, uiParams)
        // A single door is preselected so the user does not have to tap it first.
        if (doors.size == 1) {
            binding.doorsRecycler.setInitialSelectedItem(doors.first())
        }
    }

    override fun onSelected(value: Doors?) {
        doorViewModel.selectDoor(value)
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPedestrianDoorSelectionBinding =
        FragmentPedestrianDoorSelectionBinding.inflate(inflater, container, false)

    companion object {
        private const val KEY_ORDER_ID = "group.flowbird.pedestrian_doors_order_id"
        private const val KEY_LIST_OF_DOORS = "group.flowbird.pedestrian_doors_list_of_doors"
        private const val KEY_PLATFORM = "group.flowbird.pedestrian_doors_platform"

        // Keeps only doors whose doorType equals "Human" ignoring case. For example, types
        // "HUMAN", "Car" and "human" give a list of two doors, and a list with no such doors gives
        // an empty list.
        fun getArguments(orderId: String, list: List<Doors>, platform: String?) = bundleOf(
            KEY_ORDER_ID to orderId,
            KEY_LIST_OF_DOORS to ArrayList(list.filter { it.doorType.equals("Human", true) }),
            KEY_PLATFORM to platform
        )
    }
}

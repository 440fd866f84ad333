/*
 * Shows the customer's vehicles so one can be picked to replace the plate on an existing order.
 * Tapping a vehicle, through the adapter or notification 1, opens a popup showing the old and new
 * plates; validating it sends the update through the view model, whose result is observed and
 * either opens the confirmation screen or routes errors to popups. The order ID, current plate and
 * category come from the arguments in onViewCreated and must be set before any selection. The
 * chosen vehicle is kept so a forced retry can resend the same request.
 */
package group.flowbird.mpp.fragments.vehicles

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.activities.confirm_initializers.PlateUpdateConfirmationInit
import group.flowbird.mpp.adapters.vehicle.adapter.AddPickVehicleAdapter
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.toIdentifiedVehicle
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.InitUtils
import group.flowbird.mpp.viewModel.vehicle.UpdatePlateVehicleListViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnFloatingActionButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

/**
 * Vehicle list used to pick the new vehicle of an existing order; once confirmed, the plate of the order is updated.
 */
class UpdatePlateVehicleListFragment @JvmOverloads constructor(override val trackScreenNameResId: Int? = null) :
    VehicleListFragment() {

    /**
     * Scoped to this fragment and built by the shared factory; its updatePlateResult carries each
     * response paired with the check mode it was sent with.
     */
    override val viewModel: UpdatePlateVehicleListViewModel by viewModels { viewModelFactory }
    /**
     * Each row click converts the stored vehicle and goes straight to the confirmation popup.
     */
    private val vehicleAdapter =
        AddPickVehicleAdapter(uiParams) { vehicleDbo -> onVehicleSelected(vehicleDbo.toIdentifiedVehicle()) }
    override val pagedListAdapter: AddPickVehicleAdapter get() = vehicleAdapter

    /**
     * Kept after a successful update so notification 21 can attach a note to it.
     */
    private var orderConfirmation: OrderConfirmationJson? = null
    private var currentVehicleCategory: String? = null
    /**
     * Lateinit: a selection arriving before onViewCreated reads it would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentVehiclePlate: String
    /**
     * Written by updateFabVisibility and read by setupFabClick, so the first must run before the
     * second.
     */
    private var canEditVehicles: Boolean = false

    private lateinit var orderId: String
    /**
     * Set on every update request; forceUpdateVehicle resends this value, so it must have been set
     * by an earlier request.
     */
    private lateinit var selectedVehicle: IdentifiedVehicle

    /**
     * The button shows only when the current customer's person explicitly allows editing; a
     * missing customer or person hides it.
     */
    private fun updateFabVisibility() {
        val customer = flowbirdRepository.accountRepository.currentCustomer
        canEditVehicles = customer?.person?.canEditVehicles == true
        binding.fabVehicleAction.isVisible = canEditVehicles
        if (canEditVehicles) {
            binding.fabVehicleAction.applyColorOnFloatingActionButton(
                uiParams.primary100,
                uiParams.primaryButton100
            )
        }
    }

    private fun observeUpdatePlateResult() {
        viewModel.updatePlateResult.observe(viewLifecycleOwner) { (result, checkMode) ->
            if (checkMode) {
                when (result) {
                    is HttpResult.Success -> onUpdateSuccess(result.data)
                    is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
                }
            } else {
                when (result) {
                    is HttpResult.Success -> onUpdateSuccess(result.data)
                    // 422 offers to force the update, 424 leaves the screen
                    is HttpResult.Error -> when (result.parkeonApiError.responseErrorCode) {
                        // The error popup's validate button resends the same vehicle with check
                        // mode on.
                        422 -> showPlateErrorPopup()
                        // The conflict popup's only button leaves the screen.
                        424 -> showPlateConflictPopup()
                        else -> onUnSuccessResponse(result.parkeonApiError)
                    }
                }
            }
        }
    }

    private fun setupFabClick() {
        // With editing disallowed no listener is attached, matching the hidden button.
        if (canEditVehicles) {
            binding.fabVehicleAction.setOnClickListener(::addVehicleAction)
        }
    }

    private fun addVehicleAction(view: View) {
        if (addingNewVehicleAllowed()) {
            searchMode?.finish()
            // The new-vehicle screen receives the current list size, read from the adapter.
            screenManager?.goToFragment(
                AddVehicleFragment::class.java.canonicalName,
                AddVehicleFragment.createArgument(pagedListAdapter.itemCount),
                false
            )
        }
    }

    private fun confirmVehicleUpdate(selectedVehicle: IdentifiedVehicle, di: DialogInterface, which: Int) {
        // Search mode is closed and the dialog dismissed before the request goes out.
        searchMode?.finish()
        di.dismiss()
        // Check mode is the inverse of the branding flag: with isCheckPermitOnUpdatePlate true,
        // the first request goes out with check mode off, so a 422 or 424 gets its own popup.
        updatePlateForVehicle(selectedVehicle, !uiParams.isCheckPermitOnUpdatePlate)
    }

    private fun updatePlateForVehicle(vehicle: IdentifiedVehicle, checkModeOn: Boolean) {
        selectedVehicle = vehicle
        // The request is an otherwise empty order holding only the new vehicle; a null result
        // makes the !! throw NullPointerException.
        val modifyOrder = InitUtils.initEmptyOrderToModyCarPlate(activity, vehicle)
        viewModel.updatePlate(modifyOrder!!, orderId, checkModeOn)
    }

    private fun forceUpdateVehicle(di: DialogInterface, which: Int) {
        di.dismiss()
        // Always resent with check mode on, so a second failure cannot bring this popup back.
        updatePlateForVehicle(selectedVehicle, true)
    }

    private fun exitAfterError(di: DialogInterface, which: Int) {
        di.dismiss()
        // Leaves the screen through the activity's back handling after the conflict is
        // acknowledged.
        requireActivity().onBackPressed()
    }

    private fun createVehicleView(context: Activity, currentPlate: String, oldCategory: String?, newVehicle: IdentifiedVehicle): View {

        // The fragment's root view is passed only so layout parameters resolve; the view is not
        // attached to it.
        val view = context.layoutInflater.inflate(R.layout.dialog_update_plate, this.view as? ViewGroup, false)
        // Every lookup is nullable, so a layout missing any of these IDs leaves that part blank
        // instead of failing.
        val iconExisting: ImageView? = view.findViewById(R.id.icon_existing)
        val iconNew: ImageView? = view.findViewById(R.id.icon_new)
        val textExisting: TextView? = view.findViewById(R.id.text_existing)
        val textNew: TextView? = view.findViewById(R.id.text_new)

        // The icon comes from the order's previous category, which may be null when the arguments
        // held none.
        iconExisting?.setImageDrawable(loadVehicleIcon(view, oldCategory))
        textExisting?.apply {
            applyTextColor(uiParams.primary100)
            text = currentPlate
        }

        iconExisting?.applyTintColorOnImageView(uiParams.primary100)

        iconNew?.setImageDrawable(loadVehicleIcon(view, newVehicle.category))
        textNew?.apply {
            applyTextColor(uiParams.primary100)
            text = newVehicle.plate
        }

        iconNew?.applyTintColorOnImageView(uiParams.primary100)

        return view
    }

    private fun onUpdateSuccess(body: OrderConfirmationJson?) {
        // Stored even when the body is null; only a non-null body opens the confirmation screen.
        orderConfirmation = body
        body?.let { showOrderConfirmation(it) }
        // The success screen and event are tracked whether or not a body came back.
        trackScreen(getString(R.string.screen_update_your_plate_successful))
        trackEvent(
            getString(R.string.category_parking_payment),
            getString(R.string.action_plate_number),
            getString(R.string.label_update_plate),
            null
        )
    }


    @SuppressLint("InflateParams")
    private fun showConfirmPopup(previousVehicleCategory: String?, currentPlate: String, newVehicle: IdentifiedVehicle, context: Activity) {
        // The popup's content is the old-versus-new view, with validate starting the update and
        // cancel doing nothing further.
        Popup(context, uiParams).apply {
            setIcon(R.drawable.places_ic_search)
            setView(createVehicleView(context, currentPlate, previousVehicleCategory, newVehicle))
            setPositiveButton(R.string.action_validate, DialogInterface.OnClickListener { di, which ->
                confirmVehicleUpdate(newVehicle, di, which)
            })
            setNegativeButton(R.string.action_cancel)
        }.let(::displayDialog)
    }

    private fun onVehicleSelected(vehicle: IdentifiedVehicle) {
        // Without an attached activity the selection is ignored.
        activity?.let {
            showConfirmPopup(
                previousVehicleCategory = currentVehicleCategory,
                currentPlate = currentVehiclePlate,
                newVehicle = vehicle,
                context = it)
        }
    }

    private fun showPlateConflictPopup() {
        // Offers no cancel button: the only way out is leaving the screen.
        Popup(requireContext(), uiParams, R.string.plate_update_failed_title_conflict).apply {
            setMessage(R.string.plate_update_failed_desc_conflict)
            setPositiveButton(R.string.label_update, DialogInterface.OnClickListener { di, which ->
                exitAfterError(di, which)
            })
        }.let(::displayDialog)
    }

    private fun showPlateErrorPopup() {
        Popup(requireContext(), uiParams, R.string.plate_update_failed_title).apply {
            setMessage(R.string.plate_update_failed_desc)
            setPositiveButton(R.string.action_validate, DialogInterface.OnClickListener { di, which ->
                forceUpdateVehicle(di, which)
            })
            // Cancelling leaves the plate unchanged and keeps the user on the list.
            setNegativeButton(R.string.action_cancel)
        }.let(::displayDialog)
    }

    /**
     * The category picks the icon resource; the drawable is tinted with the primary colour, and
     * null comes back if the resource cannot be loaded.
     */
    private fun loadVehicleIcon(view: View, category: String?): Drawable? =
        AppCompatResources.getDrawable(
            view.context,
            resHelper.getVehicleIconId(category)
        )?.applyTintColorOnDrawable(uiParams.primary100)

    private fun showOrderConfirmation(orderConfirmation: OrderConfirmationJson)
    {
        (activity as ResultActivity?)?.apply {
            // The mode is set on the response before it is shown so the confirmation displays as a
            // plate update.
            orderConfirmation.ticketMode = TicketMode.PLATE_UPDATE
            PlateUpdateConfirmationInit().show(this, orderConfirmation, null)
        }
    }

    override fun onNotification(id: Int, data: Any?) {
        super.onNotification(id, data)
        when (id) {
            // Stores the note string only when a confirmation already exists; data that is not a
            // String throws ClassCastException.
            21 -> orderConfirmation?.apply {
                note = data as String
            }
            1 -> {
                // Handles a vehicle delivered from elsewhere exactly as a row tap would.
                val vehicle = data as IdentifiedVehicle
                onVehicleSelected(vehicle)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Category may be absent, but a missing plate or order ID throws IllegalArgumentException
        // with the given message.
        requireArguments().let { args ->
            currentVehicleCategory = args.getString(CURRENT_VEHICLE_CATEGORY)
            currentVehiclePlate = requireNotNull(args.getString(CURRENT_VEHICLE_PLATE)) { "No Vehicle plate" }
            orderId = requireNotNull(args.getString(CURRENT_ORDER_ID)) { "No Order ID" }
        }

        // Visibility must be computed before setupFabClick reads canEditVehicles.
        updateFabVisibility()
        observeUpdatePlateResult()
        setupFabClick()
    }

    companion object {
        // Key used with arguments
        private const val CURRENT_ORDER_ID = "currentOrderIdForUpdate"
        private const val CURRENT_VEHICLE_CATEGORY = "currentVehicleCategory"
        private const val CURRENT_VEHICLE_PLATE = "currentVehiclePlate"

        /**
         * The plate may be passed as null, yet onViewCreated rejects a null plate, so callers must
         * supply one.
         */
        fun createArguments(orderId: String, currentVehicleCategory: String?, currentVehiclePlate: String?) = bundleOf(
            CURRENT_ORDER_ID to orderId,
            CURRENT_VEHICLE_CATEGORY to currentVehicleCategory,
            CURRENT_VEHICLE_PLATE to currentVehiclePlate
        )

        // The popup handlers as app.listeners.PlateDialogClickListener calls them
        @JvmStatic
        fun onForceUpdateClick(fragment: UpdatePlateVehicleListFragment, dialog: DialogInterface, which: Int) = fragment.forceUpdateVehicle(dialog, which)

        /**
         * Dismisses the dialog and leaves the screen, the same action as the conflict popup's
         * button.
         */
        @JvmStatic
        fun onPlateErrorDismiss(fragment: UpdatePlateVehicleListFragment, dialog: DialogInterface, which: Int) = fragment.exitAfterError(dialog, which)
    }

}

/*
 * A bottom sheet that lets the user pick one of three e-purse operation types and passes the
 * choice on only when it is confirmed. Each tap goes through highlightSelection, which stores the
 * pending type and moves the highlight stroke to the matching button. Submit posts notification 53
 * with the stored type and then dismisses. The pending type is saved in the instance-state bundle
 * under KEY_SELECTED and restored in onCreate, before onViewCreated draws the highlight from it.
 * The button fields are lateinit and set in onViewCreated, so highlightSelection can only run
 * after the view exists, whether it is called from the listeners or from the companion's static
 * handlers.
 */
package group.flowbird.mpp.fragments.epurse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.EPurseActivity
import group.flowbird.mpp.model.epurse.EPurseOperationType
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyStrokeHighlight
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.removeStroke

/**
 * Tapping an option only overwrites this pending choice. Listeners get a value only on submit, so
 * closing the sheet discards the choice. The choice is kept when the system recreates the sheet
 * (e.g. after a rotation).
 */
class OperationTypeDialog(var selectedOperationType: EPurseOperationType = EPurseOperationType.UNDEFINED) :
    BottomSheetDialogFragment() {

    /**
     * These are assigned only in onViewCreated, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var title: TextView
    private lateinit var allButton: TextView
    private lateinit var parkingButton: TextView
    private lateinit var topUpButton: TextView

    /**
     * Reads the lateinit fields, so it is valid only after onViewCreated; it is used both to
     * recolour the buttons and to clear every stroke before one is highlighted.
     */
    private fun getOperationButtons(): List<TextView> {
        return listOf(allButton, parkingButton, topUpButton)
    }

    /**
     * On first creation the bundle is null and the constructor value stays; after recreation the
     * saved value replaces it before onViewCreated highlights it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState?.getSerializable(KEY_SELECTED) as EPurseOperationType?)?.let { selectedOperationType = it }
    }

    /**
     * A system-recreated instance is built through the no-argument constructor with UNDEFINED, so
     * without this entry the pending choice would be lost.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(KEY_SELECTED, selectedOperationType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return LayoutInflater.from(activity)
            .inflate(R.layout.adapter_settings_dialog_operationtype, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null activity returns early, which leaves the buttons without listeners; any other
        // host must be an EPurseActivity or the cast throws.
        val activity = activity as EPurseActivity? ?: return
        val params = activity.uiParams

        // List from XML
        title = view.findViewById(R.id.title)
        allButton = view.findViewById(R.id.button_all)
        parkingButton = view.findViewById(R.id.button_parking)
        topUpButton = view.findViewById(R.id.button_up)

        // Icons from XML
        val closeButton = view.findViewById<ImageView>(R.id.close_button)
        val submitButton = view.findViewById<Button>(R.id.submit_button)

        // Customization
        submitButton.applyColorOnButton(params.primary100)

        // titles
        title.applyTextColor(params.black100)
        // buttons
        getOperationButtons().forEach { it.applyTextColor(params.secondary100) }

        closeButton.setOnClickListener { dismiss() }
        // The "all" button maps to UNDEFINED, so "all" and "nothing chosen yet" share one value
        // and both highlight allButton.
        allButton.setOnClickListener { highlightSelection(activity, EPurseOperationType.UNDEFINED) }
        parkingButton.setOnClickListener { highlightSelection(activity, EPurseOperationType.PARKING) }
        topUpButton.setOnClickListener { highlightSelection(activity, EPurseOperationType.TOP_UP) }
        // The pending type reaches listeners only here and in onConfirmClicked; dismiss comes
        // after notify so the value is posted first.
        submitButton.setOnClickListener {
            NotificationCenter.notify(53, selectedOperationType)

            dismiss()
        }

        // Draws the initial highlight for the constructor or restored value; re-storing the same
        // value leaves it unchanged.
        highlightSelection(activity, selectedOperationType)
    }

    /**
     * The type is stored first, every stroke is cleared, then one button is stroked; for example,
     * tapping Parking while "all" is selected stores PARKING, clears allButton and strokes
     * parkingButton, and any other enum value is stored with no button stroked.
     */
    private fun highlightSelection(activity: EPurseActivity, type: EPurseOperationType) {
        selectedOperationType = type
        getOperationButtons().forEach { it.removeStroke() }
        when(type) {
            EPurseOperationType.UNDEFINED -> allButton.applyStrokeHighlight(activity, activity.uiParams.primary100)
            EPurseOperationType.PARKING -> parkingButton.applyStrokeHighlight(activity, activity.uiParams.primary100)
            EPurseOperationType.TOP_UP -> topUpButton.applyStrokeHighlight(activity, activity.uiParams.primary100)
            else -> {}
        }
    }

    companion object {
        private const val KEY_SELECTED = "selected_operation_type"

        /**
         * These static entry points take the same paths as the listeners set in onViewCreated,
         * with the dialog passed explicitly.
         */
        @JvmStatic
        fun onAllClicked(dialog: OperationTypeDialog, activity: EPurseActivity, view: View) =
            dialog.highlightSelection(activity, EPurseOperationType.UNDEFINED)

        @JvmStatic
        fun onParkingClicked(dialog: OperationTypeDialog, activity: EPurseActivity, view: View) =
            dialog.highlightSelection(activity, EPurseOperationType.PARKING)

        @JvmStatic
        fun onTopUpClicked(dialog: OperationTypeDialog, activity: EPurseActivity, view: View) =
            dialog.highlightSelection(activity, EPurseOperationType.TOP_UP)

        @JvmStatic
        fun onCloseClicked(dialog: OperationTypeDialog, view: View) = dialog.dismiss()

        /**
         * Mirrors the submit listener: posts 53 with the pending type, then dismisses.
         */
        @JvmStatic
        fun onConfirmClicked(dialog: OperationTypeDialog, view: View) {
            NotificationCenter.notify(53, dialog.selectedOperationType)
            dialog.dismiss()
        }
    }
}

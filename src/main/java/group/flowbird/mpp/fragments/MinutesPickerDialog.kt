/*
 * Lets the user pick a reminder lead time in minutes on a wheel and publishes the confirmed value
 * through NotificationCenter. The preselected value comes from the arguments in onCreate, and the
 * wheel listener keeps minutesSelection in step with the wheel. Only the positive button sends the
 * current selection; cancel just dismisses.
 */
package group.flowbird.mpp.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.MinutesPickerDialogBinding
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.views.WheelObject
import group.flowbird.mpp.views.WheelView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.DynamicUiParamsDialogFragment

/** Picks how many minutes before the end a reminder is sent; the choice goes out as notification 16. */
class MinutesPickerDialog : DynamicUiParamsDialogFragment(), DialogInterface.OnClickListener {

    private lateinit var minuteString: String
    private lateinit var minutesSelection: WheelObject

    /**
     * Yields 5, 10, ... 60: twelve items, each labelled like "15 minutes" with the translated
     * unit.
     */
    private fun buildMinuteItems(): List<WheelObject> =
        (MINIMUM_MINUTES..MAXIMUM_MINUTES step STEP_MINUTES).map { WheelObject(it, "$it $minuteString") }

    /**
     * DialogFragment calls onCreate before onCreateDialog, so both lateinit fields are set by the
     * time the dialog is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        minuteString = DynamicViewUtils.getTranslatedText(R.string.minutes, requireContext().getString(R.string.minutes)).toString()
        // Falls back to 15 both when there are no arguments and when the key is absent.
        val minutes = arguments?.getInt(MINUTES_PICKED_BUNDLE_KEY, DEFAULT_MINUTES) ?: DEFAULT_MINUTES
        minutesSelection = WheelObject(minutes, "$minutes $minuteString")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = MinutesPickerDialogBinding.inflate(LayoutInflater.from(activity), null, false)
        binding.wheelView.apply {
            setItems(buildMinuteItems())
            setSeletion(minutesSelection)
            setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
                override fun onSelected(selectedIndex: Int, item: WheelObject) {
                    minutesSelection = item
                }
            })
        }
        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .setPositiveButton(DynamicViewUtils.getTranslatedText(activity, R.string.GlobalOK, getString(R.string.GlobalOK)), this)
            .setNegativeButton(DynamicViewUtils.getTranslatedText(activity, R.string.GlobalCancel, getString(R.string.GlobalCancel))) { di, _ -> di.dismiss() }
            .create()
    }

    /**
     * The positive button's listener; the value is the last wheel selection, or the argument value
     * if the wheel was never moved.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        NotificationCenter.notify(16, minutesSelection.value)
    }

    companion object {
        const val MINIMUM_MINUTES = 5
        const val MAXIMUM_MINUTES = 60
        const val STEP_MINUTES = 5
        const val DEFAULT_MINUTES = 15
        const val MINUTES_PICKED_BUNDLE_KEY = "minutes picked"
    }
}

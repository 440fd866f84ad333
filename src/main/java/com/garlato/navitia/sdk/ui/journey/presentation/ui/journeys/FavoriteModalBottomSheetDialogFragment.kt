/*
 * Builds a bottom sheet with a delete button, then an edit button in delete mode or a no-journey
 * message in the other mode, and a cancel button. The actions behind the buttons arrive as lambdas
 * in a fragment result published under TAG. Until a result brings an action, its button does
 * nothing beyond closing the sheet.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.garlato.navitia.sdk.ui.journey.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton

/**
 * The sheet that confirms the deletion of a saved item, or tells that a favorite journey is no
 * longer found. Its actions come as the fragment result set by the screen before it shows the sheet.
 */
class FavoriteModalBottomSheetDialogFragment : BottomSheetDialogFragment() {

    enum class ModalMode {
        DELETE,
        NO_JOURNEY_FOUND
    }

    /**
     * Each stays a no-op until a result bundle holds the matching key.
     */
    private var onCancel: () -> Unit = {}
    private var onDelete: () -> Unit = {}
    private var onSearch: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate with this fragment as lifecycle owner, so a result set before the
        // sheet starts is delivered once it does; keys absent from a bundle keep the earlier
        // action.
        parentFragmentManager.setFragmentResultListener(TAG, this) { _, bundle ->
            bundle.action(ON_CANCEL)?.let { onCancel = it }
            bundle.action(ON_DELETE)?.let { onDelete = it }
            bundle.action(ON_SEARCH)?.let { onSearch = it }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The mode argument must be present; newInstance always sets it, and without it the cast
        // fails.
        val mode = requireArguments().getSerializable(ARG_MODE) as ModalMode
        val context = requireContext()
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            if (mode == ModalMode.NO_JOURNEY_FOUND) {
                addView(TextView(context).apply { setText(R.string.no_transport_journey_found) })
            }
            addView(MaterialButton(context).apply {
                setText(R.string.delete)
                // The delete action runs before the sheet is dismissed.
                setOnClickListener { onDelete(); dismiss() }
            })
            if (mode == ModalMode.DELETE) {
                addView(MaterialButton(context).apply {
                    setText(R.string.edit)
                    setOnClickListener { onSearch(); dismiss() }
                })
            }
            addView(MaterialButton(context).apply {
                setText(R.string.cancel)
                // Cancelling rather than dismissing routes this button through onCancel below.
                setOnClickListener { dialog?.cancel() }
            })
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Runs the cancel action for the cancel button and for any other cancel of the dialog,
        // such as a back press.
        onCancel()
        super.onCancel(dialog)
    }

    /**
     * A value of another type, or no value, gives null, which leaves the current action in place.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun Bundle.action(key: String): (() -> Unit)? = get(key) as? () -> Unit

    companion object {
        /**
         * Public so the screen that shows the sheet can set its result under the key the sheet
         * listens to.
         */
        const val TAG = "journey:tag:FavoriteModalBottomSheetDialogFragment"
        private const val ARG_MODE = "app:bundle:modalMode"
        private const val ON_CANCEL = "app:bundle:onCancelClick"
        private const val ON_DELETE = "app:bundle:onDeleteClick"
        private const val ON_SEARCH = "app:bundle:onSearch"

        fun newInstance(mode: ModalMode) = FavoriteModalBottomSheetDialogFragment().apply {
            arguments = bundleOf(ARG_MODE to mode)
        }
    }
}

/*
 * Non-cancellable dialog that lists ConfirmationDialogParamData rows in a RecyclerView above a
 * single confirm button. initUI takes the branding colours from the given fragment, hands them to
 * the row adapter, and colours the button. If no fragment is available, it dismisses before
 * binding anything. onConfirmClick closes the dialog and then calls the listener.
 */
package group.flowbird.transit.fragment.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton
import group.flowbird.transit.fragment.dialog.adapter.ConfirmationDialogParamData
import group.flowbird.transit.fragment.dialog.adapter.ConfirmationDialogRecyclerAdapter

/**
 * Lists confirmationInfoList with a single confirm button. listener is only ever called with true.
 * When the system recreates the dialog (e.g. after a rotation) the fragment, list and listener are
 * gone, so it closes.
 */
open class ConfirmationDialog(
    private val abstractFragment: AbstractFragment? = null,
    private val confirmationInfoList: List<ConfirmationDialogParamData> = emptyList(),
    private val listener: (Confirmed: Boolean) -> Unit = {}
) : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater rather than the inflater parameter.
        return layoutInflater.inflate(R.layout.dialog_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Together with the next line, this blocks closing by back press or by an outside tap, so
        // confirm is the only way out.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initUI()
    }

    private fun initUI() {
        // Without the fragment there are no colours to apply, so the dialog closes at once.
        val uiParams = abstractFragment?.uiParams ?: return dismiss()
        view?.let {
            val recyclerView = it.findViewById<RecyclerView>(R.id.recyclerView)
            recyclerView?.let { view ->
                view.layoutManager = LinearLayoutManager(view.context)
                // With the default empty list, the adapter receives no rows.
                view.adapter = ConfirmationDialogRecyclerAdapter(uiParams, confirmationInfoList)
            }

            val confirmButton = it.findViewById<Button>(R.id.button_confirm)
            // Skipped if the layout has no button_confirm, which would leave the dialog with no
            // way to close.
            confirmButton?.let { view ->
                view.applyColorOnButton(uiParams.success100)
                view.applyTextColorOnButton(uiParams.white100)
                view.setOnClickListener { onConfirmClick() }
            }
        }
    }

    private fun onConfirmClick() {
        // Dismisses first; the state-loss variant does not throw if the state has already been
        // saved.
        dismissAllowingStateLoss()
        listener(true)
    }

}

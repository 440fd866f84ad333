/*
 * Shows a list of ConfirmationDialogParamData entries in a RecyclerView, one
 * item_dialog_raw_parameter row per entry. onCreateViewHolder inflates the row and hands uiParams
 * to ParameterHolder, which finds the flag, label and value views and colors them once.
 * onBindViewHolder then copies the entry at the given position into those views.
 */
package group.flowbird.transit.fragment.dialog.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.transit.utils.view.setMovement

class ConfirmationDialogRecyclerAdapter(
    private val uiParams: UiParams,
    private val parameters: List<ConfirmationDialogParamData>,
) :
    RecyclerView.Adapter<ConfirmationDialogRecyclerAdapter.ParameterHolder>() {

    override fun getItemCount(): Int {
        return parameters.size
    }

    override fun onBindViewHolder(holder: ParameterHolder, position: Int) {
        // A null icon skips setImageResource, so a reused holder keeps the image it showed before;
        // label and value are always assigned, null included.
        parameters[position].icon?.let { holder.icon?.setImageResource(it) }
        holder.label?.text = parameters[position].label
        holder.value?.text = parameters[position].value

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParameterHolder {
        return ParameterHolder(
            uiParams,
            LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_raw_parameter, parent, false)
        )
    }

    class ParameterHolder(private val uiParams: UiParams, itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Each lookup is nullable, so a layout without one of these ids leaves that view null and
         * every later use of it is skipped.
         */
        var icon: AppCompatImageView? = itemView.findViewById(R.id.flag)
        var label: MTextView? = itemView.findViewById(R.id.label)
        var value: MTextView? = itemView.findViewById(R.id.value)

        init {
            label?.applyTextColor(uiParams.black50)
            value?.applyTextColor(uiParams.black100)
            icon?.applyTintColorOnImageView(uiParams.secondary100)
            value?.setMovement()
        }


    }
}

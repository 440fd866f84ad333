/*
 * Shows a list of (icon, label, value) triples in a RecyclerView, one item_dialog_raw_parameter
 * row per triple. Each holder colors its label, value and icon from uiParams once, when it is
 * created. Binding sets the icon resource when it is not null, and sets both texts from the triple
 * at that position. Unlike ConfirmationDialogRecyclerAdapter, it takes plain Triples with non-null
 * texts and does not call setMovement.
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

import kotlin.Triple

class DialogRecyclerAdapter(
    private val uiParams: UiParams,
    private val parameters: List<Triple<Int?, String, String>>,
) :
    RecyclerView.Adapter<DialogRecyclerAdapter.ParameterHolder>() {

    override fun getItemCount(): Int {
        return parameters.size
    }

    override fun onBindViewHolder(holder: ParameterHolder, position: Int) {
        // first is the drawable resource id; null leaves the icon view unchanged, including any
        // image from a previous bind.
        parameters[position].first?.let { holder.icon?.setImageResource(it) }
        holder.label?.text = parameters[position].second
        holder.value?.text = parameters[position].third

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParameterHolder {
        return ParameterHolder(
            uiParams,
            LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_raw_parameter, parent, false)
        )
    }

    class ParameterHolder(private val uiParams: UiParams, itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        var icon: AppCompatImageView? = itemView.findViewById(R.id.flag)
        var label: MTextView? = itemView.findViewById(R.id.label)
        var value: MTextView? = itemView.findViewById(R.id.value)

        init {
            label?.applyTextColor(uiParams.black50)
            value?.applyTextColor(uiParams.black100)
            icon?.applyTintColorOnImageView(uiParams.secondary100)
        }
    }
}

package group.flowbird.mpp.fragments.tickets.arrive.garage_details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.model.pojo.map.pos.ValidationStep
import group.flowbird.mpp.translation.model.MTextView
import java.util.Locale

/**
 * Lists validation steps, each with an icon, its instructions and a 1-based step label.
 */
@StabilityInferred(parameters = 0)
class ValidationStepsAdapter(
    private val context: Context,
    val items: ArrayList<ValidationStep>
) : RecyclerView.Adapter<ValidationStepsAdapter.ViewHolder>() {

    /**
     * The cell layout must provide icon, item_key and item_index. They are looked up once per
     * holder.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: AppCompatImageView = itemView.findViewById(R.id.icon)
        val text: MTextView = itemView.findViewById(R.id.item_key)
        val label: MTextView = itemView.findViewById(R.id.item_index)
    }

    /**
     * attachToRoot is false; RecyclerView adds the view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.cell_map_validation_steps_view,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = items.size

    /**
     * When the context is not an AbstractActivity, the holder is left as it was. The label adds
     * one to the position, so position 0 reads as the translated STEP_X followed by " 1".
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Guard clause: ensures the position is within valid bounds
        if (position !in 0 until itemCount) return

        // Safely cast the context; return if the context is not an AbstractActivity
        val abstractActivity = context as? AbstractActivity ?: return

        // Retrieve the validation step item from the list at the specified position
        val validationStepItem = items[position]

        // Load the image using Glide with a placeholder and fit the image center
        Glide.with(abstractActivity)
            .load(validationStepItem.icon.path)
            .placeholder(NoTitleActivity.getImagePlaceholder(abstractActivity, abstractActivity.uiParams.primary100))
            .fitCenter()
            .into(holder.icon)

        // Set the instruction text for the current item
        holder.text.text = validationStepItem.instructions

        // Set the step index text, with translation support
        holder.label.text =
            String.format(Locale.getDefault(), abstractActivity.getTranslatedString(R.string.STEP_X) + " %d", position + 1)
    }

}

/*
 * An adapter that binds a fixed list of car-park amenities, each to one tinted icon. The icon is
 * looked up by name on every bind, from the amenity key. The text read out by accessibility
 * services is the amenity's value, or its key when the value is null.
 */
package group.flowbird.mpp.fragments.tickets.arrive.garage_details

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.AmenityViewHolderBinding
import group.flowbird.mpp.model.pojo.map.pos.ServiceOptions
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import java.util.Locale

/** One icon per car-park amenity: `ic_amenity_<key>` when the app has it, else a check mark. */
class AmenitiesAdapter(
    private val context: Context,
    private val amenities: ArrayList<ServiceOptions>,
    private val uiParams: UiParams,
) : RecyclerView.Adapter<AmenitiesAdapter.AmenityViewHolder>() {

    class AmenityViewHolder(val binding: AmenityViewHolderBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The list is held by reference; changes to it need a notify call on the adapter to show.
     */
    override fun getItemCount(): Int = amenities.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmenityViewHolder =
        AmenityViewHolder(AmenityViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: AmenityViewHolder, position: Int) {
        val amenity = amenities[position]
        // The key is turned into a resource name: for example, "Electric Car-Charging" is
        // lowercased, and each run of other characters becomes "_", giving
        // "electric_car_charging".
        val name = amenity.key?.lowercase(Locale.ROOT)?.replace(Regex("[^a-z0-9]+"), "_")
        // getIdentifier returns 0 when no such drawable exists, and takeIf turns that into null,
        // so an unknown or null key shows ic_check.
        val iconId = name?.let { context.resources.getIdentifier("ic_amenity_$it", "drawable", context.packageName) }
            ?.takeIf { it != 0 } ?: R.drawable.ic_check
        with(holder.binding.imageView) {
            // The icon is tinted with the branding's primaryIcon100; a drawable that fails to load
            // leaves the image empty.
            setImageDrawable(AppCompatResources.getDrawable(context, iconId)?.applyTintColorOnDrawable(uiParams.primaryIcon100))
            contentDescription = amenity.value ?: amenity.key
        }
    }
}

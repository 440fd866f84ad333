/*
 * Shows a list of images in a RecyclerView, one photo cell per entry, with each image loaded from
 * its URL by Glide. onCreateViewHolder inflates the cell layout, and the holder looks up the
 * ImageView once. onBindViewHolder then takes the URL at that position and starts an asynchronous
 * load into that view. It shows a placeholder built from the hosting activity's primary100 colour.
 * Binding only loads an image when the constructor's context is an AbstractActivity.
 */
package group.flowbird.mpp.fragments.tickets.arrive.garage_details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.model.pojo.map.pos.Images

@StabilityInferred(parameters = 0)
class PhotosAdapter(
    private val context: Context,
    imageDataList: List<Images>
) : RecyclerView.Adapter<PhotosAdapter.PhotoViewHolder>() {
    /**
     * Both the item count and the URL for each position come from this list.
     */
    private val images = imageDataList

    inner class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The ImageView is found once per holder, so recycled cells reuse it without another
         * lookup.
         */
        val imageView: ImageView = itemView.findViewById(R.id.photo)
    }

    override fun getItemCount(): Int {
        return this.images.size
    }

    /**
     * If either guard returns early, no load is started, and the recycled ImageView keeps whatever
     * it showed before.
     */
    override fun onBindViewHolder(
        holder: PhotoViewHolder,
        position: Int
    ) {
        // Guard statement to ensure we don't access an out-of-bound index
        if (position !in 0 until itemCount) return

        // Ensure the context is of the expected type
        val abstractActivity = context as? AbstractActivity ?: return

        // Load the image from the URL using Glide
        val imageLoader = Glide.with(holder.itemView.context)
            .load(images[position].url)

        // Apply placeholder, fit center, and assign the image to the ImageView
        imageLoader
            .placeholder(
                NoTitleActivity.getImagePlaceholder(
                    holder.itemView.context,
                    abstractActivity.uiParams.primary100
                )
            )
            .fitCenter()
            .into(holder.imageView)
    }

    /**
     * The third argument is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PhotoViewHolder {
        return PhotoViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.cell_garage_photo_view,
                parent,
                false
            )
        )
    }
}

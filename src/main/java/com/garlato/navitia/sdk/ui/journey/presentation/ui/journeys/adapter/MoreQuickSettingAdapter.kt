/*
 * Shows each transport category of a list as a square icon whose selected look follows the
 * category's flag, and flips that flag on tap. onCreateViewHolder builds a bare image view sized
 * from ICON_SIZE_DP, and onBindViewHolder fills it from the category at that position. A tap
 * writes the new flag into the category object itself, updates the icon through
 * toggleQuickSetting, then calls onToggle, so whoever holds the same objects sees the change.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.garlato.navitia.sdk.ui.journey.core.JourneyTransportCategory
import com.garlato.navitia.sdk.ui.journey.core.util.extension.toggleQuickSetting

/**
 * The transport categories beyond the first five, as 48dp icons that toggle the category on tap.
 */
class MoreQuickSettingAdapter(
    private val transportCategories: List<JourneyTransportCategory>,
    private val onToggle: () -> Unit
) : RecyclerView.Adapter<MoreQuickSettingAdapter.ViewHolder>() {

    class ViewHolder(val imageView: AppCompatImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * dp to px, truncated: 48 at density 2.625 gives 126 px.
         */
        val size = (ICON_SIZE_DP * parent.resources.displayMetrics.density).toInt()
        return ViewHolder(AppCompatImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size)
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = transportCategories[position]
        holder.imageView.apply {
            setImageResource(category.iconRes)
            toggleQuickSetting(category.isSelected)
            // The listener is set again on each bind, so a recycled view acts on the category now
            // at its position.
            setOnClickListener {
                category.isSelected = !category.isSelected
                toggleQuickSetting(category.isSelected)
                onToggle()
            }
        }
    }

    override fun getItemCount(): Int = transportCategories.size

    private companion object {
        const val ICON_SIZE_DP = 48
    }
}

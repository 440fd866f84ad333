/*
 * Shows a list of information sections in a RecyclerView, picking one of two row layouts for each
 * section from its informationLinkClass. getItemViewType sends LINK sections to the links-list row
 * and every other section to the single-action row. onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder casts the holder back to fill it. Both holders recolour their text
 * from the activity's UI parameters, translate title and description through the activity, and
 * open URLs through a shared helper when tapped.
 */
package group.flowbird.mpp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.model.snow.InformationLinkClass
import group.flowbird.mpp.model.snow.InformationSection
import group.flowbird.mpp.model.snow.Link
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.views.InformationItemView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

/**
 * A null items list is treated as empty, so no rows are shown.
 */
class SnowWarningAdapter(
    private val activity: MainActivity,
    private val items: List<InformationSection>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_SINGLE_ACTION = 0
        const val VIEW_TYPE_LINKS_LIST = 1
    }

    /**
     * A null list gives zero rows, so the get(position) calls in the other callbacks are only
     * reached when items is non-null.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * A null section, or any class other than LINK (EXTERNAL_MAP_LINK included), maps to
     * VIEW_TYPE_SINGLE_ACTION. This mapping must match the casts in onBindViewHolder, or the cast
     * to LinksListViewHolder would fail.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items?.get(position)?.informationLinkClass) {
            InformationLinkClass.LINK -> VIEW_TYPE_LINKS_LIST
            else -> VIEW_TYPE_SINGLE_ACTION
        }
    }

    /**
     * An unknown view type falls back to the single-action layout, so only the two nested holder
     * classes are ever created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SINGLE_ACTION -> SingleActionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_snow_warning_label, parent, false)
            )

            VIEW_TYPE_LINKS_LIST -> LinksListViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_snow_warning, parent, false)
            )

            else -> SingleActionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_snow_warning_label, parent, false)
            )
        }
    }

    /**
     * Only EXTERNAL_MAP_LINK and LINK sections are bound here. A section with any other class, or
     * a null one, gets a single-action holder and is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items?.get(position)
        when (item?.informationLinkClass) {
            InformationLinkClass.EXTERNAL_MAP_LINK ->
                (holder as SingleActionViewHolder).bind(activity, item)

            InformationLinkClass.LINK ->
                (holder as LinksListViewHolder).bind(activity, item)

            else -> Unit
        }
    }

    /**
     * Row for a section with a single destination: a title, a description, an icon and an action
     * text, where both the icon and the action text open the section's url.
     */
    class SingleActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view lookup is force-unwrapped, so inflating a layout without these ids throws when
         * the holder is constructed.
         */
        private val title = itemView.findViewById<MTextView>(2131364619)!!
        private val description = itemView.findViewById<MTextView>(2131364618)!!
        private val icon = itemView.findViewById<AppCompatImageView>(R.id.ivIcon)!!
        private val actionText = itemView.findViewById<MTextView>(2131364592)!!

        fun bind(activity: MainActivity, item: InformationSection) {
            val uiParams = activity.getUiParams()
            title.applyTextColor(uiParams.black100)
            description.applyTextColor(uiParams.black100)
            actionText.applyTextColor(uiParams.primary100)

            val drawable = AppCompatResources.getDrawable(activity, R.drawable.ic_internal_link)
                ?.applyTintColorOnDrawable(uiParams.primary100)

            // The tinted link icon goes at the end of the action text; if the drawable cannot be
            // loaded, null is passed on unchanged.
            ParkeonUtils.setDrawableEnd(actionText, drawable)

            // The raw title serves as both the key and the fallback for getTranslatedString; a
            // null title leaves the text null.
            title.text = item.title?.let { activity.getTranslatedString(it, it) }
            description.text = item.description?.let { activity.getTranslatedString(it, it) }

            // Both listeners open the same item.url.
            icon.setOnClickListener { openIconUrl(activity, item, it) }
            actionText.setOnClickListener { openActionUrl(activity, item, it) }
        }

        private fun openIconUrl(activity: MainActivity, item: InformationSection, view: View) {
            ParkeonUtils.openWebsiteWithUrl(activity, item.url)
        }

        private fun openActionUrl(activity: MainActivity, item: InformationSection, view: View) {
            ParkeonUtils.openWebsiteWithUrl(activity, item.url)
        }
    }

    /**
     * Row for a section that carries several links: a title, a description and a container filled
     * with one InformationItemView per link.
     */
    class LinksListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title = itemView.findViewById<MTextView>(2131364591)!!
        private val description = itemView.findViewById<MTextView>(2131364590)!!
        private val linksContainer = itemView.findViewById<LinearLayout>(R.id.llInformation)!!

        fun bind(activity: MainActivity, item: InformationSection) {
            val uiParams = activity.getUiParams()
            title.applyTextColor(uiParams.black100)
            description.applyTextColor(uiParams.black100)

            title.text = item.title?.let { activity.getTranslatedString(it, it) }
            description.text = item.description?.let { activity.getTranslatedString(it, it) }

            // Holders are recycled, so the views left by an earlier bind must be cleared first;
            // without this, links and dividers would pile up on every rebind.
            linksContainer.removeAllViews()

            // With null or empty links the container stays empty and no dividers are drawn.
            // Otherwise the order is divider, links, divider, so two links give four children.
            if (!item.links.isNullOrEmpty()) {
                // Add initial divider
                linksContainer.addView(createDivider(activity))

                // Add links
                item.links?.forEachIndexed { index, link ->
                    val linkView = InformationItemView(activity).apply {
                        updateCustomView(uiParams)

                        // Only the last link hides its own divider, because the closing divider
                        // added after the loop takes its place. INVISIBLE still keeps the space in
                        // the layout. For example, with 3 links only index 2 equals size minus 1.
                        if (index == item.links?.size?.minus(1)) {
                            setDividerVisibility(View.INVISIBLE)
                        } else {
                            setDividerVisibility(View.VISIBLE)
                        }

                        // The link title serves as both the translation key and its fallback.
                        setText(activity.getTranslatedString(link.title, link.title)?.toString())
                        setOnClickListener {
                            openLink(activity, link, it)
                        }
                    }
                    linksContainer.addView(linkView)
                }

                // Add final divider
                linksContainer.addView(createDivider(activity))
            }
        }

        private fun openLink(activity: MainActivity, link: Link, view: View) {
            ParkeonUtils.openWebsiteWithUrl(activity, link.url)
        }

        /**
         * Builds a full-width divider one raw pixel tall, coloured with the black20 UI parameter.
         */
        private fun createDivider(activity: MainActivity): View {
            val uiParams = activity.getUiParams()
            return View(activity).apply {
                layoutParams = android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    1
                )
                setBackgroundColorForView(this, uiParams.black20)
            }
        }
    }
}

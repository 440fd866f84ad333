/*
 * Shows the event list for a single venue. It reuses the paging, date picker and search wiring of
 * EventsListFragment, but inflates a layout that nests that list inside a venue screen with its
 * own toolbar and a header naming the venue. dateView and searchBar are redirected into the nested
 * layout, so the base class wires them unchanged.
 */
package group.flowbird.mpp.fragments.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.EventListByVenueFragmentBinding
import group.flowbird.mpp.databinding.HorizontalScrollMapListItemBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class EventsByVenueListFragment(override val trackScreenNameResId: Int? = null) : EventsListFragment() {

    /**
     * This cast holds only because initViewBinding below returns this type; any other binding
     * would throw ClassCastException on first access.
     */
    private val venueBinding: EventListByVenueFragmentBinding
        get() = binding as EventListByVenueFragmentBinding

    override val dateView: TextView
        get() = venueBinding.eventListFragment.date

    override val searchBar: HorizontalScrollMapListItemBinding
        get() = venueBinding.eventListFragment.horizontalScrollMapListItem

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return EventListByVenueFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = venueBinding
        // Set customised toolbar
        (activity as NoTitleActivity?)?.setDefaultToolbar(
            binding.toolbar.root
        )
        // The header title gets black text with no background and shows the venue name held by the
        // base class.
        binding.eventHeaderLabels.title.apply {
            applyTextColor(uiParams.black100)
            background = null
            text = venueName
        }
    }
}

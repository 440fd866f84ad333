/*
 * Lists the parking points the map's view model currently holds and hands a tapped one back to the
 * map. The view model is scoped to the activity, so this list reads the same parkingItemsInfo the
 * map fills. Each update replaces the adapter's items and redraws every row. A tap closes the list
 * with the back action and then sends the picked Pos through NotificationCenter.
 */
package group.flowbird.mpp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.FragmentParkingListBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.viewModel.parkingmap.ParkingMapViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

/**
 * The zones and car parks the map found around its centre, as a list; the one picked is handed
 * back to the map (notification 2), which opens its details.
 */
class ParkingListFragment(
    override val trackScreenNameResId: Int? = null
) : HeaderAbstractFragment() {

    /**
     * activityViewModels returns the activity's instance, shared with the map fragment of the same
     * activity.
     */
    private val mapViewModel: ParkingMapViewModel by activityViewModels { viewModelFactory }

    private val listBinding: FragmentParkingListBinding
        get() = binding as FragmentParkingListBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentParkingListBinding =
        FragmentParkingListBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A hard cast: a host of another type throws, and only a missing activity returns.
        val activity = activity as NoTitleActivity? ?: return
        with(listBinding) {
            activity.setDefaultToolbar(toolbar.root, true)
            headerTextView.headerTextView.text = getTranslatedString(R.string.list)
            divider.setBackgroundColor(uiParams.black50)
            recyclerView.layoutManager = LinearLayoutManager(activity)
            val adapter = ParkingAdapter()
            recyclerView.adapter = adapter
            // Items that are not Pos are dropped, and a null info shows an empty list.
            mapViewModel.parkingItemsInfo.observe(viewLifecycleOwner) { info ->
                adapter.items = info?.items.orEmpty().filterIsInstance<Pos>()
            }
        }
    }

    private fun onParkingPicked(pos: Pos) {
        activity?.onBackPressed()
        NotificationCenter.notify(2, pos)
    }

    private inner class ParkingAdapter : RecyclerView.Adapter<ParkingAdapter.ParkingViewHolder>() {
        var items: List<Pos> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        inner class ParkingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.recently_item_title)
            val subTitle: TextView = view.findViewById(R.id.recently_item_sub_title)
            val icon: ImageView = view.findViewById(R.id.recently_item_icon)
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParkingViewHolder =
            ParkingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_recently_list_item, parent, false))

        override fun onBindViewHolder(holder: ParkingViewHolder, position: Int) {
            val pos = items[position]
            holder.title.text = pos.objectTitle
            holder.title.applyTextColor(uiParams.black100)
            // Only the non-null parts are joined: posNumber "12" and city "Lyon" give "12 - Lyon",
            // a missing number gives "Lyon", and both missing give an empty line.
            holder.subTitle.text = listOfNotNull(pos.posNumber, pos.city).joinToString(" - ")
            holder.subTitle.applyTextColor(uiParams.black50)
            // Only OFF_STREET gets the off-street icon; every other class, null included, shows
            // the on-street one.
            holder.icon.setImageResource(
                if (pos.cls == PosClassType.OFF_STREET) R.drawable.ic_off_street_parking_type else R.drawable.ic_on_street_parking_type
            )
            holder.icon.applyTintColorOnImageView(uiParams.primaryIcon100)
            // The listener captures this row's Pos, so a recycled holder gets a fresh listener on
            // each bind.
            holder.itemView.setOnClickListener { onParkingPicked(pos) }
        }
    }
}

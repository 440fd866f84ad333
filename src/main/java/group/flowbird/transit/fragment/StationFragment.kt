/*
 * Loads stations through StationViewModel as soon as the view is created and shows a progress
 * dialog until the list or an error arrives. The stations appear as single-choice radio rows.
 * Confirm stays disabled until a row is tapped; it then posts the chosen station and goes back.
 */
package group.flowbird.transit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import lordeno.response.model.Station
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.TransitTicketParamListBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.transit.model.KeyWithData
import group.flowbird.transit.utils.view.setEnableView
import group.flowbird.transit.viewmodel.StationViewModel

/**
 * Pick the bike station to get an unlock code for. The chosen station goes back through
 * notification 207 as a [KeyWithData] keyed with the "canonical_name" argument.
 */
class StationFragment : ScreenTrackAbstractFragment() {

    private val viewModel by viewModels<StationViewModel>()

    private var stations: List<Station> = emptyList()

    /**
     * NO_POSITION (-1) marks no choice; getOrNull then finds nothing and confirm returns.
     */
    private var selected: Int = RecyclerView.NO_POSITION

    private val listBinding: TransitTicketParamListBinding
        get() = binding as TransitTicketParamListBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        TransitTicketParamListBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AbstractActivity)?.setDefaultToolbar(listBinding.toolbar.root, true)
        listBinding.ticketStep.text = getTranslatedString(R.string.station_id_info_subtitle)
        listBinding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        listBinding.recyclerView.adapter = adapter
        with(listBinding.btnConfirm) {
            applyColorOnButton(uiParams.primary100)
            text = getTranslatedString(R.string.confirm)
            setEnableView(false)
            setOnClickListener { confirm() }
        }
        // Bound to viewLifecycleOwner, so each new view gets its own observer and the old one is
        // dropped when its view is destroyed.
        viewModel.getStationsLiveData().observe(viewLifecycleOwner) {
            hideProgressDialog()
            stations = it
            adapter.notifyDataSetChanged()
        }
        viewModel.getGetError().observe(viewLifecycleOwner) {
            hideProgressDialog()
            showTransitError(it)
        }
        // Runs on every view creation, so coming back from the back stack fetches the stations
        // again.
        displayProgressDialog()
        viewModel.stations()
    }

    private fun confirm() {
        val station = stations.getOrNull(selected) ?: return
        // A missing "canonical_name" argument is sent as a null key.
        NotificationCenter.notify(207, KeyWithData(arguments?.getString("canonical_name"), station.jsonDataAsString))
        activity?.onBackPressed()
    }

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.item_param_list, parent, false)) {}

        override fun getItemCount() = stations.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.title)?.text = stations[position].name
            holder.itemView.findViewById<RadioButton>(R.id.radio)?.apply {
                // Each bind rebuilds the checked state from selected; the radio is display-only,
                // so taps reach the row listener.
                isChecked = position == selected
                isClickable = false
            }
            holder.itemView.setOnClickListener {
                // The position is read when tapped, not captured at bind time, so it stays correct
                // after list changes; notifyDataSetChanged redraws the old and new checked rows.
                selected = holder.bindingAdapterPosition
                listBinding.btnConfirm.setEnableView(true)
                notifyDataSetChanged()
            }
        }
    }
}

/*
 * Lists the profiles from "all_profiles", as handed to SpecialFaresViewModel, in single-choice
 * radio rows. The confirm button stays disabled until a row is tapped; pressing it shows a
 * progress dialog and passes the chosen Product to productIsPicked. The view model answers on one
 * of three LiveData: proceedBuyingProduct returns the profile and closes the screen,
 * proceedServicesAction builds the bundle for AuthorizationServiceFragment, and the error LiveData
 * shows an error.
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
import lordeno.response.model.Product
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.TransitTicketParamListBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.transit.utils.authorizationBundleCreator
import group.flowbird.transit.utils.view.setEnableView
import group.flowbird.transit.viewmodel.SpecialFaresViewModel

/**
 * Pick a special fare (a profile) for the purchase screen. A profile that needs a linked service
 * first opens its login; otherwise it goes back through notification 212 as product JSON.
 */
class SpecialFaresFragment : ScreenTrackAbstractFragment() {

    private val model by viewModels<SpecialFaresViewModel>()

    private var profiles: List<Product> = emptyList()

    /**
     * Adapter position of the chosen row. NO_POSITION (-1) means none, and getOrNull then yields
     * null, so confirm does nothing.
     */
    private var selected: Int = RecyclerView.NO_POSITION

    private val listBinding: TransitTicketParamListBinding
        get() = binding as TransitTicketParamListBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        TransitTicketParamListBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate, so it runs once per fragment instance and not on every view
        // recreation.
        model.setProfiles(arguments?.getStringArray("all_profiles"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AbstractActivity)?.setDefaultToolbar(listBinding.toolbar.root, true)
        listBinding.ticketStep.text = getTranslatedString(R.string.otherFaresTitle)
        listBinding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        listBinding.recyclerView.adapter = adapter
        with(listBinding.btnConfirm) {
            applyColorOnButton(uiParams.primary100)
            text = getTranslatedString(R.string.confirm)
            setEnableView(false)
            setOnClickListener { confirm() }
        }
        // Bound to viewLifecycleOwner, so the observers detach when the view is destroyed and are
        // registered afresh with the next view.
        model.getProfileLiveData().observe(viewLifecycleOwner) {
            profiles = it
            adapter.notifyDataSetChanged()
        }
        model.proceedBuyingProduct.observe(viewLifecycleOwner) { profile ->
            hideProgressDialog()
            NotificationCenter.notify(212, profile.jsonDataAsString)
            activity?.onBackPressed()
        }
        model.proceedServicesAction.observe(viewLifecycleOwner) { (profile, services) ->
            hideProgressDialog()
            // The last lambda is empty, so that branch of authorizationBundleCreator has no effect
            // here.
            authorizationBundleCreator(
                profile,
                services,
                arguments?.getString("canonical_name"),
                { screenManager?.goToFragment(AuthorizationServiceFragment::class.java.canonicalName, it) },
                {}
            )
        }
        model.getGetError().observe(viewLifecycleOwner) {
            hideProgressDialog()
            showTransitError(it)
        }
    }

    private fun confirm() {
        val profile = profiles.getOrNull(selected) ?: return
        displayProgressDialog()
        model.productIsPicked(profile)
    }

    /**
     * Initialised with the fragment itself, so it already exists when onViewCreated attaches it to
     * the list.
     */
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.item_param_list, parent, false)) {}

        override fun getItemCount() = profiles.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.title)?.text = profiles[position].label
            holder.itemView.findViewById<RadioButton>(R.id.radio)?.apply {
                // The radio only mirrors selected; making it unclickable sends taps to the row
                // listener instead.
                isChecked = position == selected
                isClickable = false
            }
            holder.itemView.setOnClickListener {
                // The position is read when the row is tapped, so it stays correct after the list
                // changes; notifyDataSetChanged then redraws both the old and the new checked row.
                selected = holder.bindingAdapterPosition
                listBinding.btnConfirm.setEnableView(true)
                notifyDataSetChanged()
            }
        }
    }
}

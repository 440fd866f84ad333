/*
 * Shows the paid add-ons of a parking place and lets the user pick one vehicle size and any number
 * of other options, keeping the picks in AddOnsObject and showing a running total on the done
 * button. The Pos comes from the fragment arguments in onCreate. onViewCreated then preselects a
 * default vehicle size, computes the total and fills the adapter from getItems. Each row entity
 * carries an itemType that getItemViewType returns and onCreateViewHolder maps to a holder. Row
 * clicks update AddOnsObject, rebind rows and recompute the total, and done posts notification 9
 * with the Pos before going back.
 */
package group.flowbird.transit.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.FragmentAddonsBinding
import group.flowbird.mpp.fragments.AddOnsObject
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.pojo.map.pos.GeneralOption
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnRadioButton
import java.util.Currency

class AddonsFragment(
    override val trackScreenNameResId: Int? = null,
): AbstractRecyclerViewFragment<AddonsFragment.GeneralOptionRecyclerEntity>()
{
    companion object
    {
        // Row view types. Any value other than the two option types falls to the header holder in
        // onCreateViewHolder.
        const val ITEM_TYPE_SEPARATOR = 0
        const val ITEM_TYPE_VEHICLE_RADIO_BUTTON = 1
        const val ITEM_TYPE_OTHER_ADDON = 2
        // Compared against each addition's name to tell the vehicle size group from the general
        // options.
        const val ADDON_NAME_VEHICLE_SIZE = "vehicle_size"
        const val ADDON_NAME_GENERAL = "general"
    }

    /**
     * One recycler row. Header rows reuse GeneralOption and put their title in the name field.
     */
    data class GeneralOptionRecyclerEntity(val itemType: Int, val generalOption: GeneralOption): AbstractRecyclerViewFragment.RecyclerItemEntity
    {
        // Only the type and option id are compared, so a change to a name or amount alone does not
        // count as a content change. newItem must be a GeneralOptionRecyclerEntity, or the cast
        // throws.
        override fun <T> contentsTheSame(newItem: T): Boolean
        {
            val newRecyclerItemEntity = newItem as GeneralOptionRecyclerEntity

            return itemType == newRecyclerItemEntity.itemType && generalOption.id == newRecyclerItemEntity.generalOption.id
        }
    }

    /**
     * No generic row click; the option holders attach their own listeners.
     */
    override val onClickAction: ((Int) -> Unit)? = null
    override val headerStringResId = R.string.add_ons
    override fun getRecyclerBGColor(): Int? = uiParams.white100

    /**
     * Set in onCreate; reading it earlier throws.
     */
    private lateinit var parkingObject: Pos
    private val addonsBinding: FragmentAddonsBinding
        get() = binding as FragmentAddonsBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddonsBinding
        = FragmentAddonsBinding.inflate(inflater, container, false)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater)
    {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // Fails with an exception if the argument is absent, so callers must supply the Pos under
        // this key.
        parkingObject = arguments?.getParcelable<Pos>("group.flowbird.reservation_current_parking") as Pos
    }

    /**
     * Adds the selected vehicle size amount (0 when none is picked) to each checked add-on amount
     * as integers, e.g. size "3" with add-ons "2" and "5" gives 10. Every amount must parse with
     * toInt, and the parking data needs a valid currency code for Currency.getInstance.
     */
    private fun updateTotalPrice()
    {
        var totalPrice = (AddOnsObject.vehicleSize?.amount ?: "0").toInt()

        for (generalOption in AddOnsObject.otherAddons)
        {
            totalPrice += generalOption.amount.toInt()
        }

        val body = ParkeonUtils.getFreeOrAmountLabel(requireContext(), totalPrice.toString(), Currency.getInstance(parkingObject.parkingData?.currency))

        // The label is the translated done text, a space, then the free-or-amount label for the
        // total.
        addonsBinding.root.findViewById<Button>(R.id.done)!!.text =
            String.format("%s %s", getTranslatedString(R.string.done), body)
    }

    /**
     * Row order: a vehicle size header and the options of the first vehicle size addition, then an
     * additional options header and the options of every general addition combined. For example, 2
     * sizes and one general addition with 3 options give 7 rows.
     */
    private fun getItems(): ArrayList<GeneralOptionRecyclerEntity>
    {
        val items: ArrayList<GeneralOptionRecyclerEntity> = ArrayList()

        //Get available vehicles sizes
        parkingObject.parkingData?.additions?.firstOrNull() { it.name == ADDON_NAME_VEHICLE_SIZE }?.let { vehicleSizeAddon ->
            vehicleSizeAddon.options?.let { vehicleSizesAvailable ->
                if (vehicleSizesAvailable.isNotEmpty()) {
                    items.add(
                        GeneralOptionRecyclerEntity(ITEM_TYPE_SEPARATOR, GeneralOption("", getTranslatedString(R.string.vehicle_sizes), "", "", false))
                    )
                    vehicleSizeAddon.options.forEach { generalOption ->
                        items.add(
                            GeneralOptionRecyclerEntity(ITEM_TYPE_VEHICLE_RADIO_BUTTON, generalOption)
                        )
                    }
                }
            }
        }

        //All general additions
        val addons = parkingObject.parkingData?.additions?.filter { it.name == ADDON_NAME_GENERAL }

        // Collected separately so the header is added only when at least one general option
        // exists.
        val otherAddons = ArrayList<GeneralOptionRecyclerEntity>()

        addons?.forEach { addon ->
            addon.options?.forEach { generalOption ->
                otherAddons.add(
                    GeneralOptionRecyclerEntity(ITEM_TYPE_OTHER_ADDON, generalOption)
                )
            }
        }

        if(otherAddons.isNotEmpty())
        {
            items.add(
                GeneralOptionRecyclerEntity(ITEM_TYPE_SEPARATOR, GeneralOption("", getTranslatedString(R.string.additional_options), "", "", false))
            )

            items.addAll(otherAddons)
        }

        return items
    }

    override fun getItemViewType(position: Int) = (adapter.getItemByIndex(position) as GeneralOptionRecyclerEntity).itemType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ViewHolder
    {
        val inflater = LayoutInflater.from(parent.context)

        return when(viewType)
        {
            // Add-on rows get a checkbox layout and vehicle sizes a radio layout; headers use the
            // header item layout.
            ITEM_TYPE_OTHER_ADDON -> AddonCheckBoxHolder(inflater.inflate(R.layout.item_add_on_checkbox, parent, false))
            ITEM_TYPE_VEHICLE_RADIO_BUTTON -> VehicleSizeHolder(inflater.inflate(R.layout.item_add_on_vehicle_size, parent, false))
            else -> LabelHolder(inflater.inflate(R.layout.list_item_mpp_header_item, parent, false))
        }
    }

    /**
     * Draws a thin black20 edge of elevation_xsmall height between rows.
     */
    override fun getItemDecoration(context: Context) = RecyclerItemDecoration(0f, 0f, resources.getDimension(group.flowbird.mpp.R.dimen.elevation_xsmall), uiParams.black20)

    /**
     * Whole-row taps toggle the add-on, not just taps on the checkbox.
     */
    inner class AddonCheckBoxHolder(view: View): ViewHolder(view)
    {
        private val checkMark = view.findViewById<CheckBox>(R.id.checkbox)!!
        private val priceLabel = view.findViewById<TextView>(R.id.price)!!

        init
        {
            itemView.setOnClickListener { onAddonClick(this, it) }
        }

        override fun updateUI(position: Int)
        {
            // Reads the entity by bindingAdapterPosition rather than the passed position.
            val recyclerItemEntity = adapter.getItemByIndex(bindingAdapterPosition) as GeneralOptionRecyclerEntity
            val generalOption = recyclerItemEntity.generalOption

            checkMark.apply {
                applyColorOnCheckBox(this, uiParams.primary100, uiParams.black50, uiParams.black100)
                // Checked state comes from membership in AddOnsObject.otherAddons, which uses
                // GeneralOption equality.
                isChecked = AddOnsObject.otherAddons.contains(generalOption)
                text = "${generalOption.name} ${generalOption.description}"
            }

            priceLabel.text = ParkeonUtils.getFreeOrAmountLabel(itemView.context, generalOption.amount, Currency.getInstance(parkingObject.parkingData?.currency))
        }
    }

    inner class VehicleSizeHolder(view: View): ViewHolder(view)
    {
        private val radioButton = view.findViewById<RadioButton>(R.id.radio_button)!!
        private val priceLabel = view.findViewById<TextView>(R.id.price)!!
        private val nameLabel = view.findViewById<TextView>(R.id.name)!!
        private val descriptionLabel = view.findViewById<TextView>(R.id.description)!!

        init
        {
            itemView.setOnClickListener { onVehicleSizeClick(this, it) }
        }

        override fun updateUI(position: Int)
        {
            val recyclerItemEntity = adapter.getItemByIndex(bindingAdapterPosition) as GeneralOptionRecyclerEntity
            val generalOption = recyclerItemEntity.generalOption

            itemView.setBackgroundColor(uiParams.white100)

            radioButton.apply {
                applyColorOnRadioButton(this, uiParams.primary100, uiParams.black50, uiParams.black100)
                // A size shows as selected only when it is available and equals the stored
                // selection.
                isChecked = generalOption.available && AddOnsObject.vehicleSize == generalOption
            }

            nameLabel.text = generalOption.name

            descriptionLabel.text = generalOption.description

            // Unavailable sizes show the full label in the warning colour with dimmed name and
            // description.
            if (!generalOption.available)
            {
                with(uiParams.warning100) {
                    priceLabel.setTextColor(this)
                    nameLabel.setTextColor(this@AddonsFragment.uiParams.black30)
                    descriptionLabel.setTextColor(this@AddonsFragment.uiParams.black30)
                }

                priceLabel.text = getTranslatedString(R.string.full)
            }
            else
            {
                // Colours are reset here because a reused holder may still carry the dimmed
                // colours of an unavailable row.
                val textColor = uiParams.black100

                priceLabel.setTextColor(textColor)
                nameLabel.setTextColor(textColor)
                descriptionLabel.setTextColor(textColor)

                priceLabel.text = ParkeonUtils.getFreeOrAmountLabel(itemView.context, generalOption.amount, Currency.getInstance(parkingObject.parkingData?.currency))
            }
        }
    }

    inner class LabelHolder(view: View) : ViewHolder(view)
    {
        /**
         * The header layout's root view must itself be a TextView, or this cast throws.
         */
        private val label: TextView = view as TextView

        override fun updateUI(position: Int)
        {
            label.text = (adapter.getItemByIndex(position) as GeneralOptionRecyclerEntity).generalOption.name
        }
    }

    /**
     * Colours the done button and the strip behind it from the branding parameters.
     */
    private fun initUIColors(uiParams: UiParams)
    {
        with(addonsBinding.buttonWithBackground) {
            button.applyColorOnButton(uiParams.primary100)
            buttonBackground.setBackgroundColor(uiParams.white100)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // Outside MainActivity the method stops here, leaving no toolbar, rows or done listener.
        val activity = activity as? MainActivity ?: return

        activity.setDefaultToolbar(addonsBinding.toolbar.root)
        initUIColors(uiParams)

        // On a first visit, the first available vehicle size is preselected. This has to happen before
        // updateTotalPrice and setItems so that the price and the radio buttons include it.
        parkingObject.parkingData?.additions?.firstOrNull() { it.name == ADDON_NAME_VEHICLE_SIZE }?.let { vehicleSizeAddon ->
            if(AddOnsObject.isDefault)
            {
                vehicleSizeAddon.options?.let {
                    if(it.isNotEmpty())
                    {
                        // Takes the first available option; if none is available the stored
                        // vehicle size is left as it was.
                        it.firstOrNull { option -> option.available }?.let { option -> AddOnsObject.vehicleSize = option }
                    }
                }
            }
        }

        // Runs after the preselection so the first total already includes the default size.
        updateTotalPrice()

        adapter.setItems(getItems())

        addonsBinding.buttonWithBackground.button.setOnClickListener {
            // Safe to cast again: the early return above ensures the activity is a MainActivity.
            handleDoneClick(activity as MainActivity)
        }
    }

    private fun handleDoneClick(mainActivity: MainActivity)
    {
        // Hands the parking object to listeners of notification 9 before leaving the screen.
        NotificationCenter.notify(9, parkingObject)

        mainActivity.onBackFragmentPressed()
    }

    /*
    *
    * Add on click listeners
    *
    * */
    private fun onVehicleSizeClick(holder: VehicleSizeHolder, view: View)
    {
        val recyclerItemEntity = adapter.getItemByIndex(holder.bindingAdapterPosition) as GeneralOptionRecyclerEntity
        val generalOption = recyclerItemEntity.generalOption

        // Taps on full sizes are ignored, so the selection and total stay unchanged.
        if(!generalOption.available)
        {
            return
        }

        AddOnsObject.vehicleSize = generalOption

        // All rows are rebound because the previously checked radio button must clear and its
        // position is not tracked.
        adapter.notifyItemRangeChanged(0, adapter.itemCount)

        updateTotalPrice()
    }

    private fun onAddonClick(holder: AddonCheckBoxHolder, view: View)
    {
        val recyclerItemEntity = adapter.getItemByIndex(holder.bindingAdapterPosition) as GeneralOptionRecyclerEntity
        val generalOption = recyclerItemEntity.generalOption

        // Toggles membership, so a second tap on the same add-on removes it again.
        if(AddOnsObject.otherAddons.contains(generalOption))
        {
            AddOnsObject.otherAddons.remove(generalOption)
        }
        else
        {
            AddOnsObject.otherAddons.add(generalOption)
        }

        // Only the tapped row changes, so only it is rebound before the total is recomputed.
        adapter.notifyItemChanged(holder.bindingAdapterPosition)

        updateTotalPrice()
    }
}

/*
 * Shows the category list passed in its arguments. Each row has an icon, a translated name and an
 * optional reason line; the selected category gets a chevron, and rows that cannot be picked are
 * drawn at half opacity. A tap on a selectable row posts the category through NotificationCenter,
 * then pops the screen through the back dispatcher. All state lives in the arguments Bundle, which
 * is read again on each access.
 */
package group.flowbird.mpp.fragments.vehicles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.ItemVehicleCategoryBinding
import group.flowbird.mpp.databinding.VehicleCategoryFragmentBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.utils.NotificationCenter
import java.io.Serializable

/**
 * Lists the vehicle categories of the country. Picking a selectable one sends it as notification
 * 65 and closes the list.
 */
class VehicleCategoryFragment : ScreenTrackAbstractFragment() {

    /** A category row; [additionalLabel] explains why a category cannot be picked. */
    class VehicleCategoryListModel(val category: VehicleCategory) : Serializable {
        /**
         * When not null, this is added under the category name as a second line.
         */
        var additionalLabel: String? = null
        /**
         * Rows with false stay visible at half opacity but ignore taps.
         */
        var isSelectable: Boolean = true
    }

    private val categoryBinding get() = binding as VehicleCategoryFragmentBinding

    /**
     * Read from the arguments on each access; missing arguments or a value of another type give an
     * empty list.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val categories: List<VehicleCategoryListModel>
        get() = (arguments?.getSerializable(KEY_LIST) as? ArrayList<VehicleCategoryListModel>).orEmpty()

    /**
     * Also read on each call, so it is looked up once per bound row; it is null when no category
     * was passed.
     */
    @Suppress("DEPRECATION")
    private val selectedCategory: VehicleCategory?
        get() = arguments?.getSerializable(KEY_SELECTED) as? VehicleCategory

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        VehicleCategoryFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The plate is used only when the US auto definition flag is true and the plate is not
        // blank. The header then shows the translated title followed by the plate in parentheses.
        val plate = arguments?.getString(KEY_PLATE)?.takeIf { arguments?.getBoolean(KEY_US_AUTO_DEFINITION) == true && it.isNotBlank() }
        categoryBinding.headerTextView.root.text =
            getTranslatedString(R.string.vehicle_category_title) + (plate?.let { " ($it)" } ?: "")
        categoryBinding.rvVehicleTypes.layoutManager = LinearLayoutManager(requireContext())
        categoryBinding.rvVehicleTypes.adapter = CategoryAdapter(categories)
    }

    private fun onCategoryPicked(model: VehicleCategoryListModel) {
        if (!model.isSelectable) return
        // Listeners get the category before the screen closes.
        NotificationCenter.notify(CATEGORY_PICKED, model.category)
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private inner class CategoryAdapter(private val items: List<VehicleCategoryListModel>) :
        RecyclerView.Adapter<CategoryAdapter.Holder>() {

        inner class Holder(val row: ItemVehicleCategoryBinding) : RecyclerView.ViewHolder(row.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemVehicleCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val model = items[position]
            with(holder.row) {
                vehicleCategoryIcon.setImageResource(model.category.categoryIconId)
                vehicleCategoryIcon.setColorFilter(uiParams.primaryIcon100)
                val name = getTranslatedString(model.category.categoryLabelId)
                vehicleCategoryName.text = model.additionalLabel?.let { "$name\n$it" } ?: name
                // Only the row whose category equals the selected one shows the chevron; with no
                // selection, no row does.
                chevron.isVisible = model.category == selectedCategory
                root.alpha = if (model.isSelectable) 1f else DISABLED_ALPHA
                // The listener captures this row's model, so a recycled holder gets a fresh
                // listener on each bind.
                root.setOnClickListener { onCategoryPicked(model) }
            }
        }
    }

    companion object {
        private const val KEY_LIST = "vehicle_category_list"
        private const val KEY_SELECTED = "vehicle_category_selected"
        private const val KEY_US_AUTO_DEFINITION = "vehicle_category_us_auto_definition"
        private const val KEY_PLATE = "vehicle_category_plate"
        private const val CATEGORY_PICKED = 65
        private const val DISABLED_ALPHA = 0.5f

        /**
         * Copies the list into an ArrayList so the Bundle holds a Serializable value that
         * categories can cast back. It stores neither the flag nor the plate, so the header shows
         * no plate.
         */
        fun createArguments(list: List<VehicleCategoryListModel>, selected: VehicleCategoryListModel?) =
            bundleOf(KEY_LIST to ArrayList(list), KEY_SELECTED to selected?.category)

        fun newInstance(
            list: List<VehicleCategoryListModel>,
            selectedCategory: VehicleCategory?,
            isUSAutoDefinitionEnabled: Boolean,
            plateText: String?
        ) = VehicleCategoryFragment().apply {
            arguments = bundleOf(
                KEY_LIST to ArrayList(list),
                KEY_SELECTED to selectedCategory,
                KEY_US_AUTO_DEFINITION to isUSAutoDefinitionEnabled,
                KEY_PLATE to plateText
            )
        }
    }
}

/*
 * Click handler that opens the vehicle category screen, passing it the full category list and,
 * when a selection is present, the list entry for the current category as the preselected model.
 */
package group.flowbird.mpp.fragments.account.vehicle

import android.view.View
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.fragments.vehicles.VehicleCategoryFragment
import group.flowbird.mpp.fragments.vehicles.VehicleCategoryFragment.VehicleCategoryListModel
import group.flowbird.mpp.listeners.ScreenManager

internal class CategorySelectAction(
    private val manager: ScreenManager?,
    private val list: List<VehicleCategoryListModel>,
    private val category: VehicleCategory,
    private val hasSelection: Boolean,
    private val selection: String?
) : (View) -> Unit {

    override fun invoke(v: View) {
        // Without a screen manager the click does nothing.
        manager ?: return

        val fClass = VehicleCategoryFragment::class.java.canonicalName
        // Preselect the current category only when a selection is already present
        val model = if (!hasSelection || selection.isNullOrEmpty()) null
            else list.firstOrNull { it.category == category }
        // If no list entry matches the category, the model is null, just as when there is no
        // selection.
        val args = VehicleCategoryFragment.createArguments(list, model)
        manager.goToFragment(fClass, args)
    }
}

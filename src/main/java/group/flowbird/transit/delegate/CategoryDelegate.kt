package group.flowbird.transit.delegate

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentResultListener
import lordeno.response.model.Category
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.transit.R
import group.flowbird.transit.fragment.TransitCategoryChildFragment

@StabilityInferred(parameters = 0)
/**
 * Controls the display and state of TransitCategoryChildFragment
 * Responsible for filtering UI based on available and selected categories
 * @param abstractFragment is the Fragment where the CategoryDelegate operates on. Its child fragment manager hosts the TransitCategoryChildFragment
 * @param defaultCategory dictates the category chip which should be selected by default when the UI loads all available categories/fares.
 *                        Set null if you want no default category preselected
 * @param allowFilterUnSelection Tells the delegate if the user is allowed to unselect a category after it has already selected
 * @param onCategorySelected Called immediately when you select a category
 *                           Gives you information about which category was selected
 * @param onNonCategorySelected Called when the selected category gets unselected
 * @param enableFiltering Tells the delegate if UI filtering should be applied on the existing fares
 **/
class CategoryDelegate(
    private val abstractFragment: AbstractFragment,
    private val defaultCategory: String? = null,
    private val allowFilterUnSelection: Boolean = false,
    private val onCategorySelected: (Category) -> Unit,
    private val onNonCategorySelected: () -> Unit,
    private val enableFiltering: Boolean = true,
) {
    /**
     * Each category paired with its selected flag; after a toggle at most one is true.
     */
    private var categoryStates: List<Pair<Category, Boolean>>? = null
    private val resultListener = FragmentResultListener { _, bundle -> onCategoryResult(bundle) }

    private fun onCategoryResult(result: Bundle) {
        // Check if the result contains the selected category string key
        if (result.containsKey("selected_category")) {
            // Extract the selected category from the result bundle
            val selectedCategoryString = result.getString("selected_category")
            toggleCategory(Category(selectedCategoryString))
        }
    }

    private fun toggleCategory(
        category: Category,
    ) {
        // Stays null until setCategories has run with filtering enabled, so earlier results change
        // nothing and fire no callback. A category matching none unselects all without a callback.
        val newStates =
            categoryStates?.map {
                // Update the state for the category that was toggled
                if (it.first.jsonData == category.jsonData) {
                    // Unselecting is possible only when the chip was selected and
                    // allowFilterUnSelection is set; otherwise onCategorySelected fires again,
                    // even for an already selected chip.
                    if (it.second && allowFilterUnSelection) {
                        onNonCategorySelected.invoke()
                        it.first to !it.second
                    } else {
                        // Mark the toggled category as selected
                        onCategorySelected.invoke(category)
                        it.first to true
                    }
                } else {
                    // Every other category gets unselected
                    it.first to false
                }
            }

        // If new states exist, update the categoryStates and show the updated list of categories
        if (newStates != null) {
            categoryStates = newStates
            showCategories(newStates)
        }
    }

    private fun showCategories(newStates: List<Pair<Category, Boolean>>) {
        // Find the fragment that handles category display
        val categoryChildFragment = abstractFragment.childFragmentManager.findFragmentById(R.id.childFragmentContainer) as? TransitCategoryChildFragment
        // An existing fragment is updated in place; the result listener is registered in both
        // cases, as it is tied to the current view lifecycle.
        if (categoryChildFragment != null) {
            // If the fragment exists, update its categories
            categoryChildFragment.setCategories(newStates)
            registerResultListener()
        } else {
            // If the fragment does not exist, create a new one and replace the container with it
            abstractFragment.childFragmentManager.beginTransaction()
                .replace(
                    R.id.childFragmentContainer,
                    TransitCategoryChildFragment().apply {
                        setCategories(newStates)
                    },
                    TransitCategoryChildFragment::class.java.canonicalName,
                )
                .commit()
            // Register a result listener to handle category changes
            registerResultListener()
        }
    }

    /**
     * Needs the view lifecycle owner, so call only after the host view exists.
     */
    private fun registerResultListener() {
        // Register a listener for category selections made in the child fragment
        abstractFragment.childFragmentManager.setFragmentResultListener("category_request_key", abstractFragment.viewLifecycleOwner, resultListener)
    }

    fun setCategories(
        allCategories: List<Category>,
        defaultCategory: String? = null,
    ) {
        // With filtering disabled the chip fragment is never shown and categoryStates stays null.
        if (!enableFiltering) return

        val newStates =
            if (categoryStates == null) {
                // Elvis binds tighter than ==, so the argument overrides the constructor default;
                // only the first call preselects, and every category named the same is marked.
                allCategories.map { it to (defaultCategory ?: this.defaultCategory == it.name) }
            } else {
                // Later calls keep a category selected only if an equal Category was selected
                // before; new categories start unselected.
                allCategories.map { category ->
                    category to (categoryStates?.find { category == it.first }?.second == true)
                }
            }
        categoryStates = newStates
        showCategories(newStates)
    }
}

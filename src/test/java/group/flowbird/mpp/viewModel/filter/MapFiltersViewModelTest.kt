/*
 * Checks that MapFiltersViewModel keeps edits local until they are saved. Checking EV charging
 * marks unsaved changes but leaves the enabled filters, read from the companion, empty. Saving
 * publishes them, and a newly created view model starts from them. Reset empties them again.
 */
package group.flowbird.mpp.viewModel.filter

import group.flowbird.mpp.viewModel.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapFiltersViewModelTest {

    @Test
    fun filtersReachTheMapOnlyOnceSavedAndResetClearsThem() {
        val filters = Screen().viewModel<MapFiltersViewModel>()
        filters.onCheckChanged(true, MapFilter.EV_CHARGING)
        assertTrue(filters.hasUnsavedFilterChanges() && filters.isEvFiltersChanged())
        assertEquals(emptySet<MapFilter>(), MapFiltersViewModel.getEnabledFilters())

        filters.saveFiltersState()
        assertEquals(setOf(MapFilter.EV_CHARGING), MapFiltersViewModel.getEnabledFilters())
        // The screen opened again starts from the saved filters.
        assertTrue(Screen().viewModel<MapFiltersViewModel>().isEnabled(MapFilter.EV_CHARGING))

        filters.resetFiltersState()
        assertEquals(emptySet<MapFilter>(), MapFiltersViewModel.getEnabledFilters())
    }
}

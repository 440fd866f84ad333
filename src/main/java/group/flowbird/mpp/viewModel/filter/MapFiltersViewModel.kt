/*
 * Keeps two maps of filter states. savedState mirrors the preferences, and filtersState is the
 * copy that the screen edits. onCheckChanged changes only the copy. saveFiltersState and
 * resetFiltersState write to the preferences and refresh savedState through writeFilters.
 * Comparisons treat a missing entry as off. getEnabledFilters reads the preferences directly,
 * without any instance.
 */
package group.flowbird.mpp.viewModel.filter

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import javax.inject.Inject

/**
 * The filters screen edits a copy of the saved filters; the map reads only the saved ones.
 */
class MapFiltersViewModel @Inject constructor(
    private val uiParamsPresenter: UiParamsPresenter
) : ViewModel() {

    /**
     * Read once, at construction, and afterwards changed only by writeFilters.
     */
    private var savedState: Map<MapFilter, Boolean> = readFilters()

    private val _filtersState = MutableLiveData(savedState)
    val filtersState: LiveData<Map<MapFilter, Boolean>> = _filtersState

    /**
     * Falls back to the saved map while the LiveData holds null.
     */
    private val currentState: Map<MapFilter, Boolean>
        get() = _filtersState.value ?: savedState

    fun isEnabled(filter: MapFilter): Boolean = currentState[filter] == true

    fun onCheckChanged(isChecked: Boolean, filter: MapFilter) {
        // map + pair builds a new map, so observers receive a new instance on each change.
        _filtersState.value = currentState + (filter to isChecked)
    }

    fun saveFiltersState() {
        // filtersState keeps its value. savedState now matches it, so hasUnsavedFilterChanges
        // becomes false.
        writeFilters(currentState)
    }

    /** Turns every filter off and saves that at once. */
    fun resetFiltersState() {
        val cleared = MapFilter.values().associateWith { false }
        _filtersState.value = cleared
        writeFilters(cleared)
    }

    /**
     * Looks at the saved map, so unsaved edits do not count.
     */
    fun isFiltersApplied(): Boolean = savedState.values.any { it }

    fun hasUnsavedFilterChanges(): Boolean =
        MapFilter.values().any { (currentState[it] == true) != (savedState[it] == true) }

    fun isEvFiltersChanged(): Boolean =
        (currentState[MapFilter.EV_CHARGING] == true) != (savedState[MapFilter.EV_CHARGING] == true)

    private fun writeFilters(state: Map<MapFilter, Boolean>) {
        preferences().edit {
            // Every filter is written under its enum name, and a filter absent from state is
            // written as false.
            MapFilter.values().forEach { putBoolean(it.toString(), state[it] == true) }
        }
        // Rebuilt with every filter present, so lookups in savedState always find an entry.
        savedState = MapFilter.values().associateWith { state[it] == true }
    }

    companion object {
        private fun preferences(): SharedPreferences = SharedPreferencesManager.getInstance().mAppPrefs

        private fun readFilters(): Map<MapFilter, Boolean> {
            val preferences = preferences()
            return MapFilter.values().associateWith { preferences.getBoolean(it.toString(), false) }
        }

        /** The filters saved on, which the map applies. */
        @JvmStatic
        fun getEnabledFilters(): Set<MapFilter> = readFilters().filterValues { it }.keys
    }
}

/*
 * Shared base for map filter screens: it styles the toolbar, the Apply button and the
 * parking-pressure switch, then lets subclasses build and bind their own views against a
 * MapFiltersViewModel. Filter edits go to the view model, and after each change
 * updateApplyButtonAvailability recomputes whether Apply is enabled and whether the reset menu
 * action is active. Apply runs the subclass's confirmButtonAction and reset clears the view
 * model's filter state; both then post NotificationCenter event 8. onViewCreated fixes the order:
 * base styling first, then initView, then subscribeView.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.viewModel.filter.MapFilter
import group.flowbird.mpp.viewModel.filter.MapFiltersViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnSwitch
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import java.util.Locale

abstract class BaseMapFiltersFragment : ScreenTrackAbstractFragment() {
    abstract val confirmButtonAction: () -> Unit
    abstract val toolbar: Toolbar
    abstract val saveButton: Button
    abstract val onStreetAvailabilitySwitch: SwitchCompat
    /**
     * Menu item whose action view is the reset text; captured in onPrepareOptionsMenu and null
     * until then, in which case updateActionViewState does nothing.
     */
    private var actionMenuItem: MenuItem? = null

    /**
     * Created through the fragment's viewModelFactory and scoped to this fragment, so subclasses
     * and the companion handlers share one instance.
     */
    val viewModel: MapFiltersViewModel by viewModels(
        factoryProducer = { viewModelFactory },
    )

    private val isFiltersApplied: Boolean
        get() = viewModel.isFiltersApplied()

    /**
     * True when pending filter edits or EV filter edits differ from what is saved; this alone
     * drives whether Apply is enabled.
     */
    private val hasUnsavedChanges: Boolean
        get() = viewModel.hasUnsavedFilterChanges() || viewModel.isEvFiltersChanged()

    private fun resetFilters() {
        viewModel.resetFiltersState()
    }

    abstract fun initView(context: Context, uiParams: UiParams)

    abstract fun subscribeView(viewModel: MapFiltersViewModel)

    abstract fun initUIColors(uiParams: UiParams)

    private fun setupFilterViews() {
        // Returns when no activity is attached; a non-null activity is expected to be a
        // MainActivity.
        val mainActivity = activity as MainActivity? ?: return
        val uiParams = uiParams

        onStreetAvailabilitySwitch.apply {
            // The switch is shown only when parking pressure is enabled, and the listener and
            // colours are attached only in that case.
            visibility = if (uiParams.isParkingPressureEnabled) View.VISIBLE else View.GONE
            if (visibility == View.VISIBLE) {
                setOnCheckedChangeListener(::onParkingPressureCheckedChanged)
                applyColorOnSwitch(
                    uiParams.black100,
                    uiParams.white100,
                    uiParams.white100,
                    uiParams.primary100,
                    uiParams.black50,
                )
                setTextColor(uiParams.black100)
            }
        }

        mainActivity.setDefaultToolbar(
            toolbar = toolbar,
            title = getTranslatedString(R.string.custom_map_layers_title_default),
        )

        toolbar.apply {
            setTitleTextColor(uiParams.black100)
            // Close icon tinted with the same colour as the title so it matches the branding.
            navigationIcon = AppCompatResources.getDrawable(
                mainActivity,
                R.drawable.ic_close,
            )?.apply { DrawableCompat.setTint(this, uiParams.black100) }
            setBackgroundColor(uiParams.white100)
        }

        saveButton.apply {
            text = getTranslatedString(R.string.ev_charging_apply)
            setOnClickListener(::onApplyClick)
            applyColorOnButton(uiParams.primary100)
            applyTextColor(uiParams.primaryButton100)
        }

        initUIColors(uiParams)
        // Sets the initial Apply state once colours are applied, so a screen with no pending
        // changes opens with Apply disabled.
        updateApplyButtonAvailability()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onParkingPressureCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        applyParkingPressureChange(
            fragment = this,
            buttonView = buttonView,
            isChecked = isChecked,
        )
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onApplyClick(v: View?) {
        handleApplyClick(
            fragment = this,
            view = v,
        )
    }

    fun updateApplyButtonAvailability() {
        saveButton.isEnabled = hasUnsavedChanges
        updateActionViewState()
    }

    private fun updateActionViewState() {
        val actionView = actionMenuItem?.actionView as TextView? ?: return

        // Reset is disabled and greyed only when no filter is applied and nothing is pending; for
        // example, applied filters with no new edits still leave reset enabled.
        if (!isFiltersApplied && !hasUnsavedChanges) {
            actionView.apply {
                isEnabled = false
                applyTextColor(uiParams.black50)
            }
        } else {
            actionView.apply {
                isEnabled = true
                applyTextColor(uiParams.textActionColor)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears items added by other menus before inflating, so only the filter menu remains.
        menu.clear()
        inflater.inflate(R.menu.menu_fragment_filter, menu)
        updateActionViewState()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Every item with a TextView action view gets the primary colour and the reset click
        // handler, not only the reset item.
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            (item.actionView as TextView?)?.apply {
                applyTextColor(uiParams.primary100)
                setOnClickListener(::onResetClick)
            }

            // The action_add item serves as the reset action: it is stored, retitled in upper case
            // and its enabled state refreshed.
            if (item.itemId == R.id.action_add) {
                actionMenuItem = item
                item.title = getTranslatedString(R.string.action_reset_uppercase)
                    .uppercase(Locale.getDefault())
                updateActionViewState()
            }
        }

        super.onPrepareOptionsMenu(menu)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onResetClick(v: View?) {
        handleResetClick(
            fragment = this,
            v = v,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup is skipped entirely when the fragment has no context.
        val context = context ?: return

        // Base views must be set up before subclass views are built and bound to the view model.
        setupFilterViews()
        initView(context, uiParams)
        subscribeView(viewModel)
    }

    companion object {
        const val ENABLED_OPACITY: Float = 1.0f

        private fun applyParkingPressureChange(
            fragment: BaseMapFiltersFragment,
            buttonView: CompoundButton,
            isChecked: Boolean,
        ) {
            // Logs an analytics event on each toggle, then records the new state for the
            // parking-pressure filter and refreshes Apply and reset.
            fragment.trackEvent(fragment.getString(R.string.analytics_parking_pressure_clicked), null)
            fragment.viewModel.onCheckChanged(
                isChecked,
                MapFilter.PARKING_PRESSURE,
            )
            fragment.updateApplyButtonAvailability()
        }

        private fun handleApplyClick(fragment: BaseMapFiltersFragment, view: View?) {
            // The subclass decides what confirming does; the event is posted only after it
            // returns.
            fragment.confirmButtonAction()
            NotificationCenter.notify(8)
        }

        private fun handleResetClick(fragment: BaseMapFiltersFragment, v: View?) {
            // Resets the view model first so the availability refresh below reads the cleared
            // state.
            fragment.resetFilters()
            fragment.updateApplyButtonAvailability()
            NotificationCenter.notify(8)
        }
    }
}

/*
 * Shows the map filters as checkboxes inside a scroll view plus an on-street availability switch,
 * backed by a MapFiltersViewModel. subscribeView copies the view model's filter map into the
 * controls. initView hooks every checkbox to onFilterCheckChanged, which maps the box to its
 * MapFilter, reports the change to the view model and refreshes the apply button. initUIColors
 * tints the label, icons, checkboxes and background from the branding parameters, and the confirm
 * action asks the view model to save the filters state.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.FragmentFiltersMiniBinding
import group.flowbird.mpp.translation.model.MCheckBox
import group.flowbird.mpp.utils.getAllViewsRecursivelyByType
import group.flowbird.mpp.viewModel.filter.MapFilter
import group.flowbird.mpp.viewModel.filter.MapFiltersViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

class BetalaPFiltersFragment(
    override val trackScreenNameResId: Int? = null
) : BaseMapFiltersFragment() {

    /**
     * The cast holds only because initViewBinding inflates FragmentFiltersMiniBinding.
     */
    private val fragmentBinding: FragmentFiltersMiniBinding
        get() = binding as FragmentFiltersMiniBinding

    override val confirmButtonAction: () -> Unit = {
        viewModel.saveFiltersState()
    }

    override val toolbar: Toolbar
        get() = fragmentBinding.toolbar.root

    override val saveButton: Button
        get() = fragmentBinding.floatingBottomButton.root

    override val onStreetAvailabilitySwitch: SwitchCompat
        get() = fragmentBinding.onstreetAvailabilitySwitch

    override fun subscribeView(viewModel: MapFiltersViewModel) {
        with(fragmentBinding) {
            // A filter missing from the map leaves its control unchecked: a map holding only
            // GARAGE to true ticks the garages box and clears the other seven and the switch.
            // Setting isChecked fires the listener from initView whenever a box's state changes,
            // so such updates also run onFilterCheckChanged.
            viewModel.filtersState.observe(viewLifecycleOwner) { filters ->
                onstreetCheckbox.isChecked = filters[MapFilter.ON_STREET] ?: false
                offstreetCheckbox.isChecked = filters[MapFilter.OFF_STREET] ?: false
                garagesCheckbox.isChecked = filters[MapFilter.GARAGE] ?: false
                motorcycleCheckbox.isChecked = filters[MapFilter.MOTORCYCLE] ?: false
                evChargingCheckbox.isChecked = filters[MapFilter.EV_CHARGING] ?: false
                accessibleCheckbox.isChecked = filters[MapFilter.ACCESSIBLE] ?: false
                busesCheckbox.isChecked = filters[MapFilter.BUSES] ?: false
                serviceDaysCheckbox.isChecked = filters[MapFilter.SERVICE_DAYS] ?: false

                // The switch follows the PARKING_PRESSURE entry and defaults to off.
                onStreetAvailabilitySwitch.isChecked = filters[MapFilter.PARKING_PRESSURE] ?: false
            }
        }
    }

    override fun initUIColors(uiParams: UiParams) {
        val primary100 = uiParams.primary100
        val black100 = uiParams.black100
        val white100 = uiParams.white100

        with(fragmentBinding) {
            parkingTypeLabel.apply {
                applyTextColor(primary100)
            }

            arrayOf(
                onstreetIcon,
                offstreetIcon,
                garagesIcon,
                motorcycleIcon,
                evChargingIcon,
                accessibleIcon,
                busesIcon,
                serviceDaysIcon
            ).forEach { icon ->
                icon.applyTintColorOnImageView(primary100)
            }

            // Colors go to every MCheckBox found under the scroll view, not only the eight named
            // boxes.
            getCheckBoxes().forEach { checkBox ->
                applyColorOnCheckBox(
                    checkBox,
                    primary100,
                    uiParams.black30,
                    black100,
                )
            }

            scrollView.setBackgroundColor(white100)
        }
    }

    override fun initView(context: Context, uiParams: UiParams) {
        with(fragmentBinding) {
            // One listener per box, each routed to the private handler together with the current
            // binding.
            getCheckBoxes().forEach { checkBox ->
                checkBox.setOnCheckedChangeListener { button, isChecked ->
                    onFilterCheckChanged(this, button, isChecked)
                }
            }
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentFiltersMiniBinding.inflate(inflater, container, false)

    /**
     * Walks the scroll view's hierarchy on each call, so boxes nested at any depth beneath it are
     * included.
     */
    private fun getCheckBoxes(): ArrayList<MCheckBox> {
        return fragmentBinding.scrollView.getAllViewsRecursivelyByType(MCheckBox::class)
    }

    private fun onFilterCheckChanged(
        binding: FragmentFiltersMiniBinding,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) = with(binding) {

        // Compares the sender with each bound checkbox; only these eight resolve to a filter.
        val filter = when (buttonView) {
            onstreetCheckbox -> MapFilter.ON_STREET
            offstreetCheckbox -> MapFilter.OFF_STREET
            garagesCheckbox -> MapFilter.GARAGE
            motorcycleCheckbox -> MapFilter.MOTORCYCLE
            evChargingCheckbox -> {
                // Ticking and unticking the EV box both send the same analytics event before the
                // filter is returned.
                trackEvent(getString(R.string.analytics_event_filter_ev_points), null)

                MapFilter.EV_CHARGING
            }

            accessibleCheckbox -> MapFilter.ACCESSIBLE
            busesCheckbox -> MapFilter.BUSES
            serviceDaysCheckbox -> MapFilter.SERVICE_DAYS
            else -> null
        }

        // A box with no branch above gives null and the !! then throws, so every MCheckBox under
        // scrollView needs a case in the when.
        viewModel.onCheckChanged(isChecked, filter!!)
        // Runs after the view model update so the button state reflects the new check.
        updateApplyButtonAvailability()
    }

    companion object {
        /**
         * Exposes the private handler as a static method that takes the fragment explicitly and
         * forwards the arguments unchanged.
         */
        @JvmStatic
        fun onFilterCheckChanged(binding: FragmentFiltersMiniBinding, fragment: BetalaPFiltersFragment, button: CompoundButton, isChecked: Boolean) =
            fragment.onFilterCheckChanged(binding, button, isChecked)
    }
}

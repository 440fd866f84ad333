/*
 * Runs the arrive-mode map filter screen. It links the on-street and off-street parking type
 * toggles and the facility checkboxes to MapFiltersViewModel, and copies the view model's filter
 * state back into those widgets. It also dims sections that don't apply to the chosen parking
 * type. initView installs listeners that send each change to viewModel.onCheckChanged and then
 * refresh enablement or the apply button. subscribeView observes filtersState and sets every
 * control, treating an absent key as unchecked. Confirming saves the filter state first and only
 * then logs an analytics event describing the choices.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.FragmentMapFiltersBinding
import group.flowbird.mpp.translation.model.MCheckBox
import group.flowbird.mpp.utils.getAllViewsRecursivelyByType
import group.flowbird.mpp.viewModel.filter.MapFilter
import group.flowbird.mpp.viewModel.filter.MapFiltersViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

/**
 * Open, with a default analytics screen name resource that callers or subclasses can replace.
 */
open class ArriveFiltersFragment(
    override val trackScreenNameResId: Int? = R.string.firebase_filters_arrive,
) : BaseMapFiltersFragment() {

    override val toolbar: Toolbar
        get() = filtersBinding.toolbar.root

    /**
     * Persists the filters before building the event, so the event is logged after the saved
     * state. The bundle carries two strings built from the checkbox states at confirm time, not
     * from the view model.
     */
    override val confirmButtonAction = {
        viewModel.saveFiltersState()
        val params = Bundle().apply {
            // Only the off-street name is prefixed with "; ". With both toggles checked the value
            // is the on-street name, "; ", then the off-street name. With only off-street checked,
            // the value starts with the separator. With neither checked it is empty.
            putString(
                getString(R.string.firebase_map_filters_parking_type_param_key),
                StringBuilder().apply {
                    if (filtersBinding.parkingTypeOnstreet.isChecked) {
                        append(MapFilter.ON_STREET.toString())
                    }
                    if (filtersBinding.parkingTypeOffstreet.isChecked) {
                        append("; ${MapFilter.OFF_STREET}")
                    }
                }.toString()
            )
            // Attribute names are appended with no separator, so two checked boxes give their
            // names run together. Indoor and outdoor are still read here even though initView
            // hides their rows.
            putString(
                getString(R.string.firebase_map_filters_attributes_param_key),
                StringBuilder().apply {
                    if (filtersBinding.surfaceLotsCheckbox.isChecked) {
                        append(MapFilter.SURFACE_LOTS.toString())
                    }
                    if (filtersBinding.garagesCheckbox.isChecked) {
                        append(MapFilter.GARAGE.toString())
                    }
                    if (filtersBinding.securityCheckbox.isChecked) {
                        append(MapFilter.SECURE.toString())
                    }
                    if (filtersBinding.evChargingCheckbox.isChecked) {
                        append(MapFilter.EV_CHARGING.toString())
                    }
                    if (filtersBinding.accessibleCheckbox.isChecked) {
                        append(MapFilter.ACCESSIBLE.toString())
                    }
                    if (filtersBinding.attendedCheckbox.isChecked) {
                        append(MapFilter.ATTENDED.toString())
                    }
                    if (filtersBinding.reentryCheckbox.isChecked) {
                        append(MapFilter.RE_ENTRY_ALLOWED.toString())
                    }
                    if (filtersBinding.outdoorCheckbox.isChecked) {
                        append(MapFilter.OUTDOOR.toString())
                    }
                    if (filtersBinding.indoorCheckbox.isChecked) {
                        append(MapFilter.INDOOR.toString())
                    }
                }.toString()
            )
        }
        trackEvent(getString(R.string.firebase_map_filters_confirm_parameters), params)
    }

    override val onStreetAvailabilitySwitch: SwitchCompat
        get() = filtersBinding.onstreetAvailabilitySwitch

    override val saveButton: Button
        get() = filtersBinding.floatingBottomButton.root

    /**
     * Casts the base class binding on every access. This works only because initViewBinding
     * inflates FragmentMapFiltersBinding; any other binding type throws ClassCastException.
     */
    val filtersBinding: FragmentMapFiltersBinding
        get() = binding as FragmentMapFiltersBinding

    /**
     * Searched again on every call rather than cached, so the result reflects the layout's current
     * children.
     */
    private fun getFacilityFeatureCheckBoxes() =
        filtersBinding.facilityFeaturesLayout.getAllViewsRecursivelyByType(MCheckBox::class)

    private fun getFacilityTypeCheckBoxes() =
        filtersBinding.facilityTypesLayout.getAllViewsRecursivelyByType(MCheckBox::class)

    /**
     * Sets up the parking type toggles and section visibility, then routes every facility checkbox
     * through the shared companion handler.
     */
    override fun initView(context: Context, uiParams: UiParams) {
        with(filtersBinding) {
            parkingTypeOnstreet.apply {
                setIconDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_on_street_parking_type
                    )
                )
                setLabel(getTranslatedString(R.string.on_street_parking_type_header))
                // The view model is updated before refreshParkingTypeState, because the refresh
                // reads the new state back with viewModel.isEnabled.
                setOnCheckChangeListener { isChecked ->
                    viewModel.onCheckChanged(isChecked, MapFilter.ON_STREET)
                    refreshParkingTypeState()
                }
            }
            parkingTypeOffstreet.apply {
                setIconDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_off_street_parking_type
                    )
                )
                setLabel(getTranslatedString(R.string.off_street_parking_type_header))
                setOnCheckChangeListener { isChecked ->
                    viewModel.onCheckChanged(isChecked, MapFilter.OFF_STREET)
                    refreshParkingTypeState()
                }
            }
            //Hide on arrive section
            indoorRoot.visibility = View.GONE
            outdoorRoot.visibility = View.GONE

            reentryRoot.visibility = View.VISIBLE
            securityRoot.visibility = View.VISIBLE
            facilityTypesLayout.visibility = View.VISIBLE

            (getFacilityTypeCheckBoxes() + getFacilityFeatureCheckBoxes()).forEach {
                it.setOnCheckedChangeListener { button, isChecked ->
                    onFilterCheckChanged(this, this@ArriveFiltersFragment, button, isChecked)
                }
            }
        }
    }

    /**
     * CheckBox extends TextView, so the CheckBox branch must come before the TextView branch.
     * Otherwise checkboxes would be recoloured instead of dimmed.
     */
    private fun setFacilityFeaturesEnabled(isEnabled: Boolean) {
        with(uiParams) {
            listOf(
                filtersBinding.facilityFeaturesLabel, filtersBinding.securityIcon,
                filtersBinding.evChargingIcon,
                filtersBinding.accessibleIcon,
                filtersBinding.attendedIcon, filtersBinding.reentryIcon, filtersBinding.indoorIcon,
                filtersBinding.outdoorIcon
            ).plus(
                getFacilityFeatureCheckBoxes()
            ).forEach { view ->
                when (view) {
                    is CheckBox -> {
                        view.apply {
                            alpha = if (isEnabled) 1f else 0.5f
                            setEnabled(isEnabled)
                        }
                    }

                    is TextView -> {
                        view.apply {
                            // Labels are not dimmed; they switch between secondary100 and
                            // secondary50.
                            view.applyTextColor(if (isEnabled) secondary100 else secondary50)
                            setEnabled(isEnabled)
                        }
                    }

                    is ImageView -> {
                        // Icons are only re-tinted and are never disabled.
                        view.applyTintColorOnImageView(if (isEnabled) primaryIcon100 else secondaryIcon100)
                    }
                }
            }
        }
    }

    /**
     * Dims both labels and all facility type checkboxes to half opacity and sets isEnabled on
     * each.
     */
    private fun setFacilityTypesEnabled(isEnabled: Boolean) {
        listOf(filtersBinding.facilityTypeLabel, filtersBinding.facilityTypeSecondaryLabel)
            .plus(getFacilityTypeCheckBoxes())
            .forEach { view ->
                view.apply {
                    alpha = if (isEnabled) 1f else 0.5f
                    this.isEnabled = isEnabled
                }
            }
    }

    /**
     * Clickability and focus are turned off along with isEnabled, so the dimmed switch can be
     * neither toggled nor focused.
     */
    private fun setOnStreetAvailabilityEnabled(isEnabled: Boolean) {
        onStreetAvailabilitySwitch.apply {
            alpha = if (isEnabled) 1f else 0.5f
            this.isEnabled = isEnabled
            isClickable = isEnabled
            isFocusable = isEnabled
        }
    }

    /**
     * Decides enablement from the two parking type flags. When both are on or both are off,
     * everything is enabled. Off-street only disables the on-street availability switch. On-street
     * only disables the facility types and features. For example, ON_STREET true and OFF_STREET
     * false falls through to the third branch. The three branches cover all four combinations.
     */
    private fun refreshParkingTypeState() {
        when {
            viewModel.isEnabled(MapFilter.ON_STREET) == viewModel.isEnabled(MapFilter.OFF_STREET) -> {
                setOnStreetAvailabilityEnabled(isEnabled = true)
                setFacilityTypesEnabled(isEnabled = true)
                setFacilityFeaturesEnabled(isEnabled = true)
            }

            !viewModel.isEnabled(MapFilter.ON_STREET) && viewModel.isEnabled(MapFilter.OFF_STREET) -> {
                setOnStreetAvailabilityEnabled(isEnabled = false)
                setFacilityTypesEnabled(isEnabled = true)
                setFacilityFeaturesEnabled(isEnabled = true)
            }

            viewModel.isEnabled(MapFilter.ON_STREET) && !viewModel.isEnabled(MapFilter.OFF_STREET) -> {
                setOnStreetAvailabilityEnabled(isEnabled = true)
                setFacilityTypesEnabled(isEnabled = false)
                setFacilityFeaturesEnabled(isEnabled = false)
            }
        }
        // Runs after every branch, so the apply button always reflects the latest toggle change.
        updateApplyButtonAvailability()
    }

    /**
     * Pushes each emitted state into the widgets for as long as the view lifecycle lasts. A filter
     * missing from the map is shown unchecked.
     */
    override fun subscribeView(viewModel: MapFiltersViewModel) {
        with(filtersBinding) {
            viewModel.filtersState.observe(viewLifecycleOwner) { filtersState ->
                parkingTypeOnstreet.isChecked = filtersState[MapFilter.ON_STREET] ?: false
                parkingTypeOffstreet.isChecked = filtersState[MapFilter.OFF_STREET] ?: false
                surfaceLotsCheckbox.isChecked = filtersState[MapFilter.SURFACE_LOTS] ?: false
                garagesCheckbox.isChecked = filtersState[MapFilter.GARAGE] ?: false
                securityCheckbox.isChecked = filtersState[MapFilter.SECURE] ?: false
                evChargingCheckbox.isChecked = filtersState[MapFilter.EV_CHARGING] ?: false
                accessibleCheckbox.isChecked = filtersState[MapFilter.ACCESSIBLE] ?: false
                attendedCheckbox.isChecked = filtersState[MapFilter.ATTENDED] ?: false
                reentryCheckbox.isChecked = filtersState[MapFilter.RE_ENTRY_ALLOWED] ?: false
                outdoorCheckbox.isChecked = filtersState[MapFilter.OUTDOOR] ?: false
                indoorCheckbox.isChecked = filtersState[MapFilter.INDOOR] ?: false
                // The on-street availability switch is driven by the PARKING_PRESSURE entry.
                onStreetAvailabilitySwitch.isChecked =
                    filtersState[MapFilter.PARKING_PRESSURE] ?: false
            }
        }
    }

    /**
     * Applies white-branding colours: accent for section headers, branded checkbox tints, black50
     * for secondary labels, and primaryIcon100 for feature icons.
     */
    override fun initUIColors(uiParams: UiParams) {
        with(filtersBinding) {
            with(uiParams) {
                listOf<TextView>(parkingTypeLabel, facilityTypeLabel, facilityFeaturesLabel).forEach {
                    it.applyTextColor(accent100)
                }
                (getFacilityTypeCheckBoxes() +
                        getFacilityFeatureCheckBoxes())
                    .forEach {
                        // Only entries that are CheckBox instances get the branded tint; any other
                        // type found here is skipped.
                        if (it is CheckBox) {
                            it.applyColorOnCheckBox(
                                primary100,
                                black30,
                                black100
                            )
                        }
                    }
                listOf(
                    facilityTypeSecondaryLabel,
                    facilityFeaturesSecondaryLabel
                ).forEach {
                    it.applyTextColor(black50)
                }
                listOf(
                    securityIcon,
                    evChargingIcon,
                    accessibleIcon,
                    attendedIcon,
                    reentryIcon,
                    indoorIcon,
                    outdoorIcon,
                ).forEach {
                    it.applyTintColorOnImageView(primaryIcon100)
                }
                // The scroll view's background colour is set here.
                scrollView.setBackgroundColor(background100)
            }
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentMapFiltersBinding {
        // Passing false leaves attaching to the fragment framework, while container still supplies
        // the layout parameters.
        return FragmentMapFiltersBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * Takes the binding and fragment as arguments so one handler can serve every facility
         * checkbox. It maps the button to its filter, updates the view model, then refreshes the
         * apply button.
         */
        @JvmStatic
        fun onFilterCheckChanged(binding: FragmentMapFiltersBinding, fragment: ArriveFiltersFragment, button: CompoundButton, isChecked: Boolean) = with(binding) {
            with(fragment) {
                val filter = when (button) {
                    surfaceLotsCheckbox -> MapFilter.SURFACE_LOTS
                    garagesCheckbox -> MapFilter.GARAGE
                    securityCheckbox -> MapFilter.SECURE
                    indoorCheckbox -> MapFilter.INDOOR
                    outdoorCheckbox -> MapFilter.OUTDOOR
                    // An analytics event is logged on every EV charging change, whether the box
                    // was checked or unchecked.
                    evChargingCheckbox -> {
                        trackEvent(
                            getString(R.string.firebase_map_filters_ev_charging_checked),
                            null
                        )
                        MapFilter.EV_CHARGING
                    }

                    accessibleCheckbox -> MapFilter.ACCESSIBLE
                    attendedCheckbox -> MapFilter.ATTENDED
                    reentryCheckbox -> MapFilter.RE_ENTRY_ALLOWED
                    else -> null
                }
                // A button not listed above leaves filter null, so this throws instead of updating
                // the view model.
                viewModel.onCheckChanged(isChecked, filter!!)
                updateApplyButtonAvailability()
            }
        }
    }
}

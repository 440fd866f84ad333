package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.location.Location
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.LocationSource
import com.garlato.navitia.sdk.engine.design.component.ClearableEditText
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.hideKeyboard
import com.garlato.navitia.sdk.engine.toolbox.extension.hasNotLocationPermission
import com.garlato.navitia.sdk.engine.toolbox.extension.isLocationDisabled
import com.garlato.navitia.sdk.engine.toolbox.extension.lastLocation
import com.garlato.navitia.sdk.engine.toolbox.extension.showEnableLocationDialog
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.extension.toggleQuickSetting
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysAdapter
import org.joda.time.format.DateTimeFormat
import java.util.regex.Pattern

/**
 * Journey search screen. Walking-speed choices change the request's traveler type and only re-run
 * the search while in Mode.JOURNEYS.
 */
class JourneysFragment : JourneyBaseFragment() {

    enum class Mode {
        AUTO_COMPLETION,
        JOURNEYS,
        SAVED_JOURNEYS
    }

    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * While either flag is true, all three walking-speed handlers ignore taps (apart from tracking
     * and logging).
     */
    private var luggageSelected: Boolean = false
    private var wheelchairSelected: Boolean = false

    /**
     * Last position handed to the second lastLocation callback. The first callback reuses it when
     * present instead of showing a loading state.
     */
    private var currentLocation: Location? = null

    private var locationChangedListener: LocationSource.OnLocationChangedListener? = null
    private val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>
    private val locationPermissionLauncher: ActivityResultLauncher<String>

    fun requestMyPosition() {
        tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.AutoCompletionObject.MY_POSITION,
            ScreenObjectType.ITEM
        )
        // Permission is checked before the location setting, so a user without permission is never
        // shown the enable-location dialog.
        if (requireContext().hasNotLocationPermission()) {
            requireView().hideKeyboard()
            locationPermissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION")
        } else {
            if (requireContext().isLocationDisabled()) {
                requireView().hideKeyboard()
                // Once location is enabled, continuous updates start instead of a one-off
                // lastLocation read.
                requireContext().showEnableLocationDialog(intentSenderLauncher) {
                    startLocationUpdates()
                }
            } else {
                fusedLocationClient.lastLocation(
                    {
                        // If no position has been received yet, the "my position" row shows a
                        // loader until the second callback clears it.
                        currentLocation?.let { location -> onLocationReceived(location) }
                            ?: run {
                                (binding.recyclerViewJourneysResult.adapter as JourneysAdapter)
                                    .updateMyPositionLoading(true)
                            }
                    },
                    { location ->
                        currentLocation = location
                        // A position that arrives after the user has left auto-completion is
                        // stored but not applied, and the loader is left as it is.
                        if (viewModel.currentMode == Mode.AUTO_COMPLETION) {
                            onLocationReceived(location)
                            (binding.recyclerViewJourneysResult.adapter as JourneysAdapter)
                                .updateMyPositionLoading(false)
                        }
                    }
                )
            }
        }
    }

    private fun setupAfterTextChanged(editText: ClearableEditText) {
        editText.setAfterTextChangedListener { }
    }

    private fun applyDateTimeFromHref(href: String) {
        // Captures everything after "datetime=" up to the next '&'. The value must be eight
        // digits, a literal T, then six digits. Joda's parseDateTime throws
        // IllegalArgumentException on any other shape, so only a missing parameter reaches the
        // null check.
        val dateTime = Pattern.compile("datetime=([^&]+)")
            .matcher(href)
            .takeIf { it.find() && it.groupCount() > 0 }?.run {
                DateTimeFormat.forPattern("yyyyMMdd'T'HHmmss")
                    .parseDateTime(group(1))
            }
        if (dateTime == null) {
            Log.w("Journey", "Can't find date and time represents in $href")
            return
        }

        // Only the exact DEPARTURE or ARRIVAL values are accepted. Any other value gives null and
        // aborts.
        val dateTimeRepresents =
            Pattern.compile("datetime_represents=([^&]+)")
                .matcher(href)
                .takeIf { it.find() && it.groupCount() > 0 }
                ?.run {
                    when (group(1)) {
                        JourneysRequest.DateTimeRepresents.DEPARTURE.value -> JourneysRequest.DateTimeRepresents.DEPARTURE
                        JourneysRequest.DateTimeRepresents.ARRIVAL.value -> JourneysRequest.DateTimeRepresents.ARRIVAL
                        else -> null
                    }
                }
        // Both early returns happen before the request is changed, so a bad href leaves the
        // current date, time and represents untouched.
        if (dateTimeRepresents == null) {
            Log.w("Journey", "Can't find date and time represents in $href")
            return
        }

        // Both fields are set before the requests below are sent, so they go out with the new date
        // and time.
        viewModel.journeysRequest.dateTimeRepresents = dateTimeRepresents
        viewModel.journeysRequest.dateTime = dateTime
        animateDateButtons(true)
        updateDateTimeSelection()
        requestJourneys()
        requestOtherJourneys()
    }

    fun onJourneysViewClick(view: View) {
        onLaterClick(view)
    }

    fun onTravelerClick(view: View) {
        onOriginFieldClick(view)
    }

    private fun onWalkingSlowClick(imageView: AppCompatImageView, view: View) {
        tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.JourneysObject.WALKING_SPEED,
            ScreenObjectType.SWITCH
        )
        Log.d(simpleTag, "isLuggageSelected $luggageSelected isWheelchairSelected $wheelchairSelected")
        // Walking speed cannot be changed while a luggage or wheelchair profile is active.
        if (!luggageSelected && !wheelchairSelected) {
            binding.viewJourneysWalkingSpeedSelected.alpha = 1f
            imageView.moveSelectionIndicator(binding.viewJourneysWalkingSpeedSelected)
            binding.imageViewJourneysWalkingNormal.toggleQuickSetting(false)
            binding.imageViewJourneysWalkingFast.toggleQuickSetting(false)
            imageView.toggleQuickSetting(true)

            // Picking a speed overrides any profile: the profile indicator is hidden and the
            // wheelchair and luggage buttons are switched off.
            viewModel.journeysRequest.travelerType = JourneysRequest.TravelerType.SLOW
            binding.viewJourneysProfileSelected.forceGone()
            binding.imageViewJourneysWheelchair.toggleQuickSetting(false)
            binding.imageViewJourneysLuggage.toggleQuickSetting(false)

            // In other modes only the request is updated, and it is used by the next search.
            if (viewModel.currentMode == Mode.JOURNEYS) {
                requestJourneys()
                requestOtherJourneys()
            }
        }
    }

    private fun onWalkingNormalClick(imageView: AppCompatImageView, view: View) {
        tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.JourneysObject.WALKING_SPEED,
            ScreenObjectType.SWITCH
        )
        Log.d(simpleTag, "isLuggageSelected $luggageSelected isWheelchairSelected $wheelchairSelected")
        if (!luggageSelected && !wheelchairSelected) {
            binding.viewJourneysWalkingSpeedSelected.alpha = 1f
            imageView.moveSelectionIndicator(binding.viewJourneysWalkingSpeedSelected)

            binding.imageViewJourneysWalkingSlow.toggleQuickSetting(false)
            binding.imageViewJourneysWalkingFast.toggleQuickSetting(false)
            imageView.toggleQuickSetting(true)

            viewModel.journeysRequest.travelerType = JourneysRequest.TravelerType.STANDARD
            binding.viewJourneysProfileSelected.forceGone()
            binding.imageViewJourneysWheelchair.toggleQuickSetting(false)
            binding.imageViewJourneysLuggage.toggleQuickSetting(false)

            if (viewModel.currentMode == Mode.JOURNEYS) {
                requestJourneys()
                requestOtherJourneys()
            }
        }
    }

    private fun onWalkingFastClick(imageView: AppCompatImageView, view: View) {
        tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.JourneysObject.WALKING_SPEED,
            ScreenObjectType.SWITCH
        )
        Log.d(simpleTag, "isLuggageSelected $luggageSelected isWheelchairSelected $wheelchairSelected")
        if (!luggageSelected && !wheelchairSelected) {
            binding.viewJourneysWalkingSpeedSelected.alpha = 1f
            imageView.moveSelectionIndicator(binding.viewJourneysWalkingSpeedSelected)

            binding.imageViewJourneysWalkingSlow.toggleQuickSetting(false)
            binding.imageViewJourneysWalkingNormal.toggleQuickSetting(false)
            imageView.toggleQuickSetting(true)

            viewModel.journeysRequest.travelerType = JourneysRequest.TravelerType.FAST
            binding.viewJourneysProfileSelected.forceGone()
            binding.imageViewJourneysWheelchair.toggleQuickSetting(false)
            binding.imageViewJourneysLuggage.toggleQuickSetting(false)

            if (viewModel.currentMode == Mode.JOURNEYS) {
                requestJourneys()
                requestOtherJourneys()
            }
        }
    }

    /**
     * Public entry point that applies the same luggage and wheelchair guard as a direct tap.
     */
    fun onWalkingSlowSwitchClick(imageView: AppCompatImageView, view: View) {
        onWalkingSlowClick(imageView, view)
    }
}

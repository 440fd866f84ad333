/*
 * Lets the user type a zone code for the default park facility and resolves the code with one
 * server call. The validate button stays disabled while the field is blank. A tap trims the code
 * and asks the server for matching points of sale. On a match, the screen closes and the first
 * point of sale is posted through NotificationCenter. The country and facility lines above the
 * field only show context.
 */
package group.flowbird.mpp.fragments.zone_code

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.ManualZoneEnterFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The map's "enter a zone code" screen: the code is looked up in the customer's park facility and
 * the zone found is handed to the map (notification 33), which opens its details.
 */
class ManualZoneEnterFragment(
    override val trackScreenNameResId: Int? = null
) : HeaderAbstractFragment() {

    private val zoneBinding: ManualZoneEnterFragmentBinding
        get() = binding as ManualZoneEnterFragmentBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ManualZoneEnterFragmentBinding =
        ManualZoneEnterFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early only when there is no activity; a non-null activity must be a
        // NoTitleActivity for the cast to succeed.
        val activity = activity as NoTitleActivity? ?: return
        with(zoneBinding) {
            activity.setDefaultToolbar(toolbar.root, true)
            headerTextView.headerTextView.text = getTranslatedString(R.string.zone_button)

            val countryCode = flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode
            // Shows the display name of the customer's favourite country code in the device
            // language, or nothing when there is no customer or code.
            countryZoneItem.setText(countryCode?.let { Locale("", it).displayCountry })
            countryZoneItem.setSecondLineText(getTranslatedString(R.string.country_of_use))
            // The facility name comes from a suspend call, so it is filled in a coroutine bound to
            // the fragment's lifecycle.
            lifecycleScope.launch {
                locationZoneItem.setText(parkFacilityRepository.getDefaultParkFacility()?.name)
            }

            zoneCodeEditText.applyTextColor(uiParams.black100)
            zoneCodeEditText.setHintTextColor(uiParams.black50)
            zoneCodeInfo.applyTintColorOnImageView(uiParams.black50)
            zoneCodeInfo.setOnClickListener {
                showAlertDialog(message = R.string.info_change_zone_code, positiveOnClick = { dialog, _ -> dialog.dismiss() })
            }

            with(floatingBottomButton.root) {
                text = getTranslatedString(R.string.validate)
                isEnabled = false
                applyMainThemeButtonBackground(uiParams)
                setOnClickListener { zoneCodeEditText.text?.toString()?.let { fetchPosForZoneCode(it) } }
            }
            // Checked again after every edit, so a field holding only whitespace keeps the button
            // disabled.
            zoneCodeEditText.doAfterTextChanged { floatingBottomButton.root.isEnabled = !it.isNullOrBlank() }
        }
    }

    override fun onStart() {
        super.onStart()
        // Focuses the field and opens the keyboard each time the fragment starts, not only the
        // first time it is shown.
        zoneBinding.zoneCodeEditText.requestFocus()
        showSoftKeyboard(zoneBinding.zoneCodeEditText)
    }

    private fun fetchPosForZoneCode(zoneCode: String) {
        val ctx = context ?: return
        val job = lifecycleScope.launch {
            // A missing facility, or an id that is not an integer, falls back to
            // BuildConfig.HARDCODED_PARK_FACILITY.
            val parkFacilityId = parkFacilityRepository.getDefaultParkFacility()?.id?.toIntOrNull()
                ?: BuildConfig.HARDCODED_PARK_FACILITY
            val result = BaseRepository.safeApiCall {
                Rest.getPos(parkFacilityId, zoneCode.trim(), (ctx.applicationContext as ApplicationParkeon).language)
            }
            // An Error result, a null body and an empty list of points of sale all count as no
            // match.
            val pos = (result as? HttpResult.Success)?.data?.poses?.firstOrNull()
            // No match clears the field, which also disables the button through the text listener,
            // and shows the error dialog.
            if (pos == null) {
                zoneBinding.zoneCodeEditText.setText(null)
                showAlertDialog(
                    title = R.string.zone_entered_error_title,
                    message = R.string.zone_code_error,
                    positiveOnClick = { dialog, _ -> dialog.dismiss() }
                )
            } else {
                hideSoftKeyboard()
                // The screen is popped before the notification is sent.
                activity?.onBackPressed()
                NotificationCenter.notify(33, pos)
            }
        }
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }
}

/*
 * Lets the user type a zone code for one parking facility, then looks up a point of sale for it
 * and passes the first match to NotificationCenter under id 33. The facility id must arrive
 * through the bundle from createArgument, because onCreate reads it into parkFacilityId.
 * onViewCreated enables the validate button only while the field has text. A click starts
 * fetchPosForZoneCode, which waits, calls Rest.getPos inside safeApiCall, and clears the field and
 * shows an alert when the request fails or no POS comes back.
 */
package group.flowbird.mpp.fragments.zone_code

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.ChangeZoneCodeFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChangeZoneCodeFragment(
    override val trackScreenNameResId: Int? = null
) : HeaderAbstractFragment() {
    /**
     * This casts the base class's binding to this layout's type, which works because
     * initViewBinding below inflates ChangeZoneCodeFragmentBinding.
     */
    private val zoneCodeBinding: ChangeZoneCodeFragmentBinding
        get() = binding as ChangeZoneCodeFragmentBinding

    /**
     * It stays unset if the fragment was created without arguments, and then the first lookup
     * throws on access; a non-numeric id makes toInt throw instead.
     */
    private lateinit var parkFacilityId: String

    companion object {
        private const val TAG_KEY = "parkFacilityId"

        /**
         * The bundle is stored under TAG_KEY, the same key onCreate reads, so callers should set
         * it as this fragment's arguments.
         */
        fun createArgument(facilityId: String): Bundle {
            val result = Bundle()
            result.putString(TAG_KEY, facilityId)
            return result
        }
    }

    /**
     * This does nothing when the fragment is detached, and each call starts its own coroutine, so
     * repeated clicks each send a request.
     */
    private fun fetchPosForZoneCode(zoneCode: String) {
        val ctx = this.context
        if (ctx != null) {
            val buttonClickJob = lifecycleScope.launch {
                // There is a fixed 1.5 second pause before the request, and lifecycleScope cancels
                // it if the fragment's lifecycle is destroyed first.
                delay(1500L)

                val result = BaseRepository.safeApiCall {
                    Rest.getPos(
                        parkFacilityId.toInt(),
                        zoneCode,
                        (ctx.applicationContext as ApplicationParkeon).language
                    )
                }
                when (result) {
                    is HttpResult.Error -> {
                        // Failed to retrieve the POS
                        showZoneCodeError()
                    }
                    is HttpResult.Success -> {
                        // Extract the first POS from the results if it exists and send it on.
                        // Otherwise show an error.
                        result.data?.poses?.firstOrNull()?.let { pos ->
                            NotificationCenter.notify(33, pos)
                        } ?: showZoneCodeError()
                    }
                }
            }
            // The with block brings ProgressBarJobUtils' manageProgressbarVisibility extension
            // into scope for the job.
            with(ProgressBarJobUtils) {
                buttonClickJob.manageProgressbarVisibility()
            }
        }
    }

    private fun showZoneCodeError() {
        // Clearing the text fires the doAfterTextChanged listener, which disables the validate
        // button again.
        zoneCodeBinding.zoneCodeEditText.setText(null)
        showAlertDialog(
            title = R.string.zone_entered_error_title,
            message = R.string.zone_code_error,
            positiveOnClick = { dialog, _ -> dialog.dismiss() }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments at all this is skipped silently, while arguments without the key fail
        // here at once.
        arguments?.let {
            parkFacilityId = it.getString(TAG_KEY) ?: throw IllegalArgumentException("No Facility ID")
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ChangeZoneCodeFragmentBinding {
        return ChangeZoneCodeFragmentBinding.inflate(inflater, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The inherited menu items are removed, so this screen's toolbar shows none.
        menu.clear()
    }

    override fun onStart() {
        super.onStart()
        val binding = zoneCodeBinding
        // This runs on every start, so focus and the keyboard return each time the screen comes
        // back.
        binding.zoneCodeEditText.requestFocus()
        showSoftKeyboard(binding.zoneCodeEditText)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This returns only when no activity is attached, because a host of another type makes the
        // cast throw.
        val activity = activity as NoTitleActivity? ?: return
        val binding = zoneCodeBinding

        activity.setDefaultToolbar(binding.toolbar.root)

        binding.zoneCodeRoot.setBackgroundColor(uiParams.white100)

        binding.buttonWithBackground.buttonBackground.setBackgroundColor(uiParams.white100)
        binding.buttonWithBackground.button.text = getTranslatedString(R.string.validate)
        // The button starts disabled until the text listener below sees input.
        binding.buttonWithBackground.button.isEnabled = false
        binding.buttonWithBackground.button.applyMainThemeButtonBackground(uiParams)
        binding.buttonWithBackground.button.setOnClickListener {
            binding.zoneCodeEditText.text?.let { text ->
                val code = text.toString()
                fetchPosForZoneCode(code)
            }
        }

        binding.header.headerTextView.setText(R.string.free_choice)

        val enterZoneEditText = binding.zoneCodeEditText
        enterZoneEditText.applyTextColor(uiParams.black100)
        enterZoneEditText.setHintTextColor(uiParams.black50)

        enterZoneEditText.doAfterTextChanged {
            // For example, "" disables the button and "A1" enables it.
            binding.buttonWithBackground.button.isEnabled = !it.isNullOrEmpty()
        }

        val infoIcon = binding.info
        infoIcon.applyTintColorOnImageView(uiParams.black50)
        infoIcon.setOnClickListener {
            showAlertDialog(
                message = R.string.info_change_zone_code,
                positiveOnClick = { dialog, _ -> dialog.dismiss() }
            )
        }
    }
}

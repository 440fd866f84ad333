/*
 * Shows a profile's photo and full name in a floating dialog and closes on its single button.
 * newInstance stores the profile as a JSON string in the arguments, and onViewCreated rebuilds a
 * ProfileInfo from that string before setupUI fills the views. All labels and colours come from
 * the hosting AbstractActivity, so the dialog must be shown from one.
 */
package group.flowbird.transit.fragment.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide

import lordeno.response.model.ProfileInfo

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.TransitAccountInfoDialogBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton

/**
 * Shows the profile's photo and full name with one close button. The activity supplies the
 * translated label and the branding colours. The profile comes from the arguments (see
 * newInstance), so the dialog survives the system recreating it.
 */
class AccountInfoDialog : DialogFragment() {
    /**
     * Set in onCreateView and read by setupUI; stays null until the view is inflated.
     */
    private var binding: TransitAccountInfoDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return TransitAccountInfoDialogBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the window's default background so only the inflated layout's own drawing is
        // visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The string is the profile JSON saved by newInstance; if there are no arguments, null is
        // passed to ProfileInfo.
        setupUI(ProfileInfo(arguments?.getString(KEY_PROFILE)))
    }

    private fun setupUI(account: ProfileInfo) {
        // Throws ClassCastException if the host activity is not an AbstractActivity.
        val activity = requireActivity() as AbstractActivity
        binding?.apply {
            // The views are nullable in the binding, so any that the layout lacks are skipped.
            imageAccount?.let {
                Glide.with(it.context)
                    .load(account.photoUrl)
                    .error(R.drawable.ic_setting_profile_gray_24dp)
                    .into(it)
            }
            nameAccount?.apply {
                // For example, first name "Ada" and last name "Lovelace" give "Ada Lovelace".
                text = "${account.firstName} ${account.lastName}"
                applyTextColor(activity.uiParams.textActionColor)
            }
            bottomButtonLayout?.button?.apply {
                text = activity.getTranslatedText(2131953640)
                applyColorOnButton(activity.uiParams.tertiaryButton100)
                applyTextColorOnButton(activity.uiParams.white100)
                setOnClickListener { onCloseClick() }
            }
        }
    }

    private fun onCloseClick() {
        dismiss()
    }

    companion object {
        private const val KEY_PROFILE = "profile"

        fun newInstance(profile: ProfileInfo) = AccountInfoDialog().apply {
            // A JSON string is stored instead of the object, so onViewCreated can rebuild the
            // profile after recreation.
            arguments = bundleOf(KEY_PROFILE to profile.jsonDataAsString)
        }
    }
}

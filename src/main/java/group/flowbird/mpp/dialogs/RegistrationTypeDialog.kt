package group.flowbird.mpp.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.RegistrationTypeDialogBinding
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

/**
 * A custom dialog that allows users to choose between different registration types.
 *
 * This dialog provides options for private account, business account, and travel card registration.
 * The availability of the travel card option depends on the user's country settings and feature toggles.
 *
 * @property uiParams UI configuration parameters that determine colors and styles.
 * @property showTravelCard Whether the travel card registration option should be displayed.
 * @param context The context used to create the dialog.
 */
class RegistrationTypeDialog(
    context: Context,
    val uiParams: UiParams,
    private val showTravelCard: Boolean = true
) : Popup(context, uiParams) {

    /**
     * Each listener is read when its button is clicked, so it may be set after construction; an
     * unset listener leaves the click as a plain dismiss.
     */
    private var privateClickListener: (() -> Unit)? = null
    private var businessClickListener: (() -> Unit)? = null
    private var travelCardClickListener: (() -> Unit)? = null

    init {
        setUpViews()
    }

    private fun setUpViews() {
        val binding = RegistrationTypeDialogBinding.inflate(LayoutInflater.from(context))

        binding.run {
            tvDialogMessage.apply {
                applyTextColor(uiParams.black100)
            }
            privateAccountButton.apply {
                applyColorOnButton(uiParams.primary100)
                setOnClickListener {
                    dismiss()
                    privateClickListener?.invoke()
                }
            }
            privateAccountTitle.apply {
                text = getTranslatedString(R.string.add_private)
                applyTextColor(uiParams.primaryButton100)
            }
            privateAccountDesc.apply {
                text = getTranslatedString(R.string.add_private_info)
                // Hides the description when its translation is empty, so the button shows only
                // the title with no blank line under it.
                visibility = if (text.isNotNullOrEmpty()) View.VISIBLE else View.GONE
                applyTextColor(uiParams.primaryButton100)
            }
            businessAccountButton.apply {
                applyColorOnButton(uiParams.secondary100)
                setOnClickListener {
                    dismiss()
                    businessClickListener?.invoke()
                }
            }
            businessAccountTitle.apply {
                text = getTranslatedString(R.string.add_business)
                applyTextColor(uiParams.textSecondaryButton100)
            }
            businessAccountDesc.apply {
                text = getTranslatedString(R.string.add_business_info)
                // Same rule as the private description: an empty translation collapses the view.
                visibility = if (text.isNotNullOrEmpty()) View.VISIBLE else View.GONE
                applyTextColor(uiParams.textSecondaryButton100)
            }
            travelCardAccountButton.apply {
                // The travel card button uses a fixed color resource, not a branded uiParams
                // color, unlike the other two buttons.
                applyColorOnButton(
                    ContextCompat.getColor(
                        context,
                        R.color.nl_travel_card_button_background_color
                    )
                )
                applyTextColor(uiParams.white100)
                setOnClickListener {
                    dismiss()
                    travelCardClickListener?.invoke()
                }
                // Shown only when all three hold: favourite country code is "NL", the uiParams
                // toggle is on, and showTravelCard is true. Callers must pass false explicitly to
                // hide it, since it defaults to true. This is evaluated once at construction, so
                // later changes to the country do not update it.
                visibility =
                    if (ParkeonUtils.getFavouriteCountryCode(
                            flowbirdRepository.accountRepository,
                            uiParams
                        ) == "NL" && uiParams.isTravelCardEnableEnabled && showTravelCard
                    ) View.VISIBLE else View.GONE
            }

            // The whole inflated layout, buttons included, is used as the dialog's custom title.
            setCustomTitle(root)

        }
    }


    /**
     * Sets a listener to be invoked when the travel card registration option is selected.
     *
     * @param listener The function to execute when the travel card option is selected.
     */
    fun setOnTravelCardClickListener(listener: () -> Unit) {
        travelCardClickListener = listener
    }


    /**
     * Sets a listener to be invoked when the private account registration option is selected.
     *
     * @param listener The function to execute when the private account option is selected.
     */
    fun setOnPrivateClickListener(listener: () -> Unit) {
        privateClickListener = listener
    }


    /**
     * Sets a listener to be invoked when the business account registration option is selected.
     *
     * @param listener The function to execute when the business account option is selected.
     */
    fun setOnBusinessClickListener(listener: () -> Unit) {
        businessClickListener = listener
    }

    companion object {
        /** Private account: the dialog closes, then the choice's listener runs. */
        @JvmStatic
        fun onPrimaryOptionClick(dialog: RegistrationTypeDialog, view: View) {
            dialog.dismiss()
            dialog.privateClickListener?.invoke()
        }

        /** Business account. */
        @JvmStatic
        fun onSecondaryOptionClick(dialog: RegistrationTypeDialog, view: View) {
            dialog.dismiss()
            dialog.businessClickListener?.invoke()
        }

        /** Travel card. */
        @JvmStatic
        fun onTertiaryOptionClick(dialog: RegistrationTypeDialog, view: View) {
            dialog.dismiss()
            dialog.travelCardClickListener?.invoke()
        }
    }

}

package group.flowbird.mpp.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import group.flowbird.mpp.R
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

/**
 * A custom dialog that displays a message, a confirmation button, and a clickable link.
 *
 * This dialog is used for guiding the user through payment-related processes.
 * It allows setting custom text, button actions, and handling link clicks.
 *
 * @property uiParams UI configuration parameters that determine colors and styles.
 * @param context The context used to create the dialog.
 */
class PaymentGuidingDialog(context: Context, val uiParams: UiParams) : Popup(context, uiParams) {

    private lateinit var tvDialogMessage: TextView
    private lateinit var dialogButton: Button
    private lateinit var linkTextView: TextView
    /**
     * Read at click time, so a listener set after construction still applies; if none is set, the
     * link only closes the dialog.
     */
    private var onLinkClickListener: (() -> Unit)? = null

    init {
        setUpViews()
    }

    @SuppressLint("InflateParams")
    private fun setUpViews() {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the root's XML layout params are not applied; the view is
        // handed whole to setCustomTitle below.
        val contentView = inflater.inflate(R.layout.payment_guiding_dialog, null, false)

        // If contentView were null, the lateinit views would stay unassigned and the first access
        // below would throw.
        contentView?.run {
            tvDialogMessage = findViewById(R.id.tv_dialog_message)!!
            dialogButton = findViewById(R.id.btn_dialog_cta)!!
            linkTextView = findViewById(R.id.tv_dialog_link)!!
        }

        tvDialogMessage.applyTextColor(uiParams.black100)
        dialogButton.apply {
            applyColorOnButton(uiParams.primary100)
            applyTextColor(uiParams.primaryButton100)
            // The call-to-action only closes the dialog and reports nothing back to the caller.
            setOnClickListener {
                dismiss()
            }
        }
        linkTextView.applyTextColor(uiParams.textActionColor)
        linkTextView.setOnClickListener {
            // Dismissing before invoking means the callback runs with the dialog already closing,
            // so it can open another screen or dialog.
            dismiss()
            onLinkClickListener?.invoke()
        }

        setCustomTitle(contentView)
    }

    /**
     * Sets the text message displayed in the dialog using a string resource ID.
     *
     * @param messageId The resource ID of the string to be displayed.
     */
    fun setTextMessage(@StringRes messageId: Int) {
        // Safe to call at any time after construction, because init has already assigned every
        // view.
        tvDialogMessage.text = getTranslatedString(messageId)
    }

    /**
     * Sets the text message displayed in the dialog.
     *
     * @param message The string message to be displayed.
     */
    fun setTextMessage(message: String) {
        tvDialogMessage.text = message
    }

    /**
     * Sets the text for the dialog button using a string resource ID.
     *
     * @param textId The resource ID of the string for the button text.
     */
    fun setDialogButton(@StringRes textId: Int) {
        dialogButton.text = getTranslatedString(textId)
    }

    /**
     * Sets the text for the link in the dialog using a string resource ID.
     *
     * @param textId The resource ID of the string for the link text.
     */
    fun setLinkText(@StringRes textId: Int) {
        linkTextView.text = getTranslatedString(textId)
    }

    /**
     * Sets a listener to be invoked when the link is clicked.
     *
     * @param listener The function to execute when the link is clicked.
     */
    fun setOnLinkClickListener(listener: () -> Unit) {
        onLinkClickListener = listener
    }

    companion object {
        /** The call-to-action only closes the dialog. */
        @JvmStatic
        fun onPrimaryButtonClick(dialog: PaymentGuidingDialog, view: View) {
            dialog.dismiss()
        }

        /** The link closes the dialog, then runs its listener. */
        @JvmStatic
        fun onSecondaryButtonClick(dialog: PaymentGuidingDialog, view: View) {
            dialog.dismiss()
            dialog.onLinkClickListener?.invoke()
        }
    }
}

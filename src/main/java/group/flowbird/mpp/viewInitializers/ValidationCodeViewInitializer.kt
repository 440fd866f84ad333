/*
 * Sets up a redeem-code entry row and keeps its confirm button in step with the text field. The
 * constructor shows or hides the code container and QR button, and it attaches a text watcher.
 * Every edit goes through updateConfirmButton, which switches the button between three states: a
 * faded disabled arrow, an enabled arrow that confirms the code, and an info icon whose popup
 * clears the code. Each of these steps reads the repository's default parking order again and
 * writes the code to it only when that order is an Order.
 */
package group.flowbird.mpp.viewInitializers

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.translation.model.MEditText
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

/**
 * Both callbacks may be null; the confirm and QR clicks then do their local work without notifying
 * anyone.
 */
class ValidationCodeViewInitializer(
    private val activity: AbstractActivity,
    view: View,
    isCodesServiceActive: Boolean,
    private val onConfirmButtonClicked: (() -> Unit)? = null,
    private val onQrButtonClicked: (() -> Unit)? = null
) {

    private lateinit var codeEditText: MEditText
    private lateinit var confirmButton: ImageView
    private lateinit var qrButton: ImageView

    init {
        val order = activity.flowbirdRepository.accountRepository.defaultParkingOrder as? Order

        // Each lookup uses !!, so construction throws if the view lacks any of the four ids.
        val codesContainer = view.findViewById<ViewGroup>(R.id.codes_container)!!
        confirmButton = view.findViewById(R.id.code_button)!!
        codeEditText = view.findViewById(R.id.code_edittext)!!
        qrButton = view.findViewById(R.id.qr_button)!!

        if (isCodesServiceActive) {
            codesContainer.visibility = View.VISIBLE
            confirmButton.visibility = View.VISIBLE
            // The button starts with the same faded primary50 tint as the inactive state.
            confirmButton.background.applyTintColorOnDrawable(activity.uiParams.primary50)
            confirmButton.setImageResource(R.drawable.ic_arrow_forward)

            qrButton.background.applyTintColorOnDrawable(activity.uiParams.primary100)
            qrButton.applyTintColorOnImageView(activity.uiParams.white100)

            qrButton.setOnClickListener { handleQrClick(qrButton, this, it) }

            qrButton.visibility = View.VISIBLE

            // Passes the order's own code back, so a null or blank stored code is written as null
            // and a non-blank one is written again unchanged.
            saveRedeemCode(order?.redeemCode)

        } else {
            // Only the container is hidden; the field below is still shown and watched.
            codesContainer.visibility = View.GONE
        }

        codeEditText.visibility = View.VISIBLE
        codeEditText.setTextColor(activity.uiParams.black100)

        codeEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Reads the field after the edit applies; the button is active only while
                // that text is longer than one character.
                updateConfirmButton(codeEditText.text.toString().length > 1, true)
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun handleQrClick(
        runImageView: ImageView,
        initializer: ValidationCodeViewInitializer,
        it: View?
    ) {
        // Without camera permission the QR callback is not run; the request goes to the activity
        // with request code 25.
        if (
            ContextCompat.checkSelfPermission(
                runImageView.context,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            initializer.onQrButtonClicked?.invoke()
        } else {
            initializer.activity.requestPermissions(arrayOf(Manifest.permission.CAMERA), 25)
        }
    }

    /**
     * When isConfirmation is false, isActive is ignored and the button becomes the info icon.
     */
    private fun updateConfirmButton(isActive: Boolean, isConfirmation: Boolean) {
        val order = activity.flowbirdRepository.accountRepository.defaultParkingOrder as? Order

        if (!isConfirmation) {
            confirmButton.background.applyTintColorOnDrawable(activity.uiParams.white100)
            confirmButton.setImageResource(R.drawable.ic_info)
            confirmButton.applyTintColorOnImageView(activity.uiParams.secondaryIcon100)

            confirmButton.isEnabled = true
            confirmButton.setOnClickListener { showHelp(this, it) }
        } else {
            if (isActive) {
                confirmButton.background.applyTintColorOnDrawable(activity.uiParams.primary100)
                confirmButton.setImageResource(R.drawable.ic_arrow_forward)
                confirmButton.applyTintColorOnImageView(activity.uiParams.white100)

                confirmButton.isEnabled = true
                // The listener captures the order read when this branch ran, not the order current
                // at click time.
                confirmButton.setOnClickListener { confirmCode(this, order, it) }
            } else {
                confirmButton.background.applyTintColorOnDrawable(activity.uiParams.primary50)
                confirmButton.setImageResource(R.drawable.ic_arrow_forward)
                confirmButton.applyTintColorOnImageView(activity.uiParams.white100)
                confirmButton.isEnabled = false
            }
        }
    }

    private fun confirmCode(
        initializer: ValidationCodeViewInitializer,
        order: Order?,
        it: View?
    ) {
        val code = initializer.codeEditText.text.toString()
        order?.updateRedeemCode(code)
        initializer.activity.hideSoftKeyboard()
        // Switches the button to info mode after confirming; the next edit fires the watcher and
        // brings back the arrow.
        initializer.updateConfirmButton(true, false)
        initializer.onConfirmButtonClicked?.invoke()
    }

    private fun showHelp(
        initializer: ValidationCodeViewInitializer,
        it: View?
    ) {
        initializer.showPopup(R.string.change_code)
    }

    private fun saveRedeemCode(redeemCode: String?) {
        val order = activity.flowbirdRepository.accountRepository.defaultParkingOrder as? Order

        // Example: "  " is blank and is stored as null, while "AB1" is stored as "AB1".
        if (!redeemCode.isNullOrBlank()) {
            order?.updateRedeemCode(redeemCode)
        } else {
            order?.updateRedeemCode(null)
        }
    }


    private fun showPopup(resId: Int) {
        val order = activity.flowbirdRepository.accountRepository.defaultParkingOrder as? Order

        val popup = Popup(activity, activity.uiParams)
        popup.setMessage(resId)
        popup.setNegativeButton(R.string.cancel)
        // Only the positive button clears the code; the negative one just closes the popup.
        popup.setPositiveButton(
            R.string.confirm,
            { dialog, _ ->
                clearCode(this, order, dialog)
            }
        )
        popup.show()
    }

    private fun clearCode(
        initializer: ValidationCodeViewInitializer,
        order: Order?,
        dialog: DialogInterface
    ) {
        // Clearing the field fires the watcher, which already shows the disabled arrow. The field
        // is cleared before the order is updated with "", an empty string rather than the null
        // that saveRedeemCode stores.
        initializer.codeEditText.setText("")
        order?.updateRedeemCode("")

        initializer.updateConfirmButton(false, true)
        dialog.dismiss()
    }

    /**
     * The watcher runs on setText, but the following call forces the active arrow whatever the
     * length, so a one-character code such as "A" still leaves the button enabled.
     */
    fun setText(code: String) {
        codeEditText.setText(code)
        updateConfirmButton(true, true)
    }
}

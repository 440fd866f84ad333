/*
 * Adds translated-string lookups and one lazily built progress dialog on top of the injected base.
 * Lookups by resource id go through DynamicViewUtils. Lookups by resource name go through
 * SharedPreferencesManager and fall back to the given default. The dialog is driven through the
 * ProgressHost methods. The activity is attached to ProgressBarJobUtils only between onResume and
 * onPause, and any open dialog is dismissed on destroy.
 */
package group.flowbird.mpp.activities

import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import group.flowbird.mpp.R
import group.flowbird.mpp.dialogs.DotProgressDialog
import group.flowbird.mpp.listeners.ScreenManager
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.views.DotLoadingView

/**
 * Gives screens the downloaded translations of their strings and the shared progress dialog.
 */
abstract class TranslationsActivity : DIActivity(), ScreenManager, ProgressBarJobUtils.ProgressHost {
    /**
     * Null until first displayed, then reused for every later display.
     */
    private var progressDialog: DotProgressDialog? = null

    /**
     * The downloaded translation of [resId] for the current language, or the resource text.
     */
    fun getTranslatedText(@StringRes resId: Int): CharSequence = DynamicViewUtils.getTranslatedText(this, resId)

    /**
     * toString drops any styling carried by the translated text.
     */
    fun getTranslatedString(@StringRes resId: Int): String = getTranslatedText(resId).toString()

    /**
     * Looks a translation up by its resource name; [defaultValue] when none was downloaded.
     */
    fun getTranslatedString(resName: String?, defaultValue: CharSequence?): CharSequence? =
        resName?.let { SharedPreferencesManager.instance?.getTranslateString(it, defaultValue) } ?: defaultValue

    /** The fragments currently added to this activity. */
    fun getCurrentFragmentsInStack(): List<androidx.fragment.app.Fragment> = supportFragmentManager.fragments

    override fun displayProgressDialog(isShadowed: Boolean, message: String?) {
        // While the activity is finishing, no dialog is created or shown.
        if (isFinishing) return
        // The dialog is built once, on the first call.
        val dialog = progressDialog ?: createProgressDialog().also { progressDialog = it }
        // Title and dimming are applied again on every call, so a dialog already on screen picks
        // up the new message and shadow setting.
        dialog.setTitle(message)
        dialog.window?.let {
            if (isShadowed) it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            else it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // Avoids calling show again on a dialog that is already showing.
        if (!dialog.isShowing) dialog.show()
    }

    override fun hideProgressDialog() {
        // Does nothing when no dialog has been created yet or it is already hidden.
        progressDialog?.takeIf { it.isShowing }?.dismiss()
    }

    private fun createProgressDialog(): DotProgressDialog {
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // Converts 24 dp to pixels. For example, a density of 2.0 gives 48 px of padding on
            // each side.
            val padding = (24 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(DotLoadingView(context))
            addView(TextView(context).apply {
                id = R.id.tv_waiting_progress_spinner_title
                gravity = Gravity.CENTER
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return DotProgressDialog(this).apply {
            setContentView(content)
            // Back cannot close the dialog, so only hideProgressDialog dismisses it.
            setCancelable(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // The activity is registered as progress host only while it is resumed.
        ProgressBarJobUtils.attach(this)
    }

    override fun onPause() {
        // Detached before super.onPause, so no progress call reaches a paused activity.
        ProgressBarJobUtils.detach(this)
        super.onPause()
    }

    override fun onDestroy() {
        // Dismisses any dialog still showing before the window goes away.
        hideProgressDialog()
        super.onDestroy()
    }
}

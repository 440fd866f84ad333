package group.flowbird.mpp.activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.ActivityAccountSetupBinding
import group.flowbird.mpp.fragments.account_setup.AddVehicleStepFragment
import group.flowbird.mpp.fragments.account_setup.BillingAddressStepFragment
import group.flowbird.mpp.fragments.account_setup.PaymentStepFragment
import group.flowbird.mpp.fragments.account_setup.RatePlanFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.AccountSetupActivitySetter

/**
 * The guided account setup, one step at a time: vehicle (0), rate plan (1), billing address (2),
 * payment (3). Each step marks itself completed and selects the next one; the payment step ends
 * the setup. The link at the bottom leaves the setup for later.
 */
class AccountSetupActivity : AbstractActivity() {

    private lateinit var binding: ActivityAccountSetupBinding
    private var lastCompletedStep = NO_STEP
    private var selectedStep = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountSetupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setDefaultToolbar(binding.headerToolbar.toolbar, false, getTranslatedString(R.string.account_setup_title))
        binding.accountSetupStepBar.init(uiParams)
        binding.setupAccountLink.text = getTranslatedString(R.string.later)
        binding.setupAccountLink.setOnClickListener { onSetupViewClick(this, it) }
        if (savedInstanceState == null) {
            setSelectionFragment(0)
        } else {
            lastCompletedStep = savedInstanceState.getInt(KEY_LAST_COMPLETED_STEP, NO_STEP)
            selectedStep = savedInstanceState.getInt(KEY_SELECTED_STEP, 0)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        AccountSetupActivitySetter().setParams(this, uiParams)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_LAST_COMPLETED_STEP, lastCompletedStep)
        outState.putInt(KEY_SELECTED_STEP, selectedStep)
    }

    fun setLastCompletedStep(step: Int) {
        lastCompletedStep = step
    }

    /** Shows the fragment of [step]; an index past the payment step shows nothing new. */
    fun setSelectionFragment(step: Int) {
        val fragment: Fragment = when (step) {
            0 -> AddVehicleStepFragment()
            1 -> RatePlanFragment()
            2 -> BillingAddressStepFragment()
            3 -> PaymentStepFragment()
            else -> return
        }
        if (isActivityFinishingOrDestroyed()) return
        selectedStep = step
        replaceContentFragment(fragment::class.java.canonicalName, false, fragment)
    }

    /** From the registration the user goes on to the app; from inside the app, back where it was. */
    private fun leaveSetup() {
        if (intent.getBooleanExtra(EXTRA_FROM_REGISTRATION_FLOW, true)) {
            startActivity(
                Intent(this, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
        finish()
    }

    companion object {
        const val EXTRA_FROM_REGISTRATION_FLOW = "is_from_registration_flow"
        private const val KEY_LAST_COMPLETED_STEP = "last_completed_step"
        private const val KEY_SELECTED_STEP = "selected_step"
        private const val NO_STEP = -1

        /** The "later" link asks before leaving the setup. */
        @JvmStatic
        fun onSetupViewClick(activity: AccountSetupActivity, view: View) {
            activity.displayAlertDialog(
                R.string.leave_registration_dialog_message,
                R.string.account_setup_title,
                R.string.leave,
                null,
                DialogClickRouter(activity, 0)
            )
        }

        @JvmStatic
        fun onAccountSetupDialogClick(activity: AccountSetupActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            if (which == DialogInterface.BUTTON_POSITIVE) {
                activity.leaveSetup()
            }
        }
    }
}

/*
 * Shows a warning screen whose buttons let the customer finish account setup, verify their email
 * or verify their phone. onViewCreated reads the current customer from the account repository,
 * applies the white-branding setter, and then sets each button's visibility from the customer's
 * state and the deployment country's verification flags. Clicks go through static companion
 * functions that receive the fragment explicitly. Each action button first calls the host
 * activity's onBackPressed and then launches the matching activity. The bottom message only calls
 * onBackPressed.
 */
package group.flowbird.mpp.fragments.account_setup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.activities.MessageSentActivity
import group.flowbird.mpp.activities.VerifyNewPhoneActivity
import group.flowbird.mpp.databinding.GasWarningFragmentLayoutBinding
import group.flowbird.mpp.fragments.ViewBindingFragment
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.GASWarningFragmentSetter

class GASWarningFragment : ViewBindingFragment() {
    /**
     * Casts the base binding to this layout's binding type, so it relies on initViewBinding
     * returning a GasWarningFragmentLayoutBinding.
     */
    private val gasWarningBinding
        get() = binding as GasWarningFragmentLayoutBinding

    /**
     * Handlers take the fragment as a parameter; the view argument is passed along but never read.
     */
    companion object {
        @JvmStatic
        fun onOpenAccountSetupClicked(gasWarningFragment: GASWarningFragment, v: View) {
            goBackAndOpenAccountSetup(gasWarningFragment, v)
        }

        @JvmStatic
        fun onVerifyEmailClicked(gasWarningFragment: GASWarningFragment, v: View) {
            goBackAndOpenEmailVerification(gasWarningFragment, v)
        }

        @JvmStatic
        fun onVerifyPhoneClicked(gasWarningFragment: GASWarningFragment, v: View) {
            goBackAndOpenVerifyNewPhone(gasWarningFragment, v)
        }

        @JvmStatic
        fun onCloseClicked(gasWarningFragment: GASWarningFragment, v: View) {
            goBack(gasWarningFragment, v)
        }

        /**
         * Back press runs before the new activity starts, and it is skipped silently when the
         * fragment has no activity.
         */
        private fun goBackAndOpenAccountSetup(gasWarningFragment: GASWarningFragment, v: View) {
            gasWarningFragment.activity?.onBackPressed()
            gasWarningFragment.openAccountSetup()
        }
        private fun goBackAndOpenEmailVerification(gasWarningFragment: GASWarningFragment, v: View) {
            gasWarningFragment.activity?.onBackPressed()
            gasWarningFragment.openEmailVerification()
        }

        private fun goBackAndOpenVerifyNewPhone(gasWarningFragment: GASWarningFragment, v: View) {
            gasWarningFragment.activity?.onBackPressed()
            gasWarningFragment.openVerifyNewPhone()
        }

        private fun goBack(gasWarningFragment: GASWarningFragment, v: View) {
            gasWarningFragment.activity?.onBackPressed()
        }

    }

    private fun openAccountSetup() {
        val intent = Intent(activity, AccountSetupActivity::class.java)
        // Marks this launch as outside the registration flow, like the phone launch below.
        intent.putExtra("is_from_registration_flow", false)
        startActivity(intent)
    }

    private fun openVerifyNewPhone() {
        // With no current customer, the identifier extra is put as null.
        val currentCustomer =
            flowbirdRepository.getAccountRepository().currentCustomer
        var intent = Intent(activity, VerifyNewPhoneActivity::class.java)
        intent.putExtra("identifier", currentCustomer?.phone)
        intent.putExtra("is_from_registration_flow", false)
        intent.putExtra("redirect_to_modify_phone_number", true)
        startActivity(intent)
    }

    /**
     * Starts the email verification screen from the host activity; when there is no activity it
     * shows the critical error dialog instead.
     */
    private fun openEmailVerification() {
        val context = activity
        if (context != null) {
            val fragment = activity!!
            val currentCustomer =
                flowbirdRepository.getAccountRepository().currentCustomer
            context.startActivity(
                MessageSentActivity.getEmailVerificationIntent(
                    fragment,
                    currentCustomer?.email.toString(),
                    true
                )
            )
        } else
            screenManager?.showCriticalErrorDialog()

    }

    /**
     * Inflates without attaching to the container.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return GasWarningFragmentLayoutBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Branding parameters are applied first, so the visibility rules below have the final say
        // on the three buttons.
        GASWarningFragmentSetter().setParams(binding, uiParams)
        val gasWarningBinding = this.gasWarningBinding

        val currentCustomer =
            flowbirdRepository.getAccountRepository().currentCustomer

        // Shown only when setup is explicitly not completed and the country is post-payment; a
        // null customer or person falls back to true, so the button is hidden. Example:
        // isAccountSetupCompleted false in a post-payment country gives VISIBLE.
        gasWarningBinding.btnOpenGAS.visibility =
            if (!(currentCustomer?.person?.isAccountSetupCompleted
                    ?: true)
                && MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)
            ) View.VISIBLE
            else View.GONE

        gasWarningBinding.btnOpenGAS.setOnClickListener { onOpenAccountSetupClicked(this, it) }

        val deploymentCountry =
            TrademarkSingleton.getDeploymentCountry(currentCustomer?.getFavouriteCountryCode())
        // The email button appears only when verification is active for the deployment country's
        // email flag and the customer's category.
        if (MigrationUtils.isBrandVerificationActive(
                deploymentCountry?.emailVerificationActive,
                currentCustomer?.category
            )
        ) {
            // Any status other than "verified" counts as unverified, including a null customer,
            // which leaves the button visible.
            if (currentCustomer?.person?.emailStatus != "verified") {
                gasWarningBinding.btnVerifyEmail.visibility = View.VISIBLE
                gasWarningBinding.btnVerifyEmail.setOnClickListener {
                    onVerifyEmailClicked(
                        this,
                        it
                    )
                }
            } else {
                gasWarningBinding.btnVerifyEmail.visibility = View.GONE
            }
        } else {
            gasWarningBinding.btnVerifyEmail.visibility = View.GONE
        }

        // Same rule as email, but using the country's telephone verification flag.
        if (MigrationUtils.isBrandVerificationActive(
                deploymentCountry?.telephoneVerificationActive,
                currentCustomer?.category
            )
        ) {
            val getTelephoneStatusValue = currentCustomer?.person?.telephoneStatusValue
            // The phone status is read from telephoneStatusValue, not a field named like
            // emailStatus.
            if ("verified"!= getTelephoneStatusValue) {
                gasWarningBinding.btnVerifyPhone.visibility = View.VISIBLE
                gasWarningBinding.btnVerifyPhone.setOnClickListener {
                    onVerifyPhoneClicked(
                        this,
                        it
                    )
                }
                val drawable = gasWarningBinding.btnVerifyPhone.icon
                drawable.colorFilter
            } else {
                gasWarningBinding.btnVerifyPhone.visibility = View.GONE
            }
        } else {
            gasWarningBinding.btnVerifyPhone.visibility = View.GONE
        }

        // The bottom message acts as the close control; it only goes back and opens nothing.
        gasWarningBinding.tvBottomMessage.setOnClickListener { onCloseClicked(this, it) }

    }


}

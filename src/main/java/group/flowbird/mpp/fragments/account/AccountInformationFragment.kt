/*
 * Builds the signed-in customer's account screen from accountRepository.currentCustomer, showing
 * or hiding the email, phone, card number, password, social network, personal data, language,
 * delete and log out rows according to uiParams flags and the customer's category. onViewCreated
 * sets the toolbar, applies PersonalInformationFragmentSetter, runs initViews to fill rows and
 * attach click listeners, and registers the fragment as a back-stack listener, which onDestroy
 * removes again. Each click goes through a companion function that tracks an analytics event and
 * either navigates through screenManager or calls a private method here. Back-stack changes re-run
 * bindCustomerInfo so email, phone and verification icons follow the current customer. Language
 * changes arrive as an activity result that updates the app and customer language and restarts the
 * activity.
 */
package group.flowbird.mpp.fragments.account

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.CountrySelectionActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.databinding.AccountInformationFragmentBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.account.passwordModifying.ModifyAutoPasswordFragment
import group.flowbird.mpp.fragments.account.passwordModifying.ModifyUserPasswordFragment
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.utils.parsePhoneNumber
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.views.InformationItemView
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.PersonalInformationFragmentSetter
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Listens to back-stack changes so that, when this fragment is the last one in the activity again,
 * its customer rows are bound afresh from the repository.
 */
class AccountInformationFragment : BaseAccountInformationFragment(), FragmentManager.OnBackStackChangedListener {
    override val headerStringResId: Int = R.string.title_my_personal_data_activity
    override val trackScreenNameResId: Int = R.string.fb_app_account_reminders

    /**
     * The base binding is created by initViewBinding below as an
     * AccountInformationFragmentBinding, so this cast holds for any binding this class inflated.
     */
    private fun accountBinding() = binding as AccountInformationFragmentBinding

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the fragment is created; the callback ignores any result other than
     * RESULT_OK.
     */
    private val languageSelectionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // Below API 33 the untyped getSerializableExtra is used with a safe cast; from
                // TIRAMISU the typed overload is used. Either way a missing or wrongly typed extra
                // yields null, and that null is then passed on to every step below.
                val language = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    it.data?.getSerializableExtra("com.parkeon-mpp.androidapp.language_label_bundle_key") as? CountryHolder
                } else {
                    it.data?.getSerializableExtra(
                        "com.parkeon-mpp.androidapp.language_label_bundle_key",
                        CountryHolder::class.java,
                    )
                }
                // Only the language code of the locale is used, so a holder with a French-France
                // locale yields "fr" here, for the app language and for the customer.
                accountBinding().languageSelectionDataLayout.setText(language?.locale?.language)

                ApplicationParkeon.setLanguage(activity, language?.locale?.language)
                flowbirdRepository.accountRepository.currentCustomer?.language = language?.locale?.language

                (activity as? AbstractActivity)?.run {
                    // we need to refresh the activity when language change
                    finish()
                    // The activity is finished and then started again with its own intent, so
                    // every screen is rebuilt in the newly selected language.
                    this@AccountInformationFragment.startActivity(intent)
                }
            }
        }

    /**
     * Does nothing when the fragment is detached; otherwise the result comes back to
     * languageSelectionLauncher above.
     */
    private fun openCountrySelection() {
        val context = context ?: return
        val intent = CountrySelectionActivity.getIntent(context, true)
        languageSelectionLauncher.launch(intent)
    }

    /**
     * The customer only gates navigation: a null customer means nothing happens, and
     * MyPersonalDataFragment is opened without arguments.
     */
    private fun navigateToPersonalData(customer: CustomerModel?) {
        customer?.let {
            MyPersonalDataFragment::class.java.canonicalName?.let { name ->
                screenManager?.goToFragment(name, null, false)
            }
        }
    }

    /**
     * Only the exact status "verified" shows the given icon tinted with primaryIcon100; any other
     * value, null included, shows the pending icon tinted with error100.
     */
    private fun applyStatusIcon(itemInfo: InformationItemView?, status: String?, iconResId: Int) {
        if (status == "verified") {
            itemInfo?.setLeftImageResource(iconResId)
            itemInfo?.applyColorForLeftImage(uiParams.primaryIcon100)
        } else {
            itemInfo?.setLeftImageResource(R.drawable.pending)
            itemInfo?.applyColorForLeftImage(uiParams.error100)
        }
    }

    /**
     * Outside an AuthenticatedActivity nothing happens, not even tracking; the event is tracked
     * before logOut is called.
     */
    private fun logOutUser() {
        val authenticatedActivity = activity as? AuthenticatedActivity ?: return
        analyticsInterface?.let {
            val eventCategory = getString(R.string.fb_pe_log_out)
            val eventAction = getString(R.string.fb_c_click)
            it.trackEvent(eventCategory, eventAction)
        }
        authenticatedActivity.logOut()
    }

    /**
     * The password row's divider follows the social network row, so the divider appears only when
     * that row is shown below it.
     */
    private fun setSocialNetworkVisibility(visibility: Int) {
        with(accountBinding()) {
            itemInfoSocialNetwork.visibility = visibility
            itemInfoPassword.setDividerVisibility(visibility)
        }
    }

    /**
     * Runs the checks in order inside one coroutine: a blocked invoice stops with its dialog, an
     * inactive user stops with an error popup, then active orders decide whether deletion is
     * offered. The business flag is read when the click happens, before the coroutine starts.
     */
    private fun checkOrdersAndConfirm() {
        val customer = flowbirdRepository.accountRepository.currentCustomer
        val isUserBusiness = customer?.customerCategory == CustomerCategory.BUSINESS

        // The launched job is handed to ProgressBarJobUtils so the progress bar is tied to it
        // while the network checks run.
        ProgressBarJobUtils.manageProgressbarVisibility(
            lifecycleScope.launch {
                if (isBlockedInvoice()) {
                    displayBlockedInvoiceDialog { }
                    return@launch
                }

                if (!isActiveStatusOfUser()) {
                    activity?.let {
                        val dialog = Popup(it, uiParams, R.string.error_title)
                        dialog.setMessage(R.string.error_account_not_active)
                        // The positive button only dismisses; nothing else happens and deletion is
                        // not offered.
                        dialog.setPositiveButton(R.string.ok) { dialogInterface, _ -> dialogInterface.dismiss() }
                        dialog.setNegativeButton(R.string.cancel)
                        dialog.show()
                    }

                    return@launch
                }

                val result = BaseRepository.safeApiCall { Rest.getAllOrders(ParkingSessionMode.ACTIVE) }
                val title = R.string.error_title
                // The message sets the wording. The positive button starts the deletion flow only
                // when there are no active orders.
                val message: Int = when (result) {
                    is HttpResult.Success -> {
                        val orders = result.data
                        // For example, two active orders for a BUSINESS customer give
                        // error_cannot_delete_account_business, while a null or empty list gives
                        // error_no_account, the only outcome that offers deletion.
                        if (orders != null && orders.size > 0) {
                            if (isUserBusiness) R.string.error_cannot_delete_account_business
                            else R.string.error_cannot_delete_account
                        } else {
                            R.string.error_no_account
                        }
                    }

                    is HttpResult.Error -> {
                        // API errors go to onUnSuccessResponse and no confirmation dialog is
                        // shown.
                        onUnSuccessResponse(result.parkeonApiError)
                        return@launch
                    }
                }

                activity?.let {
                    val dialog = Popup(it, uiParams, title)
                    dialog.setMessage(message)
                    // The message id doubles as the flag for which positive button to attach:
                    // "yes" runs launchDeleteAccountFlow, any other message just dismisses.
                    if (message == R.string.error_no_account) {
                        dialog.setPositiveButton(R.string.yes) { _, _ -> launchDeleteAccountFlow() }
                    } else {
                        dialog.setPositiveButton(R.string.ok) { dialogInterface, _ -> dialogInterface.dismiss() }
                    }
                    dialog.setNegativeButton(R.string.cancel)
                    dialog.show()
                }
            },
        )
    }

    /**
     * Does nothing when the fragment is detached or the customer is null; it is called from
     * initViews and again from onBackStackChanged.
     */
    private fun bindCustomerInfo(customer: CustomerModel?) {
        val currentActivity = this.activity ?: return

        customer?.let {
            with(accountBinding()) {
                itemInfoEmail.setText(it.email)

                // convert phone number to international format
                parsePhoneNumber(it.phone)?.let {
                    // For example, a parsed number with countryCode 33 and nationalNumber
                    // 612345678 shows "+33 612345678"; when parsing returns null the row keeps its
                    // previous text.
                    itemInfoPhone.setText("+${it.countryCode} ${it.nationalNumber}")
                }

                val phoneVerificationTrigger = MigrationUtils.getPhoneVerificationTrigger(customer)
                // Verification icons are applied only when the trigger is "afterRegistration" and
                // the customer is neither EMPLOYEE nor MEMBER; in every other case the rows keep
                // the icons they already have.
                if (phoneVerificationTrigger == "afterRegistration") {
                    // Shadows the customer parameter with the non-null value from let.
                    val customer = it
                    if (customer.customerCategory != CustomerCategory.EMPLOYEE &&
                        customer.customerCategory != CustomerCategory.MEMBER
                    ) {
                        val unencryptedSharedPreferences = currentActivity.getParkeonSharedPreference()

                        // The login type comes from the unencrypted Parkeon preferences; when it
                        // is missing or is neither the EMAIL nor the PHONE type, the email icon is
                        // skipped.
                        val isLoggedViaEmail = unencryptedSharedPreferences.getString("login_type", null) == LoginActivity.LogInType.EMAIL.type
                        val isLoggedViaPhone = unencryptedSharedPreferences.getString("login_type", null) == LoginActivity.LogInType.PHONE.type
                        if (MigrationUtils.isEmailVerificationActive(customer)) {
                            if (isLoggedViaEmail || isLoggedViaPhone) {
                                applyStatusIcon(
                                    itemInfo = accountBinding().run { itemInfoEmail },
                                    status = it.person.emailStatus,
                                    iconResId = R.drawable.verified_email,
                                )
                            }
                        }

                        // The phone icon is applied whatever the login type and whether email
                        // verification is active.
                        applyStatusIcon(
                            itemInfo = accountBinding().run { itemInfoPhone },
                            status = it.person.telephoneStatusValue,
                            iconResId = R.drawable.verified_phone,
                        )
                    }
                }
            }
        }
    }

    private fun onLogOutClick(view: View) = logOutUser()

    /**
     * Runs once per created view; a null customer still gets the password, language, social
     * network, delete and log out rows configured from uiParams.
     */
    private fun initViews() {
        with(accountBinding()) {
            val customer = flowbirdRepository.accountRepository.currentCustomer
            customer?.let {
                itemInfoPersonal.setText(getTranslatedString(R.string.item_info_personnal))
                if (customer.category == CustomerCategory.BUSINESS) {
                    tvUserDetail.text = getTranslatedString(R.string.company_details)
                } else {
                    tvUserDetail.text = getTranslatedString(R.string.personal_details)
                }

                bindCustomerInfo(customer)
            }

            val isUserEmployee = customer?.category == CustomerCategory.EMPLOYEE
            val isUserMember = customer?.category == CustomerCategory.MEMBER

            // Employees skip this whole block, so their email, phone and card rows get no click
            // listeners and keep their layout defaults.
            if (!isUserEmployee) { //is user not employee
                // Members may edit the email unless canEditEmail is false, with null counting as
                // true; every other category may always edit. The resulting Boolean decides
                // whether a listener is attached.
                if (customer?.category == CustomerCategory.MEMBER) {
                    customer.person.canEditEmail ?: true
                } else {
                    true
                }.apply {
                    if (this) {
                        itemInfoEmail.setOnClickListener { onEmailClick(this@AccountInformationFragment, it) }
                    }
                }

                if (flowbirdRepository.accountRepository.currentCustomer?.isUserLoggedViaPCardNumber == true) {
                    itemInfoPCardNumber.visibility = View.VISIBLE
                    itemInfoPCardNumber.icRight.visibility = View.GONE
                    // The == true check above means currentCustomer was non-null on that read,
                    // which this !! relies on.
                    itemInfoPCardNumber.setText(flowbirdRepository.accountRepository.currentCustomer!!.login)
                    itemInfoPCardNumber.isClickable = false
                    itemInfoPCardNumber.isFocusable = false
                }

                // Three outcomes: the phone row is hidden, shown but disabled with no right icon
                // when account phone updates are off, or clickable, where members also need
                // canEditTelephone not to be false.
                if (uiParams.isPhoneNumberVisibilityEnabled) {
                    if (!uiParams.isAccountPhoneNumberUpdate) {
                        itemInfoPhone.isEnabled = false
                        itemInfoPhone.icRight.visibility = View.GONE
                    } else {
                        if (isUserMember) {
                            customer?.person?.canEditTelephone ?: true
                        } else {
                            true
                        }.apply {
                            if (this) {
                                itemInfoPhone.setOnClickListener { onPhoneClick(this@AccountInformationFragment, it) }
                            }
                        }
                    }
                } else {
                    itemInfoPhone.visibility = View.GONE
                }
            }

            itemInfoPassword.setText(getTranslatedString(R.string.password))
            itemInfoPassword.setOnClickListener { onPasswordClick(this@AccountInformationFragment, it) }

            if (uiParams.isSocialNetworksEnabled) {
                val passwordStatus = customer?.person?.passwordStatus
                // For example, a passwordStatus of null or "auto", or an employee or member
                // customer, hides the social network row even when the feature is enabled.
                if (passwordStatus != null && passwordStatus != "auto" && !isUserEmployee && !isUserMember) {
                    setSocialNetworkVisibility(View.VISIBLE)
                    itemInfoSocialNetwork.setOnClickListener {
                        onSocialNetworksClick(this@AccountInformationFragment, it)
                    }
                } else {
                    setSocialNetworkVisibility(View.GONE)
                }
            } else {
                setSocialNetworkVisibility(View.GONE)
            }

            if (uiParams.isPersonalInfoVisibilityEnabled) {
                itemInfoPersonal.setOnClickListener {
                    onPersonalDataClick(this@AccountInformationFragment, customer, it)
                }
                userDetailLayout.visibility = View.VISIBLE
            } else {
                userDetailLayout.visibility = View.GONE
            }

            if (uiParams.isLanguageSelectionFeatureEnabled) {
                itemInfoPassword.setDividerVisibility(View.VISIBLE)
                languageSelectionDataLayout.visibility = View.VISIBLE

                // Locale("de").getDisplayLanguage(Locale("de")) gives "Deutsch", so the language
                // is named in itself; when neither the person's language nor the default exists,
                // null is shown.
                val languageLabel = customer?.person?.language ?: uiParams.defaultLanguage
                val displayLanguage = languageLabel?.let { Locale(it).getDisplayLanguage(Locale(it)) }
                languageSelectionDataLayout.setText(displayLanguage)
                languageSelectionDataLayout.setOnClickListener {
                    onLanguageClick(this@AccountInformationFragment, it)
                }
            } else {
                languageSelectionDataLayout.visibility = View.GONE
            }

            // Deletion is offered only when the feature is on and the customer is neither an
            // employee nor a member.
            if (uiParams.isDeleteAccountEnabled && !isUserEmployee && !isUserMember) {
                deleteAccount.visibility = View.VISIBLE
                deleteAccount.text = getTranslatedString(R.string.delete_your_account)

                deleteAccount.setOnClickListener { onDeleteAccountClick(this@AccountInformationFragment, it) }
            } else {
                deleteAccount.visibility = View.GONE
            }

            logOut.text = getTranslatedString(R.string.log_out)
            logOut.setOnClickListener { onLogOutClick(this@AccountInformationFragment, it) }

            // Set last, so this flag decides the email row's visibility over anything done to that
            // row above.
            itemInfoEmail.visibility = if (uiParams.isEmailVisibilityEnabled) View.VISIBLE else View.GONE
        }
    }

    /**
     * Inflates without attaching to the container, since the fragment framework attaches the
     * returned root.
     */
    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): AccountInformationFragmentBinding = AccountInformationFragmentBinding.inflate(inflater, container, false)

    /**
     * Refreshes only when this exact instance is the last fragment in the activity's manager, the
     * activity is not finishing and the fragment is still added, so changes while another screen
     * is on top are ignored.
     */
    override fun onBackStackChanged() {
        val currentFragment = activity?.supportFragmentManager?.fragments?.last()
        if (currentFragment === this && activity?.isFinishing != true && isAdded) {
            flowbirdRepository.accountRepository.currentCustomer?.let {
                bindCustomerInfo(it)
            }
        }
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        // The menu is cleared after the parent has filled it, so this screen shows no options
        // items even though setHasOptionsMenu(true) is called.
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated, so the activity's fragment manager stops
        // calling back into this fragment.
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(this)
    }

    /**
     * The toolbar and options menu are set first, then the setter and initViews, and the
     * back-stack listener is registered last, once the rows are bound.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AuthenticatedActivity)?.setDefaultToolbar(accountBinding().toolbar.root)
        setHasOptionsMenu(true)

        // initViews runs after the setter, so anything it sets on the same views takes precedence
        // over what the setter applied.
        PersonalInformationFragmentSetter().setParams(binding, uiParams)
        initViews()
        activity?.supportFragmentManager?.addOnBackStackChangedListener(this)
    }

    /**
     * Reached only from the "yes" button of the confirmation dialog. Returns without action when
     * there is no AuthenticatedActivity or no current customer, and deletes the account by the
     * customer's login.
     */
    private fun launchDeleteAccountFlow() {
        val activity = (activity as? AuthenticatedActivity) ?: return
        val customer = flowbirdRepository.accountRepository.currentCustomer ?: return

        ProgressBarJobUtils.manageProgressbarVisibility(
            lifecycleScope.launch {
                val result = BaseRepository.safeApiCall {
                    Rest.deleteAccount(customer.login)
                }

                when (result) {
                    is HttpResult.Success -> {
                        val eventCategory = getString(R.string.fb_pe_log_out)
                        val eventAction = getString(R.string.fb_c_click)
                        // On success the same log-out event as logOutUser is tracked, and then the
                        // user is logged out.
                        activity.trackEvent(eventCategory, eventAction)
                        activity.logOut()
                    }

                    is HttpResult.Error -> {
                        onUnSuccessResponse(result.parkeonApiError)
                    }
                }
            },
        )
    }

    companion object {
        @JvmStatic
        fun onPersonalDataClick(
            fragment: AccountInformationFragment,
            model: CustomerModel?,
            view: View,
        ) = fragment.navigateToPersonalData(model)

        @JvmStatic
        fun onLogOutClick(
            fragment: AccountInformationFragment,
            view: View,
        ) = fragment.onLogOutClick(view)

        /**
         * Tracks the tap and then opens ModifyAutoPasswordFragment when passwordStatus is "auto";
         * any other status, including a null customer, opens ModifyUserPasswordFragment.
         */
        @JvmStatic
        fun onPasswordClick(
            fragment: AccountInformationFragment,
            view: View,
        ) {
            val eventName = fragment.getString(R.string.fb_app_account_tap)
            fragment.trackEvent(
                eventName,
                Bundle().apply {
                    putString(fragment.getString(R.string.fb_param_action), fragment.getString(R.string.fb_app_change_password))
                },
            )

            val customer = fragment.flowbirdRepository.accountRepository.currentCustomer
            val name = if (customer?.person?.passwordStatus == "auto") {
                ModifyAutoPasswordFragment::class.java.canonicalName
            } else {
                ModifyUserPasswordFragment::class.java.canonicalName
            }

            name?.also {
                fragment.screenManager?.goToFragment(it, null, false)
            }
        }

        /**
         * Only tracks the tap and starts the checks; nothing is deleted until the user confirms in
         * the dialog.
         */
        @JvmStatic
        fun onDeleteAccountClick(
            fragment: AccountInformationFragment,
            view: View,
        ) {
            val eventName = fragment.getString(R.string.fb_app_account_tap)
            fragment.trackEvent(
                eventName,
                Bundle().apply {
                    putString(fragment.getString(R.string.fb_param_action), fragment.getString(R.string.fb_app_account_delete))
                },
            )
            fragment.checkOrdersAndConfirm()
        }

        @JvmStatic
        fun onLanguageClick(
            fragment: AccountInformationFragment,
            view: View,
        ) = fragment.openCountrySelection()

        /**
         * The elvis with Unit makes the expression end in Unit when screenManager is null.
         */
        @JvmStatic
        fun onSocialNetworksClick(
            fragment: AccountInformationFragment,
            view: View,
        ) = fragment.screenManager?.goToFragment(SocialNetworks::class.java.canonicalName) ?: Unit

        /**
         * Tracks the email-update tap and opens ModifyEmailFragment with no arguments; a
         * back-stack change on return triggers bindCustomerInfo again.
         */
        @JvmStatic
        fun onEmailClick(
            fragment: AccountInformationFragment,
            view: View,
        ) {
            val eventName = fragment.getString(R.string.fb_app_account_tap)
            fragment.trackEvent(
                eventName,
                Bundle().apply {
                    putString(fragment.getString(R.string.fb_param_action), fragment.getString(R.string.fb_app_account_update_email))
                },
            )
            fragment.screenManager?.goToFragment(ModifyEmailFragment::class.java.canonicalName, null, false)
        }

        /**
         * Tracks the phone-edit tap and opens ModifyPhoneNumberFragment with no arguments, in the
         * same way as onEmailClick.
         */
        @JvmStatic
        fun onPhoneClick(
            fragment: AccountInformationFragment,
            view: View,
        ) {
            val eventName = fragment.getString(R.string.fb_app_account_tap)
            fragment.trackEvent(
                eventName,
                Bundle().apply {
                    putString(fragment.getString(R.string.fb_param_action), fragment.getString(R.string.fb_app_edit_phone))
                },
            )
            fragment.screenManager?.goToFragment(ModifyPhoneNumberFragment::class.java.canonicalName, null, false)
        }
    }
}

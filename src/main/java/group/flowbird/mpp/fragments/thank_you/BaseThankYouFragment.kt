/*
 * Shows the screen that follows account creation. It fills the title, access text and image from
 * the customer's category or travel card, then decides what the main button does. onViewCreated
 * styles the view, starts observing BaseThankYouViewModel and calls bindThankYouContent, which
 * ends in setupAddCardButton; that method picks a label and click action, then refreshes the
 * pay-your-parking text and the skip button from that choice. Card registration goes through an
 * activity-result launcher, PayPal, PSP lookups and account creation go through the view model,
 * and onNotification lets other screens reroute the flow.
 */
package group.flowbird.mpp.fragments.thank_you

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.batch.android.Batch
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.ThankYouPrivateBinding
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.fragments.PaymentTypeListFragment
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.fragments.payment.BasePaymentTypeListFragment
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.models.PaymentTypeSelectionData
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.viewModel.account.BaseThankYouViewModel
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.BaseThankYouFragmentSetter
import group.flowbird.transit.fragment.dialog.RequestServiceLogin
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Subclasses supply the PSP count and the email label; every branch below reads the same current
 * customer from the account repository.
 */
abstract class BaseThankYouFragment(override val trackScreenNameResId: Int? = null) :
    ScreenTrackAbstractFragment() {
    /**
     * Above zero enables the payment branch of setupAddCardButton and the pay-your-parking text;
     * above one, together with the e-purse check, the click opens the payment type list instead.
     */
    abstract val pspCount: Int
    /**
     * Read only in the personal-customer branch; when null, the access text keeps its default
     * string and the layout's visibility.
     */
    abstract val confirmationEmailLabel: String?

    private val viewModel: BaseThankYouViewModel by viewModels { viewModelFactory }
    /**
     * Registered as a field, during construction, because registerForActivityResult must be called
     * before the fragment is started; every registration result reaches onCardRegistrationResult.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onCardRegistrationResult(result)
        }

    /**
     * Returns without binding anything when the fragment is detached. The when branches are
     * checked in order, so a personal or business customer who also has a travel card never gets
     * the travel-card texts.
     */
    private fun bindThankYouContent() {
        val ctx = context ?: return

        // The title joins two translated strings on separate lines; only the travel-card branch
        // replaces it with a single string.
        binding.thankYouTitle.text = "%s\n%s".format(
            getTranslatedString(2131956241),
            getTranslatedString(2131956234)
        )

        binding.tvYouHaveAccess.text =
            getTranslatedString(2131956236)

        when {
            isPersonalCustomer() -> {
                confirmationEmailLabel?.let { email ->
                    binding.tvYouHaveAccess.text = "%s %s".format(
                        email,
                        getTranslatedString(2131956238)
                    )
                    binding.tvYouHaveAccess.visibility = View.VISIBLE
                }
                binding.ivParking.setImageDrawable(AppCompatResources.getDrawable(ctx, 2131232305))
            }

            isBusinessCustomer() -> {
                binding.tvYouHaveAccess.text =
                    getTranslatedString(2131956238)
                binding.tvYouHaveAccess.visibility = View.VISIBLE
                binding.ivParking.setImageDrawable(AppCompatResources.getDrawable(ctx, 2131232306))
            }

            hasTravelCard() -> {
                binding.thankYouTitle.text = getTranslatedString(2131951731)
                binding.tvYouHaveAccess.text = getTranslatedString(2131956465)
                binding.tvYouHaveAccess.visibility = View.VISIBLE
            }
        }

        // Runs last so the button setup sees the same customer state that chose the texts above.
        setupAddCardButton()
    }

    /**
     * A missing customer gives false here and in isPersonalCustomer, so neither category branch is
     * taken.
     */
    private fun isBusinessCustomer(): Boolean {
        val customer = flowbirdRepository.accountRepository.currentCustomer
        return customer?.customerCategory == CustomerCategory.BUSINESS
    }

    private fun isPersonalCustomer(): Boolean {
        val customer = flowbirdRepository.accountRepository.currentCustomer
        return customer?.customerCategory == CustomerCategory.PERSONAL
    }

    private fun hasPspAccounts(): Boolean = pspCount > 0

    private fun hasTravelCard(): Boolean = flowbirdRepository.accountRepository.currentCustomer?.travelCard.isNotNullOrBlank()

    /**
     * Leaves the button untouched unless the host is an AbstractActivity. The first matching
     * branch wins. For example, a post-payment country customer without a travel card always gets
     * account setup, even with pspCount 3.
     */
    private fun setupAddCardButton() {
        val activity = activity as? AbstractActivity ?: return

        // Each branch pairs a label with a lambda. The repository reads inside the lambdas happen
        // on click, not during setup.
        val (labelRes, onClick) = when {
            MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository) && !hasTravelCard() ->
                2131956599 to {
                    openAccountSetup()
                }

            uiParams.isWelcomeScreenNoPayButtonEnabled ->
                2131956599 to {
                    openParkingActivity()
                }

            // Reached only when neither the post-payment case nor the welcome-screen flag applied,
            // and only for personal or business customers.
            hasPspAccounts() && (isPersonalCustomer() || isBusinessCustomer()) ->
                2131951766 to {
                    // True only when the first e-purse method exists and is canceled; no payment
                    // methods or no e-purse gives false.
                    val hasNonPCardAccounts = flowbirdRepository.accountRepository.paymentMethods?.firstOrNull { it.isEPurse }?.isCanceled == true
                    // With pspCount 2 and hasNonPCardAccounts false, the payment type list opens
                    // in ADD_N_EDIT mode. With pspCount 1, or when hasNonPCardAccounts is true,
                    // the default PSP's data is fetched instead.
                    if (pspCount > 1 && !hasNonPCardAccounts) {
                        screenManager?.goToFragment(
                            PaymentTypeListFragment::class.java.canonicalName,
                            BasePaymentTypeListFragment.createArguments(PaymentMethodInteractionMode.ADD_N_EDIT, null), false
                        )
                    } else {
                        // Only the first default PSP reference is used; when there is none, the
                        // trailing elvis opens card registration with no type name.
                        val pspReferenceId = flowbirdRepository.accountRepository.currentCustomer?.defaultPspReference?.firstOrNull()
                        pspReferenceId?.let { id ->
                            viewModel.getPspData(id) { pspList ->
                                pspList?.firstOrNull()?.let { pspItem ->
                                    if (!pspItem.paymentMethods.isNullOrEmpty()) {
                                        // The last listed payment method decides the flow
                                        val method = pspItem.paymentMethods?.lastOrNull()?.let {
                                            // The type field takes precedence over method; for
                                            // example, type null and method "x" looks up "x".
                                            val type = it.type ?: it.method
                                            PaymentMethodType.findByPSP(type)
                                        }

                                        // Only a PAYPAL result shows the PayPal dialog; any other
                                        // result, including a null method, opens card registration
                                        // with the reference id.
                                        if (method == PaymentMethodType.PAYPAL) {
                                            showPayPalDialog(id)
                                        } else {
                                            openCardRegistration(id)
                                        }
                                    } else if (pspItem.psp == PaymentMethodType.OBRILIA.type) {
                                        val publishableKey = pspItem.publishableKey ?: ""
                                        // The Obrilia account is created only when the
                                        // response carries a zero-auth client secret. Without one,
                                        // the click does nothing further.
                                        viewModel.createHSPaymentAccount(pspItem) { paymentItem ->
                                            paymentItem.data.zeroAuthInfo?.clientSecret?.let { clientSecret ->
                                                viewModel.createObriliaAcc(
                                                    activity, clientSecret, publishableKey, pspItem.pspId, pspItem.logUrl
                                                )
                                            }
                                        }
                                    } else {
                                        // Reached when the PSP lists no payment methods and is not
                                        // the OBRILIA provider.
                                        openCardRegistration(id)
                                    }
                                }
                            }
                        } ?: openCardRegistration()
                    }
                }

            else ->
                2131956599 to {
                    openParkingActivity()
                }
        }

        // The button is made visible whichever branch matched, and the new listener replaces any
        // earlier one.
        binding.addCardButton.apply {
            text = getTranslatedString(labelRes)
            setOnClickListener { onClick.invoke() }
            visibility = View.VISIBLE
        }

        // Must follow the button setup, because updateSkipButton reads the label that was just
        // set.
        updatePayYourParkingText()
        updateSkipButton()
    }

    /**
     * Clears the task, so Back cannot return to this screen. The extra tells MainActivity whether
     * the services login was started.
     */
    fun openParkingActivity() {
        checkServicesLoginThen { openServices ->
            activity?.let {
                Intent(it, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    putExtra("open_services", openServices)
                    it.startActivity(this)
                }
            }
        }
    }

    /**
     * Tracking happens before navigation, so the skip events are recorded even though the task is
     * cleared right after.
     */
    private fun skipAndOpenParking() {
        trackSkipEvent()
        openParkingActivity()
    }

    /**
     * Also clears the task, replacing this screen with account setup.
     */
    private fun openAccountSetup() {
        activity?.let {
            val intent = Intent(it, AccountSetupActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            it.startActivity(intent)
        }
    }

    /**
     * A null name opens registration with no preselected type. The tracking event fires even when
     * the fragment has no activity.
     */
    protected fun openCardRegistration(paymentMethodTypeName: String? = null) {
        trackCardRegistrationEvent()

        activity?.let {
            resultLauncher.launch(
                CreditCardRegistrationActivity.getIntent(
                    it,
                    CreditCardAction.ADDING,
                    paymentMethodTypeName = paymentMethodTypeName,
                    fromThankYouScreen = true
                )
            )
        }
    }

    /**
     * Only RESULT_OK shows the popup; a cancelled registration leaves the screen unchanged. The
     * dialog is dismissed before parking opens.
     */
    private fun onCardRegistrationResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
           context?.let { ctx ->
                val parkingActivationDialog = Popup(ctx, uiParams).apply {
                    setMessage(2131954434)
                    setPositiveButton(2131953640) { dialog, _ ->
                        dialog.dismiss()
                        openParkingActivity()
                    }
                }
                displayDialog(parkingActivationDialog)
           }
        }
    }

    /**
     * Clicking the add button here runs skipAndOpenParking, so it records the skip events; the
     * skip button and pay text are hidden.
     */
    private fun showAddCardOnly() {

        fun onAddCardClickListener() {
            skipAndOpenParking()
        }
        binding.addCardButton.apply {
            text = getTranslatedString(2131956599)
            setOnClickListener { onAddCardClickListener() }
            visibility = View.VISIBLE
        }

        binding.skipButton.visibility = View.GONE
        binding.tvPayYourParking.visibility = View.GONE
    }

    private fun updatePayYourParkingText() {
        binding.tvPayYourParking.apply {

            // For example, with the flag off and pspCount 1 the text is shown. If the customer is
            // neither personal nor business, it is shown with the text it already had.
            val shouldShow = !uiParams.isWelcomeScreenNoPayButtonEnabled && hasPspAccounts()
            if (shouldShow) {
                when {
                    isPersonalCustomer() -> text = getTranslatedString(2131956597)
                    isBusinessCustomer() -> text = getTranslatedString(2131956240)
                }
            }

            visibility = if (shouldShow) View.VISIBLE else View.GONE
        }
    }

    private fun updateSkipButton() {
        binding.skipButton.apply {
            // Compares the displayed label with the translation used by the PSP branch, so the
            // skip button shows only when that branch chose the label.
            val shouldShow = (binding.addCardButton.text == getTranslatedString(2131951766))
            visibility = if (shouldShow) View.VISIBLE else View.GONE

            setOnClickListener {
                skipAndOpenParking()
            }
        }
    }

    private fun observeViewModel() {
        val vm = viewModel
        // Collected in the view lifecycle's scope, so collection stops when the view is destroyed.
        // This method needs a created view, because viewLifecycleOwner throws before one exists.
        vm.error.onEach {
            onUnSuccessResponse(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        vm.addThirdPartyMethodResult.observe(viewLifecycleOwner) { paymentMethodType ->
            context?.let { ctx -> onPaymentMethodTypeSelected(ctx, paymentMethodType) }
        }
    }

    private fun onPaymentMethodTypeSelected(context: Context, paymentMethodType: PaymentMethodType?)
    {
        // A bank card outside post-payment countries gets the activation popup; every other case
        // gets a snack bar that opens parking.
        if (!MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository) && paymentMethodType == PaymentMethodType.BANK_CARD) {
            val parkingActivationDialog = Popup(context, uiParams).apply {
                setMessage(2131954434)
                setPositiveButton(2131953640) { _, _ -> openParkingActivity() }
            }

            displayDialog(parkingActivationDialog)
        } else {
            // PAYPAL and DIRECT_DEBIT have their own messages; any other type, including null,
            // uses the default message.
            val addedParkingMessage = when (paymentMethodType) {
                PaymentMethodType.PAYPAL -> 2131955498
                PaymentMethodType.DIRECT_DEBIT -> 2131951774
                else -> 2131951768
            }.let { getTranslatedString(it) }

            IosStyleSnackBar.showSnackBar(activity, R.id.nav_host, uiParams, addedParkingMessage) { openParkingActivity() }
        }
    }

    /**
     * The dialog is dismissed before the view model creates the PayPal account. The view model
     * gets this fragment and the host activity; the negative button only closes the dialog.
     */
    internal fun showPayPalDialog(pspId: String) {
        context?.let { ctx ->
            val parkingActivationDialog = Popup(ctx, uiParams, 2131955524).apply {
                setMessage(2131953170)
                setPositiveButton(2131953510) { dialog, _ ->
                    dialog.dismiss()
                    viewModel.createPayPalAcc(pspId, activity as AbstractActivity?, this@BaseThankYouFragment)
                }
                setNegativeButton(2131953498)
            }

            displayDialog(parkingActivationDialog)
        }
    }

    /**
     * Records two events, a category/action/label event and a named event with a two-entry bundle;
     * the bundle differs from trackSkipEvent's only in its second value.
     */
    private fun trackCardRegistrationEvent() {
        getString(2131955965).let { category ->
            getString(2131955951).let { action ->
                getString(2131955993).let { label ->
                    trackEvent(category, action, label)
                }
            }
        }
        bundleOf(
            getString(2131953296) to
                    getString(2131953274),
            getString(2131953295) to
                    getString(2131953208)
        ).let { params ->
            getString(2131953271).let { eventName -> trackEvent(eventName, params) }
        }
    }

    /**
     * The campaign user type is tracked only when the customer has a category and is business or
     * personal.
     */
    private fun trackSkipEvent() {
        flowbirdRepository.accountRepository.currentCustomer?.let {
            it.category?.let { category ->
                if (isBusinessCustomer() || isPersonalCustomer()) {
                    getString(2131956164).let { key ->
                        trackCampaignUserType(key, category)
                    }
                }
            }
        }
        getString(2131955965).let { category ->
            getString(2131955950).let { action ->
                getString(2131956034).let { label ->
                    trackEvent(category, action, label)
                }
            }
        }
        bundleOf(
            getString(2131953296) to
                    getString(2131953274),
            getString(2131953295) to
                    getString(2131953259)
        ).let { params ->
            getString(2131953271).let { eventName -> trackEvent(eventName, params) }
        }
    }

    private fun checkServicesLoginThen(proceed: Function1<@ParameterName(name = "didStartServices") Boolean, Unit>) {
        // Clears the stored services login flag before opening the login request; proceed later
        // receives whether services were started. Without transit services, proceed runs at once
        // with false.
        if (uiParams.isTransitServicesEnabled) {
            // Reset the stored services login flag
            val prefs = (context as AbstractActivity).getSharedPreferences(
                "com.parkeon-mpp.androidapp.preferences",
                Context.MODE_PRIVATE
            )
            // apply writes asynchronously; the in-memory value changes before RequestServiceLogin
            // opens.
            prefs.edit().putBoolean("services_login", false).apply()

            RequestServiceLogin.open(context as AbstractActivity, uiParams, proceed)
        } else {
            proceed.invoke(false/*not transit*/)
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ThankYouPrivateBinding {
        return ThankYouPrivateBinding.inflate(inflater, container, false)
    }

    /**
     * Casts the parent's binding, so it is valid only after initViewBinding has produced it.
     */
    override val binding: ThankYouPrivateBinding get() = super.binding as ThankYouPrivateBinding

    /**
     * The parent handles the notification first; unlisted ids are ignored.
     */
    override fun onNotification(id: Int, param: Any?) {
        super.onNotification(id, param)
        when (id) {
            81 -> showAddCardOnly()
            37 -> {
                // Any other param type is ignored. BANK_CARD and PCARD both open card registration
                // with the selection's PSP id.
                if (param is PaymentTypeSelectionData) {
                    when (param.paymentType) {
                        PaymentMethodType.BANK_CARD, PaymentMethodType.PCARD -> openCardRegistration(param.pspId)
                        PaymentMethodType.PAYPAL -> showPayPalDialog(param.pspId)
                        else -> openParkingActivity()
                    }
                }
            }
            80 -> {
                // Deletes only the first e-purse method, and only when it has a uid.
                flowbirdRepository.accountRepository.paymentMethods
                    ?.firstOrNull { it.isEPurse }?.let {
                        it.uid?.let { methodUid -> viewModel.deletePaymentMethod(methodUid) }
                    }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Styling from uiParams is applied before content binding. Observation starts before
        // bindThankYouContent, so results of calls made from its click handlers are caught.
        BaseThankYouFragmentSetter().setParams(binding, uiParams)
        observeViewModel()
        bindThankYouContent()

        // The analytics event is sent each time the view is created, including on recreation.
        Batch.Profile.trackEvent(getString(2131955961))
    }
}

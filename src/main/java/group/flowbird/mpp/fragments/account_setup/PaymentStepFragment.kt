/*
 * Runs the payment step of account setup: it shows either the customer's current payment method or
 * buttons to add a direct debit or a bank card. onViewCreated wires the click handlers, registers
 * the view model observers and then asks for the payment methods and the legal entity. The legal
 * entity is cached in the shared account repository, and the visibility and icon helpers read it
 * from there, so the observer stores each fetched value before the views are refreshed. Results
 * from the add-method screens come back through activityLauncher, which shows a snackbar, reloads
 * the methods and moves on to the congratulations screen.
 */
package group.flowbird.mpp.fragments.account_setup

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.activities.AddDirectDebitActivity
import group.flowbird.mpp.activities.CongratulationsActivity
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.databinding.FragmentPaymentStepBinding
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.fragments.checkIfFragmentAttached
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.viewModel.directDebit.PaymentStepViewModel
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.PaymentStepFragmentSetter

// The default is the string resource used as the tracked screen name
class PaymentStepFragment(override val trackScreenNameResId: Int? = 2131952206):
    ScreenTrackAbstractFragment() {
    /**
     * Scoped to this fragment and built by the base class's viewModelFactory.
     */
    private val viewModel: PaymentStepViewModel by viewModels{viewModelFactory}

    // Customer category sent with tracking events, resolved once when the fragment is created
    internal val trackName: String =
        flowbirdRepository.accountRepository.currentCustomer?.customerCategory?.category?.lowercase() ?:
          (getActivity()?.getString(R.string.private_) ?: "")
    /**
     * Only a current customer with a non-null login triggers a request; otherwise nothing is
     * fetched and the payment-method observer never fires.
     */
    private fun loadPaymentMethodsIfLoggedIn(){
        flowbirdRepository.accountRepository.currentCustomer?.let {customer ->
            if(customer.login != null){
                viewModel.getPaymentMethods()
            }
        }
    }
    /**
     * A cached legal entity is reused as is; only a missing one is fetched, and the
     * legalEntityLiveData observer writes the result back to the repository.
     */
    private fun loadLegalEntityIfMissing(){
        if(flowbirdRepository.accountRepository.legalEntity == null){
            viewModel.getLegalEntity()
        }
    }


    /**
     * Does nothing when the fragment is detached or the customer has no person; the PSP reference
     * is null when no legal entity is cached, and the result arrives in activityLauncher.
     */
    private fun launchCreditCardRegistration(){
        activity?.let { activity ->
            flowbirdRepository.accountRepository.currentCustomer?.let {
                if(it.person != null){
                    val legalEntity = flowbirdRepository.accountRepository.legalEntity
                    activityLauncher.launch(
                        CreditCardRegistrationActivity.getIntent(activity, CreditCardAction.ADDING, null,
                            legalEntity?.defaultPSPReferenceForBankCard, null, null, false
                        ))

                }
            }
        }
    }
/**
 * gotoCongratulation finishes the activity, so a repeated call finds isFinishing true and does not
 * start a second congratulations screen.
 */
private fun gotoCongratulationIfActivityAlive(){
    val current = activity
    if (current is AccountSetupActivity && !current.isFinishing) {
        gotoCongratulation()
    }
}
    /**
     * Bound to viewLifecycleOwner, so the observers stop when the view is destroyed and are
     * registered again on the next onViewCreated.
     */
    private fun observeViewModel() {
        viewModel.paymentMethodLiveData.observe(viewLifecycleOwner) { result ->
            if (result is HttpResult.Success) {
                val list = result.data
                // A successful response with null data leaves the screen unchanged.
                if (list != null) {
                    if(list.isNotEmpty()){
                        // The default method wins, else the first one: for [A, B(default)] this
                        // gives B, and for [A, B] with no default it gives A.
                        val activePaymentMethod = list.firstOrNull{ x-> x.isDefault } ?: list.first()
                        // Only an explicit false shows the add view; every other value shows the
                        // chosen method.
                        when(activePaymentMethod.isValid){
                            false -> showAddPaymentMethod()
                            else -> showPaymentMethod(activePaymentMethod)
                        }
                    }
                    else
                        showAddPaymentMethod()
                }
            }
            else if(result is HttpResult.Error)
                // Errors go to the base class handler, and the views are left as they were.
                super.onUnSuccessResponse(result.parkeonApiError)
        }
        // Stored first because getDirectDebitIcon and the visibility helpers read the legal entity
        // from the repository, not from result.
        viewModel.legalEntityLiveData.observe(viewLifecycleOwner) { result ->
            flowbirdRepository.accountRepository.legalEntity = result
            fragmentBinding().addPaymentMethodContainer.directDebitIcon.setImageDrawable(getDirectDebitIcon())
            updateDirectDebitButtonVisibility()
            // A null entity or a null bankCardActive counts as false and hides the button.
            fragmentBinding().addPaymentMethodContainer.addBankCardButton.visibility = if(flowbirdRepository.accountRepository.legalEntity?.bankCardActive ?: false) View.VISIBLE else View.GONE
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { result ->
            super.onUnSuccessResponse(result!!)
        }
    }

    /**
     * Created as a property initializer because registerForActivityResult must be called before
     * the fragment is created; it handles results from both AddDirectDebitActivity and
     * CreditCardRegistrationActivity.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Results other than RESULT_OK are ignored, as are results that arrive while no
                // activity is attached.
                val activity = activity as AccountSetupActivity?
                if (activity == null) return@registerForActivityResult
                // A missing extra, or a value of another type, gives null, which counts as a bank
                // card: the generic title is used and the bank card event is tracked.
                val paymentMethodType: PaymentMethodType? =
                    result.data?.getSerializableExtra("PaymentMethodType") as? PaymentMethodType
                val title = if (paymentMethodType == PaymentMethodType.DIRECT_DEBIT) {
                    getTranslatedString(R.string.parkwhiz_activity_tiitle_account_setup_commit_success_direct_debit_sepa)
                }
                else {
                    getTranslatedString(R.string.parkwhiz_activity_tiitle_account_setup_commit_success)
                }
                if (paymentMethodType != PaymentMethodType.DIRECT_DEBIT) {
                    val eventName = getString(R.string.bank_card_added)
                    val bundle = Bundle()
                    bundle.putString(getString(R.string.user_customer_category_key), trackName)
                    trackEvent(eventName, bundle)
                }
               IosStyleSnackBar.showSnackBar(
                    activity,
                    R.id.coordinatorLayout,
                    uiParams,
                    title
                )

                // The reload is requested before the activity may finish in
                // gotoCongratulationIfActivityAlive.
                loadPaymentMethodsIfLoggedIn()
                gotoCongratulationIfActivityAlive()
            }
        }
    /**
     * The base class's binding cast to this layout; valid only while the view exists.
     */
    private fun fragmentBinding(): FragmentPaymentStepBinding {
        return binding as FragmentPaymentStepBinding
    }

    /**
     * Records step 3 on the host only when it is an AccountSetupActivity that is not finishing.
     */
    private fun markStepCompleted(){
        val activity = activity
        if (activity != null && !activity.isFinishing && activity is AccountSetupActivity) {
            activity.setLastCompletedStep(3)
        }
    }

    /**
     * Without a cached legal entity, the button keeps its current visibility; a null
     * directDebitActive hides it.
     */
    private fun updateDirectDebitButtonVisibility(){
        repository.accountRepository.legalEntity?.let { legalEntity ->
            fragmentBinding().addPaymentMethodContainer.directDebitButton.visibility = if(legalEntity.directDebitActive ?: false) View.VISIBLE else View.GONE
        }
    }
    /**
     * Either input may be null, and resourceHelper picks the icon from whatever is given.
     */
    private fun getDirectDebitIcon(): Drawable{
        val legalEntity = flowbirdRepository.accountRepository.legalEntity
        val customer = flowbirdRepository.accountRepository.currentCustomer
        val countryCode = customer?.favouriteCountryCode
        return resourceHelper.getDirectDebitButtonIcon(legalEntity?.directDebitValidationMethod, countryCode)
    }

    /**
     * Besides opening the congratulations screen, this sets RESULT_OK on the host and finishes it,
     * which ends the setup activity.
     */
    private fun gotoCongratulation() {
        activity?.let { activity ->
            val congratulationsIntent = Intent(getActivity(), CongratulationsActivity::class.java)
            congratulationsIntent.putExtra("fragment_registration_id_bundle", 202)
            startActivity(congratulationsIntent)
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    /**
     * A masked PAN is shown if present, else the masked IBAN; a null paymentMethod leaves the text
     * fields empty and hides the card container.
     */
    private fun showPaymentMethod(paymentMethod: PaymentMethodModel?){
        fragmentBinding().gasHeaderLayout.headerText.text =
            getTranslatedString(R.string.parkwhiz_title_payment_method)
        fragmentBinding().gasHeaderLayout.headerMessageTextView.text =
            getTranslatedString(R.string.mpp_pick_a_payment_method)

        fragmentBinding().cardContainer.bankCardMaskedNumber.text =
            paymentMethod?.data?.displayMaskedPAN ?: paymentMethod?.data?.maskedIBANNumber
        fragmentBinding().cardContainer.cardHolderText.text =
            paymentMethod?.data?.holder

        val expiryDate = paymentMethod?.data?.expiryDate
        fragmentBinding().cardContainer.expiryDateText.text = expiryDate
        // Both the expiry title and the value are hidden when the date is null or empty.
        val isEmpty = expiryDate.isNullOrEmpty()
        fragmentBinding().cardContainer.expiryDateTitle.visibility = if(isEmpty) View.GONE else View.VISIBLE
        fragmentBinding().cardContainer.expiryDateText.visibility = if(isEmpty) View.GONE else View.VISIBLE
        paymentMethod?.let {
            val paymentMethodType = PaymentMethodType.findForPaymentMethod(it)
            // Direct debit icons use the method's own validation method, falling back to the legal
            // entity's; other types use the card type, falling back to cls.
            if(paymentMethodType == PaymentMethodType.DIRECT_DEBIT){

                val validationMethod = paymentMethod.data.validationMethod ?: flowbirdRepository.accountRepository.legalEntity?.directDebitValidationMethod
                fragmentBinding().cardContainer.bankCardRightIcon.setImageDrawable(resourceHelper.getDirectDebitIcon(validationMethod))
            }
            else{
                fragmentBinding().cardContainer.bankCardRightIcon.setImageResource(resourceHelper.getPaymentIconId(paymentMethod.data?.cardType ?: paymentMethod.cls, true))
            }
        }

        fragmentBinding().cardContainer.root.visibility = if(paymentMethod == null) View.GONE else View.VISIBLE
        // The add-method buttons are always hidden once a method is shown, even when paymentMethod
        // is null.
        fragmentBinding().addPaymentMethodContainer.root.visibility = View.GONE
    }

    private fun showAddPaymentMethod(){
        fragmentBinding().gasHeaderLayout.headerText.text =
            getTranslatedString(R.string.parkwhiz_title_add_payment_method)
        fragmentBinding().addPaymentMethodContainer.root.visibility = View.VISIBLE
        fragmentBinding().cardContainer.root.visibility = View.GONE
    }

    /**
     * Read by the base class when it tracks the screen, tagging it with the customer category.
     */
    override val screenTrackedParams: List<Pair<Int, String>>?
        get() = arrayListOf(R.string.user_customer_category_key to trackName)

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPaymentStepBinding {
        return FragmentPaymentStepBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an AbstractActivity, the method returns before any listener, observer or request
        // is set up.
        val activity = (activity as AbstractActivity?) ?: return
        PaymentStepFragmentSetter().setParams(fragmentBinding(), uiParams)
        fragmentBinding().gasHeaderLayout.headerText.text = getTranslatedString(R.string.parkwhiz_title_add_payment_method)
        fragmentBinding().gasHeaderLayout.headerMessageTextView.text = getTranslatedString(R.string.mpp_pick_a_payment_method)

        // The continue button skips adding a method: it marks the step completed, navigates and
        // tracks the skip.
        fragmentBinding().cardContainer.btnBankCardContinue.setOnClickListener {
            markStepCompleted()
            gotoCongratulationIfActivityAlive()
            val eventName = getString(R.string.select_payment_method_skip)
            val bundle = Bundle()
            bundle.putString(getString(R.string.user_customer_category_key), trackName)
            trackEvent(eventName, bundle)
        }
        fragmentBinding().addPaymentMethodContainer.directDebitIcon.setImageDrawable(getDirectDebitIcon())

        // The click is tracked only while the fragment is attached, but AddDirectDebitActivity is
        // launched in any case.
        fragmentBinding().addPaymentMethodContainer.directDebitButton.setOnClickListener {
            checkIfFragmentAttached {
                val eventName = getString(R.string.select_payment_method_clicked)
                val bundle = Bundle()
                bundle.putString(getString(R.string.user_customer_category_key), trackName)
                bundle.putString(getString(R.string.event_payment_method), getString(R.string.event_payment_method_direct_debit))
                trackEvent(eventName, bundle)
            }
            val intent = Intent(activity, AddDirectDebitActivity::class.java)
            activityLauncher.launch(intent)
        }

        val legalEntity = flowbirdRepository.accountRepository.legalEntity
        // Set from the cached entity for now; the legalEntityLiveData observer updates it again
        // after a fetch.
        fragmentBinding().addPaymentMethodContainer.addBankCardButton.visibility = if(legalEntity?.bankCardActive ?: false) View.VISIBLE else View.GONE
        // The same tracking guard applies; launchCreditCardRegistration then checks the activity
        // and the person itself.
        fragmentBinding().addPaymentMethodContainer.addBankCardButton.setOnClickListener {
            checkIfFragmentAttached {
                val eventName = getString(R.string.select_payment_method_clicked)
                val bundle = Bundle()
                bundle.putString(getString(R.string.user_customer_category_key), trackName)
                bundle.putString(getString(R.string.event_payment_method), getString(R.string.event_payment_method_credit_card))
                trackEvent(eventName, bundle)
            }
            launchCreditCardRegistration()
        }
        updateDirectDebitButtonVisibility()
        // The observers are registered before the two loads below, so responses to those requests
        // update this view.
        observeViewModel()
        loadPaymentMethodsIfLoggedIn()
        loadLegalEntityIfMissing()
    }
}

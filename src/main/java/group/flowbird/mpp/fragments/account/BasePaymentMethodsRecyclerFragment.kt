/*
 * Shows the customer's stored payment methods in a list and lets the user add, edit, delete or
 * choose a default one. onViewCreated reads the interaction mode and the offered methods from the
 * arguments, sets up the floating add button, and then either redraws the cached list or asks
 * PaymentMethodsRecyclerViewModel for a new one. Loaded lists go through onPaymentMethodsLoaded,
 * which stores them and then either redraws them with displayPaymentMethods or finishes the
 * activity with a pending result. Each row gets one of four view holders, chosen by
 * getItemViewType and onCreateViewHolder. Adding and editing run in other activities through two
 * activity-result launchers, and a successful result leads to analytics and a reload.
 */
package group.flowbird.mpp.fragments.account

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.floatingactionbutton.FloatingActionButton
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AddPostPaymentMethodActivity
import group.flowbird.mpp.activities.AddingWithPaymentData
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.activities.EPurseActivity
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.databinding.PaymentMethodsListFragmentBinding
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.fragments.PaymentTypeListFragment
import group.flowbird.mpp.fragments.account.billing.BillingAccountDetailsFragment
import group.flowbird.mpp.fragments.account.billing.DeliveryMethod
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.fragments.hs.HSEditCardFragment
import group.flowbird.mpp.fragments.payment.BasePaymentTypeListFragment
import group.flowbird.mpp.model.card.PaymentViewData
import group.flowbird.mpp.model.customer.PaymentAccountType
import group.flowbird.mpp.model.customer.PaymentMethodStatus
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.models.PaymentTypeSelectionData
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.payment.thirdParties.hyperswtich.ObriliaPaymentPlatform
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.formatExpiryDate
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.getParcelableNotNull
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.viewModel.account.PaymentMethodsRecyclerViewModel
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnFloatingActionButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import java.time.ZoneId
import java.util.ArrayList
import java.util.Currency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Abstract base for the payment-methods list screen. Every adapter item is a PaymentViewData that
 * holds either a header text or a PaymentMethodModel, and all three row holders for methods extend
 * PaymentMethodWalletViewHolder.
 */
abstract class BasePaymentMethodsRecyclerFragment : AbstractRecyclerViewFragment<PaymentViewData>() {

    /**
     * Built through viewModelFactory and scoped to this fragment. Every reload in this file goes
     * through its requestPaymentMethods.
     */
    internal val viewModel : PaymentMethodsRecyclerViewModel by viewModels { viewModelFactory }

    /**
     * The cast holds because initViewBinding below always inflates a
     * PaymentMethodsListFragmentBinding.
     */
    private val listBinding: PaymentMethodsListFragmentBinding
        get() = binding as PaymentMethodsListFragmentBinding

    /**
     * Set only in onViewCreated when the fragment has arguments. Code that reads it before then,
     * or on a fragment with no arguments, throws UninitializedPropertyAccessException.
     */
    private lateinit var mode: PaymentMethodInteractionMode
    /**
     * Read only by addExtrasToIntent, which copies its paymentSystemName into the
     * card-registration intent.
     */
    private var addingPaymentData: AddingWithPaymentData? = null
    /**
     * Computed once in onViewCreated. It decides whether the add button is shown and which header
     * text is used.
     */
    private var showAddButton: Boolean = false
    /**
     * The methods offered to this screen, taken from the arguments. When it is null,
     * filterAvailablePaymentMethods keeps every account and countPaymentMethods falls back to the
     * customer's default PSP references.
     */
    private var paymentMethods: ArrayList<PaymentMethodInterface>? = null
    private val trackScreenNameId: Int = R.string.payment_methods_list_screen_name
    /**
     * Filled by a successful add result outside ADD_N_EDIT, or by the view model's
     * addMethodIntentResult. While it is non-null outside ADD_N_EDIT, the next loaded list
     * finishes the activity with it instead of being displayed.
     */
    private var resultIntent: Intent? = null

    /**
     * Passed to every ObriliaPaymentPlatform this fragment creates in startObriliaPlatform.
     */
    private val obriliaCallback = ObriliaPlatformCallback()

    /**
     * The optional txt_header view looked up in onViewCreated. It stays null if the layout has no
     * such view, and then updateHeaderVisibility does nothing.
     */
    private var headerView: TextView? = null

    /**
     * Uses two stable sorts, so the second one keeps the order of the first inside each group.
     * Example: [A invalid default, B valid, C valid default] becomes A, C, B after the default
     * sort. The valid sort then gives C, B, A: valid defaults first, then other valid entries,
     * then invalid ones.
     */
    private fun sortItems(items: ArrayList<PaymentViewData>) {
        // Lists with zero or one item are left as they are.
        if (items.size > 1) {
            // sortByDescending on a nullable Boolean puts true first, then false, then entries
            // with no model.
            items.sortByDescending { it.paymentMethodModel?.isDefault }
        }
        if (items.size > 1) {
            items.sortBy { it.paymentMethodModel?.isValid != true }
        }
    }

    /**
     * Rebuilds the whole adapter list in this order: filtered non-wallet methods, then a "wallet"
     * header, then ePurse entries. The refresh spinner is turned on for the rebuild and off at the
     * end.
     */
    private fun displayPaymentMethods(paymentList: List<PaymentMethodModel>?) {
        // Once the fragment is detached, the call is ignored, because the translation and resource
        // lookups below need an attached fragment.
        if (!isAdded) return
        swipeRefresh?.isRefreshing = true
        val itemsForAdapterToDisplay = ArrayList<PaymentViewData>()
        // A null or empty list skips the grouping, so the adapter is cleared and the header logic
        // sees a count of 0.
        if (!paymentList.isNullOrEmpty()) {
            val displayedPaymentMethods = ArrayList<PaymentViewData>()
            val ePurseWalletList = ArrayList<PaymentViewData>()
            // Only accounts that pass the offered-methods filter are shown. The cls value "ePurse"
            // sends an entry to the wallet group, and every other value goes to the main group.
            for (paymentMethod in filterAvailablePaymentMethods(paymentList, paymentMethods)) {
                if (paymentMethod.cls == "ePurse") {
                    ePurseWalletList.add(PaymentViewData(paymentMethodModel = paymentMethod))
                } else {
                    displayedPaymentMethods.add(PaymentViewData(paymentMethodModel = paymentMethod))
                }
            }
            // The two groups are sorted separately, so wallet entries never move above other
            // methods.
            sortItems(displayedPaymentMethods)
            sortItems(ePurseWalletList)
            // When paying after the fact, invalid non-wallet methods are hidden. Wallet entries
            // are still added whatever their validity.
            if (isPostPayment()) {
                itemsForAdapterToDisplay.addAll(displayedPaymentMethods.filter { it.paymentMethodModel?.isValid == true })
            } else {
                itemsForAdapterToDisplay.addAll(displayedPaymentMethods)
            }
            // The header row is added only when there is at least one wallet entry. It has
            // headerText set, so getItemViewType maps it to the header layout.
            if (ePurseWalletList.isNotEmpty()) {
                itemsForAdapterToDisplay.add(createHeaderItem(R.string.wallet))
                itemsForAdapterToDisplay.addAll(ePurseWalletList)
            }
        }
        // In post-payment mode the button shows the apply icon when any row exists and the plus
        // icon when none does. onAddPaymentMethodClicked makes the same empty/non-empty split.
        if (isPostPayment()) {
            getFloatingButton()?.setImageResource(if (itemsForAdapterToDisplay.isNotEmpty()) R.drawable.ic_apply
            else R.drawable.ic_plus)
        }

        adapter.setItems(itemsForAdapterToDisplay)
        // The count passed here includes the wallet header row, if there is one.
        updateHeaderVisibility(itemsForAdapterToDisplay.size)
        swipeRefresh?.isRefreshing = false
    }

    /**
     * A header item carries only translated text and no model. Taps and option menus therefore do
     * nothing for it.
     */
    private fun createHeaderItem(@StringRes stringResId: Int) = PaymentViewData(headerText = getTranslatedString(stringResId))

    /**
     * Only ADD_N_EDIT changes the header. There it shows only when PCard is disabled and the list
     * is empty; in other modes the header keeps the visibility set in onViewCreated.
     */
    private fun updateHeaderVisibility(itemsCount: Int) {
        if (mode == PaymentMethodInteractionMode.ADD_N_EDIT) {
            this.headerView?.let {
                // Example: with PCard disabled and 0 items the header is VISIBLE. One wallet entry
                // plus its header row gives 2 items and hides it.
                it.visibility = if (!uiParams.isPCardEnabled && itemsCount == 0) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Asks for confirmation before a PayPal account is created for the given PSP. Only "yes" calls
     * the view model, passing along the mode, the host activity and this fragment.
     */
    private fun showPayPalPopup(pspId: String) {
        // Nothing is shown while the fragment has no context.
        context?.let {
            val popup = Popup(it, uiParams, R.string.paypal)
            popup.setMessage(R.string.payment_account_paypal_authorization_popup_message_question)
            popup.setPositiveButton(R.string.yes) { dialog, _ ->
                dialog.dismiss()
                viewModel.createPayPalAcc(pspId, mode, activity as AbstractActivity?, this)
            }
            popup.setNegativeButton(R.string.cancel)
            displayDialog(popup)
        }
    }

    /**
     * Offered in post-payment mode when rows already exist. Confirming opens the post-payment add
     * screen with change_payment set to true.
     */
    private fun showNoPaymentMethodPopup() {
        activity?.let {
            val popup = Popup(it, uiParams, R.string.add_payment)
            popup.setMessage(R.string.post_payment_messages_no_payment_method)
            popup.setNegativeButton(R.string.cancel)
            popup.setPositiveButton(R.string.add) {  _, _ ->
                gotoAddPostPaymentMethod(true)
            }
            displayDialog(popup)
        }
    }

    /**
     * Bank cards added outside post-payment get a dialog. Every other case gets a snackbar on
     * cl_payment_methods_parent, including bank cards in post-payment mode.
     */
    private fun showAddedSnackBar(context: Context, paymentMethodType: PaymentMethodType?) {
        if (!isPostPayment() && paymentMethodType == PaymentMethodType.BANK_CARD) {
            val popup = Popup(context = context, uiParams = uiParams)
            popup.setMessage(R.string.payment_card_registration_success_message)
            popup.setNegativeButton(R.string.ok)
            displayDialog(popup)
        } else {
            // Example: DIRECT_DEBIT picks payment_account_add_success. A null or unlisted type
            // falls back to payment_card_added.
            @StringRes val msg: Int = when (paymentMethodType) {
                PaymentMethodType.PAYPAL -> R.string.payment_methods_paypal_account_confirmation_message
                PaymentMethodType.DIRECT_DEBIT -> R.string.payment_account_add_success
                else -> R.string.payment_card_added
            }

            IosStyleSnackBar.showSnackBar(
                activity = activity,
                viewId = R.id.cl_payment_methods_parent,
                uiParams = uiParams,
                message = getTranslatedString(msg)
            )
        }
    }

    /**
     * Builds the delete confirmation for one account and hands it to showDeleteCardPopup. Only an
     * ePurse with a positive balance gets the balance warning, a force flag of true and custom
     * buttons. Every other account gets the default title and message with the Delete and Cancel
     * buttons.
     */
    private fun prepareDeleteCardPopup(paymentAccount: PaymentMethodModel) {
        var title : Int? = R.string.payment_methods_delete_account_confirmation_message_question
        var msg : String? = null
        var positiveBtn : Int? = null
        var negativeBtn : Int? = null
        var isFromePurse = false
        val balance = paymentAccount.data.balance
        // A null balance or a balance of 0 keeps the plain confirmation.
        if (paymentAccount.cls == PaymentMethodType.EPURSE.toString() && balance != null && balance > 0) {
            val sb = SpannableStringBuilder()
            title = R.string.epurse_delete_account_confirmation_message_with_balance
            // When a recreation delay is present, the third-part text is formatted with its
            // integer value and the reject button becomes "no". Without a delay, the no-delay text
            // is used and Cancel is kept.
            val delayBeforeRecreation: String = paymentAccount.data.delayBeforeRecreation?.let {
                negativeBtn = R.string.no
                getTranslatedString(R.string.epurse_delete_account_confirmation_message__third_part)
                    .format(it.toInt())
            } ?: getTranslatedString(R.string.epurse_delete_account_confirmation_message_no_delay)
            // Example: balance 5 with currency EUR and delay 30 gives the first-part text, the
            // balance with its currency placed next to it, a line separator, and then the
            // third-part text formatted with 30.
            sb.append(
                getTranslatedString(R.string.epurse_delete_account_confirmation_message_first_part) +
                        ParkeonUtils.adaptCurrencyPositionToSymbol(balance.toString(), Currency.getInstance(paymentAccount.data.currency))
                        + System.lineSeparator() + delayBeforeRecreation
            )
            positiveBtn = R.string.yes_force_to_delete_epurse_with_balance
            msg = sb.toString()
            isFromePurse = true
        }

        // mppUid is sent only for Obrilia accounts; other PSPs get null.
        val mppUid = if (PaymentMethodType.findByPSP(paymentAccount.data.psp) == PaymentMethodType.OBRILIA) {
            paymentAccount.data.mppUid
        } else {
            null
        }

        // An account without a uid cannot be deleted, so no popup is shown for it.
        paymentAccount.uid?.let {
            showDeleteCardPopup(it, paymentAccount.isDefault, isFromePurse,
                msg ?: getTranslatedString(R.string.payment_methods_delete_account_confirmation_message),
                mppUid, positiveBtn, negativeBtn, title)
        }
    }

    /**
     * Shows the confirmation dialog and deletes only when its positive button is pressed. The
     * three nullable resource ids fall back to Delete, Cancel and no title id (0).
     */
    private fun showDeleteCardPopup(
        paymentMethodModelUid: String,
        isDefault: Boolean,
        isForce: Boolean,
        message: String,
        mppUid: String? = null,
        @StringRes confirmationButtonTextId: Int? = null,
        @StringRes rejectButtonTextId: Int? = null,
        @StringRes titleId: Int? = null) {
        // Without a host activity no dialog is created.
        activity?.let {
            val popup = Popup(it,
                R.style.ConfirmationDialog,
                uiParams.error100,
                uiParams.black50,
                0,
                titleId ?: 0)
            popup.setMessage(message)
            val okBtn = confirmationButtonTextId ?: R.string.delete
            val cancelBtn = rejectButtonTextId ?: R.string.cancel
            // The dialog is dismissed before the delete request starts, so the reload that follows
            // does not draw under an open dialog.
            popup.setPositiveButton(okBtn) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                deletePaymentMethod(paymentMethodModelUid, isDefault, isForce, mppUid)
            }
            popup.setNegativeButton(cancelBtn)
            popup.show()
        }
    }

    /**
     * A null uid makes this call do nothing. Otherwise the force flag and mppUid go to the view
     * model unchanged.
     */
    private fun deletePaymentMethod(paymentMethodModelUid: String?, isDefault: Boolean, isForce: Boolean, mppUid: String? = null) {
        if (paymentMethodModelUid != null) viewModel.deletePaymentAccount(paymentMethodModelUid, isDefault, isForce, mppUid)
    }

    /**
     * Sends a set-default request for the account the user chose from its option menu. The request
     * runs in lifecycleScope, so it is cancelled if the fragment's lifecycle is destroyed.
     */
    private fun setDefaultPaymentMethod(paymentMethod: PaymentMethodModel?) {
        // As with deletion, mppUid is sent only for Obrilia accounts.
        val mppUid = if (PaymentMethodType.findByPSP(paymentMethod?.data?.psp) == PaymentMethodType.OBRILIA) {
            paymentMethod?.data?.mppUid
        } else {
            null
        }
        // Accounts without a uid are skipped with no feedback.
        paymentMethod?.uid?.let { uid ->
            lifecycleScope.launch {
                viewModel.setDefaultPaymentMethod(
                    uid = uid,
                    paymentData = paymentMethod,
                    isPayPal = true,
                    psp = paymentMethod.data.psp,
                    mppUid = mppUid
                )
            }
        }
    }

    /**
     * Opens the post-payment add screen through addPostPaymentLauncher, so its result comes back
     * to that launcher. showNoPaymentMethodPopup passes true for change_payment, and the
     * empty-list path uses the default false.
     */
    private fun gotoAddPostPaymentMethod(isChangePayment: Boolean? = false) {
        activity?.let {
            val intent = Intent(it, AddPostPaymentMethodActivity::class.java)
            intent.putExtra("change_payment", isChangePayment)
            addPostPaymentLauncher.launch(intent)
        }
    }

    /**
     * Entry point for a freshly loaded list. The list is first stored in the account repository,
     * which is the cache onViewCreated redraws from after recreation.
     */
    internal fun onPaymentMethodsLoaded(paymentMethodList: ArrayList<PaymentMethodModel>?) {
        flowbirdRepository.accountRepository.setPaymentMethods(paymentMethodList)
        // Outside ADD_N_EDIT, a result waiting from an add flow finishes the activity with
        // RESULT_OK instead of redrawing the list. In ADD_N_EDIT the list is always drawn.
        if (mode != PaymentMethodInteractionMode.ADD_N_EDIT && resultIntent != null) {
            val activity: Activity? = activity
            // The isFinishing check keeps a second load from calling setResult and finish again on
            // an activity that is already closing.
            if (activity != null && !activity.isFinishing) {
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }
        } else {
            displayPaymentMethods(paymentMethodList)
        }
    }

    /**
     * Starts card registration for an optional PSP through addPostPaymentLauncher. ADD_N_EDIT asks
     * for ADDING, while other modes ask for GET_UNSAVED_PAYMENT_METHOD, whose result then reaches
     * resultIntent.
     */
    private fun initCardRegistration(pspId: String? = null) {
        // requireArguments throws when the fragment has no arguments. A missing
        // saving_functionality_needed flag reads as false.
        activity?.let { activity ->
            addPostPaymentLauncher.launch(addExtrasToIntent(CreditCardRegistrationActivity.getIntent(activity,
                if (mode != PaymentMethodInteractionMode.ADD_N_EDIT) CreditCardAction.GET_UNSAVED_PAYMENT_METHOD else CreditCardAction.ADDING,
                payload = paymentMethods,
                selectedPspId = pspId,
                isSavingFunctionalityNeeded = requireArguments().getBoolean("saving_functionality_needed")
            )))
        }
    }

    /**
     * Adds extras to the intent only when the arguments set additional_transit_data to true. Then
     * the payment system name is added when known, together with card_action ADDING. Otherwise the
     * intent is returned unchanged.
     */
    private fun addExtrasToIntent(intent: Intent) : Intent {
        if (this.arguments?.getBoolean("additional_transit_data", false) == true) {
            this.addingPaymentData?.paymentSystemName?.let {
                intent.putExtra("paymentSystemName", it)
            }
            intent.putExtra("card_action", CreditCardAction.ADDING)
        }

        return intent
    }

    /**
     * Keeps only accounts whose uid matches an offered method with status AVAILABLE, in the order
     * of the offered list. A null offered list returns every account unchanged, while an empty
     * offered list returns an empty list.
     */
    private fun filterAvailablePaymentMethods(paymentAccountsList: List<PaymentMethodModel>, paymentMethods: List<PaymentMethodInterface>?): List<PaymentMethodModel> {
        return paymentMethods?.run {
            val availablePaymentAccountList = arrayListOf<PaymentMethodModel>()
            forEach {
                val status = PaymentMethodStatus.getByStatusString(it.status)
                // Example: offered [uid 1 available, uid 2 missing, uid 1 available] with accounts
                // for 1 and 2 gives only account 1. Uid 2 is not available, and the second uid 1
                // is skipped as a duplicate.
                if (status == PaymentMethodStatus.AVAILABLE &&
                    !it.uid.isNullOrBlank() && !hasPaymentMethodWithUid(availablePaymentAccountList, it.uid)) {
                    // When several accounts share a uid, find takes the first one. An offered uid
                    // with no account adds nothing.
                    val availablePaymentAccount = paymentAccountsList.find { pa -> pa.uid == it.uid }
                    if (availablePaymentAccount != null) availablePaymentAccountList.add(availablePaymentAccount)
                }
            }
            availablePaymentAccountList
        } ?: paymentAccountsList
    }

    /**
     * A null list counts as containing no uid.
     */
    private fun hasPaymentMethodWithUid(cardList: List<PaymentMethodModel>?, uid: String?): Boolean {
        return cardList?.any { cardItem -> cardItem.uid == uid } ?: false
    }

    override val trackScreenNameResId: Int get() = trackScreenNameId

    /**
     * The base header text is an empty string. The visible header text comes from txt_header, set
     * in onViewCreated.
     */
    override val headerStringResId: Int? = R.string.generic_empty_string

    override fun getFloatingButton(): FloatingActionButton? {
        return listBinding.floatingButton
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): PaymentMethodsListFragmentBinding {
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        return PaymentMethodsListFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * The numbers used here come from getItemViewType below. The card and delivery holders extend
     * the wallet holder, so all three share its title, icon, default marker and option-menu logic.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View types: 0 header, 1 card details, 3 delivery, anything else wallet
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.payment_method_group_fragment, parent, false)
                HeaderViewHolder(view)
            }
            1 -> {
                val view = inflater.inflate(R.layout.payment_method_item_fragment, parent, false)
                PaymentMethodViewHolder(view)
            }
            3 -> {
                val view = inflater.inflate(R.layout.payment_method_delivery_fragment, parent, false)
                DeliveryViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.payment_method_wallet_fragment, parent, false)
                PaymentMethodWalletViewHolder(view)
            }
        }
    }

    /**
     * Returns no RecyclerItemDecoration, so this fragment supplies no row divider.
     */
    override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
        return null
    }

    /**
     * Header items (headerText set) and null items map to 0. Obrilia entries use the card
     * layout (1) only when their cls resolves to a bank card by PSP, and the wallet layout (2)
     * otherwise. These numbers must stay in step with onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = adapter.getItemByIndex(position) as PaymentViewData?
        return if (item != null && item.headerText == null) {
            // Smooth-payment rows get the delivery layout (3), and direct debit shares the card
            // layout (1) with bank cards. A null or unlisted type falls to else and gets the
            // wallet layout (2).
            when(PaymentMethodType.findForPaymentMethod(item.paymentMethodModel)) {
                PaymentMethodType.SMOOTH_PAYMENT -> 3
                PaymentMethodType.BANK_CARD -> 1
                PaymentMethodType.DIRECT_DEBIT -> 1
                PaymentMethodType.OBRILIA -> {
                    if (PaymentMethodType.findByPSP(item.paymentMethodModel?.cls) == PaymentMethodType.BANK_CARD) 1 else 2
                }
                else -> 2
            }
        } else {
            0
        }
    }

    /**
     * Holder for wallet-style rows and the base for the card and delivery holders. The optional
     * views are nullable because findViewById returns null in layouts that lack them.
     */
    open inner class PaymentMethodWalletViewHolder(view: View) : ViewHolder(view) {

        private val cardLabel = itemView.findViewById<MTextView>(R.id.card_label)
        private val cardTypeIcon: AppCompatImageView = itemView.findViewById(R.id.card_type_icon)
        private val defaultIcon : AppCompatImageView = itemView.findViewById(R.id.card_default_icon)
        private val optionMenu : AppCompatImageView = itemView.findViewById(R.id.card_option_menu)
        private val detailText: MTextView? = itemView.findViewById(R.id.card_detail)
        private val balanceText: MTextView? = itemView.findViewById(R.id.card_detail_balance)
        private val businessBadge: AppCompatImageView? = itemView.findViewById(R.id.iv_business_badge)


        /**
         * Runs before the init of a subclass, so the subclass's own colour setup is applied
         * afterwards.
         */
        init {
            bindColors()
        }

        /**
         * Despite its name, this also installs the row tap listener. The tap reads the item at
         * absoluteAdapterPosition when it happens, so it follows the row after list changes. An
         * item without a model, such as a header, does nothing.
         */
        fun bindColors() {
            itemView.setOnClickListener {
                val item =
                    this@BasePaymentMethodsRecyclerFragment.adapter.getItemByIndex(this.absoluteAdapterPosition) as PaymentViewData?
                item?.paymentMethodModel?.let { notifyPaymentMethodSelected(it) }
            }

            cardLabel.applyTextColor(uiParams.black100)
            defaultIcon.applyTintColorOnImageView(uiParams.primary100)
            optionMenu.applyTintColorOnImageView(uiParams.black100)
            balanceText?.applyTextColor(uiParams.black100)
            detailText?.applyTextColor(uiParams.black50)
            businessBadge?.applyTintColorOnImageView(uiParams.primaryIcon100)
        }

        /**
         * Fills every shared part of the row from the item at this position. Items without a model
         * leave the views as they were.
         */
        override fun updateUI(position: Int) {
            val item = adapter.getItemByIndex(position) as PaymentViewData?
            item?.paymentMethodModel?.let {
                setOptionMenu(it)
                setTitle(it)
                setCardIcon(it)
                setDefaultIcon(it)
                setDetailText(it)
                applyBusinessBadge(it)
            }
        }

        private fun applyBusinessBadge(paymentMethodModel: PaymentMethodModel) {
            // The badge shows only when the account's type id maps to BUSINESS. It is hidden
            // otherwise, including when the id is unknown.
            businessBadge?.isVisible = PaymentAccountType.getTypeById(paymentMethodModel.data.type) == PaymentAccountType.BUSINESS
        }

        private fun setTitle(paymentData: PaymentMethodModel) {
            // A type that cannot be resolved is treated as a bank card, which leads to the else
            // branch: the label, or the bank-card display name.
            val paymentMethodType = PaymentMethodType.findForPaymentMethod(paymentData) ?: PaymentMethodType.BANK_CARD
            val cardLabelText = when(paymentMethodType) {
                PaymentMethodType.EPURSE -> {
                    paymentData.data.recipientName ?: getTranslatedString(R.string.epurse_title)
                }
                PaymentMethodType.DIRECT_DEBIT -> {
                    getTranslatedString(paymentMethodType.displayNameId)
                }
                PaymentMethodType.PAYPAL -> {
                    getTranslatedString(R.string.account)
                }
                PaymentMethodType.PCARD -> {
                    DynamicViewUtils.getMaskedPan(paymentData.data.maskedPANNumber, DynamicViewUtils.MaskedPanType.PCardMaskedPan)
                        ?: getTranslatedString(paymentMethodType.displayNameId)
                }
                // For Obrilia the label is used when it is not blank. Otherwise the display name
                // of the type found from data.method is used, and when neither exists the label is
                // set to null.
                PaymentMethodType.OBRILIA -> {
                    paymentData.label?.takeIf { it.isNotBlank() }  // Ensure label is not null or blank
                        ?: PaymentMethodType.findByPSP(paymentData.data.method)?.let {
                            getTranslatedString(it.displayNameId)
                        }
                }
                else -> {
                    paymentData.label?.takeIf { it.isNotBlank() } ?: getTranslatedString(paymentMethodType.displayNameId)
                }
            }
            cardLabel.text = cardLabelText
        }

        /**
         * Direct debit uses a validation-method icon, taken from the account or else from the
         * legal entity's default. Other types look up an icon by card type, or by method when the
         * card type is null or empty.
         */
        private fun setCardIcon(paymentData: PaymentMethodModel) {
            val cardType = paymentData.data.cardType
            val paymentMethodType = PaymentMethodType.findForPaymentMethod(paymentData)
            if (paymentMethodType == PaymentMethodType.DIRECT_DEBIT) {
                val ddType = paymentData.data.validationMethod
                        ?: this@BasePaymentMethodsRecyclerFragment.flowbirdRepository.accountRepository.legalEntity?.directDebitValidationMethod
                cardTypeIcon.setImageDrawable(resourceHelper.getDirectDebitIcon(ddType))
            } else {
                cardTypeIcon.setImageResource(
                    resourceHelper.getPaymentIconId(
                        if (cardType.isNullOrEmpty()) paymentData.data.method else cardType
                    ))
            }
        }

        /**
         * The default star is hidden in post-payment mode, even for the default account.
         */
        private fun setDefaultIcon(paymentData: PaymentMethodModel) {
            defaultIcon.visibility = if (paymentData.isDefault && !isPostPayment()) View.VISIBLE else View.GONE
        }

        /**
         * Fills the detail and balance lines by type, and only while the fragment has an activity.
         * A null cancellationDate means the ePurse is still active.
         */
        private fun setDetailText(paymentData: PaymentMethodModel) {
            activity?.let { activity ->
                val isParkingPermitActive = paymentData.data.cancellationDate == null

                when(PaymentMethodType.findForPaymentMethod(paymentData)) {
                    PaymentMethodType.EPURSE -> {
                        // An active ePurse shows its balance with its currency, or without one
                        // when the code is blank. The same balance, without a currency, is
                        // recorded as an analytics user property.
                        if (isParkingPermitActive) {
                            balanceText?.text = ParkeonUtils.adaptCurrencyPositionToSymbol(paymentData.data.balance?.toString(),
                                paymentData.data.currency?.takeIf { it.isNotNullOrEmpty() }?.let { Currency.getInstance(it) })
                            val balance = ParkeonUtils.adaptCurrencyPositionToSymbol(paymentData.data.balance?.toString(), null as Currency?)
                            (activity as AbstractActivity).setAnalyticsUserProperty(getString(R.string.parkmeter_gtm_parkeon_user_wallet_balance), balance)
                        } else {
                            // A cancelled ePurse shows a "valid until" date instead. The stored
                            // date is read as UTC, converted to the device's zone and formatted as
                            // a medium date.
                            detailText?. let {
                                it.text = getTranslatedString(R.string.pcard_valid_until).format(
                                    paymentData.data.cancellationDate.getDateFromString()
                                        ?.utcToOffset(ZoneId.systemDefault())
                                        ?.getMediumDate(activity))
                            }
                            cardTypeIcon.applyTintColorOnImageView(uiParams.secondaryIcon100)
                            // The greyed icon and the disabled row mark the cancelled ePurse as
                            // unusable, so taps on the row no longer reach its click listener.
                            itemView.isEnabled = false
                        }
                        // The balance line is shown only while the ePurse is active, and the
                        // detail line is always visible for an ePurse.
                        balanceText?.visibility = if (isParkingPermitActive) View.VISIBLE else View.GONE
                        detailText?.visibility = View.VISIBLE
                    }
                    PaymentMethodType.PAYPAL -> {
                        detailText?.text = paymentData.data.email
                        detailText?.visibility = View.VISIBLE
                    }
                    else -> {
                        // Every type other than ePurse and PayPal hides the detail line.
                        detailText?.visibility = View.GONE
                    }
                }
            }

        }

        /**
         * The menu button appears only in ADD_N_EDIT, outside post-payment, and for accounts with
         * no cancellationDate. The PopupMenu is built on each tap, so the visibility of each entry
         * reflects the account at that moment.
         */
        private fun setOptionMenu(paymentData: PaymentMethodModel) {
            val enableEditingValue = mode == PaymentMethodInteractionMode.ADD_N_EDIT && !isPostPayment()
                    && paymentData.data.cancellationDate == null
            optionMenu.visibility = if (enableEditingValue) View.VISIBLE else View.GONE
            if (enableEditingValue) {
                optionMenu.setOnClickListener { view ->
                    this@BasePaymentMethodsRecyclerFragment.activity?.let { activity ->

                        val popup = PopupMenu(activity, view)
                        popup.inflate(R.menu.menu_payment_option_fragment)

                        popup.menu.findItem(R.id.payment_option_menu_edit_id)?.let {
                            // Edit follows isEditableType, so PayPal, direct debit and Obrilia
                            // rows never show it.
                            it.isVisible = this@BasePaymentMethodsRecyclerFragment.isEditableType(paymentData)
                        }

                        popup.menu.findItem(R.id.payment_option_menu_delete_id)?.let {
                            // Delete follows isRemovable, so an ePurse must be flagged deletable
                            // and an Obrilia default card cannot be deleted.
                            it.isVisible = isRemovable(paymentData)
                        }

                        popup.menu.findItem(R.id.payment_option_menu_set_default_id)?.let {
                            // Neither Obrilia cards nor the current default offer set-default.
                            it.isVisible = !paymentData.isDefault && !paymentData.isHSCard
                        }

                        // Obrilia cards get their own edit screen instead of the generic edit
                        // entry.
                        popup.menu.findItem(R.id.payment_option_menu_edit_card).isVisible = paymentData.isHSCard

                        // A handled entry returns true so PopupMenu treats the click as consumed.
                        // An unknown id returns false.
                        popup.setOnMenuItemClickListener { item: MenuItem ->
                            when (item.itemId) {
                                R.id.payment_option_menu_edit_id -> {
                                    this@BasePaymentMethodsRecyclerFragment.notifyPaymentMethodSelected(paymentData)
                                    return@setOnMenuItemClickListener true
                                }
                                R.id.payment_option_menu_delete_id -> {
                                    this@BasePaymentMethodsRecyclerFragment.prepareDeleteCardPopup(paymentData)
                                    return@setOnMenuItemClickListener true
                                }
                                R.id.payment_option_menu_set_default_id -> {
                                    // The copy marks the chosen account as default before it is
                                    // sent. The list itself changes only after a later reload.
                                    setDefaultPaymentMethod(paymentData.copy(isDefault = true))
                                    return@setOnMenuItemClickListener true
                                }
                                R.id.payment_option_menu_edit_card -> {
                                    // Obrilia cards open HSEditCardFragment with the account in
                                    // its arguments. They do not go through notification 39 like
                                    // other edits.
                                    screenManager?.goToFragment(HSEditCardFragment::class.java.canonicalName, HSEditCardFragment.createArguments(paymentData), false)
                                    return@setOnMenuItemClickListener true
                                }
                            }
                            return@setOnMenuItemClickListener false
                        }
                        popup.show()
                    }
                }
            }
        }

        /**
         * An ePurse is removable only when flagged deletable, and a Obrilia card only when it
         * is not the default; anything else always is.
         */
        private fun isRemovable(paymentData: PaymentMethodModel): Boolean = if (paymentData.isEPurse) {
            paymentData.isEPurse && paymentData.data.isDeletable == true
        } else {
            !paymentData.isHSCard || !paymentData.isDefault
        }
    }

    /**
     * Holder for the wallet section title. It is not clickable, and it reads only headerText.
     */
    inner class HeaderViewHolder(view: View) : ViewHolder(view) {
        private val headerText: MTextView = itemView.findViewById(R.id.address_group_title)

        init {
            // Clears any click listener on the header row, so taps on it do nothing.
            itemView.setOnClickListener(null)
            headerText.applyTextColor(uiParams.black50)
        }

        override fun updateUI(position: Int) {
            val item = adapter.getItemByIndex(position) as PaymentViewData?
            item?.let { headerText.text = it.headerText }
        }
    }

    /**
     * Holder for smooth-payment rows. It reuses the wallet holder for the shared fields and then
     * adds the delivery method line.
     */
    inner class DeliveryViewHolder(view: View) : PaymentMethodWalletViewHolder(view) {
        private val deliveryType: MTextView = itemView.findViewById(R.id.tv_delivery_type)
        /**
         * This is the same card_type_icon view the base holder fills. The tint here runs after
         * super.updateUI and so overrides the colour.
         */
        private val icon: ImageView = itemView.findViewById(R.id.card_type_icon)

        /**
         * Text is built by joining two translated strings, which is what this lint suppression
         * covers.
         */
        @SuppressLint("SetTextI18n")
        override fun updateUI(position: Int) {
            super.updateUI(position)
            val item = adapter.getItemByIndex(position) as PaymentViewData?
            item?.let {
                icon.applyTintColorOnImageView(uiParams.primaryIcon100)
                // The assignment inside let returns Unit, so the outer result is non-null only
                // when deliveryMethod exists and DeliveryMethod knows it. Example: an unknown
                // delivery method gives null, so the line is hidden.
                deliveryType.isVisible = it.paymentMethodModel?.data?.deliveryMethod?.let { deliveryMethod ->
                    DeliveryMethod.getDeliveryMethod(deliveryMethod)?.let { deliveryMethodInfo ->
                        deliveryType.text =
                            getTranslatedString(R.string.delivery) + getTranslatedString(deliveryMethodInfo.textId)
                    }
                } != null
            }
        }
    }

    /**
     * Holder for bank-card, direct-debit and Obrilia-card rows. On top of the wallet fields it
     * shows a masked number, an optional expiry date and the holder name.
     */
    inner class PaymentMethodViewHolder(view: View) : PaymentMethodWalletViewHolder(view) {
        private val maskedPan: MTextView = itemView.findViewById(R.id.masked_pan)
        private val expiryDateTitle: MTextView = itemView.findViewById(R.id.expiry_date_title)
        private val expiryDate: MTextView = itemView.findViewById(R.id.expiry_date)
        private val cardHolderTitle : MTextView = itemView.findViewById(R.id.cardholder_title)
        private val cardHolderName: MTextView = itemView.findViewById(R.id.cardholder_name)

        init {
            // bindColors already ran in the base init, so this second call applies the shared
            // colours and tap listener again before the card fields are coloured.
            bindColors()
            val fieldTextColor = uiParams.black100
            maskedPan.applyTextColor(fieldTextColor)
            expiryDateTitle.applyTextColor(uiParams.black50)
            expiryDate.applyTextColor(fieldTextColor)
            cardHolderTitle.applyTextColor(uiParams.black50)
            cardHolderName.applyTextColor(fieldTextColor)
        }

        private fun setMaskedPan(paymentData: PaymentMethodModel) {
            // An unresolved type is treated as a bank card and so uses the card-number mask.
            val paymentMethodType = PaymentMethodType.findForPaymentMethod(paymentData) ?: PaymentMethodType.BANK_CARD

            // Card numbers (bank card, Obrilia) and IBANs use different mask formats; an
            // ePurse shows its recipient name instead.
            maskedPan.text = when(paymentMethodType) {
                PaymentMethodType.BANK_CARD, PaymentMethodType.OBRILIA -> {
                    DynamicViewUtils.getMaskedPan(paymentData.data.maskedPANNumber, DynamicViewUtils.MaskedPanType.TwelveDotsWithSpace)
                }
                PaymentMethodType.DIRECT_DEBIT -> {
                    DynamicViewUtils.getMaskedPan(paymentData.data.maskedIBANNumber, DynamicViewUtils.MaskedPanType.TwelveDotsWithNoSpace)
                }
                PaymentMethodType.EPURSE -> {
                    paymentData.data.recipientName ?: getTranslatedString(paymentMethodType.displayNameId)
                }
                else -> {
                    getTranslatedString(paymentMethodType.displayNameId)
                }
            }
        }

        /**
         * The expiry date appears only when the UI flag allows it and the account has a value. The
         * date and its title are shown or hidden together. No context means nothing changes.
         */
        private fun setExpiryDate(paymentData: PaymentMethodModel) {
            context?.let { context ->
                val isExpiryDateVisible =
                    uiParams.isCardExpiryDateVisibilityEnabled && paymentData.data.expiryDate.isNotNullOrEmpty()
                expiryDate.visibility = if (isExpiryDateVisible) View.VISIBLE else View.GONE
                expiryDateTitle.visibility = if (isExpiryDateVisible) View.VISIBLE else View.GONE
                if (isExpiryDateVisible) {
                    expiryDate.text = paymentData.data.expiryDate!!.formatExpiryDate(context)
                }
            }
        }

        /**
         * The holder name and its title are hidden when the name is null or empty. The title says
         * "account holder" for direct debit and "card holder" for every other type.
         */
        private fun setCardHolder(paymentData: PaymentMethodModel) {
            val cardHolderNameVisibility = !paymentData.data.holder.isNullOrEmpty()
            cardHolderName.visibility = if (cardHolderNameVisibility) View.VISIBLE else View.GONE
            cardHolderTitle.visibility = if (cardHolderNameVisibility) View.VISIBLE else View.GONE
            cardHolderName.text = paymentData.data.holder
            val paymentMethodType = PaymentMethodType.findForPaymentMethod(paymentData)
            cardHolderTitle.text = when {
                paymentMethodType == PaymentMethodType.DIRECT_DEBIT -> getTranslatedString(R.string.generic_account_holder)
                else -> getTranslatedString(R.string.generic_card_holder)
            }
        }

        /**
         * super.updateUI runs first, so the shared title, icon and menu are set before the
         * card-only fields.
         */
        override fun updateUI(position: Int) {
            super.updateUI(position)
            val item = adapter.getItemByIndex(position) as PaymentViewData?
            item?.paymentMethodModel?.let {
                setMaskedPan(it)
                setExpiryDate(it)
                setCardHolder(it)
            }
        }
    }

    /** A refused change of a method ([error] from the server), explained to the user by [message]. */
    internal fun showErrorDialog(error: String, isDefaultDeleted: Boolean, cancelable: Boolean, message: String) {
        // The dialog has a single positive button that only closes it.
        showAlertDialog(message = message, cancelable = cancelable, positiveOnClick = { dialog, _ -> dialog.dismiss() })
    }

    /**
     * Records the deletion and then reloads the list. The flag tells the view model whether the
     * default account was the one removed.
     */
    internal fun refreshAfterDelete(isDefaultDeleted: Boolean) {
        trackEvent(getString(R.string.mppCat_addPaymentMethod),
            getString(R.string.paymentMethodDeletion_success), null, null)
        viewModel.requestPaymentMethods(true, isDefaultDeleted)
    }

    /**
     * Reacts to NotificationCenter ids while the host is an AbstractActivity. Without such an
     * activity every id is ignored.
     */
    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        val activity = activity as AbstractActivity? ?: return
        when (id) {
            // Id 39 is posted by notifyPaymentMethodSelected in ADD_N_EDIT for editable types. The
            // object must be a PaymentMethodModel; any other type throws ClassCastException.
            39 -> {
                obj as PaymentMethodModel
                (activity.applicationContext as ApplicationParkeon?)?.sendGAEvent(getString(R.string.parkmeter_gtm_parkeon_tag_paymentmethod_manage),
                    getString(R.string.parkmeter_gtm_parkeon_action_paymentmethod_add),
                    getString(R.string.parkmeter_gtm_parkeon_label_paymentmethod_add_from_list))

                val paymentMethodType = PaymentMethodType.findForPaymentMethod(obj)
                // Smooth payment opens billing details in this activity. An ePurse opens the
                // ePurse screen, and other types open card registration in edit mode. A missing
                // uid throws on the non-null assertions.
                if (paymentMethodType == PaymentMethodType.SMOOTH_PAYMENT) {
                    screenManager?.goToFragment(BillingAccountDetailsFragment::class.java.canonicalName, BillingAccountDetailsFragment.createArguments(obj.uid!!))
                } else {
                    val intent = when {
                        obj.isEPurse -> {
                            EPurseActivity.getIntent(activity, paymentAccountUid = obj.uid!!, posUrl = null)
                        }
                        else -> CreditCardRegistrationActivity.getIntentForEdit(activity, obj, true)
                    }
                    // Edit screens return through editLauncher, which reloads the list or handles
                    // a deletion.
                    editLauncher.launch(intent)
                }
            }
            // These ids each trigger a plain reload.
            83, 61, 62, 71, 72 -> viewModel.requestPaymentMethods()
            // A payment type was chosen for adding. For types other than card, PCard, PayPal and
            // Obrilia, the activity finishes outside ADD_N_EDIT and the list reloads inside
            // it.
            35, 36, 37 -> {
                (obj as? PaymentTypeSelectionData)?.let {

                    when (it.paymentType) {
                        // Card and PCard start card registration for the chosen PSP, and PayPal
                        // asks for confirmation first.
                        PaymentMethodType.BANK_CARD, PaymentMethodType.PCARD-> initCardRegistration(it.pspId)
                        PaymentMethodType.PAYPAL -> showPayPalPopup(it.pspId)
                        PaymentMethodType.OBRILIA -> {
                            // Obrilia takes the client secret from the model's zero-auth info and
                            // the key and log URL from the offered method, and always passes true
                            // for isFinishActivity.
                            startObriliaPlatform(
                                it.paymentMethodModel?.data?.zeroAuthInfo?.clientSecret,
                                it.paymentMethodInterface?.publishableKey,
                                it.pspId,
                                it.paymentMethodInterface?.logUrl,
                                true
                            )
                        }
                        else -> {
                            if (mode != PaymentMethodInteractionMode.ADD_N_EDIT) {
                                requireActivity().finish()
                            } else {
                                viewModel.requestPaymentMethods()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts Obrilia account creation, but only when the host is a PaymentMethodsActivity; any
     * other host is ignored. A null pspId becomes an empty string, and a null client secret or key
     * throws NullPointerException on the assertions.
     */
    internal fun startObriliaPlatform(clientSecret: String?, publishedKey: String?, pspId: String?, logUrl: String?, isFinishActivity: Boolean) {
        val activity = activity as? PaymentMethodsActivity ?: return
        ObriliaPaymentPlatform(activity, null, pspId.orEmpty(), obriliaCallback)
            .createAcc(
                clientSecret = clientSecret!!,
                publishableKey = publishedKey!!,
                logUrl = logUrl,
                isFinishActivity = isFinishActivity
            ) { success ->
                if (success) {
                    CoroutineScope(Dispatchers.Main).launch {
                        viewModel.requestPaymentMethods()
                    }
                }
            }
    }

    /**
     * Routes a row tap. Post-payment ignores it, ADD_N_EDIT posts 39 only for editable types, and
     * every other mode posts 40 with the account whatever its type.
     */
    private fun notifyPaymentMethodSelected(paymentData: PaymentMethodModel) {
        if (isPostPayment())
            return

        if (mode == PaymentMethodInteractionMode.ADD_N_EDIT) {
            if (isEditableType(paymentData)) {
                NotificationCenter.notify(39, paymentData)
            }
        } else {
            NotificationCenter.notify(40, paymentData)
        }
    }

    /**
     * PayPal, direct debit and Obrilia are not editable. Their edit menu entry stays hidden,
     * and tapping them does nothing in ADD_N_EDIT.
     */
    private fun isEditableType(paymentAccount: PaymentMethodModel): Boolean {
        // A type that cannot be resolved reaches else, so it is not editable.
        return when(PaymentMethodType.findForPaymentMethod(paymentAccount)) {
            PaymentMethodType.SMOOTH_PAYMENT -> true
            PaymentMethodType.BANK_CARD -> true
            PaymentMethodType.PCARD -> true
            PaymentMethodType.EPURSE -> true
            else -> false
        }
    }

    /**
     * Chooses what the add button does. Post-payment with no rows opens the add screen, while
     * post-payment with rows first asks in a popup. Otherwise the user gets a type chooser when
     * more than one method can be added, or the single method's flow directly.
     */
    private fun onAddPaymentMethodClicked() {
        if (isPostPayment()) {
            if (adapter.itemCount == 0) {
                gotoAddPostPaymentMethod()
            } else {
                showNoPaymentMethodPopup()
            }
        } else {
            // Example: offered [missing_token card, available PayPal, Google Pay] counts 2, so the
            // type list fragment opens with the mode and the offered methods.
            if (countPaymentMethods() > 1) {
                screenManager?.goToFragment(PaymentTypeListFragment::class.java.canonicalName, BasePaymentTypeListFragment.createArguments(mode, paymentMethods), false)
            } else {
                // This match on "missing_token" is case-sensitive, unlike countPaymentMethods. If
                // no offered method matches, the customer's first default PSP reference is used.
                val pspId: String? = paymentMethods?.firstOrNull { it.status == "missing_token" }?.pspId
                    ?: flowbirdRepository.accountRepository.currentCustomer?.defaultPspReference?.firstOrNull()

                if (pspId != null) {
                    // Nothing happens when the PSP data comes back null or empty.
                    viewModel.getPspData(pspId) {
                        it?.firstOrNull()?.let { pspData ->
                            if (!pspData.paymentMethods.isNullOrEmpty()) {
                                var paymentMethodType: PaymentMethodType? = null
                                // Each entry overwrites the variable, so the last method decides.
                                // Example: [PayPal, card] ends as a card and starts card
                                // registration.
                                pspData.paymentMethods?.forEach { methodData ->
                                    paymentMethodType = PaymentMethodType.findByPSP(methodData.type ?: methodData.method)
                                }
                                if (paymentMethodType == PaymentMethodType.PAYPAL) {
                                    showPayPalPopup(pspId)
                                } else {
                                    initCardRegistration(pspId)
                                }
                            } else if (pspData.psp == PaymentMethodType.OBRILIA.type) {
                                viewModel.createHSPaymentAccount(pspData) { success ->
                                    if (success) {
                                        viewModel.requestPaymentMethods(true, true)
                                    }
                                }
                            } else {
                                initCardRegistration(pspId)
                            }
                        }
                    }
                } else {
                    // With no PSP known, card registration starts without a selected PSP.
                    initCardRegistration()
                }
            }
        }
    }

    // Counts the payment methods that can still be added
    private fun countPaymentMethods(): Int {
        // Counts offered methods whose status is missing_token, compared case-insensitively, or
        // whose type is Samsung Pay or Google Pay. With no offered list, the count is the size of
        // the customer's default PSP reference list, or 0 without a customer.
        var paymentsCount = 0
        val availableMethods = paymentMethods
        if (availableMethods != null) {
            availableMethods.forEach {
                if ("missing_token".equals(it.status, true) ||
                    PaymentMethodType.SAMSUNG_PAY.type.equals(it.type, true) ||
                    PaymentMethodType.GOOGLE_PAY.type.equals(it.type, true)
                ) {
                    paymentsCount++
                }
            }
        } else {
            paymentsCount = repository.accountRepository.currentCustomer?.defaultPspReference?.size ?: 0
        }

        return paymentsCount
    }

    /**
     * Registered in a property initializer, so the registration happens while the fragment is
     * constructed, before it is created. registerForActivityResult has to be called that early.
     * Results other than RESULT_OK are ignored.
     */
    private val addPostPaymentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {

        // A detached fragment drops the result, since the snackbar and tracking need a context.
        val context = context ?: return@registerForActivityResult
        if (it.resultCode == Activity.RESULT_OK) {
            trackPaymentAdded()

            // Outside ADD_N_EDIT the returned intent is kept, and the reload below then finishes
            // the activity with it in onPaymentMethodsLoaded. Inside ADD_N_EDIT a confirmation is
            // shown for the returned type.
            if (mode != PaymentMethodInteractionMode.ADD_N_EDIT) {
                resultIntent = it.data
            } else {
                val paymentMethodType = it.data?.getSerializableExtra(KEY_PAYMENT_METHOD_TYPE)
                showAddedSnackBar(context, paymentMethodType as? PaymentMethodType)
            }
            trackPaymentAdded()
            viewModel.requestPaymentMethods()
        }
    }

    /**
     * Receives results from every edit screen started in onNotification, both deletions and
     * changes.
     */
    private val editLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onDeleteResultHandler(it)
    }

    /**
     * Sends the add-success analytics events. It does nothing without a context, and the
     * application context is cast to ApplicationParkeon without a null check.
     */
    private fun trackPaymentAdded() {
        val context = context ?: return
        (context.applicationContext as ApplicationParkeon).let {
            val gaLabel = getString(R.string.parkmeter_gtm_parkeon_label_paymentmethod_add_from_settings_pspform_done)
            it.sendGAEvent(getString(R.string.parkmeter_gtm_parkeon_tag_paymentmethod_add), getString(R.string.parkmeter_gtm_parkeon_action_paymentmethod_add), gaLabel)
        }

        trackEvent(getString(R.string.mppCat_addPaymentMethod),
                getString(R.string.paymentMethodAdding_success), null, null)
    }

    /**
     * Sends the "add from account" analytics event when the fragment has a context.
     */
    fun sendAnalyticsEvent() {
        this.context?.let { context ->
            (context.applicationContext as ApplicationParkeon).sendGAEvent(
                getString(R.string.parkmeter_gtm_parkeon_tag_paymentmethod_manage),
                getString(R.string.parkmeter_gtm_parkeon_action_account_paymentmethods_add),
                getString(R.string.parkmeter_gtm_parkeon_label_paymentmethods_add_from_account)
            )
        }
    }

    /**
     * Any open alert and the progress dialog are closed whenever the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        dismissAlertDialog()
        hideProgressDialog()
    }

    override fun onResume() {
        super.onResume()
        trackScreen()
    }

    private fun trackScreen() {
        // The screen metric is sent only for a non-empty list. The count includes the wallet
        // header row, so 2 cards, 1 header and 1 ePurse report 4.
        if (adapter.itemCount > 0) {
            trackScreenWithMetric(getString(R.string.metric_active_payment_methods),
                12, adapter.itemCount.toFloat())
        }
    }

    /**
     * Reads the arguments, sets up the toolbar, add button and header, then starts observing and
     * loading. getParcelableNotNull is called for the mode key whenever arguments exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            mode = requireArguments().getParcelableNotNull("com.parkeon-mpp.androidapp.mode_edit")
            addingPaymentData = it.getParcelable("adding_with_payment_data_bundle")
            paymentMethods = it.getParcelableArrayList("payment methods")
        }

        swipeRefresh?.setOnRefreshListener { requestRefresh() }

        // The add button is wanted when a method can still be added, when additional_transit_data
        // is present with any value, or in post-payment mode.
        showAddButton = countPaymentMethods() > 0 ||
                this.arguments?.containsKey("additional_transit_data") == true || isPostPayment()

        listBinding.toolbar.root.let { toolbar ->
            (activity as AbstractActivity?)?.setDefaultToolbar(toolbar, true)
        }

        getFloatingButton()?.setImageResource(R.drawable.ic_plus)
        getFloatingButton()?.applyColorOnFloatingActionButton(uiParams.primary100, uiParams.primaryButton100)
        getFloatingButton()?.setOnClickListener { onAddButtonClicked() }

        when {
            // Even when wanted, the button is shown only to PERSONAL or BUSINESS customers. It is
            // hidden when there is no current customer.
            showAddButton && (flowbirdRepository.accountRepository.currentCustomer?.customerCategory in setOf(CustomerCategory.PERSONAL, CustomerCategory.BUSINESS)) -> getFloatingButton()?.show()
            else -> getFloatingButton()?.hide()
        }

        headerView = view.findViewById<TextView>(R.id.txt_header)?.also {
            it.text = when {
                // Without the add button the header switches to the "no payment methods" text. In
                // post-payment mode it says "select from".
                showAddButton -> if (isPostPayment()) getTranslatedString(R.string.payment_methods_selection_from) else getTranslatedString(R.string.account_payment_methods_header)
                else -> getTranslatedString(R.string.account_payment_methods_header_when_no_payment_methods)
            }
        }

        val savedPayments = flowbirdRepository.accountRepository.getPaymentMethods()
        observeViewModel()
        // The cached list is redrawn without a request only when the view is being recreated from
        // saved state and the cache is non-empty. Every other start requests a fresh list.
        if (savedInstanceState != null && savedPayments?.isNotEmpty() == true) {
            displayPaymentMethods(savedPayments)
        } else {
            viewModel.requestPaymentMethods()
        }
    }

    /**
     * Every collector and observer is bound to the view lifecycle, so it stops when the view is
     * destroyed and is set up again by the next onViewCreated. observeViewModel runs before the
     * first request, so the observers are already attached when that request's response arrives.
     */
    private fun observeViewModel() {
        with(viewModel) {
            error.onEach {
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            // Failed server responses are shown through displayFailResponseErrorMessage.
            responseError.onEach {
                displayFailResponseErrorMessage(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            // An intent published by the view model becomes the pending result that
            // onPaymentMethodsLoaded uses outside ADD_N_EDIT.
            addMethodIntentResult.onEach {
                resultIntent = it
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            // After a method is added through the view model, a confirmation for its type is shown
            // and the list reloads, but only while the fragment has a context.
            addMethodResult.observe(viewLifecycleOwner) {
                context?.let { context ->
                    showAddedSnackBar(context, it)
                    viewModel.requestPaymentMethods()
                }
            }

            // Loaded or failed list data is handed to PaymentMethodsDataHandler together with this
            // fragment.
            paymentMethodsData.observe(viewLifecycleOwner) { PaymentMethodsDataHandler(this@BasePaymentMethodsRecyclerFragment).handlePaymentMethods(it) }

            viewLifecycleOwner.lifecycleScope.launch { CollectRemoveMethodSuccessTask(viewModel, this@BasePaymentMethodsRecyclerFragment).step() }

            viewLifecycleOwner.lifecycleScope.launch {
                // A change event shows its message and then reloads, so the list matches the
                // server after the change.
                paymentModelChangedEvent.collect {
                    this@BasePaymentMethodsRecyclerFragment.displayFailResponseErrorMessage(it)
                    viewModel.requestPaymentMethods()
                }
            }

            // Removal errors are wrapped in PaymentMethodsData and go through the same error
            // handler type used for list data.
            onRemoveMethodError.observe(viewLifecycleOwner) {
                PaymentMethodsErrorHandler(this@BasePaymentMethodsRecyclerFragment)
                    .handleError(PaymentMethodsRecyclerViewModel.PaymentMethodsData(error = it))
            }
        }
    }

    /**
     * Triggered by the swipe-to-refresh gesture. The spinner it shows is turned off again by
     * displayPaymentMethods.
     */
    private fun requestRefresh() {
        viewModel.requestPaymentMethods()
    }

    /**
     * Records the tap first and then runs the add logic.
     */
    private fun onAddButtonClicked() {
        trackEvent(getString(R.string.generic_mppCatTap), Bundle().apply {
            putString(getString(R.string.generic_mppActionTap), getString(R.string.paymentMethodAdding_repeat))
        })
        onAddPaymentMethodClicked()
    }

    /**
     * Rows handle their own taps in the view holders, so no fragment-wide item click action is
     * given.
     */
    override val onClickAction: ((Int) -> Unit)? = null

    override fun getRecyclerBGColor(): Int? = null

    /**
     * Handles every edit result. Results other than RESULT_OK are ignored. A result with
     * paymentMethodDeleted set reloads through refreshAfterDelete, passing along whether the
     * default was deleted; any other OK result is tracked as a change and reloads.
     */
    private fun onDeleteResultHandler(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        (context?.applicationContext as ApplicationParkeon?)
            ?.sendGAEvent(getString(R.string.parkmeter_gtm_parkeon_tag_paymentmethod_manage),
                getString(R.string.parkmeter_gtm_parkeon_action_paymentmethod_edit_all),
                getString(R.string.parkmeter_gtm_parkeon_label_paymentmethod_edit_done_from_prepost))
        if (result.data?.getBooleanExtra("paymentMethodDeleted", false) == true) {
            this.refreshAfterDelete(result.data?.getBooleanExtra("defaultPaymentMethodDeleted", false) ?: false)
        } else {
            trackEvent(getString(R.string.mppCat_addPaymentMethod), getString(R.string.paymentMethodModification_success), null, null)
            viewModel.requestPaymentMethods()
        }
    }

    companion object {
        /**
         * Extra key read from a successful add result in ADD_N_EDIT to choose which confirmation
         * to show.
         */
        const val KEY_PAYMENT_METHOD_TYPE = "PaymentMethodType"
    }
}

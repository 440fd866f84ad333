/*
 * Shows the payment method types a customer can set up or pick, and reports the chosen type
 * through NotificationCenter before closing the screen. initItems observes the accepted methods
 * published by the view model and turns each one into a PaymentTypeUiModel. Grouped entries expand
 * into one row per sub-method, while Google Pay and Samsung Pay entries are only added after an
 * asynchronous readiness check. Rows are kept in a set with a sort key each, and
 * refreshPaymentTypeList sorts them into the adapter. A tap goes through onClickedItem, which
 * either shows a confirmation popup and submits, or asks the view model to create an account whose
 * result returns on thirdPartyPaymentUpdateListener and is then submitted. The interaction mode
 * from the arguments decides which methods are listed and which path a tap takes.
 */
package group.flowbird.mpp.fragments.payment

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.StatusListener
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.BankCardTypeItemBinding
import group.flowbird.mpp.databinding.PaymentTypeListFragmentBinding
import group.flowbird.mpp.databinding.SmoothPaymentTypeItemBinding
import group.flowbird.mpp.databinding.ThirdPartyTypeItemBinding
import group.flowbird.mpp.databinding.ThirdPartyWalletItemBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode.ADD_INITIAL
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode.ADD_N_EDIT
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode.ADD_N_PICK
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.enumeration.CardType
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.models.PaymentMethodType.ALIPAY
import group.flowbird.mpp.model.models.PaymentMethodType.BANK_CARD
import group.flowbird.mpp.model.models.PaymentMethodType.Companion.findByPSP
import group.flowbird.mpp.model.models.PaymentMethodType.DIRECT_DEBIT
import group.flowbird.mpp.model.models.PaymentMethodType.FPS
import group.flowbird.mpp.model.models.PaymentMethodType.GOOGLE_PAY
import group.flowbird.mpp.model.models.PaymentMethodType.OBRILIA
import group.flowbird.mpp.model.models.PaymentMethodType.OCTOPUS
import group.flowbird.mpp.model.models.PaymentMethodType.PAYPAL
import group.flowbird.mpp.model.models.PaymentMethodType.PCARD
import group.flowbird.mpp.model.models.PaymentMethodType.SAMSUNG_PAY
import group.flowbird.mpp.model.models.PaymentMethodType.SMOOTH_PAYMENT
import group.flowbird.mpp.model.models.PaymentMethodType.SWISH
import group.flowbird.mpp.model.models.PaymentMethodType.UPOP
import group.flowbird.mpp.model.models.PaymentMethodType.WECHATPAY
import group.flowbird.mpp.model.models.PaymentTypeSelectionData
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.payment.thirdParties.googlePay.GooglePayHelper
import group.flowbird.mpp.payment.thirdParties.samsungPay.SamsungPayHelper
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.getParcelableNotNull
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.minus
import group.flowbird.mpp.validation.inputLayout.SSNValidator
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnTextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import java.time.OffsetDateTime

/**
 * Base screen for choosing a payment method type. Adapter items are PaymentTypeUiModel, and each
 * item's layoutId doubles as its view type.
 */
abstract class BasePaymentTypeListFragment :
    AbstractRecyclerViewFragment<PaymentTypeUiModel>() {
    // region Fields & Init
    companion object {
        /**
         * Argument key written by createArguments. interactionMode reads it back and requires it
         * to be present.
         */
        private const val INTERACTION_MODE = "BasePaymentTypeListFragment.PaymentMethodInteractionMode"
        /**
         * Argument key for the optional list of payment methods. onCreate hands whatever is stored
         * here, null included, to the view model.
         */
        private const val LIST_PAYMENT_INTERFACE =
            "BasePaymentTypeListFragment.List<PaymentMethodInterface>"

        /**
         * Builds the Bundle to set as this fragment's arguments. It must be attached before
         * onCreate, because both onCreate and interactionMode call requireArguments.
         */
        @JvmStatic
        fun createArguments(
            mode: PaymentMethodInteractionMode,
            listOfPaymentMethod: ArrayList<PaymentMethodInterface>?
        ): Bundle {
            val args = Bundle()
            args.putParcelable(INTERACTION_MODE, mode)

            // ArrayList<PaymentMethodInterface> (may be null)
            args.putParcelableArrayList(LIST_PAYMENT_INTERFACE, listOfPaymentMethod)

            return args
        }
    }

    /**
     * The view model is scoped to this fragment and built by the inherited viewModelFactory. It
     * holds the accepted methods and performs account creation.
     */
    val viewModel: PaymentTypeListViewModel by viewModels { viewModelFactory }

    /**
     * Narrows the inherited binding to the layout inflated by initViewBinding.
     */
    override val binding: PaymentTypeListFragmentBinding
        get() = super.binding as PaymentTypeListFragmentBinding

    /**
     * Adapter position of the highlighted row; -1 means none. The setter clears isSelected on the
     * row at the old index and sets it on the new one, then notifies both positions so both rows
     * redraw. For example, moving from 0 to 2 unflags item 0, flags item 2, and rebinds rows 0 and
     * 2.
     */
    var selectedIndex = -1
        set(value) {
            val lastItem = adapter.getItemByIndex(field) as PaymentTypeUiModel?
            lastItem?.isSelected = false

            adapter.notifyItemChanged(field)

            val currentItem = adapter.getItemByIndex(value) as PaymentTypeUiModel?
            currentItem?.isSelected = true

            adapter.notifyItemChanged(value)
            // Update the index.
            field = value
        }

    /**
     * When true, PayPal, Google Pay and Samsung Pay rows use third_party_wallet_item and get their
     * set-up label coloured in updateUI. Subclasses override this to return false to get the plain
     * third_party_type_item layout.
     */
    open fun isSetUpLabelAvailable(): Boolean = true

    /**
     * Translates a translation key in call chains such as
     * optionTitle?.getTranslatedStringByName(). The JvmName gives the extension a JVM name
     * distinct from the one-argument function it delegates to.
     */
    @JvmName("translatedStringByName")
    private fun String.getTranslatedStringByName() = getTranslatedStringByName(this)
    /**
     * When set, tapping Samsung Pay shows the can't-enroll dialog instead of submitting.
     * Confirming that dialog goes back and then invokes this callback.
     */
    var onDismissCallback: (() -> Unit)? = null

    /**
     * Rows that have been built so far. Because this is a set, adding an equal model again returns
     * false, and the callers then skip giving it a sort key. mutableSetOf keeps insertion order,
     * which breaks ties during sorting.
     */
    private val paymentTypeItems = mutableSetOf<PaymentTypeUiModel>()
    /**
     * Maps a PaymentMethodType.type string to its sort key in default ordering.
     * refreshPaymentTypeList treats a type missing from this map as 1.
     */
    private val defaultOrderMap = mutableMapOf<String, Int>()

    /**
     * Lazy, because arguments can only be read once the fragment exists. getParcelableNotNull
     * requires the mode to have been passed.
     */
    private val interactionMode: PaymentMethodInteractionMode by lazy {
        val args = requireArguments()
        args.getParcelableNotNull(INTERACTION_MODE)
    }

    /**
     * True for every mode except ADD_N_EDIT. In those modes only methods with status
     * "missing_token" are listed, and taps go through handleItemSelection popups.
     */
    private val notAddNEditMode: Boolean by lazy {
        interactionMode != PaymentMethodInteractionMode.ADD_N_EDIT
    }

    // region Google Pay Check Handling
    private var googlePayCheckDone: Boolean = true

    /**
     * Marks the Google Pay check as pending or finished. Both check flags start true, so the
     * shared progress dialog is only held while a check is actually running.
     */
    private fun setGooglePayCheckDone(done: Boolean) {
        googlePayCheckDone = done
        if (done) hideProgressIfReady()
    }
    // endregion

    // region Samsung Pay Check Handling
    private var samsungPayCheckDone: Boolean = true

    /**
     * Same as setGooglePayCheckDone, for the Samsung Pay status check.
     */
    private fun setSamsungPayCheckDone(done: Boolean) {
        samsungPayCheckDone = done
        if (done) hideProgressIfReady()
    }

    /**
     * The progress dialog is shared by both wallet checks. If Google Pay finishes while Samsung
     * Pay is still pending, the dialog stays up until the second call arrives.
     */
    private fun hideProgressIfReady() {
        if (!googlePayCheckDone || !samsungPayCheckDone) return
        hideProgressDialog()
    }
    // endregion

    override val onClickAction: ((Int) -> Unit)? = null

    /**
     * Title resource for the screen header.
     */
    override val headerStringResId: Int = R.string.set_up_payment_methods_title

    override fun getRecyclerBGColor(): Int? {
        return null
    }

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
        return null
    }

    /**
     * Returning the layout id lets onCreateViewHolder inflate the view type directly as a layout
     * resource.
     */
    override fun getItemViewType(position: Int): Int {
        val item = adapter.getItemByIndex(position) as PaymentTypeUiModel
        return item.layoutId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates the item's own layout and wraps it in the matching holder. Any layout not
        // listed, including third_party_type_item, gets a ThirdPartyViewHolder.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.bank_card_type_item -> BankCardViewHolder(BankCardTypeItemBinding.bind(view))
            R.layout.smooth_payment_type_item -> SmoothPaymentViewHolder(SmoothPaymentTypeItemBinding.bind(view))
            R.layout.third_party_wallet_item -> ThirdPartyWalletViewHolder(ThirdPartyWalletItemBinding.bind(view))
            else -> ThirdPartyViewHolder(ThirdPartyTypeItemBinding.bind(view))
        }
    }

    // endregion

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the optional argument list to the view model before the view exists.
        // acceptedPaymentMethods can then emit by the time initItems observes it.
        viewModel.initPaymentTypeUiList(
            requireArguments().getParcelableArrayList(
                LIST_PAYMENT_INTERFACE
            )
        )
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): PaymentTypeListFragmentBinding {
        return PaymentTypeListFragmentBinding.inflate(inflater, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes every menu item added by the superclass or the activity, so this screen shows no
        // options.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AbstractActivity?)?.setDefaultToolbar(binding.toolbar.root)
        initItems()

        // When only one payment method is allowed, shows the message text with the success colour
        // and a matching stroke. This requires the message background to be a GradientDrawable.
        if (uiParams.isOnlyPaymentMethodFeatureEnabled) {
            binding.onlyPaymentMethodMessage.run {
                visibility = View.VISIBLE
                text = getTranslatedString(R.string.onlyPaymentMethodMessage)
                applyTextColor(uiParams.success100)
                (background as GradientDrawable).setStroke(
                    resources.getDimensionPixelSize(R.dimen.stroke_2),
                    uiParams.success100
                )
            }
        }

        // Hide the Bottom Navigation Bar, via Activity
        (activity as? MainActivity)?.setBottomNavigationViewVisibility(false)

        // Collects account-creation results only while the fragment is started. On success, it
        // finds the listed row whose type matches the PSP of the new method and submits it
        // together with the API response; no match means nothing happens. Errors go to
        // onUnSuccessResponse.
        lifecycleScope.launchWhenStarted {
            viewModel.thirdPartyPaymentUpdateListener.collect { result ->
                when (result) {
                    is HttpResult.Success -> (result.data as? PaymentMethodModel)?.let { paymentMethodModel ->
                        paymentTypeItems.find { it.paymentType == findByPSP(paymentMethodModel.data.psp) }
                            ?.let { paymentTypeUi -> submitSelection(paymentTypeUi, paymentMethodModel) }
                    }
                    is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
                }
            }
        }
    }

    abstract fun getPaymentTitle(paymentType: PaymentMethodType): String?
    abstract fun getCustomLayoutId(paymentType: PaymentMethodType): Int?

    open fun initItems() {
        // Each emission rebuilds rows from the accepted methods. A null emission means the list
        // could not be obtained, so an alert is shown and the screen is left once it is dismissed.
        viewModel.acceptedPaymentMethods.observe(viewLifecycleOwner) { acceptedPaymentType ->
            if (acceptedPaymentType != null) {
                // Counts extra positions used by grouped entries so later entries still sort after
                // them. Example: entry 0 is a group of three, giving keys 1, 2 and 3 and returning
                // 3; entry 1 is single and gets 1 + 3 = 4.
                var idxShift = 0
                acceptedPaymentType.forEachIndexed { i, method ->

                    when {
                        // The first matching branch wins. Wallets lacking a token are checked
                        // asynchronously and never reach the group or single branches below.
                        method.isMissingTokenFor(GOOGLE_PAY) -> {
                            addGooglePayMethod(method)
                        }

                        method.isMissingTokenFor(SAMSUNG_PAY) -> {
                            addSamsungPayMethodCheck(method)
                        }

                        (notAddNEditMode && method.status == "missing_token") || !notAddNEditMode -> {
                            // Entries carrying sub-methods are expanded into one row per
                            // sub-method. Other entries become a single row built from their PSP.
                            val group = method.paymentMethods

                            if (group?.isNotEmpty() == true) {
                                idxShift = addPaymentMethodGroup(method, i, idxShift)
                            } else {
                                addSinglePaymentMethod(method, i, idxShift)
                            }
                        }
                    }

                }
                // Sorts and shows the rows added synchronously. Wallet rows that pass their check
                // later trigger their own refresh.
                refreshPaymentTypeList()
            } else {
                // Dismissing the alert also goes back, so the user never stays on an empty list.
                showAlertDialog(
                    R.string.common_alert,
                    R.string.get_payment_methods_error,
                    positiveOnClick = { di, _ ->
                        di.dismiss()
                        activity?.onBackPressed()
                    }
                )
            }
        }
    }

    // region Missing token check
    private fun PaymentMethodInterface.isMissingTokenFor(type: PaymentMethodType): Boolean =
        type.type.equals(this.type, ignoreCase = true) && status == "missing_token"
    // endregion

    private fun addSinglePaymentMethod(method: PaymentMethodInterface, i: Int, idxShift: Int) {
        // Adds nothing when createUiModelForPsp returns null, which happens when there is no PSP
        // or the type's feature is disabled. The sort key is only recorded for a newly added row.
        createUiModelForPsp(method)?.also { ui ->
            if (paymentTypeItems.add(ui)) {

                // Store the default order for this payment type
                defaultOrderMap[ui.paymentType.type] =
                    if (findByPSP(ui.paymentType.type) == OCTOPUS) {
                        // -1 sorts this payment type first in the list
                        -1
                    } else {
                        // The entry's list index plus the positions already taken by earlier
                        // groups.
                        i + idxShift
                    }
            }
        }
    }

    /**
     * Adds one row per sub-method whose type or method string maps to a known PaymentMethodType;
     * unknown sub-methods are skipped without using a position. Returns the shift increased by the
     * number of rows actually added.
     */
    private fun addPaymentMethodGroup(
        method: PaymentMethodInterface, i: Int, idxShift: Int
    ): Int {
        var myIdxShift = idxShift
        // The caller only comes here after checking that paymentMethods is non-empty.
        for (paymentMethod in method.paymentMethods!!) {
            // The sub-method's type is preferred, and its method string is used when type is null.
            val paymentMethodType = findByPSP(paymentMethod.type ?: paymentMethod.method)
            if (paymentMethodType != null) {
                createPaymentTypeUi(paymentMethodType, method).also { ui ->
                    if (paymentTypeItems.add(ui)) {

                        // Store the default order for this payment type, note these will all have unique
                        // incremented values because of idxShift
                        myIdxShift++

                        // Store the default order for this payment type
                        defaultOrderMap[ui.paymentType.type] = i + myIdxShift
                    }
                }
            }
        }
        return myIdxShift
    }

    // region Create PaymentTypeUi
    private fun createUiModelForPsp(method: PaymentMethodInterface): PaymentTypeUiModel? {
        // Returns null when the method has no PSP. A PSP that findByPSP does not recognise is
        // shown as BANK_CARD.
        method.psp?.also { backEndPspString ->
            // If PSP is found, fetch the enum or default to BANK_CARD
            var paymentMethodType: PaymentMethodType = findByPSP(backEndPspString)
                ?: BANK_CARD

            // Swish, PCard and ePurse rows are dropped when their feature flag in uiParams is off.
            val isSwishDisabled =
                paymentMethodType == SWISH && !uiParams.isPaymentTypeSwishEnabled

            val isPCardDisabled = paymentMethodType == PCARD && !uiParams.isPCardEnabled

            val isEPurseDisabled = paymentMethodType == PaymentMethodType.EPURSE && !uiParams.isEPurseEnabled

            if (isSwishDisabled || isPCardDisabled || isEPurseDisabled) {
                // If the Swish, PCard or ePurse feature is disabled, skip this method
                return null
            }

            // Prefer the method's own type when it is PayPal or Google Pay
            var initialPaymentMethodType: PaymentMethodType? = null
            // The method's own type replaces the PSP-derived type only when it maps to PAYPAL or
            // GOOGLE_PAY. For example, a PSP that maps to BANK_CARD combined with a type mapping
            // to PAYPAL yields a PayPal row.
            method.type?.let {
                findByPSP(it)
            }?.also { type ->
                if (setOf(
                        PAYPAL,
                        GOOGLE_PAY,
                    ).contains(type)
                ) {
                    // Override the paymentMethodType with the initialPaymentMethodType
                    initialPaymentMethodType = type
                }
            }

            initialPaymentMethodType?.let {
                paymentMethodType = it
            }
            return createPaymentTypeUi(paymentMethodType, method)
        }
        return null
    }

    /**
     * Chooses the UI model class from the type. Wallets, smooth payment and cards each get their
     * own model, and every other type falls back to ThirdPartyPaymentUi.
     */
    private fun createPaymentTypeUi(
        type: PaymentMethodType,
        method: PaymentMethodInterface,
    ): PaymentTypeUiModel {
        return  when (type) {

            // Wallet rows choose their layout through isSetUpLabelAvailable. Their uid comes from
            // the method, or from the view model when the method has none.
            PAYPAL,

            GOOGLE_PAY,

            SAMSUNG_PAY -> {
                val displayName = method.defaultTitle

                ThirdPartyPaymentUi(
                    paymentType = type,
                    defaultTitle = displayName,
                    optionTitle = method.optionalTitle,
                    description = method.description,
                    pspId = method.pspId,
                    uid = method.uid ?: viewModel.getUidIfExist(type),
                    layoutId =
                    if (isSetUpLabelAvailable()) R.layout.third_party_wallet_item else R.layout.third_party_type_item,
                    defaultPaymentMethod = method
                )
            }

            SMOOTH_PAYMENT -> {
                SmoothPaymentUi(
                    optionTitle = method.optionalTitle,
                    defaultTitle = method.defaultTitle,
                    description = method.description,
                    pspId = method.pspId,
                    uid = method.uid ?: viewModel.getUidIfExist(type),
                    defaultPaymentMethod = method
                )
            }

            // Maps each accepted card name to its icon drawable. Names unknown to CardType are
            // dropped from the logo row.
            BANK_CARD, OBRILIA -> {
                val cardTypeList =
                    method.cardTypeAccepted.mapNotNull { cardCredit ->
                        CardType.findByCardType(cardCredit.cardName)?.let {
                            AppCompatResources.getDrawable(requireContext(), it.iconResId)
                        }
                    }

                BankCardUi(
                    listOfAcceptedCards = cardTypeList,
                    defaultTitle = method.defaultTitle,
                    optionTitle = method.optionalTitle,
                    description = method.description,
                    pspId = method.pspId,
                    defaultPaymentMethod = method,
                    paymentType = type
                )
            }
            // For other payment methods.
            else -> {
                // Other types get a ThirdPartyPaymentUi without an explicit layoutId, and that
                // layout is then served by ThirdPartyViewHolder or another holder through
                // onCreateViewHolder.
                ThirdPartyPaymentUi(
                    paymentType = type,
                    defaultTitle = method.defaultTitle,
                    optionTitle = method.optionalTitle,
                    description = method.description,
                    pspId = method.pspId,
                    uid = method.uid ?: viewModel.getUidIfExist(type),
                    defaultPaymentMethod = method
                )
            }
        }
    }
    // endregion

    // region Check payment support and mode
    private val manualOrderMap: MutableMap<String, Int> = mutableMapOf(
        OCTOPUS.type to 1,
        BANK_CARD.type to 2,
        UPOP.type to 3,
        FPS.type to 4,
        WECHATPAY.type to 5,
        ALIPAY.type to 6,
        GOOGLE_PAY.type to 7,
        SAMSUNG_PAY.type to 8
    )

    /**
     * Determines whether payment methods should be manually ordered.
     * Override to return true if a custom order is required.
     */
    open fun isManualOrderingOfPaymentMethods(): Boolean = false

    // Unified method to reorder items
    private fun refreshPaymentTypeList(
    ) {
        // Orders rows by manualOrderMap when isManualOrderingOfPaymentMethods is true, and by
        // defaultOrderMap otherwise; a type missing from the chosen map counts as 1. sortedWith is
        // stable, so equal keys keep set insertion order. The comparator also clears isSelected on
        // the items it compares.
        val sortedList = ArrayList(paymentTypeItems).sortedWith(Comparator { item1, item2 ->
            item1.isSelected = false
            // Example: Google Pay keyed -1 and a bank card keyed 0 put Google Pay first. A type
            // without a key gets 1 and lands after both.
            val order1 = (if (isManualOrderingOfPaymentMethods()) manualOrderMap else defaultOrderMap)[item1.paymentType.type] ?: 1
            item2.isSelected = false
            val order2 = (if (isManualOrderingOfPaymentMethods()) manualOrderMap else defaultOrderMap)[item2.paymentType.type] ?: 1
            order1.compareTo(order2)
        })

        adapter.setItems(sortedList)
        // After every refresh the first row is highlighted, or no row when the list is empty.
        selectedIndex = if (adapter.itemCount > 0) 0 else -1
    }

    // region View holders
    abstract inner class PaymentTypeViewHolder(itemView: View) :
        ViewHolder(itemView) {

        /**
         * The title view must exist in every item layout. The logo is nullable, so a layout
         * without it is tolerated.
         */
        private val titleTxt: MTextView = itemView.findViewById(R.id.item_payment_type_name)
        private val logoImage: AppCompatImageView? = itemView.findViewById(R.id.item_payment_type_logo)

        init {
            titleTxt.applyTextColor(uiParams.black100)

            // A tap first moves the highlight to this row, then dispatches the action for the same
            // adapter position.
            itemView.setOnClickListener {
                selectedIndex = this@PaymentTypeViewHolder.bindingAdapterPosition
                onClickedItem(this@PaymentTypeViewHolder.bindingAdapterPosition)
            }
        }

        /**
         * Negative positions, such as a holder no longer bound to the adapter, are ignored.
         */
        override fun updateUI(position: Int) {
            if (position < 0) return
            val ui = adapter.getItemByIndex(position) as PaymentTypeUiModel
            val cardView = itemView as CardView
            cardView.apply {
                setCardBackgroundColor(uiParams.white100)
                cardElevation = this@BasePaymentTypeListFragment.resources.getDimension(R.dimen.card_default_elevation)
                isClickable = true
            }

            logoImage?.setImageResource(ui.paymentType.iconResId)

            // The option title wins over the default title. If translation yields nothing, the
            // type's own display name is used.
            val txtTitle =
                (ui.optionTitle ?: ui.defaultTitle)?.getTranslatedStringByName()?.takeIf { it.isNotNullOrEmpty() }
                    ?: getTranslatedString(ui.paymentType.displayNameId)

            titleTxt.text = txtTitle

            // An ePurse row is greyed out and made unclickable when the account's ePurse method
            // has a recreation date, and it then shows the remaining days instead of the date
            // icon.
            if (ui.paymentType.type == "ePurse") {
                val color = uiParams.black100

                val expirationDate = itemView.findViewById<MTextView>(R.id.item_card_expiration_date_txt)
                expirationDate.applyTextColor(color)

                val dateImageView = itemView.findViewById<ImageView>(R.id.item_card_expiration_date_img)

                // Reads the account's current payment methods, not the row model, to find the
                // ePurse recreation date.
                val ePursePaymentMethodModel = flowbirdRepository.accountRepository.paymentMethods?.firstOrNull {
                    it.isEPurse
                }
                val recreationDate = ePursePaymentMethodModel?.data?.recreationDate
                if (recreationDate != null) {
                    expirationDate.visibility = View.VISIBLE
                    cardView.isClickable = false
                    cardView.setCardBackgroundColor(uiParams.black20)
                    dateImageView.visibility = View.GONE

                    // The recreation date string must parse, because the result is dereferenced
                    // with !!.
                    val localDateTime = getDateFromString(recreationDate)!!
                    val today = OffsetDateTime.now()
                    // The difference is divided by 86400 seconds per day; for example, a
                    // difference of 172800 shows 2.
                    val days = localDateTime.minus(today) / 86400
                    expirationDate.text = String.format(getTranslatedString(R.string.epurse_expiration_days), days)
                } else {
                    // Without a recreation date, the translated description is shown when present.
                    expirationDate.visibility = if (ui.description.isNotNullOrEmpty()) View.VISIBLE else View.GONE
                    expirationDate.text = ui.description?.getTranslatedStringByName()
                }
            } else if(isSetUpLabelAvailable() && arrayOf("paypal", "googlePay", "samsungPay").contains(ui.paymentType.type)) {

                // Wallet rows in the set-up layout get their set-up label in the primary colour.
                itemView.findViewById<MTextView>(R.id.wallet_item_set_up_txt).apply {
                    applyTextColor(uiParams.primary100)
                }
            } else {
                // Every other row hides the expiration text, so its layout must contain that view.
                itemView.findViewById<MTextView>(R.id.item_card_expiration_date_txt).apply {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Uses only the shared base binding logic for the plain third-party layout.
     */
    inner class ThirdPartyViewHolder(binding: ThirdPartyTypeItemBinding) :
        PaymentTypeViewHolder(binding.root)

    /**
     * Uses only the shared base binding logic for the wallet layout that has the set-up label.
     */
    inner class ThirdPartyWalletViewHolder(binding: ThirdPartyWalletItemBinding) :
        PaymentTypeViewHolder(binding.root)

    inner class BankCardViewHolder(private val binding: BankCardTypeItemBinding) :
        PaymentTypeViewHolder(binding.root) {

        init {
            binding.apply {
                description.applyTextColor(uiParams.black100)
            }
        }

        /**
         * Runs the shared binding first, then the card-specific fields. Positions that do not hold
         * a BankCardUi stop after the shared part.
         */
        override fun updateUI(position: Int) {
            super.updateUI(position)
            if (position < 0) return
            val ui = adapter.getItemByIndex(position) as? BankCardUi ?: return
            // This PSP selects a different fallback card title below.
            val isServipark = ui.defaultPaymentMethod?.psp == "servipark"
            binding.apply {

                description.visibility =
                    if (ui.description.isNotNullOrEmpty()) View.VISIBLE else View.GONE

                description.text = ui.description?.getTranslatedStringByName()

                // Falls back from the translated option or default title, to the generic bank card
                // title, and then to the alternate card title for that PSP.
                title.text =
                    (ui.optionTitle ?: ui.defaultTitle)?.getTranslatedStringByName()
                        ?.takeIf { it.isNotNullOrEmpty() }
                        ?: getTranslatedString(R.string.bankcard_title).takeIf { !isServipark }
                        ?: getTranslatedString(R.string.servipark_card_title)

                // Add the card logos only once, the container is reused
                if (paymentTypeImagesContainer.childCount == 0) {
                    // Logo size for each accepted card image added to the container.
                    val size =
                        resources.getDimension(R.dimen.payment_type_card_logo_size_small).toInt()

                    for (drawable in ui.listOfAcceptedCards) {

                        paymentTypeImagesContainer.addView(
                            AppCompatImageView(itemView.context).apply {
                                layoutParams = LinearLayout.LayoutParams(size, size).apply {
                                    // The left margin comes from getMarginForBankingCard, so
                                    // subclasses can change the spacing between logos.
                                    setMargins(getMarginForBankingCard(), 0, 0, 0)
                                }
                                scaleType = ImageView.ScaleType.FIT_CENTER
                                setImageDrawable(drawable)
                            }
                        )
                    }
                }

                // Visibility is checked again from the final text, because a non-empty description
                // key can still translate to empty.
                description.visibility =
                    if (binding.description.text.isNotNullOrEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Default spacing between card logos; override it to change the spacing.
     */
    open fun getMarginForBankingCard(): Int = resources.getDimension(R.dimen.margin_xxxs).toInt()

    inner class SmoothPaymentViewHolder(private val binding: SmoothPaymentTypeItemBinding) :
        PaymentTypeViewHolder(binding.root) {

        // Set in updateUI. The text watcher writes into it, so the row must be bound before the
        // SSN field can change.
        private lateinit var smoothPaymentUi: SmoothPaymentUi

        init {

            binding.apply {
                description.applyTextColor(uiParams.black100)
                // Configure the SSN input field
                ssnInput.apply {
                    applyColorOnTextInputLayout(uiParams)
                    // Validates the SSN field so the Next button can be shown or hidden.
                    val ssnValidator = SSNValidator(context, this,
                            R.string.ssn_input_error , lifecycleScope)
                    // Every edit stores the SSN on the current model and shows Next only while the
                    // validator passes. The click listener is set again each time, so it always
                    // submits the model bound at that moment.
                    editText?.doOnTextChanged { text, _, _, _ ->
                        smoothPaymentUi.socialSecurityNumber = text?.toString()
                        binding.nextButton.root.apply {
                            visibility = if (ssnValidator.isValid()) View.VISIBLE else View.GONE
                            setOnClickListener { submitSmoothPayment(smoothPaymentUi) }
                        }
                    }
                }

                // Get a reference to the next button
                nextButton.root.apply {

                    // Hide the next button
                    visibility = View.GONE

                    applyColorOnButton(uiParams.primary100)
                    text = getTranslatedString(R.string.submit_invoice_payment_button)
                }
            }
        }

        override fun updateUI(position: Int) {
            super.updateUI(position)
            if (position < 0) return

            // This cast requires that a smooth_payment_type_item row always holds a
            // SmoothPaymentUi.
            smoothPaymentUi = adapter.getItemByIndex(position) as SmoothPaymentUi

            binding.apply {
                // Restores an SSN entered before the row was rebound. setText fires the watcher,
                // which reapplies the Next button state.
                smoothPaymentUi.socialSecurityNumber?.let {
                    ssnInput.editText?.setText(it)
                }

                description.text = smoothPaymentUi.description?.getTranslatedStringByName()

                title.text =
                    (smoothPaymentUi.optionTitle ?: smoothPaymentUi.defaultTitle)?.getTranslatedStringByName()
                        ?.takeIf { it.isNotNullOrEmpty() }
                        ?: getTranslatedString(R.string.smooth_title)

                with(ParkeonUtils) {
                    // Makes the terms text a link that opens the payment conditions screen for
                    // SMOOTH_PAYMENT.
                    linkToInvoiceTermsAndConditions.makeSpannableStringLink(
                        getTranslatedString(R.string.invoice_term_conditions) + " ",
                        getTranslatedString(R.string.invoice_terms_and_conditions_btn),
                        uiParams.textActionColor
                    ) {
                        val actions =
                            PaymentConditionsFragment.newInstance(
                                paymentMethodType = SMOOTH_PAYMENT
                            )

                        screenManager?.showFragment(actions)
                    }
                }
                linkToInvoiceTermsAndConditions.applyTextColor(uiParams.black100)

                // Use the icon from the paymentType enum for the image view
                paymentImage.apply {
                    setImageResource(smoothPaymentUi.paymentType.iconResId)
                    applyTintColorOnImageView(uiParams.primaryIcon100)
                }

            }
        }
    }
    //endregion

    // region Create Smooth Payment
    private fun submitSmoothPayment(smoothPaymentUi: SmoothPaymentUi) {
        // Nothing is sent while the SSN is null or blank.
        val ssn = smoothPaymentUi.socialSecurityNumber
        if (!ssn.isNotNullOrBlank()) {
            return
        }
        val currentCustomer = repository.accountRepository.currentCustomer
        // A personal customer who already has a smooth payment account, shown by a non-empty uid,
        // must confirm replacing it before the view model deletes and recreates the account.
        // Anyone else gets a new account directly.
        if (currentCustomer?.customerCategory == CustomerCategory.PERSONAL &&
            smoothPaymentUi.uid.isNotNullOrEmpty()
        ) {
            Popup(requireContext(), uiParams).apply {
                setMessage(R.string.single_smooth_payment_method_warning)
                setPositiveButton(R.string.common_yes) { di, _ ->
                    viewModel.deleteAndCreatePaymentAccount(smoothPaymentUi, notAddNEditMode)
                    di.dismiss()
                }
                setNegativeButton(R.string.common_no) { di, _ -> di.dismiss() }
                displayDialog(this)
            }
        } else {
            viewModel.createThirdPartyPaymentAccount(smoothPaymentUi, notAddNEditMode)
        }
    }
    // endregion

    // region Samsung Pay
    private fun addSamsungPayMethodCheck(method: PaymentMethodInterface) {
        // Without an activity, returns before the progress dialog is shown or the Samsung Pay flag
        // is changed.
        val activity = activity ?: return
        displayProgressDialog()
        // Keep the progress dialog until the Samsung Pay status is known
        setSamsungPayCheckDone(false)

        // Initialize the SamsungPayHelper with Samsung Pay configuration
        val merchantId = method.merchantId!!
        // The method must carry a merchant id for the Samsung Pay client.
        val helper = SamsungPayHelper.getSamsungPayClient(activity, merchantId)

        // Check if Samsung Pay is available
        helper.getSamsungPayStatus(object : StatusListener {
            // Only SPAY_READY adds the Samsung Pay row. Every other status, and every failure,
            // just releases the Samsung Pay check.
            override fun onSuccess(status: Int, bundle: Bundle) {
                if (status == SpaySdk.SPAY_READY) {
                    // Samsung Pay Payment Method is available
                    addSamsungPayMethod(method)
                } else {
                    setSamsungPayCheckDone(true)
                }
            }

            override fun onFail(errorCode: Int, bundle: Bundle) {
                setSamsungPayCheckDone(true)
            }
        })
    }

    /**
     * Releases the Samsung Pay check, gives the Samsung Pay row key -1 so it sorts ahead of list
     * positions, then adds it and re-sorts.
     */
    private fun addSamsungPayMethod(method: PaymentMethodInterface) {
        setSamsungPayCheckDone(true)
        // -1 puts the wallet first in the default order
        defaultOrderMap[SAMSUNG_PAY.type] = -1
        paymentTypeItems.add(createPaymentTypeUi(SAMSUNG_PAY, method))
        refreshPaymentTypeList()
    }

    // endregion

    // region Google Pay
    private fun addGooglePayMethod(method: PaymentMethodInterface) {
        // Skips the check entirely when the fragment has no activity, leaving the Google Pay flag
        // finished.
        activity?.also { activity ->
            displayProgressDialog()
            // Keep the progress dialog until the Google Pay check is done
            setGooglePayCheckDone(false)

            // The callback always releases the Google Pay check. It adds and sorts the Google Pay
            // row only when Google Pay reports ready.
            GooglePayHelper.checkIsReadyToPayTask(activity, method) { isReadyToPay ->
                setGooglePayCheckDone(true)
                if (isReadyToPay) {
                    // Google Pay Payment Method is available, -1 puts it first in the default order
                    defaultOrderMap[GOOGLE_PAY.type] = -1
                    paymentTypeItems.add(createPaymentTypeUi(GOOGLE_PAY, method))
                    refreshPaymentTypeList()
                }
            }
        }
    }

    // endregion

    private fun handleItemSelection(paymentTypeUiModel: PaymentTypeUiModel) {
        // Used in every mode except ADD_N_EDIT. The first matching case decides between a blocking
        // popup, a confirmation, or a direct submit.
        when {
            // Swish asks for confirmation when the SE deployment marks swishStopDisabled.
            paymentTypeUiModel.paymentType == SWISH &&
                    TrademarkSingleton.getDeploymentCountry("SE")?.swishStopDisabled == true -> {
                showSwishStopPopup(paymentTypeUiModel)
            }

            // With onDismissCallback set, Samsung Pay is never submitted. The dialog can only go
            // back and invoke the callback, or be cancelled.
            paymentTypeUiModel.paymentType == SAMSUNG_PAY && onDismissCallback != null -> {
                showAlertDialog(
                    R.string.samsung_pay_cant_enroll_title,
                    R.string.samsung_pay_cant_enroll_message,
                    positiveOnClick = { di, _ ->
                        di.dismiss()
                        activity?.onBackPressed()
                        onDismissCallback?.invoke()
                    },
                    onCancelClick = { di, _ -> di.dismiss() }
                )
            }

            // PayPal is submitted only after the user accepts the warning.
            paymentTypeUiModel.paymentType == PAYPAL -> {
                showPaypalPopup(
                    paymentTypeUiModel = paymentTypeUiModel,
                    R.string.paypal_warning_title,
                    R.string.paypal_warning_message
                )
            }

            else -> submitSelection(paymentTypeUiModel)
        }
    }

    private fun showSwishStopPopup(paymentTypeUiModel: PaymentTypeUiModel) {
        // Shows nothing if the fragment is no longer attached.
        context ?: return
        Popup(requireContext(), uiParams, R.string.swish_stop_disabled_popup_title).apply {
            setMessage(R.string.swish_stop_disabled_popup_message)

            setPositiveButton(R.string.common_yes) { di, _ ->
                di.dismiss()
                submitSelection(paymentTypeUiModel)
            }
            setNegativeButton(R.string.common_no)
            displayDialog(this)
        }
    }

    private fun showPaypalPopup(paymentTypeUiModel: PaymentTypeUiModel,
                                @StringRes
                                titleId: Int, @StringRes messageId: Int) {
        // Shows nothing if the fragment is no longer attached.
        context ?: return
        Popup(requireContext(), uiParams, titleId).apply {
            setMessage(messageId)

            setPositiveButton(R.string.common_ok) { di, _ ->
                di.dismiss()
                submitSelection(paymentTypeUiModel)
            }
            setNegativeButton(R.string.common_no)
            displayDialog(this)
        }
    }

    /**
     * Sends the chosen type, its pspId, the optional API response, and the source method of the
     * listed row matching the response's PSP, then leaves the screen.
     */
    fun submitSelection(
        paymentTypeUiModel: PaymentTypeUiModel,
        apiResponse: PaymentMethodModel? = null
    ) {
        val paymentInterface =
            paymentTypeItems.find { item ->
                item.paymentType == findByPSP(apiResponse?.data?.psp)
            }?.defaultPaymentMethod

        // Notification ids for the payment method list results
        NotificationCenter.notify(
            when (interactionMode) {
                // The notification id depends on the interaction mode; ADD_N_EDIT and ADD_INITIAL
                // share the same id.
                ADD_N_EDIT,
                ADD_INITIAL -> 37
                ADD_N_PICK -> 36
                PaymentMethodInteractionMode.ADD_N_PICK_EPURSE -> 35
            },
            PaymentTypeSelectionData(
                paymentTypeUiModel.paymentType,
                paymentTypeUiModel.pspId,
                apiResponse,
                paymentInterface
            )
        )

        // Close this screen once the selection has been sent
        activity?.onBackPressed()
    }
    // endregion

    // region Click Handlers
    fun onClickedItem(adapterPosition: Int) {
        (adapter.getItemByIndex(adapterPosition) as PaymentTypeUiModel?)?.also { ui ->
            if (notAddNEditMode) {
                // Outside ADD_N_EDIT, the tap goes through the popup checks in
                // handleItemSelection.
                handleItemSelection(ui)
            } else {
                when (ui.paymentType) {
                    // In ADD_N_EDIT, ePurse always creates an account. The result comes back
                    // through thirdPartyPaymentUpdateListener.
                    PaymentMethodType.EPURSE -> {
                        viewModel.createThirdPartyPaymentAccount(ui, notAddNEditMode)
                    }
                    // These types are submitted as they are, with no account created here.
                    PCARD,
                    BANK_CARD,
                    DIRECT_DEBIT -> {
                        submitSelection(ui)
                    }
                    PAYPAL ->
                        if (interactionMode == ADD_N_EDIT) {
                            submitSelection(ui)
                        } else {
                            viewModel.createThirdPartyPaymentAccount(ui, notAddNEditMode)
                        }

                    // Smooth payment rows are submitted by their own Next button through
                    // submitSmoothPayment, so a tap on the row does nothing.
                    SMOOTH_PAYMENT -> {
                    }

                    OBRILIA -> {
                        // OBRILIA uses its own account creation path in the view model.
                        viewModel.createHSPaymentAccount(ui, notAddNEditMode)
                    }

                    else -> {
                        // A type that already has a uid is submitted directly. Otherwise an
                        // account is created first and submitted when its result arrives.
                        if (ui.uid.isNotNullOrEmpty()) {
                            submitSelection(ui)
                        } else {
                            viewModel.createThirdPartyPaymentAccount(ui, notAddNEditMode)
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        // Shows the bottom navigation again, undoing the hiding done in onViewCreated.
        super.onPause()
        // Show the Bottom Navigation Bar, when we are leaving, via Activity
        (activity as? MainActivity)?.setBottomNavigationViewVisibility(true)
    }
    // endregion
}

/*
 * Runs the checkout screen for a basket of transit passes: a list of product rows, a total price
 * and a purchase button, all driven by TransitTicketBuyPassCartViewModel through LiveData
 * observers tied to the view lifecycle. onViewCreated sets up the UI, registers the observers,
 * then hands the "basket" argument to the view model. Each payment provider state picks a
 * PurchaseViewBehavior and builds a PurchaseViewDelegate, whose callback starts basket
 * distribution with the chosen card's uid. A distributed basket leads to a transaction
 * confirmation dialog, then a profile check, optional ticket activation, and finally clearing the
 * back stack and notifying 202 with a tab index. Third-party payment finalization and card picking
 * run through NotificationCenter ids 221 and 78 and the two activity result launchers.
 */
package group.flowbird.transit.fragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import lordeno.response.model.LayoutType
import lordeno.response.model.Product
import lordeno.response.model.TypeProductParameter
import lordeno.response.model.datablock.BoughtProduct

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.databinding.TransitCheckoutBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.customview.ContainerParametersStyle
import group.flowbird.transit.customview.ContainerTitleParameterView
import group.flowbird.transit.customview.CustomDivider
import group.flowbird.transit.customview.SwipeView
import group.flowbird.transit.customview.SwipeViewListener
import group.flowbird.transit.customview.TextDrawable
import group.flowbird.transit.delegate.FlowbirdPurchaseViewBehavior
import group.flowbird.transit.delegate.CreditCardViewUiBehavior
import group.flowbird.transit.delegate.PopupActivationDelegate
import group.flowbird.transit.delegate.PurchaseViewBehavior
import group.flowbird.transit.delegate.PurchaseViewDelegate
import group.flowbird.transit.delegate.ThirdPartyPurchaseViewBehavior
import group.flowbird.transit.error.DistributeErrorType
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.error.ValidateErrorType
import group.flowbird.transit.fragment.adapter.ProductWrapper
import group.flowbird.transit.fragment.dialog.ConfirmationDialog
import group.flowbird.transit.fragment.dialog.TransactionConfirmationDialog
import group.flowbird.transit.fragment.dialog.adapter.ConfirmationDialogParamData
import group.flowbird.transit.fragment.services.ThirdPartyCreditCardActivity
import group.flowbird.transit.model.payment.FlowbirdPaymentProviderState
import group.flowbird.transit.model.payment.ThirdPartyPaymentProviderState
import group.flowbird.transit.utils.excludeParametersByType
import group.flowbird.transit.utils.getCustomKeysAndValues
import group.flowbird.transit.utils.getParametersForConfirmation
import group.flowbird.transit.utils.getPurchaseBundleForFA
import group.flowbird.transit.utils.getPurchaseErrBundleForFA
import group.flowbird.transit.utils.hasEditableField
import group.flowbird.transit.utils.validatePrice
import group.flowbird.transit.utils.view.setVisibleView
import group.flowbird.transit.viewmodel.DistributeErrorCrashlyticsData
import group.flowbird.transit.viewmodel.TransitTicketBuyPassCartViewModel

import kotlin.collections.listOf

/**
 * Recycler fragment whose rows are ProductWrapper items, each drawn by the inner TicketToBuy
 * holder; trackScreenNameResId defaults to null when no screen name is given.
 */
class TransitTicketBuyPassCartFragment(override val trackScreenNameResId: Int? = null) : AbstractRecyclerViewFragment<ProductWrapper>() {

    /**
     * Set only inside the paymentProviderLiveData observer and replaced on each emission; it must
     * be set before handleCardPickResult reads it, because Kotlin throws
     * UninitializedPropertyAccessException on an earlier read.
     */
    private lateinit var delegator: PurchaseViewDelegate

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // attachToParent is false, so the fragment machinery attaches the returned root to the
        // container itself.
        val checkoutBinding = TransitCheckoutBinding.inflate(inflater, container, false)
        return checkoutBinding
    }

    override fun getRecyclerBGColor(): Int? {
        return null
    }

    /**
     * onCreateViewHolder ignores viewType, so this single value gives every row the same
     * checkout_cell_expanded layout.
     */
    override fun getItemViewType(position: Int): Int {
        return -1
    }

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
        return null
    }

    /**
     * Rows handle their own clicks inside TicketToBuy, so the base class gets no row click action.
     */
    override val onClickAction: ((Int) -> Unit)? = null

    /**
     * Cached in onAttach so that updateBasketIcon can reuse one drawable for every count update;
     * it stays null when the resource cannot be loaded.
     */
    private var basketIcon: Drawable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppCompatResources.getDrawable(context, R.drawable.ic_basket)?.let { basketIcon = it }
    }

    /**
     * A count of 0 shows the plain basket icon. Any other count stacks a TextDrawable of the
     * number over it in a LayerDrawable, so 3 draws "3" on the basket. The toolbar item is left
     * untouched when basketIcon is null or the menu has no transitBuyParking item.
     */
    private fun updateBasketIcon(menu: Menu, numberTickets: Int) {
        basketIcon?.let {
            if (numberTickets == 0) {
                menu.findItem(R.id.transitBuyParking)?.icon = basketIcon
            } else {
                menu.findItem(R.id.transitBuyParking)?.icon = run {
                    val layers = arrayOf<Drawable>(
                        basketIcon!!,
                        TextDrawable("$numberTickets")
                    )
                    LayerDrawable(layers)
                }
            }
        }
    }

    /**
     * Registered in a property initializer, so the registration happens while the fragment is
     * being constructed, before it reaches STARTED, which registerForActivityResult requires.
     */
    private val creditCardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> handleCreditCardUpdateResult(result) }

    private val cardPickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> handleCardPickResult(result) }

    /**
     * Dispatches NotificationCenter ids after the base class has handled them. 204 reloads the
     * product list from the data's string form, and 205 parses the data as a ticket count for the
     * toolbar basket icon. A null or non-numeric payload for 205 makes toInt throw
     * NumberFormatException.
     */
    override fun onNotification(id: Int, data: Any?) {
        super.onNotification(id, data)
        when (id) {
            // Intent for creating or picking a payment card
            78 -> cardPickLauncher.launch(data as Intent)
            // Intent for finalizing a payment with a third party
            221 -> {
                creditCardLauncher.launch(data as Intent)
            }

            // A null payload arrives here as the string "null", because toString is called on the
            // nullable value.
            204 -> getViewModel().setListProduct(data.toString())
            205 -> {
                val toolbar = getCheckoutBinding().toolbar
                val menu = toolbar.root.menu
                // The count normally comes from observeTicketsInCart, which posts ticketsInCart
                // under 205.
                updateBasketIcon(menu, data.toString().toInt())
            }
        }
    }

    /**
     * Proceeds only on RESULT_OK with a current customer that has a login; in every other case the
     * result is dropped without a message. The returned intent, the login and the account's
     * payment methods go to the delegate, which handles the created or picked card.
     */
    private fun handleCardPickResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            flowbirdRepository.accountRepository.getCurrentCustomer()?.let { customer ->
                customer.login?.let { login ->
                    delegator.onCardCreateOrPickActivityResult(result.data, login, flowbirdRepository.accountRepository.getPaymentMethods())
                }
            }
        }
    }

    /**
     * A non-OK result, such as the user backing out, is ignored. An OK result counts as success
     * only when the is_success_update_credit_card extra is true; a missing or false extra shows
     * the distribute error.
     */
    private fun handleCreditCardUpdateResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            if (result.data?.getBooleanExtra("is_success_update_credit_card", false) == true) {
                getViewModel().finalizationIsDistributed()
            } else {
                showError(transitErrorGenerator.getError(DistributeErrorType()))
            }
        }
    }

    /**
     * initUI runs before the observers so that the purchase button starts disabled before any
     * LiveData can enable it. The basket string is passed to the view model only after every
     * observer is registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        (activity as? NoTitleActivity)?.setDefaultToolbar(getCheckoutBinding().toolbar.root)
        initUI()
        observeViewModel()
        // With no arguments or no "basket" key, the view model receives null.
        getViewModel().setListProduct(arguments?.getString("basket"))
        val observePaymentProviderState = getViewModel().paymentProviderLiveData
        // Each provider state emission builds a fresh behavior and delegate and refetches the card
        // view, so the latest state decides how the purchase is paid.
        observePaymentProviderState.observe(viewLifecycleOwner) { paymentProviderState ->

            val flowbirdPurchaseViewBehavior: PurchaseViewBehavior = when (paymentProviderState) {
                is ThirdPartyPaymentProviderState -> {
                    // The third-party behavior gets its dependencies injected from the root
                    // component; when getRootComponent returns null, no injection takes place.
                    ThirdPartyPurchaseViewBehavior(paymentProviderState.operatorId, paymentProviderState.thirdPartAdapterId).apply {
                        ApplicationParkeon.getRootComponent()?.inject(this)
                    }
                }

                is FlowbirdPaymentProviderState -> {
                    FlowbirdPurchaseViewBehavior(
                        paymentProviderState.paymentSystem, uiParams,
                        flowbirdRepository.accountRepository.getCurrentCustomer()?.login
                    )
                }

                else -> {
                    // Any other state falls back to the Flowbird behavior with an empty payment
                    // system string.
                    FlowbirdPurchaseViewBehavior("", uiParams, flowbirdRepository.accountRepository.getCurrentCustomer()?.login)
                }
            }

            // The trailing lambda runs when the delegate is ready to buy. It shows progress and
            // distributes the basket with the selected card's uid, or null when the delegate
            // passes no card.
            delegator = PurchaseViewDelegate(
                this,
                flowbirdPurchaseViewBehavior,
                CreditCardViewUiBehavior(),
                viewLifecycleOwner
            ) {
                displayProgressDialog()
                getViewModel().distributeBasket(it?.uid)
            }
            delegator.fetchAndUpdateCreditCardView()
        }
        // When the view model reports that no card is needed, the button is enabled and a tap
        // distributes the basket without a card uid.
        getViewModel().paymentWithoutCardLiveData.observe(viewLifecycleOwner) {
            getCheckoutBinding().include.btnPurchase.buttonLayout.apply {
                isEnabled = true
                setOnClickListener {
                    displayProgressDialog()
                    getViewModel().distributeBasket(null)
                }
            }
        }
    }

    /**
     * Scoped to this fragment, so the view model and its LiveData survive configuration changes
     * but not the fragment's removal.
     */
    private val viewModelLazy: TransitTicketBuyPassCartViewModel by viewModels()

    internal fun getViewModel() = this.viewModelLazy

    internal fun getCheckoutBinding(): TransitCheckoutBinding {
        // The base class keeps the binding produced by initViewBinding, and that binding is always
        // a TransitCheckoutBinding, so this cast holds once the view exists.
        return binding as TransitCheckoutBinding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketToBuy =
        TicketToBuy(LayoutInflater.from(parent.context).inflate(R.layout.checkout_cell_expanded, parent, false))

    /**
     * Row holder with a collapsed and an expanded section. It is an inner class so that it can use
     * the fragment's uiParams, view model, adapter and translation helpers.
     */
    inner class TicketToBuy(view: View) : ViewHolder(view) {
        private var ticketImage: ImageView = view.findViewById(R.id.iconTicket)
        private var ticketLabel: MTextView = view.findViewById(R.id.ticketLabel)
        private var ticketDescription: MTextView = view.findViewById(R.id.ticketDescription)
        private var ticketContainer: LinearLayout = view.findViewById(R.id.backGroup)
        private var ticketRow: ConstraintLayout = view.findViewById(R.id.ticket_row)
        private var expandedLayout: ConstraintLayout = view.findViewById(R.id.expanded_layout)
        private var ticketPrice: MTextView = view.findViewById(R.id.ticketPrice)
        private var editIcon: AppCompatImageView = view.findViewById(R.id.detailsButton)
        private var collapsedLayout: ConstraintLayout = view.findViewById(R.id.collapsed_layout)
        private var parametersView: ContainerTitleParameterView = view.findViewById(R.id.parametersView)
        private var priceExpanded: MTextView = view.findViewById(R.id.price)
        private var priceTitle: MTextView = view.findViewById(R.id.priceTitle)
        private var editLabel: MTextView = view.findViewById(R.id.editLabel)

        // itemView is the same view passed to the constructor; both names appear in the lookups.
        private var removeIcon: ImageView = itemView.findViewById(R.id.removeIcon)
        private var swipeView: SwipeView =
            itemView.findViewById(R.id.swipe_layout_view)

        // Positions below zero, such as an unbound holder's NO_POSITION of -1, leave the row
        // untouched, and so does an item that is not a ProductWrapper or has no product. Both
        // branches set the edit controls' visibility so a recycled row never keeps a previous
        // product's buttons.
        override fun updateUI(position: Int) {
            if (position < 0) {
                return
            }
            val productWrapper = adapter.getItemByIndex(position) as? ProductWrapper
            productWrapper?.product?.let { product ->
                if (product.hasEditableField()) {
                    bindDetailsButton()
                    bindEditableField()
                } else {
                    editIcon.visibility = View.GONE
                    editLabel.setVisibleView(false)
                }
                setupProductDetails(product)
            }

        }

        // Glide loads the small image only when the product has a URL. The price goes through
        // bindPrice, the same formatter used for the expanded price.
        private fun setupProductDetails(ticket: Product) {
            ticket.imageSmall?.let { url ->
                Glide.with(ticketImage.context).load(url).into(ticketImage)
            }
            ticketLabel.text = ticket.label
            ticketDescription.text = ticket.descriptionSmall
            bindPrice(ticketPrice, ticket)
        }

        // Runs once per holder when it is created, so colors, the row click and swiping are set up
        // once rather than on every bind. dbBasketIsHere is read at that moment and decides
        // whether rows can be swiped and removed. Each swipe open or close is reported to the view
        // model as ticketsIncrease(true) or ticketsIncrease(false).
        init {
            ticketLabel.applyTextColor(uiParams.black100)
            ticketPrice.applyTextColor(uiParams.primary100)
            priceTitle.applyTextColor(uiParams.primary100)
            priceExpanded.applyTextColor(uiParams.primary100)
            ticketRow.setOnClickListener { handleDescriptionClick(it) }
            priceTitle.text = getTranslatedString(R.string.total_price)
            val isActivateOptionFlow = getViewModel().dbBasketIsHere()
            swipeView.enableSwiping(isActivateOptionFlow)
            if (isActivateOptionFlow) {
                removeIcon.setOnClickListener { handleRemoveClick(it) }
                swipeView.setOnSwipeViewListener(object : SwipeViewListener {
                    override fun onClose() {
                        getViewModel().ticketsIncrease(false)
                    }

                    override fun onOpen() {
                        getViewModel().ticketsIncrease(true)
                    }
                })
            }
        }

        // Hides expanded_layout and shows collapsed_layout with the description, then fills
        // parametersView with the product's parameters, using defaults where no value is set and
        // filtering them for the confirmation layout. Parameters of type BINARY are left out.
        private fun showExpandedDetails(ticket: Product) {
            expandedLayout.visibility = View.GONE
            collapsedLayout.visibility = View.VISIBLE
            ticketLabel.applyTextColor(uiParams.black100)
            ticketDescription.setVisibleView(true)
            // Only SOCCER_STADIUM products get a bold description; every layout gets the same
            // black100 color.
            when (ticket.layout) {
                LayoutType.SOCCER_STADIUM -> {
                    ticketDescription.applyTextColor(uiParams.black100)
                    ticketDescription.typeface = Typeface.DEFAULT_BOLD
                }

                else -> ticketDescription.applyTextColor(uiParams.black100)
            }

            val paramsValues = ticket.getParametersWithValueOrDefault().getParametersForConfirmation(ticket.layout)
            val paramValuesWithOnlySecureType = paramsValues.excludeParametersByType(
                listOf(
                    TypeProductParameter.BINARY
                )
            )
            parametersView.run {
                setFullStyle(
                    ContainerParametersStyle(
                        dividerStyle = CustomDivider.DividerStyle.ALIGN_CENTER,
                        borderDividerStyle = ContainerTitleParameterView.BorderDividerStyle.DIVIDER_WITH_BOTTOM_BORDER,
                        bottomPadding = 0
                    )
                )
                // The container is restyled with a centered divider, a bottom border and no bottom
                // padding before its list is replaced.
                setNewListPair(paramValuesWithOnlySecureType)
            }
            bindPrice(priceExpanded, ticket)
        }

        // Shows the translated "modifier" label in the primary color; tapping it opens the modify
        // screen for this row's product.
        private fun bindEditableField() {
            with(this@TransitTicketBuyPassCartFragment) {
                editLabel.setVisibleView(true)
                editLabel.text = getTranslatedString(R.string.modifier)
                editLabel.applyTextColor(uiParams.primary100)
                editLabel.setOnClickListener { openModifyFragment(it) }
            }
        }

        // The details icon is shown only for products with an editable field, and tapping it runs
        // showExpandedDetails on that row's product.
        private fun bindDetailsButton() {
            with(this@TransitTicketBuyPassCartFragment) {
                editIcon.visibility = View.VISIBLE
                editIcon.setOnClickListener { handlePriceClick(it) }
            }
        }

        // validatePrice gets the preformatted price together with the raw price and currency, and
        // the fragment's context, which can be null once the fragment is detached.
        private fun bindPrice(priceView: MTextView, ticket: Product) {
            priceView.text = validatePrice(ticket.formattedPrice, context, ticket.price, ticket.currency)
        }

        // The reverse of showExpandedDetails: expanded_layout becomes visible, collapsed_layout is
        // hidden and the description disappears.
        private fun collapseDetails() {
            expandedLayout.visibility = View.VISIBLE
            collapsedLayout.visibility = View.GONE
            ticketLabel.applyTextColor(uiParams.black100)
            ticketDescription.setVisibleView(false)
        }

        fun handleDescriptionClick(view: View) {
            collapseDetails()
        }

        // The product is read again at tap time from bindingAdapterPosition, so it follows the
        // row's current adapter position rather than the one at bind time.
        fun handlePriceClick(view: View) {
            (adapter.getItemByIndex(bindingAdapterPosition) as? ProductWrapper)?.product?.let { ticket ->
                showExpandedDetails(ticket)
            }
        }

        // When the row resolves to no product, null is passed on, and showRemoveProductPopup then
        // offers to remove the whole basket instead of one item.
        fun handleRemoveClick(view: View) {
            this@TransitTicketBuyPassCartFragment.showRemoveProductPopup((adapter.getItemByIndex(bindingAdapterPosition) as? ProductWrapper)?.product)
        }

        // The modify screen receives "cart_fast" only when observeCart already holds a value,
        // "modify" set to true, and the product's JSON, which is null when the row has no product.
        // The row is collapsed again after the navigation call.
        fun openModifyFragment(view: View) {
            screenManager?.goToFragment(TransitModifyFragment::class.java.canonicalName, Bundle().apply {
                getViewModel().observeCart.value?.let { putBoolean("cart_fast", it) }
                putBoolean("modify", true)
                putString("product", (adapter.getItemByIndex(bindingAdapterPosition) as? ProductWrapper)?.product?.jsonDataAsString)
            })
            collapseDetails()
        }

    }

    /**
     * The progress dialog is hidden first so that the error is not shown underneath a spinner left
     * from a distribution or activation.
     */
    private fun showError(errorMessage: String) {
        hideProgressDialog()
        showTransitError(errorMessage)
    }

    /**
     * The purchase button starts disabled. It becomes enabled when paymentWithoutCardLiveData
     * emits or when distributionInProcessLiveData reports false.
     */
    private fun initUI() {
        with(this@TransitTicketBuyPassCartFragment) {
            getCheckoutBinding().run {
                ticketStep.text = getTranslatedString(R.string.passes_ready_to_purchase)
                totalPriceTitle.also {
                    it.text = getTranslatedString(R.string.total)
                    it.applyTextColor(uiParams.primary100)
                }
                ticketTotalPrice.applyTextColor(uiParams.primary100)
                include.btnPurchase.also {
                    it.buttonLayout.isEnabled = false
                    it.buttonLayout.applyColorOnButton(uiParams.success100)
                    it.payButtonText.applyTextColor(uiParams.white100)
                }
            }
        }
    }

    /**
     * Cart-only observers, including ticketsInCart and ticketsForRemove, are registered only when
     * uiParams.isTransitBasketEnabled is set; the others are always registered.
     */
    private fun observeViewModel() {
        observeErrors()
        observeProducts()
        observeTotalPrice()
        observeDistributeBasket()
        observeDistributeError()
        observeFinalization()

        if (uiParams.isTransitBasketEnabled) observeCart()
        observeActivation()
        observeProfileValidation()
        observePurchaseEvents()
        observeDistributionProgress()
    }

    private fun observeErrors() {
        getViewModel().getError.observe(
            viewLifecycleOwner,
            Observer<ErrorType> {
                // Each ErrorType is turned into a message by transitErrorGenerator, and showError
                // also hides the progress dialog.
                showError(
                    transitErrorGenerator.getError(it)
                )
            }
        )
    }

    /**
     * Every emission replaces the adapter content with a new list that wraps each product in a
     * ProductWrapper.
     */
    private fun observeProducts() {
        getViewModel().products.observe(
            viewLifecycleOwner,
            Observer<List<Product>> { products ->
                adapter.setItems(
                    ArrayList(
                        products.map { ProductWrapper(it) }
                    )
                )
            }
        )
    }

    /**
     * totalPrice and priceOneProduct both write ticketTotalPrice, so the most recent emission from
     * either one decides the displayed total.
     */
    private fun observeTotalPrice() {
        getViewModel().totalPrice.observe(
            viewLifecycleOwner,
            Observer<String?> {
                getCheckoutBinding().ticketTotalPrice.text =
                    formatAmount(context, it)
            }
        )

        getViewModel().priceOneProduct.observe(
            viewLifecycleOwner,
            Observer { product ->
                getCheckoutBinding().ticketTotalPrice.text = validatePrice(product.formattedPrice, context, product.price, product.currency)
            }
        )
    }

    private fun formatAmount(
        context: Context?,
        amount: String?
    ): String? {
        // Without a context, the text is set to null. The total is in the currency of the cart's
        // products, as each product's price is.
        return context?.let { ctx ->
            validatePrice(null, ctx, amount, getViewModel().products.value?.firstOrNull()?.currency)
        }
    }

    /**
     * A distributed basket arrives as confirmation rows; progress is hidden before the transaction
     * dialog opens.
     */
    private fun observeDistributeBasket() {
        getViewModel().distributeBasket.observe(
            viewLifecycleOwner,
            Observer<List<ConfirmationDialogParamData>> {
                hideProgressDialog()
                showTransactionConfirmation(it)
            })
    }

    private fun observeDistributeError() {
        getViewModel().distributeError.observe(
            viewLifecycleOwner,
            Observer {
                // A null message falls back to the generic error string.
                showError(it ?: getString(R.string.error_generic))
            })
    }

    /**
     * The third-party redirect intent is built from the finalization's url, matchUrl and optional
     * redirection data, then posted as 221, which onNotification launches through
     * creditCardLauncher when the notification reaches this fragment. Without an activity, nothing
     * is posted after progress hides.
     */
    private fun observeFinalization() {
        getViewModel().finalizationIsNeeded.observe(
            viewLifecycleOwner,
            Observer {
                hideProgressDialog()
                activity?.let { activity ->
                    NotificationCenter.notify(
                        221,
                        ThirdPartyCreditCardActivity.getIntent(
                            activity,
                            it.url,
                            it.matchUrl,
                            it.data?.redirectionData,
                            it.data?.redirectionVersion
                        )
                    )
                }
            })
    }

    /**
     * A count of 0 shows "remove all" and hides cancel; any other count swaps them, so with two
     * rows marked, cancel is shown.
     */
    private fun observeTicketsForRemove() {
        getViewModel().ticketsForRemove.observe(
            viewLifecycleOwner,
            Observer {
                val binding = getCheckoutBinding()
                if (it == 0) {
                    binding.btnCancel.setVisibleView(false)
                    binding.removeAllTicket.setVisibleView(true)
                } else {
                    binding.removeAllTicket.setVisibleView(false)
                    binding.btnCancel.setVisibleView(true)
                }
            })
    }

    /**
     * Each count is forwarded under 205 for the basket icon. When the cart reaches 0, 202 is
     * posted with 1 and the whole back stack is popped, leaving the empty checkout.
     */
    private fun observeTicketsInCart() {
        getViewModel().ticketsInCart.observe(
            viewLifecycleOwner,
            Observer {
                NotificationCenter.notify(205, it)
                if (it == 0) {
                    NotificationCenter.notify(202, 1)
                    activity?.supportFragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            })
    }

    /**
     * Each emission retitles the screen as a cart and restyles the remove-all and cancel buttons.
     * Remove all asks through the popup with no product, which removes the entire basket. Cancel
     * rebinds every row through notifyItemRangeChanged and restores the remove-all button.
     */
    private fun observeCart() {
        observeTicketsInCart()
        observeTicketsForRemove()
        getViewModel().observeCart.observe(
            viewLifecycleOwner,
            Observer {
                val binding = getCheckoutBinding()
                with(binding) {
                    ticketStep.text = getTranslatedString(R.string.title_basket_checkout_cart)
                    removeAllTicket.run {
                        visibility = View.VISIBLE
                        text = getTranslatedString(R.string.remove_all)
                        applyTextColor(uiParams.warning100)
                        setOnClickListener {
                            showRemoveProductPopup()
                        }
                    }
                    btnCancel.run {
                        text = getTranslatedString(R.string.cancel)
                        applyTextColor(uiParams.primary100)
                        setOnClickListener {
                            adapter.notifyItemRangeChanged(
                                0,
                                adapter.itemCount
                            )
                            removeAllTicket.setVisibleView(true)
                            btnCancel.setVisibleView(false)
                        }
                    }
                }
            }
        )
    }

    /**
     * Successful purchases are sent as analytics events. For failures, custom keys are set on
     * Crashlytics before recordException so they go out with that report; the throwable is also
     * passed to CrashlyticsManager and an analytics error event is logged.
     */
    private fun observePurchaseEvents() {
        getViewModel().observeEventPurchaseProduct().observe(
            viewLifecycleOwner,
            Observer {
                trackEvent(getString(R.string.purchase_event_key), it.getPurchaseBundleForFA())
            }
        )
        getViewModel().observeEventPurchaseErrProduct().observe(
            viewLifecycleOwner,
            Observer<DistributeErrorCrashlyticsData> {
                Firebase.crashlytics.run {
                    setCustomKeys(it.getCustomKeysAndValues())
                    recordException(it.throwable)
                }
                CrashlyticsManager.report(it.throwable)
                trackEvent(getString(R.string.purchase_event_error_key), getPurchaseErrBundleForFA(it.basket, it.userId))
            }
        )
    }

    private fun observeDistributionProgress() {
        getViewModel().distributionInProcessLiveData.observe(viewLifecycleOwner) {
            // While a distribution is running, the button stays disabled, so further taps cannot
            // start another one.
            getCheckoutBinding().include.btnPurchase.buttonLayout.isEnabled = !it
        }
    }

    /**
     * Activation confirmations open the popup flow. When activation finishes, progress hides: 0
     * navigates straight to the tab, and any other value shows the validate error first and then
     * navigates.
     */
    private fun observeActivation() {
        getViewModel().observeShowConfirmationToActivate().observe(
            viewLifecycleOwner,
            Observer {
                showActivationConfirmation(it)
            }
        )
        getViewModel().observeFinishActivationTicket().observe(
            viewLifecycleOwner,
            Observer {
                hideProgressDialog()
                if (it == 0) {
                    navigateToTab()
                } else {
                    showError(transitErrorGenerator.getError(ValidateErrorType()))
                    navigateToTab()
                }
            }
        )
    }

    /**
     * Pops every fragment off the activity's back stack, then posts 202 with tabToOpen, which
     * defaults to 2.
     */
    private fun navigateToTab(tabToOpen: Int = 2) {
        activity?.supportFragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        NotificationCenter.notify(202, tabToOpen)
    }

    /**
     * When the profile needs completing, the purchase continues only after the popup's positive
     * button; that popup has no negative button and ignores outside touches.
     */
    private fun observeProfileValidation() {
        getViewModel().observeShowProfileValidationMessage().observe(
            viewLifecycleOwner,
            Observer { showMsg ->
                if (showMsg)
                    showConfirmPopup(R.string.profile_to_complete) { completePurchase() }
                else
                    completePurchase()
            }
        )
    }

    /**
     * Continues to the activation confirmation when tickets are activated after buying; otherwise
     * it goes straight to the tab.
     */
    internal fun completePurchase() {
        if (uiParams.isTransitActivateTicketAfterBuying) {
            getViewModel().showConfirmationToActivate()
        } else {
            navigateToTab()
        }
    }

    /**
     * A null product switches the message to remove-all, and the positive button then empties the
     * whole basket. Nothing is shown without a context.
     */
    private fun showRemoveProductPopup(product: Product? = null) {
        context?.let {
            val dialog = Popup(it, uiParams).apply {
                setMessage(
                    getTranslatedString(
                        if (product == null) R.string.message_remove_all_product else R.string.message_remove_one_product
                    )
                )
                setPositiveButton(
                    getTranslatedString(R.string.delete)
                ) { dialog, which -> removeProductOrAllFromBasket(product, dialog, which) }
                setNegativeButton(R.string.dialog_checkout_cancel_button)
            }
            displayDialog(dialog)
        }
    }

    /**
     * The dialog is dismissed before the view model changes the basket. A non-null product removes
     * only that item; null clears the whole basket.
     */
    private fun removeProductOrAllFromBasket(product: Product?, dialog: DialogInterface?, buttonId: Int) {
        dialog?.dismiss()
        product?.let { getViewModel().removeProductFromBasket(it) }
            ?: getViewModel().removeAllBasket()
    }

    /**
     * Outside-touch cancellation is turned off after the dialog is displayed, so only the positive
     * button closes it this way.
     */
    private fun showConfirmPopup(confirmMessage: Int, positiveButtonAction: (Boolean) -> Unit) {
        context?.let {
            val dialog = Popup(it, uiParams).apply {
                setMessage(getTranslatedString(confirmMessage))
                setPositiveButton(
                    getTranslatedString(R.string.confirmation_dialog_positive_button)
                ) { dialog, which -> onConfirmPopupPositive(positiveButtonAction, dialog, which) }
            }
            displayDialog(dialog)
            dialog.setCanceledOnTouchOutside(false)
        }
    }

    /**
     * Dismisses the dialog, then runs the action with true.
     */
    private fun onConfirmPopupPositive(buttonAction: (Boolean) -> Unit, dialog: DialogInterface?, buttonId: Int) {
        dialog?.dismiss()
        buttonAction(true)
    }

    private fun showActivationConfirmation(products: List<BoughtProduct>) {
        // Size 1 uses the single-ticket popup and every other size uses the multiple one. With no
        // bought ticket known (its fetch failed), there is nothing to activate and the tab opens.
        when (products.size) {
            0 -> navigateToTab()
            1 -> {
                // A new delegate is built for each confirmation, and the activity is passed as
                // null when it is not an AbstractActivity.
                PopupActivationDelegate(
                    (activity as? AbstractActivity),
                    viewLifecycleOwner,
                    uiParams
                ).getConfirmationPopupForSingleActivation(
                    products.first()
                ) { handleActivationResult(it, products) }
            }

            else -> {
                // For several tickets, the first product represents the group and products.size
                // gives the count shown in the popup.
                PopupActivationDelegate(
                    (activity as? AbstractActivity),
                    viewLifecycleOwner,
                    uiParams
                ).getConfirmationForMultipleActivation(
                    products.first(),
                    products.size
                ) { handleActivationResult(it, products) }
            }
        }
    }

    /**
     * A confirmation shows progress and activates result.amountOfTickets of the bought products; a
     * cancellation skips activation and goes to the tab.
     */
    private fun handleActivationResult(
        result: PopupActivationDelegate.DialogActivationResult,
        products: List<BoughtProduct>
    ) {
        when (result) {
            is PopupActivationDelegate.ConfirmedActivationResult -> {
                displayProgressDialog()
                getViewModel().activateProducts(products, result.amountOfTickets)
            }

            is PopupActivationDelegate.CancelActivationResult -> navigateToTab()
        }
    }

    /**
     * Requires an attached activity; the dialog is added to its fragment manager under the
     * ConfirmationDialog class name, and closing it through its callback moves the view model to
     * its next step.
     */
    private fun showTransactionConfirmation(params: List<ConfirmationDialogParamData>) {
        activity?.let { activity ->
            TransactionConfirmationDialog(this@TransitTicketBuyPassCartFragment, params) {
                getViewModel().nextStepAfterTransaction()
            }.show(activity.supportFragmentManager, ConfirmationDialog::class.java.name)
        }
    }
}

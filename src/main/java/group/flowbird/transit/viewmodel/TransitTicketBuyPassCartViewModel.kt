/*
 * Runs checkout over one basket held in memory. setListProduct loads the basket from a JSON string
 * or the saved cart, shows it and requests the payment means. Removing lines or resetting replaces
 * the held basket with the one the proxy returns. distributeBasket pays the basket: the response
 * either asks for a third-party finalization page, after which finalizationIsDistributed completes
 * the purchase, or goes straight to onDistributed, which deletes a saved cart, keeps the delivered
 * bought products and posts a summary. activateProducts then validates a chosen number of those
 * products and posts how many failed.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.transit.error.GetPaymentMeansType
import group.flowbird.transit.error.RemoveErrorType
import group.flowbird.transit.fragment.dialog.adapter.ConfirmationDialogParamData
import group.flowbird.transit.model.payment.FlowbirdPaymentProviderState
import group.flowbird.transit.model.payment.PaymentProviderState
import group.flowbird.transit.model.payment.ThirdPartyPaymentProviderState
import lordeno.response.json.TicketingResponseData
import lordeno.response.model.Basket
import lordeno.response.model.Product
import lordeno.response.model.datablock.BoughtProduct

/**
 * The checkout: the basket (the saved cart, or the one of a fast purchase), its payment, the
 * confirmation of what was bought and the activation of the bought tickets.
 */
class TransitTicketBuyPassCartViewModel : CreateBasketViewModel() {

    /** The page on which a third-party payment is finished. */
    data class FinalizationData(val url: String?, val matchUrl: String?, val data: RedirectionData?)

    /**
     * The redirection payload and its version as read from the finalization object; either may be
     * null.
     */
    data class RedirectionData(val redirectionData: String?, val redirectionVersion: String?)

    val products: MutableLiveData<List<Product>> = MutableLiveData()
    val totalPrice: MutableLiveData<String?> = MutableLiveData()
    val priceOneProduct: MutableLiveData<Product> = MutableLiveData()
    /**
     * True when the cart shown is the saved one, false for a fast purchase.
     */
    val observeCart: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Rows currently swiped open. Starts at 0 and is reset to 0 after each removal or reset.
     */
    val ticketsForRemove: MutableLiveData<Int> = MutableLiveData(0)
    val ticketsInCart: MutableLiveData<Int> = MutableLiveData()
    val paymentProviderLiveData: MutableLiveData<PaymentProviderState> = MutableLiveData()
    val paymentWithoutCardLiveData: MutableLiveData<Unit> = MutableLiveData()
    val distributeBasket: MutableLiveData<List<ConfirmationDialogParamData>> = MutableLiveData()
    val distributeError: MutableLiveData<String?> = MutableLiveData()
    val finalizationIsNeeded: MutableLiveData<FinalizationData> = MutableLiveData()
    /**
     * True from the start of a payment until its response or error arrives.
     */
    val distributionInProcessLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    private val eventPurchaseProduct: MutableLiveData<Basket> = MutableLiveData()
    private val eventPurchaseErrProduct: MutableLiveData<DistributeErrorCrashlyticsData> = MutableLiveData()
    private val showConfirmationToActivate: MutableLiveData<List<BoughtProduct>> = MutableLiveData()
    private val finishActivationTicket: MutableLiveData<Int> = MutableLiveData()
    private val showProfileValidationMessage: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The basket every action uses. It stays null until setListProduct's basket is shown, so
     * removals and payment do nothing before that.
     */
    private var basket: Basket? = null
    /**
     * Only a saved cart is deleted after payment; setListProduct sets this flag.
     */
    private var isDbBasket = false
    /**
     * Products delivered by the last payment. onDistributed fills the list and
     * showConfirmationToActivate posts it.
     */
    private var boughtProducts: List<BoughtProduct> = emptyList()

    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    fun observeEventPurchaseProduct(): LiveData<Basket> = eventPurchaseProduct
    fun observeEventPurchaseErrProduct(): LiveData<DistributeErrorCrashlyticsData> = eventPurchaseErrProduct
    fun observeShowConfirmationToActivate(): LiveData<List<BoughtProduct>> = showConfirmationToActivate
    fun observeFinishActivationTicket(): LiveData<Int> = finishActivationTicket
    fun observeShowProfileValidationMessage(): LiveData<Boolean> = showProfileValidationMessage

    /** The basket of a fast purchase ([basketJson]), or else the saved cart. */
    fun setListProduct(basketJson: String?) {
        // Each branch sets the flag before the basket loads, so observeCart below reports the
        // source even while the saved basket is still loading.
        if (basketJson != null) {
            isDbBasket = false
            showBasket(Basket(basketJson))
        } else {
            isDbBasket = true
            getBasketFromDB { showBasket(it) }
        }
        observeCart.value = isDbBasket
        // Payment means are requested right away, without waiting for the saved basket to arrive.
        loadPaymentProvider()
    }

    fun dbBasketIsHere(): Boolean = isDbBasket

    /** A row was swiped open (true) or closed. */
    fun ticketsIncrease(isOpened: Boolean) {
        // Clamped at zero. For example, a close reported while the count is 0 keeps it at 0, not
        // -1.
        ticketsForRemove.value = ((ticketsForRemove.value ?: 0) + if (isOpened) 1 else -1).coerceAtLeast(0)
    }

    fun removeProductFromBasket(product: Product) {
        val current = basket ?: return
        // Lines without an id cannot be removed and are skipped silently.
        val id = product.id ?: return
        getProxy().removeProductFromBasket(id, current, null, { updated ->
            saveBasket(updated.jsonDataAsString)
            // The open-row count is reset because the list is redrawn from the updated basket.
            ticketsForRemove.postValue(0)
            showBasket(updated)
        }, { getGetError().postValue(RemoveErrorType(it.message)) })
    }

    fun removeAllBasket() {
        val current = basket ?: return
        getProxy().resetBasket(current, { emptied ->
            deleteBasket()
            ticketsForRemove.postValue(0)
            showBasket(emptied)
        }, { getGetError().postValue(RemoveErrorType(it.message)) })
    }

    /** Pays the basket with the card [paymentAccountId] (null: no card needed). */
    fun distributeBasket(paymentAccountId: String?) {
        val current = basket ?: return
        // Set before the call; both the success and the error callbacks clear it.
        distributionInProcessLiveData.value = true
        getProxy().distributeBasket(current, paymentAccountId, { data ->
            distributionInProcessLiveData.postValue(false)
            // A "finalization" object in the response means the payment must be completed on a
            // page. Its url, matchUrl and redirection fields are read as strings, and any of them
            // may be null.
            val finalization = data.getDataJsonObject("finalization")?.let { TicketingResponseData(it.toString()) }
            if (finalization != null) {
                finalizationIsNeeded.postValue(
                    FinalizationData(
                        finalization.getString("url"),
                        finalization.getString("matchUrl"),
                        RedirectionData(finalization.getString("redirectionData"), finalization.getString("redirectionVersion"))
                    )
                )
            } else {
                // Without finalization the payment is done, and the basket is processed at once
                // with this response.
                onDistributed(current, data)
            }
        }, { error ->
            distributionInProcessLiveData.postValue(false)
            // The error message goes to the screen and, together with the basket JSON and the
            // current customer login, into error report data.
            distributeError.postValue(error.message)
            eventPurchaseErrProduct.postValue(
                DistributeErrorCrashlyticsData(
                    Exception(error.message),
                    current.jsonDataAsString,
                    flowbirdRepository.accountRepository.currentCustomer?.login
                )
            )
        })
    }

    /** The operator's payment page reported a successful payment. */
    fun finalizationIsDistributed() {
        // No response data exists here, so onDistributed falls back to the held basket's lines.
        basket?.let { onDistributed(it, null) }
    }

    /** After the confirmation: a profile product asks the customer to complete the profile. */
    fun nextStepAfterTransaction() {
        // Types are compared case-insensitively with "profile". An empty or unset product list
        // posts false.
        showProfileValidationMessage.value = products.value.orEmpty().any { it.type.equals("profile", true) }
    }

    fun showConfirmationToActivate() {
        showConfirmationToActivate.value = boughtProducts
    }

    /** Activates the first [amount] of [products]; reports how many failed (0: all activated). */
    fun activateProducts(products: List<BoughtProduct>, amount: Int) {
        // take clamps the amount. For example, 3 products with amount 5 activate all 3, and amount
        // 0 activates none.
        val toActivate = products.take(amount)
        // With nothing to activate, 0 failures is posted at once so the screen still finishes.
        if (toActivate.isEmpty()) {
            finishActivationTicket.value = 0
            return
        }
        // Counts down once per callback, and the result is posted only when the last callback
        // arrives. For example, 3 activations with one error post 1.
        var pending = toActivate.size
        var failed = 0
        toActivate.forEach { product ->
            getProxy().validateProduct(product, {
                if (--pending == 0) finishActivationTicket.postValue(failed)
            }, {
                failed++
                if (--pending == 0) finishActivationTicket.postValue(failed)
            })
        }
    }

    /** The tickets delivered by [data] (its basket's lines; else [distributed]'s, paid on the operator's page), as stored for this device, are the ones to activate. */
    private fun onDistributed(distributed: Basket, data: TicketingResponseData?) {
        // Ids of the delivered lines, taken from the response's "basket" object when present and
        // otherwise from the paid basket. Lines without an id are dropped.
        val delivered = (data?.getDataJsonObject("basket")?.let { Basket(it.toString()).products } ?: distributed.products).orEmpty().mapNotNull { it.id }
        eventPurchaseProduct.postValue(distributed)
        // Only the saved cart is deleted; a fast-purchase basket is left untouched.
        if (isDbBasket) deleteBasket()
        // Summary rows use the formatted price and fall back to the raw price when none is
        // formatted.
        val summary = distributed.products.orEmpty().map { ConfirmationDialogParamData(null, it.label, it.formattedPrice ?: it.price) }
        // Bought products are fetched for this device's media and kept only when their data block
        // id is among the delivered ids. On failure the list is empty. The summary is posted in
        // both cases.
        getMediaId { mediaId ->
            getProxy().fetchBoughtProducts(mediaId, { products ->
                boughtProducts = products.filter { it.dataBlock?.dataBlockContent?.id in delivered }
                distributeBasket.postValue(summary)
            }, {
                boughtProducts = emptyList()
                distributeBasket.postValue(summary)
            })
        }
    }

    private fun showBasket(basket: Basket) {
        this.basket = basket
        val list = basket.products.orEmpty()
        products.postValue(list)
        ticketsInCart.postValue(list.size)
        // A single line shows that product's price. Any other count, zero included, shows the
        // basket total.
        if (list.size == 1) priceOneProduct.postValue(list.first()) else totalPrice.postValue(basket.price)
    }

    private fun loadPaymentProvider() {
        // Third-party payment is chosen when its object has both operatorId and
        // thirdPartyAdapterId. Otherwise a missing paymentSystem means payment without a card, and
        // a paymentSystem string selects the in-app provider.
        getProxy().getPaymentMeans({ data ->
            val thirdParty = data.getDataJsonObject("thirdParty")?.let { TicketingResponseData(it.toString()) }
            val operatorId = thirdParty?.getString("operatorId")
            val adapterId = thirdParty?.getString("thirdPartyAdapterId")
            when {
                operatorId != null && adapterId != null -> paymentProviderLiveData.postValue(ThirdPartyPaymentProviderState(operatorId, adapterId))
                data.getString("paymentSystem") == null -> paymentWithoutCardLiveData.postValue(Unit)
                else -> paymentProviderLiveData.postValue(FlowbirdPaymentProviderState(data.getString("paymentSystem") ?: ""))
            }
        }, { getGetError().postValue(GetPaymentMeansType(it.message)) })
    }
}

package group.flowbird.transit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import lordeno.response.error.NotAllowToBuyProductError
import lordeno.response.error.ProductParameterError
import lordeno.response.model.Basket
import lordeno.response.model.LinkedService
import lordeno.response.model.Product
import group.flowbird.transit.error.AddProductErrorType
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.error.ProductPriceErrorType
import group.flowbird.transit.error.RemoveErrorType
import group.flowbird.transit.views.DefaultProposalHeader
import group.flowbird.transit.views.ProductState
import group.flowbird.transit.views.ProposalHeaderData
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

/**
 * This viewmodel is used to handle logic linked to product proposal
 */
internal class TransitProposalViewModel : CreateBasketViewModel() {

    private var currentProduct: Product? = null
    private var buyType: DialogClickListener? = null
    val productItem = MutableLiveData<SendDataToParameters>()
    val productHeaderData: MutableLiveData<ProposalHeaderData> = MutableLiveData()
    val buttonsState: MutableLiveData<Boolean> = MutableLiveData()

    private val loading: MutableLiveData<Boolean> = MutableLiveData()

    val isLoadData: LiveData<Boolean> = loading

    val addProductToBasketSize: MutableLiveData<Int> = MutableLiveData()
    val checkoutBasket: MutableLiveData<Basket> = MutableLiveData()
    val proposalError: MutableLiveData<ErrorType> = MutableLiveData()

    init {
        // Forwards media id errors into the shared error stream.
        getGetError().addSource(getErrorMediaId()) { error ->
            getGetError().value = error
        }
    }

    /**
     * Call [proxy] #addProductToBasket
     *
     * - [buyType]
     *      - Fast -> ([checkoutBasket])
     *      - Standard -> ([addProductToBasketSize])
     *
     * @param basket current basket
     * @param product product to add to basket
     */
    private fun addToBasket(
        basket: Basket,
        product: Product,
    ) {
        loading.value = true
        getProxy().addProductToBasket(basket,
            product,
            null,
            { newBasket ->
                loading.value = false

                //save current basket
                this.saveBasket(newBasket.jsonDataAsString)

                // Only FAST routes the result to checkoutBasket. STANDARD and null both post the
                // product count.
                if (buyType == DialogClickListener.FAST) {
                    checkoutBasket.postValue(newBasket)
                    // Cleared after a fast checkout so a later add through addProductToBasket
                    // posts the count instead.
                    buyType = null
                } else {
                    // Posts null when the returned basket has no product list.
                    addProductToBasketSize.postValue(newBasket.products?.size)
                }
            },
            {
                // Only these two error types produce a message. Any other type reaching this
                // callback is ignored.
                when (it) {
                    is ProductParameterError -> {
                        getGetError().value = AddProductErrorType(it.message)
                    }

                    is NotAllowToBuyProductError -> {
                        getGetError().value = AddProductErrorType(it.message)
                    }
                }
            },
            {
                getGetError().value = AddProductErrorType(it.message)
            })
    }

    /**
     * Remove [Product] by id from [Basket]
     * @param basket current basket
     * @param id product id
     * @return the new basket if the product is removed, else the given basket
     */
    private suspend fun removeProduct(
        basket: Basket,
        id: String,
    ): Basket {
        // Bridges the callback API to a suspend result. Both callbacks complete it, so await
        // returns once either fires.
        val scope: CompletableDeferred<Basket> = CompletableDeferred()
        getProxy().removeProductFromBasket(id,
            basket,
            null,
            { newBasket ->
                scope.complete(newBasket)
            },
            {
                // resolve with the unchanged basket
                scope.complete(basket)

                // display the error
                getGetError().postValue(RemoveErrorType(it.message))
            })

        return scope.await()
    }

    /**
     * Remove all invalid product ([LinkedService]) from [Basket]
     * Call [addToBasket] once
     */
    fun cleanBasket(
        basket: Basket,
        listLinkServices: List<LinkedService>,
    ) {
        viewModelScope.launch {
            var currentBasket = basket
            // Iterates the products of the basket passed in, not currentBasket, so removals do not
            // change which products are visited.
            basket.products?.forEach { product ->
                var linkFound = false
                // A product is kept when its code matches any linked service code. With an empty
                // list, every product that has an id is removed.
                listLinkServices.forEach { service ->
                    if (product.code == service.code) {
                        linkFound = true
                    }
                }

                if (!linkFound) product.id?.let {
                    // Removals run one after another, and each uses the basket returned by the
                    // previous call. A failed removal yields the unchanged basket, so the loop
                    // still continues.
                    currentBasket = removeProduct(currentBasket, it)
                }
            }

            // Runs after all removals, so the product is added once to the final basket. Nothing
            // is added when no product is selected.
            currentProduct?.let { addToBasket(currentBasket, it) }
        }
    }

    /**
     * @param basket current basket
     * @return true is product ([Product]) profile was found on basket
     */
    fun hasProfileProduct(basket: Basket): Boolean {
        // Matching is case-insensitive and stops at the first hit. A null product list gives
        // false.
        basket.products?.forEach { product ->
            if (product.type.equals("profile", true)) {
                return true
            }
        }
        return false
    }

    /**
     * Update the header (use for rail company)
     *
     * @param product to generate #updateHeader
     */
    private fun setHeader(product: Product) {
        val layout = product.layout
        productHeaderData.value =
            DefaultProposalHeader(toProductState(product))
    }

    /**
     * Set the selected product
     *
     * @param product Selected product to update [productItem]
     * @param isNeedToOpenSeat enable navigation to customer need
     */
    private fun setSelectedProduct(product: Product, isNeedToOpenSeat: Boolean = false) {
        // Every successful proposal or price load ends here, which clears the loading flag.
        loading.value = false
        currentProduct = product
        productItem.setValue(SendDataToParameters(product, isNeedToOpenSeat))
    }

    private fun toProductState(product: Product): ProductState {
        return ProductState(
            product.code,
            product.operatorId,
            product.label,
            product.descriptionBig,
            product.imageBig
        )
    }

    /**
     * Call [proxy] #getPrice and load [product]
     */
    private fun loadPrice(product: Product) {
        loading.value = true
        getProxy().getPrice(null,
            product,
            { productPrice ->
                productPrice.price?.let {
                    // setSelectedProduct runs only when a price is returned. A missing
                    // formattedPrice leaves the previous one on the product.
                    product.price = it
                    productPrice.formattedPrice?.let { formattedPrice ->
                        product.formattedPrice = formattedPrice
                    }
                    setSelectedProduct(product)
                } ?: loading.postValue(false)
            },
            {
                loading.postValue(false)
                proposalError.postValue(ProductPriceErrorType(it.message))
            })
    }

    /**
     * Call [proxy] #updateProposal with current [product]
     * then get the result [setSelectedProduct]
     */
    private fun requestProposal(product: Product, isNeedToOpenSeat: Boolean = false) {
        loading.value = true
        getProxy().updateProposal(product,
            {
                setSelectedProduct(it, isNeedToOpenSeat)
            },
            {
                loading.postValue(false)
                proposalError.postValue(ProductPriceErrorType(it.message))
            })
    }

    /**
     * Reflect the new [product] : used by the caller to update the [product] and renew its price
     * @param product ticket
     */

    fun initProduct(product: Product, isNeedToUpdatePrice: Boolean) {
        // The product and header are shown at once, before any network call refreshes them.
        setSelectedProduct(product)
        setHeader(product)

        // Dynamic params take precedence, so isNeedToUpdatePrice is ignored for such products.
        if (product.hasDynamicParams()) {
            viewModelScope.launch {
                requestProposal(product)
            }
        } else if (isNeedToUpdatePrice) {
            updateProductAndPrice(product)
        }
    }

    private fun updateProductAndPrice(product: Product) {
        // Stored before the price request so checkout uses this product even before the price
        // arrives.
        updateProduct(product)
        loadPrice(product)
    }

    private fun updateProduct(product: Product) {
        currentProduct = product
    }

    /**
     * Update the product [product] using [updateProductStatus]
     */
    fun updateProduct(
        product: Product,
        updateProductStatus: UpdateProductStatus,
        isNeedToOpenSeat: Boolean = false,
    ) {
        when (updateProductStatus) {
            //Need to update price
            UpdateProductStatus.PRICE -> updateProductAndPrice(product)

            //Need to get Proposal
            UpdateProductStatus.PROPOSALS -> viewModelScope.launch {
                requestProposal(product, isNeedToOpenSeat)
            }

            //No need to perform a api call we just update the product
            UpdateProductStatus.NONE -> updateProduct(product)

            //default: only update the product
            else -> updateProduct(product)
        }
    }

    /**
     * set the buttons state (enabled or disabled)
     *
     * @param isModifyState true if the product is currently in modification (enable button)
     */
    fun initModifyState(isModifyState: Boolean) {
        buttonsState.postValue(isModifyState)
    }

    /**
     * Call [addToBasket] using the current media id [getMediaId]
     *
     * @see [DialogClickListener]
     */
    fun checkout() {
        // Set before the asynchronous media id lookup so the eventual addToBasket success takes
        // the fast path.
        buyType = DialogClickListener.FAST

        getMediaHandler().getMediaId { message ->
            val product = currentProduct

            if (product != null) {
                loading.value = true

                val llk: List<LinkedService>? = product.linkedServices
                getBasketFromDB { basket ->
                    //clean product form basket if needed
                    if (!llk.isNullOrEmpty()) {
                        cleanBasket(basket, llk)
                    } else {
                        // An existing basket is reused only when it already holds a profile
                        // product. Otherwise a new basket is created from the media id.
                        if (hasProfileProduct(basket)) {
                            addToBasket(basket, product)
                        } else {
                            createBasket(message) {
                                addToBasket(it, product)
                            }
                        }
                    }
                }
            }
        }
    }

    fun addProductToBasket() {
        getBasketFromDB {
            currentProduct?.let { product ->
                addToBasket(it, product)
            }
        }
    }

    /**
     * Inner control type during the proposal state (Add to basket)
     *
     * - [FAST] : Use for the Fast buy
     * - [STANDARD] : Use for the Standard buy
     */
    enum class DialogClickListener {
        /**
         * Use for the Standard buy
         */
        STANDARD,

        /**
         * Use for the Fast buy
         */
        FAST
    }


}

/*
 * Keeps two quantities: savedQuantity, what the cart is known to hold, and tmpQuantity, what the
 * user is editing; setTmpQuantity derives quantityChanged and editingAvailability from them and
 * from maxQuantity. getArticles must load the pass article first, because the quantity code needs
 * its reference; it then loads eligibility and takes the quantity from the cart. saveQuantity
 * makes sure a cart exists and patches the article only when the quantity differs, and both
 * getProductOrderList and updateQuantityAsync build on it. Errors from every call go to callError,
 * a buffered channel read as a flow.
 */
package group.flowbird.mpp.viewModel.product_order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.productOrder.Cart
import group.flowbird.mpp.model.productOrder.ProductOrderModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.repository.product_order.CartRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.PatchOperation
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The number of parking passes (the parking-eligible article) the customer keeps in the cart, edited
 * between 0 and the remaining eligibility, and saved to the cart on validation.
 */
class ParkingEligibilityViewModel @Inject constructor(
    private val cartRepository: CartRepository,
    private val flowbirdRepository: FlowbirdRepository
) : ViewModel() {

    /**
     * Which of the increase and decrease controls are usable for the current tmpQuantity; set in
     * setTmpQuantity.
     */
    enum class EditingAvailability { BOTH, INCREASE_ONLY, DECREASE_ONLY, NONE }

    /**
     * A getter, so each use reads the repository held by flowbirdRepository at that moment.
     */
    private val accountRepository get() = flowbirdRepository.accountRepository
    /**
     * Null until loadPassArticle succeeds, and also when no article has isParkingEligibility; the
     * quantity methods then leave the quantity alone or return the cart unchanged.
     */
    private var passArticle: ProductOrderModel? = null
    /**
     * The quantity last known to be in the cart; tmpQuantity is compared with it to set
     * quantityChanged.
     */
    private var savedQuantity = 0

    private val _cartData = MutableLiveData<Cart>()
    val cartData: LiveData<Cart> = _cartData

    private val _isEditMode = MutableLiveData(false)
    val isEditMode: LiveData<Boolean> = _isEditMode

    private val callErrorChannel = Channel<ParkeonApiError>(Channel.BUFFERED)
    val callError: Flow<ParkeonApiError> = callErrorChannel.receiveAsFlow()

    private val _editingAvailability = MutableLiveData(EditingAvailability.NONE)
    val editingAvailability: LiveData<EditingAvailability> = _editingAvailability

    private val _tmpQuantity = MutableLiveData(0)
    val tmpQuantity: LiveData<Int> = _tmpQuantity

    private val _quantityChanged = MutableLiveData(false)
    val quantityChanged: LiveData<Boolean> = _quantityChanged

    /**
     * Read on each use; 0 when no eligibility is stored, which blocks every increase.
     */
    private val maxQuantity: Int
        get() = accountRepository.currentEligibility?.remainingQuantity ?: 0

    /** Loads the parking-eligible article and the customer's eligibility, then shows the cart's quantity. */
    fun getArticles(language: String) {
        viewModelScope.launch {
            // A failed articles call stops here, before eligibility is loaded or the quantity
            // refreshed.
            if (!loadPassArticle(language)) return@launch
            val login = accountRepository.currentCustomer?.login ?: return@launch
            // An eligibility error is reported, but the quantity is still refreshed afterwards,
            // against any eligibility stored earlier.
            when (val result = BaseRepository.safeApiCall { Rest.getParkingEligibility(login) }) {
                is HttpResult.Success -> accountRepository.currentEligibility = result.data
                is HttpResult.Error -> callErrorChannel.send(result.parkeonApiError)
            }
            updateQuantityLocally()
        }
    }

    /** Puts the selected quantity in the cart, then hands the cart over (created when the customer has none). */
    fun getProductOrderList(language: String) {
        viewModelScope.launch {
            if (!loadPassArticle(language)) return@launch
            // A failed save publishes no cart; its error has already gone to callError.
            saveQuantity()?.let { _cartData.value = it }
        }
    }

    /**
     * A null value counts as off, so switching turns edit mode on.
     */
    fun switchEditMode() = setEditMode(_isEditMode.value != true)

    /** Leaving edit mode keeps the selected quantity; it reaches the cart when saved or ordered. */
    fun setEditMode(isEditing: Boolean) {
        _isEditMode.value = isEditing
    }

    fun increaseQuantity() {
        val quantity = _tmpQuantity.value ?: 0
        // With 3 remaining, 2 becomes 3 and 3 stays 3.
        if (quantity < maxQuantity) setTmpQuantity(quantity + 1)
    }

    fun decreaseQuantity() {
        val quantity = _tmpQuantity.value ?: 0
        if (quantity > 0) setTmpQuantity(quantity - 1)
    }

    /** Takes the quantity from the cart as it is now (another screen may have changed it). */
    fun updateQuantityLocally() {
        // The cart holds the quantity as text; a missing article or a non-numeric quantity counts
        // as 0.
        val reference = passArticle?.reference ?: return
        savedQuantity = accountRepository.currentCart?.articles
            ?.firstOrNull { it.reference == reference }?.quantity?.toIntOrNull() ?: 0
        setTmpQuantity(savedQuantity)
    }

    /** Saves the selected quantity in the cart, then leaves edit mode. */
    fun updateQuantityAsync() {
        viewModelScope.launch {
            if (saveQuantity() != null) setEditMode(false)
        }
    }

    private fun setTmpQuantity(quantity: Int) {
        _tmpQuantity.value = quantity
        // True whenever the edited value differs from what the cart holds.
        _quantityChanged.value = quantity != savedQuantity
        // With maxQuantity 3: 0 gives INCREASE_ONLY, 1 or 2 give BOTH, 3 gives DECREASE_ONLY; a
        // saved 5 above a maximum of 3 also gives DECREASE_ONLY; with maxQuantity 0, 0 gives NONE.
        _editingAvailability.value = when {
            quantity > 0 && quantity < maxQuantity -> EditingAvailability.BOTH
            quantity < maxQuantity -> EditingAvailability.INCREASE_ONLY
            quantity > 0 -> EditingAvailability.DECREASE_ONLY
            else -> EditingAvailability.NONE
        }
    }

    private suspend fun loadPassArticle(language: String): Boolean =
        when (val result = BaseRepository.safeApiCall { Rest.getArticles(language) }) {
            is HttpResult.Success -> {
                // A success with no eligible article still returns true, leaving passArticle null.
                passArticle = result.data?.firstOrNull { it.isParkingEligibility }
                true
            }
            is HttpResult.Error -> {
                callErrorChannel.send(result.parkeonApiError)
                false
            }
        }

    /** The cart with the selected quantity of passes in it (0 takes them out); null on a failed call. */
    private suspend fun saveQuantity(): Cart? {
        // A cart may be created here even when there turns out to be nothing to change.
        val cart = ensureCart() ?: return null
        val reference = passArticle?.reference ?: return cart
        val quantity = _tmpQuantity.value ?: 0
        // Unchanged quantities make no call; the cart is returned as it is.
        if (quantity == savedQuantity) return cart
        val inCart = cart.articles?.any { it.reference == reference } == true
        // Taking out an article that is not in the cart needs no call.
        if (quantity == 0 && !inCart) return cart
        // 0 removes the article; any other quantity uses the operation the cart's getUpdateAction
        // gives for the reference.
        val operation = if (quantity == 0) PatchOperation.REMOVE else cart.getUpdateAction(reference)
        // The quantity is sent as text, so 2 goes as "2".
        return when (val result = cartRepository.updateCartArticle(cart.id, ProductOrderModel(reference, "$quantity"), operation)) {
            is HttpResult.Success -> {
                // A success without a body keeps the old cart as current but still records the new
                // quantity as saved.
                val updated = result.data ?: cart
                accountRepository.currentCart = updated
                savedQuantity = quantity
                // Run again so quantityChanged turns false and the availability matches the saved
                // value.
                setTmpQuantity(quantity)
                updated
            }
            is HttpResult.Error -> {
                callErrorChannel.send(result.parkeonApiError)
                null
            }
        }
    }

    private suspend fun ensureCart(): Cart? {
        // An existing cart is reused; otherwise an empty one is created and stored as current.
        accountRepository.currentCart?.let { return it }
        return when (val result = cartRepository.createEmptyCart()) {
            is HttpResult.Success -> result.data?.also { accountRepository.currentCart = it }
            is HttpResult.Error -> {
                callErrorChannel.send(result.parkeonApiError)
                null
            }
        }
    }
}

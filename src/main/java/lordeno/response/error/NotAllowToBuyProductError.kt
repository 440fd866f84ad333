package lordeno.response.error

/** The customer may not buy this product. */
class NotAllowToBuyProductError(jsonData: String? = null) : AddProductToBasketError(jsonData) {
    override val message: String?
        get() = FailureContentFactory(jsonDataAsString).message

    companion object {
        const val CODE = "NOT_ALLOWED_TO_BUY_PRODUCT"
    }
}

package lordeno.response.error

/** A parameter of the product was refused by the server. */
class ProductParameterError(jsonData: String? = null) : AddProductToBasketError(jsonData) {
    override val message: String?
        get() = FailureContentFactory(jsonDataAsString).message

    companion object {
        const val CODE = "PRODUCT_PARAMETER_ERROR"
    }
}

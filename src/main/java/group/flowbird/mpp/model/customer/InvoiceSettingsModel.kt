package group.flowbird.mpp.model.customer

/** What a business customer's invoices carry: the person they are for, where they go, two annotations. */
data class InvoiceSettingsModel(
    var faoFirstName: String? = null,
    var faoLastName: String? = null,
    var email: String? = null,
    var annotationLabel1: String? = null,
    var annotationValue1: String? = null,
    var annotationLabel2: String? = null,
    var annotationValue2: String? = null,
)

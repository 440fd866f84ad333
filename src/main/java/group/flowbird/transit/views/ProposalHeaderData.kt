package group.flowbird.transit.views

/** What the header of the proposal screen shows. */
abstract class ProposalHeaderData

data class ProductState(
    val code: String?,
    val operatorId: String?,
    val label: String?,
    val descriptionBig: String?,
    val imageBig: String?
)

/** The header of a product: its label, description and image. */
data class DefaultProposalHeader(val productState: ProductState) : ProposalHeaderData()

package group.flowbird.mpp.model.order

import org.w3c.dom.Document

/** An order backed by the DOM document it was read from. */
interface OrderModel {
    var documentRef: Document?
    val id: String
}

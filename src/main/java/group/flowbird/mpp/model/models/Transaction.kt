/*
 * Turns an XML transaction element into a Transaction record. The companion's parse accepts a null
 * element and otherwise hands the element to the internal Parser. Parser reads the id from an
 * attribute and the pspId from the text of child element "a". It reads every other field by name
 * through the AParser span item helpers. All fields except id are nullable, so a lookup that finds
 * nothing leaves that field null.
 */
package group.flowbird.mpp.model.models

import group.flowbird.mpp.parcers.AParser
import org.w3c.dom.Element

data class Transaction(
    val id: String,
    val pspId: String?,
    val paymentSystem: String?,
    val timestamp: String?,
    val amount: String?,
    val maskedPANNumber: String?,
    val cardType: String?,
    val uid: String?,
    val type: String?,
) {
    internal class Parser(
        val transactionElement: Element
    ) : AParser<Transaction>(transactionElement) {
        override fun parse(): Transaction {
            // The id comes straight from the element's attribute, so it is a non-null String,
            // unlike every other field.
            val id = transactionElement.getAttribute("id")
            // The safe call passes a missing "a" child through as a null pspId instead of
            // throwing.
            val pspId = getChildElementOrNull(node, "a")?.textContent // pspId
            val paymentSystem =
                getStringContentFromSpanItemOrNull(
                    node,
                    "paymentSystem"
                )
            val timestamp =
                getStringContentFromSpanItemOrNull(node, "timestamp")
            val amount = getStringContentFromSpanItemOrNull(node, "amount")
            val maskedPANNumber = getStringContentFromSpanItemOrNull(
                node,
                "maskedPANNumber"
            )
            val cardType =
                getStringContentFromSpanItemOrNull(node, "cardType")
            val uid = getStringContentFromSpanItemOrNull(node, "uid")
            val type = getStringContentFromSpanItemOrNull(node, "type")
            return Transaction(
                id, pspId, paymentSystem, timestamp, amount, maskedPANNumber, cardType, uid, type
            )
        }
    }

    companion object {
        /**
         * A null element returns null without building a Parser.
         */
        fun parse(transactionElement: Element?): Transaction? =
            transactionElement?.let { Parser(transactionElement).parse() }

        const val itemtype: String = "http://schema.example/Transaction"
    }
}

/*
 * Keeps an order's fields as live DOM nodes, so reading or changing a value edits the XML document
 * directly. Most fields have a getter that reads node text, a setter that stores the node and
 * writes the value, and an update method that writes through the node already stored. All writes
 * go through updateElementValue or updateAttrValue. These attach the node to the order element
 * when the value is non-null and detach it when the value is null, so a node's presence in the
 * document follows the value's nullness. setOrderElement must come before writes, or nodes get
 * their text but stay detached.
 */
package group.flowbird.mpp.model.order

import group.flowbird.mpp.model.Area
import group.flowbird.mpp.reimpl.webservices.BusinessObject
import org.w3c.dom.Attr
import org.w3c.dom.Document
import org.w3c.dom.Element

abstract class BaseOrder : BusinessObject, OrderModel {
    override var documentRef: Document? = null
    private var orderElement: Element? = null
    var pushTokenAttr: Attr? = null
    var pushElement: Element? = null
    var emailAttr: Attr? = null
    var emailReminderElement: Element? = null
    var stoppableElement: Element? = null
    var durationElement: Element? = null
    var mElementNumber: Attr? = null
    var smsElement: Element? = null
    var startTimeElement: Element? = null
    var freeDurationElement: Element? = null
    var paidDurationElement: Element? = null
    var endTimeElement: Element? = null
    var mTicketIDElement: Element? = null
    /**
     * Backs id and stays empty until setTicketId runs.
     */
    private var ticketId: String = ""


    open override val id: String
        get() = ticketId

    fun setOrderElement(element: Element?) {
        orderElement = element
    }

    /**
     * Stores the value and the element but writes nothing into the element; only updateTicketId
     * changes the element's text.
     */
    open fun setTicketId(ticketId: String, element: Element) {
        this.ticketId = ticketId
        this.mTicketIDElement = element
    }

    open fun updateTicketId(space: String) {
        // With no ticket element stored, only the field changes.
        mTicketIDElement?.textContent = space
        this.ticketId = space
    }

    fun getToken(): String? {
        return pushTokenAttr?.textContent
    }

    fun setToken(attr: Attr? = null, value: String? = null) {
        pushTokenAttr = attr
        updateAttrValue(pushElement, pushTokenAttr, value)
    }

    fun updateToken(value: String? = null) {
        updateAttrValue(pushElement, pushTokenAttr, value)
    }

    fun hasPushElement(): Boolean {
        // Attachment is toggled by updateAttrValue, so this turns false after a null token is
        // written.
        return pushElement?.parentNode != null
    }

    fun getEmailReminder(): String? {
        return emailAttr?.textContent
    }

    fun setEmailReminder(attr: Attr? = null, value: String? = null) {
        emailAttr = attr
        updateAttrValue(emailReminderElement, emailAttr, value)
    }

    fun updateEmailReminder(value: String? = null) {
        updateAttrValue(emailReminderElement, emailAttr, value)
    }

    fun hasEmailReminderElement(): Boolean {
        return emailReminderElement?.parentNode != null
    }

    fun isStoppable(area: Area): Boolean {
        // Text is parsed with toBoolean, so "TRUE" gives true but "yes" gives false. The area
        // default applies only when no element is stored, even if the element is detached.
        return stoppableElement?.textContent?.toBoolean() ?: area.isStartStopAvailable
    }

    fun setStoppable(element: Element, value: String? = null) {
        stoppableElement = element
        updateElementValue(stoppableElement, value)
    }

    fun getDuration(): String? {
        return durationElement?.textContent
    }

    /**
     * Passing no element clears the stored node, so later updateDuration calls do nothing.
     */
    fun setDuration(value: String? = null, element: Element? = null) {
        durationElement = element
        updateElementValue(durationElement, value)
    }

    fun updateDuration(value: String? = null) {
        updateElementValue(durationElement, value)
    }

    fun getPhoneNumber(): String? {
        return mElementNumber?.textContent
    }

    /**
     * The attribute's attachment is tracked through smsElement, which callers assign directly.
     */
    fun setPhoneNumber(value: String? = null, attr: Attr? = null) {
        mElementNumber = attr
        updateAttrValue(smsElement, mElementNumber, value)
    }

    fun updatePhoneNumber(value: String?) {
        updateAttrValue(smsElement, mElementNumber, value)
    }

    fun getStartTime(): String? {
        return startTimeElement?.textContent
    }

    fun setStartTime(element: Element, value: String? = null) {
        startTimeElement = element
        updateElementValue(startTimeElement, value)
    }

    fun updateStartTime(value: String?) {
        updateElementValue(startTimeElement, value)
    }

    fun getFreeDuration(): String? {
        return freeDurationElement?.textContent
    }

    fun setFreeDuration(value: String? = null, element: Element? = null) {
        freeDurationElement = element
        updateElementValue(freeDurationElement, value)
    }

    fun updateFreeDuration(value: String?) {
        updateElementValue(freeDurationElement, value)
    }

    fun getPaidDuration(): String? {
        return paidDurationElement?.textContent
    }

    fun setPaidDuration(value: String? = null, element: Element? = null) {
        paidDurationElement = element
        updateElementValue(paidDurationElement, value)
    }

    fun updatePaidDuration(value: String? = null) {
        updateElementValue(paidDurationElement, value)
    }

    fun setEndTime(element: Element, value: String? = null) {
        endTimeElement = element
        // An empty string counts as null and removes the element. updateEndTime has no such check,
        // so "" there leaves an attached empty element.
        updateElementValue(endTimeElement, if (value.isNullOrEmpty()) null else value)
    }

    fun updateEndTime(value: String?) {
        updateElementValue(endTimeElement, value)
    }

    // Sets the element's text, attaching it to the order element when a value is present and detaching it otherwise
    fun updateElementValue(element: Element? = null, value: String?) {
        if (element != null) {
            if (value != null) {
                // Appending only detached nodes avoids re-appending, which would move the node to
                // the end of the order element.
                if (element.parentNode == null) {
                    orderElement?.appendChild(element)
                }
                element.textContent = value
            } else if (element.parentNode != null) {
                // The element keeps its old text while detached; the next non-null write replaces
                // it.
                orderElement?.removeChild(element)
            }
        }
    }

    // Sets the attribute's text and attaches or detaches its owning element depending on whether a value is present
    fun updateAttrValue(element: Element? = null, attr: Attr? = null, value: String?) {
        // The attribute value is written before the element check, so it changes even when no
        // owning element is stored.
        attr?.textContent = value

        if (element != null) {
            if (value != null) {
                if (element.parentNode == null) {
                    // Only the owning element is attached here; the attribute itself is not added
                    // to it.
                    orderElement?.appendChild(element)
                }
            } else if (element.parentNode != null) {
                orderElement?.removeChild(element)
            }
        }
    }
}

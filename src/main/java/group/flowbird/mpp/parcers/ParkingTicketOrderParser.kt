/*
 * Builds a ParkingTicketOrder from one order node found by XPath under a root node. The node's
 * class attribute is mandatory and selects the ticket type. A vehicle is built only if a vehicle
 * div child exists, and then its plate span is mandatory while the other vehicle fields may be
 * null. Links come from the href attributes of the pos and parkFacility anchors, and coordinates
 * come from meta content attributes under a geo div. Every other field comes from an optional
 * itemprop span.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.models.ParkingTicketOrder
import group.flowbird.mpp.model.pojo.parking.getParkingTicketType
import group.flowbird.mpp.model.pojo.vehicle.OrderVehicle
import group.flowbird.mpp.utils.XhtmlUtils
import org.w3c.dom.Node

internal class ParkingTicketOrderParser(xPathToNode: String, rootNode: Node)
    : AParser<ParkingTicketOrder>(xPathToNode, rootNode) {

    override fun parse(): ParkingTicketOrder {
        val parkingNode = node
        // Reads class from the node itself rather than from a child, and fails before any other
        // field is read.
        val orderClass = XhtmlUtils.getStringContentFromAttr(
            parkingNode.attributes, "class")
            ?: throw IllegalArgumentException("Node ${parkingNode.localName} have no class attribute")
        val type = getParkingTicketType(orderClass)
        val vehicleNode = parkingNode.getChildElementOrNull("div[@itemprop='vehicle']")
        val vehicle = vehicleNode?.let { vehicleNode1 ->
            val plate = vehicleNode1.getStringContentFromSpanItem("plate")
            val countryPlate = vehicleNode1.getStringContentFromSpanItemOrNull("countryPlate")
            val category = vehicleNode1.getStringContentFromSpanItemOrNull("category")
            val label = vehicleNode1.getStringContentFromSpanItemOrNull("label")
            val region = vehicleNode1.getStringContentFromSpanItemOrNull("region-plate")
            OrderVehicle(label, plate, countryPlate, category, region)
        }
        // DOM getAttribute returns an empty string for a missing href, so the link is null only
        // when the anchor itself is absent.
        val posLink = parkingNode.getChildElementOrNull("a[@class='pos']")?.getAttribute("href")
        val parkFacility = parkingNode.getChildElementOrNull("a[@class='parkFacility']")?.getAttribute("href")
        val proposalId = parkingNode.getStringContentFromSpanItemOrNull("proposalId")
        val startTime = parkingNode.getStringContentFromSpanItemOrNull("startTime")
        val endTime = parkingNode.getStringContentFromSpanItemOrNull("endTime")
        val duration = parkingNode.getStringContentFromSpanItemOrNull("duration")
        val posAddress = parkingNode.getStringContentFromSpanItemOrNull( "posAddress")
        val posImage = parkingNode.getStringContentFromSpanItemOrNull("posImage")
        val posLabel = parkingNode.getStringContentFromSpanItemOrNull("posLabel")
        val eventName = parkingNode.getStringContentFromSpanItemOrNull( "eventName")
        val eventLocationName = parkingNode.getStringContentFromSpanItemOrNull("eventLocationName")
        val eventStartTime = parkingNode.getStringContentFromSpanItemOrNull("eventStartTime")
        val latitude = XhtmlUtils.getStringContentFromAttrByXpath("div[@itemprop='geo']/meta[@itemprop='latitude']/@content", parkingNode)
            ?.toDouble()
        val longitude = XhtmlUtils.getStringContentFromAttrByXpath("div[@itemprop='geo']/meta[@itemprop='longitude']/@content", parkingNode)
            ?.toDouble()
        val posClass = parkingNode.getStringContentFromSpanItemOrNull( "posClass")
        val evChargingOutletId = parkingNode.getStringContentFromSpanItemOrNull("evChargingOutletId")
        val evChargingPointId = parkingNode.getStringContentFromSpanItemOrNull("evChargingPointId")

        // Arguments are positional and mostly String?, so a change in the constructor's parameter
        // order would still compile but mismatch fields.
        return ParkingTicketOrder(type, vehicle, parkFacility, posLink, posLabel, startTime, endTime, duration, proposalId, posImage, posAddress,
            eventName, eventLocationName, eventStartTime, latitude, longitude, posClass, evChargingOutletId, evChargingPointId)
    }

}

/*
 * Mixin of node extensions that read an attribute through a relative ./@name XPath, either as
 * nullable text or throwing IllegalArgumentException when the attribute is missing.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.utils.XhtmlUtils
import org.w3c.dom.Node

internal interface AttributesXMLParser {

    fun Node.getAttrStringContentOrException(attrName: String): String =
        getAttrStringContent(attrName) ?: throw IllegalArgumentException("Node ${this.localName} has no $attrName attribute")

    fun Node.getAttrStringContent(attrName: String): String? =
        XhtmlUtils.getStringContentFromAttrByXpath("./@$attrName", this)
}

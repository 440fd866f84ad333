package group.flowbird.mpp.utils

import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathExpressionException
import javax.xml.xpath.XPathFactory
import org.w3c.dom.Element
import org.w3c.dom.NamedNodeMap
import org.w3c.dom.Node

/** XPath lookups over the backend's XHTML documents. */
object XhtmlUtils {

    private fun evaluate(xPath: String, source: Node): Node? = try {
        XPathFactory.newInstance().newXPath().evaluate(xPath, source, XPathConstants.NODE) as Node?
    } catch (e: XPathExpressionException) {
        null
    }

    /** The first element matching [xPath] from [source], or null. */
    @JvmStatic
    fun getElementForXpath(xPath: String, source: Node): Element? = evaluate(xPath, source) as? Element

    /** The text of the first element matching [xPath], or null when there is none. */
    @JvmStatic
    fun getStringContentFromElementByXpath(xPath: String, source: Node): String? =
        getElementForXpath(xPath, source)?.textContent

    /** The value of the attribute node that [xPath] selects (e.g. "./@class"), or null. */
    @JvmStatic
    fun getStringContentFromAttrByXpath(xPath: String, source: Node): String? =
        evaluate(xPath, source)?.nodeValue

    @JvmStatic
    fun getStringContentFromAttr(attributes: NamedNodeMap?, name: String): String? =
        attributes?.getNamedItem(name)?.nodeValue

    /** Replaces the element's content with one CDATA section holding [text]. */
    @JvmStatic
    fun setOnlyStringCdataToElement(element: Element?, text: String?) {
        element ?: return
        while (element.hasChildNodes()) element.removeChild(element.firstChild)
        if (text != null) element.appendChild(element.ownerDocument.createCDATASection(text))
    }
}

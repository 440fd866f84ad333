/*
 * Base for parsers that read values from an XHTML node. Each instance holds one node, given
 * directly or found by resolving an XPath against a root node during construction. If nothing
 * matches, construction throws IllegalArgumentException. The helpers select direct children with a
 * relative XPath, by tag alone or by tag plus an itemprop attribute, and return their text. OrNull
 * variants return null when the child is absent, while the others throw an exception naming the
 * node. Subclasses implement parse by calling these extension helpers on node.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.utils.XhtmlUtils
import java.util.Locale
import org.w3c.dom.Element
import org.w3c.dom.Node

internal abstract class AParser<T>(val node: Node) : Parser<T> {

    /**
     * Resolves xPathToNode before the primary constructor runs, so a missing node fails
     * construction, not parse.
     */
    constructor(xPathToNode: String, rootNode: Node) : this(getElementForXpathOrException(xPathToNode, rootNode))

    fun Node.getChildElementOrNull(tagName: String): Element? =
        XhtmlUtils.getElementForXpath("./$tagName", this)

    fun Node.getChildElementOrException(tagName: String): Element =
        getChildElementOrNull(tagName) ?: throw IllegalArgumentException("Node $nodeName do not contain local child with name $tagName")

    fun Node.getStringContentFromSpanItemOrNull(fieldName: String) = getSpanContentOrNull(fieldName, this)
    /**
     * These plain overloads need distinct JVM names because each would otherwise compile to the
     * same (Node, String) signature as its extension twin.
     */
    @JvmName("childElementOrNull")
    fun getChildElementOrNull(node: Node, tagName: String): Element? = node.getChildElementOrNull(tagName)
    @JvmName("stringContentFromSpanItemOrNull")
    fun getStringContentFromSpanItemOrNull(node: Node, fieldName: String) = getSpanContentOrNull(fieldName, node)
    /**
     * Throws IllegalArgumentException when no span with that itemprop exists.
     */
    fun Node.getStringContentFromSpanItem(fieldName: String) = getSpanContentOrException(this, fieldName)
    fun Node.getBooleanContentFromSpanItemOrNull(itemPropName: String) = getBooleanContentFromTag(this, "span", itemPropName)
    fun Node.getBooleanContentFromSpanItem(itemPropName: String) = getBooleanContentFromTag(
        this, "span", itemPropName) ?: throw IllegalArgumentException("Node $nodeName do not contain span child with valid boolean value")

    fun Node.getStringContentFromTagElement(tagName: String, itemPropName: String) = getTagContentOrException(this, tagName, itemPropName)
    fun Node.getStringContentOrException(): String =
        this.textContent ?: throw IllegalAccessException("Node $nodeName do not contain text")

    private fun getSpanContentOrException(node: Node, fieldName: String) = getSpanContentOrNull(fieldName, node)
        ?: throw IllegalArgumentException("Node ${node.nodeName} do not contain span child with field name $fieldName")

    private fun getSpanContentOrNull(fieldName: String, node: Node) = getStringContentFromXpath(node, "span", fieldName)

    private fun getTagContentOrException(node: Node, tagName: String, itemPropName: String) =
        getStringContentFromXpath(node, tagName, itemPropName)
            ?: throw IllegalArgumentException("Node ${node.nodeName} do not contain $tagName child with itemPropName $itemPropName")

    private fun getStringContentFromXpath(node: Node, tagName: String, itemPropName: String) =
        XhtmlUtils.getStringContentFromElementByXpath("./$tagName[@itemprop='${itemPropName}']", node)

    // Only "true" and "false" (case-insensitive) are accepted; anything else yields null
    private fun getBooleanContentFromTag(node: Node, tagName: String, itemPropName: String): Boolean? =
        getStringContentFromXpath(node, tagName, itemPropName)
            ?.let {
                // Locale.US keeps lowercasing independent of the default locale, so "TRUE" still
                // matches under a Turkish locale.
                when (it.lowercase(Locale.US)) {
                    "true" -> true
                    "false" -> false
                    else -> null
                }
            }

    companion object {
        /**
         * Lives in the companion so the secondary constructor can call it before any instance
         * exists.
         */
        fun getElementForXpathOrException(request: String, source: Node) =
            XhtmlUtils.getElementForXpath(request, source)
                ?: throw IllegalArgumentException("Root node ${source.nodeName} do not contain child by path $request")

    }
}

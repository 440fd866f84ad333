package group.flowbird.mpp.reimpl.webservices;

/**
 * An object that the XML web services parse into (see {@link group.flowbird.mpp.reimpl.webservices.parser.ParserXml}).
 */
public interface BusinessObject {
}

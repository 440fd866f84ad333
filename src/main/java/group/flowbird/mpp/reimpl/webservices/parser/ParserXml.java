package group.flowbird.mpp.reimpl.webservices.parser;

import android.util.Log;

import group.flowbird.mpp.reimpl.webservices.ParsingException;
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Parses a {@link Document} from the Xml source.
 * 
 * @param <TBusinessObject> the business object to which the XML is parsed to
 */
public class ParserXml<TBusinessObject> implements InitializableParser<TBusinessObject> {

    /**
     * Builds a {@link Document} from an XML text.
     * 
     * @param xml the XML text to parse
     * 
     * @return a {@link Document} parsed from the xml text.
     * @throws ParsingException when parsing fails.
     */
    public static Document parseSource(String xml) throws ParsingException {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Entity features are set on the factory before any DocumentBuilder is created, because a
        // builder takes its settings when it is made. Where the implementation rejects a feature,
        // parsing still goes ahead without it.
        disableExternalEntities(dbf);
        // An XML declaration must come first in the document, so leading whitespace would make the
        // parse fail. A null xml throws NullPointerException here, before any try block.
        xml = xml.trim();
        ByteArrayInputStream is = new ByteArrayInputStream(xml.getBytes());

        Document dom = null;
        try {
            // Using factory get an instance of document builder
            DocumentBuilder db = dbf.newDocumentBuilder();
            // Parse using builder to get DOM representation of the XML file
            dom = db.parse(is);
            // Merges adjacent text nodes and drops empty ones, so initializers see one text node
            // for each run of element text.
            dom.normalize();
        } catch (ParserConfigurationException e) {
            // All three checked failures become ParsingException with the cause kept, so callers
            // handle a single exception type.
            throw new ParsingException(e);
        } catch (SAXException e) {
            throw new ParsingException(e);
        } catch (IOException e) {
            throw new ParsingException(e);
        }

        return dom;
    }

    /**
     * The initializer must be set by the constructor or by setInitializer first. Otherwise the XML
     * is parsed and then initBusinessObject throws NullPointerException.
     */
    @Override
    public TBusinessObject parse(String source) throws ParsingException {
        // Parse the String
        Document dom = parseSource(source);

        // If parsing has succeeded build a business object from it
        TBusinessObject founds = initializer.initBusinessObject(dom);

        return founds;
    }

    /** The initializer (expected to be all XML ones). */
    public Initializer<TBusinessObject, Document> initializer;

    /**
     * Constructor.
     * 
     * @param initializer the business object initializer to use to fill the business object from the
     *                    XML.
     */
    public ParserXml(Initializer<TBusinessObject, Document> initializer) {
        super();
        this.initializer = initializer;
    }

    /**
     * Constructor.
     * 
     */
    public ParserXml() {
        // Leaves initializer null until setInitializer is called.
        super();
    }

    /**
     * Builds a {@link Document} from an XML stream.
     * 
     * @param xml the source data (binary format) to parse
     * 
     * @return a {@link Document} parsed from the xml stream.
     * @throws ParsingException when parsing fails.
     */
    public static Document parseSource(InputStream xml) throws ParsingException {
        // Unlike the String overload, the input is not trimmed here. Whitespace before a
        // declaration in the stream makes the parse fail.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        disableExternalEntities(dbf);

        Document dom = null;
        try {
            // Using factory get an instance of document builder
            DocumentBuilder db = dbf.newDocumentBuilder();
            // Parse using builder to get DOM representation of the XML file
            dom = db.parse(xml);
            dom.normalize();
        } catch (ParserConfigurationException e) {
            throw new ParsingException(e);
        } catch (SAXException e) {
            throw new ParsingException(e);
        } catch (IOException e) {
            throw new ParsingException(e);
        }

        return dom;
    }

    /**
     * Turns off resolution of external entities where the parser implementation supports it.
     * 
     * @param dbf the factory to configure
     */
    private static void disableExternalEntities(DocumentBuilderFactory dbf) {
        // Each feature has its own try block so that rejecting the first one does not skip the
        // second.
        try {
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        } catch (ParserConfigurationException e) {
            // Feature not supported by this implementation
        }
        try {
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            // Feature not supported by this implementation
        }
    }

    @Override
    public void setInitializer(Class<?> klass) {
        try {
            // klass needs an accessible no-argument constructor. A class that is not an
            // Initializer fails with ClassCastException. Wrong type arguments are not checked here
            // and only fail where the result is used.
            @SuppressWarnings("unchecked")
            Initializer<TBusinessObject, Document> newInitializer = (Initializer<TBusinessObject, Document>) klass.newInstance();
            this.initializer = newInitializer;
        } catch (InstantiationException ie) {
            // Both failures are rethrown unchecked, and the field keeps its previous initializer.
            Log.e("ParserXml", "Unable to create instance of " + klass + " (the constructor threw an Exception: not enough memory)", ie);
            throw new RuntimeException("Unable to create instance of " + klass, ie);
        } catch (IllegalAccessException ie) {
            Log.e("ParserXml", "Unable to create instance of " + klass + " (default constructor not accessible)", ie);
            throw new RuntimeException("Unable to create instance of " + klass, ie);
        }

    }

}

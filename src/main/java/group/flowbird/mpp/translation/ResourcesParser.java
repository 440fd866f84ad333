/*
 * Reads a strings.xml stream with a pull parser. parse walks the events to each <string> start
 * tag, takes its name attribute and lets readContent consume the element body up to its matching
 * end tag. readContent writes nested markup back as text and strips one pair of surrounding
 * quotes. The stream is closed on every exit, and parser errors reach callers as IOException.
 */
package group.flowbird.mpp.translation;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a downloaded {@code values-xx/strings.xml} into translations: one per {@code <string>},
 * named by its {@code name} attribute. Inline markup (e.g. {@code <b>}) is kept as text so it can
 * be rendered as HTML.
 */
public class ResourcesParser {

    public List<Translation> parse(InputStream in) throws IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            // With namespaces off, getName returns the plain tag name and attributes are read with
            // a null namespace.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            // A null encoding lets the parser take it from the XML declaration or use its default.
            parser.setInput(in, null);
            List<Translation> translations = new ArrayList<>();
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "string".equals(parser.getName())) {
                    String name = parser.getAttributeValue(null, "name");
                    String value = readContent(parser);
                    // A <string> without a name is still consumed by readContent, so its body is
                    // skipped instead of being read as further elements, but no translation is
                    // added.
                    if (name != null) {
                        Translation translation = new Translation();
                        translation.setName(name);
                        translation.setTranslation(value);
                        translations.add(translation);
                    }
                }
                // After readContent the current event is the string's end tag, so next moves past
                // it.
                event = parser.next();
            }
            return translations;
        } catch (XmlPullParserException e) {
            // Malformed XML is rethrown as IOException so callers handle one exception type;
            // finally still closes the stream.
            throw new IOException("Malformed strings.xml", e);
        } finally {
            in.close();
        }
    }

    /** Everything inside the current element up to its end tag, nested tags written back as text. */
    private String readContent(XmlPullParser parser) throws XmlPullParserException, IOException {
        StringBuilder content = new StringBuilder();
        // depth starts at 1 for the already open <string>. Its own end tag brings depth to 0 and
        // ends the loop without being written.
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
                content.append('<').append(parser.getName());
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    content.append(' ').append(parser.getAttributeName(i)).append("=\"")
                            .append(parser.getAttributeValue(i)).append('"');
                }
                content.append('>');
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
                if (depth > 0) {
                    content.append("</").append(parser.getName()).append('>');
                }
            } else if (event == XmlPullParser.TEXT) {
                // Text arrives with entities resolved. For example, <b>Hi</b> there gives
                // "<b>Hi</b> there".
                content.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                // An end of document stops the loop with the text read so far.
                break;
            }
        }
        // Trimming comes before the quote check, so `  "Hi" ` becomes Hi. A lone quote (length 1)
        // stays as it is.
        String value = content.toString().trim();
        // aapt-style quoting: "text" keeps the text without the quotes
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }
}

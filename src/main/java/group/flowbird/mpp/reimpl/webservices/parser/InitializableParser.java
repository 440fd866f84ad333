package group.flowbird.mpp.reimpl.webservices.parser;

import group.flowbird.mpp.reimpl.webservices.ParsingException;

/**
 * Parses a web service answer into a business object with an initializer chosen by its class.
 *
 * @param <TBusinessObject> the business object to which the answer is parsed
 */
public interface InitializableParser<TBusinessObject> {

    TBusinessObject parse(String source) throws ParsingException;

    void setInitializer(Class<?> klass);
}

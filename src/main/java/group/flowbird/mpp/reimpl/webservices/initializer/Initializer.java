package group.flowbird.mpp.reimpl.webservices.initializer;

/**
 * Fills a business object from a parsed source (e.g. an XML {@link org.w3c.dom.Document}).
 *
 * @param <TBusinessObject> the business object built
 * @param <TSource>         the parsed source read
 */
public interface Initializer<TBusinessObject, TSource> {

    TBusinessObject initBusinessObject(TSource source);
}

package group.flowbird.mpp.reimpl.webservices;

/**
 * Thrown when a web service answer cannot be parsed; the cause holds the parser's own failure.
 */
public class ParsingException extends Exception {

    public ParsingException(Throwable cause) {
        super(cause);
    }
}

/*
 * Checked exception whose message describes a header parsing failure.
 */
package jose.header;

/**
 * Header parse exception.
 *
 */
public final class HeaderParseException extends Exception {
	public HeaderParseException(final String message) {
		super(message);
	}
}

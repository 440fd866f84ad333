/*
 * Raised when command parsing runs out of bytes; the message gives how many remained.
 */
package group.flowbird.easytick.presentationmanager.nfc.apdu;

public class TooMuchDataException extends Exception {
    public TooMuchDataException(int remaining) {
        super("remaining " + remaining + " byte(s)");
    }
}

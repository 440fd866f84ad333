package group.flowbird.easytick.presentationmanager.nfc.apdu;

import kotlinx.html.a_2;

public class TooMuchDataException extends Exception {
    /**
     * The message carries the count of bytes still unread when parsing stopped.
     */
    public TooMuchDataException(int remaining) {
        super(a_2.e(remaining, "remaining ", " byte(s)"));
    }
}

/*
 * Base link of a chain of responsibility for command APDUs; each handler holds the shared manager
 * and an optional next link set through setNext.
 */
package group.flowbird.easytick.presentationmanager.nfc.apdu;

import java.nio.ByteBuffer;

public abstract class ApduHandler {
    protected final ApduHandlerManager apduHandlerManager;
    protected ApduHandler next;

    public ApduHandler(ApduHandlerManager proxy) {

        this.apduHandlerManager = proxy;
    }

    abstract public void handleApdu(CommandApdu commandApdu, ByteBuffer buffer);

    public void setNext(ApduHandler next) {
        this.next = next;
    }
}

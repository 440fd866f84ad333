/*
 * Turns raw command bytes into a reply by parsing them into a CommandApdu and handing it to the
 * head of a fixed handler chain, while exposing the Listener's media reads and updates to those
 * handlers. Each handler receives this manager at construction, so handlers reach media data
 * through the fetch and update methods here. The reply lives in one shared field:
 * generateResponse, or a handler it calls, stores it through setResponse, and getResponse must be
 * called afterwards to read it.
 */
package group.flowbird.easytick.presentationmanager.nfc.apdu;

import group.flowbird.easytick.presentationmanager.nfc.handlers.GetAllDataBlocksHandler;
import group.flowbird.easytick.presentationmanager.nfc.handlers.GetAllDataBlocksHeadersHandler;
import group.flowbird.easytick.presentationmanager.nfc.handlers.GetDataBlockHandler;
import group.flowbird.easytick.presentationmanager.nfc.handlers.GetRemainingDataHandler;
import group.flowbird.easytick.presentationmanager.nfc.handlers.SelectApplicationHandler;
import group.flowbird.easytick.presentationmanager.nfc.handlers.UpdateDataBlockHandler;

import java.nio.ByteBuffer;

import timber.log.Timber;

public class ApduHandlerManager {

    private static final String TAG = ApduHandlerManager.class.getSimpleName();

    private final Listener proxy;
    private ApduHandler firstLink;
    private ApduHandler lastLink;
    private ResponseApdu response;

    public interface Listener {

        byte[] readMediaData();

        byte[] readMediaDataById(String id);

        byte[] readValidContracts();

        byte[] readMediaDataByType(String... type);

        byte[][] readMediaDataHeaders();

        byte[][] readMediaDataHeadersByType(String type);

        void updateMediaData(String type, String newValue);
    }

    public ApduHandlerManager(Listener proxy) {
        this.proxy = proxy;
        // Handlers form a chain in the order they are added
        addHandler(new SelectApplicationHandler(this));
        addHandler(new GetDataBlockHandler(this));
        addHandler(new GetAllDataBlocksHandler(this));
        addHandler(new GetRemainingDataHandler(this));
        addHandler(new UpdateDataBlockHandler(this));
        addHandler(new GetAllDataBlocksHeadersHandler(this));
    }

    /**
     * Appends at the tail in constant time: the first link becomes both head and tail, and each
     * later link is attached to the old tail's next. After two calls, the head is the first
     * handler and its next is the second.
     */
    private void addHandler(ApduHandler link) {
        if (firstLink == null) {
            firstLink = link;
        } else {
            lastLink.setNext(link);
        }
        lastLink = link;
    }

    public byte[] fetchAllDataBlocks() {
        return proxy.readMediaData();
    }

    public byte[][] fetchAllDataBlocksHeaders() {
        return proxy.readMediaDataHeaders();
    }

    public byte[][] fetchAllDataBlocksHeadersByType(String type) {
        return proxy.readMediaDataHeadersByType(type);
    }

    public byte[] fetchAllValidDataBlocks() {
        return proxy.readValidContracts();
    }

    public byte[] fetchDataBlock(String typeId) {
        return proxy.readMediaDataById(typeId);
    }

    public byte[] fetchDataBlocksByType(String... typeId) {
        return proxy.readMediaDataByType(typeId);
    }

    public void generateResponse(byte[] buffer, ByteBuffer outputBuffer) {

        try {
            CommandApdu command = CommandApdu.fromByteArray(buffer);

            Timber.i(TAG, "RECEIVED: %s", command);

            firstLink.handleApdu(command, outputBuffer);
        } catch (TooMuchDataException e) {
            // Parsing throws when fewer than four header bytes arrive or a declared data length
            // exceeds the bytes left; the reply is then the bare status word 6400 with no data.
            setResponse(new ResponseApdu("6400"));
        }
    }

    public byte[] getResponse() {
        Timber.i(TAG, "SENDING: %s", response);
        byte[] bytes = response.getBytes();
        Timber.i(TAG, "SENDING: length = %s", bytes.length);
        return bytes;
    }

    public void setResponse(ResponseApdu rep) {
        response = rep;
    }

    public void updateDataBlock(String idString, String newValue) {
        proxy.updateMediaData(idString, newValue);
    }
}

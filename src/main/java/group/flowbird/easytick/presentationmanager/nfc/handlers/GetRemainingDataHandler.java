/*
 * Answers the smart-card GET RESPONSE command (INS 0xC0) by sending the pending response bytes in
 * chunks of at most 256. Commands with any other INS go to the next handler in the chain, or get
 * status "6400" when none follows. The shared buffer's position moves forward with each chunk, so
 * repeated calls walk through the data.
 */
package group.flowbird.easytick.presentationmanager.nfc.handlers;

import group.flowbird.easytick.presentationmanager.nfc.apdu.ApduHandler;
import group.flowbird.easytick.presentationmanager.nfc.apdu.ApduHandlerManager;
import group.flowbird.easytick.presentationmanager.nfc.apdu.CommandApdu;
import group.flowbird.easytick.presentationmanager.nfc.apdu.ResponseApdu;
import group.flowbird.easytick.presentationmanager.nfc.utils.BytesUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class GetRemainingDataHandler extends ApduHandler {
    public GetRemainingDataHandler(ApduHandlerManager apduHandlerManager) {
        super(apduHandlerManager);
    }

    @Override
    public void handleApdu(CommandApdu command, ByteBuffer buffer) {
        // Masking with 0xFF compares the unsigned INS value, since the getter's result may be
        // sign-extended.
        if ((command.getIns() & 0xFF) != 0xC0) {
            if (next != null) {
                next.handleApdu(command, buffer);
            } else {
                apduHandlerManager.setResponse(new ResponseApdu("6400"));
            }
        } else {
            ResponseApdu response;
            int remaining = buffer.remaining();
            // An empty buffer lands here too and yields no data with status 9000.
            if (remaining <= 256) {
                byte[] data = new byte[remaining];
                buffer.get(data, 0, remaining);
                response = new ResponseApdu(data, "9000");
                ((Buffer) buffer).clear();
            } else {
                byte[] data = new byte[256];
                buffer.get(data, 0, data.length);
                // With 600 bytes pending, calls return 61 00 (344 left), then 61 58 (88 left),
                // then 88 bytes with 9000.
                int sw2 = buffer.remaining() >= 256 ? 0 : buffer.remaining();
                response = new ResponseApdu(data, BytesUtils.bytesArrayToHexString(new byte[]{0x61, (byte) sw2}));
            }

            apduHandlerManager.setResponse(response);
        }

    }
}

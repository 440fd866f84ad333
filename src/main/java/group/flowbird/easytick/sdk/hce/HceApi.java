/*
 * Answers NFC APDU commands from stored data blocks. Each command goes to a fresh
 * ApduHandlerManager that calls back into this listener for media data. The read callbacks fetch
 * blocks from StorageApi and pack them into one length-prefixed byte stream. The single-block read
 * and the update go straight to storage without that framing.
 */
package group.flowbird.easytick.sdk.hce;

import com.google.gson.Gson;

import group.flowbird.easytick.presentationmanager.nfc.apdu.ApduHandlerManager;
import group.flowbird.easytick.sdk.StorageApi;
import group.flowbird.easytick.sdk.bean.datablock.StorageDataBlock;
import group.flowbird.easytick.sdk.util.DataBlockUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

class HceApi implements ApduHandlerManager.Listener {
    private Gson gson = new Gson();
    private StorageApi storageApi;
    private int deltaTime;

    public HceApi(StorageApi storageApi, int deltaTime) {
        this.storageApi = storageApi;
        this.deltaTime = deltaTime;
    }

    /**
     * A new handler per command means no handler state carries over between commands. The response
     * bytes are whatever the handler built during generateResponse.
     */
    public byte[] analyzeApduCommand(byte[] command, ByteBuffer buffer) {
        ApduHandlerManager handlerManager = new ApduHandlerManager(this);
        handlerManager.generateResponse(command, buffer);
        return handlerManager.getResponse();
    }

    // Each block: id length (1 byte), id, data length (2 bytes, big-endian), data
    private byte[] formatData(StorageDataBlock[] dataBlocks) {
        // Fixed capacity of 65000 bytes. If the blocks write more than that, put throws
        // BufferOverflowException.
        ByteBuffer buffer = ByteBuffer.allocate(65000);
        int length = dataBlocks.length;
        int i = 0;
        while (i < length) {
            StorageDataBlock dataBlock = dataBlocks[i];
            byte[] idBytes = dataBlock.getId().getBytes();
            // Only the low 8 bits of the id's byte length are kept in this one-byte prefix.
            byte idLength = (byte) idBytes.length;
            // The light version of a block is preferred. Its raw token is sent only when that
            // lookup returns null.
            String lightVersion = DataBlockUtils.getLightVersion(dataBlock);
            if (lightVersion == null) {
                lightVersion = dataBlock.getToken();
            }
            byte[] dataBytes = lightVersion.getBytes();
            i++;
            // Two-byte length, high byte first. For example, 300 data bytes give 0x01 then 0x2C.
            buffer.put(idLength).put(idBytes).put(new byte[]{(byte) (dataBytes.length >> 8), (byte) (dataBytes.length & 255)}).put(dataBytes);
        }
        // The position equals the number of bytes written. The buffer is rewound and exactly that
        // many bytes are copied, so the unused capacity is not returned.
        byte[] array = new byte[buffer.position()];
        ((Buffer) buffer).rewind();
        buffer.get(array, 0, array.length);
        return array;
    }

    @Override
    public byte[] readMediaData() {
        return formatData(this.storageApi.fetchAllDataBlocks());
    }

    @Override
    public byte[] readValidContracts() {
        return formatData(this.storageApi.fetchAllValidDataBlocks(this.deltaTime));
    }

    @Override
    public byte[] readMediaDataByType(String... types) {
        return formatData(this.storageApi.fetchDataBlocksByType(types));
    }

    /**
     * Both header reads always return an empty array.
     */
    @Override
    public byte[][] readMediaDataHeaders() {
        return new byte[0][];
    }

    @Override
    public byte[][] readMediaDataHeadersByType(String type) {
        return new byte[0][];
    }

    @Override
    public byte[] readMediaDataById(String id) {
        // Returns the raw token bytes without the id and length framing, and without preferring
        // the light version that formatData uses.
        return this.storageApi.fetchDataBlock(id).getToken().getBytes();
    }

    @Override
    public void updateMediaData(String id, String data) {
        this.storageApi.updateDataBlock(id, data);
    }
}

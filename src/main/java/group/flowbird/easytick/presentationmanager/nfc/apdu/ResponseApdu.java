/*
 * Holds a reply as optional data followed by a two-byte status word, building the full wire bytes
 * once in the constructor.
 */
package group.flowbird.easytick.presentationmanager.nfc.apdu;

import group.flowbird.easytick.presentationmanager.nfc.utils.BytesUtils;

import java.util.Locale;

public class ResponseApdu {
    private final byte[] bytes;
    private byte[] data;
    private byte sw1;
    private byte sw2;

    public ResponseApdu(String statusWord) {
        this(new byte[0], statusWord);
    }

    /**
     * Only the first two decoded status bytes are used, so the hex string must give at least two;
     * data {0x01} with "9000" yields the bytes 01 90 00.
     */
    public ResponseApdu(byte[] data, String statusWord) {
        this.data = data;
        byte[] sw = BytesUtils.hexStringToBytesArray(statusWord);
        this.sw1 = sw[0];
        this.sw2 = sw[1];
        this.bytes = BytesUtils.concatBytesArray(data, sw);
    }

    public ResponseApdu(String hexData, String statusWord) {
        this(BytesUtils.hexStringToBytesArray(hexData), statusWord);
    }

    public byte[] getBytes() {
        return bytes;
    }

    public byte[] getData() {
        return data;
    }

    public byte getSw1() {
        return sw1;
    }

    public byte getSw2() {
        return sw2;
    }

    /**
     * The setters change only these separate fields; getBytes keeps returning the array built at
     * construction.
     */
    public void setData(byte[] newData) {
        data = newData;
    }

    public void setSw1(byte newSw1) {
        sw1 = newSw1;
    }

    public void setSw2(byte newSw2) {
        sw2 = newSw2;
    }

    public String toHexString() {

        return BytesUtils.bytesArrayToHexString(bytes);
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "DATA=%s SW1=%02X SW2=%02X", BytesUtils.bytesArrayToHexString(data), sw1, sw2);
    }
}

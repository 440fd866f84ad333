package group.flowbird.easytick.presentationmanager.nfc.apdu;

import group.flowbird.easytick.presentationmanager.nfc.utils.BytesUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * Command APDU following ISO7816-4 specifications.
 */
public class CommandApdu {

    /**
     * Parts not present in the command stay null, for example lc, data and le in a header-only
     * command.
     */
    private byte cla;
    private byte ins;
    private byte p1;
    private byte p2;
    private byte[] lc;
    private byte[] data;
    private byte[] le;
    private byte[] bytes;

    /**
     * private constructor. Use fromByteArray instead
     */
    private CommandApdu() {}

    /**
     * Create a CommandApdu from a byte array.
     * Covers the short and extended length APDU cases.
     *
     * @param buffer input bytes
     * @return corresponding CommandApdu
     */
    public static CommandApdu fromByteArray(byte[] buffer) throws TooMuchDataException {
        ByteBuffer stream = ByteBuffer.wrap(buffer);

        CommandApdu apdu = new CommandApdu();
        // The input array is kept as is, not copied, so getBytes and toHexString reflect that same
        // array.
        apdu.bytes = buffer;

        // Fewer than four bytes means the CLA, INS, P1, P2 header is incomplete.
        if (stream.remaining() < 4) {
            throw new TooMuchDataException(stream.remaining());
        }

        apdu.cla = stream.get();
        apdu.ins = stream.get();
        apdu.p1 = stream.get();
        apdu.p2 = stream.get();

        if (!stream.hasRemaining()) return apdu; // case 1 : header only

        if (stream.remaining() == 1){ // case 2.S
            apdu.le = new byte[1];
            stream.get(apdu.le,0,1);
            return apdu;
        }

        // Two trailing bytes are read as a one-byte Lc plus one data byte, whatever value Lc
        // holds.
        if (stream.remaining() == 2){ // case 3.S
            apdu.lc = new byte[1];
            stream.get(apdu.lc,0,1);
            apdu.data = new byte[1];
            stream.get(apdu.data,0,1);
            return apdu;
        }

        if (stream.remaining() ==3){ // 1st byte of last 3 could be 00 or LcS
            ((Buffer) stream).mark();
            int nextByte = stream.get() & 0xFF; // get next byte unsigned
            ((Buffer) stream).reset();
            // A leading 00 makes all three bytes an extended Le. Otherwise one Lc byte follows,
            // then one data byte and one Le byte when Lc is 01, or two data bytes.
            if (nextByte == 0){ // case 2.E
                apdu.le = new byte[3];
                stream.get(apdu.le,0,3);
            } else{ // case 3.S
                apdu.lc = new byte[1];
                stream.get(apdu.lc,0,1);
                if (apdu.lc[0] == 1) { // case 4.S
                    apdu.data = new byte[1];
                    stream.get(apdu.data,0,1);
                    apdu.le = new byte[1];
                    stream.get(apdu.le,0,1);
                } else {
                    apdu.data = new byte[2];
                    stream.get(apdu.data,0,2);
                }
            }
            return apdu;
        }

        ((Buffer) stream).mark();
        // mark and reset let the first byte after the header be inspected and then read again as
        // part of Lc.
        int nextByte = stream.get() & 0xFF; // get next byte unsigned
        ((Buffer) stream).reset();
        if (nextByte == 0){  // case 2.E, 3.E or 4.E
            // Case Extended Length
            apdu.lc = new byte[3];
            stream.get(apdu.lc,0,3);
            // Extended Lc is 00 followed by a big-endian length. For example, 00 01 02 gives 258
            // data bytes.
            int dataLenExtLength = ((apdu.lc[1] & 0xFF) << 8) + (apdu.lc[2]&0xFF);
            // A declared length beyond the remaining bytes throws before any data array is
            // allocated.
            if (dataLenExtLength > stream.remaining()) {
                throw new TooMuchDataException(stream.remaining());
            }
            apdu.data = new byte[dataLenExtLength];
            stream.get(apdu.data,0,dataLenExtLength);

        }else {
            // case 2.S, 3.S or 4.S
            // Case Short Length
            apdu.lc = new byte[1];
            stream.get(apdu.lc,0,1);
            // Masking makes the length unsigned, from 0 to 255. For example, 0x80 gives 128, not
            // -128.
            int dataLenShortLength = apdu.lc[0]&0xFF;
            if (dataLenShortLength > stream.remaining()) {
                throw new TooMuchDataException(stream.remaining());
            }

            apdu.data = new byte[dataLenShortLength];
            stream.get(apdu.data,0,dataLenShortLength);
        }

        // All bytes left after the data become Le, whatever their count.
        if (stream.hasRemaining()){ // case 4.*
            int leLen = stream.remaining();
            apdu.le = new byte[leLen];
            stream.get(apdu.le,0,leLen);
        }

        return apdu;
    }

    public static CommandApdu fromHexString(String hexString) throws TooMuchDataException {
        return fromByteArray(BytesUtils.hexStringToBytesArray(hexString));
    }

    private String printBytesArray(byte[] bytesArray) {
        // Null arrays print as []. Others print as comma-separated two-digit hex bytes.
        if (bytesArray == null) return "[]";
        StringBuilder sb = new StringBuilder();

        sb.append("[");
        for (int i = 0; i < bytesArray.length -1; i++) {
            sb.append(String.format(Locale.ENGLISH, "%02X, ", bytesArray[i]));
        }
        sb.append(String.format(Locale.ENGLISH, "%02X]", bytesArray[bytesArray.length -1]));
        return sb.toString();
    }

    public byte[] getBytes() {

        return bytes;
    }

    public byte getCla() {
        return cla;
    }

    public byte[] getData() {
        return data;
    }

    public byte getIns() {
        return ins;
    }

    public byte[] getLc() {
        return lc;
    }

    public byte[] getLe() {
        return le;
    }

    public byte getP1() {
        return p1;
    }

    public byte getP2() {
        return p2;
    }

    public String toHexString() {

        return BytesUtils.bytesArrayToHexString(bytes);
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH,"CLA=%02X INS=%02X P1=%02X P2=%02X Lc=%s DATA=%s Le=%s", cla, ins, p1, p2, printBytesArray(lc), printBytesArray(data), printBytesArray(le));
    }

}

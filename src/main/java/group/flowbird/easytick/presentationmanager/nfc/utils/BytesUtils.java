package group.flowbird.easytick.presentationmanager.nfc.utils;

import java.util.Locale;

public class BytesUtils {

    /** Upper-case hex, two digits a byte; null gives "". */
    public static String bytesArrayToHexString(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format(Locale.US, "%02X", b));
        }
        return builder.toString();
    }

    /** Two hex digits a byte (spaces ignored); null gives an empty array. */
    public static byte[] hexStringToBytesArray(String hex) {
        if (hex == null) return new byte[0];
        String clean = hex.replace(" ", "");
        if (clean.length() % 2 != 0) {
            throw new IllegalArgumentException("Odd hex string length: " + hex);
        }
        byte[] bytes = new byte[clean.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(clean.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** The arrays one after the other; null arrays count as empty. */
    public static byte[] concatBytesArray(byte[]... arrays) {
        int length = 0;
        for (byte[] array : arrays) {
            if (array != null) length += array.length;
        }
        byte[] result = new byte[length];
        int offset = 0;
        for (byte[] array : arrays) {
            if (array == null) continue;
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }
}

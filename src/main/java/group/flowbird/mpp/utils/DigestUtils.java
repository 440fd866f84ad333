/*
 * Encodes strings as URL-safe Base64 and hashes them with MD5 into hex. Both use the platform
 * default charset for getBytes and return a fallback value instead of throwing.
 */
package group.flowbird.mpp.utils;

import android.util.Log;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {

    /**
     * Returns null when the encoder throws IOException.
     */
    public static String getBase64URLSafeString(String rawString) {
        try {
            // 16 selects the URL-safe alphabet
            return Base64.encodeBytes(rawString.getBytes(), 16);
        } catch (IOException ioException) {
            Log.w("DigestUtils",ioException);
            return null;
        }
    }

    public static String getMd5Hash(String source) {
        return getMd5Hash(source,false);
    }

    /**
     * Returns the 32-digit hex digest, or an empty string if MD5 is unavailable. For example, a
     * digest whose first byte is 0x0f prints 31 digits, so one "0" is prepended.
     */
    public static String getMd5Hash(String source,boolean convertToUpperCase) {

        String hashedString = source;

        try {

            MessageDigest md = MessageDigest.getInstance("MD5");

            byte[] messageDigest = md.digest(source.getBytes());

            // Signum 1 keeps the digest non-negative. toString then drops leading zeros, so "0" is
            // prepended until the full 32 hex digits are restored.
            BigInteger number = new BigInteger(1, messageDigest);

            hashedString = number.toString(16);

            while (hashedString.length() < 32) {

                hashedString = "0" + hashedString;
            }

            if (convertToUpperCase) {
                hashedString = hashedString.toUpperCase();
            }

        } catch (NoSuchAlgorithmException e) {
            Log.w("DigestUtils",e);
            hashedString = "";
        }

        return hashedString;
    }

}

// Stand-in for the Samsung Pay SDK, which no registry serves: the members the app calls. Samsung
// Pay is never ready here, so the app falls back to its other payment methods.
package com.samsung.android.sdk.samsungpay.v2;

public abstract class SpaySdk {
    public static final int SPAY_NOT_SUPPORTED = 0;
    public static final int SPAY_NOT_READY = 1;
    public static final int SPAY_READY = 2;

    /** The card brands a Samsung Pay card may carry. */
    public enum Brand {
        AMERICANEXPRESS, MASTERCARD, VISA, DISCOVER, CHINAUNIONPAY, UNKNOWN_CARD
    }
}

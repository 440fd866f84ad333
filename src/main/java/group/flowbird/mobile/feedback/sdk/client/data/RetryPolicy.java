/*
 * Declares the three retry policy values AUTOMATIC, AUTOMATIC_LEGACY and MANUAL.
 */
package group.flowbird.mobile.feedback.sdk.client.data;

public enum RetryPolicy {
    AUTOMATIC,

    AUTOMATIC_LEGACY,

    MANUAL
}

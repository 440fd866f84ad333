/*
 * Pairs one expired data block's key with its end time in milliseconds.
 */
package group.flowbird.easytick.sdk.util;

class DataBlockExpiredControl {
    Long date;
    String key;

    public DataBlockExpiredControl() {
    }
}

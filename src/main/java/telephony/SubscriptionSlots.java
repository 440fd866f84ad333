/*
 * Static, non-inlined wrapper mapping a subscription id to its SIM slot index through
 * SubscriptionManager.
 */
package telephony;

import android.telephony.SubscriptionManager;

import androidx.annotation.DoNotInline;

public abstract class SubscriptionSlots {
    @DoNotInline
    public static int getSlotIndex(int subscriptionId) {
        return SubscriptionManager.getSlotIndex(subscriptionId);
    }
}

/*
 * Reacts to a server reply by turning its status and delay fields into a call on d0.a(). Then,
 * when a Context is available, it compares the reply's project key with the value stored under
 * "app.project.key". If they differ, it writes the new key and passes the old and new keys to
 * v_2.a().a. Failures and unrecognised statuses fall back to c with the 15000 default.
 */
package com.batch.android.f1;

import android.content.Context;

import com.batch.android.FailReason;
import com.batch.android.e.y_2;
import com.batch.android.m.d0;
import com.batch.android.m.u_2;
import com.batch.android.m.v_2;
import com.batch.android.m.x_2;

public class a_2 implements com.batch.android.e1.a_2 {

    /**
     * Fallback interval if no recheck interval is provided
     */
    private static final long a_4 = 15 * 1000L; // 15 secondes

    @Override
    public void a(com.batch.android.x0.a_2 response) {
        switch (response.c()) {
            case OK:
                // Do nothing
                break;
            case RESEND:
                Long resendDelay = response.e;
                // A missing or negative delay means resend at once, so -3 becomes 0.
                if (resendDelay == null || resendDelay < 0) {
                    resendDelay = 0L;
                }
                d0.a().d(resendDelay);
                break;
            case RECHECK:
                Long recheckDelay = response.e;
                // The null check must come before the sign check, because comparing a null Long
                // would throw on unboxing; null gives the 15000 default and a negative value gives
                // 0.
                if (recheckDelay == null) {
                    recheckDelay = a_4;
                }

                if (recheckDelay < 0) {
                    recheckDelay = 0L;
                }
                d0.a().c(recheckDelay);
                break;
            case BUMP:
                // BUMP reads d, not e; zero or below falls back to a recheck after 15000.
                if (response.d <= 0) {
                    d0.a().c(a_4); // 15s
                } else {
                    d0.a().a(response.d);
                }
                break;
            default:
                // Any other status: re-check after 15 seconds
                d0.a().c(a_4);
                break;
        }

        // Scheduling has already happened above, so a missing Context only skips the key
        // comparison.
        Context context = x_2.a().c();
        if (context == null) {
            return;
        }

        String refreshableProjectKey = response.d();
        if (refreshableProjectKey != null) {
            y_2 dataManager = u_2.a(context);
            String currentProjectKey = dataManager.a(
                "app.project.key"
            );
            // equals is called on the non-null reply key, so an absent stored key counts as a
            // change and v_2 receives null as the old key.
            if (!refreshableProjectKey.equals(currentProjectKey)) {
                dataManager.a(
                    "app.project.key",
                    refreshableProjectKey,
                    true
                );
                v_2.a().a(currentProjectKey, refreshableProjectKey);
            }
        }
    }

    @Override
    public void a(FailReason reason) {
        // Re-check after 15 seconds
        d0.a().c(a_4); // 15s
    }
}

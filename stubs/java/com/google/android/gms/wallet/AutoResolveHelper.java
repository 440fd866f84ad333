// Stand-in for the Google Pay (play-services-wallet) API: the called members only. No payment
// sheet exists, so a task is never resolved into an activity result.
package com.google.android.gms.wallet;

import android.app.Activity;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    private AutoResolveHelper() {}

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
    }
}

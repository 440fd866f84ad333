/*
 * Runnable that, by mode, either reapplies UI setup to an activity or recreates it. Mode 0 hands
 * the activity to UiUtils.applyActivityUi; any other mode recreates it unless it is finishing. On
 * API 28 and above recreate() is called directly. Below that, a reflective path registers n_2
 * lifecycle callbacks, posts two SwitchRunnable tasks to the o_2.g handler around the restart,
 * then returns. Any null lookup or Throwable falls back to a plain recreate().
 */
package app.callbacks;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;

import androidx.core.app.n_2;
import androidx.core.app.o_2;

import app.runnables.SwitchRunnable;

import group.flowbird.mpp.utils.UiUtils;

import java.lang.reflect.Method;

public final class ActivityRecreateTask implements Runnable {

    public final int mode;

    public final Activity activity;

    public ActivityRecreateTask(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity recreate = this.activity;
        switch (mode) {
            case 0:
                UiUtils.applyActivityUi(recreate);
                break;
            default:
                // A finishing activity is left alone; nothing is posted or recreated.
                if (!recreate.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;

                    if (sdk >= 28) {
                        // Reading the static field makes sure o_2 is initialized
                        Class<?> loadedClass = o_2.a;
                        recreate.recreate();
                    } else {
                        Class<?> loadedClass = o_2.a;
                        // On API 26 and 27 the restart goes through relaunchMethod with a
                        // nine-argument array instead of recreate(); sdk 25, for example, gives
                        // false and uses recreate() inside the try.
                        boolean relaunchNeeded = sdk == 26 || sdk == 27;
                        Method relaunchMethod = o_2.f;

                        // The reflective path is skipped when relaunchNeeded is true but
                        // relaunchMethod is null, or when both o_2.e and o_2.d are null.
                        if ((!relaunchNeeded || relaunchMethod != null)
                                && (o_2.e != null || o_2.d != null)) {
                            try {
                                // A null from either lookup leaves the try without restarting and
                                // reaches the plain recreate() below.
                                Object recordKey = o_2.c.get(recreate);
                                if (recordKey != null) {
                                    Object relaunchReceiver = o_2.b.get(recreate);
                                    if (relaunchReceiver != null) {
                                        Application application = recreate.getApplication();
                                        n_2 callbacks = new n_2(recreate);
                                        application.registerActivityLifecycleCallbacks(callbacks);

                                        Handler handler = o_2.g;
                                        // Posted before the restart, so it is queued ahead of the
                                        // task posted in finally.
                                        handler.post(new SwitchRunnable(26, callbacks, recordKey));
                                        try {
                                            if (relaunchNeeded) {
                                                Object[] arguments = new Object[] {recordKey,
                                                        null,
                                                        null,
                                                        0,
                                                        false,
                                                        null,
                                                        null,
                                                        false,
                                                        false};
                                                relaunchMethod.invoke(relaunchReceiver, arguments);
                                            } else {
                                                recreate.recreate();
                                            }
                                        } finally {
                                            // The finally queues this second task even when invoke
                                            // or recreate throws; the catch then swallows the
                                            // error and the fallback recreate() still runs.
                                            handler.post(new SwitchRunnable(27, application, false, callbacks));
                                        }
                                        // Returning here skips the fallback, so a successful
                                        // reflective path restarts the activity once.
                                        return;
                                    }
                                }
                            } catch (Throwable ignored) {
                                // Fall back to a plain recreate below
                            }
                        }

                        recreate.recreate();
                    }
                }
                break;
        }
    }
}

/*
 * Defers one of ten argument-forwarding calls, or an image-store call for any other kind, until
 * run() executes on whatever thread receives this Runnable. A constructor stores an integer kind
 * plus up to four untyped arguments. run() switches on kind, casts each argument to the type that
 * branch expects, and forwards them to a library method. No state is shared between branches and
 * nothing is returned, so results travel only through callbacks, a latch or effects on the passed
 * objects. The two typed constructors fix kind to 2 and 6 so that the argument slots line up with
 * those branches.
 */
package app.tasks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.batch.android.e1.d_2;
import com.batch.android.q.f_2;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.BufferedDiskCache;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.devsupport.C;
import com.facebook.react.devsupport.DevSupportManagerBase;
import com.facebook.react.modules.camera.ImageStoreManager;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

import io.obrilia.react.Utils;
import io.sentry.IHub;
import io.sentry.ILogger;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.core.BuildInfoProvider;
import io.sentry.android.core.EnvelopeFileObserverIntegration;
import io.sentry.android.core.internal.util.FirstDrawDoneListener;
import io.sentry.android.replay.ScreenshotRecorder;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Logger;

import org.json.JSONObject;

import sync.CriticalSectionTask;

/**
 * Runnable that performs one of several deferred actions, selected by {@code kind}.
 */
public final class TaskRunner implements Runnable {
    /**
     * Branch selector read by run(); values 0 to 9 have their own case, and every other value,
     * including negatives, falls to the default image-store branch.
     */
    public final int kind;
    /**
     * first through fourth are untyped argument slots whose meaning depends on kind; a mismatched
     * type is not caught here and only surfaces as a ClassCastException when run() casts it.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * General constructor that accepts any kind without validation, so argument order must match
     * the branch; for example, kind 5 needs a DefaultScheduler, TransportContext,
     * TransportScheduleCallback and EventInternal in that order.
     */
    public TaskRunner(int n, Object object, Object object2, Object object3, Object object4) {
        this.kind = n;
        this.first = object;
        this.second = object2;
        this.third = object3;
        this.fourth = object4;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Third must be a Bundle and fourth an Integer; first and second are cast at the
                // call to FragmentActivity and String.
                Bundle bundle = (Bundle)this.third;
                Integer n = (Integer)this.fourth;
                ((Utils.Companion)null).a((FragmentActivity)this.first, (String)this.second, bundle, n);
                return;
            }
            case 1: {
                ViewOnClickListener listener = (ViewOnClickListener)this.third;
                String string = (String)this.fourth;
                ViewOnClickListener.a((JSONObject)this.first, (String)this.second, listener, string);
                return;
            }
            case 2: {
                String string5 = (String)this.second;
                List list = (List)this.fourth;
                f_2.a((f_2)this.first, (d_2)this.third, string5, list);
                return;
            }
            case 3: {
                CacheKey cacheKey = (CacheKey)this.third;
                EncodedImage encodedImage = (EncodedImage)this.fourth;
                BufferedDiskCache.c(this.first, (BufferedDiskCache)this.second, cacheKey, encodedImage);
                return;
            }
            case 4: {
                DevSupportManagerBase devSupportManagerBase = (DevSupportManagerBase)this.first;
                String string4 = (String)this.second;
                // c is called and q incremented before the download starts, so both have already
                // happened if downloadBundleFromURL later throws.
                devSupportManagerBase.c(string4);
                devSupportManagerBase.q++;
                File file = (File)this.third;
                // The callback is built from the manager, the URL string, the target file and the
                // caller's bundle-loader callback, then handed to downloadBundleFromURL with a
                // null last argument.
                C callback = new C(devSupportManagerBase, string4, file, (DevSupportManagerBase.CallbackWithBundleLoader)this.fourth);
                devSupportManagerBase.d.downloadBundleFromURL(callback, file, string4, null);
                return;
            }
            case 5: {
                TransportContext transportContext = (TransportContext)this.second;
                TransportScheduleCallback transportScheduleCallback = (TransportScheduleCallback)this.third;
                EventInternal eventInternal = (EventInternal)this.fourth;
                DefaultScheduler defaultScheduler = (DefaultScheduler)this.first;
                Logger logger = DefaultScheduler.f;
                try {
                    // A null lookup by the context's backend name is reported to the callback as
                    // an IllegalArgumentException instead of being thrown.
                    TransportBackend transportBackend = defaultScheduler.c.get(transportContext.getBackendName());
                    if (transportBackend == null) {
                        String string3 = "Transport backend '" + transportContext.getBackendName() + "' is not registered";
                        logger.warning(string3);
                        transportScheduleCallback.onSchedule(new IllegalArgumentException(string3));
                    } else {
                        // The backend decorates the event first, and the decorated result, not the
                        // original, enters the critical section as CriticalSectionTask kind 5
                        // together with the scheduler and context.
                        EventInternal decorated = transportBackend.decorate(eventInternal);
                        defaultScheduler.e.runCriticalSection(new CriticalSectionTask(5, defaultScheduler, transportContext, decorated));
                        // Success is signalled with a null error only after runCriticalSection
                        // returns, so an exception from decoration or the critical section reaches
                        // the catch and is passed to the callback instead.
                        transportScheduleCallback.onSchedule(null);
                    }
                }
                catch (Exception exception) {
                    logger.warning("Error scheduling event " + exception.getMessage());
                    transportScheduleCallback.onSchedule(exception);
                }
                return;
            }
            case 6: {
                EnvelopeFileObserverIntegration envelopeFileObserverIntegration = (EnvelopeFileObserverIntegration)this.first;
                IHub iHub = (IHub)this.third;
                SentryOptions sentryOptions = (SentryOptions)this.fourth;
                String string2 = (String)this.second;
                // The lock on d is held while testing c and calling b, so the test and the call
                // cannot interleave with other code locking the same object; when c is already
                // true nothing happens.
                synchronized (envelopeFileObserverIntegration.d) {
                    if (!envelopeFileObserverIntegration.c) {
                        envelopeFileObserverIntegration.b(iHub, sentryOptions, string2);
                    }
                }
                return;
            }
            case 7: {
                Window window = (Window)this.first;
                // peekDecorView returns null when the window has no decor view yet, and then the
                // branch returns without setting the callback or registering the listener.
                View view = window.peekDecorView();
                if (view == null) return;
                {
                    window.setCallback((Window.Callback)this.second);
                    Runnable runnable = (Runnable)this.third;
                    BuildInfoProvider buildInfoProvider = (BuildInfoProvider)this.fourth;
                    FirstDrawDoneListener.registerForNextDraw(view, runnable, buildInfoProvider);
                    return;
                }
            }
            case 8: {
                View view = (View)this.first;
                Canvas canvas = (Canvas)this.second;
                ILogger iLogger = (ILogger)this.third;
                CountDownLatch countDownLatch = (CountDownLatch)this.fourth;
                // Any Throwable from drawing, errors included, is logged at ERROR level instead of
                // propagating.
                try {
                    view.draw(canvas);
                    return;
                }
                catch (Throwable throwable) {
                    iLogger.log(SentryLevel.ERROR, "Taking screenshot failed (view.draw).", throwable);
                    return;
                }
                finally {
                    // The latch is counted down on both the success and failure paths, so a thread
                    // awaiting it is released whether or not drawing succeeded.
                    countDownLatch.countDown();
                }
            }
            case 9: {
                ScreenshotRecorder screenshotRecorder = (ScreenshotRecorder)this.first;
                Window window = (Window)this.second;
                Bitmap bitmap = (Bitmap)this.third;
                View view = (View)this.fourth;
                ScreenshotRecorder.c(screenshotRecorder, window, bitmap, view);
                return;
            }
            default: {
                // Reached for every kind outside 0 to 9; the string goes to the image store with
                // separate success and error callbacks.
                Callback onSuccess = (Callback)this.third;
                Callback onError = (Callback)this.fourth;
                ImageStoreManager.a((ImageStoreManager)this.first, (String)this.second, onSuccess, onError);
                return;
            }
        }
    }

    /**
     * Typed constructor for kind 2 that puts the d_2 argument in third and the string in second,
     * matching the casts in that branch.
     */
    public TaskRunner(f_2 f_22, d_2 d_22, String string2, List list) {
        this.kind = 2;
        this.first = f_22;
        this.third = d_22;
        this.second = string2;
        this.fourth = list;
    }

    /**
     * Typed constructor for kind 6 that puts the hub in third, the options in fourth and the
     * string in second, as that branch reads them.
     */
    public TaskRunner(EnvelopeFileObserverIntegration envelopeFileObserverIntegration, IHub iHub, SentryOptions sentryOptions, String string2) {
        this.kind = 6;
        this.first = envelopeFileObserverIntegration;
        this.third = iHub;
        this.fourth = sentryOptions;
        this.second = string2;
    }
}

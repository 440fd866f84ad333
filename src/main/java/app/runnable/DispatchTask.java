/*
 * Stands in for many argument-free actions, each picked by an int selector, so that one Runnable
 * type can be queued for all of them. run() makes one static call or marker log for the chosen
 * index, and no instance state is kept beyond the selector. Negative selectors, and any above the
 * highest numbered case, run the default branch.
 */
package app.runnable;

import android.os.Process;

import com.batch.android.m0.m_2;
import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2;
import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.suggestedevents.SuggestedEventsManager;
import com.facebook.internal.NativeProtocol;
import com.facebook.internal.instrument.anrreport.ANRDetector;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.facebook.react.runtime.ReactHostImpl;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import group.flowbird.transit.fragment.viewpager.ActiveTicketTransitListFragment;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs one of several fixed, argument-less actions selected by an index.
 */
public final class DispatchTask implements Runnable
{
    /**
     * Not validated; any value without a matching case falls through to MetadataIndexer.a().
     */
    public final int caseIndex;
    
    public DispatchTask(final int caseIndex) {
        this.caseIndex = caseIndex;
    }
    
    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0: {
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.b();
                break;
            }
            case 1: {
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.a();
                break;
            }
            case 2: {
                InAppPurchaseAutoLogger.b();
                break;
            }
            case 3: {
                InAppPurchaseAutoLogger.a();
                break;
            }
            case 4: {
                ActivityLifecycleTracker.c();
                break;
            }
            case 5: {
                ModelManager.a();
                break;
            }
            case 6: {
                ModelManager.c();
                break;
            }
            case 7: {
                ModelManager.b();
                break;
            }
            case 8: {
                SuggestedEventsManager.a();
                break;
            }
            case 9: {
                // Reading the static field makes sure ReactHostImpl is initialized; the marker is
                // then logged with the extra value 1.
                final AtomicInteger integer = ReactHostImpl.C;
                ReactMarker.logMarker(ReactMarkerConstants.REACT_BRIDGELESS_LOADING_END, 1);
                break;
            }
            case 10: {
                m_2.w();
                break;
            }
            case 11: {
                // Sets the calling thread's priority to 0 and records the change under the label
                // "js_default"; case 12 makes the same priority change without the marker.
                Process.setThreadPriority(0);
                ReactMarker.logMarker(ReactMarkerConstants.CHANGE_THREAD_PRIORITY, "js_default");
                break;
            }
            case 12: {
                Process.setThreadPriority(0);
                break;
            }
            case 13: {
                NativeProtocol.a();
                break;
            }
            case 14: {
                // Only reads the static field, which initializes that receiver class if it has not
                // been initialized yet; nothing else runs.
                final int receiverValue = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
            }
            case 15: {
                ANRDetector.a();
                break;
            }
            case 16: {
                ActiveTicketTransitListFragment.ActiveTicketTransitViewHolder.b();
                break;
            }
            case 17: {
                AnalyticsUserIDStore.a();
                break;
            }
            case 18: {
                AppEventQueue.f();
                break;
            }
            case 19: {
                AppEventQueue.e();
                break;
            }
            case 20: {
                AppEventsLoggerImpl.Companion.b();
                break;
            }
            case 21: {
                UserDataStore.c();
                break;
            }
            default: {
                // Reached for every selector outside 0 to 21, including negative values.
                MetadataIndexer.a();
                break;
            }
        }
    }
}

/*
 * Packs an int selector, a target and an argument into one Runnable so that many different
 * single-call actions can be queued as the same type. run() switches on the selector, casts target
 * and argument to the types that branch expects, and makes the call. A mismatched pair fails only
 * at run time with a ClassCastException. Cases 28 and 29 work as a pair: case 28 builds a React
 * context, then queues a new ArgTask with index 29 on that context's native-modules thread, and
 * that task lands in the default branch.
 */
package app.runnable;

import android.app.Activity;
import android.content.Context;
import android.os.Process;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.MultiInstanceInvalidationClient$callback$1;
import androidx.room.TransactionExecutor;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;

import app.dispatch.RunnableDispatcher;
import app.perf.LogRequest;
import app.react.ExecutorBundlePair;

import com.batch.android.a1.e_2;
import com.batch.android.e.a0_2;
import com.batch.android.e.u_2;
import com.batch.android.m0.d_2;
import com.batch.android.m0.g_2;
import com.batch.android.m0.j_2;
import com.batch.android.m0.l_2;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper;
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.imagepipeline.core.PriorityThreadFactory;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.modules.statusbar.StatusBarModule;
import com.google.firebase.perf.config.DeviceCacheManager;
import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.TraceMetric;
import com.garlato.navitia.sdk.engine.design.extension.ViewKt;

import group.flowbird.mpp.fragments.account.AccountListFragment;
import group.flowbird.mpp.interfaces.BankingCardWebViewClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

import kotlin.jvm.functions.Function1;

/**
 * Runs one of several fixed actions selected by an index, on a target and an argument.
 */
public final class ArgTask implements Runnable
{
    /**
     * Picks the branch in run(); it is not range-checked, so any value without its own case runs
     * the default branch.
     */
    public final int caseIndex;
    /**
     * Cast by each branch to its own expected type; in most branches it is the first value passed
     * on.
     */
    public final Object target;
    /**
     * Second value for the chosen branch; several branches pass it before the target.
     */
    public final Object argument;
    
    /**
     * The caller must pair caseIndex with a target and argument of the types that branch casts
     * them to.
     */
    public ArgTask(final int caseIndex, final Object target, final Object argument) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.argument = argument;
    }
    
    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0: {
                InAppPurchaseBillingClientWrapper.a((InAppPurchaseBillingClientWrapper)this.target, (Runnable)this.argument);
                break;
            }
            case 1: {
                final DeviceCacheManager deviceCacheManager = (DeviceCacheManager)this.target;
                final Context context = (Context)this.argument;
                // Creates the preferences handle only on the first run that has a context; a null
                // context leaves field a null so a later run can still fill it.
                if (deviceCacheManager.a == null && context != null) {
                    deviceCacheManager.a = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                }
                break;
            }
            case 2: {
                OnDeviceProcessingManager.a((String)this.target, (AppEvent)this.argument);
                break;
            }
            case 3: {
                StatusBarModule.b((Activity)this.target, (String)this.argument);
                break;
            }
            case 4: {
                final Timer timer = AppStartTrace.w;
                final AppStartTrace appStartTrace = (AppStartTrace)this.target;
                // getClass() dereferences the target, so a null target throws NullPointerException
                // here before any logging.
                appStartTrace.getClass();
                // Builds the metric from the supplied builder and logs it with the fixed state
                // FOREGROUND_BACKGROUND through the trace's field b.
                appStartTrace.b.log(((TraceMetric.Builder)this.argument).build(), ApplicationProcessState.FOREGROUND_BACKGROUND);
                break;
            }
            case 5: {
                BankingCardWebViewClient.extractFormHtml((WebView)this.target, (BankingCardWebViewClient)this.argument);
                break;
            }
            case 6: {
                Task.Companion.f((ScheduledFuture)this.target, (TaskCompletionSource)this.argument);
                break;
            }
            case 7: {
                final AndroidLogger logger = TransportManager.r;
                final TransportManager transportManager = (TransportManager)this.target;
                transportManager.getClass();
                final LogRequest logRequest = (LogRequest)this.argument;
                // LogRequest carries the metric and the process state, which are unpacked and
                // passed to c in that order.
                transportManager.c(logRequest.metric, logRequest.state);
                break;
            }
            case 8: {
                ViewKt.a((Function1)this.target, (View)this.argument);
                break;
            }
            case 9: {
                FragmentStrictMode.b((FragmentStrictMode.Policy)this.target, (Violation)this.argument);
                break;
            }
            case 10: {
                FragmentStrictMode.a((String)this.target, (Violation)this.argument);
                break;
            }
            case 11: {
                final ViewTransition viewTransition = (ViewTransition)this.target;
                // Tag key -1 disables a step. With p=5 and q=-1, every view gets tag 5 set to the
                // current nanoTime and no tag is cleared. An empty array changes nothing.
                final int p = viewTransition.p;
                final View[] array = (View[])this.argument;
                if (p != -1) {
                    for (final View view : array) {
                        // View.setTag(int, Object) rejects keys that are not application resource
                        // ids, so p must be a valid id whenever it is not -1.
                        view.setTag(viewTransition.p, Long.valueOf(System.nanoTime()));
                    }
                }
                // The clearing pass is independent of the stamping pass, so both run when p and q
                // are each set.
                if (viewTransition.q != -1) {
                    for (int length2 = array.length, j = 0; j < length2; ++j) {
                        array[j].setTag(viewTransition.q, null);
                    }
                    break;
                }
                break;
            }
            case 12: {
                DispatchQueue.a((DispatchQueue)this.target, (Runnable)this.argument);
                break;
            }
            case 13: {
                MultiInstanceInvalidationClient$callback$1.a((MultiInstanceInvalidationClient)this.target, (String[])this.argument);
                break;
            }
            case 14: {
                // The argument comes first in this call, which is the reverse of most other
                // branches.
                TransactionExecutor.a((Runnable)this.argument, (TransactionExecutor)this.target);
                break;
            }
            case 15: {
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper)this.target, (WindowLayoutInfo)this.argument);
                break;
            }
            case 16: {
                AccountListFragment.R((AccountListFragment)this.target, (String)this.argument);
                break;
            }
            case 17: {
                // Passes the target, cast to a List, and then the argument.
                com.batch.android.c1.b_2.i((List)this.target, (a0_2)this.argument);
                break;
            }
            case 18: {
                u_2.b((Context)this.target, (e_2)this.argument);
                break;
            }
            case 19: {
                com.batch.android.k0.a_2.a((com.batch.android.k0.a_2)this.target, (Context)this.argument);
                break;
            }
            case 20: {
                d_2.i((d_2)this.target, (Context)this.argument);
                break;
            }
            case 21: {
                g_2.k((g_2)this.target, (Context)this.argument);
                break;
            }
            case 22: {
                g_2.i((g_2)this.target, (com.batch.android.w.d_2)this.argument);
                break;
            }
            case 23: {
                j_2.j((j_2)this.target, (Context)this.argument);
                break;
            }
            case 24: {
                l_2.o((l_2)this.target, (Context)this.argument);
                break;
            }
            case 25: {
                l_2.m((l_2)this.target, (ArrayList)this.argument);
                break;
            }
            case 26: {
                com.batch.android.r.a_2.a((com.batch.android.r.a_2)this.target, (Context)this.argument);
                break;
            }
            case 27: {
                PriorityThreadFactory.a((PriorityThreadFactory)this.target, (Runnable)this.argument);
                break;
            }
            case 28: {
                final ReactInstanceManager reactInstanceManager = (ReactInstanceManager)this.target;
                final ExecutorBundlePair executorBundlePair = (ExecutorBundlePair)this.argument;
                reactInstanceManager.getClass();
                // Logs the end marker before waiting, so the marker shows when this thread
                // started, not when creation began.
                ReactMarker.logMarker(ReactMarkerConstants.REACT_CONTEXT_THREAD_END);
                // Blocks while v reads true, waiting on v's monitor so that each notify re-checks
                // the flag. Interrupts are swallowed, so only the flag ends the wait.
                synchronized (reactInstanceManager.v) {
                    while (reactInstanceManager.v) {
                        try {
                            reactInstanceManager.v.wait();
                        }
                        catch (InterruptedException ex) {
                            // interruptions are ignored; keep waiting
                        }
                    }
                }
                // u stays true from here unless creating the context fails, in which case the
                // handler at the bottom resets it.
                reactInstanceManager.u = true;
                try {
                    Process.setThreadPriority(-4);
                    ReactMarker.logMarker(ReactMarkerConstants.VM_INIT);
                    // Creates a fresh JavaScript executor from the pair's factory and builds the
                    // context from it and the pair's bundle loader; both casts must match the
                    // pair's contents.
                    final ReactContext context = reactInstanceManager.b(((JavaScriptExecutorFactory)executorBundlePair.executorFactory).create(), (JSBundleLoader)executorBundlePair.bundleLoader);
                    try {
                        reactInstanceManager.d = null;
                        ReactMarker.logMarker(ReactMarkerConstants.PRE_SETUP_REACT_CONTEXT_START);
                        // After creation, setup is split across two threads. Index 29 runs the
                        // default branch below on the native-modules queue thread, and the
                        // dispatcher built with selector 24 is posted to the UI thread.
                        final RunnableDispatcher runnableDispatcher = new RunnableDispatcher(reactInstanceManager, 24);
                        context.runOnNativeModulesQueueThread(new ArgTask(29, reactInstanceManager, context));
                        UiThreadUtil.runOnUiThread(runnableDispatcher);
                    }
                    catch (Exception ex2) {
                        // Failures after the context exists are reported but leave u set and d
                        // cleared. Failures during creation take the outer path, which also resets
                        // u.
                        reactInstanceManager.i.handleException(ex2);
                    }
                }
                catch (Exception ex3) {
                    reactInstanceManager.u = false;
                    reactInstanceManager.d = null;
                    reactInstanceManager.i.handleException(ex3);
                }
                break;
            }
            default: {
                // The argument must be a BridgeReactContext at run time, because it is passed to k
                // with that cast.
                final ReactApplicationContext reactApplicationContext = (ReactApplicationContext)this.argument;
                final ReactInstanceManager reactInstanceManager2 = (ReactInstanceManager)this.target;
                reactInstanceManager2.getClass();
                try {
                    reactInstanceManager2.k((BridgeReactContext)reactApplicationContext);
                }
                catch (Exception ex4) {
                    // Errors go to the manager's handler instead of escaping run(), so the queue
                    // thread that runs this task receives no exception.
                    reactInstanceManager2.i.handleException(ex4);
                }
                break;
            }
        }
    }
    
    /**
     * Fixes the selector to 14 and takes the argument first, matching the argument-first order of
     * the call in case 14.
     */
    public ArgTask(final Runnable argument, final TransactionExecutor target) {
        this.caseIndex = 14;
        this.argument = argument;
        this.target = target;
    }
}

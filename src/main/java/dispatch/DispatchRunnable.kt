/*
 * Bundles many unrelated deferred actions into one Runnable: the constructor stores an integer
 * type and three untyped values, and run() switches on type to cast those values to the classes
 * the chosen branch needs. Each branch then hands them to a library call or to an inline routine.
 * Nothing is kept between runs except what the target objects themselves hold. The caller must
 * pair each type with values of exactly the expected classes. Every branch casts without checks,
 * so a mismatch throws ClassCastException when run() executes rather than when the instance is
 * built.
 */
package dispatch

import callback.CallHolder
import call.HttpCall
import app.listeners.ClickDispatcher
import gnss.ExecutorEventHolder

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.location.GnssMeasurementsEvent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.g_2
import androidx.recyclerview.widget.RecyclerView
import androidx.room.QueryInterceptorDatabase

import com.facebook.bolts.CancellationToken
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.imagepipeline.producers.Consumer
import com.facebook.imagepipeline.producers.DelayProducer
import com.facebook.imagepipeline.producers.ProducerContext
import com.facebook.infer.annotation.Assertions
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.facebook.react.R
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.common.LifecycleState
import com.facebook.react.devsupport.L
import com.facebook.react.devsupport.interfaces.DevSupportManager
import com.google.android.gms.common.util.BiConsumer
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment

import group.flowbird.easytick.sdk.StorageApi
import group.flowbird.mpp.activities.AlertDialogActivity
import group.flowbird.mpp.rest.BaseRest
import group.flowbird.mpp.utils.pinning.SecureWebViewClient
import group.flowbird.mpp.views.CodeEditText

import io.sentry.DataCategory
import io.sentry.IConnectionStatusProvider
import io.sentry.IHub
import io.sentry.IScope
import io.sentry.ReplayRecording
import io.sentry.SendCachedEnvelopeFireAndForgetIntegration
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.SpanContext
import io.sentry.android.replay.ReplayCache
import io.sentry.android.replay.ScreenshotRecorder
import io.sentry.android.replay.util.PersistableLinkedList
import io.sentry.android.replay.viewhierarchy.ViewHierarchyNode
import io.sentry.cache.PersistingScopeObserver
import io.sentry.react.RNSentryModuleImpl

import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

import kotlin.jvm.internal.Ref

import retrofit2.Callback
import retrofit2.Response

/**
 * A [Runnable] that runs one of several actions, selected by [type], on the objects it was given.
 */
class DispatchRunnable
/** Creates a new instance that runs the action selected by [type] with the given arguments. */(
    /** The type of this instance, which selects the action to run. */
    val type: Int,
    /** The object that this class dispatches a method to, depending on [type].  */
    val target: Any?,
    /** The first argument of the method to invoke, depending on [type].  */
    val firstArg: Any?,
    /** The second argument of the method to invoke, depending on [type].  */
    val secondArg: Any?
) : Runnable {

    // The three values are read by position, but their roles shift by type: in types 8 and 9 the
    // callback sits in firstArg and target holds the call, while in types 10, 23, 24 and 26 target
    // holds a list, bitmap or array rather than the receiving object.
    override fun run() {
        when (type) {
            0 -> Task.d(
                target as CancellationToken,
                firstArg as TaskCompletionSource<*>,
                secondArg as Callable<*>
            )
            1 -> SessionManager.a(target as SessionManager, firstArg as Context, secondArg as PerfSession)
            // Types 2, 3 and 4 differ only in which metric setter fills the PerfMetric builder.
            // Each passes the unbuilt builder, together with the process state, to the same
            // TransportManager method.
            2 -> (target as TransportManager)
                .c(
                    PerfMetric.newBuilder().setGaugeMetric(firstArg as GaugeMetric),
                    secondArg as ApplicationProcessState
                )
            3 -> (target as TransportManager)
                .c(
                    PerfMetric.newBuilder().setTraceMetric(firstArg as TraceMetric),
                    secondArg as ApplicationProcessState
                )
            4 -> (target as TransportManager)
                .c(
                    PerfMetric.newBuilder()
                        .setNetworkRequestMetric(firstArg as NetworkRequestMetric),
                    secondArg as ApplicationProcessState
                )
            5 -> (target as BiConsumer<String, ConfigContainer>)
                .accept(
                    firstArg as String,
                    secondArg as ConfigContainer
                )
            6 -> {
                val metadataRepoLoaderCallback =
                    firstArg as EmojiCompat.MetadataRepoLoaderCallback
                val executor = secondArg as ThreadPoolExecutor
                val loader = target as g_2
                // The try covers both creating the config and starting the load. A null config
                // from create, or any throw from load(), is therefore reported through onFailed
                // instead of escaping run().
                try {
                    val config =
                        DefaultEmojiCompatConfig.create(loader.a)
                            ?: throw RuntimeException(
                                "EmojiCompat font provider not available on this device."
                            )
                    config.setLoadingExecutor(executor)
                    config
                        .getMetadataRepoLoader()
                        .load(androidx.emoji2.text.f_2(metadataRepoLoaderCallback, executor))
                } catch (t: Throwable) {
                    metadataRepoLoaderCallback.onFailed(t)
                    // On failure the pool is shut down; per ThreadPoolExecutor, it then accepts no
                    // new tasks, though tasks already submitted still run.
                    executor.shutdown()
                }
            }
            7 -> SecureWebViewClient.runOnWebView(target as WebView, firstArg as Ref.BooleanRef, secondArg as SecureWebViewClient)
            8 -> {
                // Cancellation is checked when this runnable executes, not when it was queued. A
                // call canceled in between gets onFailure with an IOException("Canceled"), and the
                // response in secondArg is dropped.
                if (((target as CallHolder).call as HttpCall).delegate.isCanceled()) {
                    (firstArg as Callback<Any>).onFailure(target.call as HttpCall, IOException("Canceled"))
                } else {
                    (firstArg as Callback<Any>).onResponse(target.call as HttpCall, secondArg as Response<Any>)
                }
            }
            // secondArg may be null and is passed to onFailure as it is.
            9 -> (firstArg as Callback<Any>)
                .onFailure(
                    (target as CallHolder).call as HttpCall,
                    secondArg as Throwable?
                )
            // The nullable list comes in target and the fragment comes last, so the fragment is
            // not the receiver slot here.
            10 -> JourneysFragment.A(
                target as List<*>?,
                firstArg as RecyclerView,
                secondArg as JourneysFragment
            )
            11 -> QueryInterceptorDatabase
                .g(
                    target as QueryInterceptorDatabase,
                    firstArg as String,
                    secondArg as Array<Any>
                )
            12 -> QueryInterceptorDatabase
                .d(
                    target as QueryInterceptorDatabase,
                    firstArg as String,
                    secondArg as List<Any>
                )
            13 -> com.batch.android.q.f_2
                .b(
                    target as com.batch.android.q.f_2,
                    firstArg as com.batch.android.e1.d_2,
                    secondArg as String
                )
            14 -> com.batch.android.r.a_2
                .c(
                    target as com.batch.android.r.a_2,
                    firstArg as Context,
                    secondArg as com.batch.android.x0.c
                )
            15 -> DelayProducer
                .a(
                    target as DelayProducer,
                    firstArg as Consumer<*>,
                    secondArg as ProducerContext
                )
            16 -> {
                var l: ReactInstanceManager = target as ReactInstanceManager;
                var reactInstanceEventListeners: Array<ReactInstanceEventListener?> = firstArg as Array<ReactInstanceEventListener?>
                var reactContext = secondArg as ReactApplicationContext

                // The lifecycle check and the call that follows run while holding the manager's
                // monitor, so they cannot interleave with other code that synchronizes on the same
                // manager. The listeners below are notified only after the lock is released.
                synchronized(l) {
                    if (l.b == LifecycleState.RESUMED) {
                        l.e(true)
                    }
                }

                // Listeners run in array order on the thread that runs this runnable, and null
                // entries are skipped.
                for (listener in reactInstanceEventListeners) {
                    listener?.onReactContextInitialized(reactContext)
                }
            }
            17 -> {
                var overlay = target as L
                // Any dialog already stored in overlay.b is dismissed first, so a second run
                // replaces the overlay instead of stacking two dialogs.
                overlay.b?.dismiss()

                var context: Context? = overlay.a.get()

                // If the stored reference yields no context, the branch stops after the dismissal,
                // and no overlay remains shown.
                if (context == null) {
                    return
                }

                var view = LayoutInflater.from(context).inflate(R.layout.paused_in_debugger_view, null)
                overlay.b = Dialog(context)
                overlay.b.setContentView(view)
                // Being non-cancelable, the dialog is not closed by the back key or by touches
                // outside it.
                overlay.b.setCancelable(false)

                var message = firstArg as String?
                Assertions.assertNotNull<TextView>(view.findViewById<TextView>(R.id.paused_text))
                    .setText(message)

                // A null listener is passed on to ClickDispatcher with code 19 unchanged.
                var listener = secondArg as DevSupportManager.PausedInDebuggerOverlayCommandListener?
                Assertions.assertNotNull<View>(view.findViewById<View>(R.id.resume_button))
                    .setOnClickListener(ClickDispatcher(listener, 19))

                val window = overlay.b.window
                // Styling is skipped when the dialog has no window, but the dialog is still shown
                // below.
                if (window != null) {
                    window.setGravity(Gravity.TOP)
                    window.setBackgroundDrawableResource(R.drawable.paused_in_debugger_background)
                }

                overlay.b.show()
            }
            18 -> StorageApi
                .callUpdateDataBlock(
                    target as StorageApi,
                    firstArg as String?,
                    secondArg as String?
                )
            19 -> AlertDialogActivity
                .showMessageDialogWithAction(
                    target as AlertDialogActivity,
                    firstArg as String?,
                    secondArg as Runnable?
                )
            20 -> BaseRest
                .requestWithContext(target as BaseRest, firstArg as Context, secondArg as Function1<*, *>)
            21 -> CodeEditText
                .updateFocus(target as View, firstArg as View, secondArg as CodeEditText)
            22 -> {
                var options = firstArg as SentryOptions
                var fireAndForgetIntegration = target as SendCachedEnvelopeFireAndForgetIntegration
                // The casts of options and target sit above this try, so a wrong type there still
                // throws out of run(); everything inside is logged instead.
                try {
                    // Once the flag read through g is set, this run only logs at INFO and returns,
                    // before any setup happens.
                    if (fireAndForgetIntegration.g.get()) {
                        options.logger.log(
                            SentryLevel.INFO,
                            "SendCachedEnvelopeFireAndForgetIntegration, not trying to send after closing."
                        )
                        return
                    }
                    // getAndSet makes the setup below happen on the first run per integration
                    // only. On the first run f is false, so the integration registers itself as a
                    // connection observer and builds the sender; later runs read true and reuse
                    // both.
                    val wasRun = fireAndForgetIntegration.f.getAndSet(true)

                    val hub = secondArg as IHub

                    if (!wasRun) {
                        fireAndForgetIntegration.b = options.connectionStatusProvider

                        fireAndForgetIntegration.b.addConnectionStatusObserver(fireAndForgetIntegration)

                        fireAndForgetIntegration.e = fireAndForgetIntegration.a.create(hub, options)
                    }

                    // Connection status is consulted only when a provider was stored; with a null
                    // provider the run carries on as if connected.
                    if (fireAndForgetIntegration.b != null &&
                        fireAndForgetIntegration.b.connectionStatus ==
                        IConnectionStatusProvider.ConnectionStatus.DISCONNECTED
                    ) {
                        options.logger.log(
                            SentryLevel.INFO,
                            "SendCachedEnvelopeFireAndForgetIntegration, no connection."
                        )
                        return
                    }

                    val rateLimiter = hub.rateLimiter
                    // A rate limit active for DataCategory.All ends this run, while a null or
                    // inactive limiter lets it continue.
                    if (rateLimiter != null && rateLimiter.isActiveForCategory(DataCategory.All)) {
                        options.logger.log(
                            SentryLevel.INFO,
                            "SendCachedEnvelopeFireAndForgetIntegration, rate limiting active."
                        )
                        return
                    }

                    // The sender stays null if the create call returned null on the first run, and
                    // every later run then logs this error, because the setup is not repeated.
                    if (fireAndForgetIntegration.e == null) {
                        options.logger.log(SentryLevel.ERROR, "SendFireAndForget factory is null.")
                        return
                    }

                    fireAndForgetIntegration.e!!.send()
                } catch (t: Throwable) {
                    // Throwables from setup or sending are logged at ERROR and not rethrown, so
                    // the executor running this task does not see them.
                    options.logger.log(
                        SentryLevel.ERROR,
                        "Failed trying to send cached events.",
                        t
                    )
                }
            }
            // Here the nullable bitmap arrives in target and the recorder in firstArg, the reverse
            // of the usual receiver-first order.
            23 -> ScreenshotRecorder.b(
                target as Bitmap?,
                firstArg as ScreenshotRecorder,
                secondArg as ViewHierarchyNode
            )
            24 -> PersistableLinkedList.a(
                target as PersistableLinkedList<*>?,
                firstArg as ReplayRecording?,
                secondArg as ReplayCache
            )
            25 -> {
                val observer = target as PersistingScopeObserver
                val trace = firstArg as SpanContext?
                if (trace == null) {
                    observer.b(
                        (secondArg as IScope).getPropagationContext().toSpanContext(),
                        "trace.json"
                    )
                } else {
                    observer.b(trace, "trace.json")
                }
            }
            // target carries an array of nullable byte arrays, not a receiving object; the
            // activity and latch follow in order.
            26 -> RNSentryModuleImpl.j(target as Array<ByteArray?>, firstArg as Activity, secondArg as CountDownLatch)
            27 -> CustomTabLoginMethodHandler
                .c(
                    target as CustomTabLoginMethodHandler,
                    firstArg as LoginClient.Request,
                    secondArg as Bundle
                )
            28 -> NativeAppLoginMethodHandler
                .a(
                    target as NativeAppLoginMethodHandler,
                    firstArg as LoginClient.Request,
                    secondArg as Bundle
                )
            else -> {
                // This branch is reached for every type outside 0 to 28, negative values included.
                // The holder must be non-null or the !! throws. The executor check uses identity,
                // so an equal but distinct executor does not match, and a null executor matches
                // only a holder whose executor is null.
                val holder = target as ExecutorEventHolder?
                val executor = firstArg as Executor?
                val event = secondArg as GnssMeasurementsEvent
                // Only deliver the event if the holder is still bound to this executor.
                if (holder!!.executor === executor) {
                    io.sentry.android.core.internal.util.g_2.r(holder.callback, event)
                }
            }
        }
    }
}

/*
 * Collects many single-method library callbacks into one class: a caller builds an instance with a
 * kind, a target and an argument and hands it to whichever library wants that interface. Most
 * methods ignore kind and forward target and arg, cast to fixed types, plus the callback's own
 * arguments to a helper; methods shared by several uses branch on kind. Logic kept here loads a
 * batch of stored events with metadata, deletes a processed file unless a retry is pending, reads
 * a JSON number, wraps stream I/O, records fetch outcomes and dropped events, and clears a
 * matching scope transaction.
 */
package handlers;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.activity.result.ActivityResultLauncher;

import com.batch.android.a1.b_2;
import com.batch.android.a1.c;
import com.batch.android.a1.g_2;
import com.batch.android.a1.h_2;
import com.batch.android.m0.j_2;
import com.batch.android.m0.k_2;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.cache.common.WriterCallback;
import com.facebook.imagepipeline.cache.BufferedDiskCache;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.login.LoginResult;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.devsupport.interfaces.PackagerStatusCallback;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.internal.bolts.TaskCompletionSource;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;
import com.garlato.navitia.sdk.engine.toolbox.extension.ContextKt;

import adapters.MultiCallbackAdapter;

import functions.MapCollector;

import persistence.EventLimitConfig;
import persistence.MetadataEntry;
import persistence.MetadataWriter;

import group.flowbird.mpp.data.AppRater;
import group.flowbird.mpp.helpers.GoogleMapHelper;
import group.flowbird.mpp.utils.UserFacebookLoginCallback;

import io.sentry.EnvelopeSender;
import io.sentry.Hint;
import io.sentry.IScope;
import io.sentry.ITransaction;
import io.sentry.JsonObjectDeserializer;
import io.sentry.JsonObjectReader;
import io.sentry.OutboxSender;
import io.sentry.Scope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.SentryTracer;
import io.sentry.android.core.AnrV2Integration;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.cache.AndroidEnvelopeCache;
import io.sentry.android.core.internal.gestures.SentryGestureListener;
import io.sentry.hints.Retryable;
import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileOutputStream;
import io.sentry.n_2;
import io.sentry.protocol.SentryId;
import io.sentry.protocol.User;
import io.sentry.react.RNSentryModuleImpl;
import io.sentry.util.HintUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * Implements several library callbacks; {@code kind} selects the action, {@code target} and {@code arg} hold its inputs.
 */
public final class CallbackAdapter implements FileDownloadTask.Callback, GoogleMap.OnMapLoadedCallback, PackagerStatusCallback, Continuation, OnCompleteListener, GraphRequest.GraphJSONObjectCallback, com.batch.android.r.a_2.b_2, c, h_2, WriterCallback, SynchronizationGuard.CriticalSection, MetadataWriter, HintUtils.SentryConsumer, n_2, ScopeCallback, Scope.IWithTransaction, io.sentry.instrumentation.file.a_2, SentryOptions.BeforeSendCallback, Sentry.OptionsConfiguration {
    /**
     * Read only by accept(Object), call, onComplete(Task), execute(), run(IScope) and
     * accept(ITransaction); in each, a kind not named in a case takes the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * Nothing is validated: kind, target and arg must match what the receiving method casts them
     * to, or a ClassCastException is thrown when the callback fires.
     */
    public CallbackAdapter(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void a(b_2 result) {
        j_2.i((j_2) this.target, (Context) this.arg, result);
    }

    @Override
    public void onComplete(File tempFile) {
        ((ModelManager.TaskHandler.Companion) (null)).b((ModelManager.TaskHandler) this.target, (Model) this.arg, tempFile);
    }

    @Override
    public void onMapLoaded() {
        final GoogleMapHelper helper = (GoogleMapHelper) this.target;
        GoogleMapHelper.handleMapLoaded((GoogleMap) this.arg, helper);
    }

    /**
     * Given an open database, gathers up to loadBatchSize stored events for the transport context
     * and returns them with their metadata attached.
     */
    @Override
    public Object apply(Object obj) {
        SQLiteDatabase db = (SQLiteDatabase) obj;
        final SQLiteEventStore sqLiteEventStore = (SQLiteEventStore) this.target;
        EventLimitConfig eventLimitConfig = (EventLimitConfig) sqLiteEventStore.d;
        int maxEvents = eventLimitConfig.loadBatchSize;
        TransportContext transportContext = (TransportContext) this.arg;

        // The context as given supplies the first part of the batch; the loop below only adds to
        // it.
        ArrayList events = sqLiteEventStore.e(db, transportContext, maxEvents);
        Priority[] values = Priority.values();
        // Other priorities top up the batch: with loadBatchSize 200 and 150 events loaded, the
        // next priority is asked for 50, and once the count reaches the limit the loop stops. The
        // context's own priority is skipped because it was loaded above.
        for (Priority priority : values) {
            if (priority != transportContext.getPriority()) {
                int size = events.size();

                int limit = eventLimitConfig.loadBatchSize;
                int i2 = limit - size;
                if (i2 <= 0) {
                    break;
                }
                events.addAll(sqLiteEventStore.e(db, transportContext.withPriority(priority), i2));
            }
        }
        HashMap hashMap = new HashMap();
        // Joins the ids with commas and no trailing comma, so ids 4, 7 and 9 give event_id IN
        // (4,7,9); with no events it is event_id IN ().
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i3 = 0; i3 < events.size(); i3++) {
            sb.append(((PersistedEvent) events.get(i3)).getId());
            if (i3 < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // Collects the metadata rows of the loaded events into hashMap
        final MapCollector transformer = new MapCollector(hashMap, 5);
        // Only the event_id, name and value columns are fetched, filtered to the loaded ids.
        SQLiteEventStore.g(db.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), transformer);
        // Events with metadata are replaced in place by rebuilt copies carrying every collected
        // entry; others stay as loaded, and list order is kept.
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            final PersistedEvent persistedEvent = (PersistedEvent) listIterator.next();
            if (hashMap.containsKey(persistedEvent.getId())) {
                EventInternal.Builder builder = persistedEvent.getEvent().toBuilder();
                for (final MetadataEntry metadataEntry : (Set<MetadataEntry>) hashMap.get(persistedEvent.getId())) {
                    builder.addMetadata(metadataEntry.key, metadataEntry.value);
                }
                listIterator.set(PersistedEvent.create(persistedEvent.getId(), persistedEvent.getTransportContext(), builder.build()));
            }
        }
        return events;
    }

    @Override
    public void a(g_2 hData) {
        k_2.i((k_2) this.target, (AtomicReference) this.arg, hData);
    }

    @Override
    public void a(com.batch.android.s.a_2 event) {
        com.batch.android.m0.g_2.j((com.batch.android.m0.g_2) this.target, (com.batch.android.s.a_2) this.arg, event);
    }

    @Override
    public void accept(Object o) {
        SentryAndroidOptions option;
        switch (this.kind) {
            // The file is kept when the hint marks a retry so it can be sent again; otherwise it
            // is deleted, and a failed delete is logged rather than thrown.
            case 14:
                File file = (File)this.arg;
                Retryable retryable = (Retryable)o;
                EnvelopeSender retrySender = (EnvelopeSender) this.target;
                retrySender.getClass();
                if (!retryable.isRetry()) {
                    try {
                    if (!file.delete()) {
                            retrySender.g.log(SentryLevel.ERROR, "Failed to delete '%s' %s", file.getAbsolutePath(),
                                "after trying to capture it");
                        }
                    } catch (Throwable ex) {
                        retrySender.g.log(SentryLevel.ERROR, ex, "Failed to delete '%s' %s",
                            file.getAbsolutePath(), "after trying to capture it");
                    }
                    retrySender.g.log(SentryLevel.DEBUG, "Deleted file %s.", file.getAbsolutePath());
                } else {
                    retrySender.g.log(SentryLevel.INFO,
                    "File not deleted since retry was marked. %s.", file.getAbsolutePath());
                }
                break;
            case 16:
                OutboxSender.a((OutboxSender) this.target, (File) this.arg, (Retryable) o);
                break;
            default:
                option = (SentryAndroidOptions) this.arg;
                AnrV2Integration.AnrV2Hint hint = (AnrV2Integration.AnrV2Hint) o;
                AndroidEnvelopeCache.f((AndroidEnvelopeCache) this.target, option, hint);
                break;
        }
    }

    /**
     * Reads one number by trying int, then double, then long, keeping the first read that does not
     * throw: 42 yields an Integer, while 3.5 fails as int and yields a Double.
     */
    @Override
    public Object b() {
        Object value;
        try {
            JsonObjectReader jsonObjectReader = (JsonObjectReader) this.arg;

            value = jsonObjectReader;
            ((JsonObjectDeserializer) this.target).getClass();
            try {
                value = jsonObjectReader.nextInt();
            } catch (Exception exception1) {
                try {
                    value = jsonObjectReader.nextDouble();
                } catch (Exception exception2) {
                    value = jsonObjectReader.nextLong();
                }
            }
            return value;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onCompleted(JSONObject json, GraphResponse response) {
        UserFacebookLoginCallback.onGraphRequestCompleted((UserFacebookLoginCallback) this.target, (LoginResult) this.arg, json, response);
    }

    @Override
    public Object call() throws IOException {
        switch (this.kind) {
            // Case 23 returns the result of reading into the arg buffer.
            case 23:
                return ((SentryFileInputStream) this.target).a.read((byte[]) this.arg);
            case 24:
                // Case 24 stores the read value in arg and returns 1 for a byte or 0 when read
                // gave -1; a read of 65 leaves arg at 65 and returns 1.
                int aByte = ((SentryFileInputStream) this.target).a.read();
                ((AtomicInteger) this.arg).set(aByte);
                return aByte != -1 ? 1 : 0;
            default:
                // Writes the whole arg array and reports its full length as the count written.
                byte[] b = (byte[]) this.arg;
                ((SentryFileOutputStream) this.target).a.write(b);
                return b.length;
        }
    }

    @Override
    public void onPackagerStatusFetched(final boolean isRunning) {
        AtomicInteger mReactHostId = ReactHostImpl.C;
        final ReactHostImpl reactHostImpl = (ReactHostImpl) this.target;
        reactHostImpl.getClass();
        // Logs the result, then completes the task source with it boxed as a Boolean, so anything
        // waiting on that task resumes.
        reactHostImpl.j("isMetroRunning()", "Async result = " + isRunning);
        Boolean metroRunning = isRunning;
        ((TaskCompletionSource) this.arg).setResult(metroRunning);
    }

    @Override
    public void configure(SentryOptions sentryOptions) {
        RNSentryModuleImpl.c((RNSentryModuleImpl) this.target, (ReadableMap) this.arg, (SentryAndroidOptions) sentryOptions);
    }

    @Override
    public SentryEvent execute(SentryEvent sentryEvent, Hint hint) {
        return RNSentryModuleImpl.g((RNSentryModuleImpl) this.target, (SentryAndroidOptions) this.arg, sentryEvent, hint);
    }

    @Override
    public void onComplete(Task task) {
        // Kind 4 goes to ContextKt.a; every other kind is treated as the review-flow case.
        switch (this.kind) {
            case 4:
                ContextKt.a((Function0) this.target, (ActivityResultLauncher) this.arg, task);
                break;
            default:
                AppRater.onReviewFlowRequested((ReviewManager) this.target, (Activity) this.arg, task);
                break;
        }
    }

    /**
     * Records the fetch outcome in the config metadata and returns the task unchanged.
     */
    @Override
    public Object then(Task task) {
        ConfigFetchHandler configFetchHandler = (ConfigFetchHandler) this.target;
        Date date = (Date) this.arg;
        int[] iArr = ConfigFetchHandler.j;
        configFetchHandler.getClass();

        // On success, writes status -1 and the time taken from arg in a single apply.
        if (task.isSuccessful()) {
            ConfigMetadataClient configMetadataClient = configFetchHandler.h;
            // Holding b's monitor keeps this edit from interleaving with other code that
            // synchronizes on the same object.
            synchronized (configMetadataClient.b) {
                configMetadataClient.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
              }
        } else {
            // Throttled fetches go to d() and other failures to c(); a failed task with no
            // exception records nothing.
            Exception exception = task.getException();
            if (exception != null) {
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    configFetchHandler.h.d();
                } else {
                    configFetchHandler.h.c();
                }
            }
        }
        // Returning the same task passes its result or failure on to the next step of the chain.
        return task;
      }

    @Override
    public void write(OutputStream outputStream) throws IOException {
        BufferedDiskCache.a((EncodedImage) this.target, (BufferedDiskCache) this.arg, outputStream);
    }

    @Override
    public Object execute() {
        // Kind 11 records success for the arg events; any other kind treats arg as a map from log
        // source to drop count.
        switch (this.kind) {
            case 11:
                ((Uploader) this.target).c.recordSuccess((Iterable) this.arg);
                return null;
            default:
                Uploader uploader = (Uploader) this.target;
                uploader.getClass();
                // Each entry is recorded as dropped with reason INVALID_PAYLOD, the count widened
                // from Integer to long, so an entry src mapped to 3 gives one call with 3.
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.arg).entrySet()) {
                    long count = ((Integer) entry.getValue()).intValue();
                    LogEventDropped.Reason reason = LogEventDropped.Reason.INVALID_PAYLOD;
                    String logSource = (String) entry.getKey();
                    uploader.i.recordLogEventDropped(count, reason, logSource);
                }
                return null;
        }
    }

    @Override
    public void run(IScope iScope) {
        switch (this.kind) {
            case 17:
                // Copies the user and replay id into two AtomicReferences so the caller can read
                // them after the scope callback returns.
                User user = iScope.getUser();
                ((AtomicReference) this.target).set(user);
                SentryId replayId = iScope.getReplayId();
                ((AtomicReference) this.arg).set(replayId);
                break;
            case 21:
                final SentryGestureListener sentryGestureListener = (SentryGestureListener) this.target;
                sentryGestureListener.getClass();
                // Hands the scope a MultiCallbackAdapter of kind 16 that receives its current
                // transaction along with the listener, the scope and the arg transaction.
                iScope.withTransaction(new MultiCallbackAdapter(16, sentryGestureListener, iScope, (ITransaction) this.arg));
                break;
            case 26:
                RNSentryModuleImpl.i((ReadableMap) this.target, (ReadableMap) this.arg, iScope);
                break;
            default:
                RNSentryModuleImpl.f((ReadableMap) this.target, (String) this.arg, iScope);
                break;
        }
    }

    @Override
    public void accept(ITransaction iTransaction) {
        // Every case clears the scope's transaction only when it is the very same instance,
        // compared by reference, as the tracer, the target transaction or the listener's e; any
        // other transaction is left in place.
        switch (this.kind) {
            case 18:
                SentryTracer sentryTracer = (SentryTracer) this.target;
                sentryTracer.getClass();
                if (iTransaction == sentryTracer) ((IScope) this.arg).clearTransaction();
                break;
            case 19:
                if (iTransaction == ((ITransaction) this.target)) {
                    ((IScope) this.arg).clearTransaction();
                }
                break;
            default:
                if (iTransaction == ((SentryGestureListener) this.target).e) {
                    ((IScope) this.arg).clearTransaction();
                }
                break;
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable propagates as is; the method
        // never returns, and its RuntimeException type only lets callers write throw.
        throw (T) thrown;
    }

}

/*
 * Routes callbacks from many libraries and app screens through one class. Each instance pairs a
 * target object with an integer type code, and every interface method casts the target to the
 * class that method expects before forwarding to a static handler. Methods that serve several
 * callers switch on the type code, with the default branch taking every value not listed. Two
 * methods do their own work instead of forwarding: onCommitContent builds a content payload for a
 * view, and apply performs a full HTTP upload. The type code and the target's class must match, or
 * the cast fails only when the callback fires.
 */
package app.listeners;

import android.content.ClipData;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.core.app.SharedElementCallback;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.batch.android.a1.g_2;
import com.batch.android.a1.h_2;
import com.batch.android.m0.k_2;
import com.batch.android.m0.l_2;
import com.facebook.GraphResponse;
import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.Predicate;
import com.facebook.gamingservices.ContextChooseDialog;
import com.facebook.gamingservices.ContextCreateDialog;
import com.facebook.gamingservices.ContextSwitchDialog;
import com.facebook.gamingservices.cloudgaming.DaemonRequest;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.devsupport.BridgeDevSupportManager;
import com.facebook.react.devsupport.interfaces.BundleLoadCallback;
import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.retries.Function;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.garlato.navitia.sdk.engine.design.component.TimeDialogFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.DateTimeDialogFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.FavoriteModalBottomSheetDialogFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment;
import com.microsoft.codepush.react.ReactInstanceHolder;

import group.flowbird.mpp.fragments.account.BasePaymentMethodsRecyclerFragment;
import group.flowbird.mpp.fragments.vehicles.VehicleListFragment;
import group.flowbird.mpp.fragments.zone_code.TariffAreaCodesFragment;
import group.flowbird.mpp.helpers.FusedLocationManager;
import group.flowbird.mpp.helpers.GooglePlacesApiHelper;

import io.obrilia.react.MainApplication;

import callbacks.BundleLoadCallbackDefaults;
import app.dispatch.RunnableDispatcher;
import transport.LogUploader;
import transport.UploadRequest;
import transport.UploadResponse;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.tasks.TasksKt;

import okhttp3.AsyncDns;
import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;

/**
 * Shared callback implementation; {@code type} selects which target a callback is forwarded to.
 */
public final class CallbackDispatcher implements SwipeRefreshLayout.OnRefreshListener,
        ReactInstanceHolder,
        FileDownloadTask.Callback,
        OnFailureListener,
        InputConnectionCompat.OnCommitContentListener,
        FragmentResultListener,
        Continuation,
        SuccessContinuation,
        DaemonRequest.Callback,
        OnCompleteListener,
        Dns,
        EventListener.Factory,
        ReadOnlyProperty,
        Function,
        SharedElementCallback.OnSharedElementsReadyListener,
        h_2,
        Predicate,
        BundleLoadCallback,
        Deferred.DeferredHandler {

    /**
     * Read only by the methods that switch on it; an unlisted or wrong value is not rejected and
     * falls into that method's default branch, while the non-switching methods ignore it entirely.
     */
    public final int type;
    /**
     * Cast separately in each method, so a mismatched class surfaces as a ClassCastException at
     * callback time, not at construction.
     */
    public final Object target;

    /**
     * Stores both values without any validation; the caller must pick a type code that matches the
     * target's class for the interface it will be registered as.
     */
    public CallbackDispatcher(Object target,int type){
        this.type = type;
        this.target = target;
    }


    @Override
    public void a(g_2 message) {
        // Type 23 forwards to k_2.j; every other value forwards to l_2.i, each receiving the
        // target and the message.
        switch (this.type) {
            case 23: {
                k_2.j((k_2)this.target, message);
                break;
            }
            default: {
                l_2.i((l_2)this.target, message);
                break;
            }
        }
    }

    @Override
    public boolean apply_2(Object o) {
        // The target must be a Uri; the incoming object is cast to CacheKey and both go to
        // ImagePipeline.c, whose boolean is returned unchanged.
        return ImagePipeline.c((Uri)this.target, (CacheKey)o);
    }

    @Override
    public EventListener create(Call call) {
        // The target must be an EventListener; it is forwarded with the call, so one listener
        // instance can serve every call this factory is asked about.
        return _UtilJvmKt.a((EventListener)this.target,call);
    }

    @Override
    public ReactInstanceManager getReactInstanceManager() {
        return MainApplication.a((MainApplication)this.target);
    }

    @Override
    public Object getValue(Object thisRef, KProperty property) {
        // The target plus the property owner and descriptor are handed on; the value returned by
        // SavedStateHandleSaverKt.d is returned as is.
        return SavedStateHandleSaverKt.d(this.target,thisRef,property);
    }

    @Override
    public void handle(Provider provider) {
        CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy)this.target, provider);
    }

    @Override
    public List lookup(String s) {
        // The target is an array of AsyncDns instances, and the hostname lookup is delegated with
        // that whole array.
        return AsyncDns.Companion.a((AsyncDns[])this.target,s);
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        // On API 25 and above, with the lowest flag bit set, read permission must be granted
        // before the URI is used; if requestPermission throws, the failure is logged and false is
        // returned without delivering anything.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                inputContentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable)inputContentInfo.unwrap();
            // Copying into a new Bundle leaves the caller's options untouched; null options become
            // an empty bundle so the extra can still be attached.
            Bundle bundle = opts == null ? new Bundle() : new Bundle(opts);
            // Attaches the unwrapped platform content info so a receiver can still reach the
            // original object through the extras.
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
            opts = bundle;
        }
        // Wraps the content URI in a ClipData labelled with the content description, carrying over
        // the link URI and the possibly augmented extras.
        ContentInfoCompat payload = new ContentInfoCompat.Builder(new ClipData(inputContentInfo.getDescription(), new ClipData.Item(inputContentInfo.getContentUri())), 2).setLinkUri(inputContentInfo.getLinkUri()).setExtras(opts).build();
        // The content counts as committed when the view leaves nothing unconsumed
        return ViewCompat.performReceiveContent((View)this.target, payload) == null;
    }

    @Override
    public void onComplete(Task task) {
        // The target must be a CompletableDeferred, which TasksKt.b receives together with the
        // finished task.
        TasksKt.b((CompletableDeferred)this.target, task);
    }

    @Override
    public void onCompleted(GraphResponse graphResponse) {
        // Type 10 goes to ContextChooseDialog, 11 to ContextCreateDialog, and any other value to
        // ContextSwitchDialog.
        switch (this.type) {
            case 10: {
                ContextChooseDialog.d((ContextChooseDialog)this.target, graphResponse);
                break;
            }
            case 11: {
                ContextCreateDialog.e((ContextCreateDialog)this.target, graphResponse);
                break;
            }
            default: {
                ContextSwitchDialog.d((ContextSwitchDialog)this.target, graphResponse);
                break;
            }
        }
    }

    @Override
    public void onError(Exception e) {
        // Passes this dispatcher itself, not the target, so the shared default error handling sees
        // the callback object.
        BundleLoadCallbackDefaults.onError(this,e);
    }

    @Override
    public void onFailure(Exception e) {
        // Type 4 reports to FusedLocationManager; any other value goes to GooglePlacesApiHelper
        // with the target cast to its failure listener.
        switch (this.type) {
            case 4: {
                FusedLocationManager.onLocationRequestFailure((FusedLocationManager)this.target, e);
                break;
            }
            default: {
                GooglePlacesApiHelper.notifyFailure((GooglePlacesApiHelper.OnFailureListener)this.target, e);
                break;
            }
        }
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        // Type 7 goes to TimeDialogFragment, 16 to DateTimeDialogFragment, and 17 to
        // FavoriteModalBottomSheetDialogFragment; anything else, e.g. 0, ends in RoadmapFragment
        // with the same key and bundle.
        switch (this.type) {
            case 7: {
                TimeDialogFragment.B((TimeDialogFragment)this.target, requestKey, result);
                break;
            }
            case 16: {
                DateTimeDialogFragment.I((DateTimeDialogFragment)this.target, requestKey, result);
                break;
            }
            case 17: {
                FavoriteModalBottomSheetDialogFragment.B((FavoriteModalBottomSheetDialogFragment)this.target, requestKey, result);
                break;
            }
            default: {
                RoadmapFragment.F((RoadmapFragment)this.target, requestKey, result);
                break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Type 0 refreshes VehicleListFragment, 3 refreshes TariffAreaCodesFragment, and every
        // other value refreshes BasePaymentMethodsRecyclerFragment.
        switch (this.type) {
            case 0: {
                VehicleListFragment.onSwipeRefresh((VehicleListFragment)this.target);
                break;
            }
            case 3: {
                TariffAreaCodesFragment.onSwipeRefresh((TariffAreaCodesFragment)this.target);
                break;
            }
            default: {
                BasePaymentMethodsRecyclerFragment.onRefresh((BasePaymentMethodsRecyclerFragment)this.target);
                break;
            }
        }
    }

    @Override
    public void onSharedElementsReady() {
        // The target must be the platform OnSharedElementsReadyListener; it is handed on as the
        // only argument.
        androidx.core.app.c.a((android.app.SharedElementCallback.OnSharedElementsReadyListener)this.target);
    }

    @Override
    public void onSuccess() {
        BridgeDevSupportManager devSupportManager = (BridgeDevSupportManager)this.target;
        // Instead of acting here, the work is wrapped in a RunnableDispatcher with code 26 and
        // handed to UiThreadUtil.runOnUiThread.
        UiThreadUtil.runOnUiThread(new RunnableDispatcher(devSupportManager,26));
    }

    @Override
    public Object then(Task task) {
        // Type 8 ignores the incoming task and returns the result of the target task, so the
        // target must already have completed successfully or getResult throws; type 28 and the
        // default pass the incoming task to their handler.
        switch (this.type) {
            case 8: {
                Task configTask = (Task)this.target;
                return configTask.getResult();
            }
            case 28: {
                return SessionReportingCoordinator.b((SessionReportingCoordinator)this.target, task);
            }
            default: {
                CountDownLatch latch = (CountDownLatch)this.target;
                return Utils.c(latch,task);
            }
        }
    }

    // Posts the request as gzip-compressed JSON; connection failures map to 500, encoding and write failures to 400
    @Override
    public Object apply(Object input) throws IOException {
        // The input must be an UploadRequest; the LogUploader target supplies the read timeout and
        // the encoder used for the body.
        UploadRequest request = (UploadRequest) input;
        LogUploader uploader = (LogUploader)this.target;

        Logging.i("CctTransportBackend", "Making request to: %s", request.url);
        HttpURLConnection urlConnection = (HttpURLConnection)request.url.openConnection();
        // Connecting is capped at 30000 ms, while the read timeout comes from the uploader.
        urlConnection.setConnectTimeout(30000);
        urlConnection.setReadTimeout(uploader.readTimeout);
        urlConnection.setDoOutput(true);
        // Redirects are not followed automatically, so a 301, 302 or 307 comes back to the caller
        // with its Location.
        urlConnection.setInstanceFollowRedirects(false);
        urlConnection.setRequestMethod("POST");
        urlConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        urlConnection.setRequestProperty("Content-Encoding", "gzip");
        urlConnection.setRequestProperty("Content-Type", "application/json");
        urlConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        // The key header is sent only when the request carries one.
        if (apiKey != null) {
            urlConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Resources close in reverse order, so the gzip stream writes its trailer before the
        // connection stream closes and before the response code is read.
        try (OutputStream outputStream = urlConnection.getOutputStream();
             OutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
            uploader.encoder.encode(request.body, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
        } catch (ConnectException | UnknownHostException e) {
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new UploadResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new UploadResponse(400, null, 0L);
        }

        // Failures from here on are not caught and propagate to the caller as IOException.
        int responseCode = urlConnection.getResponseCode();
        Logging.i("CctTransportBackend", "Status Code: %d", responseCode);
        Logging.d("CctTransportBackend", "Content-Type: %s", urlConnection.getHeaderField("Content-Type"));
        Logging.d("CctTransportBackend", "Content-Encoding: %s", urlConnection.getHeaderField("Content-Encoding"));
        // A 307 whose Location header points at another host, for example, returns that code with
        // the parsed URL and a wait of 0.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new UploadResponse(responseCode, new URL(urlConnection.getHeaderField("Location")), 0L);
        }
        // Any other non-200 code returns with no URL and no wait, and the body is not read.
        if (responseCode != 200) {
            return new UploadResponse(responseCode, null, 0L);
        }
        try (InputStream inputStream = urlConnection.getInputStream();
             InputStream responseStream = "gzip".equals(urlConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
            // The JSON body is parsed as a LogResponse, and its next-request wait becomes the
            // third field of the result.
            long nextRequestWaitMillis = LogResponse.fromJson(new BufferedReader(new InputStreamReader(responseStream))).getNextRequestWaitMillis();
            return new UploadResponse(responseCode, null, nextRequestWaitMillis);
        }
    }

    @Override
    public void onComplete(File file) {
        ((ModelManager.TaskHandler.Companion) null).a((List)this.target, file);
    }

    @Override
    public Task then(Object value) {
        // The incoming value is ignored; an already completed task holding the target
        // FetchResponse is returned.
        return Tasks.forResult((ConfigFetchHandler.FetchResponse)this.target);
    }
}

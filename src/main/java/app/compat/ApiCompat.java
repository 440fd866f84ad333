/*
 * Static one-line wrappers that forward to Android job-scheduling, HTML, locale and service calls
 * and to CompletableFuture/CompletionStage methods, so callers reach these APIs through one class.
 * No method keeps state or depends on another having run first. Each passes its arguments straight
 * through, and any return value from the wrapped call is discarded except where the wrapper
 * returns it.
 */
package app.compat;

import android.app.job.JobInfo;
import android.net.Uri;
import android.os.LocaleList;
import android.text.Html;
import android.text.Spanned;

import app.future.ResultHandler;

import group.flowbird.mpp.services.ParkingSessionsService;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.function.BiFunction;

public abstract class ApiCompat
{
    public static void setContentMaxDelay(final JobInfo.Builder builder, final long triggerContentMaxDelay) {
        builder.setTriggerContentMaxDelay(triggerContentMaxDelay);
    }
    
    public static JobInfo.TriggerContentUri createTriggerContentUri(final Uri uri, final int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }
    
    public static Spanned fromHtmlText(final String s) {
        // Uses the Html.fromHtml overload that takes an int flags argument, with a fixed flags
        // value.
        return Html.fromHtml(s, 63);
    }
    
    public static Locale getFirstLocale(final LocaleList list) {
        // Takes index 0 without checking size, so the caller must supply a list with at least one
        // locale.
        return list.get(0);
    }
    
    public static void noOp() {
    }
    
    public static void setContentUpdateDelay(final JobInfo.Builder builder, final long triggerContentUpdateDelay) {
        builder.setTriggerContentUpdateDelay(triggerContentUpdateDelay);
    }
    
    public static void addTriggerContentUri(final JobInfo.Builder builder, final JobInfo.TriggerContentUri triggerContentUri) {
        builder.addTriggerContentUri(triggerContentUri);
    }
    
    public static void stopForegroundService(final ParkingSessionsService parkingSessionsService) {
        // Forwards a fixed int flag to Service.stopForeground.
        parkingSessionsService.stopForeground(1);
    }
    
    public static void cancelFuture(final CompletableFuture completableFuture) {
        // Passing false makes no difference for CompletableFuture, which ignores the interrupt
        // flag; if the future is still pending it completes with a CancellationException.
        completableFuture.cancel(false);
    }
    
    public static void handleFutureWithCallback(final CompletableFuture completableFuture, final ResultHandler resultHandler) {
        // handle returns a new dependent stage that is dropped here, so only the handler's side
        // effects take effect; the handler runs with either the result or the throwable.
        completableFuture.handle(resultHandler);
    }
    
    public static void completeFuture(final CompletableFuture completableFuture, final Object value) {
        // If the future has already completed, complete returns false and has no effect; that
        // return value is ignored.
        completableFuture.complete(value);
    }
    
    public static void completeFutureExceptionally(final CompletableFuture completableFuture, final Throwable t) {
        completableFuture.completeExceptionally(t);
    }
    
    public static void handleFutureWithFunction(final CompletableFuture completableFuture, final BiFunction biFunction) {
        completableFuture.handle(biFunction);
    }
    
    public static void handleStageWithCallback(final CompletionStage completionStage, final ResultHandler resultHandler) {
        completionStage.handle(resultHandler);
    }
    
    public static void handleStageWithFunction(final CompletionStage completionStage, final BiFunction biFunction) {
        completionStage.handle(biFunction);
    }
}

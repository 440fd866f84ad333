/*
 * Adapts a Stopwatch to TestWatcher callbacks. starting() stamps the start time and clears the
 * end. Each outcome callback stamps the end time before reading a() and passing that value on.
 * finished() passes a() on without stamping anything.
 */
package app.testing;

import org.junit.AssumptionViolatedException;
import org.junit.rules.Stopwatch;
import org.junit.rules.TestWatcher;
import org.junit.runner.Description;

public final class StopwatchWatcher extends TestWatcher {
    public final Stopwatch stopwatch;

    public StopwatchWatcher(Stopwatch stopwatch) {
        this.stopwatch = stopwatch;
    }

    @Override
    public final void failed(Throwable th, Description description) {
        // Record the end time before reporting the elapsed nanos.
        this.stopwatch.c = System.nanoTime();
        this.stopwatch.failed(this.stopwatch.a(), th, description);
    }

    @Override // org.junit.rules.TestWatcher
    public final void finished(Description description) {
        // No end time is taken here, so a() uses the end stamped by succeeded(), failed() or
        // skipped(), which run before finished().
        this.stopwatch.finished(this.stopwatch.a(), description);
    }

    @Override // org.junit.rules.TestWatcher
    public final void skipped(AssumptionViolatedException assumptionViolatedException, Description description) {
        // Stamped before a() is read, so the reported value covers the test up to the skip.
        this.stopwatch.c = System.nanoTime();
        this.stopwatch.skipped(this.stopwatch.a(), assumptionViolatedException, description);
    }

    @Override
    public final void starting(Description description) {
        // Record the start time and clear any previous end time.
        this.stopwatch.b = System.nanoTime();
        this.stopwatch.c = 0L;
    }

    @Override
    public final void succeeded(Description description) {
        // As in the other outcome callbacks, the end time must be set before a() is read.
        this.stopwatch.c = System.nanoTime();
        this.stopwatch.succeeded(this.stopwatch.a(), description);
    }
}

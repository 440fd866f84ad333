/*
 * Records JUnit run events into one shared Result object given at construction: the start of the
 * run stores a timestamp in its f field, the end adds the elapsed time to e, and each finished,
 * failed, assumption-failed or ignored test updates its own field.
 */
package app.junit.runner;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;

public final class ResultRecordingListener extends RunListener {

    public final Result result;

    public ResultRecordingListener(final Result result) {
        this.result = result;
    }

    @Override
    public void testRunStarted(final Description description) {
        result.f.set(System.currentTimeMillis());
    }

    @Override
    public void testRunFinished(final Result _result) {
        long endTime = System.currentTimeMillis();
        // Needs testRunStarted to have stored the start first; for example, a start of 1000 and an
        // end of 1250 adds 250 to e. The result passed in is ignored in favour of the one held.
        long runTime = endTime - result.f.get();
        result.e.addAndGet(runTime);
    }

    @Override
    public void testFinished(final Description description) {
        result.a.getAndIncrement();
    }

    @Override
    public void testFailure(final Failure failure) {
        result.d.add(failure);
    }

    @Override
    public void testAssumptionFailure(final Failure failure) {
        result.c.getAndIncrement();
    }

    @Override
    public void testIgnored(final Description description) {
        result.b.getAndIncrement();
    }
}

/*
 * Wraps a JUnit statement with one of five behaviours chosen by kind. The five are: checking an
 * expected exception, bracketing with an external resource's before() and after(), verifying after
 * the statement, running a runner's method block, and scheduling every child of a parent runner.
 * owner holds the rule or runner. payload holds the inner statement, method or notifier, in
 * whatever type that kind casts it to.
 */
package app.testing;

import app.tasks.DeferredTask;

import java.util.ArrayList;

import org.hamcrest.StringDescription;
import org.junit.Assert;
import org.junit.rules.ExpectedException;
import org.junit.rules.ExternalResource;
import org.junit.rules.Verifier;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.ParentRunner;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.MultipleFailureException;
import org.junit.runners.model.RunnerScheduler;
import org.junit.runners.model.Statement;

public final class StatementWrapper extends Statement {

    // Selects which wrapping behaviour evaluate() applies.
    public final int kind;
    public final Object owner;
    public final Object payload;

    public StatementWrapper(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    /**
     * Fixes kind 0, the expected-exception check.
     */
    public StatementWrapper(ExpectedException expectedException, Statement statement) {
        this.kind = 0;
        this.owner = expectedException;
        this.payload = statement;
    }

    @Override // org.junit.runners.model.Statement
    public final void evaluate() throws Throwable {
        switch (kind) {
            case 0:
                ExpectedException expectedException = (ExpectedException) this.owner;
                try {
                    ((Statement) this.payload).evaluate();
                } catch (Throwable th) {
                    // With no exception expected, the original throwable propagates untouched.
                    // Otherwise it must satisfy the matcher from a.a(), or an AssertionError is
                    // thrown.
                    if (!expectedException.isAnyExceptionExpected()) {
                        throw th;
                    }
                    Assert.assertThat(th, expectedException.a.a());
                    return;
                }
                // Normal completion fails only when an exception was expected; the message formats
                // field b with the matcher's description.
                if (expectedException.isAnyExceptionExpected()) {
                    String str = StringDescription.toString(expectedException.a.a());
                    Assert.fail(String.format(expectedException.b, str));
                }
                return;
            case 1:
                ExternalResource externalResource = (ExternalResource) this.owner;
                // before() runs outside the try, so if it throws, neither the statement nor
                // after() runs.
                externalResource.before();
                ArrayList<Throwable> arrayList = new ArrayList<>();
                try {
                    ((Statement) this.payload).evaluate();
                } catch (Throwable th) {
                    arrayList.add(th);
                } finally {
                    // after() runs even when the statement failed, and both failures are kept; a
                    // failing test plus a failing after() produce a MultipleFailureException with
                    // two entries.
                    try {
                        externalResource.after();
                    } catch (Throwable th) {
                        arrayList.add(th);
                    }
                }
                MultipleFailureException.assertEmpty(arrayList);
                return;
            case 2:
                ((Statement) this.payload).evaluate();
                ((Verifier) this.owner).verify();
                return;
            case 3:
                ((BlockJUnit4ClassRunner) this.owner).methodBlock((FrameworkMethod) this.payload).evaluate();
                return;
            default:
                ParentRunner parentRunner = (ParentRunner) this.owner;
                RunNotifier runNotifier = (RunNotifier) this.payload;
                RunnerScheduler runnerScheduler = parentRunner.d;
                try {
                    // Each child becomes a DeferredTask handed to the scheduler. finished() sits
                    // in the finally block, so the scheduler is told scheduling is over even when
                    // scheduling one child throws.
                    for (Object child : parentRunner.a()) {
                        runnerScheduler.schedule(new DeferredTask(parentRunner, child, runNotifier, 3, false));
                    }
                } finally {
                    runnerScheduler.finished();
                }
                return;
        }
    }
}

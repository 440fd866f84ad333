/*
 * Wraps a statement so that a watcher hears about its lifecycle. Kind 0 drives a TestWatcher with
 * a Description, and any other kind drives a TestWatchman with a FrameworkMethod. The first path
 * catches the test's failure and every callback failure, collects them, and reports them together
 * after finished() runs. The second path lets callbacks throw directly and rethrows the test's
 * failure after notifying the watchman. Checked throwables leave evaluate() unchanged through
 * sneakyThrow.
 */
package app.testing;

import java.util.ArrayList;

import org.junit.internal.AssumptionViolatedException;
import org.junit.rules.TestWatcher;
import org.junit.rules.TestWatchman;
import org.junit.runner.Description;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.MultipleFailureException;
import org.junit.runners.model.Statement;

public final class RuleStatement extends Statement {

    // Selects whether a TestWatcher or a TestWatchman is notified.
    public final int kind;
    public final Object watcher;
    public final Object target;
    public final Statement next;

    /**
     * Arguments are the watcher, the target (a Description or FrameworkMethod, matching the kind),
     * the wrapped statement, then the kind.
     */
    public RuleStatement(Object obj, Object obj2, Statement statement, int i) {
        this.kind = i;
        this.watcher = obj;
        this.target = obj2;
        this.next = statement;
    }

    @Override // org.junit.runners.model.Statement
    public final void evaluate() {
        try {
            switch (kind) {
                case 0:
                    // Failures from the test and from each callback accumulate here, so one
                    // failing callback does not stop the later callbacks from running.
                    ArrayList<Throwable> arrayList = new ArrayList<>();
                    Description description = (Description) this.target;
                    TestWatcher testWatcher = (TestWatcher) this.watcher;
                    try {
                        testWatcher.starting(description);
                    } catch (Throwable th) {
                        arrayList.add(th);
                    }
                    try {
                        // succeeded() is reached only when the test returns normally. It sits in
                        // its own try, so an error it throws is recorded as a callback error, not
                        // treated as a test failure.
                        this.next.evaluate();
                        try {
                            testWatcher.succeeded(description);
                        } catch (Throwable th) {
                            arrayList.add(th);
                        }
                    } catch (AssumptionViolatedException e) {
                        arrayList.add(e);
                        try {
                            if (e instanceof org.junit.AssumptionViolatedException) {
                                testWatcher.skipped((org.junit.AssumptionViolatedException) e, description);
                            } else {
                                testWatcher.skipped(e, description);
                            }
                        } catch (Throwable th) {
                            arrayList.add(th);
                        }
                    } catch (Throwable th) {
                        arrayList.add(th);
                        try {
                            testWatcher.failed(th, description);
                        } catch (Throwable th2) {
                            arrayList.add(th2);
                        }
                    } finally {
                        // finished() runs on every path: after success, skip or failure.
                        try {
                            testWatcher.finished(description);
                        } catch (Throwable th) {
                            arrayList.add(th);
                        }
                    }
                    // Throws nothing for an empty list and the lone throwable for one entry. For
                    // two or more entries it throws a MultipleFailureException; for example, a
                    // failing test plus a failing finished() yields one with two causes.
                    MultipleFailureException.assertEmpty(arrayList);
                    return;
                default:
                    TestWatchman testWatchman = (TestWatchman) this.watcher;
                    FrameworkMethod frameworkMethod = (FrameworkMethod) this.target;
                    // starting() sits outside the try, so if it throws, neither the test nor
                    // finished() runs.
                    testWatchman.starting(frameworkMethod);
                    try {
                        this.next.evaluate();
                        testWatchman.succeeded(frameworkMethod);
                    } catch (AssumptionViolatedException e2) {
                        throw e2;
                    } catch (Throwable th5) {
                        testWatchman.failed(th5, frameworkMethod);
                        // failed() is called before the rethrow. If failed() or finished() throws,
                        // that exception replaces the test's failure.
                        throw th5;
                    } finally {
                        testWatchman.finished(frameworkMethod);
                    }
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, as evaluate() declares no checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

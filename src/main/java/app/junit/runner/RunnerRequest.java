/*
 * JUnit request whose source is either a ready Runner (mode 0) or a list of runners (any other
 * mode). For a list, getRunner wraps it in a NamedSuite, and an initialization error becomes an
 * ErrorReportingRunner, so the failure is reported when the request runs instead of being thrown
 * here.
 */
package app.junit.runner;

import java.util.List;

import org.junit.internal.runners.ErrorReportingRunner;
import org.junit.runner.Request;
import org.junit.runner.Runner;
import org.junit.runners.model.InitializationError;

public final class RunnerRequest extends Request {

    public final int mode;

    public final Object source;

    public RunnerRequest(final Object source, final int mode){
        this.mode = mode;
        this.source = source;
    }

    @Override
    public Runner getRunner() {
        switch (mode) {
            case 0:
                return (Runner) source;
            default:
                Runner runner;
                try {
                    runner = new NamedSuite(null, (List<Runner>) source);
                } catch (InitializationError e) {
                    runner = new ErrorReportingRunner(null, e);
                }
                return runner;
        }
    }
}

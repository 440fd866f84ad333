/*
 * JUnit suite whose display name depends on how it was built: one made from a builder and a class
 * array is named "classes", while one made from a class and a ready runner list keeps the name
 * Suite gives it.
 */
package app.junit.runner;

import java.util.List;

import org.junit.runner.Runner;
import org.junit.runners.Suite;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.RunnerBuilder;

public final class NamedSuite extends Suite {

    /**
     * Set to 0 by the builder constructor and 1 by the runner-list constructor, and never changed
     * afterwards.
     */
    public final int mode;

    public NamedSuite(final RunnerBuilder builder, final Class<?>[] classes) throws InitializationError {
        super(builder, classes);
        this.mode = 0;
    }

    public NamedSuite(final Class<?> klass, final List<Runner> runners) throws InitializationError {
        super(klass, runners);
        this.mode = 1;
    }

    @Override
    public String getName() {
        switch (mode){
            case 0:
                return "classes";
            default:
                return super.getName();
        }
    }
}

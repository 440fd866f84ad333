/*
 * Adapts a JUnit Computer into a RunnerBuilder: each test class is handed to the computer together
 * with the wrapped builder, so the computer decides how that class's runner is made.
 */
package app.junit.runner;

import org.junit.runner.Computer;
import org.junit.runner.Runner;
import org.junit.runners.model.RunnerBuilder;

public final class ComputerRunnerBuilder extends RunnerBuilder {

    public final Computer computer;
    public final RunnerBuilder builder;

    public ComputerRunnerBuilder(final Computer computer, final RunnerBuilder builder){
        this.computer = computer;
        this.builder = builder;
    }

    @Override
    public Runner runnerForClass(Class<?> testClass) throws Throwable {
        return computer.getRunner(builder, testClass);
    }
}

/*
 * A task with no arguments that returns a value of T.
 */
package group.flowbird.easytick.sdk.util.lambda;

public interface ReturnArgLambda<T> {
    T execute();
}

package app.future;

import java.util.function.BiFunction;

/**
 * Completion callback handed to CompletableFuture.handle: receives the result or the failure.
 */
public interface ResultHandler extends BiFunction<Object, Throwable, Object> {
}

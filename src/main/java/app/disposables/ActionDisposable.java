/*
 * Runs a stored Action once the disposable is disposed.
 */
package app.disposables;

import io.reactivex.functions.Action;
import io.reactivex.internal.util.ExceptionHelper;

public final class ActionDisposable extends ReferenceDisposable {
	private static final long serialVersionUID = -8219729196779211169L;

	@Override
	public final void onDisposed(Object obj) {
		Action action = (Action) obj;
		try {
			action.run();
		} catch (Throwable th) {
			// Since onDisposed declares no checked exceptions, wrapOrThrow rethrows Errors
			// directly and wraps checked throwables in an unchecked exception.
			throw ExceptionHelper.wrapOrThrow(th);
		}
	}

	public ActionDisposable(Object obj) {
		super(obj);
	}
}

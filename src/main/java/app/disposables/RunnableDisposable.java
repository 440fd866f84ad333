/*
 * Runs a stored Runnable when disposed.
 */
package app.disposables;

public final class RunnableDisposable extends ReferenceDisposable {
	private static final long serialVersionUID = -8219729196779211169L;

	@Override
	public final void onDisposed(Object obj) {
		((Runnable) obj).run();
	}

	/**
	 * Lists the disposed flag together with what get() currently returns.
	 */
	public final String toString() {
		return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
	}

	public RunnableDisposable(Object obj) {
		super(obj);
	}
}

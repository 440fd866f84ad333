/*
 * Cancels a stored reactive-streams Subscription when disposed.
 */
package app.disposables;

import org.reactivestreams.Subscription;

public final class SubscriptionDisposable extends ReferenceDisposable {
	private static final long serialVersionUID = -707001650852963139L;

	@Override
	public final void onDisposed(Object obj) {
		((Subscription) obj).cancel();
	}

	public SubscriptionDisposable(Object obj) {
		super(obj);
	}
}

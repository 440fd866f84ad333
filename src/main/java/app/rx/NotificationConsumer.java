package app.rx;

import io.reactivex.Notification;
import io.reactivex.functions.Consumer;

/**
 * Wraps each received item in a Notification for the downstream consumer.
 * Kind 0 treats the item as an error and emits an 'onError' notification,
 * any other kind emits an 'onNext' notification carrying the item.
 */
public final class NotificationConsumer implements Consumer {

	public final int		kind;
	public final Consumer	downstream;


	public NotificationConsumer(Consumer downstream, int kind) {
		this.kind= kind;
		this.downstream= downstream;
	}


	@Override
	public final void accept(Object t) throws Exception {
		switch (kind) {
			case 0:
				// Kind 0 requires a Throwable item. Any other type fails here with a
				// ClassCastException before the downstream consumer is called.
				final Throwable x= (Throwable) t;
				downstream.accept(Notification.createOnError(x));
				break;

			default:
				downstream.accept(Notification.createOnNext(t));
				break;
		}
	}

}

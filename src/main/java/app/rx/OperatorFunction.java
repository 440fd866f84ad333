package app.rx;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.flowable.FlowableMapPublisher;
import io.reactivex.schedulers.Timed;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

/**
 * A single function whose case is chosen by kind. first and second hold the captured arguments,
 * and each case casts them to the types it needs.
 */
public final class OperatorFunction implements Function {

	public final int		kind;
	public final Object		first;
	public final Object		second;


	public OperatorFunction(int kind, Object first, Object second) {
		this.kind= kind;
		this.first= first;
		this.second= second;
	}


	@Override
	public final Object apply(Object t) throws Exception {
		switch (kind) {
			case 1:
				// combines the captured value with the incoming one
				return ((BiFunction) first).apply(second, t);

			case 0:
				// stamps the item with the scheduler's current time
				return new Timed(t, ((Scheduler) second).now((TimeUnit) first), (TimeUnit) first);

			case 2:
				// maps the item to a publisher and combines each of its values with the item
				final Publisher pub= (Publisher) ObjectHelper.requireNonNull(((Function) second).apply(t),
						"The mapper returned a null Publisher");
				final BiFunction map= (BiFunction) first;
				// This reuses kind 1 with the outer item captured as second. Each inner value v
				// therefore becomes map.apply(t, v), with the outer item as the first argument.
				return new FlowableMapPublisher(pub, new OperatorFunction(1, map, t));

			default:
				// applies the selector to the shared flowable and observes the result on the scheduler
				final Flowable flw= (Flowable) t;
				// t must be a Flowable. A null from the selector throws a NullPointerException
				// carrying this message.
				final Publisher src= (Publisher) ObjectHelper.requireNonNull(((Function) first).apply(flw),
						"The selector returned a null Publisher");
				return Flowable.fromPublisher(src).observeOn((Scheduler) second);

		}
	}

}

/*
 * A single Function1 that stands for one of several DAO calls. The owner is the DAO instance, the
 * payload is the argument fixed at construction, and the value passed to invoke is used as the
 * coroutine Continuation. Each call's result is returned unchanged to the caller of invoke.
 */
package app.coroutines;

import group.flowbird.mpp.db.dao.BookmarkDao_Impl;
import group.flowbird.mpp.db.dao.PaymentMethodsDao_Impl;
import group.flowbird.mpp.db.dao.VehicleDao_Impl;
import group.flowbird.mpp.model.models.PaymentMethodModel;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;


public final class SwitchingFunction implements Function1 {
	/**
	 * Valid choices are 2 through 5 plus a fallback; the owner and payload must have the types
	 * that case casts them to.
	 */
	public final int kind;

	public final Object owner;

	public final Object payload;

	public SwitchingFunction(int kind, Object owner, Object payload) {
		this.kind = kind;
		this.owner = owner;
		this.payload = payload;
	}

	// The kind chosen at construction selects which call receives the argument.
	@Override
	public final Object invoke(Object param) {
		switch (this.kind) {
			case 2:
				// Kind 2 takes a List payload and a BookmarkDao_Impl owner.
				List entities = (List) this.payload;
				Continuation continuation = (Continuation) param;
				return BookmarkDao_Impl.callSuperRefresh(
						(BookmarkDao_Impl) this.owner,
						entities,
						continuation
				);
			case 3:
				// Kinds 3 to 5 all expect a PaymentMethodsDao_Impl owner but differ in payload: a
				// single model, a List, or a String id.
				PaymentMethodModel model = (PaymentMethodModel) this.payload;
				continuation = (Continuation) param;
				return PaymentMethodsDao_Impl.callSuperAdd(
						(PaymentMethodsDao_Impl) this.owner,
						model,
						continuation
				);
			case 4:
				entities = (List) this.payload;
				continuation = (Continuation) param;
				return PaymentMethodsDao_Impl.callSuperAddAll(
						(PaymentMethodsDao_Impl) this.owner,
						entities,
						continuation
				);
			case 5:
				String id = (String) this.payload;
				continuation = (Continuation) param;
				return PaymentMethodsDao_Impl.callSuperGetPaymentMethod(
						(PaymentMethodsDao_Impl) this.owner,
						id,
						continuation
				);
			// Every kind outside 2 to 5, including 0, 1 and negative values, runs the vehicle
			// replace with a List payload.
			default:
				entities = (List) this.payload;
				continuation = (Continuation) param;
				return VehicleDao_Impl.superReplace(
						(VehicleDao_Impl) this.owner,
						entities,
						continuation
				);
		}
	}
}

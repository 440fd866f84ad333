/*
 * Adapts two DAO calls to a one-argument Kotlin function picked by index: 0 casts the argument to
 * a Continuation and returns whatever callSuperGetPaymentMethods returns, while any other index
 * casts it to an ArrayMap, passes it to fetchDeliveryMethods and returns Unit.
 */
package app.db.tasks;

import androidx.collection.ArrayMap;

import group.flowbird.mpp.db.dao.PaymentMethodsDao_Impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class PaymentMethodsFunction implements Function1 {

    public final PaymentMethodsDao_Impl dao;
    public final int index;

    public PaymentMethodsFunction(PaymentMethodsDao_Impl dao, int index) {
        this.index = index;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (index) {
            case 0: {
                return PaymentMethodsDao_Impl.callSuperGetPaymentMethods(dao, (Continuation) p0);
            }
            default: {
                ArrayMap queryMap = (ArrayMap) p0;
                dao.fetchDeliveryMethods(queryMap);
                return Unit.INSTANCE;
            }
        }
    }
}

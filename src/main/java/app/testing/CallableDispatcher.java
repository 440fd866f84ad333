/*
 * Packs several deferred computations into one Callable, selected by an integer kind. The
 * computations are: asserting a value against a matcher and returning it, fetching a device
 * identifier from a security SDK while reporting failures, running reload(key, oldValue) and
 * waiting on the result, and invoking a reflected method on a handler's target. Two constructors
 * fix the kind for the reload path and the reflective path, and the general one takes the kind
 * plus three untyped arguments. Any throwable raised inside call() is rethrown unchanged through
 * sneakyThrow, so checked exceptions escape without being wrapped.
 */
package app.testing;

import android.content.Context;
import android.text.TextUtils;

import app.proxy.TimeLimitedHandler;

import com.alipay.mobilesecuritysdk.face.SecurityClientMobile;
import com.google.common.cache.n_2;
import com.google.common.util.concurrent.SimpleTimeLimiter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.hamcrest.Matcher;
import org.junit.Assert;

public final class CallableDispatcher implements Callable {

    // Selects which computation call() performs with the three arguments.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public CallableDispatcher(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Fixes kind 3, which the default branch handles. The fields are filled out of order on
     * purpose: third holds the handler, first the method and second the argument array, matching
     * how call() reads them.
     */
    public CallableDispatcher(TimeLimitedHandler handler, Method method, Object[] args) {
        this.kind = 3;
        this.third = handler;
        this.first = method;
        this.second = args;
    }

    /**
     * Fixes kind 2. The key goes into second and the old value into first, matching the
     * reload(second, first) call in call().
     */
    public CallableDispatcher(n_2 cache, Object key, Object oldValue) {
        this.kind = 2;
        this.third = cache;
        this.second = key;
        this.first = oldValue;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        try {
            switch (kind) {
                case 0:
                    // Returns the checked value itself once the matcher accepts it; a mismatch
                    // throws an AssertionError instead.
                    Assert.assertThat((String) this.first, this.second, (Matcher) this.third);
                    return this.second;
                case 1:
                    com.alipay.sdk.sys.a_2 statsContext = (com.alipay.sdk.sys.a_2) this.first;
                    Context context = (Context) this.second;
                    HashMap hashMap = (HashMap) this.third;
                    // Starts empty so that when the lookup throws, control still falls through to
                    // the emptiness check below.
                    String str = "";
                    try {
                        str = SecurityClientMobile.GetApdid(context, hashMap);
                    } catch (Throwable th) {
                        com.alipay.sdk.util.c.a(th);
                        com.alipay.sdk.app.statistic.a_2.a(statsContext, "third", "GetApdidEx", th);
                    }
                    // Null and empty both count as missing. A lookup that throws is therefore
                    // reported twice: once as the exception and once as the empty result.
                    if (TextUtils.isEmpty(str)) {
                        com.alipay.sdk.app.statistic.a_2.a(statsContext, "third", "GetApdidNull", "apdid == null");
                    }
                    com.alipay.sdk.util.c.a("mspl", "apdid:" + str);
                    return str;
                case 2:
                    // reload(key, oldValue) is called on field a, and get() blocks this thread
                    // until the returned future completes.
                    return ((n_2) this.third).a.reload(this.second, this.first).get();
                default:
                    try {
                        // The stored argument array is passed to the method on the handler's
                        // target. An InvocationTargetException from the invoked method is handed
                        // to SimpleTimeLimiter.a rather than escaping as is.
                        return ((Method) this.first).invoke(((TimeLimitedHandler) this.third).target, (Object[]) this.second);
                    } catch (InvocationTargetException e2) {
                        SimpleTimeLimiter.a(false, e2);
                        throw null;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, as call() declares no checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

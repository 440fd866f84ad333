/*
 * Acts as the InvocationHandler behind a dynamic proxy: each call on the proxy, whatever its
 * method, goes to one static helper in the Kotlin reflection library together with all five values
 * fixed at construction, so the handler itself holds no logic or mutable state.
 */
package app.annotation.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.reflect.jvm.internal.calls.AnnotationConstructorCallerKt;

public final class AnnotationInvocationHandler implements InvocationHandler {
    public final Class annotationType;
    public final Map memberValues;
    public final Lazy parameterTypesLazy;
    public final Lazy defaultValuesLazy;
    public final List methodNames;

    public AnnotationInvocationHandler(Class cls, Map map, Lazy lazy, Lazy lazy2, List list) {
        this.annotationType = cls;
        this.memberValues = map;
        this.parameterTypesLazy = lazy;
        this.defaultValuesLazy = lazy2;
        this.methodNames = list;
    }

    @Override // java.lang.reflect.InvocationHandler
    public final Object invoke(Object proxy, Method method, Object[] args) {
        List methodNames = this.methodNames;
        return AnnotationConstructorCallerKt.a(this.annotationType, this.memberValues, this.parameterTypesLazy, this.defaultValuesLazy, methodNames, proxy, method, args);
    }
}

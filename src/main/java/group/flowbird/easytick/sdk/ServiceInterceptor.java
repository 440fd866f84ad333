/*
 * Hands every OkHttp interceptor call to ServiceGenerator.interceptRequest and returns its
 * response up the chain.
 */
package group.flowbird.easytick.sdk;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ServiceInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        return ServiceGenerator.interceptRequest(chain);
    }
}

/*
 * Adds HTTP Basic authorization, built from the stored login and password, to outgoing requests. A
 * request passes through unchanged when credentials were not injected, are missing or empty, or
 * when it already carries an Authorization header.
 */
package group.flowbird.mpp.rest.interceptor

import group.flowbird.mpp.fingerprint.CredentialsKeeper
import javax.inject.Inject
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs each request with the stored login and password; requests made before a login go
 * unsigned.
 */
class AuthInterceptor : Interceptor {

    @Inject
    lateinit var credentialsKeeper: CredentialsKeeper

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A request that already sets its own Authorization header keeps it untouched.
        if (!::credentialsKeeper.isInitialized || request.header("Authorization") != null) {
            return chain.proceed(request)
        }
        val login = credentialsKeeper.login
        val password = credentialsKeeper.password
        if (login.isNullOrEmpty() || password.isNullOrEmpty()) return chain.proceed(request)
        return chain.proceed(
            request.newBuilder().header("Authorization", Credentials.basic(login, password)).build()
        )
    }
}

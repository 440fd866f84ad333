/*
 * Builds Retrofit service proxies backed by a fresh OkHttp client for each call. Each client gets
 * two-minute timeouts, a pass-through interceptor, optional body logging and, when asked, its own
 * TLS context. Only the interface named TicketingRulesEngineApi gets a base URL and converters.
 */
package group.flowbird.easytick.sdk;

import android.os.Handler;
import android.os.Looper;

import group.flowbird.easytick.sdk.config.LordenoConfiguration;
import group.flowbird.easytick.sdk.converter.TreApiConverterFactory;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.internal.tls.OkHostnameVerifier;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

class ServiceGenerator {
    /**
     * 120 seconds, applied separately to connect, write and read.
     */
    private static int TIMEOUT_SECONDS = 2 * 60;
    /**
     * Passes each request on unchanged and returns the response as is.
     */
    private static Interceptor errorHandler = chain -> chain.proceed(chain.request());

    /**
     * Delegates to OkHttp's standard hostname check of the certificate in the session.
     */
    static boolean verifyHostname(String hostname, SSLSession session) {
        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }

    /**
     * Runs a chain through the same pass-through interceptor the clients use.
     */
    static Response interceptRequest(Interceptor.Chain chain) throws IOException {
        return errorHandler.intercept(chain);
    }

    /**
     * Each call builds its own client and connection pool, so callers should keep and reuse the
     * returned service.
     */
    public static <S> S createService(Class<S> serviceClass, LordenoConfiguration configuration) {
        Retrofit.Builder builder = new Retrofit.Builder();

        OkHttpClient.Builder httpClient =
                providerOkHttpBuilder(configuration.isDisableCertVerification());

        httpClient.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        httpClient.writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        httpClient.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);

        // Application interceptors run in the order added, so this one wraps the logger added
        // below.
        httpClient.addInterceptor(errorHandler);

        // BODY level logs headers and full bodies of requests and responses.
        if (configuration.isHttpLogEnabled()) {
            httpClient.addInterceptor(logging);
        }

        builder.client(httpClient.build());
        // Answers reach the callbacks on the main thread, as Retrofit does on Android.
        builder.callbackExecutor(new Handler(Looper.getMainLooper())::post);

        // Matched by simple name only; Retrofit's build() requires a base URL, so other interfaces
        // fail there.
        if (serviceClass.getSimpleName().equals("TicketingRulesEngineApi")) {
            builder.baseUrl(configuration.getApi());
            // Retrofit asks converter factories in order, so the TRE converter gets the first
            // chance at each type, before Gson.
            builder.addConverterFactory(TreApiConverterFactory.create());
            builder.addConverterFactory(GsonConverterFactory.create());
        }

        Retrofit retrofit = builder.build();

        return retrofit.create(serviceClass);
    }

    /**
     * Returns the platform's default X509 trust manager, or null if none is found or setup fails.
     */
    private static TrustManager getTrustAllCertsManager() {
        try {
            TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return trustManager;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * One shared logger instance, added to clients only when logging is enabled.
     */
    private static HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);


    private static OkHttpClient.Builder providerOkHttpBuilder(boolean disableCertVerification) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // When the flag is set, the client gets a TLS context built from that trust manager; if
        // the manager is null or setup fails, OkHttp's default socket factory stays in place.
        if (disableCertVerification) {

            try {
                final TrustManager trustManager = getTrustAllCertsManager();

                if (trustManager != null) {
                    SSLContext sslContext = SSLContext.getInstance("TLS");

                    final TrustManager[] trustAllCerts = new TrustManager[]{
                            trustManager
                    };

                    // No key managers, so no client certificate is offered.
                    sslContext.init(null, trustAllCerts, new SecureRandom());
                    // OkHttp needs the trust manager alongside the socket factory to verify
                    // certificate chains.
                    httpClient.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustAllCerts[0]);
                }

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
        }

        return httpClient;
    }


}

/*
 * Builds and holds the app's process-wide HTTP stack. init creates the session store, the cookie
 * jar, an OkHttp client and the Retrofit service, and keeps them in static fields. getService
 * throws until init has run. buildClient makes a second client that reuses the stored session and
 * cookie jar when present. Session expiry reaches observers through a shared flow that the
 * authenticator's callback feeds.
 */
package app.api.client;

import android.content.Context;
import android.os.Build;

import app.session.SessionStore;

import com.bravolix.clientapp.data.api.PersistentCookieJar;
import com.google.gson.Gson;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.FlowKt;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApiClient {

    /** Emits when the stored session can no longer be refreshed. */
    public static final MutableSharedFlow<Unit> sessionExpiredEvents = SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);
    /**
     * Read-only view of sessionExpiredEvents, which keeps no replay and has one buffer slot that
     * drops the oldest, so tryEmit never suspends and an event with no collector is lost.
     */
    public static final SharedFlow<Unit> sessionExpired = FlowKt.asSharedFlow(sessionExpiredEvents);
    /**
     * Set by init and reused by buildClient; null until init runs.
     */
    public static SessionStore session;
    public static PersistentCookieJar cookieJar;
    public static ApiService service;
    /**
     * The backend's base URL, ending in '/'. A setting: the system property "api.base.url" (a run
     * or a test points it at the backend on this machine), else the value below.
     */
    public static String BASE_URL = System.getProperty("api.base.url", "http://127.0.0.1:8080/api/");

    public static ApiService getService() {
        if (service == null) {
            throw new IllegalStateException("ApiClient not initialised \u2014 call ApiClient.init(context) first");
        }
        return service;
    }

    public static void init(Context context) {
        SessionStore sessionStore = new SessionStore(context);
        PersistentCookieJar cookiejar = new PersistentCookieJar(context);
        session = sessionStore;
        cookieJar = cookiejar;
        String userAgent;
        // Capitalises the manufacturer's first letter with Locale.ROOT so no device-locale rule
        // changes it; for example "google" with model "Pixel 7" gives "Google Pixel 7".
        if (Build.MANUFACTURER.length() > 0) {
            char first = Build.MANUFACTURER.charAt(0);
            String charAsString = String.valueOf(first);
            Locale locale = Locale.ROOT;
            String firstLetter = charAsString.toUpperCase(locale);
            String createdUserAgent = Build.MANUFACTURER.substring(1);
            userAgent = firstLetter + createdUserAgent;
        } else {
            userAgent = Build.MANUFACTURER;
        }
        // Trimming drops the joining space when the manufacturer is empty, leaving just the model.
        String deviceName = StringsKt.trim((CharSequence) (userAgent + " " + Build.MODEL)).toString();
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cookieJar(cookiejar);
        // Interceptors run in the order added, so the logging interceptor sees the request after
        // the device header and the logout XHR header are set.
        builder.addInterceptor(new DeviceHeaderInterceptor(sessionStore, deviceName));
        builder.addInterceptor(new RequestInterceptor(0));
        builder.addInterceptor(httpLoggingInterceptor);
        // The service is passed as a supplier because it is assigned only after this client is
        // built; the third argument emits on sessionExpiredEvents.
        builder.authenticator(new TokenAuthenticator(sessionStore, () -> getService(), () -> { sessionExpiredEvents.tryEmit(Unit.INSTANCE); return Unit.INSTANCE; }));
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(5L, TimeUnit.MINUTES);
        builder.writeTimeout(5L, TimeUnit.MINUTES);
        OkHttpClient httpClient = builder.build();
        String baseUrl = StringsKt.trimEnd(BASE_URL, '/') + "/";
        // Retrofit rejects a base URL whose last path segment is not empty, and service
        // interfaces that are generic or not interfaces.
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build()
                .create(ApiService.class);
    }

    public static OkHttpClient buildClient(Context context) {
        SessionStore that;
        // Reuses the store and jar from init when present; fallbacks made here are not kept in the
        // static fields.
        if (session != null) {
            that = session;
        } else {
            that = new SessionStore(context);
        }
        PersistentCookieJar cookiejar;
        if (cookieJar != null) {
            cookiejar = cookieJar;
        } else {
            cookiejar = new PersistentCookieJar(context);
        }
        String userAgent;
        if (Build.MANUFACTURER.length() > 0) {
            char first = Build.MANUFACTURER.charAt(0);
            String charAsString = String.valueOf(first);
            Locale locale = Locale.ROOT;
            String firstLetter = charAsString.toUpperCase(locale);
            String createdUserAgent = Build.MANUFACTURER.substring(1);
            userAgent = firstLetter + createdUserAgent;
        } else {
            userAgent = Build.MANUFACTURER;
        }
        String deviceName = StringsKt.trim((CharSequence) (userAgent + " " + Build.MODEL)).toString();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cookieJar(cookiejar);
        builder.addInterceptor(new DeviceHeaderInterceptor(that, deviceName));
        // Mode 1 tags logout requests the same way as mode 0 in init.
        builder.addInterceptor(new RequestInterceptor(1));
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        // Read and write timeouts are ten minutes, twice those of the service client, and this
        // client has no authenticator or logging.
        builder.readTimeout(10L, TimeUnit.MINUTES);
        builder.writeTimeout(10L, TimeUnit.MINUTES);
        return builder.build();
    }
}

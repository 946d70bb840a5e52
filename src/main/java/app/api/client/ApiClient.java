package app.api.client;

import android.content.Context;
import android.os.Build;

import androidx.room.l_2;

import app.storage.SessionStore;

import com.bravolix.clientapp.data.api.PersistentCookieJar;

import d5.d0_2;

import fb.g_2;

import fc.n0_2;
import fc.u0_2;

import svg.a2;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import jb.a0_2;
import jb.t_2;
import jb.z_2;

import k0.n_2;

import pb.b0_2;
import pb.c0_2;
import pb.v_2;
import pb.w_2;

/**
 * Process-wide client state lives in static fields that init fills in.
 */
public abstract class ApiClient {

    public static final z_2 dispatcher = a0_2.a(1, 5, null);
    public static final t_2 connectionPool = new t_2(dispatcher);
    public static SessionStore session;
    public static PersistentCookieJar client;
    public static ApiService service;

    /**
     * Depends on init having run first.
     */
    public static ApiService getService() {
        if (service == null) {
            d0_2.q("ApiClient not initialised \u2014 call ApiClient.init(context) first");
        }
        return service;
    }

    public static void init(Context context) {
        SessionStore sessionStore = new SessionStore(context);
        PersistentCookieJar cookiejar = new PersistentCookieJar(context);
        // Kept so buildClient reuses the same session store and cookie jar.
        session = sessionStore;
        client = cookiejar;
        String userAgent;
        // Only the first letter is upper-cased, using Locale.ROOT so the result does not depend on
        // the device locale. For example, samsung with SM-G991B becomes Samsung SM-G991B before
        // g_2.u0. An empty manufacturer is used as is.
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
        String deviceName = g_2.u0(userAgent + " " + Build.MODEL).toString();
        cc.b_2 httpLoggingInterceptor = new cc.b_2();
        httpLoggingInterceptor.b = 2;
        b0_2 builder = new b0_2();
        builder.j = cookiejar;
        // The three interceptors are added in this order, with logging last.
        builder.c.add(new DeviceHeaderInterceptor(sessionStore, deviceName));
        builder.c.add(new RequestInterceptor(0));
        builder.c.add(httpLoggingInterceptor);
        builder.g = new l_2(sessionStore, new coil.b_2(4), new coil.b_2(5));
        // One 30-second and two 5-minute durations; buildClient uses 10 minutes for the last two.
        builder.r = qb.b_2.b(30L, TimeUnit.SECONDS);
        builder.s = qb.b_2.b(5L, TimeUnit.MINUTES);
        builder.t = qb.b_2.b(5L, TimeUnit.MINUTES);
        c0_2 httpClient = new c0_2(builder);
        String baseUrl = g_2.v0('/') + "/";
        v_2 urlBuilder = new v_2();
        urlBuilder.c(null, baseUrl);
        w_2 url = urlBuilder.a();
        List<String> pathSegments = url.f;
        // The base URL's last path segment must be empty, meaning the URL ends in '/'; otherwise
        // n_2.t is called and no service is created.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            n_2.t(url, "baseUrl must end in /: ");
            return;
        }
        v9.d_2 flick = new v9.d_2();
        List factories = new ArrayList<>();
        factories.add(new gc.a_2(flick));
        fc.a_2 callbackExecutor = n0_2.a;
        fc.b_2 builtInFactories = n0_2.c;
        List adapterFactories = new ArrayList<>();
        List createdAdapterFactories = new ArrayList<>(adapterFactories);
        List defaultAdapterFactories = builtInFactories.a(callbackExecutor);
        createdAdapterFactories.addAll(defaultAdapterFactories);
        List defaultConverterFactories = builtInFactories.b();
        int size = defaultConverterFactories.size();
        // The capacity counts the fc.c_2(0) entry placed first, then the added factories, then the
        // defaults.
        List createdConverterFactories = new ArrayList<>(factories.size() + 1 + size);
        createdConverterFactories.add(new fc.c_2(0));
        createdConverterFactories.addAll(factories);
        createdConverterFactories.addAll(defaultConverterFactories);
        List unmodifiableConverterFactories = Collections.unmodifiableList(createdConverterFactories);
        List unmodifiableAdapterFactories = Collections.unmodifiableList(createdAdapterFactories);
        size = defaultAdapterFactories.size();
        a2 renderContext = new a2();
        renderContext.a = new ConcurrentHashMap<>();
        renderContext.b = httpClient;
        renderContext.c = url;
        renderContext.d = unmodifiableConverterFactories;
        renderContext.e = unmodifiableAdapterFactories;
        renderContext.f = callbackExecutor;
        // java.lang.reflect.Proxy can only implement interfaces.
        if (ApiService.class.isInterface()) {
            // Reject generic service interfaces, including inherited ones.
            ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
            deque.add(ApiService.class);
            while (!deque.isEmpty()) {
                Class<?> candidate = deque.removeFirst();
                if (candidate.getTypeParameters().length != 0) {
                    StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                    message.append(candidate.getName());
                    if (candidate != ApiService.class) {
                        message.append(" which is an interface of ");
                        message.append(ApiService.class.getName());
                    }
                    throw new IllegalArgumentException(message.toString());
                }
                // Superinterfaces are walked breadth-first, and a shared parent may be checked
                // more than once.
                Collections.addAll(deque, candidate.getInterfaces());
            }
            service = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class}, new u0_2(renderContext));
            return;
        }
        d0_2.o("API declarations must be interfaces.");
    }

    /**
     * Reuses the session store and cookie jar from init when they exist, otherwise creates new
     * ones; this client has no logging interceptor and uses mode 1.
     */
    public static c0_2 buildClient(Context context) {
        SessionStore that;
        if (session != null) {
            that = session;
        } else {
            that = new SessionStore(context);
        }
        PersistentCookieJar cookiejar;
        if (client != null) {
            cookiejar = client;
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
        String deviceName = g_2.u0(userAgent + " " + Build.MODEL).toString();
        b0_2 builder = new b0_2();
        builder.j = cookiejar;
        builder.c.add(new DeviceHeaderInterceptor(that, deviceName));
        builder.c.add(new RequestInterceptor(1));
        builder.r = qb.b_2.b(30L, TimeUnit.SECONDS);
        builder.s = qb.b_2.b(10L, TimeUnit.MINUTES);
        builder.t = qb.b_2.b(10L, TimeUnit.MINUTES);
        return new c0_2(builder);
    }
}

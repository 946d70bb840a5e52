/*
 * Adds identity headers to each outgoing OkHttp request. These are a bearer token when
 * SessionStore has one, a per-install device ID kept in its preferences, the client type, the
 * device label and the time zone.
 */
package app.api.client;

import android.content.SharedPreferences;

import java.util.TimeZone;
import java.util.UUID;

import app.session.SessionStore;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Injects the auth token and device-identity headers into every request.
 */
public final class DeviceHeaderInterceptor implements Interceptor {

    public final SessionStore session;
    public final String deviceLabel;

    public DeviceHeaderInterceptor(SessionStore session, String deviceLabel) {
        this.session = session;
        this.deviceLabel = deviceLabel;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        String token = session.getToken();
        Request.Builder builder = chain.request().newBuilder();

        // header() replaces any Authorization value the request already carried.
        if (token != null) {
            builder.header("Authorization", "Bearer " + token);
        }

        // Ensure a stable device ID exists
        SharedPreferences preferences = session.prefs;
        String deviceId;
        // The lock makes the read and the first write one step, so two requests on a fresh install
        // cannot each create a different ID. apply() updates memory at once, so the next read sees
        // it.
        synchronized (preferences) {
            deviceId = preferences.getString("device_id", null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString();
                preferences.edit().putString("device_id", deviceId).apply();
            }
        }

        builder.header("X-Device-Id", deviceId);
        builder.header("X-Client-Type", "ANDROID");
        builder.header("X-Device-Label", deviceLabel);
        // Sends the zone ID, such as America/New_York, not an offset.
        builder.header("X-Timezone", TimeZone.getDefault().getID());

        return chain.proceed(builder.build());
    }
}

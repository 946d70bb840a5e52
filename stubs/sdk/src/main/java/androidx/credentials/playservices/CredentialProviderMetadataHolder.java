/*
 * Stand-in for credentials-play-services-auth's metadata service: the <service> whose manifest
 * <meta-data> names the provider class (CredentialProviderPlayServicesImpl) to androidx.credentials.
 * It is never bound.
 */
package androidx.credentials.playservices;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class CredentialProviderMetadataHolder extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

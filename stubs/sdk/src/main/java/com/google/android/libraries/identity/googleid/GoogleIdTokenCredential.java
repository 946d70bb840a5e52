/*
 * Stand-in for Google's sign-in library (googleid): the ID-token credential that a Google sign-in
 * through androidx.credentials answers with. Google's sign-in service is not rebuilt here; the
 * stand-in provider (androidx.credentials.playservices.CredentialProviderPlayServicesImpl in this
 * module) makes one whose token is "stub-google-id-token:<email>", the form the backend stand-in
 * accepts at auth/oauth. Only what the app calls: createFrom(Bundle) and getIdToken().
 */
package com.google.android.libraries.identity.googleid;

import android.os.Bundle;
import androidx.credentials.CustomCredential;

public final class GoogleIdTokenCredential extends CustomCredential {
    public static final String TYPE_GOOGLE_ID_TOKEN_CREDENTIAL =
            "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL";
    static final String BUNDLE_KEY_ID_TOKEN = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN";

    private final String idToken;

    public GoogleIdTokenCredential(String idToken) {
        super(TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, bundle(idToken));
        this.idToken = idToken;
    }

    private static Bundle bundle(String idToken) {
        Bundle data = new Bundle();
        data.putString(BUNDLE_KEY_ID_TOKEN, idToken);
        return data;
    }

    public String getIdToken() {
        return idToken;
    }

    /** Reads the credential back from a response credential's data. */
    public static GoogleIdTokenCredential createFrom(Bundle data) {
        return new GoogleIdTokenCredential(data.getString(BUNDLE_KEY_ID_TOKEN));
    }
}

/*
 * Stand-in for Google's sign-in library (googleid): the request option for the "Sign in with
 * Google" flow, which the app falls back to when no account answers GetGoogleIdOption. Only the
 * builder calls the app makes.
 */
package com.google.android.libraries.identity.googleid;

import androidx.credentials.CredentialOption;
import java.util.Collections;

public final class GetSignInWithGoogleOption extends CredentialOption {
    private GetSignInWithGoogleOption(String serverClientId) {
        super(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, GetGoogleIdOption.data(serverClientId, false),
                GetGoogleIdOption.data(serverClientId, false), false, false, Collections.emptySet(),
                CredentialOption.PRIORITY_OIDC_OR_SIMILAR);
    }

    public static final class Builder {
        private final String serverClientId;

        public Builder(String serverClientId) {
            this.serverClientId = serverClientId;
        }

        public GetSignInWithGoogleOption build() {
            return new GetSignInWithGoogleOption(serverClientId);
        }
    }
}

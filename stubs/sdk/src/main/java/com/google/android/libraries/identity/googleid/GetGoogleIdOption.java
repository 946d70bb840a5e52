/*
 * Stand-in for Google's sign-in library (googleid): the request option for a Google ID token among
 * the accounts on the device. Only the builder calls the app makes.
 */
package com.google.android.libraries.identity.googleid;

import android.os.Bundle;
import androidx.credentials.CredentialOption;
import java.util.Collections;

public final class GetGoogleIdOption extends CredentialOption {
    private GetGoogleIdOption(String serverClientId, boolean filterByAuthorizedAccounts, boolean autoSelect) {
        super(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data(serverClientId, filterByAuthorizedAccounts),
                data(serverClientId, filterByAuthorizedAccounts), false, autoSelect, Collections.emptySet(),
                CredentialOption.PRIORITY_OIDC_OR_SIMILAR);
    }

    static Bundle data(String serverClientId, boolean filterByAuthorizedAccounts) {
        Bundle data = new Bundle();
        data.putString("serverClientId", serverClientId);
        data.putBoolean("filterByAuthorizedAccounts", filterByAuthorizedAccounts);
        return data;
    }

    public static final class Builder {
        private String serverClientId = "";
        private boolean filterByAuthorizedAccounts = true;
        private boolean autoSelect;

        public Builder setFilterByAuthorizedAccounts(boolean filter) {
            filterByAuthorizedAccounts = filter;
            return this;
        }

        public Builder setServerClientId(String id) {
            serverClientId = id;
            return this;
        }

        public Builder setAutoSelectEnabled(boolean enabled) {
            autoSelect = enabled;
            return this;
        }

        public GetGoogleIdOption build() {
            return new GetGoogleIdOption(serverClientId, filterByAuthorizedAccounts, autoSelect);
        }
    }
}

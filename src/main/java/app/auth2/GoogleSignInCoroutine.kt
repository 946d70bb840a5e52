/*
 * Obtains a Google ID token through Credential Manager and hands it to socialLoginAttempt, which
 * is launched in the view model's scope. loadingState is set true on entry, then set false on the
 * success path and in both catch blocks. A cancellation ends quietly, and any other credential
 * error becomes a user-facing message in authStateFlow.
 */
package app.auth2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import androidx.lifecycle.viewModelScope
import app.auth2.AuthUiState.Error as AuthError
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import kotlinx.coroutines.launch

suspend fun googleSignInCoroutine(context: Context, viewModel: AuthViewModel, callback: () -> Unit, loadingState: MutableState<Boolean>)
{
	loadingState.value = true // Show loading state

	try {
		val credentialManager = CredentialManager.create(context)

		// Try the Google ID option first; fall back to Sign in with Google when no credential is available
		val result = try {
			val googleIdOption = GetGoogleIdOption.Builder()
				.setFilterByAuthorizedAccounts(false)
				.setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
				.setAutoSelectEnabled(false)
				.build()

			val request = GetCredentialRequest.Builder()
				.addCredentialOption(googleIdOption)
				.build()

			credentialManager.getCredential(context, request)
		} catch (e: NoCredentialException) {
			// Reached only when the first request finds no credential, and any error thrown by
			// this second request goes to the outer catch blocks.
			val signInWithGoogleOption = GetSignInWithGoogleOption.Builder(
				"YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
			).build()

			val request = GetCredentialRequest.Builder()
				.addCredentialOption(signInWithGoogleOption)
				.build()

			credentialManager.getCredential(context, request)
		}

		val googleIdToken = GoogleIdTokenCredential.createFrom(result.credential.data).idToken

		// Cleared before the login attempt starts, so the loading indicator does not cover
		// socialLoginAttempt.
		loadingState.value = false

		// Runs in the view model's scope, so this function returns without waiting for the
		// attempt, and callback is passed on rather than called here.
		viewModel.viewModelScope.launch {
			socialLoginAttempt(viewModel, googleIdToken, callback)
		}

	} catch (e: GetCredentialCancellationException) {
		// User cancelled - no error to show
		loadingState.value = false

	} catch (e: GetCredentialException) {
		loadingState.value = false

		val msg = e.message?.lowercase() ?: ""

		// Checked in order: a message such as "Network timeout" lowercases to "network timeout"
		// and gets the second text, while one containing both words gets the first.
		val userMessage = when {
			msg.contains("cancel") -> "Sign-in was cancelled."
			msg.contains("network") -> "Network error. Check your connection and try again."
			else -> "Google sign-in failed. Please try again."
		}

		viewModel.authStateFlow.value = AuthError(userMessage)
	}
}

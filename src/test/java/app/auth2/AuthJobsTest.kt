package app.auth2

import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.api.client.ApiClient
import app.session.SessionStore
import com.bravolix.clientapp.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowServiceManager
import stubs.backend.BackendServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/** The jobs of the sign-in screen MainActivity shows when signed out, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {
    private val backend = BackendServer.start(0).also {
        ApiClient.BASE_URL = it.baseUrl()
        androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(androidx.test.core.app.ApplicationProvider.getApplicationContext())
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = backend.stop()

    /** A request straight to the stand-in, as another device or the web would make it. */
    private fun post(path: String, json: String, deviceId: String = "web"): Int {
        val c = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("X-Device-Id", deviceId)
        c.outputStream.use { it.write(json.toByteArray()) }
        return c.responseCode
    }

    private fun register(username: String, email: String, password: String) = assertEquals(201,
        post("auth/register", """{"first_name":"Ann","last_name":"Lee","username":"$username","email":"$email","password":"$password"}"""))

    private fun token() = SessionStore(rule.activity).getToken()

    private fun waitForText(text: String) = rule.waitUntil(30_000) {
        ShadowLooper.idleMainLooper()
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /** Signed in: the main screen (its bottom navigation) shows. */
    private fun waitSignedIn() = waitForText("Nodes")

    @Test
    fun signInShowsTheServerErrorThenStoresTheSession() {
        register("ann", "ann@example.com", "Secret123!")
        rule.waitForIdle()
        rule.onNodeWithText("Username or email").performTextInput("ann@example.com")
        rule.onNodeWithText("Password").performTextInput("wrong-pass")
        rule.onNodeWithText("Sign in").performScrollTo().performClick()
        waitForText("Incorrect username or password")
        assertEquals(null, token())

        rule.onNodeWithText("Password").performTextReplacement("Secret123!")
        rule.onNodeWithText("Sign in").performScrollTo().performClick()
        waitSignedIn()
        assertTrue(token()!!.startsWith("at_"))
    }

    @Test
    fun sessionLimitListsTheSessionsAndLoggingOneOutRetriesTheSignIn() {
        register("ann", "ann@example.com", "Secret123!")
        // The free plan allows 3 sessions: three other devices sign in first.
        for (device in listOf("d1", "d2", "d3")) assertEquals(200, post("auth/token", """{"username":"ann","password":"Secret123!"}""", device))
        rule.waitForIdle()
        rule.onNodeWithText("Username or email").performTextInput("ann")
        rule.onNodeWithText("Password").performTextInput("Secret123!")
        rule.onNodeWithText("Sign in").performScrollTo().performClick()
        waitForText("Too many sessions")
        rule.onNodeWithText("Your plan allows 3 active sessions. Log out of an existing session to continue.").assertExists()
        assertEquals(3, rule.onAllNodesWithText("Log out").fetchSemanticsNodes().size)
        rule.onAllNodesWithText("Log out")[0].performScrollTo().performClick()
        waitSignedIn()
        assertNotNull(token())
        assertTrue(backend.log().any { it.startsWith("POST /api/auth/revoke-session") && it.endsWith("200") })
    }

    @Test
    fun signUpChecksAvailabilityThenSignsIn() {
        register("taken", "taken@example.com", "Secret123!")
        rule.waitForIdle()
        rule.onNodeWithText("Sign up").performScrollTo().performClick()
        rule.waitForIdle()
        rule.onNodeWithText("First name").performTextInput("Bea")
        rule.onNodeWithText("Last name").performTextInput("Kim")
        rule.onNodeWithText("Username").performTextInput("taken")
        rule.onNodeWithText("Email").performTextInput("bea@example.com")
        rule.onNodeWithText("Password").performTextInput("Secret123!")
        rule.onNodeWithText("Confirm password").performTextInput("Secret123!")
        // The checks wait 500 ms after the last change.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        rule.waitUntil(10_000) { ShadowLooper.idleMainLooper(); backend.log().count { "/auth/check-" in it } == 2 }
        rule.waitForIdle()
        // "taken" is not available: the button stays disabled.
        rule.onNodeWithText("Sign up").assertIsNotEnabled()
        rule.onNodeWithText("Username").performTextInput("2")
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        rule.waitUntil(10_000) { ShadowLooper.idleMainLooper(); backend.log().count { "/auth/check-" in it } == 3 }
        // The answer to the last check enables the button.
        rule.waitUntil(30_000) { ShadowLooper.idleMainLooper(); rule.onAllNodes(hasText("Sign up") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Sign up").performScrollTo().performClick()
        waitSignedIn()
        assertTrue(backend.log().any { it == "registered user 2 taken2 <bea@example.com>" })
        assertNotNull(token())
    }

    @Test
    fun googleSignInGoesThroughCredentialManager() {
        // Robolectric fakes Android 14's credential service with a binder that never answers; without
        // it androidx.credentials uses the provider the manifest declares (the stand-in).
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        rule.waitForIdle()
        rule.onNodeWithText("Continue with Google").performScrollTo().performClick()
        waitSignedIn()
        assertNotNull(token())
        assertTrue(backend.log().any { it.endsWith("<google.user@example.com> via Google") })
    }

    @Test
    fun passwordResetWithTheMailedCode() {
        register("ann", "ann@example.com", "Secret123!")
        rule.waitForIdle()
        rule.onNodeWithText("Forgot password?").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Username or email").performTextInput("ann")
        rule.onNodeWithText("Send code").performClick()
        waitForText("Code sent to a***@example.com")
        val code = backend.log().first { it.startsWith("reset code for ann@example.com: ") }.takeLast(6)
        rule.onNode(hasSetTextAction()).performTextInput(code)
        rule.onNodeWithText("Verify").performClick()
        waitForText("Set new password")
        rule.onNodeWithText("New password").performTextInput("Better456!")
        rule.onNodeWithText("Confirm password").performTextInput("Better456!")
        rule.onNodeWithText("Reset password").performClick()
        // The reset ends on the sign-in form, where the new password signs in.
        waitForText("Welcome back")
        rule.onNodeWithText("Username or email").performTextInput("ann")
        rule.onNodeWithText("Password").performTextInput("Better456!")
        rule.onNodeWithText("Sign in").performScrollTo().performClick()
        waitSignedIn()
    }
}

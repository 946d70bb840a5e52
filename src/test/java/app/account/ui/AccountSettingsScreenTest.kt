package app.account.ui

import android.content.Context
import android.os.Environment
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.api.client.ApiClient
import app.session.SessionStore
import com.bravolix.clientapp.MainActivity
import com.bravolix.clientapp.data.model.LoginRequest
import com.bravolix.clientapp.data.model.OAuthLoginRequest
import com.bravolix.clientapp.data.model.RegisterRequest
import com.bravolix.clientapp.data.model.UserPreferencesDto
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import java.io.File
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class AccountSettingsScreenTest {
    private val backend = BackendServer.start(0).also { ApiClient.BASE_URL = it.baseUrl() }
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val store = SessionStore(context).also { WorkManagerTestInitHelper.initializeTestWorkManager(context) }

    @get:Rule
    val rule = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun stop() {
        scenario?.close()
        backend.stop()
    }

    /** Signs [user] in through the app's client (a Google account when [google]). */
    private fun signIn(user: String = "ada", google: Boolean = false, prefs: Map<String, Any> = emptyMap()) {
        runBlocking {
            ApiClient.init(context)
            val api = ApiClient.getService()
            val token = if (google) {
                api.oauthLogin(OAuthLoginRequest("stub-google-id-token:$user@example.com"))
            } else {
                api.register(RegisterRequest("Ada", "Lovelace", user, "$user@example.com", "Passw0rd!"))
                api.login(LoginRequest(user, "Passw0rd!"))
            }
            store.saveToken(token.accessToken)
        }
        val edit = store.prefs.edit().putString("username", user)
        prefs.forEach { (k, v) -> if (v is Boolean) edit.putBoolean(k, v) else edit.putString(k, v.toString()) }
        edit.apply()
    }

    /** Starts the app and opens the Account tab of the main screen. */
    private fun show() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.onNode(hasText("Account") and isSelectable()).performClick()
    }

    /** Signing out ends on the sign-in screen. */
    private fun waitForSignIn() = waitFor("Welcome back")

    private fun open(user: String = "ada", google: Boolean = false, prefs: Map<String, Any> = emptyMap()) {
        signIn(user, google, prefs)
        show()
        waitFor("1 active")
    }

    /** The switch on the row of [label]: the one nearest to it vertically. */
    private fun switchOf(label: String): SemanticsNodeInteraction {
        val y = rule.onNodeWithText(label).fetchSemanticsNode().boundsInRoot.center.y
        val switches = rule.onAllNodes(isToggleable()).fetchSemanticsNodes()
        val i = switches.indices.minBy { abs(switches[it].boundsInRoot.center.y - y) }
        return rule.onAllNodes(isToggleable())[i]
    }

    /** Waits for [condition], letting the main looper run the coroutines that network replies resume. */
    private fun until(condition: () -> Boolean) = rule.waitUntil(30_000) { ShadowLooper.idleMainLooper(); condition() }

    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun inDialog(text: String) = rule.onNode(hasText(text) and hasClickAction() and hasAnyAncestor(isDialog()))

    private fun httpLogin(user: String, device: String) {
        val body = """{"username":"$user","password":"Passw0rd!"}""".toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(backend.baseUrl() + "auth/token").post(body)
            .header("X-Device-Id", device).header("X-Client-Type", "WEB").header("X-Device-Label", "Firefox").build()
        OkHttpClient().newCall(request).execute().use { assertEquals(200, it.code) }
    }

    @Test
    fun changePasswordStoresTheReturnedToken() {
        open()
        // The e-mail and the password row come from the account (users/me).
        waitFor("ada@example.com")
        val before = store.getToken()
        rule.onNodeWithText("Change password").performClick()
        rule.onNodeWithText("Current password").performTextInput("Passw0rd!")
        rule.onNodeWithText("New password").performTextInput("N3w-secret")
        rule.onNodeWithText("Confirm password").performTextInput("N3w-secretX")
        inDialog("Save").assertIsNotEnabled()
        rule.onNodeWithText("Confirm password").performTextReplacement("N3w-secret")
        inDialog("Save").performClick()
        waitFor("Password updated")
        assertNotEquals(before, store.getToken())
        // The stand-in rotated the session's token: only the stored one still works.
        assertEquals("ada", runBlocking { ApiClient.getService().getCurrentUser() }.username)
    }

    @Test
    fun anAccountWithoutPasswordSetsOne() {
        open("grace", google = true)
        waitFor("Set password")
        rule.onNodeWithText("Set password").performClick()
        assertTrue(rule.onAllNodesWithText("Current password").fetchSemanticsNodes().isEmpty())
        rule.onNodeWithText("New password").performTextInput("N3w-secret")
        rule.onNodeWithText("Confirm password").performTextInput("N3w-secret")
        inDialog("Save").performClick()
        waitFor("Password updated")
        assertTrue(store.prefs.getBoolean("has_password_set", false))
        assertTrue(runBlocking { ApiClient.getService().getCurrentUser() }.hasPasswordSet)
        rule.onNodeWithText("OK").performClick()
        rule.onNodeWithText("Change password").assertExists()
    }

    @Test
    fun sessionsAreListedAndRevokedThenSignOutClearsTheDevice() {
        signIn()
        httpLogin("ada", "browser-1")
        show()
        waitFor("2 active")
        // The view model's first load and the screen's refresh both list the sessions: revoke after both
        // answered and the later answer reached the screen, so neither puts the revoked one back.
        until { backend.log().count { it.startsWith("GET /api/users/me/sessions") } == 2 }
        Thread.sleep(1_000)
        ShadowLooper.idleMainLooper()
        rule.onAllNodesWithText("Revoke")[1].performClick()
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Firefox").fetchSemanticsNodes().isEmpty() }
        assertEquals(1, runBlocking { ApiClient.getService().listSessions() }.size)
        // The last session left can't be revoked.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Revoke").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Sign out").performClick()
        inDialog("Sign out").performClick()
        waitForSignIn()
        until { store.getToken() == null }
        assertTrue(backend.log().any { it.startsWith("POST /api/auth/logout -> 200") })
        assertTrue(ApiClient.cookieJar.loadForRequest(okhttp3.HttpUrl.Builder().scheme("http").host("127.0.0.1").build()).isEmpty())
    }

    @Test
    fun signOutEverywhereSignsOutHere() {
        open()
        rule.onNodeWithText("Sign out everywhere").performClick()
        waitForSignIn()
        assertNull(store.getToken())
        assertTrue(backend.log().contains("POST /api/auth/logout-all -> 200"))
    }

    @Test
    fun accentAndEmailSwitchesAreSavedAndSyncedBackAndDataExports() {
        signIn(prefs = mapOf("android_accent" to "VIOLET"))
        // A value changed elsewhere reaches the product-updates switch and its pref.
        runBlocking { ApiClient.getService().updatePreferences(UserPreferencesDto(androidAccent = "VIOLET", emailProductUpdates = true)) }
        show()
        until { store.prefs.getBoolean("email_notif_security", false) }
        switchOf("Product updates").assertIsOn()
        rule.onNodeWithText("Accent color").performClick()
        assertEquals("ROSE", store.prefs.getString("android_accent", null))
        switchOf("Weekly summary").performClick()
        assertTrue(store.prefs.getBoolean("email_notif_newsletter", false))
        until {
            runBlocking { ApiClient.getService().getCurrentUser() }.let { it.androidAccent == "ROSE" && it.emailWeeklySummary == true }
        }
        rule.onNodeWithText("Delete account").performClick()
        inDialog("Export data").performClick()
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "account-export.json")
        until { file.exists() && file.length() > 0 }
        assertTrue(file.readText().contains("\"username\":\"ada\""))
    }

    @Test
    fun deletingTheAccountNeedsDeleteTypedExactly() {
        open()
        rule.onNodeWithText("Delete account").performClick()
        inDialog("Delete account").performClick()
        rule.onNodeWithText("DELETE").performTextInput("delete")
        inDialog("Confirm").assertIsNotEnabled()
        rule.onNodeWithText("DELETE").performTextReplacement("DELETE ")
        inDialog("Confirm").assertIsNotEnabled()
        rule.onNodeWithText("DELETE").performTextReplacement("DELETE")
        inDialog("Confirm").assertIsEnabled().performClick()
        waitForSignIn()
        assertTrue(backend.log().any { it.startsWith("DELETE /api/users/me -> 200") })
        assertNull(store.getToken())
    }

    @Test
    fun passwordRules() {
        assertEquals(List(5) { true }, buildPasswordRules("Abcdef1!").map { it.second })
        assertEquals(listOf(true, false, true, false, false), buildPasswordRules("abcdefgh").map { it.second })
        assertEquals(List(5) { false }, buildPasswordRules("").map { it.second })
        // A space is a special character; length counts chars, so 7 is too short.
        assertEquals(listOf(false, true, true, true, true), buildPasswordRules("Ab1 xyz").map { it.second })
    }
}

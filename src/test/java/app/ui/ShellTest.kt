package app.ui

import android.content.Context
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.api.client.ApiClient
import app.session.SessionStore
import com.bravolix.clientapp.MainActivity
import com.bravolix.clientapp.data.model.LoginRequest
import com.bravolix.clientapp.data.model.RegisterRequest
import com.bravolix.clientapp.data.model.UserPreferencesDto
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class ShellTest {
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

    private fun launch() = ActivityScenario.launch(MainActivity::class.java).also { scenario = it }

    /** Registers an account on the stand-in and stores its session, as signing in does. */
    private fun signIn(prefs: UserPreferencesDto? = null) = runBlocking {
        ApiClient.init(context)
        val api = ApiClient.getService()
        api.register(RegisterRequest("Ada", "Lovelace", "ada", "ada@example.com", "Secret-pass-42"))
        store.saveToken(api.login(LoginRequest("ada", "Secret-pass-42")).accessToken)
        if (prefs != null) api.updatePreferences(prefs)
    }

    @Test
    fun signedOutStartShowsSignInThenTheMainScreen() {
        signIn()
        store.prefs.edit().remove(SessionStore.KEY_TOKEN).apply()
        launch()
        rule.onNodeWithText("Welcome back").assertExists()
        rule.onNodeWithText("Home").assertDoesNotExist()
        rule.onNodeWithText("Username or email").performTextInput("ada")
        rule.onNodeWithText("Password").performTextInput("Secret-pass-42")
        rule.onNodeWithText("Sign in").performClick()
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Home").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Home").assertIsSelected()
    }

    @Test
    fun signedInStartShowsTheMainScreenAndTakesTheAccountTheme() {
        signIn(UserPreferencesDto(androidDarkMode = true, androidAccent = "violet"))
        launch()
        rule.onNodeWithText("Home").assertIsSelected()
        rule.waitUntil(30_000) { store.prefs.getString("android_accent", null) == "VIOLET" }
        assertTrue(store.prefs.getBoolean("android_dark_mode", false))
    }

    @Test
    fun signingOutFromTheProfileMenuEndsTheSession() {
        signIn()
        launch()
        rule.onNode(SemanticsMatcher("opens Profile") { it.config.getOrNull(SemanticsActions.OnClick)?.label == "Profile" }).performClick()
        rule.onNodeWithText("Sign out").performClick()
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Welcome back").fetchSemanticsNodes().isNotEmpty() }
        assertNull(store.getToken())
        assertTrue(backend.log().contains("POST /api/auth/logout -> 200"))
    }

    @Test
    fun anExpiredSessionGoesBackToSignIn() {
        signIn()
        launch()
        rule.onNodeWithText("Home").assertExists()
        ApiClient.sessionExpiredEvents.tryEmit(Unit)
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Home").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun tabsDrawerAndBack() {
        signIn()
        val scenario = launch()
        val pressBack = { scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() } }
        // The dashboard's NODES card shows once its first load has answered.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("NODES").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Nodes").performClick()
        rule.onNodeWithText("Nodes").assertIsSelected()
        rule.onNodeWithText("Your Nodes").assertExists()
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onNodeWithText("Integrations").performClick()
        rule.onNodeWithText("Dark Mode").assertDoesNotExist()
        rule.onNodeWithText("Nodes").assertIsNotSelected()
        rule.waitUntil(30_000) { rule.onAllNodesWithText("ADD ACCOUNT").fetchSemanticsNodes().isNotEmpty() }
        pressBack()
        rule.onNodeWithText("Nodes").assertIsSelected()
        rule.onNodeWithText("Your Nodes").assertExists()
        pressBack()
        rule.onNodeWithText("Home").assertIsSelected()
    }

    @Test
    fun dashboardShortcutsAndTheProfileMenuOpenTheirScreens() {
        signIn()
        launch()
        rule.waitUntil(30_000) { rule.onAllNodesWithText("FILES").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("FILES").performClick()
        rule.onNodeWithText("Files").assertIsSelected()
        rule.onNodeWithText("Home").performClick()
        rule.onNodeWithText("View Usage").performClick()
        rule.onNodeWithText("Usage").assertIsSelected()
        rule.onNode(SemanticsMatcher("opens Profile") { it.config.getOrNull(SemanticsActions.OnClick)?.label == "Profile" }).performClick()
        rule.onNodeWithText("Sessions").performClick()
        rule.waitUntil(30_000) { rule.onAllNodesWithText("1 active").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theDrawerDarkModeSwitchIsKeptOnTheAccount() {
        signIn()
        launch()
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("Dark Mode").assertDoesNotExist()
        assertTrue(store.prefs.getBoolean("android_dark_mode", false))
        rule.waitUntil(30_000) { runBlocking { ApiClient.getService().getCurrentUser().androidDarkMode == true } }
    }
}

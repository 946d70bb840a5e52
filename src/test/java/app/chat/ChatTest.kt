package app.chat

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.api.client.ApiClient
import app.nodes.AccentColor
import app.nodes.BravolixTheme
import app.session.SessionStore
import com.bravolix.clientapp.data.model.LoginRequest
import com.bravolix.clientapp.data.model.RegisterRequest
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val backend = BackendServer.start(0).also { ApiClient.BASE_URL = it.baseUrl() }
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun stop() = backend.stop()

    private fun signIn(): String = runBlocking {
        ApiClient.init(context)
        val api = ApiClient.getService()
        api.register(RegisterRequest("Ada", "Lovelace", "ada", "ada@example.com", "Secret-pass-42"))
        api.login(LoginRequest("ada", "Secret-pass-42")).accessToken.also { SessionStore(context).saveToken(it) }
    }

    /** What the assistant side does: the stand-in's helper adds the user's message and a reply to the session. */
    private fun say(token: String, text: String) = OkHttpClient().newCall(Request.Builder().url(backend.rootUrl() + "stub/ai/chat/message")
        .header("Authorization", "Bearer $token").post("{\"message\":\"$text\"}".toRequestBody("application/json".toMediaType())).build())
        .execute().close()

    private fun until(condition: () -> Boolean) = rule.waitUntil(30_000) { ShadowLooper.idleMainLooper(); condition() }

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** The chat destination (as NavHostContent composes it: ChatScreen(null, null)) loads the session's bubbles; Clear empties it on the server too. */
    @Test
    fun loadsTheSessionAndClearsIt() {
        say(signIn(), "hello there")
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent { BravolixTheme.Theme(false, AccentColor.BLUE) { ChatScreen(null, null) } }
        }
        until { shown("hello there") }
        rule.onNodeWithText("Clear").performClick()
        until { !shown("hello there") }
        runBlocking { assert(ApiClient.getService().getChatSession().messages.isNullOrEmpty()) }
    }
}

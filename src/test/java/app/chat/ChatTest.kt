package app.chat

import android.app.Activity
import android.app.DownloadManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.api.client.ApiClient
import app.nodes.AccentColor
import app.nodes.BravolixTheme
import app.session.SessionStore
import androidx.compose.runtime.mutableStateOf
import com.bravolix.clientapp.data.model.AiChatMessage
import com.bravolix.clientapp.data.model.DeviceCreateRequest
import com.bravolix.clientapp.data.model.DirectoryEntry
import com.bravolix.clientapp.data.model.FileOperationRequest
import com.bravolix.clientapp.data.model.LoginRequest
import com.bravolix.clientapp.data.model.RegisterRequest
import com.bravolix.clientapp.data.model.UploadInitiateRequest
import com.bravolix.clientapp.data.model.UploadWizardEvent
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val backend = BackendServer.start(0).also { ApiClient.BASE_URL = it.baseUrl() }
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun stop() {
        UploadStates.resetUploadStates()
        runCatching { backend.stop() }
    }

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

    /** An online node named Desk, enrolled as the node itself would; returns its id. */
    private fun enrollNode(): Int {
        val token = runBlocking { ApiClient.getService().createEnrollmentToken(DeviceCreateRequest("Desk")) }.enrollmentToken
        return JSONObject(OkHttpClient().newCall(Request.Builder().url(backend.rootUrl() + "stub/nodes/enroll")
            .post("{\"token\":\"$token\",\"name\":\"Desk\"}".toRequestBody("application/json".toMediaType())).build())
            .execute().use { it.body!!.string() }).getInt("id")
    }

    /** The chat destination as NavHostContent composes it: ChatScreen(null, null). */
    private fun showChat(): Activity {
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        lateinit var activity: Activity
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            activity = it
            it.setContent { BravolixTheme.Theme(false, AccentColor.BLUE) { ChatScreen(null, null) } }
        }
        return activity
    }

    private fun until(condition: () -> Boolean) = rule.waitUntil(30_000) { ShadowLooper.idleMainLooper(); condition() }

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** The chat destination (as NavHostContent composes it: ChatScreen(null, null)) loads the session's bubbles; Clear empties it on the server too. */
    @Test
    fun loadsTheSessionAndClearsIt() {
        say(signIn(), "hello there")
        showChat()
        until { shown("hello there") }
        rule.onNodeWithText("Clear").performClick()
        until { !shown("hello there") }
        runBlocking { assert(ApiClient.getService().getChatSession().messages.isNullOrEmpty()) }
    }

    /** A file card the assistant answers with downloads its file through the files view model. */
    @Test
    fun aFileCardDownloadsItsFile() {
        val token = signIn()
        val node = enrollNode()
        val fileId = runBlocking {
            val api = ApiClient.getService()
            val tx = api.initiateUpload(UploadInitiateRequest("report.csv", 3, node, "text/csv")).transactionId
            api.uploadChunk(tx, 0, 1, "a,b".toRequestBody()).body()!!["file_id"]!!.toInt()
        }
        say(token, "find report")
        val activity = showChat()
        until { shown("report.csv") }
        rule.onNodeWithText("Share with...").performClick()
        val manager = shadowOf(activity.getSystemService(DownloadManager::class.java))
        val request = shadowOf((0L..manager.requestCount).firstNotNullOf { manager.getRequest(it) })
        assertEquals(backend.baseUrl() + "files/$fileId", request.uri.toString())
        rule.onNodeWithText("Sent to AI...").assertExists()
    }

    /** The upload wizard: the assistant's file_select opens the picker, then a node, its folder, and the upload lands there. */
    @Test
    fun theUploadWizardStoresThePickedFileInTheChosenFolder() {
        val token = signIn()
        val node = enrollNode()
        runBlocking { ApiClient.getService().createFolder(FileOperationRequest(node, "", "Docs")) }
        say(token, "upload a file")
        val activity = showChat()
        until { shown("Choose file") }
        rule.onNodeWithText("Choose file").performClick()
        val picked = File(activity.cacheDir, "photo.png").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        val shadow = shadowOf(activity)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        until { shown("I've selected photo.png (2.9 KB). Which device/node should I upload it to?") }
        rule.onNodeWithText("Desk").performClick()
        until { shown("Docs") }
        rule.onNodeWithText("Docs").performClick()
        until { shown("Upload here: /Docs") }
        rule.onNodeWithText("Upload here: /Docs").performClick()
        rule.onNodeWithText("Upload").performClick()
        until { shown("Upload complete!") }
        rule.onNodeWithText("Close").performClick()
        assertEquals(UploadStep.IDLE, UploadStates.uploadState.value)
        assertEquals(listOf("photo.png"), runBlocking { ApiClient.getService().browseFiles(node, "Docs", null) }.map { it.name })
    }

    /** A failed clear keeps the chat and shows its error on the banner, which Dismiss closes. */
    @Test
    fun aFailedClearKeepsTheChatAndShowsTheError() {
        say(signIn(), "hello there")
        showChat()
        until { shown("hello there") }
        backend.stop()
        rule.onNodeWithText("Clear").performClick()
        until { rule.onAllNodesWithText("Failed to clear chat:", substring = true).fetchSemanticsNodes().isNotEmpty() }
        assert(shown("hello there"))
        rule.onNodeWithContentDescription("Dismiss").performClick()
        until { rule.onAllNodesWithText("Failed to clear chat:", substring = true).fetchSemanticsNodes().isEmpty() }
    }

    /** The wizard's event routing, and a folder that fails to load, which keeps the last good listing. */
    @Test
    fun wizardEventsAndFolderListingRules() {
        signIn()
        val node = enrollNode()
        runBlocking { ApiClient.getService().createFolder(FileOperationRequest(node, "", "Docs")) }
        val vm = ChatViewModel()
        fun reply(event: UploadWizardEvent?) = vm.handleUploadEvent(event, false, AiChatMessage("m", "assistant", "ok", true, createdAt = null))
        reply(UploadWizardEvent("start_upload", deviceId = node, deviceName = "Desk"))
        assertEquals(listOf(UploadStep.UPLOADING, ""), listOf(UploadStates.uploadState.value, UploadStates.folderPath.value))
        reply(null)
        assertEquals(UploadStep.UPLOADING, UploadStates.uploadState.value)
        assertEquals(2, vm.messagesFlow.value.size)
        val entries = mutableStateOf<List<DirectoryEntry>?>(null)
        val path = mutableStateOf<String?>(null)
        val error = mutableStateOf<String?>(null)
        runBlocking {
            loadEntries(node, "", entries, path, mutableStateOf(false), error)
            loadEntries(node, "/Missing", entries, path, mutableStateOf(false), error)
        }
        assertEquals(listOf("Docs"), entries.value!!.map { it.name })
        assertEquals("", path.value)
        assert(error.value!!.isNotEmpty())
    }
}

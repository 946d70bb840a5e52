package app.files

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.api.client.ApiClient
import app.nodes.AccentColor
import app.nodes.BravolixTheme
import app.session.SessionStore
import com.bravolix.clientapp.MainActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import java.util.concurrent.TimeUnit

/** The search screen against the stand-in: a node holding two files and a linked cloud account holding one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SearchTest {
    private val backend = BackendServer.start(0).also {
        ApiClient.BASE_URL = it.baseUrl()
        androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(androidx.test.core.app.ApplicationProvider.getApplicationContext())
    }
    private val http = OkHttpClient()
    private val token = call("api/auth/register", """{"username":"ann","email":"ann@mail.example","password":"Passw0rd!x","first_name":"A","last_name":"B"}""")
        .let { call("api/auth/token", """{"username":"ann","password":"Passw0rd!x"}""")["access_token"].asString }

    init {
        val node = call("stub/nodes/enroll", """{"token":"${call("api/devices/enrollment-token", """{"name":"Desk"}""")["enrollment_token"].asString}"}""")["device_id"].asInt
        for (name in listOf("report.pdf", "holiday.jpg")) {
            val tx = call("api/files/initiate-upload", """{"filename":"$name","size_bytes":3,"device_id":$node}""")["transaction_id"].asString
            put("api/files/upload-chunk?transaction_id=$tx&chunk_index=0&total_chunks=1", "POST")
        }
        http.newCall(Request.Builder().url(call("api/integrations/oauth/google_drive/authorize", null, "GET")["authUrl"].asString).build()).execute().close()
        val id = Gson().fromJson(http.newCall(request("api/integrations", null, "GET")).execute().body!!.string(), Array<JsonObject>::class.java)[0]["id"].asInt
        put(call("api/integrations/$id/upload-session", """{"name":"Report draft.docx","sizeBytes":3}""")["uploadUrl"].asString.removePrefix(backend.rootUrl()), "PUT")
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = backend.stop()

    private fun request(path: String, body: String?, method: String) = Request.Builder().url(backend.rootUrl() + path)
        .header("Authorization", "Bearer " + (runCatching { token }.getOrNull() ?: ""))
        .method(method, body?.toRequestBody("application/json".toMediaType())).build()

    private fun call(path: String, body: String?, method: String = "POST"): JsonObject =
        http.newCall(request(path, body, method)).execute().use { Gson().fromJson(it.body!!.string().ifEmpty { "{}" }.let { s -> if (s.startsWith("[")) "{}" else s }, JsonObject::class.java) }

    private fun put(path: String, method: String) = http.newCall(
        Request.Builder().url(backend.rootUrl() + path).header("Authorization", "Bearer $token").method(method, "abc".toByteArray().toRequestBody()).build(),
    ).execute().close()

    private fun until(condition: () -> Boolean) = rule.waitUntil(15_000) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        condition()
    }

    @Test
    fun searchesOwnAndCloudFilesByNameAndNode() {
        SessionStore(rule.activity).saveToken(token)
        ApiClient.init(rule.activity)
        val vm = FilesViewModel()
        rule.activity.setContent { BravolixTheme.Theme(false, AccentColor.BLUE) { SearchScreen(vm) } }
        rule.onNodeWithText("Search your files").assertExists()
        until { vm.allFiles.isNotEmpty() && vm.files.size == 2 }
        rule.onNodeWithText("Search files…").performTextInput("REPORT")
        until { rule.onAllNodesWithText("NODE FILES (1)").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("report.pdf").assertExists()
        rule.onNodeWithText("INTEGRATIONS (1)").assertExists()
        rule.onNodeWithText("holiday.jpg").assertDoesNotExist()
        // an account chip keeps that account's files only
        rule.onNodeWithText("ann@mail.example").performClick()
        until { rule.onAllNodesWithText("report.pdf").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Report draft.docx").assertExists()
        rule.onNodeWithText("All").performClick()
        // the node's name matches too
        rule.onNodeWithText("REPORT").performTextClearance()
        rule.onNodeWithText("Search files…").performTextInput("desk")
        until { rule.onAllNodesWithText("NODE FILES (2)").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Clear").performClick()
        rule.onNodeWithText("Search files…").performTextInput("zzz")
        until { rule.onAllNodesWithText("No results").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("No files match \"zzz\".").assertExists()
    }
}

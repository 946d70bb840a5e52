package app.files2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.activity.compose.setContent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.api.client.ApiClient
import app.nodes.AccentColor
import app.nodes.BravolixTheme
import app.session.SessionStore
import com.bravolix.clientapp.MainActivity
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import java.io.File
import java.util.concurrent.TimeUnit

/** Uploads from the files screen's add button, and a cloud account's files, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class UploadsAndCloudTest {
    private val backend = BackendServer.start(0).also {
        ApiClient.BASE_URL = it.baseUrl()
        androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(androidx.test.core.app.ApplicationProvider.getApplicationContext())
    }
    private val http = OkHttpClient()
    private val token = call("api/auth/register", """{"username":"ann","email":"ann@mail.example","password":"Passw0rd!x","first_name":"A","last_name":"B"}""")
        .let { call("api/auth/token", """{"username":"ann","password":"Passw0rd!x"}""").asJsonObject["access_token"].asString }
    private val picked = ByteArray(3000) { (it * 7).toByte() }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = backend.stop()

    private fun call(path: String, body: String?, method: String = "POST", bytes: ByteArray? = null): com.google.gson.JsonElement = http.newCall(
        Request.Builder().url(if (path.startsWith("http")) path else backend.rootUrl() + path)
            .header("Authorization", "Bearer " + (runCatching { token }.getOrNull() ?: ""))
            .method(method, bytes?.toRequestBody() ?: body?.toRequestBody("application/json".toMediaType())).build(),
    ).execute().use { Gson().fromJson(it.body!!.string().ifEmpty { "{}" }, com.google.gson.JsonElement::class.java) }

    private fun enrollNode() = call("stub/nodes/enroll", """{"token":"${call("api/devices/enrollment-token", """{"name":"Desk"}""").asJsonObject["enrollment_token"].asString}"}""")
        .asJsonObject["device_id"].asInt

    /** Links a cloud account through the stand-in's consent page; returns its id. */
    private fun linkCloud(): Int {
        call(call("api/integrations/oauth/google_drive/authorize", null, "GET").asJsonObject["authUrl"].asString, null, "GET")
        return (call("api/integrations", null, "GET") as JsonArray)[0].asJsonObject["id"].asInt
    }

    private fun cloudPut(account: Int, name: String, parent: String?, bytes: ByteArray) {
        val session = call("api/integrations/$account/upload-session", """{"name":"$name","sizeBytes":${bytes.size}${parent?.let { ",\"parentFolderId\":\"$it\"" } ?: ""}}""")
        call(session.asJsonObject["uploadUrl"].asString, null, "PUT", bytes)
    }

    private fun cloudFiles(account: Int, folder: String? = null) =
        call("api/integrations/$account/files" + (folder?.let { "?folderId=$it" } ?: ""), null, "GET").asJsonObject["files"].asJsonArray.map { it.asJsonObject }

    private fun until(condition: () -> Boolean) = rule.waitUntil(15_000) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        condition()
    }

    private fun has(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun showFiles(): FilesViewModel {
        SessionStore(rule.activity).saveToken(token)
        ApiClient.init(rule.activity)
        val vm = FilesViewModel()
        rule.activity.setContent { BravolixTheme.Theme(false, AccentColor.BLUE) { FileBrowserScreen(vm) {} } }
        rule.waitForIdle()
        return vm
    }

    /** Taps the add button (the lowest, rightmost clickable) and hands the picker's result back. */
    private fun pickFile(): Uri {
        val fab = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().maxBy { it.boundsInRoot.bottom + it.boundsInRoot.right }
        rule.onNode(SemanticsMatcher("add button") { it.id == fab.id }).performClick()
        val uri = Uri.fromFile(File(rule.activity.cacheDir, "photo.png").apply { writeBytes(picked) })
        val shadow = Shadows.shadowOf(rule.activity)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        return uri
    }

    @Test
    fun pickedFileGoesToTheOnlyNodeThroughTheFolderPicker() {
        val node = enrollNode()
        val vm = showFiles()
        until { has("Browse") }
        pickFile()
        // one online node and no cloud account: its (absent) volumes load at once and the picker opens
        until { has("Select") }
        rule.onNodeWithText("Select").performClick()
        until { vm.files.value.any { it.filename == "photo.png" } }
        val stored = vm.files.value.first { it.filename == "photo.png" }
        assertArrayEquals(picked, http.newCall(Request.Builder().url(backend.baseUrl() + "files/${stored.id}").header("Authorization", "Bearer $token").build())
            .execute().use { it.body!!.bytes() })
        assert(stored.ownerDeviceId == node)
    }

    @Test
    fun pickedFileGoesToACloudAccountFromTheTargetSheet() {
        enrollNode()
        val account = linkCloud()
        showFiles()
        until { has("Browse") }
        pickFile()
        // a node and a cloud account: the sheet asks where to
        until { has("Upload to") }
        rule.onNodeWithText("ann@mail.example").performClick()
        until { cloudFiles(account).any { it["name"].asString == "photo.png" } }
        val id = cloudFiles(account).first { it["name"].asString == "photo.png" }["id"].asString
        val bytes = http.newCall(Request.Builder().url(backend.baseUrl() + "integrations/$account/files/$id/download").header("Authorization", "Bearer $token").build())
            .execute().use { it.body!!.bytes() }
        assertArrayEquals(picked, bytes)
    }

    @Test
    fun browsesACloudAccountsFoldersAndDownloadsAFile() {
        val account = linkCloud()
        val trips = call("api/integrations/$account/folders", """{"name":"Trips"}""").asJsonObject["id"].asString
        cloudPut(account, "map.png", trips, picked)
        val vm = showFiles()
        until { has("ann@mail.example (1)") }
        rule.onNodeWithText("ann@mail.example (1)").performClick()
        rule.onNodeWithText("Trips").performClick()
        until { has("map.png") }
        rule.onNodeWithText("Trips").assertExists() // the breadcrumb of the open folder
        rule.onNodeWithText("Google Drive").performClick() // the root's breadcrumb
        until { !has("map.png") && has("Trips") }
        rule.onNodeWithText("Trips").performClick()
        until { has("map.png") }
        rule.activity.onBackPressedDispatcher.onBackPressed() // up one folder
        until { !has("map.png") }
        rule.onNodeWithText("Trips").performClick()
        until { has("map.png") }
        rule.onNodeWithText("\u22EE").performClick() // a cloud file's button downloads it
        until { vm.message.value == "Downloaded map.png" }
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Skyvault Files/map.png")
        assertArrayEquals(picked, saved.readBytes())
    }
}

package app.files2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.devices.StandIn
import com.bravolix.clientapp.MainActivity
import com.bravolix.clientapp.drawWindow
import com.google.gson.JsonArray
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.junit.Assert.assertNotEquals
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** Uploads from the Files tab's add button, and a cloud account's files, from MainActivity against the stand-in. */
@OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class UploadsAndCloudTest {
    private val standIn = StandIn(ApplicationProvider.getApplicationContext(), "ann")
    private val picked = ByteArray(3000) { (it * 7).toByte() }

    // Effects run on the main looper, as in the app: a request the add button's flow makes resumes there.
    @get:Rule
    val rule = createEmptyComposeRule(kotlinx.coroutines.Dispatchers.Main)
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun stop() {
        scenario?.close()
        standIn.server.stop()
    }

    private fun cloudPut(account: Int, name: String, parent: String?, bytes: ByteArray) {
        val session = standIn.call("api/integrations/$account/upload-session", """{"name":"$name","sizeBytes":${bytes.size}${parent?.let { ",\"parentFolderId\":\"$it\"" } ?: ""}}""")
        standIn.call(session.asJsonObject["uploadUrl"].asString, null, "PUT", bytes)
    }

    private fun cloudFiles(account: Int, folder: String? = null) =
        standIn.call("api/integrations/$account/files" + (folder?.let { "?folderId=$it" } ?: ""), null, "GET").asJsonObject["files"].asJsonArray.map { it.asJsonObject }

    private fun until(condition: () -> Boolean) = rule.waitUntil(15_000) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        condition()
    }

    private fun has(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Starts the app, signed in, and opens the Files tab. */
    private fun showFiles() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.onNodeWithText("Files").performClick()
        until { has("Your Files") }
    }

    /** The add button: the lowest text-less button. */
    private fun addButton() = rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).fetchSemanticsNodes()
        .filter { it.config.getOrNull(SemanticsProperties.Text) == null }.maxBy { it.boundsInRoot.bottom }

    /** Taps the add button and hands the picker's result back. */
    private fun pickFile() {
        val fab = addButton()
        rule.onNode(SemanticsMatcher("add button") { it.id == fab.id }).performClick()
        scenario!!.onActivity { activity ->
            val uri = Uri.fromFile(File(activity.cacheDir, "photo.png").apply { writeBytes(picked) })
            val shadow = Shadows.shadowOf(activity)
            shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
    }

    private fun download(path: String) = OkHttpClient().newCall(Request.Builder().url(standIn.server.baseUrl() + path).header("Authorization", "Bearer ${standIn.token}").build())
        .execute().use { it.body!!.bytes() }

    @Test
    fun pickedFileGoesToTheOnlyNodeThroughTheFolderPicker() {
        val node = standIn.enrollNode("Desk")
        standIn.call("api/files/create-folder", """{"device_id":$node,"path":"","name":"Docs"}""")
        showFiles()
        until { has("Browse") }
        pickFile()
        // one online node and no cloud account: its storage is offered at once, then the folder picker
        until { has("Node storage") || has("Docs") }
        if (has("Node storage")) rule.onNodeWithText("Node storage").performClick()
        until { has("Docs") }
        rule.onNodeWithText("Docs").performClick()
        // Select picks the open folder once it is in (the root can't be picked)
        until { rule.onAllNodes(hasText("Select") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Select").performClick()
        val files = { (standIn.call("api/files", null, "GET") as JsonArray).map { it.asJsonObject } }
        until { files().any { it["filename"].asString == "photo.png" } }
        assertArrayEquals(picked, download("files/" + files().first { it["filename"].asString == "photo.png" }["id"].asInt))
    }

    /** The page is painted in its own colour, so Browse's tint and the add button's circle stand out from it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun browseAndTheAddButtonShowOnThePage() {
        standIn.enrollNode("Desk")
        showFiles()
        until { has("Browse") }
        rule.waitForIdle()
        lateinit var image: android.graphics.Bitmap
        scenario!!.onActivity { image = drawWindow(it) }
        val browse = rule.onNodeWithText("Browse").fetchSemanticsNode().boundsInRoot
        val fab = addButton().boundsInRoot
        val page = image.getPixel(fab.left.toInt() - 8, fab.center.y.toInt())
        assertNotEquals(page, image.getPixel(fab.center.x.toInt(), (fab.top + fab.height / 5).toInt()))
        assertNotEquals(page, image.getPixel(browse.left.toInt() + 8, browse.center.y.toInt()))
    }

    @Test
    fun pickedFileGoesToACloudAccountFromTheTargetSheet() {
        standIn.enrollNode("Desk")
        val account = standIn.linkCloud()
        showFiles()
        until { has("Browse") }
        // With a node (and no files), the tab stays on the nodes side once the account is in.
        until { has("Nodes") }
        rule.waitForIdle()
        rule.onNodeWithText("Search files").assertExists()
        pickFile()
        // a node and a cloud account: the sheet asks where to
        until { has("Upload to") }
        rule.onNodeWithText("ann@example.com").performClick()
        until { cloudFiles(account).any { it["name"].asString == "photo.png" } }
        val id = cloudFiles(account).first { it["name"].asString == "photo.png" }["id"].asString
        assertArrayEquals(picked, download("integrations/$account/files/$id/download"))
    }

    @Test
    fun browsesACloudAccountsFoldersAndDownloadsAFile() {
        val account = standIn.linkCloud()
        val trips = standIn.call("api/integrations/$account/folders", """{"name":"Trips"}""").asJsonObject["id"].asString
        cloudPut(account, "map.png", trips, picked)
        showFiles()
        until { has("ann@example.com (1)") }
        rule.onNodeWithText("ann@example.com (1)").performClick()
        rule.onNodeWithText("Trips").performClick()
        until { has("map.png") }
        rule.onNodeWithText("Trips").assertExists() // the breadcrumb of the open folder
        rule.onAllNodes(hasText("Google Drive") and hasClickAction())[0].performClick() // the root's breadcrumb
        until { !has("map.png") && has("Trips") }
        rule.onNodeWithText("Trips").performClick()
        until { has("map.png") }
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() } // up one folder
        until { !has("map.png") }
        rule.onNodeWithText("Trips").performClick()
        until { has("map.png") }
        rule.onNodeWithText("\u22EE").performClick() // a cloud file's button downloads it
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Skyvault Files/map.png")
        until { saved.length() == picked.size.toLong() }
        assertArrayEquals(picked, saved.readBytes())
    }
}

package app.files2

import android.app.DownloadManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import org.junit.Assert.assertTrue
import app.background.FilePreview
import app.filebrowser.FileManagerViewModel
import app.filebrowser.SelectionMode
import app.filebrowser.createFolder
import app.filebrowser.cut
import app.filebrowser.drawBrowserSheet
import app.filebrowser.openFolder
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.activity.compose.setContent
import app.api.client.ApiClient
import androidx.test.core.app.ApplicationProvider
import app.devices.StandIn
import app.nodes.AccentColor
import app.nodes.BravolixTheme
import com.bravolix.clientapp.MainActivity
import com.bravolix.clientapp.data.model.FileResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import sorting.FileComparator
import java.io.File
import java.util.concurrent.TimeUnit

/** The files screen against the backend stand-in: a user with one online node holding three files. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FilesTest {
    private val standIn = StandIn(ApplicationProvider.getApplicationContext(), "ann")
    private val nodeId = standIn.enrollNode("Desk")

    init {
        standIn.upload(nodeId, "notes.txt", "hello notes".toByteArray(), "text/plain")
        standIn.upload(nodeId, "beach.jpg", ByteArray(40) { it.toByte() }, "image/jpeg")
        standIn.upload(nodeId, "clip.mp4", ByteArray(2000), "video/mp4")
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = standIn.server.stop()

    /** Shows the files screen as the files tab composes it; opened files land in [opened]. */
    private fun showFiles(opened: MutableList<FileResponse> = mutableListOf()): FilesViewModel {
        val vm = FilesViewModel()
        rule.activity.setContent { BravolixTheme.Theme(false, AccentColor.BLUE) { FileBrowserScreen(vm) { opened += it } } }
        until { vm.files.value.size == 3 }
        rule.waitForIdle()
        return vm
    }

    /** Waits for a result of the app's requests, which resume on the main looper. */
    private fun until(condition: () -> Boolean) = rule.waitUntil(15_000) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        condition()
    }

    @Test
    fun listsFilesWithCategoryChipsSearchAndOpensOne() {
        val opened = mutableListOf<FileResponse>()
        showFiles(opened)
        rule.onNodeWithText("3 items").assertExists()
        rule.onNodeWithText("Document (1)").performClick()
        rule.onNodeWithText("1 item").assertExists()
        rule.onNodeWithText("beach.jpg").assertDoesNotExist()
        rule.onNodeWithText("All (3)").performClick()
        rule.onNodeWithText("Search files").performTextInput("CL")
        rule.onNodeWithText("clip.mp4").assertExists()
        rule.onNodeWithText("notes.txt").assertDoesNotExist()
        rule.onNodeWithText("clip.mp4").performClick()
        assertEquals(listOf("clip.mp4"), opened.map { it.filename })
    }

    @Test
    fun deletingAFileOfAnUnenrolledNodeAsksThenForces() {
        val vm = showFiles()
        standIn.call("api/devices/$nodeId", null, "DELETE") // the node keeps its files, so it is only unenrolled
        rule.onNodeWithText("notes.txt").onChildren().filter(hasClickAction())[1].performClick() // the row's menu
        rule.onNodeWithText("\"notes.txt\" will be permanently deleted.").assertExists()
        rule.onNodeWithText("Delete").performClick()
        until { vm.lastError.value != null }
        rule.onNodeWithText("\"Desk\" is unenrolled. Delete the record?").assertExists()
        rule.onNodeWithText("Delete").performClick()
        until { vm.files.value.size == 2 }
        rule.onNodeWithText("notes.txt").assertDoesNotExist()
    }

    @Test
    fun uploadWaitsForAnOfflineNodeThenStoresTheBytes() {
        val vm = showFiles()
        val picked = File(rule.activity.cacheDir, "photo.png").apply { writeBytes(ByteArray(3000) { (it * 7).toByte() }) }
        standIn.call("stub/nodes/$nodeId/state", """{"online":false}""")
        vm.uploadFile(rule.activity, Uri.fromFile(picked), nodeId, "Pictures", null)
        until { vm.uploadProgress.value.status.startsWith("Waiting") }
        standIn.call("stub/nodes/$nodeId/state", """{"online":true}""")
        until { vm.files.value.any { it.filename == "photo.png" } }
        val stored = vm.files.value.first { it.filename == "photo.png" }
        val bytes = runBlocking { ApiClient.getService().downloadFile(stored.id).body()!!.bytes() }
        assertArrayEquals(picked.readBytes(), bytes)
    }

    @Test
    fun previewShowsATextFileAndDownloadCarriesTheBearer() {
        val vm = showFiles()
        val notes = vm.files.value.first { it.filename == "notes.txt" }
        rule.activity.setContent { BravolixTheme.Theme(false, AccentColor.BLUE) { FilePreview(notes, null) } }
        until { rule.onAllNodesWithText("hello notes").fetchSemanticsNodes().isNotEmpty() }
        vm.downloadFile(rule.activity, notes.id, "notes.txt")
        val manager = Shadows.shadowOf(rule.activity.getSystemService(DownloadManager::class.java))
        val request = Shadows.shadowOf((0L..manager.requestCount).firstNotNullOf { manager.getRequest(it) })
        assertEquals("Bearer ${standIn.token}", request.requestHeaders.first { it.first == "Authorization" }.second)
        assertEquals(standIn.server.baseUrl() + "files/${notes.id}", request.uri.toString())
    }

    @Test
    fun previewSwitchedToAnotherVideoPlaysItOnALivePlayer() {
        val clip = showFiles().files.value.first { it.filename == "clip.mp4" }
        var shown by mutableStateOf(clip)
        rule.activity.setContent { BravolixTheme.Theme(false, AccentColor.BLUE) { FilePreview(shown, null) } }
        rule.waitForIdle()
        shown = clip.copy(id = clip.id + 1)
        rule.waitForIdle()
        fun find(v: View): PlayerView? = v as? PlayerView ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull(::find)
        val player = find(rule.activity.window.decorView)!!.player as ExoPlayer
        assertEquals(standIn.server.baseUrl() + "files/${clip.id + 1}", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        val playback = player.playbackLooper.thread
        playback.join(1000)
        assertTrue(playback.isAlive)
    }

    @Test
    fun folderManagerCreatesAFolderAndPastesACutFileIntoIt() {
        val vm = showFiles()
        val picker = FileManagerViewModel()
        rule.activity.setContent {
            BravolixTheme.Theme(false, AccentColor.BLUE) { drawBrowserSheet(nodeId, "Desk", SelectionMode.MANAGE, null, null, false, {}, {}, picker) }
        }
        until { picker.items.value.size == 3 }
        picker.createFolder("Docs")
        until { picker.items.value.any { it.isDirectory } }
        picker.cut(picker.items.value.first { it.name == "notes.txt" })
        picker.openFolder(picker.items.value.first { it.isDirectory })
        until { picker.path.value == "Docs" && !picker.loading.value }
        rule.onNodeWithText("Paste").performClick()
        until { picker.items.value.map { it.name } == listOf("notes.txt") && picker.pending.value == null }
        // The root crumb leads back up.
        rule.onNodeWithText("Skyline Files").performClick()
        until { picker.path.value == "" && picker.items.value.size == 3 }
    }

    @Test
    fun sortOrdersAndCategories() {
        fun file(id: Int, name: String, size: Long, at: String, type: String?) = FileResponse(id, name, size, type, at, 1, "n", 1)
        val files = listOf(file(1, "b.TXT", 5, "2024-02-01", "text/plain"), file(2, "a.png", 9, "2024-03-01", "image/png"),
            file(3, "C.mp4", 1, "2024-01-01", "video/mp4"))
        val order = { kind: Int -> files.sortedWith(FileComparator(kind)).map { it.id } }
        assertEquals(listOf(listOf(2, 1, 3), listOf(3, 1, 2), listOf(3, 1, 2), listOf(3, 1, 2), listOf(2, 1, 3), listOf(2, 1, 3)),
            (7..12).map(order))
        assertEquals(listOf(FileType.DOCUMENTS, FileType.PHOTOS, FileType.VIDEOS), files.map(::classifyFileType))
        assertEquals(FileType.DOCUMENTS, classifyFileType(file(4, "x", 1, "", "application/pdf")))
        assertEquals(FileType.OTHERS, classifyFileType(file(5, "x", 1, "", "application/pdf; x=y")))
        assertEquals(FileType.OTHERS, classifyFileType(file(6, "x", 1, "", null)))
    }
}

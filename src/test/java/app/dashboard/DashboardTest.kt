package app.dashboard

import android.app.Application
import android.app.DownloadManager
import android.content.Intent
import android.os.Environment
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.api.client.ApiClient
import app.devices.StandIn
import app.nodes.AccentColor
import app.nodes.BravolixTheme
import app.session.SessionStore
import com.bravolix.clientapp.MainActivity
import com.bravolix.clientapp.data.model.UploadInitiateRequest
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val stand = StandIn(app).also { DashboardViewModel.UPDATE_BASE_URL = it.server.rootUrl() }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = stand.server.stop()

    private val opened = mutableListOf<String>()

    /** The home tab's content, as NavHostContent composes it (ScreenState.FIRST); returns its view model. */
    private fun showDashboard(): DashboardViewModel {
        val viewModel = DashboardViewModel(app)
        rule.runOnUiThread {
            val view = rule.activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
            view.setContent {
                BravolixTheme.Theme(false, AccentColor.BLUE) {
                    DashboardContent(viewModel, SessionStore(app), { opened += "files" }, { opened += "nodes" }, { opened += "usage" },
                        { opened += "integrations" }, { opened += "account" })
                }
            }
        }
        return viewModel
    }

    private fun until(done: () -> Boolean) = rule.waitUntil(10_000) { ShadowLooper.idleMainLooper(); done() }

    private fun waitFor(text: String) = until { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun versionChecks() = stand.server.log().count { it.contains("/android-app-version.txt") }

    @Test
    fun showsTheUsersNodesAndFiles() {
        stand.stub("stub/users/plan", "{\"username\": \"ada\", \"plan\": \"BASIC\"}")
        val node = stand.enrollNode("Attic")
        stand.enrollNode("Shed", "\"online\": false")
        runBlocking {
            val upload = ApiClient.getService().initiateUpload(UploadInitiateRequest("notes.txt", 5, node, "text/plain"))
            ApiClient.getService().uploadChunk(upload.transactionId, 0, 1, "hello".toByteArray().toRequestBody())
        }
        showDashboard()
        waitFor("1 online")
        rule.onNodeWithText("@ada").assertExists()
        rule.onNodeWithText("2").assertExists()
        rule.onNodeWithText("1").assertExists()
        rule.onNodeWithText("NODES").performClick()
        rule.onNodeWithText("View Usage").performClick()
        assertEquals(listOf("nodes", "usage"), opened)
    }

    @Test
    fun offersAnUpdateOnlyWhenThePublishedVersionIsNewer() {
        val prefs = SessionStore(app).prefs
        prefs.edit().putString("apk_version", "1.9.0").apply()
        stand.stub("stub/app-version", "{\"version\": \"1.9.0\"}")
        showDashboard()
        waitFor("NODES")
        until { versionChecks() == 1 }
        rule.waitForIdle()
        rule.onNodeWithText("Update available").assertDoesNotExist()

        stand.stub("stub/app-version", "{\"version\": \"1.10.0\"}")
        showDashboard()
        waitFor("Update available")
        assertEquals("1.9.0", prefs.getString("apk_version", null))
    }

    @Test
    fun downloadsTheUpdateAndInstallsIt() {
        SessionStore(app).prefs.edit().putString("apk_version", "0.9").apply()
        val apk = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "vendor-android-update.apk")
        // As on a device, the public Downloads folder lies in external storage (which the FileProvider's path names).
        ShadowEnvironment.setExternalStorageDirectory(apk.parentFile!!.parentFile!!.toPath())
        showDashboard()
        waitFor("Update available")
        rule.onNodeWithText("Update available").performClick()
        waitFor("Downloading…")

        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        val request = shadowOf(downloads.getRequest(0))
        assertEquals(stand.server.rootUrl() + "vendor-android-app.apk", request.uri.toString())
        assertEquals("application/vnd.android.package-archive", request.mimeType)
        assertEquals(apk.path, request.destination.path)

        request.status = DownloadManager.STATUS_SUCCESSFUL
        var install: Intent? = null
        until { install = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }; install != null }
        assertEquals("content://com.bravolix.clientapp.fileprovider/downloads/vendor-android-update.apk", install!!.data.toString())
        assertEquals("1.0.0", SessionStore(app).prefs.getString("apk_version", null))
        waitFor("Update available")
    }
}

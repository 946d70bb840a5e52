package app.files

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.devices.StandIn
import app.nodes.AccentColor
import app.nodes.BravolixTheme
import com.bravolix.clientapp.MainActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The search screen against the stand-in: a node holding two files and a linked cloud account holding one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SearchTest {
    private val standIn = StandIn(ApplicationProvider.getApplicationContext(), "ann")

    init {
        val node = standIn.enrollNode("Desk")
        for (name in listOf("report.pdf", "holiday.jpg")) standIn.upload(node, name, "abc".toByteArray())
        val id = standIn.linkCloud()
        standIn.call(standIn.call("api/integrations/$id/upload-session", """{"name":"Report draft.docx","sizeBytes":3}""").asJsonObject["uploadUrl"].asString, method = "PUT", bytes = "abc".toByteArray())
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = standIn.server.stop()

    private fun until(condition: () -> Boolean) = rule.waitUntil(15_000) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        condition()
    }

    @Test
    fun searchesOwnAndCloudFilesByNameAndNode() {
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
        rule.onNodeWithText("ann@example.com").performClick()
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

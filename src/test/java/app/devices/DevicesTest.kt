package app.devices

import android.app.NotificationManager
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.api.client.ApiClient
import app.session.SessionStore
import com.bravolix.clientapp.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DevicesTest {
    private val stand = StandIn(ApplicationProvider.getApplicationContext())

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = stand.server.stop()

    /** Opens the main screen's Nodes tab. */
    private fun showNodes() = rule.onNodeWithText("Nodes").performClick()

    private fun until(done: () -> Boolean) = rule.waitUntil(10_000, done)

    /** Lets the 5-second status sync (or the 3-second enrollment poll) come round. */
    private fun elapse(seconds: Long) = ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)

    private fun waitFor(text: String) = until { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private val isButton = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

    /** Taps a node card's button: 0 ping, 1 alert settings, 2 rename, 3 remove (the + button may cover them on a small screen). */
    private fun button(index: Int) =
        rule.onAllNodes(isButton and hasAnyAncestor(hasScrollToIndexAction()))[index].performSemanticsAction(SemanticsActions.OnClick)

    @Test
    fun listsTheNodesAndSyncsTheirStatusWithAlerts() {
        val id = stand.enrollNode("Attic", "\"online\": true, \"battery_level\": 80, \"storage_total_gb\": 500, \"storage_used_gb\": 125")
        showNodes()
        waitFor("Attic")
        rule.onNodeWithText("1 enrolled · 1 online").assertExists()
        rule.onNodeWithText("500.0 GB").assertExists()
        rule.onNodeWithText("125.0 GB / 500.0 GB").assertExists()
        rule.onNodeWithText("80%").assertExists()

        stand.stub("stub/nodes/$id/state", "{\"online\": false, \"battery_level\": 15}")
        elapse(5)
        waitFor("offline")
        rule.onNodeWithText("15%").assertExists()
        rule.onNodeWithText("1 enrolled · 0 online").assertExists()
        val manager = shadowOf(ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(NotificationManager::class.java))
        until { ShadowLooper.idleMainLooper(); manager.allNotifications.isNotEmpty() }
        val alert = manager.allNotifications.first()
        assertEquals("device_alerts", alert.channelId)
        assertEquals("Attic", alert.extras.getString("android.title"))
        assertEquals(MainActivity::class.java.name, shadowOf(alert.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun pingsANodeAndShowsItsVolumes() {
        val id = stand.enrollNode(
            "Attic", "\"online\": true, \"latency_ms\": 42, \"volumes\": [{\"label\": \"USB stick\", \"total_bytes\": 10737418240, " +
                "\"free_bytes\": 5368709120, \"is_connected\": true}, {\"label\": \"Old disk\", \"total_bytes\": 100, \"free_bytes\": 50, \"is_connected\": false}]"
        )
        showNodes()
        waitFor("USB stick")
        rule.onNodeWithText("EXTERNAL VOLUMES").assertExists()
        rule.onNodeWithText("5.0 GB free").assertExists()
        rule.onNodeWithText("Old disk").assertDoesNotExist()

        button(0)
        waitFor("42ms")
        stand.stub("stub/nodes/$id/state", "{\"online\": false}")
        button(0)
        waitFor("Offline")
    }

    @Test
    fun renamesAndRemovesANodeAndKeepsItsAlertSwitches() {
        val id = stand.enrollNode("Attic")
        showNodes()
        waitFor("Attic")

        button(2)
        waitFor("Rename node")
        rule.onNode(hasSetTextAction()).performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString("Loft")) }
        rule.onNodeWithText("Save").performClick()
        waitFor("Loft")
        assertEquals("Loft", runBlocking { ApiClient.getService().listDevices() }.single().name)

        button(1)
        waitFor("Notifications — Loft")
        rule.onAllNodes(isToggleable())[0].performClick()
        val prefs = SessionStore(rule.activity).prefs
        until { !prefs.getBoolean("dev_offline_$id", true) }
        assertTrue(prefs.getBoolean("dev_storage_$id", true))

        rule.onNodeWithContentDescription("Close sheet").performSemanticsAction(SemanticsActions.OnClick)
        until { rule.onAllNodesWithText("Offline alerts").fetchSemanticsNodes().isEmpty() }
        button(3)
        waitFor("Unenroll \"Loft\"?")
        rule.onNodeWithText("Unenroll").performClick()
        waitFor("No nodes enrolled")
        assertTrue(runBlocking { ApiClient.getService().listDevices() }.isEmpty())
    }

    @Test
    fun enrollsANodeWithItsQrCodeThenShowsThePlansLimit() {
        showNodes()
        waitFor("No nodes enrolled")
        // The + button (the top bar's menu button is the other).
        rule.onAllNodes(isButton).onLast().performClick()
        waitFor("Enroll a Node")
        rule.onNode(hasSetTextAction()).performTextInput("Garage")
        rule.onNodeWithText("Continue").performClick()
        waitFor("Scan with Norvale Node App")
        val token = rule.onAllNodesWithText("enr_", substring = true).fetchSemanticsNodes().single()
            .config[SemanticsProperties.Text].single().text
        stand.stub("stub/nodes/enroll", "{\"token\": \"$token\"}")
        elapse(3)
        waitFor("Node enrolled!")
        rule.onNodeWithText("Done").performClick()
        waitFor("Garage")

        // The FREE plan allows one node: the server's 403 message shows in the sheet.
        rule.onAllNodes(isButton).onLast().performClick()
        waitFor("Enroll a Node")
        rule.onNode(hasSetTextAction()).performTextInput("Shed")
        rule.onNodeWithText("Continue").performClick()
        waitFor("Your Free plan allows 1 node. Upgrade to add more.")
        rule.onNodeWithText("Enroll a Node").assertExists()
    }
}

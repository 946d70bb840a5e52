package usage

import androidx.compose.runtime.mutableStateOf
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.bravolix.clientapp.MainActivity
import androidx.compose.ui.test.onNodeWithText
import app.nodes.AccentColor
import app.nodes.BravolixTheme
import com.bravolix.clientapp.data.model.PlanResponse
import com.bravolix.clientapp.data.model.UsageResponse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The monthly transfer card's rules: the warning thresholds, the reset pill and the projection. */
@RunWith(RobolectricTestRunner::class)
class UsageSummaryRulesTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun setContent(content: @Composable () -> Unit) {
        ActivityScenario.launch(MainActivity::class.java).onActivity { it.setContent { content() } }
    }

    private val gb = 1L shl 30
    private val plan = PlanResponse(2, "BASIC", "Basic", 499, 4990, 3, 100, 5, 5, 8)

    private fun usage(used: Long, quota: Long) =
        UsageResponse(plan, 0, 0, 0L, used, quota, 3, 5, 1, null, "MONTHLY", null, "ACTIVE")

    private fun show(ratio: Float, days: Long?, used: Long = 4 * gb, quota: Long = 8 * gb, unlimited: Boolean = false) {
        val content = UsageSummaryContent(unlimited, ratio, BravolixTheme.toColors(AccentColor.BLUE), days, usage(used, quota))
        setContent { content() }
    }

    @Test
    fun warningsStartAbove80PercentAndTheLimitMessageAt100() {
        val ratio = mutableStateOf(0.8f)
        setContent {
            UsageSummaryContent(false, ratio.value, BravolixTheme.toColors(AccentColor.BLUE), 12L, usage(4 * gb, 8 * gb))()
        }
        rule.onNodeWithText("approaching", substring = true).assertDoesNotExist()
        ratio.value = 0.85f
        rule.onNodeWithText("85% used — you're approaching the monthly limit.").assertExists()
        ratio.value = 1.0f
        rule.onNodeWithText("Monthly transfer limit reached", substring = true).assertExists()
        rule.onNodeWithText("approaching", substring = true).assertDoesNotExist()
    }

    @Test
    fun anUnlimitedPlanShowsNoWarningNorProjection() {
        show(ratio = 1.5f, days = 10, unlimited = true)
        rule.onNodeWithText("unlimited").assertExists()
        rule.onNodeWithText("limit reached", substring = true).assertDoesNotExist()
        rule.onNodeWithText("Projected usage", substring = true).assertDoesNotExist()
    }

    @Test
    fun projectionExtrapolatesTheDaysElapsedToThirty() {
        // 10 days left: 20 elapsed, 4 GB so far gives 6 GB by the reset, 75% of 8 GB.
        show(ratio = 0.5f, days = 10)
        rule.onNodeWithText("Projected usage by reset: 75% of quota").assertExists()
        rule.onNodeWithText("10d remaining").assertExists()
    }

    @Test
    fun theResetDayReadsTodayAndAZeroQuotaProjectionIsCapped() {
        // On the reset day 30 days have elapsed; a zero quota divides to infinity, capped at 999.
        show(ratio = 0.5f, days = 0, quota = 0L)
        rule.onNodeWithText("resets today").assertExists()
        rule.onNodeWithText("Projected usage by reset: 999% of quota").assertExists()
    }
}

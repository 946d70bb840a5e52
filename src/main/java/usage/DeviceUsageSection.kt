/*
 * Draws a usage panel as one column: a warning strip counting devices that are not unenrolled and
 * are offline, then a lazy list whose content is built by DeviceUsageSectionLambda from the
 * constructor inputs. The class only holds those inputs and exposes them through the content
 * lambda. The list content is remembered, so it is rebuilt only when a key changes.
 * pendingDeletion and sessionToRemove are passed to it as mutable state but are not keys.
 */
package usage

import app.compose.r_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nodes.AppColors
import com.bravolix.clientapp.data.model.DeviceResponse
import com.bravolix.clientapp.data.model.UsageResponse

internal class DeviceUsageSection(
    private val navigator: AppColors,
    private val usage: UsageResponse,
    private val showBanner: Boolean,
    private val devices: State<List<DeviceResponse>>,
    private val selectedNodeId: Long?,
    private val isLoading: Boolean,
    private val cardWidth: Float,
    private val panelSizing: State<PanelLayout>,
    private val requestedSession: State<Session?>,
    private val cameras: State<List<CameraResponse>?>,
    private val recordingTasks: State<List<RecordingTask>>,
    private val pendingDeletion: MutableState<UsageResponse?>,
    private val sessionToRemove: MutableState<Long?>,
) {
    /**
     * The lambda runs with r_2 as receiver. It reads devices.value on each composition, so the
     * strip follows the device list.
     */
    val content: @Composable r_2.() -> Unit = {
        Column(modifier = Modifier.fillMaxSize()) {
            // Enrolled devices that are currently offline
            val unenrolledCount = devices.value.filter { !it.isUnenrolled }
                .count { !it.isOnline }
            // At zero the strip is left out entirely.
            if (unenrolledCount > 0) {
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .background(Color(0xFFF59E0B).copy(alpha = 0.12f))
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                ) {
                    // Adds the plural "s" only above one, so a count of 1 reads "1 node currently
                    // offline" and 3 reads "3 nodes currently offline".
                    Text(
                        text = "$unenrolledCount node" + (if (unenrolledCount > 1) "s" else "") + " currently offline",
                        color = Color(0xFFF59E0B),
                        fontSize = 12.sp,
                    )
                }
            }
            // The keys are every constructor input except pendingDeletion and sessionToRemove. For
            // the State inputs the holders themselves are keys, not their values.
            val scrollState = remember(
                navigator,
                usage,
                showBanner,
                devices,
                selectedNodeId,
                isLoading,
                cardWidth,
                panelSizing,
                requestedSession,
                cameras,
                recordingTasks,
            ) {
                // Receives the two mutable states along with the same inputs that form the keys.
                DeviceUsageSectionLambda(
                    usage = usage,
                    navigator = navigator,
                    showBanner = showBanner,
                    pendingDeletion = pendingDeletion,
                    sessionToRemove = sessionToRemove,
                    devices = devices,
                    isLoading = isLoading,
                    cardWidth = cardWidth,
                    selectedNodeId = selectedNodeId,
                    panelSizing = panelSizing,
                    requestedSession = requestedSession,
                    cameras = cameras,
                    recordingTasks = recordingTasks,
                )
            }
            // scrollState is the remembered lambda, passed here as the list's item content.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
                content = scrollState,
            )
        }
    }
}

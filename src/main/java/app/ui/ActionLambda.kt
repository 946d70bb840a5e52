/*
 * Ten click handlers share one Function0, and the kind value picks which one runs. Each case casts
 * the four captured values to the types it expects, so the constructor arguments must be passed in
 * that case's cast order, or invoke throws ClassCastException. The handlers cover back navigation,
 * the accent colour, account deletion, form submission, message sending, sign-in, downloading,
 * renaming and switching tabs. Any slow work is launched in the matching view model's
 * viewModelScope, and the UI state is updated straight away. The call always returns Unit.
 */
package app.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.account.ui.EmailNotificationSettingsViewModel
import app.auth2.AuthViewModel
import app.devices.DeviceViewModel
import app.filebrowser.FileManagerViewModel
import app.filebrowser.renameEntry
import app.files.FilesTab
import app.files2.FilesViewModel
import app.nodes.AccentColor as AppColor
import app.ui.BaseAction as Screen
import com.bravolix.clientapp.data.model.AiFileCardDto
import com.bravolix.clientapp.data.model.DeviceResponse
import com.bravolix.clientapp.data.model.DirectoryEntry
import app.ui.screens.SupportViewModel
import kotlinx.coroutines.launch
import usage.renameDevice

/**
 * Four untyped slots plus a selector: kinds 0 to 8 have their own case, and any other value falls
 * to the tab-switch case.
 */
internal class ActionLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val screen = first as Screen
                val viewModel = second as SupportViewModel
                val supportState = third as State<*>
                // Generics are erased, so the cast only checks for SnapshotStateList and not for
                // its element type.
                val backStack = fourth as SnapshotStateList<Screen>
                // The support screen runs its own back handling; every other screen pops the stack.
                if (screen == EmptyScreenStateD.INSTANCE) {
                    supportBack(viewModel, supportState, backStack)
                } else if (backStack.size > 1) {
                    backStack.removeLastOrNull()
                }
            }
            1 -> {
                val requestedColor = first as AppColor
                val vm = second as EmailNotificationSettingsViewModel
                val onSelected = third as (AppColor) -> Unit
                val colorToChange = fourth as MutableState<AppColor?>
                // The local state is set first so the chosen colour shows at once, apply() then
                // writes the preference asynchronously, and saveAccent runs last in a coroutine
                // that is cancelled if the view model is cleared.
                colorToChange.value = requestedColor
                vm.prefs.prefs.edit().putString("android_accent", requestedColor.name).apply()
                onSelected(requestedColor)
                vm.viewModelScope.launch { vm.saveAccent(requestedColor) }
            }
            2 -> {
                val vm = first as EmailNotificationSettingsViewModel
                val onDeleted = second as () -> Unit
                val deleting = third as MutableState<Boolean>
                val showConfirm = fourth as MutableState<Boolean>
                // This callback clears both dialog flags and then notifies the caller; it runs
                // only when deleteAccount invokes it.
                val onFinished: () -> Unit = {
                    deleting.value = false
                    showConfirm.value = false
                    onDeleted()
                }
                vm.viewModelScope.launch { vm.deleteAccount(onFinished) }
            }
            3 -> {
                val onSubmit = first as (String, String, Uri?) -> Unit
                val appLabel = second as MutableState<String>
                val packageName = third as MutableState<String>
                val apkUri = fourth as MutableState<Uri?>
                // The label and package name are trimmed, for example "  My App " becomes "My
                // App"; the Uri is passed as is and may be null.
                onSubmit(
                    appLabel.value.trim(),
                    packageName.value.trim(),
                    apkUri.value,
                )
            }
            4 -> {
                val onSend = first as (String, Uri?) -> Unit
                val message = second as MutableState<String>
                val attachmentUri = third as MutableState<Uri?>
                val attachmentName = fourth as MutableState<String>
                // A blank message such as "   " is ignored, and the attachment fields are left
                // untouched; after a send, all three fields are reset.
                if (!message.value.isBlank()) {
                    onSend(message.value.trim(), attachmentUri.value)
                    message.value = ""
                    attachmentUri.value = null
                    attachmentName.value = ""
                }
            }
            5 -> {
                val vm = first as AuthViewModel
                val onSuccess = second as () -> Unit
                val email = third as State<String>
                val password = fourth as State<String>
                // The values are read before launching, so sign-in uses what was typed at click
                // time, not later edits.
                val emailValue = email.value
                val passwordValue = password.value
                vm.viewModelScope.launch { vm.signIn(emailValue, passwordValue, onSuccess) }
            }
            6 -> {
                val vm = first as FilesViewModel
                val context = second as Context
                val card = third as AiFileCardDto
                val downloading = fourth as MutableState<Boolean>
                downloading.value = true
                // A null filename is passed as an empty string.
                vm.downloadFile(context, card.fileId, card.filename ?: "")
            }
            7 -> {
                val vm = first as DeviceViewModel
                val device = second as DeviceResponse
                val newName = third as State<String>
                val renamingDevice = fourth as MutableState<DeviceResponse?>
                // The id and name are captured before launch; the dialog closes right away,
                // without waiting for the rename, and the name is passed untrimmed.
                val id = device.id
                val name = newName.value
                vm.viewModelScope.launch { vm.renameDevice(id, name) }
                renamingDevice.value = null
            }
            8 -> {
                val vm = first as FileManagerViewModel
                val entry = second as DirectoryEntry
                val newName = third as State<String>
                val renamingEntry = fourth as MutableState<DirectoryEntry?>
                // A blank name keeps the rename dialog open, because renamingEntry is only cleared
                // after a rename is launched.
                if (!newName.value.isBlank()) {
                    val name = newName.value.trim()
                    vm.viewModelScope.launch { vm.renameEntry(entry, name) }
                    renamingEntry.value = null
                }
            }
            else -> {
                val tab = first as FilesTab
                val selectedTab = second as MutableState<FilesTab>
                val nodeSelection = third as MutableState<Any?>
                val fileSelection = fourth as MutableState<Any?>
                selectedTab.value = tab
                // Only the selection of the chosen tab is cleared: picking NODES nulls
                // nodeSelection and keeps fileSelection, and any other tab does the reverse.
                if (tab == FilesTab.NODES) {
                    nodeSelection.value = null
                } else {
                    fileSelection.value = null
                }
            }
        }
        // The cases return nothing, so Unit is returned explicitly to satisfy Function0<Any?>.
        return Unit
    }
}

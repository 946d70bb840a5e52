@file:JvmName("PasswordRulesUi")
@file:Suppress("UNCHECKED_CAST")

package app.account.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.account.ui.EmailNotificationSettingsViewModel as AccountViewModel
import app.nodes.AccentColor
import app.nodes.BravolixShapes as AppShapes
import app.nodes.BravolixTheme.LocalColors
import app.session.SessionStore as AccountStore
import app.ui.ClientSuspendLambda
import com.bravolix.clientapp.data.model.SessionInfo
import java.util.Locale
import kotlinx.coroutines.launch
import app.theme.interactiveRow

/**
 * Dialog for changing an existing password. onConfirm gets the current and new password; the
 * dialog never closes itself, so the caller must clear its own visibility flag.
 */
@Composable
fun PasswordDialog(
    busy: Boolean,
    onConfirm: (current: String, replacement: String) -> Unit,
    onDismiss: () -> Unit,
) {
    val c = LocalColors.current
    // Entries live only while the dialog is composed. Closing it discards them, so reopening
    // always starts with empty fields.
    var current by remember { mutableStateOf("") }
    var next by remember { mutableStateOf("") }
    var confirm by remember { mutableStateOf("") }
    var showCurrent by remember { mutableStateOf(false) }
    var showNext by remember { mutableStateOf(false) }
    var showConfirm by remember { mutableStateOf(false) }

    // Every rule met, both new entries equal and a current password typed.
    val passwordValid = buildPasswordRules(next).all { it.second } &&
        next == confirm && !current.isBlank()

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { onConfirm(current, next) },
                enabled = passwordValid && !busy,
            ) {
                Text("Save", color = if (passwordValid && !busy) c.accent else c.textMuted)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Cancel", color = c.textBody)
            }
        },
        title = { Text("Change password", color = c.textPrimary) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                TextField(
                    value = current,
                    onValueChange = { current = it },
                    label = { Text("Current password") },
                    singleLine = true,
                    visualTransformation = if (showCurrent) VisualTransformation.None else PasswordVisualTransformation(),
                    trailingIcon = {
                        TextButton(onClick = { showCurrent = !showCurrent }) {
                            Text(if (showCurrent) "Hide" else "Show", color = c.accent, fontSize = 12.sp)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
                TextField(
                    value = next,
                    onValueChange = { next = it },
                    label = { Text("New password") },
                    singleLine = true,
                    visualTransformation = if (showNext) VisualTransformation.None else PasswordVisualTransformation(),
                    trailingIcon = {
                        TextButton(onClick = { showNext = !showNext }) {
                            Text(if (showNext) "Hide" else "Show", color = c.accent, fontSize = 12.sp)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
                TextField(
                    value = confirm,
                    onValueChange = { confirm = it },
                    label = { Text("Confirm password") },
                    singleLine = true,
                    visualTransformation = if (showConfirm) VisualTransformation.None else PasswordVisualTransformation(),
                    trailingIcon = {
                        TextButton(onClick = { showConfirm = !showConfirm }) {
                            Text(if (showConfirm) "Hide" else "Show", color = c.accent, fontSize = 12.sp)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
                RequirementsList(next)
            }
        },
        containerColor = c.surface,
    )
}

/**
 * A row with an icon badge, title and subtitle, plus a Switch. The parent owns the checked state
 * and receives each change through onCheckedChange.
 */
@Composable
fun PasswordInfoRow(
    icon: ImageVector,
    tint: Color,
    title: String,
    subtitle: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    val c = LocalColors.current
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The badge fill is the tint at 12% alpha, with the icon drawn in the full tint.
        Box(
            modifier = Modifier.size(36.dp).background(tint.copy(alpha = 0.12f), AppShapes.iconBadge),
            contentAlignment = Alignment.Center,
        ) {
            Icon(icon, null, modifier = Modifier.size(18.dp), tint = tint)
        }
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = c.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            Text(subtitle, color = c.textBody, fontSize = 12.sp)
        }
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = c.accent,
                uncheckedThumbColor = c.textBody,
                uncheckedTrackColor = c.border,
                uncheckedBorderColor = c.border,
            ),
        )
    }
}

/** Checklist sub-component — recomputes when the password changes. */
@Composable
fun RequirementsList(password: String) {
    val c = LocalColors.current
    // Keyed on password, so the rules are rebuilt only when the text changes, not on every
    // recomposition.
    val rules = remember(password) { buildPasswordRules(password) }
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        rules.forEach { (label, met) ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A check mark for a met rule, a hollow circle for an unmet one.
                val glyph = if (met) "\u2713" else "\u25cb"
                Text(glyph, color = if (met) c.success else c.textMuted, fontSize = 11.sp)
                Spacer(Modifier.width(6.dp))
                Text(label, color = if (met) c.textPrimary else c.textBody, fontSize = 11.sp)
            }
        }
    }
}

/**
 * Label on the left, value on the right, spread across the full width.
 */
@Composable
fun FooterText(label: String, value: String) {
    val c = LocalColors.current
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 3.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(label, color = c.textBody, fontSize = 13.sp)
        Text(value, color = c.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * Variant with no current-password field. It is valid once the new password meets every rule and
 * matches the confirmation. The caller closes it.
 */
@Composable
fun PasswordSuggestionsDialog(
    busy: Boolean,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val c = LocalColors.current
    var next by remember { mutableStateOf("") }
    var confirm by remember { mutableStateOf("") }
    var showNext by remember { mutableStateOf(false) }
    var showConfirm by remember { mutableStateOf(false) }

    // Every rule met and both entries equal.
    val passwordValid = buildPasswordRules(next).all { it.second } && next == confirm

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { onConfirm(next) },
                enabled = passwordValid && !busy,
            ) {
                Text("Save", color = if (passwordValid && !busy) c.accent else c.textMuted)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Cancel", color = c.textBody)
            }
        },
        title = { Text("Set password", color = c.textPrimary) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                TextField(
                    value = next,
                    onValueChange = { next = it },
                    label = { Text("New password") },
                    singleLine = true,
                    visualTransformation = if (showNext) VisualTransformation.None else PasswordVisualTransformation(),
                    trailingIcon = {
                        TextButton(onClick = { showNext = !showNext }) {
                            Text(if (showNext) "Hide" else "Show", color = c.accent, fontSize = 12.sp)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
                TextField(
                    value = confirm,
                    onValueChange = { confirm = it },
                    label = { Text("Confirm password") },
                    singleLine = true,
                    visualTransformation = if (showConfirm) VisualTransformation.None else PasswordVisualTransformation(),
                    trailingIcon = {
                        TextButton(onClick = { showConfirm = !showConfirm }) {
                            Text(if (showConfirm) "Hide" else "Show", color = c.accent, fontSize = 12.sp)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
                RequirementsList(next)
            }
        },
        containerColor = c.surface,
    )
}

/**
 * The 66dp inset matches PasswordDetailCard's text column: 16dp row padding + 36dp badge + 14dp
 * spacer.
 */
@Composable
fun Divider() {
    val c = LocalColors.current
    HorizontalDivider(
        modifier = Modifier.padding(start = 66.dp),
        thickness = 0.5.dp,
        color = c.border,
    )
}

/**
 * Modifier order matters. Padding comes first, so the card gets an outer margin. Clipping comes
 * before the background, so the fill follows AppShapes.card. The border is drawn with the same
 * shape on top.
 */
@Composable
fun ContainerBox(content: @Composable () -> Unit) {
    val c = LocalColors.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(AppShapes.card)
            .background(c.surface)
            .border(1.dp, c.border, AppShapes.card),
    ) { content() }
}

/**
 * A tappable row with an icon badge, a title, an optional subtitle and a trailing arrow.
 */
@Composable
fun PasswordDetailCard(
    icon: ImageVector,
    title: String,
    subtitle: String,
    tint: Color = Color.Unspecified,
    titleColor: Color = Color.Unspecified,
    onClick: () -> Unit,
) {
    val c = LocalColors.current
    // Unspecified colors fall back to the theme's accent / primary text.
    val iconTint = if (tint == Color.Unspecified) c.accent else tint
    val titleTint = if (titleColor == Color.Unspecified) c.textPrimary else titleColor
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .interactiveRow()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.size(36.dp).background(iconTint.copy(alpha = 0.12f), AppShapes.iconBadge),
            contentAlignment = Alignment.Center,
        ) {
            Icon(icon, null, modifier = Modifier.size(18.dp), tint = iconTint)
        }
        Spacer(Modifier.width(14.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = titleTint, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            // An empty subtitle drops the second line entirely rather than leaving a blank gap.
            if (subtitle.isNotEmpty()) {
                Text(subtitle, color = c.textBody, fontSize = 12.sp)
            }
        }
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowRight,
            null,
            modifier = Modifier.size(18.dp),
            tint = c.textMuted,
        )
    }
}

@Composable
fun AccountSettingsScreen(
    store: AccountStore,
    onSignedOut: () -> Unit,
    onBack: () -> Unit,
    onAccentChange: (AccentColor) -> Unit,
    givenViewModel: AccountViewModel?,
) {
    // Java callers (NavHostContent) pass null: the view model then comes from viewModel() below.
    val accountViewModel: AccountViewModel = givenViewModel ?: viewModel(
        factory = object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds AccountViewModel, which is why the
            // cast is unchecked. viewModel() reuses an existing instance for this owner, so the
            // store from the first creation is the one kept.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = AccountViewModel(store) as T
        },
    )
    val prefs = store.prefs
    val c = LocalColors.current
    val context = LocalContext.current
    val busy by accountViewModel.isLoading.collectAsState()
    val hasPassword by accountViewModel.hasPassword.collectAsState()
    val email by accountViewModel.email.collectAsState()
    val twoFactorEnabled by accountViewModel.twoFactorEnabled.collectAsState()
    val newsletterEnabled by accountViewModel.newsletterEnabled.collectAsState()
    // Keyed on Unit, so refresh runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        accountViewModel.refresh()
    }

    // Prefs are read during composition, so an edit made elsewhere appears only after the next
    // recomposition. A missing key becomes "".
    val firstName = prefs.getString("first_name", null) ?: ""
    val lastName = prefs.getString("last_name", null) ?: ""
    val username = prefs.getString("username", null) ?: ""
    prefs.getString("email", null)
    prefs.getString("phone", null)
    // "Ada" + "" gives "Ada " and trims to "Ada". If both names are blank this falls back to
    // username, which may itself be "".
    val displayName = "$firstName $lastName".trim().ifBlank { username }
    // Uses the first name's first char, else the username's, else '?'. A last name alone is never
    // used here.
    val initial = (firstName.firstOrNull() ?: username.firstOrNull() ?: '?').uppercaseChar()

    // Read from prefs once per composition lifetime. After that, the accent click handler below
    // keeps this state and the stored value in step.
    var accent by remember {
        mutableStateOf(AccentColor.fromName(prefs.getString("android_accent", "BLUE") ?: "BLUE"))
    }
    val showPasswordChanged by accountViewModel.showPasswordChanged.collectAsState()
    var showDeleteDialog by remember { mutableStateOf(false) }
    var showChangePassword by remember { mutableStateOf(false) }
    var showSetPassword by remember { mutableStateOf(false) }
    var showSignOut by remember { mutableStateOf(false) }
    // 0 hides the code entry and 1 shows it. The switch itself always reflects twoFactorEnabled
    // from the view model.
    var twoFactorStep by remember { mutableStateOf(0) }
    var twoFactorCode by remember { mutableStateOf("") }
    var accentIndex by remember { mutableStateOf(0) }
    val sessions = accountViewModel.sessions.collectAsState()
    val revokingId by accountViewModel.revokingId.collectAsState()
    // Set by the export button of the delete dialog; cleared here before the export runs
    // (ActionRunner kind 3 is the compiled form).
    val exportRequest = remember { mutableStateOf(false) }
    LaunchedEffect(exportRequest.value) {
        if (exportRequest.value) {
            exportRequest.value = false
            accountViewModel.viewModelScope.launch(block = ClientSuspendLambda(accountViewModel, context, { }, null, 7))
        }
    }

    // 40dp of padding on every side of the whole list, on top of each card's own 16dp horizontal
    // padding.
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(c.background),
        contentPadding = PaddingValues(40.dp),
    ) {
        item {
            TextButton(onClick = onBack) { Text("Back", color = c.accent) }
        }
        item {
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Box(
                    modifier = Modifier.size(72.dp).background(c.accent, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(initial.toString(), color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold)
                }
                Spacer(Modifier.height(12.dp))
                Text(displayName, color = c.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                if (username.isNotEmpty()) {
                    Text("@$username", color = c.textBody, fontSize = 13.sp)
                }
            }
        }
        item {
            // Section header above the card that follows.
            readBoolean("ACCOUNT")
            ContainerBox {
                Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp)) {
                    FooterText("Username", username)
                    FooterText("Email", email)
                }
            }
        }
        item {
            readBoolean("SECURITY")
            ContainerBox {
                // With a password on record the user must supply the current one (PasswordDialog);
                // without one a new one is set directly.
                if (hasPassword) {
                    PasswordDetailCard(Icons.Filled.Lock, "Change password", "", onClick = { showChangePassword = true })
                } else {
                    PasswordDetailCard(Icons.Filled.Lock, "Set password", "", onClick = { showSetPassword = true })
                }
                Divider()
                PasswordInfoRow(
                    Icons.Filled.Check,
                    c.success,
                    "Two-factor authentication",
                    if (twoFactorEnabled) "On" else "Off",
                    twoFactorEnabled,
                ) { enabled ->
                    if (enabled) {
                        // Turning the switch on only opens code entry; nothing is sent until
                        // Verify. Turning it off calls the view model at once and hides the entry.
                        twoFactorStep = 1
                    } else {
                        twoFactorStep = 0
                        accountViewModel.setTwoFactorEnabled(false)
                    }
                }
                if (twoFactorStep == 1) {
                    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                        TextField(
                            value = twoFactorCode,
                            onValueChange = { twoFactorCode = it },
                            label = { Text("Code") },
                            singleLine = true,
                            modifier = Modifier.fillMaxWidth(),
                        )
                        // The code is cleared and the entry hidden as soon as verification is
                        // requested, without waiting for its result.
                        TextButton(
                            onClick = {
                                accountViewModel.verifyTwoFactor(twoFactorCode)
                                twoFactorCode = ""
                                twoFactorStep = 0
                            },
                            enabled = twoFactorCode.isNotEmpty() && !busy,
                        ) { Text("Verify", color = c.accent) }
                    }
                }
            }
        }
        item {
            readBoolean("PREFERENCES")
            ContainerBox {
                // Steps to the next entry and wraps around. With 4 entries, ordinal 3 goes to (3 +
                // 1) % 4 = 0. The choice is written with apply() before onAccentChange is told.
                PasswordDetailCard(Icons.Filled.Settings, "Accent color", accent.name, onClick = {
                    val values = AccentColor.entries
                    accentIndex = (accent.ordinal + 1) % values.size
                    accent = values[accentIndex]
                    store.prefs.edit().putString("android_accent", accent.name).apply()
                    onAccentChange(accent)
                    accountViewModel.saveAccent(accent)
                })
                Divider()
                // Toggles while busy are dropped. The switch then keeps showing the view model's
                // value.
                PasswordInfoRow(
                    Icons.Filled.Email,
                    c.accent,
                    "Newsletter",
                    if (newsletterEnabled) "Subscribed" else "Not subscribed",
                    newsletterEnabled,
                ) { enabled ->
                    if (!busy) accountViewModel.setNewsletter(enabled)
                }
            }
        }
        item {
            readBoolean("EMAIL NOTIFICATIONS")
            ContainerBox {
                PasswordInfoRow(Icons.Filled.Warning, Color(0xFFDC2626), "Quota warnings", "Email when relay transfer exceeds 80%",
                    accountViewModel._storageNotif.value, EmailNotificationToggle(accountViewModel, 0) as (Boolean) -> Unit)
                Divider()
                PasswordInfoRow(Icons.Filled.Notifications, Color(0xFF0891B2), "Product updates", "New features and announcements",
                    accountViewModel._securityNotif.value, EmailNotificationToggle(accountViewModel, 1) as (Boolean) -> Unit)
                Divider()
                PasswordInfoRow(Icons.Filled.DateRange, c.highlight, "Weekly summary", "Usage digest every Monday",
                    accountViewModel._newsletterNotif.value, EmailNotificationToggle(accountViewModel, 2) as (Boolean) -> Unit)
            }
        }
        item {
            ShareContent(c, sessions, 1)(null)
            ContainerBox { SessionRows(sessions.value, revokingId, accountViewModel) }
        }
        item {
            readBoolean("SESSION")
            ContainerBox {
                PasswordDetailCard(
                    Icons.AutoMirrored.Filled.ExitToApp,
                    "Sign out",
                    "",
                    onClick = { showSignOut = true },
                )
                Divider()
                PasswordDetailCard(Icons.AutoMirrored.Filled.ExitToApp, "Sign out everywhere", "",
                    // ClickAction kind 3 is the compiled form.
                    onClick = { accountViewModel.viewModelScope.launch(block = AccountTask(accountViewModel, onSignedOut, null, 10)) })
                Divider()
                PasswordDetailCard(
                    Icons.Filled.Delete,
                    "Delete account",
                    "",
                    tint = Color.Red,
                    titleColor = Color.Red,
                    onClick = { showDeleteDialog = true },
                )
            }
        }
    }

    // The dialog closes right after changePassword is requested. Success is reported separately
    // through showPasswordChanged. Cancel also clears any error held by the view model.
    if (showChangePassword) {
        PasswordDialog(
            busy,
            { current, next ->
                accountViewModel.changePassword(current, next)
                showChangePassword = false
            },
            {
                accountViewModel.clearError()
                showChangePassword = false
            },
        )
    }

    // Same pattern as above: close on request, clear the error on cancel.
    if (showSetPassword) {
        PasswordSuggestionsDialog(
            busy,
            { password ->
                accountViewModel.setPassword(password)
                showSetPassword = false
            },
            {
                accountViewModel.clearError()
                showSetPassword = false
            },
        )
    }

    // onSignedOut runs once the server sign-out has succeeded and the session is cleared (the
    // caller reads the session again); a failure shows as the view model's error.
    if (showSignOut) {
        AlertDialog(
            onDismissRequest = { showSignOut = false },
            confirmButton = {
                TextButton(onClick = {
                    accountViewModel.signOut(onSignedOut)
                }) { Text("Sign out", color = c.accent) }
            },
            dismissButton = {
                TextButton(onClick = { showSignOut = false }) { Text("Cancel", color = c.textBody) }
            },
            title = { Text("Sign out", color = c.textPrimary) },
            text = { Text("Do you want to sign out of this account?", color = c.textBody) },
            containerColor = c.surface,
        )
    }

    // The dialog holds the export and type-to-confirm delete steps; a deletion ends in onSignedOut.
    if (showDeleteDialog) {
        val deleteStep = remember { mutableStateOf(0) }
        val typed = remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { showDeleteDialog = false },
            confirmButton = {},
            dismissButton = {
                TextButton(onClick = { showDeleteDialog = false }) { Text("Cancel", color = c.textBody) }
            },
            title = { Text("Delete account", color = c.textPrimary) },
            text = {
                Column {
                    DeleteAccountContentLambda(c, accountViewModel.isLoading.collectAsState(), exportRequest, accountViewModel,
                        "DELETE", deleteStep, typed, accountViewModel.error.collectAsState(), onSignedOut)()
                }
            },
            containerColor = c.surface,
        )
    }

    // The flag lives in the view model, so both OK and an outside tap must clear it there for the
    // dialog to go away.
    if (showPasswordChanged) {
        AlertDialog(
            onDismissRequest = { accountViewModel.dismissPasswordChanged() },
            confirmButton = {
                TextButton(onClick = { accountViewModel.dismissPasswordChanged() }) {
                    Text("OK", color = c.accent)
                }
            },
            title = { Text("Password updated", color = c.textPrimary) },
            text = { Text("Your password has been changed.", color = c.textBody) },
            containerColor = c.surface,
        )
    }
}

/** The active sessions, one row each (ScreenContentLambda mode 2 is the compiled form). */
@Composable
fun SessionRows(sessions: List<SessionInfo>, revokingId: String?, viewModel: AccountViewModel) {
    val c = LocalColors.current
    sessions.forEachIndexed { index, info ->
        if (index > 0) Divider()
        // Upper-cased with Locale.ROOT; a null clientType counts as not Android.
        val isAndroid = info.clientType?.uppercase(Locale.ROOT) == "ANDROID"
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(36.dp).background(c.accent.copy(alpha = 0.12f), AppShapes.iconShape), contentAlignment = Alignment.Center) {
                Icon(if (isAndroid) Icons.Filled.PhoneAndroid else Icons.Filled.Language, null, Modifier.size(18.dp), tint = c.accent)
            }
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(info.deviceLabel ?: if (isAndroid) "Android App" else "Web Browser", color = c.textPrimary, fontSize = 14.sp,
                    fontWeight = FontWeight.Bold)
                Text("Since " + (info.createdAt?.take(10) ?: ""), color = c.textSecondary, fontSize = 12.sp)
            }
            // The row being revoked shows a spinner; revoking is offered only while another
            // session is left.
            if (revokingId == info.id) {
                CircularProgressIndicator(Modifier.size(20.dp), color = c.danger, strokeWidth = 2.dp)
            } else if (sessions.size > 1) {
                // ClickAction kind 2 is the compiled form.
                TextButton(onClick = { viewModel.viewModelScope.launch(block = AccountTask(viewModel, info.id, null, 11)) }) {
                    Text("Revoke", color = c.danger)
                }
            }
        }
    }
    if (sessions.isEmpty()) {
        Box(Modifier.fillMaxWidth().padding(20.dp), contentAlignment = Alignment.Center) {
            Text("No sessions found", color = c.textSecondary, fontSize = 13.sp)
        }
    }
}

/** Small uppercase section header above a card. */
@Composable
fun readBoolean(text: String) {
    val c = LocalColors.current
    Text(
        text,
        modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 16.dp, bottom = 6.dp),
        color = c.textBody,
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 1.5.sp,
    )
}

/**
 * Rules appear in the checklist in this order. Every rule is false for an empty string, so ""
 * meets none. "Special character" is any char that is neither a letter nor a digit, so a space
 * counts. Upper and lower case are judged per Unicode char. Example: "Abcdef1!" (8 chars) meets
 * all five; "abcdefgh" meets only length and lowercase.
 */
fun buildPasswordRules(password: String): List<Pair<String, Boolean>> = listOf(
    Pair("8+ characters", password.length >= 8),
    Pair("Uppercase letter", password.any { it.isUpperCase() }),
    Pair("Lowercase letter", password.any { it.isLowerCase() }),
    Pair("Number", password.any { it.isDigit() }),
    Pair("Special character", password.any { !it.isLetterOrDigit() }),
)

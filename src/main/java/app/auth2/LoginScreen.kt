package app.auth2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.auth.AuthFlowCoroutine
import app.nodes.BravolixTheme.LocalColors
import com.bravolix.clientapp.R
import kotlinx.coroutines.launch

/** The steps LoginStep switches between. */
enum class AuthStep { Login, SignUp, ForgotPassword }

/** The steps of the password reset (ForgotStep). */
enum class ResetStep { Request, Code, NewPassword, Done }

/** Colours of the auth screens' text fields (also named appTextFieldColors, fieldColors). */
@Composable
fun textFieldColors(): TextFieldColors {
    val c = LocalColors.current
    return OutlinedTextFieldDefaults.colors(
        focusedTextColor = c.textPrimary,
        unfocusedTextColor = c.textPrimary,
        focusedBorderColor = c.accent,
        unfocusedBorderColor = c.textSecondary.copy(alpha = 0.3f),
        focusedLabelColor = c.accent,
        unfocusedLabelColor = c.textSecondary,
        cursorColor = c.accent,
    )
}

/** The sign-in button; a spinner replaces its label while a request runs. */
@Composable
fun loginButton(viewModel: AuthViewModel, onClick: () -> Unit) {
    val c = LocalColors.current
    val authState by viewModel.authState.collectAsState()
    val loading = authState is AuthUiState.Loading
    Button(
        onClick = onClick,
        enabled = !loading,
        modifier = Modifier.fillMaxWidth().height(50.dp),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(containerColor = c.accent, contentColor = c.bg),
    ) {
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = c.bg, strokeWidth = 2.dp)
        } else {
            Text("Sign in")
        }
    }
}

/**
 * Sign-in with username or email and password. While the state is SessionLimitReached it shows the
 * session-limit screen instead. onSignedIn runs once a sign-in has stored the session.
 */
@Composable
fun LoginForm(viewModel: AuthViewModel, onForgotPassword: () -> Unit, onSignUp: () -> Unit, onSignedIn: () -> Unit) {
    val c = LocalColors.current
    val authState by viewModel.authState.collectAsState()
    val limit = authState as? SessionLimitReached
    if (limit != null) {
        SessionLimitScreen(viewModel, limit, onSignedIn)
        return
    }
    val error = (authState as? AuthUiState.Error)?.message
    var username by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var showPassword by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(c.bg)
            .statusBarsPadding()
            .imePadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        Text("Welcome back", color = c.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Text("Sign in to continue", color = c.textSecondary, fontSize = 13.sp)
        Spacer(Modifier.height(24.dp))
        OutlinedTextField(
            value = username,
            onValueChange = { username = it; viewModel.clearError() },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Username or email") },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = textFieldColors(),
        )
        Spacer(Modifier.height(10.dp))
        OutlinedTextField(
            value = password,
            onValueChange = { password = it; viewModel.clearError() },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Password") },
            trailingIcon = {
                IconButton(onClick = { showPassword = !showPassword }) {
                    Icon(
                        if (showPassword) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                        contentDescription = null,
                        tint = c.textSecondary,
                    )
                }
            },
            visualTransformation = if (showPassword) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            // The keyboard's Done signs in only when both fields hold text (SearchFeatureLambda kind 1).
            keyboardActions = KeyboardActions(onDone = {
                if (username.isNotBlank() && password.isNotBlank()) viewModel.signIn(username, password, onSignedIn)
            }),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = textFieldColors(),
        )
        if (error != null) {
            Spacer(Modifier.height(8.dp))
            Text(error, color = c.red, fontSize = 13.sp)
        }
        TextButton(onClick = onForgotPassword, modifier = Modifier.align(Alignment.End)) {
            Text("Forgot password?", color = c.accent, fontSize = 13.sp)
        }
        Spacer(Modifier.height(8.dp))
        // The fields are read at tap time (ActionLambda kind 5).
        loginButton(viewModel) { viewModel.signIn(username, password, onSignedIn) }
        Spacer(Modifier.height(20.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            HorizontalDivider(modifier = Modifier.weight(1f), color = Color.Gray.copy(alpha = 0.1f))
            Text("  or  ", color = c.textSecondary, fontSize = 12.sp)
            HorizontalDivider(modifier = Modifier.weight(1f), color = Color.Gray.copy(alpha = 0.1f))
        }
        Spacer(Modifier.height(16.dp))
        SocialSignInSection(viewModel, onSignedIn)
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("Don't have an account?", color = c.textSecondary, fontSize = 14.sp)
            TextButton(onClick = onSignUp) {
                Text("Sign up", color = c.accent, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

/**
 * Too many sessions: lists them; logging one out retries the pending sign-in (DispatchFunction
 * kind 4, which acts only while the state is still SessionLimitReached).
 */
@Composable
private fun SessionLimitScreen(viewModel: AuthViewModel, limit: SessionLimitReached, onSignedIn: () -> Unit) {
    val c = LocalColors.current
    val selectedSessionId = remember { mutableStateOf<String?>(null) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(c.bg)
            .statusBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        Text("Too many sessions", color = c.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(12.dp))
        SessionLimitContent(limit.maxSessions, c, limit.sessions, selectedSessionId) { sessionId ->
            val current = viewModel.authStateFlow.value as? SessionLimitReached
            if (current != null) {
                viewModel.viewModelScope.launch(block = AuthFlowCoroutine(viewModel, sessionId, current, onSignedIn, null, 6))
            }
        }
        Spacer(Modifier.height(12.dp))
        TextButton(onClick = { viewModel.clearError() }) {
            Text("Cancel", color = c.textSecondary, fontSize = 14.sp)
        }
    }
}

/** "Continue with Google": Credential Manager sign-in (googleSignInCoroutine); onSuccess once signed in. */
@Composable
fun SocialSignInSection(viewModel: AuthViewModel, onSuccess: () -> Unit) {
    val c = LocalColors.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val loading = remember { mutableStateOf(false) }
    OutlinedButton(
        onClick = { scope.launch { googleSignInCoroutine(context, viewModel, onSuccess, loading) } },
        enabled = !loading.value,
        modifier = Modifier.fillMaxWidth().height(48.dp),
        shape = RoundedCornerShape(12.dp),
    ) {
        if (loading.value) {
            CircularProgressIndicator(modifier = Modifier.size(18.dp), color = c.accent, strokeWidth = 2.dp)
        } else {
            Image(painterResource(R.drawable.ic_google), contentDescription = null, modifier = Modifier.size(18.dp))
            Spacer(Modifier.width(10.dp))
            Text("Continue with Google", color = c.textPrimary, fontSize = 14.sp)
        }
    }
}

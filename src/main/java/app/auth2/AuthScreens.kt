/*
 * Builds the Compose screens for signing in, creating an account and resetting a forgotten
 * password. LoginStep gets one AuthViewModel and fades between the login form, SignUpStep and
 * ForgotStep, and ForgotStep in turn fades through its own Request, Code, NewPassword and Done
 * stages. Each screen reads the view model's authState flow to get a loading flag and an error
 * message, so a request started on one stage disables buttons and shows errors on whichever stage
 * is on screen. Stages move on through callbacks handed to the view model with each request, or
 * called directly by back buttons. Form text lives in remember state inside each stage, so it is
 * dropped when AnimatedContent swaps that stage out.
 */
package app.auth2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.auth2.AuthUiState.Error as AuthError
import app.auth2.AuthUiState.Loading as AuthLoading
import app.auth2.textFieldColors as authTextFieldColors
import app.nodes.BravolixTheme.LocalColors
import app.session.SessionStore
import app.viewmodel.AuthViewModelFactory
import kotlinx.coroutines.delay

/**
 * Top-level auth switcher. The authStep state picks which screen AnimatedContent shows, and the
 * child callbacks change it. Only the Login, SignUp and ForgotPassword values are set here; any
 * other AuthStep value also falls through to the login form.
 */
@Composable
internal fun LoginStep(onForgotPassword: () -> Unit, onSignUp: () -> Unit) {
    val c = LocalColors.current
    val context = LocalContext.current
    // The SessionStore is remembered so recomposition does not build a new one. viewModel() hands
    // back the instance already held by the current ViewModelStoreOwner, so the factory and this
    // store are only used the first time the view model is created.
    val sessionStore = remember { SessionStore(context) }
    // All three screens get this same instance, so a pending request or error raised on one screen
    // is still there when another screen is shown.
    val authViewModel: AuthViewModel = viewModel(factory = AuthViewModelFactory(sessionStore))

    var authStep by remember { mutableStateOf(AuthStep.Login) }
    var previousStep by remember { mutableStateOf(AuthStep.Login) }

    // When authStep changes, the old screen fades out while the new one fades in. Once the old
    // screen leaves composition, its remembered form fields are gone.
    AnimatedContent(
        targetState = authStep,
        modifier = Modifier.background(c.bg),
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "authStep",
    ) { step ->
        when (step) {
            // The sign-up screen's own onBack is the outer onSignUp callback, and SignUpStep
            // passes it on to signUp and the social sign-in section. Its back arrow and "Sign in"
            // link only switch this local state back to Login.
            AuthStep.SignUp -> SignUpStep(
                viewModel = authViewModel,
                onBack = onSignUp,
                onLogin = { previousStep = step; authStep = AuthStep.Login },
            )
            // Going back from any reset stage returns to the login form here. Only the final Done
            // stage reaches the outer onForgotPassword callback.
            AuthStep.ForgotPassword -> ForgotStep(
                viewModel = authViewModel,
                onBack = { previousStep = step; authStep = AuthStep.Login },
                onSent = onForgotPassword,
            )
            else -> LoginForm(
                viewModel = authViewModel,
                onForgotPassword = { previousStep = step; authStep = AuthStep.ForgotPassword },
                onSignUp = { previousStep = step; authStep = AuthStep.SignUp },
                onSignedIn = onSignUp,
            )
        }
    }
}

/**
 * Runs onContinue once, on the first composition, through LaunchedEffect(Unit). The message is
 * visible only until the caller reacts to that call. Later recompositions do not run it again,
 * because the key never changes.
 */
@Composable
fun PasswordResetSuccess(onContinue: () -> Unit) {
    val c = LocalColors.current
    LaunchedEffect(Unit) { onContinue() }
    Column(
        modifier = Modifier.fillMaxSize().background(c.bg),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("Password reset!", color = c.green, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        Text("You can now sign in with your new password.", color = c.textSecondary, fontSize = 14.sp)
    }
}

/**
 * Reset flow with four stages. Request sends the username or email, Code checks the six-digit
 * code, NewPassword submits the password, and Done hands control to onSent. Each forward move
 * happens inside a callback given to a view-model call, and each back arrow moves one stage back,
 * except Request, whose back arrow leaves through onBack.
 */
@androidx.compose.runtime.Composable
fun ForgotStep(viewModel: AuthViewModel, onBack: () -> Unit, onSent: () -> Unit) {
    val c = LocalColors.current
    val authState by viewModel.authState.collectAsState()
    val maskedEmail by viewModel.userName.collectAsState()
    // loading and error come from the single shared authState, so every stage sees the same
    // values. An error left by requestPasswordReset is still shown on the Code stage until some
    // input calls clearError.
    val loading = authState is AuthLoading
    val error = when (val s = authState) { is AuthError -> s.message; else -> null }
    // The stage is kept in remember state. Each stage's own fields, such as the typed code, start
    // empty again whenever AnimatedContent brings that stage back.
    var step by remember { mutableStateOf(ResetStep.Request) }
    var previousStep by remember { mutableStateOf(ResetStep.Request) }

    AnimatedContent(
        targetState = step,
        modifier = Modifier.fillMaxSize().background(c.bg).imePadding(),
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "forgotStep",
    ) { current ->
        when (current) {
            // onContinue is passed into requestPasswordReset rather than called by the button. So
            // the Code stage appears only when the view model invokes it.
            ResetStep.Request -> ForgotPasswordContent(
                viewModel = viewModel,
                loading = loading,
                error = error,
                onBack = onBack,
                onContinue = { previousStep = current; step = ResetStep.Code },
            )
            // The address shown under the heading is the masked e-mail forgot-password gave.
            ResetStep.Code -> VerificationCodeContent(
                viewModel = viewModel,
                loading = loading,
                error = error,
                email = maskedEmail ?: "",
                onBack = { previousStep = current; step = ResetStep.Request },
                onVerify = { previousStep = current; step = ResetStep.NewPassword },
            )
            // Going back from here returns to Code, which starts a fresh code field and a fresh
            // five-minute countdown, since that stage is composed anew.
            ResetStep.NewPassword -> SetNewPasswordContent(
                viewModel = viewModel,
                loading = loading,
                error = error,
                onBack = { previousStep = current; step = ResetStep.Code },
                onDone = { previousStep = current; step = ResetStep.Done },
            )
            // Done shows the success text, but PasswordResetSuccess calls onSent as soon as it is
            // composed.
            ResetStep.Done -> PasswordResetSuccess(onSent)
        }
    }
}

/**
 * Six-box code entry drawn over one BasicTextField. The caller owns the text, and this field only
 * reports filtered input through onValueChange. Pasting "12-34 56" reports "123456", and typing a
 * seventh digit after "123456" still reports "123456".
 */
@androidx.compose.runtime.Composable
fun CodeInputField(value: String, onValueChange: (String) -> Unit) {
    val c = LocalColors.current

    val focusRequesters = remember { List(6) { FocusRequester() } }

    BasicTextField(
        value = value,
        onValueChange = { input ->
            // Keep only digits, at most one per code box
            onValueChange(input.filter { it.isDigit() }.take(focusRequesters.size))
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        decorationBox = {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                (0 until 6).forEach { index ->
                    val char = value.getOrNull(index)?.toString() ?: ""
                    // The boxes already holding digits get the full accent border. The box where
                    // the next digit will land gets a dimmed accent. For value "123", boxes 0–2
                    // are accent, box 3 is dimmed and boxes 4–5 use textSecondary. With six digits
                    // no index equals the length, so no box is dimmed.
                    val borderColor = when {
                        index < value.length -> c.accent
                        index == value.length -> c.accent.copy(alpha = 0.6f)
                        else -> c.textSecondary
                    }
                    Box(
                        modifier = Modifier.size(44.dp).border(1.dp, borderColor, RoundedCornerShape(10.dp)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(char, color = c.textPrimary, fontSize = 20.sp)
                    }
                }
            }
        },
    )
}

/**
 * Four-segment strength bar with a label. strength is expected in 0..4. At 0 all segments are gray
 * and no label is drawn. The Spacer and label are emitted into the caller's layout rather than the
 * Row, so in a Column they stack under the bar.
 */
@Composable
fun PasswordStrengthMeter(strength: Int) {
    val c = LocalColors.current
    val labels = listOf("Weak", "Fair", "Good", "Strong")
    val colors = listOf(c.red, Color(0xFFFF9800), Color(0xFFFFEB3B), c.green)

    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        (0..3).forEach { i ->
            val filled = i < strength
            // Every filled segment uses the color for the overall strength, not a color per
            // segment. For strength 2, segments 0 and 1 both take colors[1], and segments 2 and 3
            // stay gray.
            val color = if (filled) colors[strength - 1] else Color.Gray.copy(alpha = 0.1f)
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(4.dp)
                    .background(color, RoundedCornerShape(2.dp))
            )
        }
    }
    Spacer(Modifier.height(4.dp))
    // The index is strength minus one, so label and color line up: strength 3 shows "Good" in
    // colors[2].
    if (strength in 1..4) {
        Text(
            labels[strength - 1],
            color = colors[strength - 1],
            fontSize = 11.sp,
        )
    }
}

/**
 * Account creation form. Each field's text is local state, and username and email availability
 * come from view-model flows updated by checkUsername and checkEmail. The submit button is enabled
 * only when canSubmit holds. A successful signUp is expected to use onBack, which LoginStep wires
 * to its outer onSignUp.
 */
@androidx.compose.runtime.Composable
fun SignUpStep(viewModel: AuthViewModel, onBack: () -> Unit, onLogin: () -> Unit) {
    val c = LocalColors.current
    val authState by viewModel.authState.collectAsState()
    // Each availability value's available field is tri-state. true shows a check, false shows a
    // cross, and null shows no icon. Both availability checks must be true before sign-up can be
    // submitted.
    val usernameAvailability by viewModel.availability.collectAsState()
    val emailAvailability by viewModel.emailAvailability.collectAsState()
    val loading = authState is AuthLoading
    // Any error message from the shared authState is shown above the button, whichever call
    // produced it.
    val error = when (val s = authState) { is AuthError -> s.message; else -> null }

    // Form state
    var firstName by remember { mutableStateOf("") }
    var lastName by remember { mutableStateOf("") }
    var username by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }
    var verificationCode by remember { mutableStateOf("") }
    var showPassword by remember { mutableStateOf(false) }

    // Password strength (0-4)
    val strength = if (password.length >= 8) {
        // Strength is scored only for passwords of at least 8 characters. Each of four classes
        // adds one point: lowercase, uppercase, digit, and anything that is neither letter nor
        // digit. "abcdefg1" scores 2, "Abcdefg1" scores 3 and "Abcdef1!" scores 4. The character
        // tests are Unicode-aware, so accented letters count as letters.
        var s = if (password.any { it.isLowerCase() }) 1 else 0
        if (password.any { it.isUpperCase() }) s++
        if (password.any { it.isDigit() }) s++
        if (password.any { !it.isLetterOrDigit() }) s++
        s
    } else {
        // Passwords of 1–7 characters score 0, so the meter shows four gray segments and no label
        // until length 8.
        0
    }

    // Two empty fields count as matching, but an empty password scores 0 strength, so canSubmit
    // still fails.
    val passwordsMatch = password == confirmPassword
    // Submission needs all of the following: both names at least 2 characters, a username of 3 or
    // more that the server reports available, an email containing "@" that is reported available,
    // strength of at least 3, matching passwords, and no request in flight. The verification code
    // is not part of this check.
    val canSubmit = (firstName.length >= 2) && (lastName.length >= 2) &&
        username.length >= 3 && usernameAvailability.available == true &&
        email.contains("@") && emailAvailability.available == true && strength >= 3 &&
        passwordsMatch && !loading

    // statusBarsPadding keeps the back arrow clear of the status bar. imePadding with
    // verticalScroll lets the lower fields scroll above the keyboard.
    Box(modifier = Modifier.fillMaxSize().background(c.bg).statusBarsPadding().imePadding()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp)
                .padding(top = 8.dp, bottom = 32.dp)
        ) {
            // The back arrow and the "Sign in" link both call onLogin, which only switches
            // LoginStep back to the login form.
            IconButton(onClick = onLogin) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = c.textPrimary)
            }
            Spacer(Modifier.height(4.dp))
            Text("Create account", color = c.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Text("Join Nimbra today", color = c.textSecondary, fontSize = 13.sp)
            Spacer(Modifier.height(16.dp))

            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                OutlinedTextField(
                    value = firstName,
                    onValueChange = { firstName = it; viewModel.clearError() },
                    modifier = Modifier.weight(1f).height(56.dp),
                    label = { Text("First name") },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = authTextFieldColors(),
                )
                OutlinedTextField(
                    value = lastName,
                    onValueChange = { lastName = it; viewModel.clearError() },
                    modifier = Modifier.weight(1f).height(56.dp),
                    label = { Text("Last name") },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = authTextFieldColors(),
                )
            }
            Spacer(Modifier.height(10.dp))
            // Every keystroke asks the view model to check availability, and the trailing icon
            // follows the result it publishes. Unlike the name fields, this one does not call
            // clearError.
            OutlinedTextField(
                value = username,
                onValueChange = { username = it; viewModel.checkUsername(it) },
                modifier = Modifier.fillMaxWidth().height(56.dp),
                label = { Text("Username") },
                trailingIcon = {
                    when (usernameAvailability.available) {
                        true -> Icon(Icons.Filled.Check, contentDescription = null, tint = c.green)
                        false -> Icon(Icons.Filled.Close, contentDescription = null, tint = c.red)
                        null -> Unit
                    }
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = authTextFieldColors(),
            )
            Spacer(Modifier.height(10.dp))

            // Works the same as the username field: each change triggers checkEmail, and
            // emailAvailability drives the icon and canSubmit.
            OutlinedTextField(
                value = email,
                onValueChange = { email = it; viewModel.checkEmail(it) },
                modifier = Modifier.fillMaxWidth().height(56.dp),
                label = { Text("Email") },
                trailingIcon = {
                    when (emailAvailability.available) {
                        true -> Icon(Icons.Filled.Check, contentDescription = null, tint = c.green)
                        false -> Icon(Icons.Filled.Close, contentDescription = null, tint = c.red)
                        null -> Unit
                    }
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = authTextFieldColors(),
            )
            Spacer(Modifier.height(10.dp))

            // showPassword is shared, so the eye button here also reveals or hides the confirm
            // field.
            OutlinedTextField(
                value = password,
                onValueChange = { password = it; viewModel.clearError() },
                modifier = Modifier.fillMaxWidth().height(56.dp),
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
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = authTextFieldColors(),
            )

            // Password strength meter
            if (password.isNotEmpty()) {
                // The meter only appears once something is typed, so an empty field shows no gray
                // bar.
                Spacer(Modifier.height(6.dp))
                PasswordStrengthMeter(strength)
            }
            Spacer(Modifier.height(10.dp))

            // A mismatch is flagged only after the confirm field has text, so the form does not
            // show an error before the user reaches it. Setting supportingText to null removes the
            // hint line entirely.
            val mismatch = confirmPassword.isNotEmpty() && !passwordsMatch
            OutlinedTextField(
                value = confirmPassword,
                onValueChange = { confirmPassword = it; viewModel.clearError() },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Confirm password") },
                supportingText = if (mismatch) {
                    { Text("Passwords don't match", color = c.red) }
                } else {
                    null
                },
                isError = mismatch,
                visualTransformation = if (showPassword) VisualTransformation.None else PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = authTextFieldColors(),
            )
            Spacer(Modifier.height(10.dp))

            // Plain text with a phone keypad and no filtering. Whatever is typed is passed as is
            // to signUp.
            OutlinedTextField(
                value = verificationCode,
                onValueChange = { verificationCode = it },
                modifier = Modifier.fillMaxWidth().height(56.dp),
                label = { Text("Verification code") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = authTextFieldColors(),
            )

            if (error != null) {
                Spacer(Modifier.height(8.dp))
                Text(error, color = c.red, fontSize = 12.sp)
            }
            Spacer(Modifier.height(18.dp))

            // The button stays disabled while loading because canSubmit includes !loading, and it
            // shows a spinner in place of its label.
            Button(
                onClick = {
                    viewModel.signUp(firstName, lastName, username, email, password, verificationCode, onBack)
                },
                modifier = Modifier.fillMaxWidth().height(48.dp),
                enabled = canSubmit,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = c.accent,
                    contentColor = c.bg,
                ),
            ) {
                if (loading) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), color = c.bg, strokeWidth = 2.dp)
                } else {
                    Text("Sign up")
                }
            }
            Spacer(Modifier.height(20.dp))

            Row(verticalAlignment = Alignment.CenterVertically) {
                HorizontalDivider(modifier = Modifier.weight(1f), color = Color.Gray.copy(alpha = 0.1f))
                Text("  or  ", color = c.textSecondary, fontSize = 12.sp)
                HorizontalDivider(modifier = Modifier.weight(1f), color = Color.Gray.copy(alpha = 0.1f))
            }
            Spacer(Modifier.height(16.dp))
            // The social section gets the same onBack that signUp receives.
            SocialSignInSection(viewModel, onBack)
            Spacer(Modifier.height(16.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("Already have an account?", color = c.textSecondary, fontSize = 14.sp)
                TextButton(onClick = onLogin) {
                    Text("Sign in", color = c.accent, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}

// ---- Forgot Password Screens ----

@Composable
fun ForgotPasswordContent(viewModel: AuthViewModel, loading: Boolean, error: String?, onBack: () -> Unit, onContinue: () -> Unit) {
    // First reset stage. The typed username or email stays local until the button sends it with
    // requestPasswordReset. onContinue goes to the view model, which is what advances ForgotStep
    // to the code stage.
    val c = LocalColors.current
    var username by remember { mutableStateOf("") }
    Column(
        modifier = Modifier.fillMaxSize().padding(28.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        androidx.compose.material3.IconButton(onClick = onBack) {
            Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = c.textPrimary)
        }
        Spacer(Modifier.height(8.dp))
        Text("Forgot password?", color = c.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        Text("Enter your username or email. We'll send a 6-digit code.", color = c.textSecondary, fontSize = 14.sp)
        Spacer(Modifier.height(28.dp))
        OutlinedTextField(
            value = username,
            onValueChange = { username = it; viewModel.clearError() },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Username or email") },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = authTextFieldColors(),
        )
        if (error != null) {
            Spacer(Modifier.height(8.dp))
            Text(error, color = c.red, fontSize = 13.sp)
        }
        Spacer(Modifier.height(20.dp))
        // Enabled only for non-blank input and no request in flight. Input made only of spaces
        // keeps it disabled, but leading or trailing spaces are sent as typed.
        androidx.compose.material3.Button(
            onClick = { viewModel.requestPasswordReset(username, onContinue) },
            enabled = username.isNotBlank() && !loading,
            modifier = Modifier.fillMaxWidth().height(50.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = c.accent, contentColor = c.bg),
        ) {
            if (loading) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = c.bg, strokeWidth = 2.dp)
            } else {
                Text("Send code")
            }
        }
    }
}

@Composable
fun VerificationCodeContent(viewModel: AuthViewModel, loading: Boolean, error: String?, email: String, onBack: () -> Unit, onVerify: () -> Unit) {
    val c = LocalColors.current
    var code by remember { mutableStateOf("") }
    // The countdown starts at 300 seconds, which is five minutes. Because it lives in remember
    // state, it restarts whenever this stage re-enters composition, for example after going back
    // to Request and forward again.
    var secondsLeft by remember { mutableIntStateOf(300) }
    // Keyed on Unit, so one loop runs for as long as this stage stays composed, removing a second
    // about every second until zero. Leaving the stage cancels the coroutine.
    LaunchedEffect(Unit) {
        while (secondsLeft > 0) { delay(1000); secondsLeft-- }
    }
    // Splits the remaining seconds for display. 125 seconds gives mins 2 and secs 5, and padStart
    // then renders "2:05".
    val mins = secondsLeft / 60
    val secs = secondsLeft % 60
    Column(
        modifier = Modifier.fillMaxSize().padding(28.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        androidx.compose.material3.IconButton(onClick = onBack) {
            Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = c.textPrimary)
        }
        Spacer(Modifier.height(8.dp))
        Text("Enter verification code", color = c.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        Text("Code sent to $email", color = c.textSecondary, fontSize = 14.sp)
        Spacer(Modifier.height(28.dp))
        CodeInputField(code) { code = it; viewModel.clearError() }
        Spacer(Modifier.height(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The text turns red below one minute, so from 59 seconds ("0:59") down to "0:00".
            Text(
                "Expires in $mins:${secs.toString().padStart(2, '0')}",
                color = if (secondsLeft < 60) c.red else c.textSecondary,
                fontSize = 13.sp,
            )
            if (secondsLeft == 0) {
                Text("Resend", modifier = Modifier.padding(start = 8.dp), color = c.accent, fontSize = 13.sp)
            }
        }
        if (error != null) {
            Spacer(Modifier.height(8.dp))
            Text(error, color = c.red, fontSize = 13.sp)
        }
        Spacer(Modifier.height(20.dp))
        // The Verify button is enabled only at exactly six digits, which CodeInputField caps and
        // filters. onVerify goes to verifyResetCode, and ForgotStep uses it to move to the
        // new-password stage.
        androidx.compose.material3.Button(
            onClick = { viewModel.verifyResetCode(code, onVerify) },
            enabled = code.length == 6 && !loading,
            modifier = Modifier.fillMaxWidth().height(50.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = c.accent, contentColor = c.bg),
        ) {
            if (loading) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = c.bg, strokeWidth = 2.dp)
            } else {
                Text("Verify")
            }
        }
    }
}

@Composable
fun SetNewPasswordContent(viewModel: AuthViewModel, loading: Boolean, error: String?, onBack: () -> Unit, onDone: () -> Unit) {
    val c = LocalColors.current
    var newPassword by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }
    var showPassword by remember { mutableStateOf(false) }
    // Both fields start empty, so they match before anything is typed. The 8-character minimum on
    // the button still keeps an empty submit disabled.
    val passwordsMatch = newPassword == confirmPassword
    Column(
        modifier = Modifier.fillMaxSize().padding(28.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        IconButton(onClick = onBack) {
            Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = c.textPrimary)
        }
        Spacer(Modifier.height(8.dp))
        Text("Set new password", color = c.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        Text("Choose a strong password for your account.", color = c.textSecondary, fontSize = 14.sp)
        Spacer(Modifier.height(28.dp))
        OutlinedTextField(
            value = newPassword,
            onValueChange = { newPassword = it; viewModel.clearError() },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("New password") },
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
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = authTextFieldColors(),
        )
        Spacer(Modifier.height(14.dp))
        // Unlike the new-password field, typing here does not call clearError. The red outline
        // appears only once the field has text that differs from the new password.
        OutlinedTextField(
            value = confirmPassword,
            onValueChange = { confirmPassword = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Confirm password") },
            isError = confirmPassword.isNotEmpty() && !passwordsMatch,
            visualTransformation = if (showPassword) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = authTextFieldColors(),
        )
        if (error != null) {
            Spacer(Modifier.height(8.dp))
            Text(error, color = c.red, fontSize = 13.sp)
        }
        Spacer(Modifier.height(20.dp))
        // Needs at least 8 characters and a match. Only newPassword is sent. onDone moves
        // ForgotStep to Done, which calls onSent straight away.
        androidx.compose.material3.Button(
            onClick = { viewModel.resetPassword(newPassword, onDone) },
            enabled = newPassword.length >= 8 && passwordsMatch && !loading,
            modifier = Modifier.fillMaxWidth().height(50.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = c.accent, contentColor = c.bg),
        ) {
            if (loading) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = c.bg, strokeWidth = 2.dp)
            } else {
                Text("Reset password")
            }
        }
    }
}

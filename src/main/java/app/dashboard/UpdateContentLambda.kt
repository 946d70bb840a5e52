/*
 * Draws one of two Compose contents through a single Function2<Composer, Int, Unit> object whose
 * behaviour depends on mode. Modes 0 and 1 forward seven stored arguments to DashboardContent.
 * Mode 2 draws three single-line outlined text fields, each masked unless its visibility state is
 * true and each with a VisibilityToggleLambda trailing icon, followed by PasswordRulesUi's rules
 * for the second field's text. The seven fields are untyped slots filled by whichever constructor
 * ran and cast back in invoke, so each constructor's slot order and the casts must stay in step.
 */
package app.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.account.ui.PasswordRulesUi
import app.account.ui.VisibilityToggleLambda
import app.components.TextFieldStyles
import app.nodes.AppColors
import app.nodes.AppShapes
import app.session.SessionStore

class UpdateContentLambda : Function2<Composer, Int, Unit> {
    /**
     * Slot meaning by constructor: first holds the first text state or the view model, and second
     * holds its visibility or the SessionStore. theme holds AppColors or onOpenDevices. third to
     * sixth hold the remaining text and visibility states or the four other callbacks.
     */
    private val first: Any
    private val second: Any
    private val theme: Any
    private val third: Any
    private val fourth: Any
    private val fifth: Any
    private val sixth: Any

    // 0 and 1 draw the dashboard content, 2 draws the three hidden text fields
    private val mode: Int

    /**
     * Sets mode to 2. This is the only constructor that stores MutableState and AppColors values,
     * which is what the else branch of invoke expects.
     */
    constructor(
        firstText: MutableState<String>,
        firstVisible: MutableState<Boolean>,
        theme: AppColors,
        secondText: MutableState<String>,
        secondVisible: MutableState<Boolean>,
        thirdText: MutableState<String>,
        thirdVisible: MutableState<Boolean>
    ) {
        mode = 2
        first = firstText
        second = firstVisible
        this.theme = theme
        third = secondText
        fourth = secondVisible
        fifth = thirdText
        sixth = thirdVisible
    }

    /**
     * Stores the dashboard arguments and takes mode from the caller. Only 0 or 1 works here,
     * because any other value sends invoke to the text-field branch, where casting a
     * DashboardViewModel to MutableState throws ClassCastException.
     */
    constructor(
        viewModel: DashboardViewModel,
        themeStore: SessionStore,
        onOpenDevices: () -> Unit,
        onOpenOverview: () -> Unit,
        onOpenPop: () -> Unit,
        onOpenQr: () -> Unit,
        onOpenReportLog: () -> Unit,
        changed: Int,
        mode: Int
    ) {
        this.mode = mode
        first = viewModel
        second = themeStore
        theme = onOpenDevices
        third = onOpenOverview
        fourth = onOpenPop
        fifth = onOpenQr
        sixth = onOpenReportLog
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            // Each cast restores the type the second constructor stored in that slot; here theme
            // carries onOpenDevices, not colours.
            0, 1 -> DashboardContent(
                viewModel = first as DashboardViewModel,
                themeStore = second as SessionStore,
                onOpenDevices = theme as () -> Unit,
                onOpenOverview = third as () -> Unit,
                onOpenPop = fourth as () -> Unit,
                onOpenQr = fifth as () -> Unit,
                onOpenReportLog = sixth as () -> Unit,
                composer,
                updateChangedFlags(1797505)
            )
            else -> {
                val firstText = first as MutableState<String>
                val firstVisible = second as MutableState<Boolean>
                val colors = theme as AppColors
                val secondText = third as MutableState<String>
                val secondVisible = fourth as MutableState<Boolean>
                val thirdText = fifth as MutableState<String>
                val thirdVisible = sixth as MutableState<Boolean>
                if (changed and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        // onValueChange writes straight into the MutableState the caller passed
                        // in, so the typed text is owned outside this object and the caller sees
                        // every edit.
                        OutlinedTextField(
                            value = firstText.value,
                            onValueChange = { firstText.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            label = PasswordRulesUi.firstLabel,
                            trailingIcon = composableLambda(
                                composer, 548040241, true,
                                VisibilityToggleLambda(firstVisible, colors, 9)
                            ) as @Composable () -> Unit,
                            visualTransformation = if (firstVisible.value) VisualTransformation.None
                            else PasswordVisualTransformation(),
                            singleLine = true,
                            shape = AppShapes.cornerSmall,
                            colors = TextFieldStyles.fieldColors()
                        )
                        OutlinedTextField(
                            value = secondText.value,
                            onValueChange = { secondText.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            label = PasswordRulesUi.secondLabel,
                            trailingIcon = composableLambda(
                                composer, 1936891624, true,
                                VisibilityToggleLambda(secondVisible, colors, 10)
                            ) as @Composable () -> Unit,
                            visualTransformation = if (secondVisible.value) VisualTransformation.None
                            else PasswordVisualTransformation(),
                            singleLine = true,
                            shape = AppShapes.cornerSmall,
                            colors = TextFieldStyles.fieldColors()
                        )
                        OutlinedTextField(
                            value = thirdText.value,
                            onValueChange = { thirdText.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            label = PasswordRulesUi.thirdLabel,
                            trailingIcon = composableLambda(
                                composer, -1092004887, true,
                                VisibilityToggleLambda(thirdVisible, colors, 11)
                            ) as @Composable () -> Unit,
                            visualTransformation = if (!thirdVisible.value) PasswordVisualTransformation()
                            else VisualTransformation.None,
                            singleLine = true,
                            shape = AppShapes.cornerSmall,
                            colors = TextFieldStyles.fieldColors()
                        )
                        // The rules appear only once the second field has text, and each
                        // recomposition rebuilds them from its current value.
                        if (secondText.value.isNotEmpty()) {
                            PasswordRulesUi.buildPasswordRules(secondText.value)
                        }
                    }
                }
            }
        }
    }
}

/*
 * Supplies small composable bodies for form labels, search placeholders, dialog text and icons
 * used across several screens, chosen by an integer variant. The composer comes in as the first
 * argument and the changed-flags integer as the second. Most variants either draw their text or
 * icon, or skip the group, depending on those flags. Variants 8 and 16 and the default branch skip
 * that check. Instead they call another screen's composable with fresh flags from
 * updateChangedFlags(1). Any variant other than 0 through 17 falls to the integrations
 * placeholder.
 */
package app.auth2;

import app.dashboard.DashboardScreenKt;
import app.ui.integrations.IntegrationsScreensKt;
import help.HelpContent;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.material.icons.filled.CreateNewFolderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.font.FontWeight;
import app.ui.screens.ComposeCalls;
import app.ui.screens.ComposeCallsKinds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FormLabelLambda implements Function2 {
    /**
     * Set once in a constructor. Any value no case matches, including a negative one, renders the
     * default branch.
     */
    public final int variant;

    public FormLabelLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Branches with the skip test cast to ComposerImpl only when the low bits equal 2. In that
        // case any other Composer implementation throws ClassCastException.
        Composer composer = (Composer) obj;
        // Each label is skipped when the composer reports that nothing changed.
        switch (this.variant) {
            case 0:
                // The low two bits of the flags decide whether to skip. Flags of 6 give 6 & 3 = 2,
                // so the group is skipped if the composer is skipping. Flags of 7 give 3, so the
                // label is always drawn.
                if ((((Integer) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // Cases 0 to 5, 13 and 14 pass 13 as the third argument. The dialog and rename
                    // texts pass 0.
                    ComposeCalls.text("Last name", 0L, 13, null, composer, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    ComposeCalls.text("Username", 0L, 13, null, composer, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    ComposeCalls.text("Email", 0L, 13, null, composer, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    ComposeCalls.text("Password", 0L, 13, null, composer, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    ComposeCalls.text("Confirm password", 0L, 13, null, composer, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // The optional marker is part of the label string itself rather than a
                    // separate argument.
                    ComposeCalls.text("Phone (optional)", 0L, 13, null, composer, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // This label alone passes a font weight and no font size.
                    ComposeCalls.text("Clear chat history?", 0L, 0, FontWeight.Companion.getSemiBold(), composer, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // Cases 7, 10, 11 and 12 pass only the text.
                    ComposeCalls.text("Your activity log and files are unaffected.", 0L, 0, null, composer, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                ((Integer) obj2).intValue();
                // The footer gets updateChangedFlags(1) rather than the incoming flags, so the
                // caller's flags are never forwarded to it.
                DashboardScreenKt.ActionFooter(composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 9:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // Cases 9, 15 and 17 draw an icon with the text as its content description.
                    ComposeCallsKinds.icon(AddKt.getAdd(Icons.Filled.INSTANCE), "Add node", composer, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 10:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    ComposeCalls.text("Node name", 0L, 0, null, composer, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    ComposeCalls.text("Folder name", 0L, 0, null, composer, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    ComposeCalls.text("New name", 0L, 0, null, composer, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 13:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // The two search placeholders share the third argument of the form field
                    // labels.
                    ComposeCalls.text("Search files…", 0L, 13, null, composer, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 14:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    ComposeCalls.text("Search integration files…", 0L, 13, null, composer, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 15:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    ComposeCallsKinds.icon(AddKt.getAdd(Icons.Filled.INSTANCE), "Upload", composer, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 16:
                ((Integer) obj2).intValue();
                // Like case 8 and the default, the help card ignores the value of the second
                // argument and gets fresh flags.
                HelpContent.HelpCard(composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 17:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    ComposeCallsKinds.icon(CreateNewFolderKt.getCreateNewFolder(Icons.Filled.INSTANCE), "New folder", composer, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                // An unmatched variant shows the integrations placeholder here instead of failing.
                IntegrationsScreensKt.IntegrationsComingSoon(composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * The first argument is not stored; only the second selects the variant.
     */
    public FormLabelLambda(int i, int variant) {
        this.variant = variant;
    }
}

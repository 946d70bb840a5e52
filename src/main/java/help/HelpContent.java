/*
 * Holds the help screen's fixed data and its two composables. The static block builds the
 * getting-started list and the FAQ list once, when the class is first initialized. HelpCard fills
 * the screen with a LazyColumn whose item builder comes from helpListContent and is rebuilt only
 * when the theme colors or the Context change. FaqItemRow draws one question card with its own
 * remembered expanded flag and an animated chevron angle. Both composables follow the
 * restart-group protocol: start a group, skip when nothing changed, and register a restart
 * callback at the end.
 */
package help;

import android.content.Context;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloudKt;
import androidx.compose.material.icons.filled.DeviceHubKt;
import androidx.compose.material.icons.filled.UploadFileKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.faq.FaqRowContent;
import app.nodes.BravolixColors;
import app.nodes.BravolixTheme;
import app.plan.FaqItemRowUpdate;
import app.ui.components.HelpCardKt;
import app.ui.screens.ComposeCalls;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public abstract class HelpContent {
    /**
     * Three entries in declaration order: add a node, upload a file, connect cloud integrations.
     */
    public static final List<GettingStartedItem> gettingStartedItems;
    public static final List<FaqItem> faqItems;

    static {
        // Each icon is fetched from the filled Material icon set just before the entry that uses
        // it is created.
        ImageVector deviceHubIcon = DeviceHubKt.getDeviceHub(Icons.Filled.INSTANCE);
        GettingStartedItem firstNodeItem = new GettingStartedItem(deviceHubIcon, "Add your first node", "Install the Nimbara agent on your computer, tablet, or server to start relaying files.");
        ImageVector uploadFileIcon = UploadFileKt.getUploadFile(Icons.Filled.INSTANCE);
        GettingStartedItem firstUploadItem = new GettingStartedItem(uploadFileIcon, "Upload your first file", "Choose a file from your device and upload it to your node through the Files tab.");
        ImageVector integrationsIcon = CloudKt.getCloud(Icons.Filled.INSTANCE);
        gettingStartedItems = CollectionsKt.listOf(new GettingStartedItem[]{firstNodeItem, firstUploadItem, new GettingStartedItem(integrationsIcon, "Connect cloud integrations", "Link Google Drive or OneDrive to access cloud files alongside your node files.")});
        FaqItem faqItem = new FaqItem("What is Nimbara?", "Nimbara is a private file relay and access platform that lets you securely access, manage, and transfer files between your own devices (nodes) and cloud integrations — from anywhere.");
        FaqItem faqItem2 = new FaqItem("How does file relay work?", "When you upload a file through Nimbara, it is routed through our encrypted relay to your chosen node. The file is never stored on our servers longer than needed for the transfer.");
        FaqItem faqItem3 = new FaqItem("How do I add a node?", "Go to the Nodes tab, tap the + button, give your node a name, and you'll get an enrollment token. Run the Nimbara agent on your device with that token to complete enrollment.");
        FaqItem faqItem4 = new FaqItem("Is my data encrypted?", "Yes. All data in transit is encrypted with TLS. Files are encrypted at rest on your node using AES-256. We cannot read your files.");
        FaqItem faqItem5 = new FaqItem("What happens when my node is offline?", "File relay operations to that node will be queued or will fail gracefully with a clear error. You can still browse files that were indexed while the node was online.");
        FaqItem faqItem6 = new FaqItem("What are Cloud Integrations?", "Cloud Integrations let you connect third-party storage accounts (like Google Drive or OneDrive) to Nimbara so you can browse and manage those files alongside your node files.");
        FaqItem faqItem7 = new FaqItem("Is OAuth safe?", "Yes. We use the standard OAuth 2.0 protocol. We only request the minimum scopes needed (file access within a specific folder). You can revoke access at any time from the Integrations page.");
        FaqItem faqItem8 = new FaqItem("What data does Nimbara store?", "Nimbara stores your account information, file metadata (names, sizes, dates), and transfer logs. File content is only held temporarily during relay and is not permanently stored on our servers.");
        FaqItem faqItem9 = new FaqItem("Are integration files counted toward my quota?", "No. Files in your cloud integrations (Google Drive, OneDrive) are stored in your own cloud storage accounts and do not count toward your Nimbara storage quota.");
        FaqItem faqItem10 = new FaqItem("How do I disconnect an integration?", "Go to Settings → Integrations (or the drawer → Integrations), find the connected account, and tap Disconnect. This removes Nimbara's access token for that account.");
        FaqItem faqItem11 = new FaqItem("Can I use Nimbara without a node?", "Yes — you can connect cloud integrations and browse those files without any nodes. However, node-based file relay and local storage features require at least one enrolled node.");
        // Keeps the eleven items in the order they are declared above.
        faqItems = CollectionsKt.listOf(new FaqItem[]{faqItem, faqItem2, faqItem3, faqItem4, faqItem5, faqItem6, faqItem7, faqItem8, faqItem9, faqItem10, faqItem11});
    }

    /** Expandable FAQ row; its chevron turns by 90 degrees while expanded. */
    public static final void FaqItemRow(FaqItem faqItem, Composer composer, int i) {
        // The key identifies this group in the slot table and must stay the same across
        // compositions so the remembered state lines up.
        Composer composerImp = composer.startRestartGroup(32342041);
        // Skipping happens only when the masked flags equal 2 and the composer is skipping: with
        // faqItem unchanged and i = 0, (2|0)&3 = 2, so it skips; with faqItem changed, (4|0)&3 =
        // 0, so the body runs.
        if ((((composerImp.changed(faqItem) ? 4 : 2) | i) & 3) == 2 && composerImp.getSkipping()) {
            composerImp.skipToGroupEnd();
        } else {
            // The theme colors come from the LocalColors composition local and are passed on to
            // the row content.
            BravolixColors dynamicColorScheme = (BravolixColors) composerImp.consume(BravolixTheme.LocalColors);
            Object rememberedValue = composerImp.rememberedValue();
            // Composer.Empty marks an empty slot, so the expanded flag starts false on the first
            // composition only. After that it is kept across recompositions.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerImp.updateRememberedValue(rememberedValue);
            }
            MutableState mutableState = (MutableState) rememberedValue;
            // The target is 90 when expanded and 0 when collapsed, and the 0.01 threshold ends the
            // animation once it is that close. Reading mutableState here makes a toggle recompose
            // this row.
            State animateFloat = AnimateAsStateKt.animateFloatAsState(((Boolean) mutableState.getValue()).booleanValue() ? 90.0f : 0.0f, null, 0.01f, "chevron", null, composerImp, 3072, 22);
            // The card fills the width. Its content gets the same MutableState, so any change it
            // makes to the flag re-targets the chevron animation here.
            HelpCardKt.HelpCard(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f),
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1510959600, true, new FaqRowContent(mutableState, faqItem, dynamicColorScheme, animateFloat), composerImp, 54), composerImp, 54, 0);
        }
        // A non-null scope gets FaqItemRowUpdate with the same item and flags, so Compose can
        // re-run just this row.
        ScopeUpdateScope endRestartGroup = composerImp.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new FaqItemRowUpdate(faqItem, i, 9));
        }
    }

    public static final void HelpCard(Composer composer, int i) {
        Composer composerImp = composer.startRestartGroup(1037993869);
        // There are no parameters, so only the flag value matters: with i equal to 0 and the
        // composer skipping, the previous output is reused.
        if (i == 0 && composerImp.getSkipping()) {
            composerImp.skipToGroupEnd();
        } else {
            BravolixColors colors = (BravolixColors) composerImp.consume(BravolixTheme.LocalColors);
            Context context = (Context) composerImp.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Modifier modifierBackground = ComposeCalls.background(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), colors);
            // The same 16 is used for the padding around the list and for the gap between items.
            float spacing = 16;
            PaddingValues contentPadding = ComposeCalls.padding(spacing);
            Arrangement.Vertical arrangement = ComposeCalls.spacedBy(spacing);
            // Using | rather than || makes both changed checks run on every pass, so each keeps
            // its place in the slot table.
            boolean changed = composerImp.changed(colors) | composerImp.changedInstance(context);
            Object rememberedValue = composerImp.rememberedValue();
            // The item builder is rebuilt on first composition or when the colors or the Context
            // change; otherwise the stored Function1 is reused.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = HelpListContentKt.helpListContent(colors, context);
                composerImp.updateRememberedValue(rememberedValue);
            }
            // The remembered builder becomes the LazyColumn's content, alongside the background
            // modifier, the padding and the spacing.
            LazyDslKt.LazyColumn(modifierBackground, null, contentPadding, false, arrangement, null, null, false, (Function1) rememberedValue, composerImp, 24960, 234);
        }
        ScopeUpdateScope endRestartGroup = composerImp.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart passes i|1, so i becomes 1 rather than 0, the skip check fails and the
            // body runs again.
            endRestartGroup.updateScope((c, ignored) -> { HelpCard(c, RecomposeScopeImplKt.updateChangedFlags(i | 1)); return Unit.INSTANCE; });
        }
    }
}

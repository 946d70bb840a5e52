package help;

import app.compose.i_2;
import app.compose.p1_2;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.auth2.FormLabelLambda;

import app.faq.FaqRowContent;

import app.lists.HelpListContent;

import app.nodes.AppColors;
import app.nodes.AppTheme;

import app.plan.FaqItemRowUpdate;

import app.auth.q_2;

import svg.n_2;

import java.util.List;

import l1.u_2;
import l1.v0_2;

import p9.j_2;

import r1.e_2;
import r1.f_2;
import r1.h0_2;

import s0.d2_2;
import s0.i1_2;
import s0.l_2;
import s0.m_2;
import s0.o0_2;
import s0.p_2;

/**
 * Holds the fixed help text. Both lists are built once, when the class loads, and keep the order
 * of their arrays.
 */
public abstract class HelpContent {
    public static final List gettingStartedItems;
    public static final List faqItems;

    static {
        // Icons are built once and cached in static fields
        f_2 deviceHubIcon = v1.c_2.i;
        // The icon is cached in a shared static field, so it is built only on the first read.
        // Later readers of v1.c_2.i reuse this same instance.
        if (deviceHubIcon == null) {
            e_2 deviceHubBuilder = new e_2("Filled.DeviceHub", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
            int vectorDefault = h0_2.a;
            long fillColor = u_2.b;
            v0_2 fill = new v0_2(fillColor);
            n_2 path = new n_2(1);
            path.k(17.0f, 16.0f);
            path.j(-4.0f, -4.0f);
            path.o(8.82f);
            path.e(14.16f, 8.4f, 15.0f, 7.3f, 15.0f, 6.0f);
            path.f(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f);
            path.l(9.0f, 4.34f, 9.0f, 6.0f);
            path.f(0.0f, 1.3f, 0.84f, 2.4f, 2.0f, 2.82f);
            path.o(12.0f);
            path.j(-4.0f, 4.0f);
            path.g(3.0f);
            path.p(5.0f);
            path.h(5.0f);
            path.p(-3.05f);
            path.j(4.0f, -4.2f);
            path.j(4.0f, 4.2f);
            path.o(21.0f);
            path.h(5.0f);
            path.p(-5.0f);
            path.h(-4.0f);
            path.d();
            // The path must be finished with d() before it is added, so that the builder gets the
            // whole shape in one fill.
            e_2.a(deviceHubBuilder, path.b, fill);
            deviceHubIcon = deviceHubBuilder.b();
            // Storing the icon back lets the null check above skip the rebuild next time.
            v1.c_2.i = deviceHubIcon;
        }
        GettingStartedItem firstNodeItem = new GettingStartedItem(deviceHubIcon, "Add your first node", "Install the Nimbara agent on your computer, tablet, or server to start relaying files.");
        f_2 uploadFileIcon = a.a_2.o;
        // Same build-once caching as above, here through a.a_2.o.
        if (uploadFileIcon == null) {
            e_2 uploadFileBuilder = new e_2("Filled.UploadFile", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
            int vectorDefault2 = h0_2.a;
            long fillColor2 = u_2.b;
            v0_2 fill2 = new v0_2(fillColor2);
            n_2 path2 = new n_2(1);
            path2.k(14.0f, 2.0f);
            path2.i(6.0f, 2.0f);
            path2.f(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
            path2.i(4.0f, 20.0f);
            path2.f(0.0f, 1.1f, 0.89f, 2.0f, 1.99f, 2.0f);
            path2.i(18.0f, 22.0f);
            path2.f(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
            path2.i(20.0f, 8.0f);
            path2.j(-6.0f, -6.0f);
            path2.d();
            path2.k(18.0f, 20.0f);
            path2.i(6.0f, 20.0f);
            path2.i(6.0f, 4.0f);
            path2.h(7.0f);
            path2.p(5.0f);
            path2.h(5.0f);
            path2.p(11.0f);
            path2.d();
            path2.k(8.0f, 15.01f);
            path2.j(1.41f, 1.41f);
            path2.i(11.0f, 14.84f);
            path2.i(11.0f, 19.0f);
            path2.h(2.0f);
            path2.p(-4.16f);
            path2.j(1.59f, 1.59f);
            path2.i(16.0f, 15.01f);
            path2.i(12.01f, 11.0f);
            path2.d();
            e_2.a(uploadFileBuilder, path2.b, fill2);
            uploadFileIcon = uploadFileBuilder.b();
            // Storing the icon back lets the null check above skip the rebuild next time.
            a.a_2.o = uploadFileIcon;
        }
        GettingStartedItem firstUploadItem = new GettingStartedItem(uploadFileIcon, "Upload your first file", "Choose a file from your device and upload it to your node through the Files tab.");
        f_2 integrationsIcon = v1.c_2.s();
        // The order of this array is the order of the getting-started list: first node, then first
        // upload, then integrations.
        gettingStartedItems = a.a_2.u(new GettingStartedItem[]{firstNodeItem, firstUploadItem, new GettingStartedItem(integrationsIcon, "Connect cloud integrations", "Link Google Drive or OneDrive to access cloud files alongside your node files.")});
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
        // The order of this array is the order of the FAQ list. Add new questions here in the
        // order they should appear.
        faqItems = a.a_2.u(new FaqItem[]{faqItem, faqItem2, faqItem3, faqItem4, faqItem5, faqItem6, faqItem7, faqItem8, faqItem9, faqItem10, faqItem11});
    }

    /** Expandable FAQ row; its chevron turns by 90 degrees while expanded. */
    public static final void FaqItemRow(FaqItem faqItem, m_2 composer, int i) {
        p_2 composerImp = (p_2) composer;
        composerImp.X(32342041);
        // The body is skipped only when the low two bits of the combined flags equal 2 and the
        // composer allows skipping. Otherwise the row is recomposed.
        if ((((composerImp.f(faqItem) ? 4 : 2) | i) & 3) == 2 && composerImp.B()) {
            composerImp.P();
        } else {
            AppColors dynamicColorScheme = (AppColors) composerImp.k(AppTheme.LocalColors);
            Object rememberedValue = composerImp.K();
            // l_2.a marks an empty slot, so the expanded flag starts false on the first
            // composition only. After that it is kept across recompositions.
            if (rememberedValue == l_2.a) {
                rememberedValue = s0.d_2.J(Boolean.FALSE, o0_2.f);
                composerImp.f0(rememberedValue);
            }
            s0.v0_2 mutableState = (s0.v0_2) rememberedValue;
            // The chevron angle follows the expanded flag: it animates to 90 when expanded and
            // back to 0 when collapsed.
            d2_2 animateFloat = v.f_2.a(((Boolean) mutableState.getValue()).booleanValue() ? 90.0f : 0.0f, null, "chevron", null, composerImp, 3072, 22);
            j_2.b(androidx.compose.foundation.layout.d_2.e(e1.n_2.a, 1.0f),
                    a1.e_2.b(-1510959600, new FaqRowContent(mutableState, faqItem, dynamicColorScheme, animateFloat), composerImp), composerImp, 54);
        }
        i1_2 endRestartGroup = composerImp.t();
        if (endRestartGroup != null) {
            // On a restart the row is composed again with the same item and flags.
            endRestartGroup.d = new FaqItemRowUpdate(faqItem, i, 9);
        }
    }

    public static final void HelpCard(m_2 composer, int i) {
        p_2 composerImp = (p_2) composer;
        composerImp.X(1037993869);
        // The body is skipped only when no change flags are set and the composer allows skipping.
        if (i == 0 && composerImp.B()) {
            composerImp.P();
        } else {
            AppColors colors = (AppColors) composerImp.k(AppTheme.LocalColors);
            Context context = (Context) composerImp.k(AndroidCompositionLocals_androidKt.b);
            q_2 modifierBackground = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.c, colors.bg, l1.o0_2.a);
            // A single value of 16 sets the padding on all four sides and the gap between list
            // items.
            float spacing = 16;
            p1_2 contentPadding = new p1_2(spacing, spacing, spacing, spacing);
            a0.v0_2 defaultArrangement = i_2.a;
            a0.f_2 arrangement = new a0.f_2(spacing);
            boolean changed = composerImp.f(colors) | composerImp.h(context);
            Object rememberedValue = composerImp.K();
            // The list content captures colors and context, so it is rebuilt whenever either one
            // changes. This keeps a stale theme or context from being used.
            if (changed || rememberedValue == l_2.a) {
                rememberedValue = new HelpListContent(7, colors, context);
                composerImp.f0(rememberedValue);
            }
            xb.d_2.c(modifierBackground, null, contentPadding, false, arrangement, null, null, false, (xa.c_2) rememberedValue, composerImp, 24960, 234);
        }
        i1_2 endRestartGroup = composerImp.t();
        if (endRestartGroup != null) {
            // On a restart the card is composed again with the same flags.
            endRestartGroup.d = new FormLabelLambda(i, 16);
        }
    }
}

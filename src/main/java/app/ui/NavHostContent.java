/*
 * Renders the screen for one navigation destination. invoke takes the destination from its second
 * argument and the composer from its third. It checks the destination with equals against
 * singleton screen states, then with instanceof against the data-carrying FilePreview,
 * BillingSuccess and IntegrationBrowser types. The matching screen's composable is called inside
 * its own replace group. Navigation callbacks are remembered in the composition and all wrap the
 * navController list held here. The view models and store from the constructor are passed only to
 * the screens that use them.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import app.account.ui.PasswordRulesUi;
import app.background.FilePreviewKt;
import app.billing.MultipartPart;
import app.chat.ChatScreenKt;
import app.common.CoroutineUtils;
import app.dashboard.DashboardScreenKt;
import app.dashboard.DashboardViewModel;
import app.devices.DeviceScreensKt;
import app.files2.FileBrowserKt;
import app.pages.PageScreenKt;
import app.session.SessionFlags;
import app.session.SessionStore;
import app.support.PageComposables;
import app.ui.integrations.IntegrationsScreensKt;
import app.ui.screens.SupportUiKt;
import app.ui.screens.SupportViewModel;
import app.util.InvalidState;
import help.HelpContent;
import usage.UsageScreensKt;
import usage.UsageViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class NavHostContent implements Function4 {
    /**
     * Despite its name, this holds the dashboard view model, which only the dashboard branch
     * receives.
     */
    public final DashboardViewModel context;
    /**
     * The session store, used by the dashboard, account settings and DismissState branches.
     */
    public final SessionStore repository;
    /**
     * The usage view model, handed to the usage section branch.
     */
    public final UsageViewModel navState;
    /**
     * Passed unchanged to the account settings screen, together with onSelect.
     */
    public final Function0 onRetry;
    public final Function1 onSelect;
    public final SupportViewModel viewModel;
    /**
     * The snapshot list that every remembered callback in invoke is built around.
     */
    public final SnapshotStateList navController;

    public NavHostContent(DashboardViewModel dashboardViewModel, SessionStore sessionStore, UsageViewModel usageViewModel, Function0 onRetry, Function1 onSelect, SupportViewModel supportViewModel, SnapshotStateList navController) {
        this.context = dashboardViewModel;
        this.repository = sessionStore;
        this.navState = usageViewModel;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.viewModel = supportViewModel;
        this.navController = navController;
    }

    /**
     * Only the second and third arguments are used. The second must be a BaseAction and the third
     * a ComposerImpl, or the casts throw.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        BaseAction dest = (BaseAction) obj2;
        Composer composer = (Composer) obj3;
        // FIRST is tested first. Later tests run only when the earlier ones fail, so the order of
        // the else-if chain decides which branch renders.
        boolean z = dest.equals(ScreenState.FIRST);
        SessionStore sessionStore = this.repository;
        SnapshotStateList navController = this.navController;
        // The value rememberedValue() is compared with. A callback is built and handed to
        // updateRememberedValue only when rememberedValue() returns this value; otherwise the
        // object it returned is reused as it is.
        Object empty = Composer.Companion.getEmpty();
        if (z) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // Every branch opens with startReplaceGroup and its own key and closes with
            // endReplaceGroup. Keep that pairing when adding a destination.
            composerImpl.startReplaceGroup(-916665185);
            // All five reads run unconditionally and in a fixed order. The kinds 3 to 7 keep the
            // five DispatchAction callbacks distinct.
            Object firstRemembered = composerImpl.rememberedValue();
            if (firstRemembered == empty) {
                firstRemembered = new DispatchAction(navController, 3);
                composerImpl.updateRememberedValue(firstRemembered);
            }
            Function0 firstCallback = (Function0) firstRemembered;
            Object secondRemembered = composerImpl.rememberedValue();
            if (secondRemembered == empty) {
                secondRemembered = new DispatchAction(navController, 4);
                composerImpl.updateRememberedValue(secondRemembered);
            }
            Function0 secondCallback = (Function0) secondRemembered;
            Object thirdRemembered = composerImpl.rememberedValue();
            if (thirdRemembered == empty) {
                thirdRemembered = new DispatchAction(navController, 5);
                composerImpl.updateRememberedValue(thirdRemembered);
            }
            Function0 thirdCallback = (Function0) thirdRemembered;
            Object fourthRemembered = composerImpl.rememberedValue();
            if (fourthRemembered == empty) {
                fourthRemembered = new DispatchAction(navController, 6);
                composerImpl.updateRememberedValue(fourthRemembered);
            }
            Function0 fourthCallback = (Function0) fourthRemembered;
            Object fifthRemembered = composerImpl.rememberedValue();
            if (fifthRemembered == empty) {
                fifthRemembered = new DispatchAction(navController, 7);
                composerImpl.updateRememberedValue(fifthRemembered);
            }
            Function0 fifthCallback = (Function0) fifthRemembered;
            // The five remembered callbacks go to the dashboard in the order of their kinds, 3 to
            // 7, along with the session store.
            DashboardScreenKt.DashboardContent(this.context, sessionStore, firstCallback, secondCallback, thirdCallback, fourthCallback, fifthCallback, composerImpl, 1797504);
            composerImpl.endReplaceGroup();
        } else if (dest.equals(ScreenState.THIRD)) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // Each branch uses its own group key. The slots and remembered callbacks of one
            // destination are therefore not reused when another destination is shown.
            composerImpl.startReplaceGroup(-916645381);
            Object remembered = composerImpl.rememberedValue();
            if (remembered == empty) {
                // ResultHandler kind 1 wraps the chosen file in a FilePreview and pushes it onto
                // navController. A selection here therefore leads to the FilePreview branch below.
                remembered = new ResultHandler(navController, 1);
                composerImpl.updateRememberedValue(remembered);
            }
            FileBrowserKt.FileBrowserScreen(null, (Function1) remembered, composerImpl, 48);
            composerImpl.endReplaceGroup();
        } else if (dest.equals(ScreenState.SECOND)) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceGroup(-916639702);
            // The device list receives none of the held objects.
            DeviceScreensKt.showDeviceList(null, composerImpl, 0);
            composerImpl.endReplaceGroup();
        } else if (dest.equals(ScreenState.FIFTH)) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceGroup(-916637172);
            SessionFlags sessionFlags = SessionFlags.INSTANCE;
            // SessionFlags.enabled is read while composing, so the usage section gets the flag's
            // value at this composition. Unboxing requires it to be non-null.
            boolean booleanValue = (Boolean) SessionFlags.enabled.getValue();
            Object remembered = composerImpl.rememberedValue();
            if (remembered == empty) {
                // EventEmitter kind 0 is used here and kind 1 in the integrations branch, each
                // remembered in its own group.
                remembered = new EventEmitter(navController, 0);
                composerImpl.updateRememberedValue(remembered);
            }
            Function2 callback = (Function2) remembered;
            UsageScreensKt.UsageSection(this.navState, booleanValue, callback, composerImpl, 384);
            composerImpl.endReplaceGroup();
        } else if (dest.equals(ScreenState.FOURTH)) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceGroup(-916623708);
            Object remembered = composerImpl.rememberedValue();
            if (remembered == empty) {
                remembered = new DispatchAction(navController, 8);
                composerImpl.updateRememberedValue(remembered);
            }
            Function0 callback = (Function0) remembered;
            // Account settings receives the store, the constructor's onRetry and onSelect, and a
            // DispatchAction of kind 8 over navController.
            PasswordRulesUi.AccountSettingsScreen(sessionStore, this.onRetry, callback, this.onSelect, null, composerImpl, 384);
            composerImpl.endReplaceGroup();
        } else if (dest.equals(DismissState.INSTANCE)) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceGroup(-916611773);
            // For DismissState, the session store goes to CoroutineUtils.guard.
            CoroutineUtils.guard(sessionStore, composerImpl, 0);
            composerImpl.endReplaceGroup();
        } else if (dest.equals(LoadingState.INSTANCE)) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceGroup(-916608824);
            PageComposables.imageLoaderView(composerImpl, 0);
            composerImpl.endReplaceGroup();
        } else if (dest.equals(ErrorState.INSTANCE)) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceGroup(-916606585);
            HelpContent.HelpCard(composerImpl, 0);
            composerImpl.endReplaceGroup();
        } else if (dest.equals(DefaultInstance.INSTANCE)) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceGroup(-916604134);
            // Like the usage branch, this reads a SessionFlags value at composition time, here
            // connected.
            boolean booleanValue2 = (Boolean) SessionFlags.connected.getValue();
            Object remembered = composerImpl.rememberedValue();
            if (remembered == empty) {
                remembered = new EventEmitter(navController, 1);
                composerImpl.updateRememberedValue(remembered);
            }
            IntegrationsScreensKt.IntegrationsScreen(null, booleanValue2, (Function2) remembered, composerImpl, 384, 1);
            composerImpl.endReplaceGroup();
        } else if (dest.equals(EmptyScreenStateD.INSTANCE)) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceGroup(-916594376);
            // Only this branch uses the held SupportViewModel.
            SupportUiKt.ticketScreen(this.viewModel, composerImpl, 0);
            composerImpl.endReplaceGroup();
        } else if (dest.equals(EmptyScreenStateC.INSTANCE)) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceGroup(-916591612);
            AppScreensKt.ActiveSessionsHeader(composerImpl, 6);
            composerImpl.endReplaceGroup();
        } else if (dest.equals(EmptyScreenStateB.INSTANCE)) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceGroup(-916588503);
            PageScreenKt.PageScreen(null, composerImpl, 0);
            composerImpl.endReplaceGroup();
        } else if (dest.equals(EmptyScreenStateA.INSTANCE)) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceGroup(-916586233);
            ChatScreenKt.ChatScreen(null, null, composerImpl, 0);
            composerImpl.endReplaceGroup();
        } else if (dest instanceof FilePreview) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceGroup(-916583842);
            FilePreviewKt.FilePreview(((FilePreview) dest).file, null, composerImpl, 0);
            composerImpl.endReplaceGroup();
        } else if (dest instanceof BillingSuccess) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceGroup(-916578555);
            // The plan name and billing period come from the destination. A DispatchAction of kind
            // 9 over navController is remembered as the screen's callback.
            BillingSuccess billingSuccess = (BillingSuccess) dest;
            String planName = billingSuccess.planName;
            String billingPeriod = billingSuccess.billingPeriod;
            Object remembered = composerImpl.rememberedValue();
            if (remembered == empty) {
                remembered = new DispatchAction(navController, 9);
                composerImpl.updateRememberedValue(remembered);
            }
            MultipartPart.BillingSuccessScreen(planName, billingPeriod, (Function0) remembered, composerImpl, 384);
            composerImpl.endReplaceGroup();
        } else {
            // Fallback for any other BaseAction. endReplaceGroup closes the group before
            // InvalidState.fail() runs, and this is the only path that returns null.
            if (!(dest instanceof IntegrationBrowser)) {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(-916664493);
                composerImpl.endReplaceGroup();
                InvalidState.fail();
                return null;
            }
            // The IntegrationBrowser destination supplies the account id and provider to the
            // integration file browser.
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceGroup(-916568035);
            IntegrationBrowser integrationBrowser = (IntegrationBrowser) dest;
            IntegrationsScreensKt.FileBrowserScreen(integrationBrowser.accountId, integrationBrowser.provider, composerImpl, 0);
            composerImpl.endReplaceGroup();
        }
        // Every handled destination returns Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}

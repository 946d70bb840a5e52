package app.ui;

import app.account.ui.PasswordRulesUi;
import app.background.FilePreviewKt;
import app.billing.MultipartPart;
import app.chat.ChatScreenKt;
import app.common.CoroutineUtils;
import app.dashboard.DashboardScreenKt;
import app.dashboard.DashboardViewModel;
import app.devices.DeviceScreensKt;
import app.files.FileBrowserKt;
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

/**
 * Renders the screen for one destination. Singleton destinations are matched with equals and
 * destinations carrying data with instanceof. Anything else ends in InvalidState.fail().
 */
public final class NavHostContent implements xa.g_2 {
    public final DashboardViewModel context;
    public final SessionStore repository;
    public final UsageViewModel navState;
    public final xa.a_2 onRetry;
    public final xa.c_2 onSelect;
    public final SupportViewModel viewModel;
    public final c1.t_2 navController;

    public NavHostContent(DashboardViewModel dashboardViewModel, SessionStore sessionStore, UsageViewModel usageViewModel, xa.a_2 onRetry, xa.c_2 onSelect, SupportViewModel supportViewModel, c1.t_2 navController) {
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
     * an s0.p_2, or the casts throw.
     */
    @Override
    public final Object b(Object obj, Object obj2, Object obj3, Object obj4) {
        BaseAction dest = (BaseAction) obj2;
        s0.m_2 composer = (s0.m_2) obj3;
        boolean z = dest.equals(ScreenState.FIRST);
        SessionStore sessionStore = this.repository;
        c1.t_2 navController = this.navController;
        // The value K() is compared with. A callback is built and handed to f0 only when K()
        // returns this value; otherwise the object K() returned is reused as it is.
        s0.o0_2 empty = s0.l_2.a;
        if (z) {
            s0.p_2 composerImpl = (s0.p_2) composer;
            // Every branch opens with V and its own key and closes with p(false). Keep that
            // pairing when adding a destination.
            composerImpl.V(-916665185);
            // All five reads run unconditionally and in a fixed order. The kinds 3 to 7 keep the
            // five NavControllerAction callbacks distinct.
            Object firstRemembered = composerImpl.K();
            if (firstRemembered == empty) {
                firstRemembered = new NavControllerAction(navController, 3);
                composerImpl.f0(firstRemembered);
            }
            xa.a_2 firstCallback = (xa.a_2) firstRemembered;
            Object secondRemembered = composerImpl.K();
            if (secondRemembered == empty) {
                secondRemembered = new NavControllerAction(navController, 4);
                composerImpl.f0(secondRemembered);
            }
            xa.a_2 secondCallback = (xa.a_2) secondRemembered;
            Object thirdRemembered = composerImpl.K();
            if (thirdRemembered == empty) {
                thirdRemembered = new NavControllerAction(navController, 5);
                composerImpl.f0(thirdRemembered);
            }
            xa.a_2 thirdCallback = (xa.a_2) thirdRemembered;
            Object fourthRemembered = composerImpl.K();
            if (fourthRemembered == empty) {
                fourthRemembered = new NavControllerAction(navController, 6);
                composerImpl.f0(fourthRemembered);
            }
            xa.a_2 fourthCallback = (xa.a_2) fourthRemembered;
            Object fifthRemembered = composerImpl.K();
            if (fifthRemembered == empty) {
                fifthRemembered = new NavControllerAction(navController, 7);
                composerImpl.f0(fifthRemembered);
            }
            xa.a_2 fifthCallback = (xa.a_2) fifthRemembered;
            // The five callbacks are passed in kind order, 3 to 7.
            DashboardScreenKt.DashboardContent(this.context, sessionStore, firstCallback, secondCallback, thirdCallback, fourthCallback, fifthCallback, composerImpl, 1797504);
            composerImpl.p(false);
        } else if (dest.equals(ScreenState.THIRD)) {
            s0.p_2 composerImpl = (s0.p_2) composer;
            composerImpl.V(-916645381);
            Object remembered = composerImpl.K();
            if (remembered == empty) {
                remembered = new ResultHandler(navController, 1);
                composerImpl.f0(remembered);
            }
            // A ResultHandler with a kind other than 0 wraps the picked FileResponse in a
            // FilePreview and pushes that onto navController.
            FileBrowserKt.FileBrowserScreen(null, (xa.c_2) remembered, composerImpl, 48);
            composerImpl.p(false);
        } else if (dest.equals(ScreenState.SECOND)) {
            s0.p_2 composerImpl = (s0.p_2) composer;
            composerImpl.V(-916639702);
            DeviceScreensKt.showDeviceList(null, composerImpl, 0);
            composerImpl.p(false);
        } else if (dest.equals(ScreenState.FIFTH)) {
            s0.p_2 composerImpl = (s0.p_2) composer;
            composerImpl.V(-916637172);
            SessionFlags sessionFlags = SessionFlags.INSTANCE;
            // The flag is read on every call while the callback below is kept, so the section
            // always gets the current value.
            boolean booleanValue = (Boolean) SessionFlags.enabled.getValue();
            Object remembered = composerImpl.K();
            if (remembered == empty) {
                remembered = new NavControllerCallback(navController, 0);
                composerImpl.f0(remembered);
            }
            xa.e_2 callback = (xa.e_2) remembered;
            UsageScreensKt.UsageSection(this.navState, booleanValue, callback, composerImpl, 384);
            composerImpl.p(false);
        } else if (dest.equals(ScreenState.FOURTH)) {
            s0.p_2 composerImpl = (s0.p_2) composer;
            composerImpl.V(-916623708);
            Object remembered = composerImpl.K();
            if (remembered == empty) {
                remembered = new NavControllerAction(navController, 8);
                composerImpl.f0(remembered);
            }
            xa.a_2 callback = (xa.a_2) remembered;
            PasswordRulesUi.AccountSettingsScreen(sessionStore, this.onRetry, callback, this.onSelect, null, composerImpl, 384);
            composerImpl.p(false);
        } else if (dest.equals(DismissState.INSTANCE)) {
            s0.p_2 composerImpl = (s0.p_2) composer;
            composerImpl.V(-916611773);
            CoroutineUtils.guard(sessionStore, composerImpl, 0);
            composerImpl.p(false);
        } else if (dest.equals(LoadingState.INSTANCE)) {
            s0.p_2 composerImpl = (s0.p_2) composer;
            composerImpl.V(-916608824);
            PageComposables.imageLoaderView(composerImpl, 0);
            composerImpl.p(false);
        } else if (dest.equals(ErrorState.INSTANCE)) {
            s0.p_2 composerImpl = (s0.p_2) composer;
            composerImpl.V(-916606585);
            HelpContent.HelpCard(composerImpl, 0);
            composerImpl.p(false);
        } else if (dest.equals(DefaultInstance.INSTANCE)) {
            s0.p_2 composerImpl = (s0.p_2) composer;
            composerImpl.V(-916604134);
            // Read on every call, like the enabled flag above.
            boolean booleanValue2 = (Boolean) SessionFlags.connected.getValue();
            Object remembered = composerImpl.K();
            if (remembered == empty) {
                remembered = new NavControllerCallback(navController, 1);
                composerImpl.f0(remembered);
            }
            IntegrationsScreensKt.IntegrationsScreen(null, booleanValue2, (xa.e_2) remembered, composerImpl, 384);
            composerImpl.p(false);
        } else if (dest.equals(EmptyScreenStateD.INSTANCE)) {
            s0.p_2 composerImpl = (s0.p_2) composer;
            composerImpl.V(-916594376);
            SupportUiKt.ticketScreen(this.viewModel, composerImpl, 0);
            composerImpl.p(false);
        } else if (dest.equals(EmptyScreenStateC.INSTANCE)) {
            s0.p_2 composerImpl = (s0.p_2) composer;
            composerImpl.V(-916591612);
            AppScreensKt.ActiveSessionsHeader(composerImpl, 6);
            composerImpl.p(false);
        } else if (dest.equals(EmptyScreenStateB.INSTANCE)) {
            s0.p_2 composerImpl = (s0.p_2) composer;
            composerImpl.V(-916588503);
            PageScreenKt.PageScreen(null, composerImpl, 0);
            composerImpl.p(false);
        } else if (dest.equals(EmptyScreenStateA.INSTANCE)) {
            s0.p_2 composerImpl = (s0.p_2) composer;
            composerImpl.V(-916586233);
            ChatScreenKt.ChatScreen(null, null, composerImpl, 0);
            composerImpl.p(false);
        } else if (dest instanceof FilePreview) {
            s0.p_2 composerImpl = (s0.p_2) composer;
            composerImpl.V(-916583842);
            FilePreviewKt.FilePreview(((FilePreview) dest).file, null, composerImpl, 0);
            composerImpl.p(false);
        } else if (dest instanceof BillingSuccess) {
            s0.p_2 composerImpl = (s0.p_2) composer;
            composerImpl.V(-916578555);
            BillingSuccess billingSuccess = (BillingSuccess) dest;
            // Plan and period come from this destination, so each BillingSuccess shows its own
            // values while the kind-9 callback is reused.
            String planName = billingSuccess.planName;
            String billingPeriod = billingSuccess.billingPeriod;
            Object remembered = composerImpl.K();
            if (remembered == empty) {
                remembered = new NavControllerAction(navController, 9);
                composerImpl.f0(remembered);
            }
            MultipartPart.BillingSuccessScreen(planName, billingPeriod, (xa.a_2) remembered, composerImpl, 384);
            composerImpl.p(false);
        } else {
            // Fallback for any other BaseAction. p(false) closes the group before
            // InvalidState.fail() runs, and this is the only path that returns null.
            if (!(dest instanceof IntegrationBrowser)) {
                s0.p_2 composerImpl = (s0.p_2) composer;
                composerImpl.V(-916664493);
                composerImpl.p(false);
                InvalidState.fail();
                return null;
            }
            s0.p_2 composerImpl = (s0.p_2) composer;
            composerImpl.V(-916568035);
            IntegrationBrowser integrationBrowser = (IntegrationBrowser) dest;
            IntegrationsScreensKt.FileBrowserScreen(integrationBrowser.accountId, integrationBrowser.provider, composerImpl, 0);
            composerImpl.p(false);
        }
        // Every matched destination returns this same value.
        return ka.m_2.a;
    }
}

/*
 * Fills a scrollable list with the account screen's sections in a fixed order from a single invoke
 * call on the list scope. That call appends items built from DeviceViewModel, from
 * DashboardComposables three times with modes 0, 1 and 2, and from NotificationSettingsContent,
 * ShareContent, ContentLayout and UpdateScreenContent, with static UsageComponents items placed
 * between several of them. The captured values are handed out so that several sections receive the
 * same objects, such as state, viewModel and expanded.
 */
package app.account.ui;

import app.nodes.AppColors;
import app.session.SessionStore;
import app.ui.UpdateScreenContent;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScreenBody implements Function1 {
    public final AppColors state;
    public final String title;
    public final String subtitle;
    public final char separator;
    public final State query;
    public final SessionStore repository;
    public final Function0 onBack;
    public final MutableState isLoading;
    public final MutableState errorMessage;
    public final EmailNotificationSettingsViewModel viewModel;
    public final MutableState pageCount;
    public final Function1 onSelect;
    public final MutableState selection;
    public final State scrollPosition;
    public final State expanded;
    public final State filter;
    public final MutableState sortOrder;
    public final MutableState draft;
    public final MutableState favorite;
    public final State visibleRange;
    public final Function0 onRefresh;
    public final MutableState detail;

    /**
     * Every state parameter arrives as MutableState. Query, scrollPosition, expanded, filter and
     * visibleRange are stored in fields typed only as State, so through these fields they can only
     * be read as State.
     */
    public ScreenBody(AppColors state, String title, String subtitle, char separator, MutableState query, SessionStore repository, Function0 onBack, MutableState isLoading, MutableState errorMessage, EmailNotificationSettingsViewModel viewModel, MutableState pageCount, Function1 onSelect, MutableState selection, MutableState scrollPosition, MutableState expanded, MutableState filter, MutableState sortOrder, MutableState draft, MutableState favorite, MutableState visibleRange, Function0 onRefresh, MutableState detail) {
        this.state = state;
        this.title = title;
        this.subtitle = subtitle;
        this.separator = separator;
        this.query = query;
        this.repository = repository;
        this.onBack = onBack;
        this.isLoading = isLoading;
        this.errorMessage = errorMessage;
        this.viewModel = viewModel;
        this.pageCount = pageCount;
        this.onSelect = onSelect;
        this.selection = selection;
        this.scrollPosition = scrollPosition;
        this.expanded = expanded;
        this.filter = filter;
        this.sortOrder = sortOrder;
        this.draft = draft;
        this.favorite = favorite;
        this.visibleRange = visibleRange;
        this.onRefresh = onRefresh;
        this.detail = detail;
    }

    @Override
    public final Object invoke(Object obj) {
        b0.i_2 ContentScrollable = (b0.i_2) obj;
        // Each section object is created just before its item is added, so every invoke builds new
        // instances from the current field values.
        DeviceViewModel deviceViewModel = new DeviceViewModel(this.state, this.title, this.subtitle, this.separator, this.query, this.repository, 0);
        // Every item is added with null as the second argument and 3 as the last. Each wrapper
        // also gets its own fixed integer key and true.
        b0.i_2.a(ContentScrollable, null, new a1.d_2(-424303844, deviceViewModel, true), 3);
        // The separator items are read from static fields of UsageComponents rather than built
        // here, unlike the sections around them.
        b0.i_2.a(ContentScrollable, null, UsageComponents.afterDeviceItem, 3);
        DashboardComposables dashboardComposables = new DashboardComposables(this.onBack, this.repository, this.isLoading, this.errorMessage, 0);
        b0.i_2.a(ContentScrollable, null, new a1.d_2(-1732537116, dashboardComposables, true), 3);
        b0.i_2.a(ContentScrollable, null, UsageComponents.afterDashboardItem, 3);
        // DashboardComposables is used with mode 0, 1 and 2, and each mode receives a different
        // set and order of captured values. For example, mode 0 gets onBack, repository, isLoading
        // and errorMessage, while mode 1 gets state, viewModel, pageCount and onSelect.
        DashboardComposables dashboardComposables2 = new DashboardComposables(this.state, this.viewModel, this.pageCount, this.onSelect, 1);
        b0.i_2.a(ContentScrollable, null, new a1.d_2(1694502818, dashboardComposables2, true), 3);
        b0.i_2.a(ContentScrollable, null, UsageComponents.afterPageItem, 3);
        // NotificationSettingsContent and ContentLayout both receive scrollPosition, and expanded
        // goes to both ShareContent and the next DashboardComposables. Changing one of these
        // objects therefore affects more than one section.
        NotificationSettingsContent notificationSettingsContent = new NotificationSettingsContent(this.query, this.state, this.selection, this.scrollPosition, this.viewModel, 0);
        b0.i_2.a(ContentScrollable, null, new a1.d_2(826575456, notificationSettingsContent, true), 3);
        ShareContent shareContent = new ShareContent(this.state, this.expanded, 1);
        b0.i_2.a(ContentScrollable, null, new a1.d_2(392611775, shareContent, true), 3);
        DashboardComposables dashboardComposables3 = new DashboardComposables(this.expanded, this.state, this.viewModel, this.filter, 2);
        b0.i_2.a(ContentScrollable, null, new a1.d_2(-41351906, dashboardComposables3, true), 3);
        b0.i_2.a(ContentScrollable, null, UsageComponents.afterFilterItem, 3);
        // ContentLayout receives subtitle as its heading and receives sortOrder, draft, favorite,
        // visibleRange and onRefresh as selection, label, hint, scroll and onClose. Its names
        // therefore differ from the ones used here.
        ContentLayout contentLayout = new ContentLayout(this.state, this.scrollPosition, this.sortOrder, this.viewModel, this.subtitle, this.draft, this.favorite, this.visibleRange, this.onRefresh);
        b0.i_2.a(ContentScrollable, null, new a1.d_2(822793475, contentLayout, true), 3);
        b0.i_2.a(ContentScrollable, null, UsageComponents.afterContentItem, 3);
        // The UpdateScreenContent item is added last and has no separator after it, so it ends the
        // list.
        UpdateScreenContent updateScreenContent = new UpdateScreenContent(this.state, this.detail, 4);
        b0.i_2.a(ContentScrollable, null, new a1.d_2(-45133887, updateScreenContent, true), 3);
        return Unit.INSTANCE;
    }
}

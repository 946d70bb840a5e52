package usage;

import com.bravolix.clientapp.data.model.UsageResponse;
import app.ui.ContentLambda;
import core.Unit;
import functions.Function1;
import java.util.Collection;
import java.util.List;
import lambdas.ComposableLambdaImpl;
import layout.ContentScope;
import navigation.AppNavigator;
import app.plan.PlanScreens;
import runtime.ComposeState;
import runtime.MutableState;
import app.account.ui.ShareContent;

/**
 * Adds the usage screen's list items in a fixed order, each wrapped in a ComposableLambdaImpl with
 * its own integer constant.
 */
public final class UsageScreenContent implements Function1 {
  public final UsageResponse bytes;

  public final AppNavigator apps;

  public final boolean allowTransfer;

  public final MutableState summaryState;

  public final MutableState yogurt;

  public final ComposeState schedule;

  public final boolean label;

  public final float filters;

  public final Long too;

  public final ComposeState entriesState;

  public final ComposeState junit;

  public final ComposeState refId;

  public final ComposeState source;

  public UsageScreenContent(
          UsageResponse bytes,
          AppNavigator apps,
          boolean allowTransfer,
          MutableState summaryState,
          MutableState yogurt,
          ComposeState schedule,
          boolean label,
          float filters,
          Long too,
          ComposeState entriesState,
          ComposeState junit,
          ComposeState refId,
          ComposeState source) {
    this.bytes = bytes;
    this.apps = apps;
    this.allowTransfer = allowTransfer;
    this.summaryState = summaryState;
    this.yogurt = yogurt;
    this.schedule = schedule;
    this.label = label;
    this.filters = filters;
    this.too = too;
    this.entriesState = entriesState;
    this.junit = junit;
    this.refId = refId;
    this.source = source;
  }

  @Override
  public final Object invoke(Object obj) {
    ContentScope contentScope = (ContentScope) obj;
    AppNavigator navigator = this.apps;
    PlanScreens planScreensKt = new PlanScreens(navigator, 12);
    ContentScope.item(contentScope, null, new ComposableLambdaImpl(947075572, planScreensKt, true), 3);
    UsageResponse usageResponse = this.bytes;
    // The plan header, summary, content, usage and first breakdown items are always added, in this
    // order.
    PlanSummaryContent planSummaryContent = new PlanSummaryContent(navigator, usageResponse, this.allowTransfer, this.summaryState, this.yogurt);
    ContentScope.item(contentScope, null, new ComposableLambdaImpl(-1325161813, planSummaryContent, true), 3);
    ContentLambda contentLambda = new ContentLambda(usageResponse, 2);
    ContentScope.item(contentScope, null, new ComposableLambdaImpl(226492716, contentLambda, true), 3);
    UsageContent usageContent = new UsageContent(navigator, this.schedule, usageResponse, 2);
    ContentScope.item(contentScope, null, new ComposableLambdaImpl(1778147245, usageContent, true), 3);
    UsageBreakdownSection usageBreakdownSection = new UsageBreakdownSection(usageResponse, navigator, 0);
    ContentScope.item(contentScope, null, new ComposableLambdaImpl(-965165522, usageBreakdownSection, true), 3);
    // The header section is always added, after the first breakdown section.
    UsageHeaderSection usageHeaderSection = new UsageHeaderSection(this.label, this.filters, navigator, this.too, usageResponse);
    ContentScope.item(contentScope, null, new ComposableLambdaImpl(586489007, usageHeaderSection, true), 3);
    Collection nodeBreakdown = usageResponse.getNodeBreakdown();
    // The node breakdown section is added only when the list is non-null and non-empty.
    if (!(nodeBreakdown == null || nodeBreakdown.isEmpty())) {
      UsageBreakdownSection usageBreakdownSection2 = new UsageBreakdownSection(usageResponse, navigator, 1);
      ContentScope.item(contentScope, null, new ComposableLambdaImpl(-2084890929, usageBreakdownSection2, true), 3);
    }
    ComposeState composeState = this.entriesState;
    // Each of these states must hold a List; a null value or another type fails here.
    if (!((List) composeState.getValue()).isEmpty()) {
      UsageContent usageContent2 = new UsageContent(navigator, usageResponse, composeState);
      ContentScope.item(contentScope, null, new ComposableLambdaImpl(1237824710, usageContent2, true), 3);
    }
    ComposeState composeState2 = this.junit;
    if (!((List) composeState2.getValue()).isEmpty()) {
      ShareContent shareContent = new ShareContent(navigator, composeState2, 2);
      ContentScope.item(contentScope, null, new ComposableLambdaImpl(-1505488057, shareContent, true), 3);
    }
    ComposeState composeState3 = this.refId;
    if (!((List) composeState3.getValue()).isEmpty()) {
      ShareContent shareContent2 = new ShareContent(navigator, composeState3, 3);
      ContentScope.item(contentScope, null, new ComposableLambdaImpl(46166472, shareContent2, true), 3);
    }
    ComposeState composeState4 = this.source;
    // Needs more than one entry, so a single entry adds nothing.
    if (((List) composeState4.getValue()).size() > 1) {
      UsageContent usageContent2 = new UsageContent(navigator, composeState4, usageResponse, 1);
      ContentScope.item(contentScope, null, new ComposableLambdaImpl(1597821001, usageContent2, true), 3);
    }
    // The footer is always the last item.
    ContentScope.item(contentScope, null, UsageScreensKt.footerItem, 3);
    return Unit.INSTANCE;
  }
}

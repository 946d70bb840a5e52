/*
 * Fills a lazy list with the usage screen's items in a fixed order. The list starts with a plan
 * header, the plan summary, a content item for the usage, usage content tied to the schedule
 * state, a breakdown card and the usage summary card. After these come the optional sections, and
 * a footer always ends the list. Each item wraps a content object in a ComposableLambdaImpl with
 * its own fixed key. The optional sections depend on a non-empty node breakdown and on the current
 * values of four list states, read at the moment the list is built.
 */
package usage;

import com.bravolix.clientapp.data.model.UsageResponse;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import app.nodes.BravolixColors;
import app.ui.ContentLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import java.util.Collection;
import java.util.List;
import app.plan.PlanScreens;
import app.account.ui.ShareContent;

public final class UsageScreenContent implements Function1 {
  public final UsageResponse bytes;

  public final BravolixColors apps;

  public final boolean allowTransfer;

  public final MutableState summaryState;

  public final MutableState yogurt;

  public final State schedule;

  public final boolean label;

  public final float filters;

  public final Long too;

  public final State entriesState;

  public final State junit;

  public final State refId;

  public final State source;

  public UsageScreenContent(
          UsageResponse bytes,
          BravolixColors apps,
          boolean allowTransfer,
          MutableState summaryState,
          MutableState yogurt,
          State schedule,
          boolean label,
          float filters,
          Long too,
          State entriesState,
          State junit,
          State refId,
          State source) {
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
    LazyListScope contentScope = (LazyListScope) obj;
    BravolixColors navigator = this.apps;
    PlanScreens planScreensKt = new PlanScreens(navigator, 12);
    // The item is added with no key and no content type, so the lazy list tells items apart by
    // position.
    contentScope.item(null, null, (Function3) new ComposableLambdaImpl(947075572, true, planScreensKt));
    UsageResponse usageResponse = this.bytes;
    // The plan summary receives the transfer flag and both mutable states along with the colors
    // and usage.
    PlanSummaryContent planSummaryContent = new PlanSummaryContent(navigator, usageResponse, this.allowTransfer, this.summaryState, this.yogurt);
    contentScope.item(null, null, (Function3) new ComposableLambdaImpl(-1325161813, true, planSummaryContent));
    ContentLambda contentLambda = new ContentLambda(usageResponse, 2);
    contentScope.item(null, null, (Function3) new ComposableLambdaImpl(226492716, true, contentLambda));
    UsageContent usageContent = new UsageContent(navigator, this.schedule, usageResponse, 2);
    contentScope.item(null, null, (Function3) new ComposableLambdaImpl(1778147245, true, usageContent));
    // Kind 0 gives the storage card. The node-breakdown card below uses kind 1 of the same class.
    UsageBreakdownSection usageBreakdownSection = new UsageBreakdownSection(usageResponse, navigator, 0);
    contentScope.item(null, null, (Function3) new ComposableLambdaImpl(-965165522, true, usageBreakdownSection));
    UsageHeaderSection usageHeaderSection = new UsageHeaderSection(this.label, this.filters, navigator, this.too, usageResponse);
    contentScope.item(null, null, (Function3) new ComposableLambdaImpl(586489007, true, usageHeaderSection));
    Collection nodeBreakdown = usageResponse.getNodeBreakdown();
    // The node-breakdown section is left out when the breakdown is null or empty.
    if (!(nodeBreakdown == null || nodeBreakdown.isEmpty())) {
      UsageBreakdownSection usageBreakdownSection2 = new UsageBreakdownSection(usageResponse, navigator, 1);
      contentScope.item(null, null, (Function3) new ComposableLambdaImpl(-2084890929, true, usageBreakdownSection2));
    }
    State composeState = this.entriesState;
    // The entries state must hold a List, and its section appears only when the list has at least
    // one element.
    if (!((List) composeState.getValue()).isEmpty()) {
      UsageContent usageContent2 = new UsageContent(navigator, usageResponse, composeState);
      contentScope.item(null, null, (Function3) new ComposableLambdaImpl(1237824710, true, usageContent2));
    }
    State composeState2 = this.junit;
    if (!((List) composeState2.getValue()).isEmpty()) {
      // The same ShareContent class is used with kind 2 here and kind 3 below, each bound to its
      // own list state.
      ShareContent shareContent = new ShareContent(navigator, composeState2, 2);
      contentScope.item(null, null, (Function3) new ComposableLambdaImpl(-1505488057, true, shareContent));
    }
    State composeState3 = this.refId;
    if (!((List) composeState3.getValue()).isEmpty()) {
      ShareContent shareContent2 = new ShareContent(navigator, composeState3, 3);
      contentScope.item(null, null, (Function3) new ComposableLambdaImpl(46166472, true, shareContent2));
    }
    State composeState4 = this.source;
    // This section needs at least two elements, while the other list-driven sections need only
    // one.
    if (((List) composeState4.getValue()).size() > 1) {
      UsageContent usageContent2 = new UsageContent(navigator, composeState4, usageResponse, 1);
      contentScope.item(null, null, (Function3) new ComposableLambdaImpl(1597821001, true, usageContent2));
    }
    // The footer comes from a shared getter and is added after every conditional section.
    contentScope.item(null, null, UsageScreensKt.getFooterItem());
    return Unit.INSTANCE;
  }
}

/*
 * Composable callback that renders the transfer chart for the stored items and tint. Each call
 * passes changed flags freshly updated from 1, and the constructor's changed argument is not
 * stored.
 */
package usage;

import core.Unit;
import functions.Function2;
import java.util.List;
import runtime.ComposeFlags;
import runtime.Composer;

public final class ItemsListRenderer implements Function2
{
	public final List items;
	public final long tint;

	public ItemsListRenderer(List items, long tint, int changed)
	{
		this.items = items;
		this.tint = tint;
	}

	@Override
	public final Object invoke(Object composer, Object other)
	{
		Composer composer2 = (Composer) composer;
		int changed = ComposeFlags.updateChangedFlags(1 | 1);
		UsageScreensKt.TransferChart(items, tint, composer2, changed);
		return Unit.INSTANCE;
	}
}

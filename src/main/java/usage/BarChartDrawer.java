/*
 * Draws one rounded bar per transfer-history entry across the draw scope's width. Each bar's
 * height is the entry's bytes divided by maxBytes, multiplied by an animated scale read from a
 * compose state. Bars are at most 16 dp wide and narrow to fit when there are many entries. The
 * width the bars leave over is split into equal gaps, with one gap before the first bar and one
 * after the last.
 */
package usage;

import android.support.v4.media.session.OffsetUtils;
import cache.AppIconCache;
import com.bravolix.clientapp.data.model.TransferHistoryEntry;
import core.Unit;
import drawing.DrawScope;
import drawing.Fill;
import functions.Function1;
import geometry.SizeUtils;
import icons.AppIcons;
import java.util.Iterator;
import java.util.List;
import metrics.DpUnits;
import runtime.ComposeState;

public final class BarChartDrawer implements Function1
{
	public final List entries;
	public final float maxBytes;
	public final long barColor;
	public final ComposeState scale;

	public BarChartDrawer(List entries, float maxBytes, long barColor, ComposeState scale)
	{
		this.entries = entries;
		this.maxBytes = maxBytes;
		this.barColor = barColor;
		this.scale = scale;
	}


	@Override
	public final Object invoke(Object state)
	{
		DrawScope drawScope = (DrawScope) state;

		int barCount = entries.size();
		float fullWidth = SizeUtils.width(drawScope.getSize());
		float count = barCount;
		// Fitted width if the bars took two thirds of the width: 300 px over 4 entries gives 300/6
		// = 50 px.
		float currentWidth = fullWidth/(1.5f*count);
		float gap = 16;  // [dp]
		float barWidth = drawScope.toPx(gap);
		// The bar width is the smaller of the 16 dp cap and the fitted width.
		if (!(currentWidth > barWidth))
			barWidth = currentWidth;

		// the width left over by the bars is shared evenly between the gaps around them
		float remaining = SizeUtils.width(drawScope.getSize()) - count*barWidth;
		barCount++;
		// Gaps number one more than the bars: with 300 px and 4 bars of 32 px, 172 px remain,
		// which gives 34.4 px per gap.
		float spacing = remaining/barCount;

		// render the bars, from left to right
		Iterator iter = entries.iterator();
		int barIndex = 0;
		while (iter.hasNext())
		{
			Object entry = iter.next();
			int nextIndex = barIndex + 1;
			// A negative index means the counter has wrapped, and drawing stops with an exception.
			if (barIndex < 0)
			{
				AppIconCache.throwIndexOverflow();
				throw null;
			}

			float fraction = ((TransferHistoryEntry) entry).getBytes()/this.maxBytes;

			float scaledFraction = ((Number) this.scale.getValue()).floatValue()*fraction;

			// The height leaves 16 dp of headroom at the top, so a fraction of 1 at full scale
			// fills the rest.
			float barHeight = (SizeUtils.height(drawScope.getSize()) - drawScope.toPx(gap))*scaledFraction;

			// Bar i starts after i bars and i+1 gaps. Its top sits barHeight above the bottom
			// edge, so the bars grow upward.
			long upperLeft = OffsetUtils.offset((barWidth + spacing)*barIndex + spacing, SizeUtils.height(drawScope.getSize()) - barHeight);

			long barSize = AppIcons.packSize(barWidth, barHeight);

			float radius = drawScope.toPx(3);
			long cornerRadius = DpUnits.cornerRadius(radius, radius);

			Fill fill = Fill.INSTANCE;

			drawScope.drawRoundRect(this.barColor, upperLeft, barSize, cornerRadius, fill);
			barIndex = nextIndex;
		}

		return Unit.INSTANCE;
	}
}

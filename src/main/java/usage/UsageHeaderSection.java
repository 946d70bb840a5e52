/*
 * Section callback that puts a usage summary, built from the stored enabled flag, padding, colors,
 * timestamp and usage, into a section card.
 */
package usage;

import com.bravolix.clientapp.data.model.UsageResponse;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.nodes.BravolixColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class UsageHeaderSection implements Function3
{
	public final boolean enabled;
	public final float padding;
	public final BravolixColors navigator;
	public final Long timestamp;
	public final UsageResponse usage;


	public UsageHeaderSection(boolean enabled, float padding,
							  BravolixColors navigator, Long timestamp, UsageResponse usage)
	{
		this.enabled = enabled;
		this.padding = padding;
		this.navigator = navigator;
		this.timestamp = timestamp;
		this.usage = usage;
	}


	@Override
	public final Object invoke(Object boxScope, Object composer, Object mask)
	{
		Composer composer2 = (Composer) composer;
		int maskInt = ((Integer)mask).intValue();
		// When the mask bits selected by 17 equal 16 and the composer is skipping, nothing is
		// rebuilt and the group end is reached directly.
		if ((maskInt&17) == 16)
		{
			ComposerImpl composerImpl = (ComposerImpl) composer2;
			if (composerImpl.getSkipping())
			{
				composerImpl.skipToGroupEnd();
				return Unit.INSTANCE;
			}
		}

		// The summary content is created anew on each run that is not skipped, from the fields
		// captured at construction.
		UsageSummaryContent usageSummaryContent = new UsageSummaryContent(enabled,
																		  padding, navigator, timestamp, usage);

		// The summary content is wrapped in a composable lambda remembered under key 2026725168
		// before being passed to the card.
		UsageScreensKt.SectionCard((Function2) ComposableLambdaKt.rememberComposableLambda(2026725168, true, usageSummaryContent, composer2, 54), composer2, 6);

		return Unit.INSTANCE;
	}
}

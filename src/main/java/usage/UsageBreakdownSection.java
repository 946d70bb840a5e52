/*
 * Section callback for the usage list that wraps a StorageUsageContent in a section card. Kind 0
 * builds that content with kind 1 under lambda key 475070639. Any other kind builds it with kind 0
 * under key -592623536. Both branches first check whether composition can skip this group.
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

public final class UsageBreakdownSection implements Function3
{
	public final int kind;
	public final UsageResponse usage;
	public final BravolixColors navigator;

	public UsageBreakdownSection(UsageResponse usage, BravolixColors navigator, int kind)
	{
		this.kind = kind;
		this.usage = usage;
		this.navigator = navigator;
	}

	@Override
	public final Object invoke(Object boxScope, Object composer, Object mask)
	{
		int kind = this.kind;
		Composer composer2;
		int maskInt;
		switch (kind)
		{
			case 0:
			{
				composer2 = (Composer) composer;
				maskInt = ((Integer)mask).intValue();
				// When the mask bits selected by 17 equal 16 and the composer reports skipping,
				// the body is skipped by jumping to the group end, and no card is emitted.
				if ((maskInt&17) == 16)
				{
					ComposerImpl composerImpl = (ComposerImpl) composer2;
					if (composerImpl.getSkipping())
					{
						composerImpl.skipToGroupEnd();
						return Unit.INSTANCE;
					}
				}
				StorageUsageContent storageUsageContent = new StorageUsageContent(usage, navigator, 1);
				// The content is remembered as a composable lambda under a fixed key and handed to
				// the section card.
				UsageScreensKt.SectionCard((Function2) ComposableLambdaKt.rememberComposableLambda(475070639, true, storageUsageContent, composer2, 54), composer2, 6);
				return Unit.INSTANCE;
			}
			default:
			{
				composer2 = (Composer) composer;
				maskInt = ((Integer)mask).intValue();

				int composableType = 16;
				if ((maskInt&17) == composableType)
				{
					ComposerImpl composerImpl = (ComposerImpl) composer2;
					if (composerImpl.getSkipping())
					{
						composerImpl.skipToGroupEnd();
						return Unit.INSTANCE;
					}
				}

				StorageUsageContent storageUsageContent = new StorageUsageContent(usage, navigator, 0);

				int sectionFlags = 6;

				// Same card call as kind 0, differing only in the content kind and the lambda key.
				UsageScreensKt.SectionCard((Function2) ComposableLambdaKt.rememberComposableLambda(-592623536, true, storageUsageContent, composer2, 54), composer2, sectionFlags);

				return Unit.INSTANCE;
			}
		}
	}
}

/*
 * Composable callback whose kind picks what it renders with the stored payload. Kind 0 shows the
 * payload as a label, kind 1 opens the file browser screen with it, and any other kind treats the
 * payload as a modifier chain for content.
 */
package usage;

import core.Unit;
import functions.Function2;
import app.ui.integrations.IntegrationsScreensKt;
import app.auth.ModifierChain;
import runtime.ComposeFlags;
import runtime.Composer;
import stream.StreamUtils;

public final class KindedCallback implements Function2
{
	public final int kind;
	public final Object payload;
	public final int changed;

	/**
	 * This constructor always sets kind 1, and its third argument is ignored.
	 */
	public KindedCallback(String payload, int changed, int ignored)
	{
		this.kind = 1;
		this.changed = changed;
		this.payload = payload;
	}

	@Override
	public final Object invoke(Object composer, Object other)
	{
		switch (this.kind)
		{
			case 0:
			{
				String value = (String) payload;
				Composer composer2 = (Composer) composer;
				int changed = ComposeFlags.updateChangedFlags(this.changed | 1);
				UsageScreensKt.ShowLabel(value, composer2, changed);
				break;
			}
			case 1:
			{
				String value = (String) payload;
				Composer composer2 = (Composer) composer;
				int flags = ComposeFlags.updateChangedFlags(1);
				// Unlike the other branches, kind 1 passes the stored changed value as the
				// screen's first argument and updates flags from 1 alone.
				IntegrationsScreensKt.FileBrowserScreen(this.changed, value, composer2, flags);
				break;
			}
			default:
			{
				ModifierChain modifier = (ModifierChain) payload;
				Composer composer2 = (Composer) composer;
				int changed = ComposeFlags.updateChangedFlags(this.changed | 1);
				StreamUtils.Content(modifier, composer2, changed);
				break;
			}
		}
		return Unit.INSTANCE;
	}

	/**
	 * General constructor where the caller picks the kind. The payload must match the cast made by
	 * the chosen branch.
	 */
	public KindedCallback(Object payload, int changed, int kind)
	{
		this.kind = kind;
		this.payload = payload;
		this.changed = changed;
	}
}

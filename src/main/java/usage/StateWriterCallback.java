/*
 * Function whose kind decides how the source state's float value is used. Kind 1 rounds it to an
 * int and returns it packed into a DurationValue. Any other kind applies the value to the given
 * layer scope and returns Unit.
 */
package usage;

import core.Unit;
import functions.Function1;
import graphics.LayerScope;
import metrics.DpUnits;
import runtime.ComposeState;
import stream.StreamUtils;
import units.DurationValue;

public final class StateWriterCallback implements Function1
{
	public final int kind;
	public final ComposeState source;

	public StateWriterCallback(ComposeState source, int kind)
	{
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object invoke(Object state)
	{
		switch (this.kind)
		{
			case 0:
			default:
			{
				LayerScope layerScope = (LayerScope) state;
				layerScope.applyValue(((Number) source.getValue()).floatValue());
				return Unit.INSTANCE;
			}
			case 1:
			{
				// The rounded value is packed with a second component of zero.
				int compositeType = 0;
				long composite = StreamUtils.pack(DpUnits.roundToInt(((Number) source.getValue()).floatValue()), compositeType);
				return new DurationValue(composite);
			}
		}
	}
}

/*
 * Returns the source state's current value as a float. Every kind reads it the same way, so the
 * value must always be a Number.
 */
package usage;

import functions.Function0;
import runtime.ComposeState;

public final class StateValueGetter implements Function0
{
	public final int kind;
	public final ComposeState source;

	public StateValueGetter(ComposeState source, int kind)
	{
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object invoke()
	{
		float value;
		switch (this.kind)
		{
			case 0:
			{
				value = ((Number) source.getValue()).floatValue();
				break;
			}
			case 1:
			{
				value = ((Number) source.getValue()).floatValue();
				break;
			}
			default:
			{
				value = ((Number) source.getValue()).floatValue();
				break;
			}
		}
		return value;
	}
}

/*
 * Action that sets the given state to false and clears the view model's cancelResult flow to null.
 * Every kind does the same two steps in the same order.
 */
package usage;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetAction implements Function0<Unit>
{
	public final int kind;
	public final UsageViewModel viewModel;
	public final MutableState state;

	public ResetAction(UsageViewModel viewModel, MutableState state, int kind)
	{
		this.kind = kind;
		this.viewModel = viewModel;
		this.state = state;
	}

	@Override
	public final Unit invoke()
	{
		switch (this.kind)
		{
			case 0:
			{
				state.setValue(Boolean.FALSE);
				viewModel.cancelResult.setValue(null);
				break;
			}
			default:
			{
				state.setValue(Boolean.FALSE);
				viewModel.cancelResult.setValue(null);
				break;
			}
		}
		return Unit.INSTANCE;
	}
}

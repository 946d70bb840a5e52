package usage;

import core.Unit;
import functions.Function0;
import runtime.MutableState;

public final class ResetAction implements Function0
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
	public final Object invoke()
	{
		// Both branches do the same thing: close with the flag set to false, then clear the
		// selected filter.
		switch (this.kind)
		{
			case 0:
			{
				state.setValue(Boolean.FALSE);
				viewModel.selectedFilterState.setValue(null);
				break;
			}
			default:
			{
				state.setValue(Boolean.FALSE);
				viewModel.selectedFilterState.setValue(null);
				break;
			}
		}
		return Unit.INSTANCE;
	}
}

package usage;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function0;
import app.sync.SuspendTask;

public final class ViewModelAction implements Function0
{
	public final int kind;
	public final UsageViewModel viewModel;

	public ViewModelAction(UsageViewModel viewModel, int kind)
	{
		this.kind = kind;
		this.viewModel = viewModel;
	}

	@Override
	public final Object invoke()
	{
		// Kind 0 reloads usage; any other kind launches a SuspendTask in the view model's scope.
		switch (this.kind)
		{
			case 0:
				viewModel.load();
				break;
			default:
				BuildersKt.launch$default(ViewModelKt.getViewModelScope(viewModel), null, null, new SuspendTask(viewModel, null, 21), 3, null);
				break;
		}
		return Unit.INSTANCE;
	}
}

/*
 * Action bound to the usage view model. Kind 0 calls load. Any other kind launches SuspendTask
 * kind 21 as a coroutine instead.
 */
package usage;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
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
		switch (this.kind)
		{
			case 0:
				viewModel.load();
				break;
			default:
				// The task is launched in the view model's scope with an empty context and default
				// start, so it begins right away and is cancelled when that scope is.
				BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(viewModel, null, 21));
				break;
		}
		return Unit.INSTANCE;
	}
}

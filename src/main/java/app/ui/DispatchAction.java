/*
 * A callback that, when invoked, passes its target list and one fixed destination chosen by kind
 * to NavigationKt.pushDestination, then returns Unit.
 */
package app.ui;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * This callback hands target and a fixed destination to NavigationKt.pushDestination. Kind 5 and
 * every kind outside 0 to 8 push ScreenState.FIFTH.
 */
public final class DispatchAction implements Function0 {
  /**
   * Fixed at construction, so an instance pushes the same destination on every invoke; kinds 0 to
   * 8 each map to a different destination.
   */
  public final int kind;

  /**
   * Handed as-is to pushDestination on each call, so invoking one instance twice calls
   * pushDestination twice with the same pair.
   */
  public final SnapshotStateList target;

  public DispatchAction(SnapshotStateList target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        NavigationKt.pushDestination(target, EmptyScreenStateB.INSTANCE);
        return Unit.INSTANCE;
      case 1:
        NavigationKt.pushDestination(target, LoadingState.INSTANCE);
        return Unit.INSTANCE;
      case 2:
        NavigationKt.pushDestination(target, EmptyScreenStateA.INSTANCE);
        return Unit.INSTANCE;
      case 3:
        NavigationKt.pushDestination(target, ScreenState.THIRD);
        return Unit.INSTANCE;
      case 4:
        NavigationKt.pushDestination(target, ScreenState.SECOND);
        return Unit.INSTANCE;
      case 5:
        NavigationKt.pushDestination(target, ScreenState.FIFTH);
        return Unit.INSTANCE;
      case 6:
        NavigationKt.pushDestination(target, DefaultInstance.INSTANCE);
        return Unit.INSTANCE;
      case 7:
        NavigationKt.pushDestination(target, ScreenState.FOURTH);
        return Unit.INSTANCE;
      case 8:
        NavigationKt.pushDestination(target, ScreenState.FIRST);
        return Unit.INSTANCE;
      default:
        NavigationKt.pushDestination(target, ScreenState.FIFTH);
        return Unit.INSTANCE;
    }
  }
}

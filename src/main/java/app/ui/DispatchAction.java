package app.ui;

/**
 * This callback hands target and a fixed destination to NavigationKt.pushDestination. Kinds 2 and
 * 8 push the same destination. Kind 5 and every kind outside 0 to 8 push ScreenState.FIFTH.
 */
public final class DispatchAction implements xa.a_2 {
  public final int kind;

  public final c1.t_2 target;

  public DispatchAction(c1.t_2 target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        NavigationKt.pushDestination(target, EmptyScreenStateB.INSTANCE);
        return ka.m_2.a;
      case 1:
        NavigationKt.pushDestination(target, LoadingState.INSTANCE);
        return ka.m_2.a;
      case 2:
        NavigationKt.pushDestination(target, EmptyScreenStateA.INSTANCE);
        return ka.m_2.a;
      case 3:
        NavigationKt.pushDestination(target, ScreenState.THIRD);
        return ka.m_2.a;
      case 4:
        NavigationKt.pushDestination(target, ScreenState.SECOND);
        return ka.m_2.a;
      case 5:
        NavigationKt.pushDestination(target, ScreenState.FIFTH);
        return ka.m_2.a;
      case 6:
        NavigationKt.pushDestination(target, DefaultInstance.INSTANCE);
        return ka.m_2.a;
      case 7:
        NavigationKt.pushDestination(target, ScreenState.FOURTH);
        return ka.m_2.a;
      case 8:
        NavigationKt.pushDestination(target, EmptyScreenStateA.INSTANCE);
        return ka.m_2.a;
      default:
        NavigationKt.pushDestination(target, ScreenState.FIFTH);
        return ka.m_2.a;
    }
  }
}

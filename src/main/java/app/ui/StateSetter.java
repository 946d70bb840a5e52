/*
 * A no-argument callback that writes one value into the MutableState it was built with, chosen by
 * kind. The value is a fixed Boolean, a Float 0, an Integer 1 or 0, null, or the negation of the
 * current Boolean. Kinds 4, 6, 9, 10, 11 and 24 read the state before writing; all other kinds
 * write without reading. Each call returns Unit.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetter implements Function0 {
  /**
   * There is no range check: any kind above 28 or below 0 goes to the default branch and writes
   * true. ComposeLambda builds kind 20, which writes false.
   */
  public final int kind;

  /**
   * The state is held as a raw MutableState, so each kind must match the state's value type. The
   * toggle kinds cast the current value to Boolean and throw ClassCastException if it holds an
   * Integer or Float.
   */
  public final MutableState state;

  public StateSetter(MutableState state, int kind) {
    this.kind = kind;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        state.setValue(Boolean.valueOf(false));
        return Unit.INSTANCE;
      case 1:
        state.setValue(Boolean.valueOf(true));
        return Unit.INSTANCE;
      case 2:
        state.setValue(Boolean.valueOf(false));
        return Unit.INSTANCE;
      case 3:
        // Stores a Float 0, not an Integer, so readers must cast to Float or Number.
        state.setValue(Float.valueOf(0f));
        return Unit.INSTANCE;
      case 4:
        // Toggle: true becomes false and false becomes true. A null current value makes the
        // unboxing throw NullPointerException.
        state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
        return Unit.INSTANCE;
      case 5:
        state.setValue(Boolean.valueOf(true));
        return Unit.INSTANCE;
      case 6:
        state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
        return Unit.INSTANCE;
      case 7:
        // Integer writes: kind 7 stores 1, and kinds 8 and 12 store 0.
        state.setValue(Integer.valueOf(1));
        return Unit.INSTANCE;
      case 8:
        state.setValue(Integer.valueOf(0));
        return Unit.INSTANCE;
      case 9:
        state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
        return Unit.INSTANCE;
      case 10:
        state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
        return Unit.INSTANCE;
      case 11:
        state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
        return Unit.INSTANCE;
      case 12:
        state.setValue(Integer.valueOf(0));
        return Unit.INSTANCE;
      case 13:
        state.setValue(Boolean.valueOf(false));
        return Unit.INSTANCE;
      case 14:
        state.setValue(Boolean.valueOf(true));
        return Unit.INSTANCE;
      case 15:
        state.setValue(Boolean.valueOf(false));
        return Unit.INSTANCE;
      case 16:
        state.setValue(Boolean.valueOf(false));
        return Unit.INSTANCE;
      case 17:
        state.setValue(Boolean.valueOf(false));
        return Unit.INSTANCE;
      case 18:
        state.setValue(Boolean.valueOf(false));
        return Unit.INSTANCE;
      case 19:
        state.setValue(Boolean.valueOf(false));
        return Unit.INSTANCE;
      case 20:
        state.setValue(Boolean.valueOf(false));
        return Unit.INSTANCE;
      case 21:
        state.setValue(Boolean.valueOf(true));
        return Unit.INSTANCE;
      case 22:
        state.setValue(Boolean.valueOf(false));
        return Unit.INSTANCE;
      case 23:
        // The only branch that writes null; the state holds null until another kind writes to it.
        state.setValue(null);
        return Unit.INSTANCE;
      case 24:
        state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
        return Unit.INSTANCE;
      case 25:
        state.setValue(Boolean.valueOf(false));
        return Unit.INSTANCE;
      case 26:
        state.setValue(Boolean.valueOf(false));
        return Unit.INSTANCE;
      case 27:
        state.setValue(Boolean.valueOf(false));
        return Unit.INSTANCE;
      case 28:
        state.setValue(Boolean.valueOf(true));
        return Unit.INSTANCE;
      default:
        state.setValue(Boolean.valueOf(true));
        return Unit.INSTANCE;
    }
  }
}

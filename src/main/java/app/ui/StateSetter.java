package app.ui;

import s0.v0_2;

/**
 * This zero-argument callback writes a value into state, and kind picks which value. Kinds 0, 2,
 * 13, 15 to 20, 22 and 25 to 27 write false. Kinds 1, 5, 14, 21 and 28 write true. Kinds 4, 6, 9
 * to 11 and 24 flip the current Boolean. Kind 3 writes 0f, kind 7 writes 1, and kinds 8 and 12
 * write 0.
 */
public final class StateSetter implements xa.a_2 {
  public final int kind;

  public final v0_2 state;

  public StateSetter(v0_2 state, int kind) {
    this.kind = kind;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        state.setValue(Boolean.valueOf(false));
        return ka.m_2.a;
      case 1:
        state.setValue(Boolean.valueOf(true));
        return ka.m_2.a;
      case 2:
        state.setValue(Boolean.valueOf(false));
        return ka.m_2.a;
      case 3:
        state.setValue(Float.valueOf(0f));
        return ka.m_2.a;
      case 4:
        // The flipping kinds need a non-null Boolean in the state. A null throws
        // NullPointerException on unboxing, and another type throws ClassCastException.
        state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
        return ka.m_2.a;
      case 5:
        state.setValue(Boolean.valueOf(true));
        return ka.m_2.a;
      case 6:
        state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
        return ka.m_2.a;
      case 7:
        state.setValue(Integer.valueOf(1));
        return ka.m_2.a;
      case 8:
        state.setValue(Integer.valueOf(0));
        return ka.m_2.a;
      case 9:
        state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
        return ka.m_2.a;
      case 10:
        state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
        return ka.m_2.a;
      case 11:
        state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
        return ka.m_2.a;
      case 12:
        state.setValue(Integer.valueOf(0));
        return ka.m_2.a;
      case 13:
        state.setValue(Boolean.valueOf(false));
        return ka.m_2.a;
      case 14:
        state.setValue(Boolean.valueOf(true));
        return ka.m_2.a;
      case 15:
        state.setValue(Boolean.valueOf(false));
        return ka.m_2.a;
      case 16:
        state.setValue(Boolean.valueOf(false));
        return ka.m_2.a;
      case 17:
        state.setValue(Boolean.valueOf(false));
        return ka.m_2.a;
      case 18:
        state.setValue(Boolean.valueOf(false));
        return ka.m_2.a;
      case 19:
        state.setValue(Boolean.valueOf(false));
        return ka.m_2.a;
      case 20:
        state.setValue(Boolean.valueOf(false));
        return ka.m_2.a;
      case 21:
        state.setValue(Boolean.valueOf(true));
        return ka.m_2.a;
      case 22:
        state.setValue(Boolean.valueOf(false));
        return ka.m_2.a;
      case 23:
        // After this, a flipping kind on the same state would throw until a Boolean is written
        // again.
        state.setValue(null);
        return ka.m_2.a;
      case 24:
        state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
        return ka.m_2.a;
      case 25:
        state.setValue(Boolean.valueOf(false));
        return ka.m_2.a;
      case 26:
        state.setValue(Boolean.valueOf(false));
        return ka.m_2.a;
      case 27:
        state.setValue(Boolean.valueOf(false));
        return ka.m_2.a;
      case 28:
        state.setValue(Boolean.valueOf(true));
        return ka.m_2.a;
      default:
        // Every kind above 28 or below 0 lands here and writes true.
        state.setValue(Boolean.valueOf(true));
        return ka.m_2.a;
    }
  }
}

/*
 * A two-argument callback whose behaviour is fixed by kind and that reads or writes the one state
 * object it was built with. Kind 0 takes a Float delta and adds it to the state's number. Kinds 1
 * and 2 call r1_2.i with a callback bound to that same state and with content from
 * TicketButtonStyles or FileCardComposables. Kind 3 calls v2_2.a with the state's String and a
 * ValueSetter on the same state; any other kind shows that String through c5_2.b. Every branch
 * returns ka.m_2.a.
 */
package app.ui;

import app.action.ActionLambda;
import app.auth2.LoginScreenKt;
import app.chat.FileCardComposables;
import app.ui.screens.TicketButtonStyles;
import o0.c5_2;
import o0.r1_2;
import o0.v2_2;
import o0.y4_2;
import s0.v0_2;

public final class ComposeLambda implements xa.e_2 {
  /**
   * Chosen once at construction; any value other than 0 to 3 goes to the default branch.
   */
  public final int kind;

  /**
   * Shared by every branch and not replaced after construction. Kind 0 needs it to hold a Number
   * and kinds 3 and above need a String. Kinds 1 to 3 pass it to the callbacks they create.
   */
  public final v0_2 state;

  public ComposeLambda(v0_2 state, int kind) {
    this.kind = kind;
    this.state = state;
  }

  @Override
  public final Object invoke(Object receiver, Object argument) {
    switch (kind) {
      case 0: {
        float delta = (Float) argument;
        // Example: a state of -10 with a delta of 4 gives -6; with a delta of 15 the sum 5 is
        // replaced by 0.
        float newX = ((Number) state.getValue()).floatValue() + delta;
        // The offset never goes above zero
        state.setValue(newX > 0.0F ? 0.0F : newX);
        return ka.m_2.a;
      }

      case 1: {
        s0.m_2 composer = (s0.m_2) receiver;
        s0.p_2 composerImpl;
        // Skip when nothing changed and the composer allows skipping
        if ((((Integer) argument).intValue() & 3) == 2 && (composerImpl = (s0.p_2) composer).B()) {
          composerImpl.P();
        } else {
          s0.p_2 buttonComposer = (s0.p_2) composer;
          // The object returned by K() is used as the callback unless it equals the marker
          // s0.l_2.a. In that case a StateSetter of kind 20 over the same state is built and
          // passed to f0. Kind 20 writes false into the state.
          Object onClick = buttonComposer.K();
          if (onClick == s0.l_2.a) {
            onClick = new StateSetter(state, 20);
            buttonComposer.f0(onClick);
          }
          r1_2.i((xa.a_2) onClick, null, false, null, null, null, TicketButtonStyles.buttonContent, buttonComposer, 805306374, 510);
        }
        return ka.m_2.a;
      }

      case 2: {
        s0.m_2 composer = (s0.m_2) receiver;
        s0.p_2 composerImpl;
        // Same test as kind 1: the low two bits of the Integer argument must equal 2 and B() must
        // return true, otherwise the content is emitted.
        if ((((Integer) argument).intValue() & 3) == 2 && (composerImpl = (s0.p_2) composer).B()) {
          composerImpl.P();
        } else {
          s0.p_2 buttonComposer = (s0.p_2) composer;
          Object onClick = buttonComposer.K();
          if (onClick == s0.l_2.a) {
            // Same creation pattern as kind 1, but the new callback is an ActionLambda of kind 17
            // over the state.
            onClick = new ActionLambda(state, 17);
            buttonComposer.f0(onClick);
          }
          r1_2.i((xa.a_2) onClick, null, false, null, null, null, FileCardComposables.buttonContent, buttonComposer, 805306374, 510);
        }
        return ka.m_2.a;
      }

      case 3: {
        s0.m_2 composer = (s0.m_2) receiver;
        s0.p_2 composerImpl;
        if ((((Integer) argument).intValue() & 3) == 2 && (composerImpl = (s0.p_2) composer).B()) {
          composerImpl.P();
        } else {
          // The cast needs the state to hold a String here; the ValueSetter of kind 15 built below
          // receives this same state.
          String value = (String) state.getValue();
          g0.r0_2 keyboardOptions = new g0.r0_2(0, 7, 119);
          y4_2 colors = LoginScreenKt.textFieldColors(composer);
          f0.d_2 shape = f0.e_2.b(12);
          s0.p_2 fieldComposer = (s0.p_2) composer;
          Object onValueChange = fieldComposer.K();
          if (onValueChange == s0.l_2.a) {
            onValueChange = new ValueSetter(state, 15);
            fieldComposer.f0(onValueChange);
          }
          v2_2.a(value, (xa.c_2) onValueChange, null, false, null, null, null, null, null, null, false, null, keyboardOptions,
              null, true, 0, 0, shape, colors, fieldComposer, 48, 12779520, 0, 1933308);
        }
        return ka.m_2.a;
      }

      default: {
        s0.m_2 composer = (s0.m_2) receiver;
        s0.p_2 composerImpl;
        if ((((Integer) argument).intValue() & 3) == 2 && (composerImpl = (s0.p_2) composer).B()) {
          composerImpl.P();
        } else {
          // The state's current String is passed as the first argument, with p9.e_2.n(13) fourth
          // and the composer near the end.
          String value = (String) state.getValue();
          c5_2.b(
            value,
            null,
            0L,
            p9.e_2.n(13),
            null,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            3072,
            0,
            131062
          );
        }
        return ka.m_2.a;
      }
    }
  }
}

package app.ui.screens;

import app.auth2.LoginScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import o0.c5_2;
import o0.j1_2;
import o0.v2_2;
import o0.y4_2;

import s0.v0_2;

import app.ui.ValueSetter;

/**
 * Three slot contents chosen by kind. Kinds 0 and 1 are text fields bound to a String state. Any
 * other kind is a download label bound to a Boolean state.
 */
public final class TicketBodyContent implements Function3 {
    public final int kind;
    public final v0_2 state;

    public TicketBodyContent(v0_2 mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        v0_2 mutableState = this.state;
        switch (this.kind) {
            case 0: {
                s0.m_2 composer = (s0.m_2) obj2;
                int intValue = (Integer) obj3;
                s0.p_2 skipComposer;
                // The incoming int is read as bits. Masking with 0x11 keeps bits 0 and 4, and only
                // a result of 16 (bit 4 alone) lets the body be skipped, and then only when B()
                // also returns true.
                if ((intValue & 0x11) == 16 && (skipComposer = (s0.p_2) composer).B()) {
                    skipComposer.P();
                } else {
                    // This is an unchecked cast, so the state passed with kind 0 or 1 must hold a
                    // String or null.
                    String str = (String) mutableState.getValue();
                    e1.q_2 fillMaxWidth = androidx.compose.foundation.layout.d_2.e(e1.n_2.a, 1.0F);
                    y4_2 fieldColors = LoginScreenKt.fieldColors(composer);
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    Object rememberedValue = composerImpl.K();
                    // The only condition is the sentinel s0.l_2.a. Once a setter is stored,
                    // swapping in a different mutableState does not build a new one.
                    if (rememberedValue == s0.l_2.a) {
                        rememberedValue = new ValueSetter(mutableState, 6);
                        composerImpl.f0(rememberedValue);
                    }
                    v2_2.a(str, (Function1) rememberedValue, fillMaxWidth, false, null, TicketButtonStyles.buttonStyle1, TicketButtonStyles.buttonStyle2, null, null, null, false, null, null, null, true, 0, 0, null, fieldColors, composerImpl, 14156208, 12582912, 0, 4063032);
                }
                return unit;
            }
            case 1: {
                s0.m_2 composer2 = (s0.m_2) obj2;
                int intValue2 = (Integer) obj3;
                s0.p_2 skipComposer2;
                if ((intValue2 & 0x11) == 16 && (skipComposer2 = (s0.p_2) composer2).B()) {
                    skipComposer2.P();
                } else {
                    String str2 = (String) mutableState.getValue();
                    e1.q_2 fillMaxWidth2 = androidx.compose.foundation.layout.d_2.e(e1.n_2.a, 1.0F);
                    y4_2 fieldColors2 = LoginScreenKt.fieldColors(composer2);
                    s0.p_2 composerImpl2 = (s0.p_2) composer2;
                    Object rememberedValue2 = composerImpl2.K();
                    if (rememberedValue2 == s0.l_2.a) {
                        // This uses ValueSetter kind 7, against kind 6 in the first field. Apart
                        // from that and its own styles, the call differs only in the later literal
                        // arguments.
                        rememberedValue2 = new ValueSetter(mutableState, 7);
                        composerImpl2.f0(rememberedValue2);
                    }
                    v2_2.a(str2, (Function1) rememberedValue2, fillMaxWidth2, false, null, TicketButtonStyles.buttonStyle3, TicketButtonStyles.buttonStyle4, null, null, null, false, null, null, null, false, 0, 4, null, fieldColors2, composerImpl2, 14156208, 805306368, 0, 3669816);
                }
                return unit;
            }
            default: {
                s0.m_2 composer3 = (s0.m_2) obj2;
                int intValue3 = (Integer) obj3;
                s0.p_2 skipComposer3;
                if ((intValue3 & 0x11) == 16 && (skipComposer3 = (s0.p_2) composer3).B()) {
                    skipComposer3.P();
                } else {
                    r1.f_2 icon = e9.b_2.s();
                    e1.n_2 modifier = e1.n_2.a;
                    j1_2.b(icon, null, androidx.compose.foundation.layout.d_2.k(modifier, 14), 0L, composer3, 432, 8);
                    a0.b_2.b(androidx.compose.foundation.layout.d_2.o(modifier, 4), composer3);
                    // Unboxing requires the Boolean state to be non-null, or it throws. A true
                    // value shows an ellipsis, false shows "Download".
                    c5_2.b(((Boolean) mutableState.getValue()).booleanValue() ? "\u2026" : "Download", null, 0L, p9.e_2.n(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 3072, 0, 131062);
                }
                return unit;
            }
        }
    }
}

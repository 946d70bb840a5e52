package app.ui.screens;

import app.compose.p1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import o0.r1_2;

import s0.d2_2;
import s0.v0_2;

import theme.AppColors;
import theme.AppShapes;

import app.ui.ActionLambda;

/**
 * Content of the submit button. It derives the enabled flag and the click action from the title,
 * message and attachment states.
 */
public final class TicketFormContent implements Function3 {
    public final boolean isLoading;
    public final AppColors config;
    public final Function3 onSubmit;
    public final v0_2 title;
    public final v0_2 typing;
    public final v0_2 attachment;

    public TicketFormContent(boolean z, AppColors appColors, Function3 function3, v0_2 mutableState, v0_2 mutableState2, v0_2 mutableState3) {
        this.isLoading = z;
        this.config = appColors;
        this.onSubmit = function3;
        this.title = mutableState;
        this.typing = mutableState2;
        this.attachment = mutableState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        s0.m_2 composer = (s0.m_2) obj2;
        int intValue = (Integer) obj3;
        s0.p_2 skipComposer;
        if ((intValue & 0x11) == 16 && (skipComposer = (s0.p_2) composer).B()) {
            skipComposer.P();
        } else {
            boolean z = this.isLoading;
            // The fields are declared as v0_2 and read as d2_2. This assignment compiles only
            // because v0_2 is a d2_2.
            d2_2 titleState = this.title;
            d2_2 typingState = this.typing;
            // Submitting needs a title and a message and no request in flight.
            boolean z2 = !z && !fb.g_2.h0((String) titleState.getValue()) && !fb.g_2.h0((String) typingState.getValue());
            e1.q_2 height = androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.layout.d_2.e(e1.n_2.a, 1.0F), 48);
            p1_2 contentPadding = o0.r_2.a;
            o0.q_2 buttonColors = o0.r_2.a(this.config.accent, 0L, 0L, 0L, composer, 14);
            f0.d_2 shape = AppShapes.cornerSmall;
            s0.p_2 composerImpl = (s0.p_2) composer;
            Function3 function3 = this.onSubmit;
            // Only onSubmit is checked for change. The three states go into ActionLambda
            // unchecked, so replacing one of those state objects does not rebuild a stored action.
            boolean changed = composerImpl.f(function3);
            Object rememberedValue = composerImpl.K();
            if (changed || rememberedValue == s0.l_2.a) {
                ActionLambda action = new ActionLambda(function3, titleState, typingState, this.attachment, 3);
                composerImpl.f0(action);
                rememberedValue = action;
            }
            // The button is clickable only when z2 is true. SubmitButtonContent also receives
            // isLoading, so the spinner shows exactly while a request keeps the button disabled.
            r1_2.b((Function0) rememberedValue, height, z2, shape, buttonColors, null, null, null, a1.e_2.b(-2054906533, new SubmitButtonContent(z), composerImpl), composerImpl, 805309488, 480);
        }
        return Unit.INSTANCE;
    }
}

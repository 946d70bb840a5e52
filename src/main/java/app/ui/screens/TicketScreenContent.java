package app.ui.screens;

import android.content.Context;

import com.bravolix.clientapp.data.model.TicketDetail;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import s0.d2_2;
import s0.o0_2;
import s0.v0_2;

import app.ui.ClickAction;
import app.ui.ComposeContentLambda;
import ui.ViewModelLambda;

/* Content shown for each support screen. */
public final class TicketScreenContent implements xa.g_2 {
    /**
     * Draws one screen per TicketScreen. HOME shows the info card, LIST the ticket list, THREAD
     * the ticket detail and NEW_TICKET the form.
     */
    public final SupportViewModel viewModel;
    public final Context context;
    public final v0_2 ticket;
    public final d2_2 isLoading;
    public final d2_2 list;
    public final d2_2 flag;
    public final d2_2 enabled;
    public final d2_2 typing;
    public final d2_2 number;

    public TicketScreenContent(SupportViewModel supportViewModel, Context context, v0_2 mutableState, v0_2 mutableState2, v0_2 mutableState3, v0_2 mutableState4, v0_2 mutableState5, v0_2 mutableState6, v0_2 mutableState7) {
        this.viewModel = supportViewModel;
        this.context = context;
        this.ticket = mutableState;
        this.isLoading = mutableState2;
        this.list = mutableState3;
        this.flag = mutableState4;
        this.enabled = mutableState5;
        this.typing = mutableState6;
        this.number = mutableState7;
    }

    @Override
    public final Object b(Object obj, Object obj2, Object obj3, Object obj4) {
        TicketScreen targetState = (TicketScreen) obj2;
        s0.m_2 composer = (s0.m_2) obj3;
        // Branches go by ordinal. Reordering TicketScreen's constants changes which content is
        // drawn.
        int ordinal = targetState.ordinal();
        SupportViewModel supportViewModel = this.viewModel;
        // Every callback below is rebuilt when the stored value is this sentinel or when one of
        // its checked inputs changed.
        o0_2 empty = s0.l_2.a;
        if (ordinal != 0) {
            if (ordinal != 1) {
                // Only the THREAD and NEW_TICKET branches build callbacks that capture context.
                Context context = this.context;
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        s0.p_2 composerImpl = (s0.p_2) composer;
                        composerImpl.V(1336871238);
                        composerImpl.p(false);
                        a5.b_2.p();
                        return null;
                    }
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    composerImpl.V(1336887385);
                    // Unboxing requires the enabled state to be a non-null Boolean. number stays
                    // an Integer, so it may hold null.
                    boolean enabledValue = (Boolean) this.enabled.getValue();
                    String typingValue = (String) this.typing.getValue();
                    Integer numberValue = (Integer) this.number.getValue();
                    // The single | makes both checks run every time, unlike ||. The form callback
                    // is rebuilt when either the view model or the context changes.
                    boolean changed = composerImpl.h(supportViewModel) | composerImpl.h(context);
                    Object rememberedValue = composerImpl.K();
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new ScreenContent(0, supportViewModel, context);
                        composerImpl.f0(rememberedValue);
                    }
                    Function3 function34 = (Function3) rememberedValue;
                    boolean changed2 = composerImpl.h(supportViewModel);
                    Object rememberedValue2 = composerImpl.K();
                    if (changed2 || rememberedValue2 == empty) {
                        // ThreadSelectAction uses kind 1 here and kind 0 in LIST. The kind number
                        // alone separates the two uses.
                        rememberedValue2 = new ThreadSelectAction(supportViewModel, 1);
                        composerImpl.f0(rememberedValue2);
                    }
                    Function1 function12 = (Function1) rememberedValue2;
                    boolean changed3 = composerImpl.h(supportViewModel);
                    Object rememberedValue3 = composerImpl.K();
                    if (changed3 || rememberedValue3 == empty) {
                        rememberedValue3 = new ViewModelAction(supportViewModel, 2);
                        composerImpl.f0(rememberedValue3);
                    }
                    SupportUiKt.ticketForm(enabledValue, typingValue, numberValue, function34, function12, (Function0) rememberedValue3, composerImpl, 0);
                    composerImpl.p(false);
                } else {
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    composerImpl.V(1336904491);
                    // The ticket state is read only in this branch, so the other screens do not
                    // read it. A null TicketDetail passes the cast.
                    d2_2 ticketState = this.ticket;
                    TicketDetail ticketDetail = (TicketDetail) ticketState.getValue();
                    boolean flagValue = (Boolean) this.flag.getValue();
                    boolean enabledValue = (Boolean) this.enabled.getValue();
                    String typingValue = (String) this.typing.getValue();
                    // The state holder itself is captured by the click and content callbacks. It
                    // is checked with f(), while the view model and context are checked with h().
                    boolean changed4 = composerImpl.f(ticketState) | composerImpl.h(supportViewModel);
                    Object rememberedValue4 = composerImpl.K();
                    if (changed4 || rememberedValue4 == empty) {
                        rememberedValue4 = new ClickAction(6, ticketState, supportViewModel);
                        composerImpl.f0(rememberedValue4);
                    }
                    Function0 function02 = (Function0) rememberedValue4;
                    boolean changed5 = composerImpl.f(ticketState) | composerImpl.h(supportViewModel) | composerImpl.h(context);
                    Object rememberedValue5 = composerImpl.K();
                    if (changed5 || rememberedValue5 == empty) {
                        rememberedValue5 = new ComposeContentLambda(ticketState, supportViewModel, context, 5);
                        composerImpl.f0(rememberedValue5);
                    }
                    Function2 function22 = (Function2) rememberedValue5;
                    boolean changed6 = composerImpl.h(supportViewModel) | composerImpl.h(context);
                    Object rememberedValue6 = composerImpl.K();
                    if (changed6 || rememberedValue6 == empty) {
                        rememberedValue6 = new ViewModelLambda(5, supportViewModel, context);
                        composerImpl.f0(rememberedValue6);
                    }
                    Function2 function23 = (Function2) rememberedValue6;
                    boolean changed7 = composerImpl.h(supportViewModel);
                    Object rememberedValue7 = composerImpl.K();
                    if (changed7 || rememberedValue7 == empty) {
                        rememberedValue7 = new ViewModelAction(supportViewModel, 3);
                        composerImpl.f0(rememberedValue7);
                    }
                    SupportUiKt.ticketDetailContent(ticketDetail, flagValue, enabledValue, typingValue, function02, function22, function23, (Function0) rememberedValue7, composerImpl, 0);
                    composerImpl.p(false);
                }
            } else {
                s0.p_2 composerImpl = (s0.p_2) composer;
                composerImpl.V(1336879780);
                // list must hold a List or null. flag must hold a non-null Boolean, or unboxing
                // throws.
                List listValue = (List) this.list.getValue();
                boolean flagValue = (Boolean) this.flag.getValue();
                boolean changed8 = composerImpl.h(supportViewModel);
                Object rememberedValue8 = composerImpl.K();
                if (changed8 || rememberedValue8 == empty) {
                    rememberedValue8 = new ThreadSelectAction(supportViewModel, 0);
                    composerImpl.f0(rememberedValue8);
                }
                SupportUiKt.ticketList(listValue, flagValue, (Function1) rememberedValue8, composerImpl, 0);
                composerImpl.p(false);
            }
        } else {
            s0.p_2 composerImpl = (s0.p_2) composer;
            composerImpl.V(1336871529);
            boolean loadingValue = (Boolean) this.isLoading.getValue();
            boolean changed9 = composerImpl.h(supportViewModel);
            Object rememberedValue9 = composerImpl.K();
            if (changed9 || rememberedValue9 == empty) {
                // Each ViewModelAction kind belongs to one screen: 0 and 1 here, 2 in NEW_TICKET,
                // 3 in THREAD.
                rememberedValue9 = new ViewModelAction(supportViewModel, 0);
                composerImpl.f0(rememberedValue9);
            }
            Function0 function03 = (Function0) rememberedValue9;
            boolean changed10 = composerImpl.h(supportViewModel);
            Object rememberedValue10 = composerImpl.K();
            if (changed10 || rememberedValue10 == empty) {
                rememberedValue10 = new ViewModelAction(supportViewModel, 1);
                composerImpl.f0(rememberedValue10);
            }
            SupportUiKt.infoCard(loadingValue, function03, (Function0) rememberedValue10, composerImpl, 0);
            composerImpl.p(false);
        }
        return Unit.INSTANCE;
    }
}

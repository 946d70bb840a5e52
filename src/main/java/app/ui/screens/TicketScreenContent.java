/*
 * Composes the body for one TicketScreen, taken from the second argument. Each screen reads only
 * the states it needs and remembers the callbacks it hands down, rebuilding one only when the view
 * model, context or ticket state it captures changes. Each screen then calls one SupportUiKt
 * composable inside its own replace group: HOME shows infoCard, LIST shows ticketList, THREAD
 * shows ticketDetailContent and NEW_TICKET shows ticketForm.
 */
package app.ui.screens;

import android.content.Context;

import com.bravolix.clientapp.data.model.TicketDetail;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.State;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function4;

import app.ui.ClickAction;
import app.ui.ComposeContentLambda;
import app.ui.ScreenContentFunction;

/* Content shown for each support screen. */
public final class TicketScreenContent implements Function4 {
    public final SupportViewModel viewModel;
    public final Context context;
    /**
     * Which screen reads which state: ticket only THREAD, isLoading only HOME, list only LIST,
     * flag LIST and THREAD, enabled and typing THREAD and NEW_TICKET, and number only NEW_TICKET.
     * A change to a state that is read recomposes that screen.
     */
    public final State ticket;
    public final State isLoading;
    public final State list;
    public final State flag;
    public final State enabled;
    public final State typing;
    public final State number;

    public TicketScreenContent(SupportViewModel supportViewModel, Context context, State mutableState, State mutableState2, State mutableState3, State mutableState4, State mutableState5, State mutableState6, State mutableState7) {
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
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Only the second and third arguments are used; the first and fourth are ignored.
        TicketScreen targetState = (TicketScreen) obj2;
        Composer composer = (Composer) obj3;
        // Branches go by ordinal, so 0 is HOME, 1 is LIST, 2 is THREAD and 3 is NEW_TICKET;
        // reordering the enum constants would send each screen to a different branch.
        int ordinal = targetState.ordinal();
        SupportViewModel supportViewModel = this.viewModel;
        // Fetched once and compared by identity in every remember check below, to spot a slot that
        // has never been filled.
        Object empty = Composer.Companion.getEmpty();
        if (ordinal != 0) {
            if (ordinal != 1) {
                Context context = this.context;
                if (ordinal != 2) {
                    // No constant has an ordinal above 3, so this path opens and closes an empty
                    // group and then throws NoWhenBranchMatchedException.
                    if (ordinal != 3) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        composerImpl.startReplaceGroup(1336871238);
                        composerImpl.endReplaceGroup();
                        throw new NoWhenBranchMatchedException();
                    }
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceGroup(1336887385);
                    // enabled must hold a non-null Boolean because the value is unboxed here,
                    // whereas number stays a boxed Integer and is handed on as is.
                    boolean enabledValue = (Boolean) this.enabled.getValue();
                    String typingValue = (String) this.typing.getValue();
                    Integer numberValue = (Integer) this.number.getValue();
                    // The single | runs both changedInstance calls on every pass, so each call
                    // consults its own slot in the same order; || could skip the second call and
                    // shift the slots that follow.
                    boolean changed = composerImpl.changedInstance(supportViewModel) | composerImpl.changedInstance(context);
                    // rememberedValue reads slots in call order, so the three remembers in this
                    // branch must run in the same order on every pass.
                    Object rememberedValue = composerImpl.rememberedValue();
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new ScreenContent(0, supportViewModel, context);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    Function3 function34 = (Function3) rememberedValue;
                    boolean changed2 = composerImpl.changedInstance(supportViewModel);
                    Object rememberedValue2 = composerImpl.rememberedValue();
                    if (changed2 || rememberedValue2 == empty) {
                        // LIST builds the same ThreadSelectAction type with 0 and this screen
                        // builds it with 1; both are keyed on the view model alone.
                        rememberedValue2 = new ThreadSelectAction(supportViewModel, 1);
                        composerImpl.updateRememberedValue(rememberedValue2);
                    }
                    Function1 function12 = (Function1) rememberedValue2;
                    boolean changed3 = composerImpl.changedInstance(supportViewModel);
                    Object rememberedValue3 = composerImpl.rememberedValue();
                    if (changed3 || rememberedValue3 == empty) {
                        // ViewModelAction variants are split by screen: 0 and 1 for HOME, 2 here
                        // on NEW_TICKET and 3 on THREAD.
                        rememberedValue3 = new ViewModelAction(supportViewModel, 2);
                        composerImpl.updateRememberedValue(rememberedValue3);
                    }
                    SupportUiKt.ticketForm(enabledValue, typingValue, numberValue, function34, function12, (Function0) rememberedValue3, composerImpl, 0);
                    composerImpl.endReplaceGroup();
                } else {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceGroup(1336904491);
                    State ticketState = this.ticket;
                    TicketDetail ticketDetail = (TicketDetail) ticketState.getValue();
                    boolean flagValue = (Boolean) this.flag.getValue();
                    boolean enabledValue = (Boolean) this.enabled.getValue();
                    String typingValue = (String) this.typing.getValue();
                    // changed(ticketState) compares the State object, not the TicketDetail inside
                    // it, so a new detail in the same State keeps this action. The action is given
                    // the State itself rather than a snapshot of its value.
                    boolean changed4 = composerImpl.changed(ticketState) | composerImpl.changedInstance(supportViewModel);
                    Object rememberedValue4 = composerImpl.rememberedValue();
                    if (changed4 || rememberedValue4 == empty) {
                        rememberedValue4 = new ClickAction(6, ticketState, supportViewModel);
                        composerImpl.updateRememberedValue(rememberedValue4);
                    }
                    Function0 function02 = (Function0) rememberedValue4;
                    boolean changed5 = composerImpl.changed(ticketState) | composerImpl.changedInstance(supportViewModel) | composerImpl.changedInstance(context);
                    Object rememberedValue5 = composerImpl.rememberedValue();
                    if (changed5 || rememberedValue5 == empty) {
                        // Keyed on the ticket State, the view model and the context, which is the
                        // widest key set in this file.
                        rememberedValue5 = new ComposeContentLambda(ticketState, supportViewModel, context, 5);
                        composerImpl.updateRememberedValue(rememberedValue5);
                    }
                    Function2 function22 = (Function2) rememberedValue5;
                    boolean changed6 = composerImpl.changedInstance(supportViewModel) | composerImpl.changedInstance(context);
                    Object rememberedValue6 = composerImpl.rememberedValue();
                    if (changed6 || rememberedValue6 == empty) {
                        // ScreenContentFunction with 5 captures the view model and context but not
                        // the ticket, so changes to ticketState do not rebuild it.
                        rememberedValue6 = new ScreenContentFunction(5, supportViewModel, context);
                        composerImpl.updateRememberedValue(rememberedValue6);
                    }
                    Function2 function23 = (Function2) rememberedValue6;
                    boolean changed7 = composerImpl.changedInstance(supportViewModel);
                    Object rememberedValue7 = composerImpl.rememberedValue();
                    if (changed7 || rememberedValue7 == empty) {
                        rememberedValue7 = new ViewModelAction(supportViewModel, 3);
                        composerImpl.updateRememberedValue(rememberedValue7);
                    }
                    SupportUiKt.ticketDetailContent(ticketDetail, flagValue, enabledValue, typingValue, function02, function22, function23, (Function0) rememberedValue7, composerImpl, 0);
                    composerImpl.endReplaceGroup();
                }
            } else {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(1336879780);
                List listValue = (List) this.list.getValue();
                boolean flagValue = (Boolean) this.flag.getValue();
                boolean changed8 = composerImpl.changedInstance(supportViewModel);
                Object rememberedValue8 = composerImpl.rememberedValue();
                if (changed8 || rememberedValue8 == empty) {
                    rememberedValue8 = new ThreadSelectAction(supportViewModel, 0);
                    composerImpl.updateRememberedValue(rememberedValue8);
                }
                SupportUiKt.ticketList(listValue, flagValue, (Function1) rememberedValue8, composerImpl, 0);
                composerImpl.endReplaceGroup();
            }
        } else {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceGroup(1336871529);
            // HOME reads only the loading flag, which must be a non-null Boolean for the unboxing
            // to succeed.
            boolean loadingValue = (Boolean) this.isLoading.getValue();
            boolean changed9 = composerImpl.changedInstance(supportViewModel);
            Object rememberedValue9 = composerImpl.rememberedValue();
            if (changed9 || rememberedValue9 == empty) {
                rememberedValue9 = new ViewModelAction(supportViewModel, 0);
                composerImpl.updateRememberedValue(rememberedValue9);
            }
            Function0 function03 = (Function0) rememberedValue9;
            boolean changed10 = composerImpl.changedInstance(supportViewModel);
            Object rememberedValue10 = composerImpl.rememberedValue();
            if (changed10 || rememberedValue10 == empty) {
                rememberedValue10 = new ViewModelAction(supportViewModel, 1);
                composerImpl.updateRememberedValue(rememberedValue10);
            }
            // Both remembered actions are keyed on the view model alone, so infoCard gets the same
            // instances on every pass until the view model changes.
            SupportUiKt.infoCard(loadingValue, function03, (Function0) rememberedValue10, composerImpl, 0);
            composerImpl.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}

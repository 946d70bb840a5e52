package app.billing.ui;

import com.bravolix.clientapp.data.model.PlanResponse;

import jb.h_2;

import coroutines.context.c_2;

import s0.v0_2;

import xa.e_2;

public final class PaymentEventCollector implements h_2 {
    public final e_2 onCheckout;
    public final v0_2 processingState;
    public final v0_2 planState;
    public final v0_2 yearlyState;
    public final v0_2 errorMessageState;

    public PaymentEventCollector(e_2 function2, v0_2 mutableState, v0_2 mutableState2, v0_2 mutableState3, v0_2 mutableState4) {
        this.onCheckout = function2;
        this.processingState = mutableState;
        this.planState = mutableState2;
        this.yearlyState = mutableState3;
        this.errorMessageState = mutableState4;
    }

    @Override
    public final Object emit(Object obj, c_2 continuation) {
        ChatLambdaB event = (ChatLambdaB) obj;
        PaymentScreens.setChecked(this.processingState, false);
        if (event instanceof SuccessState) {
            PlanResponse value = (PlanResponse) this.planState.getValue();
            String name = value != null ? value.getName() : null;
            if (name == null) {
                name = "";
            }
            this.onCheckout.invoke(name, PaymentScreens.isChecked(this.yearlyState) ? "YEARLY" : "MONTHLY");
        } else if (event instanceof ErrorState) {
            String message = ((ErrorState) event).message;
            this.errorMessageState.setValue(message);
        } else {
            a5.b_2.p();
            return null;
        }
        return ka.m_2.a;
    }
}

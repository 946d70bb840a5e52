package app.billing.ui;

/**
 * A payment checkout's result, as MainActivity publishes it on {@link BillingEvents}:
 * {@link SuccessState} or {@link ErrorState}.
 */
public abstract class ChatLambdaB {
}

/*
 * Success event carrying a payment id; equality and hash depend only on that id, so a null id
 * makes equals and hashCode throw.
 */
package app.billing.ui;

public final class SuccessState extends ChatLambdaB {
    public final String paymentId;

    public SuccessState(String paymentId) {
        this.paymentId = paymentId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SuccessState) && this.paymentId.equals(((SuccessState) obj).paymentId);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.paymentId.hashCode();
    }

    @Override
    public final String toString() {
        // Prints as Success(...), not with the class name.
        return "Success(paymentId=" + this.paymentId + ")";
    }
}

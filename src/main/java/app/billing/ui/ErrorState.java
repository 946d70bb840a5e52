/*
 * Error event carrying a message; equality and hash depend only on that message, so a null message
 * makes equals and hashCode throw.
 */
package app.billing.ui;

public final class ErrorState extends ChatLambdaB {
    public final String message;

    public ErrorState(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ErrorState) && this.message.equals(((ErrorState) obj).message);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        // Prints as Error(...), not with the class name.
        return "Error(message=" + this.message + ")";
    }
}

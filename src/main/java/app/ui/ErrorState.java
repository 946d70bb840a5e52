/*
 * Single shared ErrorState instance; ResetAction pushes it for caseIndex 2.
 */
package app.ui;

public final class ErrorState extends BaseAction {
    public static final ErrorState INSTANCE = new ErrorState();
}

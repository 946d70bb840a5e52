/*
 * Single shared DismissState instance; ResetAction's fallback branch pushes it as a destination.
 */
package app.ui;

public final class DismissState extends BaseAction {
    public static final DismissState INSTANCE = new DismissState();
}

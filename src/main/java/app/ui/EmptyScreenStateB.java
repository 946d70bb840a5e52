/*
 * Declares one shared BaseAction instance with no members of its own.
 */
package app.ui;

public final class EmptyScreenStateB extends BaseAction {
    public static final EmptyScreenStateB INSTANCE = new EmptyScreenStateB();
}

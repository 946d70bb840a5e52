/*
 * Declares one shared BaseAction instance and adds no members or behavior.
 */
package app.ui;

public final class EmptyScreenStateA extends BaseAction {
    public static final EmptyScreenStateA INSTANCE = new EmptyScreenStateA();
}

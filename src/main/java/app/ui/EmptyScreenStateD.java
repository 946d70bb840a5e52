/*
 * Provides one shared BaseAction instance that adds no further behavior.
 */
package app.ui;

public final class EmptyScreenStateD extends BaseAction {
    public static final EmptyScreenStateD INSTANCE = new EmptyScreenStateD();
}

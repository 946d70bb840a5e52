/*
 * Holds a single shared BaseAction instance and adds nothing to it.
 */
package app.ui;

public final class EmptyScreenStateC extends BaseAction {
    public static final EmptyScreenStateC INSTANCE = new EmptyScreenStateC();
}

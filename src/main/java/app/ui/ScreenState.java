/*
 * Five ScreenState constants, each a separate instance created once when the class loads.
 */
package app.ui;

public final class ScreenState extends BaseAction {
    public static final ScreenState FIRST = new ScreenState();
    public static final ScreenState SECOND = new ScreenState();
    public static final ScreenState THIRD = new ScreenState();
    public static final ScreenState FOURTH = new ScreenState();
    public static final ScreenState FIFTH = new ScreenState();
}

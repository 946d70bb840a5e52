/*
 * Keeps one shared instance of a BaseAction subclass that adds no members.
 */
package app.ui;

public final class DefaultInstance extends BaseAction {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}

/*
 * Single shared LoadingState instance exposed through the static INSTANCE field.
 */
package app.ui;

public final class LoadingState extends BaseAction {
    public static final LoadingState INSTANCE = new LoadingState();
}

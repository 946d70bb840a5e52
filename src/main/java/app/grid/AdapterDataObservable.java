package app.grid;

import android.database.Observable;

/**
 * A helper class to implement observable pattern of {@link ItemAdapter}.
 */
public final class AdapterDataObservable extends Observable {
}

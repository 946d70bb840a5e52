package support;

import java.util.NoSuchElementException;

public final class Callbacks {

    // Ends an iterator that has no element left.
    public static void noMoreElements() {
        throw new NoSuchElementException();
    }
}

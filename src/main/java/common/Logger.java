package common;

import android.util.Log;

public final class Logger {

    // Reports the error to the log and returns; callers carry on.
    public static void reportError(String message) {
        Log.e("Logger", message);
    }
}

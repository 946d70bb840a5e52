package logging;

import okhttp3.internal.platform.Platform;

public final class Logger {
   public static final Logger INSTANCE = new Logger();

   public final void log(String message) {
      Platform sink = Platform.get();
      // Every message goes to the shared sink at the default level, INFO.
      sink.log(message, Platform.INFO, null);
   }
}

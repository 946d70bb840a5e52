package logging;

import output.LogSink;

public final class Logger {
   public static final Logger INSTANCE = new Logger();

   public final void log(String message) {
      LogSink sink = LogSink.instance;
      // Every message goes to the shared sink with the fixed level 6.
      LogSink.logDefault(LogSink.instance, message, 6);
   }
}

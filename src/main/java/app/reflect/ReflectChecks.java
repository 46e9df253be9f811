/*
 * Builds Kotlin runtime exceptions, strips this class's frames from their stack traces, and throws
 * them, so a trace starts at the caller. Each throwing method creates the error, passes it through
 * trimStackTrace, then throws it.
 */
package app.reflect;

import java.util.Arrays;
import java.util.List;

import app.log.text.LogMessages;
import kotlin.NotImplementedError;
import kotlin.UninitializedPropertyAccessException;

/**
 * Runtime checks whose exceptions have this class's own frames removed from the stack trace.
 */
public class ReflectChecks {

        public static void throwNotImplemented() {
                NotImplementedError error = new NotImplementedError();
                trimStackTrace(error);
                throw error;
        }

        public static void throwUninitialized(String propertyName) {
                String message = LogMessages.concatThree("lateinit property ", propertyName, " has not been initialized");
                UninitializedPropertyAccessException error = new UninitializedPropertyAccessException(message);
                trimStackTrace(error);
                throw error;
        }

        /**
         * The given text is used as the name that precedes " must not be null" in the message; a
         * non-null value returns without side effects.
         */
        public static void checkNotNull(Object value, String lazyMessage) {
                if (value == null) {
                        IllegalStateException error = new IllegalStateException(LogMessages.concatStrings(lazyMessage, " must not be null"));
                        trimStackTrace(error);
                        throw error;
                }
        }

        public static boolean areEqual(Object one, Object another) {
                // Two nulls compare equal; a null and a non-null never do; otherwise the first
                // object's equals decides.
                return one == null ? another == null : one.equals(another);
        }

        /**
         * Drops every stack trace element up to and including the last one that belongs to [ReflectChecks].
         */
        public static <T extends Throwable> T trimStackTrace(T throwable) {
                String thisName = ReflectChecks.class.getName();

                StackTraceElement[] stackTrace = throwable.getStackTrace();

                // Stays -1 when no frame matches, so the sub-list starts at 0 and the whole trace
                // is kept.
                int lastIndex = -1;

                int i = 0;
                // Every frame is scanned and the last match wins. For example, a trace of
                // [ReflectChecks.trimStackTrace, ReflectChecks.checkNotNull, Caller.run,
                // Main.main] gives lastIndex 1 and keeps [Caller.run, Main.main].
                for (int length = stackTrace.length; i < length; ++i) {
                        if (thisName.equals(stackTrace[i].getClassName())) {
                                lastIndex = i;
                        }
                }

                List subList = Arrays.asList(stackTrace).subList(lastIndex + 1, stackTrace.length);
                throwable.setStackTrace((StackTraceElement[]) subList.toArray(new StackTraceElement[subList.size()]));
                return throwable;
        }
}

/*
 * Formats a log message and sends it to every registered sink. logObject turns any value, arrays
 * included, into text. logWithThrowable takes the per-thread tag and applies String.format
 * arguments. log appends any throwable's stack trace and hands the text to each sink's
 * FormatStrategy. Both are synchronized on the tree, so one message reaches all sinks before the
 * next starts.
 */
package logging;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.CommonUtils;

public class LogTree
{
    public final List<LogSink> trees;
    /**
     * A tag applies only to its thread's next message, because logWithThrowable removes it after
     * reading.
     */
    public final ThreadLocal<String> tag;
    
    public LogTree() {
        this.tag = new ThreadLocal<String>();
        this.trees = new ArrayList<LogSink>();
    }
    
    /**
     * Arrays are expanded element by element, so an int[] of 1 and 2 logs as "[1, 2]"; nested
     * object arrays are expanded in depth. The text is logged at debug level with no arguments.
     */
    public void logObject(final Object object) {
        String s;
        if (object == null) {
            s = "null";
        }
        else if (!object.getClass().isArray()) {
            s = object.toString();
        }
        else if (object instanceof boolean[]) {
            s = Arrays.toString((boolean[])object);
        }
        else if (object instanceof byte[]) {
            s = Arrays.toString((byte[])object);
        }
        else if (object instanceof char[]) {
            s = Arrays.toString((char[])object);
        }
        else if (object instanceof short[]) {
            s = Arrays.toString((short[])object);
        }
        else if (object instanceof int[]) {
            s = Arrays.toString((int[])object);
        }
        else if (object instanceof long[]) {
            s = Arrays.toString((long[])object);
        }
        else if (object instanceof float[]) {
            s = Arrays.toString((float[])object);
        }
        else if (object instanceof double[]) {
            s = Arrays.toString((double[])object);
        }
        else {
            if (!(object instanceof Object[])) {
                s = "Couldn't find a correct type for the object";
            }
            else {
                s = Arrays.deepToString((Object[])object);
            }
        }
        this.logWithThrowable(Log.DEBUG, null, s, new Object[0]);
    }
    
    public final synchronized void logWithThrowable(final int n, final Throwable t, final String format, final Object... array) {
        if (format == null) {
            throw new NullPointerException();
        }
        String s = this.tag.get();
        if (s != null) {
            this.tag.remove();
        }
        else {
            s = null;
        }
        String s2;
        // Formatting is skipped when there are no arguments, so a message such as "100%" is logged
        // as is instead of failing in String.format.
        if (array == null || array.length == 0) {
            s2 = format;
        }
        else {
            s2 = String.format(format, array);
        }
        this.log(n, s, s2, t);
    }
    
    public synchronized void log(final int n, final String s, String s2, final Throwable t) {
        // A throwable's stack trace is appended after " : ", or becomes the whole message when
        // there is none; an empty result is replaced with a fixed placeholder.
        if (t != null && s2 != null) {
            s2 = s2 + " : " + CommonUtils.getStackTraceString(t);
        }
        if (t != null && s2 == null) {
            s2 = CommonUtils.getStackTraceString(t);
        }
        if (s2 == null || s2.length() == 0) {
            s2 = "Empty/NULL log message";
        }
        // every sink is expected to be a LoggerAdapter whose delegate writes the message
        for (final LogSink logSink : this.trees) {
            final LoggerAdapter adapter = (LoggerAdapter)logSink;
            adapter.isLoggable(n, s);
            adapter.delegate.log(n, s, s2);
        }
    }
}

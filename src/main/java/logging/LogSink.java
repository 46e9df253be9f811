package logging;

/**
 * A destination of LogTree's messages.
 */
public interface LogSink
{
    boolean isLoggable(final int priority, final String tag);
}

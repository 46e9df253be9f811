/*
 * Wraps a logger-library FormatStrategy as a log sink; the strategy must be non-null, and
 * isLoggable accepts every priority and tag.
 */
package logging;

import com.orhanobut.logger.FormatStrategy;

public class LoggerAdapter implements LogSink
{
    public final FormatStrategy delegate;
    
    public LoggerAdapter(final FormatStrategy delegate) {
        if (delegate == null) {
            throw new NullPointerException();
        }
        this.delegate = delegate;
    }
    
    public boolean isLoggable(final int priority, final String tag) {
        return true;
    }
}

package logging;

public class LoggerAdapter implements LogSink
{
    public final LogDelegate delegate;
    
    /**
     * Rejects null here so LogTree can call the delegate without checking.
     */
    public LoggerAdapter(final LogDelegate delegate) {
        if (delegate == null) {
            throw new NullPointerException();
        }
        this.delegate = delegate;
    }
    
    public boolean isLoggable(final int priority, final String tag) {
        return true;
    }
}

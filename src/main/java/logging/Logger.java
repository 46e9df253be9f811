package logging;

public final class Logger
{
    public static LogTree tree;
    
    /**
     * Priority 3 is the debug level; the message goes to the shared tree.
     */
    public static void debug(final String message, final Object... args) {
        Logger.tree.logWithThrowable(3, null, message, args);
    }
    
    static {
        tree = new LogTree();
    }
}

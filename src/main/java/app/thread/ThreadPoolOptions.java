package app.thread;

/**
 * Options for a ThreadPoolManager; the shared instance is built without any (null).
 */
public class ThreadPoolOptions {
}

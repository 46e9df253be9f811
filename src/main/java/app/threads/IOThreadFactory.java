/*
 * Named thread factory producing threads called "IOThread #1", "IOThread #2", and so on.
 */
package app.threads;

public class IOThreadFactory extends NamedThreadFactory {
    public IOThreadFactory() {
        namePrefix = "IOThread";
    }
}

// Stand-in for the Tray preferences library (net.grandcentrix.tray, not served): TrayRuntimeException.
package net.grandcentrix.tray.core;

public class TrayRuntimeException extends RuntimeException {
    public TrayRuntimeException(String message) {
        super(message);
    }
}

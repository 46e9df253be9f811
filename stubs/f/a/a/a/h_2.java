// Stand-in for the Tray preferences library (net.grandcentrix.tray, not served): TrayRuntimeException.
package f.a.a.a;

public class h_2 extends RuntimeException {
    public h_2(String message) {
        super(message);
    }
}

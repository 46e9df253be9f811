/*
 * Runnable that, when run, sets the given SwipeLayout's state to STATE_IDLE.
 */
package app.swipeback;

public class SettleRunnable implements Runnable {

    public final SwipeLayout layout;

    public SettleRunnable(SwipeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        this.layout.setState(SwipeLayout.STATE_IDLE);
    }
}

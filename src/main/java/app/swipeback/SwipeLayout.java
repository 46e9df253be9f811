package app.swipeback;

import android.view.View;
import android.widget.Scroller;

/**
 * Drag state of a swipe, and the settle that moves the swiped content the rest of the way out or
 * back with a quintic ease-out. When the settle ends, SettleRunnable puts the state back to idle.
 */
public class SwipeLayout {

    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    private static final int SETTLE_DURATION = 300;

    /** Gets each offset of the settle and each change of state. */
    public interface Callback {
        void onOffset(int offset);

        void onStateChanged(int state);
    }

    public int state = STATE_IDLE;
    public final View view;
    public final Callback callback;
    private final Scroller scroller;
    private final SettleRunnable settleRunnable = new SettleRunnable(this);

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            boolean moving = scroller.computeScrollOffset();
            callback.onOffset(scroller.getCurrX());
            if (moving && !scroller.isFinished()) {
                view.postOnAnimation(this);
            } else {
                view.post(settleRunnable);
            }
        }
    };

    public SwipeLayout(View view, Callback callback) {
        this.view = view;
        this.callback = callback;
        this.scroller = new Scroller(view.getContext(), new QuinticEaseOutInterpolator());
    }

    public void setState(int state) {
        if (this.state != state) {
            this.state = state;
            callback.onStateChanged(state);
        }
    }

    /** Moves the offset from one value to the other, one animation frame at a time. */
    public void settle(int from, int to) {
        scroller.startScroll(from, 0, to - from, 0, SETTLE_DURATION);
        setState(STATE_SETTLING);
        view.postOnAnimation(step);
    }
}

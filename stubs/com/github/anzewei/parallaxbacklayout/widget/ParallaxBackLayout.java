// Stand-in for ParallaxBackLayout of the ParallaxBackLayout library (com.github.anzewei:parallaxbacklayout),
// which the registry does not serve: only the members app.swipeback.SwipeBackCallbacks calls.
package com.github.anzewei.parallaxbacklayout.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.swipeback.SwipeLayout;

/**
 * Takes over an activity's content. A swipe from the chosen edge moves the content away and shows
 * the background view (the previous activity) in the space it leaves; let go past a third of the
 * way, the content settles out and the activity finishes, else it settles back.
 */
public class ParallaxBackLayout extends FrameLayout implements SwipeLayout.Callback {

    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;
    public static final int EDGE_TOP = 4;
    public static final int EDGE_BOTTOM = 8;

    /** The swipe may start anywhere. */
    public static final int EDGE_MODE_FULL = 0;
    /** The swipe must start within EDGE_SIZE_DP of the edge. */
    public static final int EDGE_MODE_DEFAULT = 1;

    /** The previous activity follows at half the distance. */
    public static final int LAYOUT_PARALLAX = 0;
    /** The previous activity stays where it is. */
    public static final int LAYOUT_COVER = 1;
    /** The previous activity moves along, edge to edge with the content. */
    public static final int LAYOUT_SLIDE = 2;

    private static final int EDGE_SIZE_DP = 20;

    /** What shows behind the content; canGoBack() tells whether there is anything to go back to. */
    public interface IBackgroundView {
        void draw(Canvas canvas);

        boolean canGoBack();
    }

    private final SwipeLayout settler;
    private final int touchSlop;
    private final int edgeSize;
    private final Rect band = new Rect();
    private Activity activity;
    private View content;
    private IBackgroundView backgroundView;
    private boolean enableGesture;
    private int edgeFlag = EDGE_LEFT;
    private int edgeMode = EDGE_MODE_DEFAULT;
    private int layoutType = LAYOUT_PARALLAX;
    private Drawable shadow;
    /** The touch started where a swipe may start and there is something to go back to. */
    private boolean tracking;
    private float downX;
    private float downY;
    /** How far the content is moved from its place, in pixels. */
    private int offset;

    public ParallaxBackLayout(Context context) {
        super(context);
        settler = new SwipeLayout(this, this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edgeSize = (int) (EDGE_SIZE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The activity's content moves into this layout, which takes the content's place in the window. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this, 0, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** How the previous activity moves (LAYOUT_*), and a shadow drawn along the content's edge or null. */
    public void setLayoutType(int layoutType, Drawable shadow) {
        this.layoutType = layoutType;
        this.shadow = shadow;
        invalidate();
    }

    public void setBackgroundView(IBackgroundView backgroundView) {
        this.backgroundView = backgroundView;
    }

    public void setEnableGesture(boolean enableGesture) {
        this.enableGesture = enableGesture;
    }

    /** One of EDGE_*. */
    public void setEdgeFlag(int edgeFlag) {
        this.edgeFlag = edgeFlag;
    }

    /** EDGE_MODE_FULL or EDGE_MODE_DEFAULT. */
    public void setEdgeMode(int edgeMode) {
        this.edgeMode = edgeMode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children keep the touch until it turns into a swipe.
        return track(ev) && settler.state == SwipeLayout.STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    /** Follows a touch; true while it is or may become a swipe of this layout. */
    private boolean track(MotionEvent ev) {
        if (!enableGesture || content == null || settler.state == SwipeLayout.STATE_SETTLING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                tracking = (edgeMode == EDGE_MODE_FULL || band(0, edgeSize).contains((int) downX, (int) downY))
                        && backgroundView != null && backgroundView.canGoBack();
                return tracking;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    return false;
                }
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                int along = (int) (sign() * (horizontal() ? dx : dy));
                if (settler.state == SwipeLayout.STATE_IDLE) {
                    float across = Math.abs(horizontal() ? dy : dx);
                    if (across > touchSlop && across > along) {
                        // a scroll the other way, not a swipe
                        tracking = false;
                        return false;
                    }
                    if (along <= touchSlop) {
                        return true;
                    }
                    settler.setState(SwipeLayout.STATE_DRAGGING);
                }
                onOffset(along);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                if (settler.state == SwipeLayout.STATE_DRAGGING) {
                    settler.settle(offset, offset > size() / 3 ? size() : 0);
                    return true;
                }
                return false;
            default:
                return tracking;
        }
    }

    @Override
    public void onOffset(int offset) {
        this.offset = Math.max(0, Math.min(offset, size()));
        if (horizontal()) {
            content.setTranslationX(sign() * this.offset);
        } else {
            content.setTranslationY(sign() * this.offset);
        }
        invalidate();
    }

    @Override
    public void onStateChanged(int state) {
        // Settled all the way out: the previous activity is what the user sees now.
        if (state == SwipeLayout.STATE_IDLE && size() > 0 && offset >= size()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (offset > 0 && backgroundView != null) {
            int save = canvas.save();
            canvas.clipRect(band(0, offset));
            int behind = layoutType == LAYOUT_COVER ? 0
                    : layoutType == LAYOUT_SLIDE ? offset - size() : (offset - size()) / 2;
            canvas.translate(horizontal() ? sign() * behind : 0, horizontal() ? 0 : sign() * behind);
            backgroundView.draw(canvas);
            canvas.restoreToCount(save);
            if (shadow != null) {
                int depth = horizontal() ? shadow.getIntrinsicWidth() : shadow.getIntrinsicHeight();
                shadow.setBounds(band(Math.max(0, offset - depth), offset));
                shadow.draw(canvas);
            }
        }
        super.dispatchDraw(canvas);
    }

    private boolean horizontal() {
        return edgeFlag != EDGE_TOP && edgeFlag != EDGE_BOTTOM;
    }

    /** +1 when the content moves right or down, -1 when it moves left or up. */
    private int sign() {
        return edgeFlag == EDGE_RIGHT || edgeFlag == EDGE_BOTTOM ? -1 : 1;
    }

    private int size() {
        return horizontal() ? getWidth() : getHeight();
    }

    /** The strip from `from` to `to` pixels away from the swipe edge. */
    private Rect band(int from, int to) {
        int w = getWidth();
        int h = getHeight();
        switch (edgeFlag) {
            case EDGE_RIGHT:
                band.set(w - to, 0, w - from, h);
                break;
            case EDGE_TOP:
                band.set(0, from, w, to);
                break;
            case EDGE_BOTTOM:
                band.set(0, h - to, w, h - from);
                break;
            default:
                band.set(from, 0, to, h);
                break;
        }
        return band;
    }
}

/*
 * Records every created activity, in creation order, in a shared ActivityStack, and drops it when
 * destroyed. When the activity's class or a superclass carries @ParallaxBack, it reuses or builds
 * a ParallaxBackLayout and configures it from that annotation. A newly built layout gets a
 * SwipeBackListener that finds the activity just before its own in the stack and draws that
 * activity's window behind the swipe. The listener always reads the static instance's stack, so
 * only activities recorded by that instance are found.
 */
package app.swipeback;

import android.app.Activity;
import android.app.Application;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.R;
import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;

public class SwipeBackCallbacks implements Application.ActivityLifecycleCallbacks {

    public static class ActivityState {

    }

    /**
     * Activities in creation order plus a state per activity; the created and destroyed callbacks
     * add and remove both together.
     */
    public ActivityStack<Activity, ActivityState> stacks = new ActivityStack<>();

    /**
     * Must be set before SwipeBackListener.canGoBack() runs, since getStacks dereferences it.
     */
    public static SwipeBackCallbacks instance = new SwipeBackCallbacks();

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        ActivityState state = new ActivityState();
        // Recorded before the annotation check, so activities without @ParallaxBack still serve as
        // the previous page for annotated ones.
        stacks.activities.add(activity);
        stacks.states.put(activity, state);

        ParallaxBack pb = null;

        // Walk up the activity's class hierarchy looking for the @ParallaxBack annotation
        Class<?> cls = activity.getClass();
        // Stops once the class is no longer an Activity subtype; the nearest annotated class in
        // the hierarchy wins.
        while (Activity.class.isAssignableFrom(cls)) {
            pb = cls.getAnnotation(ParallaxBack.class);
            if (pb != null) {
                if (stacks.activities.size() > 0) {
                    ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                    // A layout is reused when it is the decor view's first child or can be found
                    // by its id; only a newly built one is attached and given a listener.
                    View ngon = decorView.getChildAt(0);
                    ParallaxBackLayout layout;
                    if (ngon instanceof ParallaxBackLayout) {
                        layout = (ParallaxBackLayout) ngon;
                    } else if ((ngon = activity.findViewById(R.id.pllayout)) instanceof ParallaxBackLayout) {
                        layout = (ParallaxBackLayout) ngon;
                    } else {
                        layout = new ParallaxBackLayout(activity);
                        layout.setId(R.id.pllayout);
                        layout.attachToActivity(activity);
                        layout.setBackgroundView(new SwipeBackListener(activity, null));
                    }
                    // Applied on every path, so a reused layout takes this annotation's gesture,
                    // edge and layout settings.
                    layout.setEnableGesture(true);
                    layout.setEdgeFlag(pb.edge().getValue());
                    layout.setEdgeMode(pb.edgeMode().getValue());
                    layout.setLayoutType(pb.layout().getValue(), null);

                }
                // Any annotation on a superclass is ignored once one is found.
                break;
            }
            cls = cls.getSuperclass();
        }

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Keeps the list in step with live activities so canGoBack never picks a destroyed one.
        stacks.activities.remove(activity);
        stacks.states.remove(activity);
    }

    public static class SwipeBackListener implements ParallaxBackLayout.IBackgroundView {

        public Activity previousActivity;
        public Activity activity;

        public SwipeBackListener(Activity activity, ActivityState sw) {
            this.activity = activity;
        }

        /**
         * With stack [A, B] and this listener's activity B, indexOf gives 1, so A is previous; at
         * index 0, or when absent (indexOf is -1), the index goes negative and the result is
         * false.
         */
        public boolean canGoBack() {
            ActivityStack acts = SwipeBackCallbacks.getStacks(SwipeBackCallbacks.instance);
            int i = acts.activities.indexOf(activity) - 1;
            // The raw ActivityStack type returns Object, hence the cast.
            previousActivity = i < 0 ? null : (Activity) acts.activities.get(i);
            return previousActivity != null;
        }

        /**
         * Draws the window of the activity that the last canGoBack() found, if any.
         */
        public void draw(Canvas canvas) {
            if (previousActivity != null) {
                previousActivity.getWindow().getDecorView().draw(canvas);
            }
        }

    }

    public static ActivityStack getStacks(SwipeBackCallbacks callbacks) {
        return callbacks.stacks;
    }
}

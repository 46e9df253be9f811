/*
 * Maps animation progress through 1 + (t - 1)^5, rising fast then flattening; 0.5 gives 0.96875.
 */
package app.swipeback;

import android.view.animation.Interpolator;

public final class QuinticEaseOutInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float paramFloat) {
        paramFloat -= 1.0F;
        return paramFloat * paramFloat * paramFloat * paramFloat * paramFloat + 1.0F;
    }
}

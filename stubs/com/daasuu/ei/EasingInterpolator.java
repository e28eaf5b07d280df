// Stand-in for the EasingInterpolator library's interpolator (not served by Maven Central):
// quartic ease-out, 1 - (1 - t)^4.
package com.daasuu.ei;

import android.view.animation.Interpolator;

public class EasingInterpolator implements Interpolator {

    /**
     * The ease argument is ignored, unlike the library, whose curve depends on it.
     */
    public EasingInterpolator(Ease ease) {
    }

    @Override
    public float getInterpolation(float input) {
        float t = 1 - input;
        return 1 - t * t * t * t;
    }
}

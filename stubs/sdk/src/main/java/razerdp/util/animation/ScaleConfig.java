// Stand-in for BasePopup 2.x (razerdp.util.animation.ScaleConfig), used because no reachable registry
// serves that version (Maven Central has only BasePopup 3.x, whose API differs).
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/** A scale step for {@link AnimationHelper}; the presets are never changed, each call returns a copy. */
public final class ScaleConfig {
    /** Scales about the centre of the view, from 0 to full size unless {@link #scale} says otherwise. */
    public static final ScaleConfig CENTER = new ScaleConfig(0.5f, 0.5f, 0f, 1f, AnimationHelper.DEFAULT_DURATION);

    final float pivotX;
    final float pivotY;
    final float from;
    final float to;
    final long duration;

    private ScaleConfig(float pivotX, float pivotY, float from, float to, long duration) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.from = from;
        this.to = to;
        this.duration = duration;
    }

    public ScaleConfig scale(float from, float to) {
        return new ScaleConfig(pivotX, pivotY, from, to, duration);
    }

    public ScaleConfig duration(long duration) {
        return new ScaleConfig(pivotX, pivotY, from, to, duration);
    }

    Animation build() {
        ScaleAnimation a = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        a.setDuration(duration);
        return a;
    }
}

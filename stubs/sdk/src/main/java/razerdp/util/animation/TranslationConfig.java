// Stand-in for BasePopup 2.x (razerdp.util.animation.TranslationConfig), used because no reachable
// registry serves that version (Maven Central has only BasePopup 3.x, whose API differs).
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * A slide step for {@link AnimationHelper}, in fractions of the view's own size (FROM_BOTTOM starts
 * one height below the final place). The presets are never changed, each call returns a copy.
 */
public final class TranslationConfig {
    public static final TranslationConfig FROM_BOTTOM = new TranslationConfig(0f, 0f, 1f, 0f, AnimationHelper.DEFAULT_DURATION);
    public static final TranslationConfig TO_BOTTOM = new TranslationConfig(0f, 0f, 0f, 1f, AnimationHelper.DEFAULT_DURATION);
    public static final TranslationConfig FROM_TOP = new TranslationConfig(0f, 0f, -1f, 0f, AnimationHelper.DEFAULT_DURATION);
    public static final TranslationConfig TO_TOP = new TranslationConfig(0f, 0f, 0f, -1f, AnimationHelper.DEFAULT_DURATION);
    public static final TranslationConfig FROM_RIGHT = new TranslationConfig(1f, 0f, 0f, 0f, AnimationHelper.DEFAULT_DURATION);
    public static final TranslationConfig TO_RIGHT = new TranslationConfig(0f, 1f, 0f, 0f, AnimationHelper.DEFAULT_DURATION);

    final float fromX;
    final float toX;
    final float fromY;
    final float toY;
    final long duration;

    private TranslationConfig(float fromX, float toX, float fromY, float toY, long duration) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
        this.duration = duration;
    }

    public TranslationConfig duration(long duration) {
        return new TranslationConfig(fromX, toX, fromY, toY, duration);
    }

    Animation build() {
        TranslateAnimation a = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(duration);
        return a;
    }
}

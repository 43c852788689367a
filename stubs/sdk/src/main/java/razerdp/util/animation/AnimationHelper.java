// Stand-in for BasePopup 2.x (razerdp.util.animation.AnimationHelper), used because no reachable
// registry serves that version (Maven Central has only BasePopup 3.x, whose API differs).
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a platform {@link Animation} from scale and slide steps, e.g.
 * {@code AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360)).toShow()}.
 * The steps run together; the whole lasts as long as the longest step.
 */
public final class AnimationHelper {
    static final long DEFAULT_DURATION = 300;

    private AnimationHelper() {
    }

    public static AnimationBuilder asAnimation() {
        return new AnimationBuilder();
    }

    public static final class AnimationBuilder {
        private final List<Animation> parts = new ArrayList<>();

        AnimationBuilder() {
        }

        public AnimationBuilder withScale(ScaleConfig config) {
            if (config != null) {
                parts.add(config.build());
            }
            return this;
        }

        public AnimationBuilder withTranslation(TranslationConfig config) {
            if (config != null) {
                parts.add(config.build());
            }
            return this;
        }

        /** The animation as configured, for showing (or, with TO_ steps, for leaving). */
        public Animation toShow() {
            // each step keeps its own length; the set lasts as long as the longest one
            AnimationSet set = new AnimationSet(false);
            for (Animation a : parts) {
                set.addAnimation(a);
            }
            return set;
        }

        /** The animation as configured, keeping its end state so the view stays hidden afterwards. */
        public Animation toDismiss() {
            Animation a = toShow();
            a.setFillAfter(true);
            return a;
        }
    }
}

// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), used because no reachable registry serves it.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.opensource.svgaplayer.utils.SVGARange;

/**
 * An ImageView that plays the {@link SVGADrawable} it holds: runs its frames at the entity's frame
 * rate for the set number of loops (0 = forever) and reports each step, repeat and the finish.
 */
public class SVGAImageView extends ImageView {

    /** What stays on screen when a run ends: first frame, last frame, or nothing. */
    public enum FillMode {
        Backward, Forward, Clear
    }

    /** Tag values with a meaning to this view. */
    public static final class SvgaCompanion {
        private static final String SKIP_DETACHED_FROM_WINDOW = "svga_skip_detached_from_window";

        private SvgaCompanion() {
        }

        /** A view tagged with this value keeps playing when it is detached (e.g. a recycled page). */
        public static String getSkip_DetachedFromWindow() {
            return SKIP_DETACHED_FROM_WINDOW;
        }
    }

    private int loops;
    private boolean clearsAfterStop;
    private boolean clearsAfterDetached;
    private boolean startAfterAttach;
    private FillMode fillMode = FillMode.Forward;
    private SVGACallback callback;
    private ValueAnimator animator;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public boolean getClearsAfterDetached() {
        return clearsAfterDetached;
    }

    public boolean isClearsAfterDetached() {
        return clearsAfterDetached;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public boolean getStartAfterAttach() {
        return startAfterAttach;
    }

    public void setStartAfterAttach(boolean startAfterAttach) {
        this.startAfterAttach = startAfterAttach;
    }

    public FillMode getFillMode() {
        return fillMode;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public Drawable getImageDrawable() {
        return getDrawable();
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setVideoItem(videoItem, new SVGADynamicEntity());
    }

    public void setVideoItem(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        if (videoItem == null) {
            setImageDrawable(null);
        } else {
            setImageDrawable(new SVGADrawable(videoItem, dynamicItem));
        }
    }

    private SVGADrawable svgaDrawable() {
        Drawable drawable = getDrawable();
        return drawable instanceof SVGADrawable ? (SVGADrawable) drawable : null;
    }

    public void startAnimation() {
        startAnimation(null, false);
    }

    public void startAnimation(SVGARange range, boolean reverse) {
        stopRun();
        final SVGADrawable drawable = svgaDrawable();
        if (drawable == null) {
            return;
        }
        final int frames = drawable.getVideoItem().getFrames();
        int first = range == null ? 0 : Math.max(0, Math.min(range.getLocation(), frames - 1));
        int last = range == null ? frames - 1
                : Math.max(first, Math.min(range.getLocation() + range.getLength(), frames) - 1);
        final int startFrame = reverse ? last : first;
        final int endFrame = reverse ? first : last;
        drawable.setCleared(false);
        drawable.setCurrentFrame(startFrame);
        ValueAnimator run = ValueAnimator.ofInt(startFrame, endFrame);
        run.setInterpolator(new LinearInterpolator());
        run.setDuration(Math.max(1, (long) ((last - first + 1) * 1000.0 / drawable.getVideoItem().getFPS())));
        run.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        run.addUpdateListener(animation -> {
            int frame = (Integer) animation.getAnimatedValue();
            drawable.setCurrentFrame(frame);
            if (callback != null) {
                callback.onStep(frame, (frame + 1) / (double) frames);
            }
        });
        run.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled || animator != animation) {
                    return;
                }
                animator = null;
                if (fillMode == FillMode.Backward) {
                    drawable.setCurrentFrame(startFrame);
                } else if (fillMode == FillMode.Forward) {
                    drawable.setCurrentFrame(endFrame);
                }
                if (clearsAfterStop || fillMode == FillMode.Clear) {
                    drawable.setCleared(true);
                }
                if (callback != null) {
                    callback.onFinished(SVGAImageView.this);
                }
            }
        });
        animator = run;
        run.start();
    }

    /** Holds the current frame and reports the pause. */
    public void pauseAnimation() {
        stopRun();
        if (callback != null) {
            callback.onPause();
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        stopRun();
        SVGADrawable drawable = svgaDrawable();
        if (drawable != null && clear) {
            drawable.setCleared(true);
        }
    }

    /** Shows the given frame; with andPlay the run continues from there. */
    public void stepToFrame(int frame, boolean andPlay) {
        stopRun();
        SVGADrawable drawable = svgaDrawable();
        if (drawable == null) {
            return;
        }
        int frames = drawable.getVideoItem().getFrames();
        int target = Math.max(0, Math.min(frame, frames - 1));
        drawable.setCurrentFrame(target);
        if (andPlay) {
            startAnimation(new SVGARange(target, frames - target), false);
        }
    }

    public void stepToPercentage(double percentage, boolean andPlay) {
        SVGADrawable drawable = svgaDrawable();
        if (drawable == null) {
            return;
        }
        int frames = drawable.getVideoItem().getFrames();
        int frame = (int) (frames * percentage);
        if (frame >= frames && frame > 0) {
            frame = frames - 1;
        }
        stepToFrame(frame, andPlay);
    }

    private void stopRun() {
        ValueAnimator run = animator;
        animator = null;
        if (run != null) {
            run.removeAllUpdateListeners();
            run.cancel();
        }
    }

    /** Stops any run and drops what is drawn. */
    public void clear() {
        stopRun();
        SVGADrawable drawable = svgaDrawable();
        if (drawable != null) {
            drawable.clear();
        }
    }

    /** With startAfterAttach set, a view that already holds a video plays it again once re-attached. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (startAfterAttach && getDrawable() instanceof SVGADrawable) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (SvgaCompanion.getSkip_DetachedFromWindow().equals(getTag())) {
            return;
        }
        stopAnimation(clearsAfterDetached);
    }
}

package org.lanbenex.giftlibrary.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Animations of a gift layout: slides in from the left, the combo number pulses, fades out.
 */
public class CustormAnim {

    public Animator startAnim(View giftLayout) {
        float from = -Math.max(giftLayout.getWidth(), giftLayout.getResources().getDisplayMetrics().widthPixels / 2f);
        ObjectAnimator slide = ObjectAnimator.ofFloat(giftLayout, View.TRANSLATION_X, from, 0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(giftLayout, View.ALPHA, 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(slide, alpha);
        set.setDuration(300);
        return set;
    }

    public Animator comboAnim(View numberView) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(numberView, View.SCALE_X, 1.6f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(numberView, View.SCALE_Y, 1.6f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setDuration(200);
        return set;
    }

    public Animator endAnim(View giftLayout) {
        ObjectAnimator up = ObjectAnimator.ofFloat(giftLayout, View.TRANSLATION_Y, 0f, -giftLayout.getHeight() / 2f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(giftLayout, View.ALPHA, 1f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(up, alpha);
        set.setDuration(300);
        return set;
    }
}

package com.brarofen.commonlist.wiget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

/**
 * The broadcast line of the gang-up home (HomeRoomsGangUpFragment): one line of text at a time, each new text
 * (setText) sliding up in place of the last one.
 */
public class GangUpTextSwitcher extends TextSwitcher {

    public GangUpTextSwitcher(Context context) {
        this(context, null);
    }

    public GangUpTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> {
            TextView line = new TextView(getContext());
            line.setSingleLine(true);
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setTextColor(Color.parseColor("#333333"));
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            return line;
        });
        setInAnimation(slideVertically(1f, 0f));
        setOutAnimation(slideVertically(0f, -1f));
    }

    private Animation slideVertically(float fromYDelta, float toYDelta) {
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromYDelta, Animation.RELATIVE_TO_SELF, toYDelta);
        anim.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
        return anim;
    }
}

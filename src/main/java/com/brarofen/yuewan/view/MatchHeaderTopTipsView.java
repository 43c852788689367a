package com.brarofen.yuewan.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The speech bubble over a user's avatar on the matching page: the bubble's picture (when it has
 * one) and its text, placed just above the avatar view it is built for.
 */
public class MatchHeaderTopTipsView extends LinearLayout {

    public MatchHeaderTopTipsView(Context context, String title, String img, View anchor) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(6);
        setPadding(pad, pad / 2, pad, pad / 2);
        setBackgroundColor(Color.parseColor("#CCFFFFFF"));
        if (!TextUtils.isEmpty(img)) {
            ImageView icon = new ImageView(context);
            addView(icon, new LayoutParams(dp(16), dp(16)));
            Glide.with(context).load(img).into(icon);
        }
        TextView text = new TextView(context);
        text.setText(title == null ? "" : title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        text.setTextColor(Color.parseColor("#333333"));
        text.setSingleLine(true);
        addView(text, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (anchor != null && anchor.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams anchorParams = (RelativeLayout.LayoutParams) anchor.getLayoutParams();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = anchorParams.leftMargin;
            params.topMargin = Math.max(0, anchorParams.topMargin - dp(22));
            setLayoutParams(params);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}

// Stand-in for FlycoRoundView (com.flyco.roundview), used because no reachable registry serves it.
package com.flyco.roundview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Draws a view's rounded background: fill (or a two-colour gradient), stroke, corner radii,
 * pressed colours. Sizes are in dp. Reads the layout attributes rv_backgroundColor,
 * rv_backgroundPressColor, rv_cornerRadius, rv_strokeWidth, rv_strokeColor, rv_strokePressColor,
 * rv_textPressColor, rv_isRadiusHalfHeight, rv_isWidthHeightEqual, rv_cornerRadius_TL/TR/BL/BR,
 * rv_isRippleEnable, rv_gradientStartColor, rv_gradientEndColor, rv_gradientOrientationType
 * (declared in the app's res/values), looked up by name so the stand-in needs no R class.
 */
public class RoundViewDelegate {
    private static final String[] ATTRS = {
            "rv_backgroundColor", "rv_backgroundPressColor", "rv_cornerRadius", "rv_strokeWidth",
            "rv_strokeColor", "rv_strokePressColor", "rv_textPressColor", "rv_isRadiusHalfHeight",
            "rv_isWidthHeightEqual", "rv_cornerRadius_TL", "rv_cornerRadius_TR", "rv_cornerRadius_BL",
            "rv_cornerRadius_BR", "rv_isRippleEnable", "rv_gradientStartColor", "rv_gradientEndColor",
            "rv_gradientOrientationType"};

    private final View view;
    private final Context context;
    private int backgroundColor;
    private int backgroundPressColor = Integer.MAX_VALUE;
    private int cornerRadius;
    private int cornerRadius_TL;
    private int cornerRadius_TR;
    private int cornerRadius_BL;
    private int cornerRadius_BR;
    private int strokeWidth;
    private int strokeColor;
    private int strokePressColor = Integer.MAX_VALUE;
    private int textPressColor = Integer.MAX_VALUE;
    private boolean isRadiusHalfHeight;
    private boolean isWidthHeightEqual;
    private boolean isRippleEnable = true;
    private int gradientStartColor;
    private int gradientEndColor;
    /** 0 left to right, 1 top to bottom, 2 top-left to bottom-right, 3 bottom-left to top-right. */
    private int gradientOrientationType;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        this.context = context;
        obtainAttributes(context, attrs);
    }

    private void obtainAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        int[] ids = new int[ATTRS.length];
        for (int i = 0; i < ATTRS.length; i++) {
            ids[i] = context.getResources().getIdentifier(ATTRS[i], "attr", context.getPackageName());
        }
        // obtainStyledAttributes wants the ids sorted; remember where each went
        int[] sorted = ids.clone();
        java.util.Arrays.sort(sorted);
        TypedArray ta = context.obtainStyledAttributes(attrs, sorted);
        try {
            backgroundColor = ta.getColor(index(sorted, ids[0]), 0);
            backgroundPressColor = ta.getColor(index(sorted, ids[1]), Integer.MAX_VALUE);
            cornerRadius = ta.getDimensionPixelSize(index(sorted, ids[2]), 0);
            strokeWidth = ta.getDimensionPixelSize(index(sorted, ids[3]), 0);
            strokeColor = ta.getColor(index(sorted, ids[4]), 0);
            strokePressColor = ta.getColor(index(sorted, ids[5]), Integer.MAX_VALUE);
            textPressColor = ta.getColor(index(sorted, ids[6]), Integer.MAX_VALUE);
            isRadiusHalfHeight = ta.getBoolean(index(sorted, ids[7]), false);
            isWidthHeightEqual = ta.getBoolean(index(sorted, ids[8]), false);
            cornerRadius_TL = ta.getDimensionPixelSize(index(sorted, ids[9]), 0);
            cornerRadius_TR = ta.getDimensionPixelSize(index(sorted, ids[10]), 0);
            cornerRadius_BL = ta.getDimensionPixelSize(index(sorted, ids[11]), 0);
            cornerRadius_BR = ta.getDimensionPixelSize(index(sorted, ids[12]), 0);
            isRippleEnable = ta.getBoolean(index(sorted, ids[13]), true);
            gradientStartColor = ta.getColor(index(sorted, ids[14]), 0);
            gradientEndColor = ta.getColor(index(sorted, ids[15]), 0);
            gradientOrientationType = ta.getInt(index(sorted, ids[16]), 0);
        } finally {
            ta.recycle();
        }
        // attribute sizes were read in px; the delegate keeps dp like its setters
        cornerRadius = px2dp(cornerRadius);
        strokeWidth = px2dp(strokeWidth);
        cornerRadius_TL = px2dp(cornerRadius_TL);
        cornerRadius_TR = px2dp(cornerRadius_TR);
        cornerRadius_BL = px2dp(cornerRadius_BL);
        cornerRadius_BR = px2dp(cornerRadius_BR);
    }

    /** Index of the attr in the sorted array; an undeclared attr (id 0) reads a 0 entry, so its default. */
    private static int index(int[] sorted, int id) {
        return java.util.Arrays.binarySearch(sorted, id);
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBgSelector();
    }

    public void setBackgroundPressColor(int backgroundPressColor) {
        this.backgroundPressColor = backgroundPressColor;
        setBgSelector();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        setBgSelector();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        setBgSelector();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    public void setStrokePressColor(int strokePressColor) {
        this.strokePressColor = strokePressColor;
        setBgSelector();
    }

    public void setTextPressColor(int textPressColor) {
        this.textPressColor = textPressColor;
        setBgSelector();
    }

    public void setIsRadiusHalfHeight(boolean isRadiusHalfHeight) {
        this.isRadiusHalfHeight = isRadiusHalfHeight;
        setBgSelector();
    }

    public void setIsWidthHeightEqual(boolean isWidthHeightEqual) {
        this.isWidthHeightEqual = isWidthHeightEqual;
        setBgSelector();
    }

    public void setCornerRadius_TL(int cornerRadius_TL) {
        this.cornerRadius_TL = cornerRadius_TL;
        setBgSelector();
    }

    public void setCornerRadius_TR(int cornerRadius_TR) {
        this.cornerRadius_TR = cornerRadius_TR;
        setBgSelector();
    }

    public void setCornerRadius_BL(int cornerRadius_BL) {
        this.cornerRadius_BL = cornerRadius_BL;
        setBgSelector();
    }

    public void setCornerRadius_BR(int cornerRadius_BR) {
        this.cornerRadius_BR = cornerRadius_BR;
        setBgSelector();
    }

    public void setRippleEnable(boolean rippleEnable) {
        isRippleEnable = rippleEnable;
        setBgSelector();
    }

    public void setGradientStartColor(int gradientStartColor) {
        this.gradientStartColor = gradientStartColor;
        setBgSelector();
    }

    public void setGradientEndColor(int gradientEndColor) {
        this.gradientEndColor = gradientEndColor;
        setBgSelector();
    }

    public void setGradientOrientationType(int gradientOrientationType) {
        this.gradientOrientationType = gradientOrientationType;
        setBgSelector();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getBackgroundPressColor() {
        return backgroundPressColor;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getStrokePressColor() {
        return strokePressColor;
    }

    public int getTextPressColor() {
        return textPressColor;
    }

    public boolean isRadiusHalfHeight() {
        return isRadiusHalfHeight;
    }

    public boolean isWidthHeightEqual() {
        return isWidthHeightEqual;
    }

    public int getCornerRadius_TL() {
        return cornerRadius_TL;
    }

    public int getCornerRadius_TR() {
        return cornerRadius_TR;
    }

    public int getCornerRadius_BL() {
        return cornerRadius_BL;
    }

    public int getCornerRadius_BR() {
        return cornerRadius_BR;
    }

    public boolean isRippleEnable() {
        return isRippleEnable;
    }

    public int getGradientStartColor() {
        return gradientStartColor;
    }

    public int getGradientEndColor() {
        return gradientEndColor;
    }

    public int getGradientOrientationType() {
        return gradientOrientationType;
    }

    protected int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private int px2dp(int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return density > 0 ? Math.round(px / density) : px;
    }

    private GradientDrawable shape(int color, int stroke) {
        GradientDrawable gd = new GradientDrawable();
        if (gradientStartColor != 0 || gradientEndColor != 0) {
            gd.setColors(new int[]{gradientStartColor, gradientEndColor});
            switch (gradientOrientationType) {
                case 1:
                    gd.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                    break;
                case 2:
                    gd.setOrientation(GradientDrawable.Orientation.TL_BR);
                    break;
                case 3:
                    gd.setOrientation(GradientDrawable.Orientation.BL_TR);
                    break;
                default:
                    gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                    break;
            }
        } else {
            gd.setColor(color);
        }
        if (cornerRadius_TL > 0 || cornerRadius_TR > 0 || cornerRadius_BR > 0 || cornerRadius_BL > 0) {
            float tl = dp2px(cornerRadius_TL), tr = dp2px(cornerRadius_TR);
            float br = dp2px(cornerRadius_BR), bl = dp2px(cornerRadius_BL);
            gd.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        } else {
            gd.setCornerRadius(dp2px(cornerRadius));
        }
        gd.setStroke(dp2px(strokeWidth), stroke);
        return gd;
    }

    /** Applies the background (and pressed text colour) to the view. */
    public void setBgSelector() {
        if (isRadiusHalfHeight && view.getHeight() > 0) {
            cornerRadius = px2dp(view.getHeight() / 2);
        }
        GradientDrawable normal = shape(backgroundColor, strokeColor);
        boolean pressBg = backgroundPressColor != Integer.MAX_VALUE || strokePressColor != Integer.MAX_VALUE;
        if (isRippleEnable && backgroundPressColor != Integer.MAX_VALUE) {
            view.setBackground(new RippleDrawable(ColorStateList.valueOf(backgroundPressColor), normal, null));
        } else if (pressBg) {
            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_pressed}, shape(
                    backgroundPressColor == Integer.MAX_VALUE ? backgroundColor : backgroundPressColor,
                    strokePressColor == Integer.MAX_VALUE ? strokeColor : strokePressColor));
            bg.addState(new int[]{}, normal);
            view.setBackground(bg);
        } else {
            view.setBackground(normal);
        }
        if (view instanceof TextView && textPressColor != Integer.MAX_VALUE) {
            int textColor = ((TextView) view).getTextColors().getDefaultColor();
            ((TextView) view).setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_pressed}, {}},
                    new int[]{textPressColor, textColor}));
        }
    }
}

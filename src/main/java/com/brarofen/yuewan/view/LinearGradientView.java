package com.brarofen.yuewan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A top-to-bottom colour gradient filling the view (the matching page's background);
 * setColors takes the top and the bottom colour as "#RRGGBB".
 */
public class LinearGradientView extends View {
    private final Paint paint = new Paint();
    private int startColor = Color.parseColor("#4B4D7A");
    private int endColor = Color.parseColor("#282828");

    public LinearGradientView(Context context) {
        super(context);
    }

    public LinearGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(String start, String end) {
        try {
            int top = Color.parseColor(start);
            int bottom = Color.parseColor(end);
            startColor = top;
            endColor = bottom;
        } catch (IllegalArgumentException ignore) {
            // unreadable colours keep the gradient as it was
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setShader(new LinearGradient(0, 0, 0, getHeight(), startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}

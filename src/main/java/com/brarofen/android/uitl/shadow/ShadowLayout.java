package com.brarofen.android.uitl.shadow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brarofen.android.R;

/**
 * A FrameLayout drawn as a rounded card: background colour (hl_layoutBackground), corner radius
 * (hl_cornerRadius), a stroke (hl_strokeColor, hl_strokeWith) and a soft shadow around it
 * (hl_shadowColor, hl_shadowLimit, hl_shadowOffsetX/Y; hl_shadowHidden turns it off). The
 * children are padded by the shadow's room.
 */
public class ShadowLayout extends FrameLayout {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path clip = new Path();

    private float cornerRadius;
    private int layoutBackground = Color.WHITE;
    private int strokeColor = Color.TRANSPARENT;
    private float strokeWidth;
    private int shadowColor = 0x2A333333;
    private float shadowLimit;
    private float shadowOffsetX;
    private float shadowOffsetY;
    private boolean shadowHidden;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        cornerRadius = a.getDimension(R.styleable.ShadowLayout_hl_cornerRadius, 0f);
        layoutBackground = a.getColor(R.styleable.ShadowLayout_hl_layoutBackground, Color.WHITE);
        strokeColor = a.getColor(R.styleable.ShadowLayout_hl_strokeColor, Color.TRANSPARENT);
        strokeWidth = a.getDimension(R.styleable.ShadowLayout_hl_strokeWith, 0f);
        shadowColor = a.getColor(R.styleable.ShadowLayout_hl_shadowColor, shadowColor);
        shadowLimit = a.getDimension(R.styleable.ShadowLayout_hl_shadowLimit, 0f);
        shadowOffsetX = a.getDimension(R.styleable.ShadowLayout_hl_shadowOffsetX, 0f);
        shadowOffsetY = a.getDimension(R.styleable.ShadowLayout_hl_shadowOffsetY, 0f);
        shadowHidden = a.getBoolean(R.styleable.ShadowLayout_hl_shadowHidden, false);
        a.recycle();
        strokePaint.setStyle(Paint.Style.STROKE);
        updatePadding();
    }

    private float room() {
        return shadowHidden ? 0f : shadowLimit;
    }

    private void updatePadding() {
        int pad = (int) (room() + strokeWidth);
        setPadding(pad, pad, pad, pad);
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        invalidate();
    }

    public void setLayoutBackground(int color) {
        layoutBackground = color;
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        updatePadding();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = room();
        rect.set(r, r, getWidth() - r, getHeight() - r);
        bgPaint.setColor(layoutBackground);
        if (r > 0f) {
            bgPaint.setShadowLayer(r, shadowOffsetX, shadowOffsetY, shadowColor);
        } else {
            bgPaint.clearShadowLayer();
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bgPaint);
        if (strokeWidth > 0f && strokeColor != Color.TRANSPARENT) {
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(strokeWidth);
            float h = strokeWidth / 2f;
            rect.inset(h, h);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float r = room();
        rect.set(r, r, getWidth() - r, getHeight() - r);
        clip.reset();
        clip.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}

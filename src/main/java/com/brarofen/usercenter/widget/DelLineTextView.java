/*
 * Draws the normal text first, then a straight line across the full view width 2dp below the
 * vertical middle, with its colour and width read from XML attributes. A view built with only a
 * Context skips the attribute read, so its line uses the paint defaults.
 */
package com.brarofen.usercenter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.usercenter.R;

public class DelLineTextView extends AppCompatTextView {
    private int lineColor = -1;//线的颜色
    private boolean hasLineColor = false;//为false表示不设置线的颜色
    private int lineStrokeWidth = -1;//线的宽度

    public DelLineTextView(Context context) {
        super(context);
    }

    public DelLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        obtainAttributes(context, attrs);
    }

    public DelLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainAttributes(context, attrs);
    }

    private void obtainAttributes(Context context, AttributeSet attrs) {
        // Absent attributes fall back to the uc_color_ff6691 colour and a 1dp width.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.DelLineTextView);
        lineColor = attributes.getColor(R.styleable.DelLineTextView_del_line_color, ResUtil.getColor(R.color.uc_color_ff6691));
        // getColor always returns either the attribute or the default, so any view built with
        // attributes draws with lineColor.
        hasLineColor = true;
        // getDimension gives pixels as a float and the cast truncates, so 2.75px becomes 2.
        lineStrokeWidth = (int) attributes.getDimension(R.styleable.DelLineTextView_del_line_width, DimensionUtil.dp2px(1.0F));
        attributes.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // When no attributes were read, hasLineColor stays false and lineStrokeWidth stays -1, so
        // this paint keeps its default black colour and zero (hairline) width.
        Paint mPaint = new Paint();
        //hasLineColor为false表示不设置线的颜色
        if (hasLineColor) {
            mPaint.setColor(lineColor);
        }
        if (lineStrokeWidth > 0) {
            mPaint.setStrokeWidth(lineStrokeWidth);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrikeThruText(true);
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // The text is drawn before the line so the line lies on top of it.
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight() / 2.0F;
        // Example: a 40px-high view on a density of 2 gets a line at y = 20 + 4 = 24, from x 0 to
        // the full width.
        canvas.drawLine(0, height + DimensionUtil.dp2px(2.0F), width, height + DimensionUtil.dp2px(2.0F), mPaint);
    }
}

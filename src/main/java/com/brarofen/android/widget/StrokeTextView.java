/*
 * Draws outlined text by stacking two text views: a second TextView built from the same attributes
 * paints only the stroke, and this view paints the normal fill over it. init reads the stroke and
 * gradient attributes and sets up the stroke paint. onMeasure, onLayout and onDraw copy this
 * view's text, size, position and gravity onto the inner view so both sets of glyphs line up. A
 * gradient type of 0 or 1 puts a LinearGradient shader on this view's own paint, so the gradient
 * colors the fill, not the outline.
 */
package com.brarofen.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.DimensionUtil;

public class StrokeTextView extends AppCompatTextView {
    /**
     * Not added as a child here; this view measures, lays out and draws it by hand.
     */
    public TextView borderText = null; // 用于描边的TextView
    private int strokeWidth;// 设置描边宽度
    private int colors;// 设置描边颜色
    private int gradientType;//设置渐变模式
    private int gradientStartColor;//渐变开始颜色
    private int gradientEndColor;//渐变结束颜色

    public StrokeTextView(Context context) {
        this(context, null); // 调用后面的构造函数
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Passing the same attrs gives the inner view the same text size, typeface and other
        // styling, so its glyphs match this view's.
        borderText = new TextView(context, attrs);
        init(attrs);
    }

    public void init(AttributeSet attrs){
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        colors = array.getColor(R.styleable.StrokeTextView_stroke_color, 0xffffff);
        int defWidth = DimensionUtil.dp2px(1.0F);
        strokeWidth = array.getDimensionPixelSize(R.styleable.StrokeTextView_stroke_width, defWidth);
        // -1 is the default for the type and both gradient colors; a type other than 0 or 1 leaves
        // the paint's shader unchanged.
        gradientType = array.getInt(R.styleable.StrokeTextView_gradient_type,-1);
        gradientStartColor = array.getColor(R.styleable.StrokeTextView_gradient_start_color, -1);
        gradientEndColor = array.getColor(R.styleable.StrokeTextView_gradient_end_color, -1);
        array.recycle();
        TextPaint tp = borderText.getPaint();
        tp.setStrokeWidth(strokeWidth); // 设置描边的宽度
        tp.setStyle(Paint.Style.STROKE); // 对文字只描边
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) { // 重写此函数，设置所包含的TextView的布局，以使两个TextView的布局保持一致
        super.setLayoutParams(params);
        borderText.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 判断所含TextView的内容是否与本View一致， 否则设置成一致
        CharSequence borderTextStr = borderText.getText();
        if (borderTextStr == null || !borderTextStr.equals(getText())) {
            borderText.setText(getText());
            // postInvalidate queues a redraw so the stroke copy is painted with the new text.
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured with the same specs as this view, so the two end up the same size.
        borderText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override // 重写此函数，设置两个TextView的位置布局，以使其保持一致
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        borderText.layout(left, top, right, bottom);
        // Type 0 runs diagonally from the top-left to the bottom-right corner. Type 1 runs from
        // top to bottom. Here the shader is only rebuilt when changed is true; the color setters
        // rebuild it as well.
        switch (gradientType){
            default:
            case -1:
                break;
            case 0:
                if(changed){
                    Shader shader = new LinearGradient(0, 0, getWidth(), getHeight(), gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
                    getPaint().setShader(shader);
                }
                break;
            case 1:
                if(changed){
                    Shader shader = new LinearGradient(0, 0, 0, getHeight(), gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
                    getPaint().setShader(shader);
                }
                break;
        }
    }

    @Override // 重写此函数
    protected void onDraw(Canvas canvas) {
        // Text can change without a new measure pass, so the copy is resynced here and forced to
        // exactly this view's measured size and bounds before drawing.
        if (!getText().equals(borderText.getText())) {
            borderText.setText(getText());
            borderText.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            borderText.layout(getLeft(), getTop(), getRight(), getBottom());
        }
        // The stroke color is reapplied on every draw, replacing the text color the inner view
        // took from the shared attributes.
        borderText.setTextColor(this.colors);
        borderText.setGravity(getGravity());
        borderText.draw(canvas); // 先画所包含的TextView
        super.onDraw(canvas); // 再次调用，画本View的内容，也就是现在看到的TextView的内容。
    }

    public void setStrokeColor(int color) {
        this.colors = color;
        // Only a redraw is needed, since onDraw applies colors to the inner view.
        invalidate();
    }

    public void setGradientStartColor(int gradientStartColor) {
        this.gradientStartColor = gradientStartColor;
        updateGradientShader();
        invalidate();
    }

    public void setGradientEndColor(int gradientEndColor) {
        this.gradientEndColor = gradientEndColor;
        updateGradientShader();
        invalidate();
    }

    /**
     * Uses the current width and height, so before the first layout both are 0; the next layout
     * with changed set rebuilds the shader at full size.
     */
    private void updateGradientShader() {
        switch (gradientType) {
            case 0:
                getPaint().setShader(new LinearGradient(0, 0, getWidth(), getHeight(), gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP));
                break;
            case 1:
                getPaint().setShader(new LinearGradient(0, 0, 0, getHeight(), gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP));
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilding once after all three fields are set avoids the two separate rebuilds the single
     * setters would cause.
     */
    public void setColor(int colors,int gradientStartColor,int gradientEndColor){
        this.colors = colors;
        this.gradientStartColor = gradientStartColor;
        this.gradientEndColor = gradientEndColor;
        updateGradientShader();
        invalidate();
    }
}

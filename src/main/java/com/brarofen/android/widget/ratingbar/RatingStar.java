/*
 * Draws number star bitmaps in a row and lets a touch or drag choose how many are focused.
 * onTouchEvent maps the touch x to hoverIndex and invalidates; onDraw then draws the focus image
 * for every index up to hoverIndex, stores the grade in mGrade and reports it to the listener.
 * getSelectedStar returns mGrade, and onMeasure sizes the view from the normal image with fixed
 * margins and spacing.
 */
package com.brarofen.android.widget.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brarofen.android.R;

/**
 * 自定义评分的控件
 */
public class RatingStar extends View {

    /**
     * 普通状态图片
     */
    private int normalId;

    /**
     * 焦点
     */
    private int focusId;
    /**
     * 总星数
     */
    private int number;

    /**
     * 星星高度
     */
    private float mStarHeight;

    /**
     * 每一颗星的宽度
     */
    private float starSlotWidth;

    private Bitmap normalImg;
    private Bitmap focusImg;
    private int imageWidth, imageHeight;

    private int width, height;
    private int starSpacing, marginLeft, marginRight, marginTop, marginBottom;

    private int hoverIndex;

    private int mGrade;

    private OnStarChangeListener mOnStarChangeListener;

    public RatingStar(Context context) {
        this(context, null);
    }

    public RatingStar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingStar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.RatingStar);
        normalId = a.getResourceId(R.styleable.RatingStar_starNormal, 0);
        focusId = a.getResourceId(R.styleable.RatingStar_starFocus, 0);
        normalImg = BitmapFactory.decodeResource(getResources(), normalId);
        focusImg = BitmapFactory.decodeResource(getResources(), focusId);
        number = a.getInteger(R.styleable.RatingStar_starNumber, 5);
        a.recycle();

        // -1 means no star is focused, so the first draw shows only normal images and mGrade stays
        // 0.
        hoverIndex = -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size comes from normalImg alone and ignores the measure specs, so starNormal must
        // name a decodable image. Example: 5 stars 48 wide give 20 + 240 + 120 + 20 = 400.
        imageWidth = normalImg.getWidth();
        imageHeight = normalImg.getHeight();
        starSpacing = 30;
        marginTop = 20;
        marginBottom = 20;
        marginLeft = 20;
        marginRight = 20;
        height = marginTop + imageHeight + marginBottom;
        width = marginLeft + imageWidth * number + (number - 1) * starSpacing + marginRight;
        setMeasuredDimension(width, height);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < number; i++) {
            int leftSite = marginLeft + i * starSpacing + i * imageWidth;
            if (i <= hoverIndex) {
                canvas.drawBitmap(focusImg, leftSite, marginTop, null);
                // mGrade is assigned only for focused stars, so with hoverIndex below 0 it keeps
                // its earlier value.
                mGrade = i + 1;
            } else {
                canvas.drawBitmap(normalImg, leftSite, marginTop, null);
            }

        }
        // The listener is called on every draw, not only after a touch changes the grade.
        if (mOnStarChangeListener != null) {
            mOnStarChangeListener.OnStarChanged(mGrade);
        }
    }

    public int getSelectedStar() {
        return mGrade;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // A slot is the width between the side margins divided by the star count. Example:
                // a width of 360 with 5 stars gives 64, so x = 150 selects index 2, which is grade 3.
                starSlotWidth = (float) (getWidth() - marginLeft - marginRight) / number;
                // The cast truncates toward zero, so a touch less than one slot left of the star
                // area still gives index 0; an index at or past number focuses every star.
                hoverIndex = (int) ((touchX - marginLeft) / starSlotWidth);
                // An unchanged grade skips the redraw and with it the listener call.
                if (mGrade == hoverIndex + 1)
                    return true;
                invalidate();
                break;
        }

        // Returning true keeps the view receiving the following MOVE events.
        return true;
    }

    public void setOnStarChangeListener(OnStarChangeListener mOnStarChangeListener) {
        this.mOnStarChangeListener = mOnStarChangeListener;
    }

    public interface OnStarChangeListener {
        void OnStarChanged(int rate);
    }
}

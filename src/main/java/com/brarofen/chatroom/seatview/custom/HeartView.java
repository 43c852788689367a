/*
 * Draws a heart image over a filled circle and tints the heart from the bottom up with a gradient,
 * in proportion to progress. init reads the circle color and heart size from attributes, then
 * loads and scales the heart bitmap. onSizeChanged centers the heart and builds the fill rectangle
 * and the gradient. setCurrentProgress stores a fraction and requests a redraw, and onDraw masks a
 * rectangle whose top moves with that fraction by the heart's alpha. onSizeChanged must run before
 * onDraw, because rectF is created there.
 */
package com.brarofen.chatroom.seatview.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;

/**
 * @Desc 圆形进度条心形图片 View
 */

public class HeartView extends View {
    private Paint paint;
    private Paint backgroundPaint;

    private PorterDuffXfermode porterDuffXfermode;
    private int centerX, centerY;
    private int heartWidth, heartHeight;
    private int bitmapWidth, bitmapHeight;
    /**
     * Fraction of the heart to fill: 0 leaves it untinted and 1 fills it fully.
     */
    private float mCurrentPercent = 0;
    private float maxProgress;
    /**
     * Y coordinate of the heart's bottom edge, where filling starts.
     */
    private int initProgressHeight;
    private RectF rectF;
    private Bitmap bitmap;
    private LinearGradient linearGradient;

    public HeartView(Context context) {
        this(context, null);
    }

    public HeartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeartView);
        int circlrColor = typedArray.getColor(R.styleable.HeartView_circle_color, Color.BLUE);
        // Heart size in pixels, 100 when the attribute is absent; the bitmap is scaled to exactly
        // this size.
        heartWidth = typedArray.getDimensionPixelSize(R.styleable.HeartView_heart_width, 100);
        heartHeight = typedArray.getDimensionPixelSize(R.styleable.HeartView_heart_height, 100);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(circlrColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_heart_src);
        bitmap = Bitmap.createScaledBitmap(bitmap, heartWidth, heartHeight, true);
        // SRC_IN keeps the rectangle's pixels only where the heart bitmap is already drawn in the
        // layer.
        porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 矩形区域随着进度变化而变化
        rectF.top = initProgressHeight - (bitmapHeight * mCurrentPercent);

        // The circle's radius is half the view width, so it may be cut off at the top and bottom
        // when the view is wider than tall.
        canvas.drawCircle(centerX, centerY, getWidth() / 2f, backgroundPaint);
        float saveLayerY = centerY + (bitmapHeight / 2f);
        float saveLayerX = centerX + (bitmapWidth / 2f);


        // An offscreen layer the size of the heart isolates the blend, so SRC_IN sees only the
        // heart's pixels and not the circle beneath.
        int saveLayer = canvas.saveLayer(centerX - (bitmapWidth / 2f), centerY - (bitmapHeight / 2f), saveLayerX, saveLayerY, paint, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(bitmap, centerX - (bitmapWidth / 2f), centerY - (bitmapHeight / 2f), null);
        // 设置混合模式
        paint.setXfermode(porterDuffXfermode);
        // 画笔颜色为渐变
        paint.setShader(linearGradient);
        // 绘制矩形
        canvas.drawRect(rectF, paint);
        // 清除混合模式
        paint.setXfermode(null);
        // Restoring the layer composites the tinted heart over the circle.
        canvas.restoreToCount(saveLayer);
    }

    //获取心形的宽
    public int getHeartWidth() {
        return heartWidth;
    }

    //获取心形的高
    public int getHeartHeight() {
        return heartHeight;
    }

    /**
     * 设置最大进度
     *
     * @param maxProgress
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * 设置当前心形的进度
     *
     * @param mCurrentProgress
     */
    public void setCurrentProgress(int mCurrentProgress) {
        // 计算百分比
        mCurrentPercent = (mCurrentProgress / maxProgress);
        // The percent above uses float division because maxProgress is a float, for example 50 /
        // 200 = 0.25. With a heart 100 tall whose bottom is at 150, onDraw then sets the top to
        // 125, filling the lower quarter. postInvalidate allows calls off the UI thread.
        postInvalidate();
    }

    //获取爱心图片
    public Bitmap getHeartBitmap() {
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        // The heart is centered, so its bottom lies half its height below the center.
        initProgressHeight = centerY + (bitmapHeight / 2);
        // The rectangle starts by covering the whole heart, and onDraw moves only its top; the
        // gradient runs from the origin to the rectangle's top right corner and mirrors beyond it.
        rectF = new RectF(centerX - (bitmapWidth / 2f), centerY - (bitmapHeight / 2f), centerX + (bitmapWidth / 2f), centerY + (bitmapHeight / 2f));
        // 渐变色
        linearGradient = new LinearGradient(0, 0, rectF.right, rectF.top, ResUtil.getColor(R.color.room_fc4e7f), ResUtil.getColor(R.color.room_a7123c), Shader.TileMode.MIRROR);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The bitmap is rebuilt only if detaching cleared it; it has the same scaled size, so
        // bitmapWidth and bitmapHeight stay valid.
        if (bitmap == null)
            bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_heart_src), heartWidth, heartHeight, true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The reference is dropped while detached, and onAttachedToWindow decodes the bitmap
        // again.
        if (bitmap != null)
            bitmap = null;
    }
}

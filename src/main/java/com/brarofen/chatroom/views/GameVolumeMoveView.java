package com.brarofen.chatroom.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The voice meter of the speed game (Type48SeatView, stage 4): ten bars side by side, as many
 * lit as the volume (0..10) set last. The lit part moves towards a new volume over a few frames
 * instead of jumping.
 */
public class GameVolumeMoveView extends View {

    private static final int MAX_VOLUME = 10;
    private static final int LIT_COLOR = 0xFF00FFFC;
    private static final int DARK_COLOR = 0x55FFFFFF;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBar = new RectF();
    private int mVolume;
    private float mShown;

    public GameVolumeMoveView(Context context) {
        this(context, null);
    }

    public GameVolumeMoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVolume(int volume) {
        mVolume = Math.max(0, Math.min(MAX_VOLUME, volume));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(160 * density), widthMeasureSpec),
                resolveSize(Math.round(32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // step a third of the way to the volume each frame
        mShown += (mVolume - mShown) / 3f;
        if (Math.abs(mVolume - mShown) < 0.05f) {
            mShown = mVolume;
        }
        float slot = getWidth() / (float) MAX_VOLUME;
        float gap = slot / 4f;
        float height = getHeight();
        for (int i = 0; i < MAX_VOLUME; i++) {
            // bars grow from the middle: the i-th is a bit taller than the one before
            float barHeight = height * (0.3f + 0.7f * (i + 1) / MAX_VOLUME);
            float top = (height - barHeight) / 2f;
            mBar.set(i * slot + gap / 2f, top, (i + 1) * slot - gap / 2f, top + barHeight);
            mPaint.setColor(i < Math.round(mShown) ? LIT_COLOR : DARK_COLOR);
            canvas.drawRoundRect(mBar, gap / 2f, gap / 2f, mPaint);
        }
        if (mShown != mVolume) {
            postInvalidateOnAnimation();
        }
    }
}

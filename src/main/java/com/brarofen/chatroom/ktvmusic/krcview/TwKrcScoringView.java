package com.brarofen.chatroom.ktvmusic.krcview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pitch ruler of the karaoke seat: the reference pitch of the moment as a bar and the singer's
 * own pitch as the local indicator (a picture, or a dot) at its height.
 */
public class TwKrcScoringView extends View {
    /** Highest pitch the ruler shows; higher pitches stay at the top. */
    private static final float MAX_PITCH = 100f;
    private final Paint refPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap indicator;
    private float pitch;
    private float refPitch;

    public TwKrcScoringView(Context context) {
        this(context, null);
    }

    public TwKrcScoringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refPaint.setColor(Color.argb(0x99, 0xFF, 0xFF, 0xFF));
        dotPaint.setColor(Color.YELLOW);
    }

    public void setLocalPitchIndicator(Bitmap bitmap) {
        indicator = bitmap;
        invalidate();
    }

    void setPitch(float pitch) {
        this.pitch = pitch;
        invalidate();
    }

    void setRefPitch(float refPitch) {
        this.refPitch = refPitch;
        invalidate();
    }

    void reset() {
        pitch = 0;
        refPitch = 0;
        invalidate();
    }

    private float yOf(float p) {
        float h = getHeight();
        return h - Math.min(Math.max(p, 0), MAX_PITCH) / MAX_PITCH * h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 3f;
        if (refPitch > 0) {
            float y = yOf(refPitch);
            canvas.drawRect(x, y - 3, getWidth(), y + 3, refPaint);
        }
        float y = yOf(pitch);
        if (indicator != null) {
            canvas.drawBitmap(indicator, x - indicator.getWidth() / 2f, y - indicator.getHeight() / 2f, null);
        } else {
            canvas.drawCircle(x, y, 8, dotPaint);
        }
    }
}

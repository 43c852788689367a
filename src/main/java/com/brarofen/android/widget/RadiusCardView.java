package com.brarofen.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.brarofen.android.R;

/**
 * A CardView whose four corners can each have their own radius (card_cornerRadius_TL, _TR, _BR,
 * _BL); its content is clipped to that outline.
 */
public class RadiusCardView extends CardView {
    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RadiusCardView(Context context) {
        this(context, null);
    }

    public RadiusCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadiusCardView);
        float tl = a.getDimension(R.styleable.RadiusCardView_card_cornerRadius_TL, 0f);
        float tr = a.getDimension(R.styleable.RadiusCardView_card_cornerRadius_TR, 0f);
        float br = a.getDimension(R.styleable.RadiusCardView_card_cornerRadius_BR, 0f);
        float bl = a.getDimension(R.styleable.RadiusCardView_card_cornerRadius_BL, 0f);
        a.recycle();
        radii[0] = radii[1] = tl;
        radii[2] = radii[3] = tr;
        radii[4] = radii[5] = br;
        radii[6] = radii[7] = bl;
        setRadius(0f);
        setCardElevation(0f);
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}

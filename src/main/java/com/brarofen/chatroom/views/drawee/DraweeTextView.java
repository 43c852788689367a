package com.brarofen.chatroom.views.drawee;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that shows DraweeSpans: setting text starts loading each span's image. With
 * setXuancai(true) it keeps redrawing so BrarofenForegroundColorSpan's gradient scrolls.
 */
public class DraweeTextView extends AppCompatTextView {
    private static final long XUANCAI_FRAME_MS = 50;
    private boolean mXuancai;

    private final Runnable mXuancaiFrame = new Runnable() {
        @Override
        public void run() {
            if (mXuancai && isAttachedToWindow()) {
                invalidate();
                postDelayed(this, XUANCAI_FRAME_MS);
            }
        }
    };

    public DraweeTextView(Context context) {
        super(context);
    }

    public DraweeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraweeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        attachSpans(text);
    }

    private void attachSpans(CharSequence text) {
        if (text instanceof Spanned) {
            DraweeSpan[] spans = ((Spanned) text).getSpans(0, text.length(), DraweeSpan.class);
            for (DraweeSpan span : spans) {
                span.onAttach(this);
            }
        }
    }

    public void setXuancai(boolean xuancai) {
        mXuancai = xuancai;
        removeCallbacks(mXuancaiFrame);
        if (xuancai) {
            post(mXuancaiFrame);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachSpans(getText());
        if (mXuancai) {
            removeCallbacks(mXuancaiFrame);
            post(mXuancaiFrame);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mXuancaiFrame);
        super.onDetachedFromWindow();
    }
}

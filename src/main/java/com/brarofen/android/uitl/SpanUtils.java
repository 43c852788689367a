package com.brarofen.android.uitl;

import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LineHeightSpan;
import android.text.style.ReplacementSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds styled text for a TextView piece by piece: append a piece, then set its styles (colour,
 * size, click, underline, ...); the styles apply to the last piece appended. {@link #create()}
 * puts the text on the TextView and returns it.
 */
public final class SpanUtils {
    private final TextView mTextView;
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private int mStart = -1;
    private final List<Object> mPending = new ArrayList<>();

    private SpanUtils(TextView textView) {
        mTextView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    private void applyPending() {
        if (mStart >= 0) {
            for (Object span : mPending) {
                mBuilder.setSpan(span, mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        mPending.clear();
        mStart = -1;
    }

    public SpanUtils append(CharSequence text) {
        applyPending();
        mStart = mBuilder.length();
        mBuilder.append(text == null ? "" : text);
        return this;
    }

    public SpanUtils appendLine() {
        applyPending();
        mBuilder.append('\n');
        return this;
    }

    public SpanUtils appendLine(CharSequence text) {
        append(text);
        applyPending();
        mBuilder.append('\n');
        return this;
    }

    /** A blank of size px. */
    public SpanUtils appendSpace(int size) {
        applyPending();
        int start = mBuilder.length();
        mBuilder.append(' ');
        mBuilder.setSpan(new SpaceSpan(size), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** An image; align is ImageSpan's ALIGN_BOTTOM (0), ALIGN_BASELINE (1) or ALIGN_CENTER (2). */
    public SpanUtils appendImage(int resId, int align) {
        applyPending();
        Drawable drawable = ContextCompat.getDrawable(mTextView.getContext(), resId);
        int start = mBuilder.length();
        mBuilder.append('\u200b');
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mBuilder.setSpan(new ImageSpan(drawable, align), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        mPending.add(new ForegroundColorSpan(color));
        return this;
    }

    public SpanUtils setFontSize(int size, boolean isSp) {
        mPending.add(new AbsoluteSizeSpan(size, isSp));
        return this;
    }

    public SpanUtils setUnderline() {
        mPending.add(new UnderlineSpan());
        return this;
    }

    public SpanUtils setFontFamily(String family) {
        mPending.add(new TypefaceSpan(family));
        return this;
    }

    public SpanUtils setHorizontalAlign(Layout.Alignment alignment) {
        mPending.add(new AlignmentSpan.Standard(alignment));
        return this;
    }

    /** Lines of this piece are at least height px tall. */
    public SpanUtils setLineHeight(int height) {
        mPending.add((LineHeightSpan) (text, start, end, spanstartv, lineHeight, fm) -> {
            int need = height - (fm.descent - fm.ascent);
            if (need > 0) {
                fm.descent += need / 2;
                fm.ascent -= need - need / 2;
                fm.bottom = fm.descent;
                fm.top = fm.ascent;
            }
        });
        return this;
    }

    /** The piece is drawn in color (underlined if asked) and calls listener when tapped. */
    public SpanUtils setClickSpan(int color, boolean underline, View.OnClickListener listener) {
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mTextView.setHighlightColor(0);
        mPending.add(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(underline);
            }
        });
        return this;
    }

    public SpannableStringBuilder create() {
        applyPending();
        mTextView.setText(mBuilder);
        return mBuilder;
    }

    private static final class SpaceSpan extends ReplacementSpan {
        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return width;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
        }
    }
}

package com.brarofen.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that folds long text: past {@link #MAX_LINES} lines it shows the start, "…" and the
 * fold tip (e.g. "全文"); once expanded it shows all of it and the expand tip (e.g. "收起"). Tapping
 * the tip calls the {@link OnExpandSpanClickListener} when one is set, else switches the state.
 */
public class SpannableFoldTextView extends AppCompatTextView {
    private static final int MAX_LINES = 4;
    private static final String ELLIPSIS = "…";

    private CharSequence mOriginalText;
    private String mFoldText = "全文";
    private String mExpandText = "";
    private int mTipColor = Color.parseColor("#FF6691");
    private boolean mExpanded;
    private boolean mSelfSetting;
    private OnExpandSpanClickListener mListener;

    public SpannableFoldTextView(Context context) {
        super(context);
    }

    public SpannableFoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpannableFoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnExpandSpanClickListener {
        void onClick(View view);
    }

    public void setOnExpandSpanClickListener(OnExpandSpanClickListener listener) {
        mListener = listener;
    }

    public void setFoldText(String foldText) {
        mFoldText = foldText;
        render();
    }

    public void setExpandText(String expandText) {
        mExpandText = expandText;
        render();
    }

    public void setTipColor(int color) {
        mTipColor = color;
        render();
    }

    public boolean getExpandStatus() {
        return mExpanded;
    }

    /** A tap outside the tip: switches between folded and expanded. */
    public void setOutsideSpanClick() {
        mExpanded = !mExpanded;
        render();
    }

    public void reSetExpand() {
        mExpanded = false;
        render();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!mSelfSetting) {
            mOriginalText = text == null ? "" : text;
            super.setText(text, type);
            render();
            return;
        }
        super.setText(text, type);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            post(this::render);
        }
    }

    private void render() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || mOriginalText == null) {
            return;
        }
        TextPaint paint = getPaint();
        Layout layout = StaticLayout.Builder.obtain(mOriginalText, 0, mOriginalText.length(), paint, width).build();
        SpannableStringBuilder out = new SpannableStringBuilder();
        if (layout.getLineCount() <= MAX_LINES) {
            out.append(mOriginalText);
        } else if (mExpanded) {
            out.append(mOriginalText);
            appendTip(out, mExpandText);
        } else {
            int end = layout.getLineEnd(MAX_LINES - 1);
            String tail = ELLIPSIS + mFoldText;
            float room = width - layout.getLineWidth(MAX_LINES - 1);
            while (end > 0 && room < paint.measureText(tail)) {
                room += paint.measureText(mOriginalText, end - 1, end);
                end--;
            }
            CharSequence head = mOriginalText.subSequence(0, end);
            while (head.length() > 0 && head.charAt(head.length() - 1) == '\n') {
                head = head.subSequence(0, head.length() - 1);
            }
            out.append(head).append(ELLIPSIS);
            appendTip(out, mFoldText);
        }
        mSelfSetting = true;
        super.setText(out, BufferType.SPANNABLE);
        mSelfSetting = false;
    }

    private void appendTip(SpannableStringBuilder out, String tip) {
        if (tip == null || tip.isEmpty()) {
            return;
        }
        int start = out.length();
        out.append(tip);
        out.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (mListener != null) {
                    mListener.onClick(widget);
                } else {
                    setOutsideSpanClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mTipColor);
                ds.setUnderlineText(false);
            }
        }, start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }
}

package com.brarofen.chatroom.views.drawee;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * An image inside text, loaded from a url. It takes the size set by setLayout (plus the left
 * margin) and shows the placeholder until the image arrives; a DraweeTextView starts the load
 * when the text is set and redraws when it ends.
 */
public class DraweeSpan extends ReplacementSpan {
    private final String mUri;
    private final Drawable mPlaceHolder;
    private final int mWidth;
    private final int mHeight;
    private final int mMargin;
    private final boolean mShowAnimaImmediately;
    private Drawable mDrawable;
    private boolean mLoading;

    private DraweeSpan(Builder builder) {
        mUri = builder.uri;
        mPlaceHolder = builder.placeHolder;
        mWidth = builder.width;
        mHeight = builder.height;
        mMargin = builder.margin;
        mShowAnimaImmediately = builder.showAnimaImmediately;
    }

    public String getUri() {
        return mUri;
    }

    /**
     * Starts loading the image once; the view is redrawn when it arrives.
     */
    void onAttach(final View view) {
        if (mDrawable != null || mLoading || mUri == null || mUri.isEmpty()) {
            return;
        }
        mLoading = true;
        try {
            Glide.with(view.getContext()).load(mUri).into(new CustomTarget<Drawable>(Math.max(1, mWidth), Math.max(1, mHeight)) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    mDrawable = resource;
                    mLoading = false;
                    if (mShowAnimaImmediately && resource instanceof android.graphics.drawable.Animatable) {
                        resource.setCallback(view);
                        ((android.graphics.drawable.Animatable) resource).start();
                    }
                    view.invalidate();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    mLoading = false;
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    mDrawable = null;
                    mLoading = false;
                }
            });
        } catch (RuntimeException e) {
            mLoading = false;
        }
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int textHeight = pfm.descent - pfm.ascent;
            if (mHeight > textHeight) {
                int extra = mHeight - textHeight;
                fm.ascent = pfm.ascent - extra / 2;
                fm.descent = pfm.descent + (extra - extra / 2);
            } else {
                fm.ascent = pfm.ascent;
                fm.descent = pfm.descent;
            }
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return mWidth + mMargin;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable d = mDrawable != null ? mDrawable : mPlaceHolder;
        if (d == null) {
            return;
        }
        int left = (int) x + mMargin;
        int dTop = top + ((bottom - top) - mHeight) / 2;
        d.setBounds(left, dTop, left + mWidth, dTop + mHeight);
        d.draw(canvas);
    }

    public static class Builder {
        private final String uri;
        private Drawable placeHolder;
        private int width = 100;
        private int height = 100;
        private int margin;
        private boolean showAnimaImmediately;

        public Builder(String uri) {
            this.uri = uri;
        }

        public Builder setPlaceHolderImage(Drawable placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public Builder setLayout(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Space in px before the image.
         */
        public Builder setMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public Builder setShowAnimaImmediately(boolean showAnimaImmediately) {
            this.showAnimaImmediately = showAnimaImmediately;
            return this;
        }

        public DraweeSpan build() {
            return new DraweeSpan(this);
        }
    }
}

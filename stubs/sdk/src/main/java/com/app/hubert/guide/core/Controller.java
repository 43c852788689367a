// Stand-in for NewbieGuide (com.app.hubert.guide), used because no reachable registry serves it.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.RelativeGuide;

/**
 * Shows a guide's pages one after another as a layer over the activity: the page's colour with
 * holes over the highlighted views, its layout, and each highlight's guide layout beside it. A tap
 * on a highlight runs its click action; elsewhere it moves on (if the page allows it).
 */
public class Controller {
    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private GuideLayer layer;
    private int current = -1;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        SharedPreferences prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (builder.label != null && !builder.alwaysShow && prefs.getBoolean(builder.label, false)) {
            return;
        }
        if (builder.pages.isEmpty() || builder.activity.isFinishing()) {
            return;
        }
        if (builder.label != null) {
            prefs.edit().putBoolean(builder.label, true).apply();
        }
        showPage(0);
    }

    private void showPage(int index) {
        removeLayer();
        current = index;
        ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        layer = new GuideLayer(builder.activity, builder.pages.get(index));
        decor.addView(layer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.onPageChangedListener != null) {
            builder.onPageChangedListener.onPageChanged(index);
        }
    }

    void next() {
        if (current + 1 < builder.pages.size()) {
            showPage(current + 1);
        } else {
            remove();
        }
    }

    /** Takes the guide off the screen. */
    public void remove() {
        removeLayer();
        current = -1;
    }

    private void removeLayer() {
        if (layer != null && layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        layer = null;
    }

    private final class GuideLayer extends FrameLayout {
        private final GuidePage page;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayer(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            setClickable(true);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            if (page.getLayoutRes() != 0) {
                LayoutInflater.from(context).inflate(page.getLayoutRes(), this, true);
            }
            post(this::placeRelativeGuides);
        }

        private RectF rectOf(View view) {
            int[] target = new int[2];
            int[] self = new int[2];
            view.getLocationOnScreen(target);
            getLocationOnScreen(self);
            float left = target[0] - self[0];
            float top = target[1] - self[1];
            return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
        }

        private void placeRelativeGuides() {
            for (GuidePage.Highlight highlight : page.getHighlights()) {
                if (highlight.options == null || highlight.options.relativeGuide == null) {
                    continue;
                }
                RelativeGuide guide = highlight.options.relativeGuide;
                View view = LayoutInflater.from(getContext()).inflate(guide.layout, this, false);
                RectF rect = rectOf(highlight.view);
                RelativeGuide.MarginInfo info = new RelativeGuide.MarginInfo();
                info.gravity = guide.gravity;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                switch (guide.gravity) {
                    case Gravity.TOP:
                        params.gravity = Gravity.BOTTOM;
                        info.leftMargin = (int) rect.left;
                        info.bottomMargin = (int) (getHeight() - rect.top);
                        break;
                    case Gravity.LEFT:
                        params.gravity = Gravity.RIGHT;
                        info.rightMargin = (int) (getWidth() - rect.left);
                        info.topMargin = (int) rect.top;
                        break;
                    case Gravity.RIGHT:
                        info.leftMargin = (int) rect.right;
                        info.topMargin = (int) rect.top;
                        break;
                    default:
                        info.leftMargin = (int) rect.left;
                        info.topMargin = (int) rect.bottom;
                        break;
                }
                params.leftMargin = info.leftMargin;
                params.topMargin = info.topMargin;
                params.rightMargin = info.rightMargin;
                params.bottomMargin = info.bottomMargin;
                addView(view, params);
                guide.onPlaced(info, this, view);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(page.getBackgroundColor());
            for (GuidePage.Highlight highlight : page.getHighlights()) {
                canvas.drawRect(rectOf(highlight.view), clearPaint);
            }
            super.onDraw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return true;
            }
            for (GuidePage.Highlight highlight : page.getHighlights()) {
                if (rectOf(highlight.view).contains(event.getX(), event.getY())
                        && highlight.options != null && highlight.options.onClickListener != null) {
                    highlight.options.onClickListener.onClick(highlight.view);
                    return true;
                }
            }
            if (page.isEverywhereCancelable()) {
                next();
            }
            return true;
        }
    }
}

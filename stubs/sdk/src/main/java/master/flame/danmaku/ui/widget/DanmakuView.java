// Stand-in for DanmakuFlameMaster (master.flame.danmaku), used because no reachable registry serves it.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Draws bullet comments over its area: each comment enters at its time on the view's own clock,
 * scrolling ones cross from right to left in lines (at most the context's line limit, without
 * overlapping where asked), fixed ones stay centred at the top for a while.
 */
public class DanmakuView extends View {
    private static final long BASE_DURATION = 3800;

    private static final class Shown {
        final BaseDanmaku danmaku;
        final StaticLayout fill;
        final StaticLayout stroke;
        final float width;
        final float height;
        final int line;
        final long start;

        Shown(BaseDanmaku danmaku, StaticLayout fill, StaticLayout stroke, int line, long start) {
            this.danmaku = danmaku;
            this.fill = fill;
            this.stroke = stroke;
            this.width = fill.getWidth() + danmaku.padding * 2f;
            this.height = fill.getHeight() + danmaku.padding * 2f;
            this.line = line;
            this.start = start;
        }
    }

    private final List<BaseDanmaku> pending = new ArrayList<>();
    private final List<Shown> active = new ArrayList<>();
    private final DanmakuTimer timer = new DanmakuTimer();
    private final Paint fpsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DanmakuContext config = DanmakuContext.create();
    private DrawHandler.Callback callback;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean showFps;
    private boolean hadItems;
    private long startBase;
    private long pausedAt;
    private long lastFrame;

    public DanmakuView(Context context) {
        super(context);
        fpsPaint.setColor(Color.RED);
        fpsPaint.setTextSize(30f);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fpsPaint.setColor(Color.RED);
        fpsPaint.setTextSize(30f);
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        setLayerType(enable ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void showFPS(boolean show) {
        showFps = show;
    }

    /** Takes the parser's comments and the settings; reports prepared() when ready. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        config = context != null ? context : DanmakuContext.create();
        synchronized (pending) {
            pending.clear();
            if (parser != null && parser.getDanmakus() != null) {
                pending.addAll(parser.getDanmakus().items());
            }
        }
        prepared = true;
        post(() -> {
            if (prepared && callback != null) {
                callback.prepared();
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void start() {
        if (!prepared) {
            return;
        }
        started = true;
        paused = false;
        startBase = SystemClock.uptimeMillis();
        invalidate();
    }

    public void pause() {
        if (started && !paused) {
            paused = true;
            pausedAt = SystemClock.uptimeMillis();
        }
    }

    public void resume() {
        if (started && paused) {
            paused = false;
            startBase += SystemClock.uptimeMillis() - pausedAt;
            invalidate();
        } else if (prepared && !started) {
            start();
        }
    }

    /** Stops the clock; comments stay queued. */
    public void stop() {
        started = false;
        paused = false;
        invalidate();
    }

    /** Removes every comment on screen. */
    public void clear() {
        active.clear();
        invalidate();
    }

    public void release() {
        stop();
        prepared = false;
        active.clear();
        synchronized (pending) {
            pending.clear();
        }
    }

    /** The view's clock in ms (0 before start). */
    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return (paused ? pausedAt : SystemClock.uptimeMillis()) - startBase;
    }

    public void addDanmaku(BaseDanmaku item) {
        if (item == null) {
            return;
        }
        synchronized (pending) {
            int index = pending.size();
            while (index > 0 && pending.get(index - 1).getTime() > item.getTime()) {
                index--;
            }
            pending.add(index, item);
        }
        postInvalidate();
    }

    private long duration() {
        return (long) (BASE_DURATION * Math.max(0.1f, config.scrollSpeedFactor));
    }

    private TextPaint paintFor(BaseDanmaku danmaku, boolean stroke) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(danmaku.textSize * config.scaleTextSize);
        if (stroke) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(config.danmakuStyleValues.length > 0 ? config.danmakuStyleValues[0] : 3f);
            paint.setColor(Color.BLACK);
        } else {
            paint.setColor(danmaku.textColor);
            if (config.danmakuStyle == IDisplayer.DANMAKU_STYLE_SHADOW) {
                float radius = config.danmakuStyleValues.length > 0 ? config.danmakuStyleValues[0] : 3f;
                paint.setShadowLayer(radius, 0, 0, Color.BLACK);
            }
        }
        return paint;
    }

    private float scrollX(Shown shown, long now) {
        float progress = (now - shown.start) / (float) duration();
        return getWidth() - progress * (getWidth() + shown.width);
    }

    /** A line for a new comment, or -1 when all allowed lines are taken. */
    private int freeLine(BaseDanmaku danmaku, float width, float lineHeight, long now) {
        int type = danmaku.getType();
        int lines = Math.max(1, (int) (getHeight() / lineHeight));
        Integer limit = config.maximumLines.get(type);
        if (limit != null && limit > 0) {
            lines = Math.min(lines, limit);
        }
        boolean noOverlap = Boolean.TRUE.equals(config.overlappingPrevented.get(type));
        boolean scrolling = type == BaseDanmaku.TYPE_SCROLL_RL || type == BaseDanmaku.TYPE_SCROLL_LR;
        float newSpeed = (getWidth() + width) / (float) duration();
        for (int line = 0; line < lines; line++) {
            boolean free = true;
            for (Shown shown : active) {
                if (shown.line != line || shown.danmaku.getType() != type) {
                    continue;
                }
                if (!scrolling) {
                    free = false;
                    break;
                }
                float x = scrollX(shown, now);
                float tail = x + shown.width + config.margin;
                float speed = (getWidth() + shown.width) / (float) duration();
                float exitTime = (x + shown.width) / speed;
                if (tail > getWidth() || (noOverlap && newSpeed * exitTime > getWidth())) {
                    free = false;
                    break;
                }
            }
            if (free) {
                return line;
            }
        }
        return noOverlap || !scrolling ? -1 : (int) (Math.random() * lines);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        long now = getCurrentTime();
        timer.update(now);
        if (callback != null) {
            callback.updateTimer(timer);
        }
        long duration = duration();
        Iterator<Shown> it = active.iterator();
        while (it.hasNext()) {
            Shown shown = it.next();
            boolean scrolling = shown.danmaku.getType() == BaseDanmaku.TYPE_SCROLL_RL
                    || shown.danmaku.getType() == BaseDanmaku.TYPE_SCROLL_LR;
            if (now - shown.start > duration || (scrolling && scrollX(shown, now) + shown.width < 0)) {
                it.remove();
            }
        }
        List<BaseDanmaku> due = new ArrayList<>();
        synchronized (pending) {
            for (BaseDanmaku danmaku : pending) {
                if (danmaku.getTime() <= now) {
                    due.add(danmaku);
                }
            }
        }
        for (BaseDanmaku danmaku : due) {
            CharSequence text = danmaku.text == null ? "" : danmaku.text;
            StaticLayout fill = config.cacheStuffer.layout(text, paintFor(danmaku, false));
            StaticLayout stroke = config.danmakuStyle == IDisplayer.DANMAKU_STYLE_STROKEN
                    ? config.cacheStuffer.layout(text, paintFor(danmaku, true)) : null;
            float lineHeight = fill.getHeight() + danmaku.padding * 2f + config.margin / 4f;
            int line = getWidth() > 0 && getHeight() > 0
                    ? freeLine(danmaku, fill.getWidth() + danmaku.padding * 2f, lineHeight, now) : -1;
            if (line < 0) {
                if (now - danmaku.getTime() > duration) {
                    synchronized (pending) {
                        pending.remove(danmaku); // waited too long for a free line
                    }
                }
                continue;
            }
            synchronized (pending) {
                pending.remove(danmaku);
            }
            active.add(new Shown(danmaku, fill, stroke, line, now));
            hadItems = true;
            if (callback != null) {
                callback.danmakuShown(danmaku);
            }
        }
        for (Shown shown : active) {
            float lineHeight = shown.height + config.margin / 4f;
            float y = shown.line * lineHeight + shown.danmaku.padding;
            float x;
            int type = shown.danmaku.getType();
            if (type == BaseDanmaku.TYPE_SCROLL_RL) {
                x = scrollX(shown, now);
            } else if (type == BaseDanmaku.TYPE_SCROLL_LR) {
                x = getWidth() - shown.width - scrollX(shown, now);
            } else {
                x = (getWidth() - shown.width) / 2f;
                if (type == BaseDanmaku.TYPE_FIX_BOTTOM) {
                    y = getHeight() - (shown.line + 1) * lineHeight + shown.danmaku.padding;
                }
            }
            canvas.save();
            canvas.translate(x + shown.danmaku.padding, y);
            if (shown.stroke != null) {
                shown.stroke.draw(canvas);
            }
            shown.fill.draw(canvas);
            canvas.restore();
        }
        if (showFps) {
            long frame = SystemClock.uptimeMillis();
            long delta = Math.max(1, frame - lastFrame);
            lastFrame = frame;
            canvas.drawText(String.format("fps %.1f", 1000f / delta), 10, getHeight() - 10, fpsPaint);
        }
        boolean empty;
        synchronized (pending) {
            empty = pending.isEmpty();
        }
        if (empty && active.isEmpty() && hadItems) {
            hadItems = false;
            if (callback != null) {
                callback.drawingFinished();
            }
        }
        if (!paused) {
            postInvalidateDelayed(config.updateRate);
        }
    }
}

package com.brarofen.nim.view.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.icu.text.Transliterator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brarofen.nim.view.indexbar.bean.IndexPinyinBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The A-Z bar beside a contact list: setSourceData gives each entry its pinyin and index letter and
 * sorts the list; touching a letter scrolls the list to its first entry and shows the letter in the
 * hint view.
 */
public class IndexBar extends View {

    protected final List<String> indexes = new ArrayList<>();

    protected List<? extends IndexPinyinBean> sourceData = new ArrayList<>();

    protected LinearLayoutManager layoutManager;

    private TextView pressedShowTextView;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private static Transliterator transliterator;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setPressedShowTextView(TextView textView) {
        pressedShowTextView = textView;
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager manager) {
        layoutManager = manager;
        return this;
    }

    /**
     * Fills in pinyin and letters, sorts data by them ("#" last) and shows the letters that occur.
     */
    public IndexBar setSourceData(List<? extends IndexPinyinBean> data) {
        sourceData = data == null ? new ArrayList<IndexPinyinBean>() : data;
        for (IndexPinyinBean bean : sourceData) {
            String pinyin = pinyin(bean.getTarget());
            bean.setBaseIndexPinyin(pinyin);
            char first = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
            bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
        }
        Collections.sort(sourceData, (a, b) -> {
            boolean ha = "#".equals(a.getBaseIndexTag());
            boolean hb = "#".equals(b.getBaseIndexTag());
            if (ha != hb) {
                return ha ? 1 : -1;
            }
            return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
        });
        indexes.clear();
        for (IndexPinyinBean bean : sourceData) {
            if (!indexes.contains(bean.getBaseIndexTag())) {
                indexes.add(bean.getBaseIndexTag());
            }
        }
        requestLayout();
        return this;
    }

    static String pinyin(String text) {
        if (text == null) {
            return "";
        }
        try {
            if (transliterator == null) {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
            }
            return transliterator.transliterate(text).replace(" ", "").toLowerCase(Locale.US);
        } catch (RuntimeException e) {
            return text.toLowerCase(Locale.US);
        }
    }

    protected int indexAt(float y) {
        if (indexes.isEmpty() || getHeight() == 0) {
            return -1;
        }
        int i = (int) (y / getHeight() * indexes.size());
        return Math.max(0, Math.min(indexes.size() - 1, i));
    }

    protected int positionOf(String tag) {
        for (int i = 0; i < sourceData.size(); i++) {
            if (tag.equals(sourceData.get(i).getBaseIndexTag())) {
                return i;
            }
        }
        return -1;
    }

    protected void onIndexPressed(int index, String text, float y) {
        if (pressedShowTextView != null) {
            pressedShowTextView.setVisibility(VISIBLE);
            pressedShowTextView.setText(text);
        }
    }

    protected void onMotionEventEnd() {
        if (pressedShowTextView != null) {
            pressedShowTextView.setVisibility(GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = indexAt(event.getY());
                if (index >= 0) {
                    String tag = indexes.get(index);
                    int position = positionOf(tag);
                    if (layoutManager != null && position >= 0) {
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                    onIndexPressed(index, tag, event.getY());
                }
                return true;
            default:
                onMotionEventEnd();
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexes.isEmpty()) {
            return;
        }
        float cell = (float) getHeight() / indexes.size();
        for (int i = 0; i < indexes.size(); i++) {
            canvas.drawText(indexes.get(i), getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }
}

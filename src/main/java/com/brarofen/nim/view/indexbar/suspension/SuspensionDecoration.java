package com.brarofen.nim.view.indexbar.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.nim.view.indexbar.bean.IndexPinyinBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Section headers of an indexed contact list: a letter band over the first entry of each index
 * letter, with optional lines above and below it.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private List<? extends IndexPinyinBean> datas;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int titleHeight;

    private int colorTitleBg = Color.parseColor("#FAFAFA");

    private int colorTitleFont = Color.parseColor("#999999");

    private int colorTopLine = Color.TRANSPARENT;

    private int colorBottomLine = Color.TRANSPARENT;

    private int topLineHeight;

    private int bottomLineHeight;

    public SuspensionDecoration(Context context, List<? extends IndexPinyinBean> datas) {
        this.datas = datas == null ? new ArrayList<IndexPinyinBean>() : datas;
        float density = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (28 * density);
        paint.setTextSize(13 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public SuspensionDecoration setData(List<? extends IndexPinyinBean> datas) {
        this.datas = datas == null ? new ArrayList<IndexPinyinBean>() : datas;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int color) {
        colorTitleBg = color;
        return this;
    }

    public SuspensionDecoration setColorTitleTopLine(int color) {
        colorTopLine = color;
        return this;
    }

    public SuspensionDecoration setColorTitleBottomLine(int color) {
        colorBottomLine = color;
        return this;
    }

    public SuspensionDecoration setTopLineHeight(int height) {
        topLineHeight = height;
        return this;
    }

    public SuspensionDecoration setBottomLineHeight(int height) {
        bottomLineHeight = height;
        return this;
    }

    private boolean startsSection(int position) {
        if (position < 0 || position >= datas.size()) {
            return false;
        }
        String tag = datas.get(position).getBaseIndexTag();
        return tag != null && (position == 0 || !tag.equals(datas.get(position - 1).getBaseIndexTag()));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (startsSection(position)) {
            outRect.set(0, titleHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!startsSection(position)) {
                continue;
            }
            int bottom = child.getTop();
            int top = bottom - titleHeight;
            paint.setColor(colorTitleBg);
            c.drawRect(left, top, right, bottom, paint);
            paint.setColor(colorTopLine);
            c.drawRect(left, top, right, top + topLineHeight, paint);
            paint.setColor(colorBottomLine);
            c.drawRect(left, bottom - bottomLineHeight, right, bottom, paint);
            paint.setColor(colorTitleFont);
            c.drawText(datas.get(position).getBaseIndexTag(), left + titleHeight / 2f,
                    top + titleHeight / 2f + paint.getTextSize() / 3, paint);
        }
    }
}

/*
 * Lays out topic tags left to right, starting a new row whenever the next tag would pass the width
 * inside the padding, and builds one tag view per JavaLabelInfoBean. onMeasure walks the children
 * once to find the widest row and the summed row heights, margins included, and sizes the group
 * from them. onLayout repeats the same wrap test on the measured sizes, rebuilds mAllViews and
 * mLineHeight as parallel per-row lists, then places each child from the padding corner. Tapping a
 * tag hands its bean to the OnTagClickListener.
 */
package com.brarofen.post.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.group.R;
import com.brarofen.post.bean.JavaLabelInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题
 */
public class LabelPostTopicFlowLayout extends ViewGroup {

    /**
     * Read at tap time, not when tags are built, so it may be set before or after setTagListData.
     */
    private OnTagClickListener onTagClickListener;

    public LabelPostTopicFlowLayout(Context context) {
        this(context, null);
    }

    public LabelPostTopicFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    //存放所有view
    private ArrayList<ArrayList<View>> mAllViews = new ArrayList<ArrayList<View>>();
    //存放每行的每排的最高View的高度
    private ArrayList<Integer> mLineHeight = new ArrayList<Integer>();
    private LayoutInflater mInflater;
    private boolean isColorful;

    public LabelPostTopicFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Used by setTagListData to inflate each tag with this group as parent.
        mInflater = LayoutInflater.from(getContext());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // wrap_content
        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        int childCount = getChildCount();

        int myWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int myHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int cWidth = 0;
        int cHeight = 0;
        MarginLayoutParams cParams = null;

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // measureChild subtracts this group's padding from the spec but not the child's
            // margins, which is why margins are added by hand below.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            cParams = (MarginLayoutParams) childView.getLayoutParams();

            // Child extents include margins, so a row's width is the sum of full margin boxes.
            cWidth = childView.getMeasuredWidth() + cParams.leftMargin + cParams.rightMargin;
            cHeight = childView.getMeasuredHeight() + cParams.topMargin + cParams.bottomMargin;

            // 换行
            if (lineWidth + cWidth > myWidth - getPaddingLeft() - getPaddingRight()) {
                // 记录上一行的宽度
                width = Math.max(width, lineWidth);

                // 重置宽为子view的宽
                lineWidth = cWidth;

                // Row break example with 300 px inside the padding and tags 120, 120 and 100 wide:
                // 120 and 240 fit, then 340 > 300 so the third tag starts a new row with lineWidth
                // 100, width keeps 240 and the first row's height is added here.
                height = height + lineHeight;
                lineHeight = cHeight;
            } else {
                lineWidth = lineWidth + cWidth;
                lineHeight = Math.max(lineHeight, cHeight);
            }

            // The last row never meets a break, so it is closed here; with no children the loop
            // never runs and content stays 0 by 0, leaving only padding.
            if (i == childCount - 1) {
                // 自己的宽度为最长行的宽度
                width = Math.max(width, lineWidth);
                height = height + lineHeight;
            }

        }

        // EXACTLY takes the parent's size as is; AT_MOST and UNSPECIFIED report content plus
        // padding without clamping it to the spec size.
        int realWidth = (modeWidth == MeasureSpec.EXACTLY) ? myWidth : width + getPaddingLeft() + getPaddingRight();
        int realHeight = (modeHeight == MeasureSpec.EXACTLY) ? myHeight : height + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(realWidth, realHeight);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // 清空存放的内容
        mAllViews.clear();
        // Both lists are rebuilt on every layout pass, so stale rows from earlier passes must not
        // remain.
        mLineHeight.clear();

        // 当前viewgroup的宽度
        int width = getWidth();

        // 当前所在的view宽和高
        int lineWidth = 0;
        int lineHeight = 0;

        // 该行中包含的所有view
        ArrayList<View> lineViews = new ArrayList<>();

        int cCount = getChildCount();

        // 循环所有的子view
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            // This cast needs every child to carry MarginLayoutParams, which generateLayoutParams
            // supplies for children inflated with this group as parent.
            MarginLayoutParams parentParams = (MarginLayoutParams) child.getLayoutParams();
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();

            // 如果当前的宽度超过了屏幕，进行换行,当前View的高度也需要计算在内
            if (cWidth + lineWidth + parentParams.leftMargin + parentParams.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                // 存储最大的高度
                mLineHeight.add(lineHeight);

                // 存储该行中的所有view
                mAllViews.add(lineViews);

                // The child that caused the break opens the new row, so the row height restarts
                // from its margin box; lineWidth goes to 0 and gets the child's width just below.
                lineHeight = parentParams.topMargin + cHeight + parentParams.bottomMargin;
                lineWidth = 0;

                lineViews = new ArrayList<>();
            }

            lineWidth = lineWidth + cWidth + parentParams.leftMargin + parentParams.rightMargin;

            lineHeight = Math.max(lineHeight, cHeight + parentParams.topMargin + parentParams.bottomMargin);

            // 添加到该行的view集合中
            lineViews.add(child);

        }

        // The row in progress is still open after the loop, so it is stored here; if the first
        // child alone is wider than the inner width, an empty first row of height 0 is stored and
        // shifts nothing.
        mLineHeight.add(lineHeight);
        mAllViews.add(lineViews);


        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineNums = mLineHeight.size();

        for (int i = 0; i < lineNums; i++) {

            // 当前行的所有view
            lineViews = mAllViews.get(i);
            lineHeight = mLineHeight.get(i);

            int cCount2 = lineViews.size();

            for (int j = 0; j < cCount2; j++) {
                View child = lineViews.get(j);

                // Only placement skips GONE children; the wrap tests above still count their
                // measured sizes.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams parentParams = (MarginLayoutParams) child.getLayoutParams();

                // For the second tag of a row after a 120 px first tag with 10 px padding, left is
                // 130, so cl is 130 plus this tag's left margin.
                int cl = left + parentParams.leftMargin;
                int ct = top + parentParams.topMargin;
                int cr = cl + child.getMeasuredWidth();
                int cb = ct + child.getMeasuredHeight();

                child.layout(cl, ct, cr, cb);

                left += child.getMeasuredWidth() + parentParams.leftMargin + parentParams.rightMargin;
            }

            // Each row starts again at the left padding and moves down by its tallest margin box.
            left = getPaddingLeft();

            top += lineHeight;
        }

    }

    /**
     * 与当前viewgroup相对应的MarginLayoutParams
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet arg0) {
        // Called when a child is inflated with this group as parent, so inflated tags get margins
        // from their XML.
        return new MarginLayoutParams(getContext(), arg0);
    }

    /**
     * 设置数据源
     *
     * @param list
     */
    public void setTagListData(List<JavaLabelInfoBean> list) {
        // Tags are appended after existing children; call cleanTag first to replace them. The list
        // must not be null.
        for (int i = 0, size = list.size(); i < size; i++) {
            JavaLabelInfoBean item = list.get(i);

            // Passing this with attachToRoot false gives the item layout params from this group
            // without adding it; addView below attaches it.
            ViewGroup viewGroup = (ViewGroup) mInflater.inflate(R.layout.layout_label_post_topic_item,
                    this, false);

            TextView tvBgFetter = viewGroup.findViewById(R.id.tvBgFetter);
            tvBgFetter.setText(item.getName());

            // The lambda captures this iteration's item, so each tag reports its own bean.
            viewGroup.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.TagClick(item);
                    }
                }
            });

            addView(viewGroup);
        }
    }

    public void setColorful(boolean isColorful) {
        this.isColorful = isColorful;
    }

    public void cleanTag() {
        removeAllViews();
    }

    /**
     * The cast truncates toward zero, so 10 dp at density 2.75 gives 27.5 and then 27.
     */
    public int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public OnTagClickListener getTagClickListener() {
        return onTagClickListener;
    }

    public interface OnTagClickListener {
        void TagClick(JavaLabelInfoBean bean);
    }
}

/*
 * Lays children out left to right and wraps them onto a new row when the next one no longer fits
 * the measured width. onMeasure groups the visible children into rows and stores each row's views,
 * tallest height and leftover width in three parallel lists. onLayout reads those lists to place
 * every child. It can spread the leftover width evenly across the gaps and centre children
 * vertically within their row, and it recounts how many views sit in the first rows. setChildren
 * replaces all children and routes TextView clicks to the tag listener.
 */
package com.brarofen.commonlist.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ZFlowLayout extends ViewGroup  {

    /**
     * Leftover width of each row: widthSize minus the summed child widths and horizontal margins.
     * It shares its index with lineHeights and lineViews.
     */
    private List<Integer> lineSpaces = new ArrayList<>();
    /**
     * Height of each row, taken as its tallest child plus that child's vertical margins.
     */
    private List<Integer> lineHeights = new ArrayList<>();
    private List<List<View>> lineViews = new ArrayList<>();
    private List<View> children = new ArrayList<>();

    /**
     * When true, a row with more than one view splits its leftover width into equal gaps.
     */
    private boolean isAverageInRow = false;
    /**
     * When true (the default), each child in a row with more than one view is centred within the
     * row height.
     */
    private boolean isAverageInColumn = true;

    /**
     * May be null; the click wrappers check it before calling.
     */
    private OnTagClickListener mOnTagClickListener;

    /**
     * 当前集合里面有多少行
     */
    private int mLineCount = 0;
    /**
     * 当前集合两行里面能放几个view
     */
    private int mTwoLineViewCount = 0;
    /**
     * 展开状态下计入统计的行数
     */
    private int mExpandLineCount = 10;
    /**
     * Number of views in the first mExpandLineCount lines. onLayout recounts it on each pass and
     * setChildren sets it back to zero.
     */
    private int mExpandLineViewCount = 0;

    public ZFlowLayout(Context context) {
        super(context);
    }

    public ZFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Valid only after a layout pass; it reads 0 after setChildren until onLayout runs again.
     */
    public int getLineCount() {
        return mLineCount;
    }

    public int getTwoLineViewCount() {
        return mTwoLineViewCount;
    }

    public int getExpandLineViewCount() {
        return mExpandLineViewCount;
    }

    /**
     * Both setters request a new layout only when the value actually changes.
     */
    public void setAverageInColumn(boolean averageInColumn) {
        if (isAverageInColumn != averageInColumn) {
            isAverageInColumn = averageInColumn;
            requestLayout();
        }
    }

    public void setAverageInRow(boolean averageInRow) {
        if (isAverageInRow != averageInRow) {
            isAverageInRow = averageInRow;
            requestLayout();
        }
    }

    /**
     * A null list is ignored. Otherwise the counters are reset and every old view is removed
     * before the new ones are added in list order.
     */
    public void setChildren(List<View> childrenList) {
        if (childrenList != null) {
            children = childrenList;
            mLineCount = 0;
            mTwoLineViewCount = 0;
            mExpandLineViewCount = 0;
            removeAllViews();
            for (int i = 0; i < childrenList.size(); i++) {
                addView(childrenList.get(i));
                if (childrenList.get(i) instanceof TextView) {
                    // Copied into a final local so the lambda reports this child's position in the
                    // list, which is also its child index.
                    final int index = i;
                    childrenList.get(i).setOnClickListener(v -> {
                        if (mOnTagClickListener != null) {
                            mOnTagClickListener.onTagClick(childrenList.get(index), index);
                        }
                    });
                }
            }
        }
    }

    /**
     * Both overrides produce MarginLayoutParams because onMeasure and onLayout cast every child's
     * params to that type.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * The width is always the spec size, whatever the mode. The height is the sum of the row
     * heights unless the spec is EXACTLY.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Cleared first because measure can run several times before a layout, and onLayout must
        // see only the latest rows.
        lineSpaces.clear();
        lineHeights.clear();
        lineViews.clear();
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;
        // remaining horizontal space of the current line
        int lineSpace = 0;

        int childCount = getChildCount();

        List<View> lineView = new ArrayList<>();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            // GONE children join no row, so onLayout never positions them.
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;

            // For example, with widthSize 300 and children 120, 120 and 100 wide, the first two
            // fit (space 60), but 240 + 100 > 300 starts a new row.
            if (lineWidth + childWidth <= widthSize) {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
                lineSpace = widthSize - lineWidth;
                lineView.add(child);
            } else {
                // A child wider than widthSize reaches this branch while the row is still empty.
                // Nothing is recorded, so it starts a row alone with a negative lineSpace.
                if (lineView.size() != 0) {
                    height += lineHeight;
                    lineHeights.add(lineHeight);
                    lineSpaces.add(lineSpace);
                    lineViews.add(lineView);
                }

                lineWidth = childWidth;
                lineHeight = childHeight;
                lineSpace = widthSize - lineWidth;
                lineView = new ArrayList<>();
                lineView.add(child);
            }

        }
        // Closes the final line after the loop.
        if (lineView.size() != 0) {
            height += lineHeight;
            lineViews.add(lineView);
            lineHeights.add(lineHeight);
            lineSpaces.add(lineSpace);
        }
        // Under AT_MOST or UNSPECIFIED the content height is reported as is, even when it exceeds
        // the spec size.
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        width = widthSize;

        setMeasuredDimension(width, height);
    }

    /**
     * Depends on the lists filled by the preceding onMeasure. Positions start at 0,0 of this view.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        int left = 0;
        int count = lineViews.size();

        // The counters are recomputed on every layout pass, so they reflect the current width.
        mLineCount = count;
        mTwoLineViewCount = 0;
        mExpandLineViewCount = 0;
        for(int i = 0; i < count; i++) {

            int space = lineSpaces.get(i);
            int height = lineHeights.get(i);
            List<View> views = lineViews.get(i);
            int itemCount = views.size();
            if (i == 0 || i == 1) {
                mTwoLineViewCount += itemCount;
            }
            if (i < mExpandLineCount) {
                mExpandLineViewCount += itemCount;
            }
            float leftSpace = 0;
            // With space 60 and two items, leftSpace is 60 / 3 = 20, giving 20 px before, between
            // and after the children. A single-item row stays left-aligned.
            if (isAverageInRow && itemCount > 1) {
                leftSpace = space * 1.0f / (itemCount + 1) ;
            }
            left = 0;
            for (int j = 0; j < itemCount; j++) {
                View child = views.get(j);
                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                float topSpace = 0;
                if (isAverageInColumn && itemCount > 1) {
                    // The subtraction is integer arithmetic: height 60 and child 40 give 10, and
                    // an odd remainder rounds down.
                    topSpace = (height - child.getMeasuredHeight() - params.topMargin - params.bottomMargin) / 2;
                }


                int lc = (int) (left + params.leftMargin + leftSpace);
                int tc = (int) (top + params.topMargin + topSpace);
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);

                // The compound assignment truncates to int. With space 50 and two items (16.67),
                // each step loses the fraction.
                left += child.getMeasuredWidth() + params.leftMargin + params.rightMargin + leftSpace;

            }
            // The next row begins directly below this row's height; the only vertical spacing
            // comes from margins.
            top += height;
        }

    }


    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public interface OnTagClickListener {
        void onTagClick(View view, int position);
    }
}

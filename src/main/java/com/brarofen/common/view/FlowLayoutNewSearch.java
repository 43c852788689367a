/*
 * Arranges child views left to right and wraps them onto a new row when the next child, with its
 * horizontal margins, would pass the width left between the paddings. It also fills itself with
 * TextView tags inflated from string lists. onMeasure adds up the rows to size the view when a
 * dimension is not EXACTLY, and onLayout regroups the children into rows by the real width and
 * places them. Each tag click reports the tag's text to the listener, and tags build up across
 * calls until cleanTag removes them.
 */
package com.brarofen.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brarofen.android.R;
import com.brarofen.android.uitl.ResUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门搜索
 */

public class FlowLayoutNewSearch extends ViewGroup {

    /**
     * Rows rebuilt on every onLayout: each inner list holds one row's children in order, and the
     * entry at the same index of mLineHeight is that row's tallest child height, vertical margins
     * included.
     */
    private ArrayList<ArrayList<View>> mAllViews = new ArrayList<>();
    private ArrayList<Integer> mLineHeight = new ArrayList();
    private OnTagClickListener onTagClickListener;

    private boolean isColorful;

    private LayoutInflater mInflater;


    public FlowLayoutNewSearch(Context context) {
        this(context, null);
    }

    public FlowLayoutNewSearch(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayoutNewSearch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(getContext());

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        //wrap_content
        int width = 0;
        int height = 0;
        int count = getChildCount();

        int currentLineW = 0;
        int currentLineH = 0;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            // measureChild takes this view's padding off the specs, and every child counts toward
            // the rows here, GONE ones included.
            measureChild(view, widthMeasureSpec, heightMeasureSpec);

            // The cast needs MarginLayoutParams on every child; generateLayoutParams supplies them
            // for children inflated with this view as root.
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) view.getLayoutParams();
            int childWidth = view.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            int childHeight = view.getMeasuredHeight() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            //超出可用宽度时换行
            if (currentLineW + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                width = Math.max(width, currentLineW);
                height += currentLineH;
                currentLineW = childWidth;
                currentLineH = childHeight;
            } else {
                currentLineW += childWidth;
                currentLineH = Math.max(currentLineH, childHeight);
            }
            // The last row never reaches the wrap branch, so it is added to width and height here;
            // with no children both stay 0 and only padding is reported.
            if (i == count - 1) {
                width = Math.max(currentLineW, width);
                height += currentLineH;
            }

        }
        // EXACTLY keeps the parent's size; AT_MOST and UNSPECIFIED both use the summed rows plus
        // padding, with no clamp to an AT_MOST limit.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : (width + getPaddingLeft() + getPaddingRight()),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : (height + getPaddingTop() + getPaddingBottom()));

        // This runs after the sizes above were worked out with the earlier padding, so the
        // dimen_15 padding (left, top, right, none at the bottom) shapes this layout pass and the
        // measures that follow.
        setPadding((int) ResUtil.getDimension(R.dimen.dimen_15), (int) ResUtil.getDimension(R.dimen.dimen_15), (int) ResUtil.getDimension(R.dimen.dimen_15), 0);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are regrouped from scratch with the width actually assigned, which can differ from
        // the width that onMeasure assumed.
        mAllViews.clear();
        mLineHeight.clear();
        int width = getWidth();//父控件的宽度
        int lineW = 0;//行的宽度
        int lineH = 0;//行的高度

        ArrayList mLineViews = new ArrayList();  //定义一个集合保存行里包含的控件信息。

        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) child.getLayoutParams();
            int mChildWidth = child.getMeasuredWidth();
            int mChildHeight = child.getMeasuredHeight();
            // Same wrap rule as onMeasure; on a wrap the new row's height starts from the wrapping
            // child, and its width is added after the check.
            if (lineW + mChildWidth + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                mLineHeight.add(lineH);//保存的是子控件行的高度
                mAllViews.add(mLineViews);//保存的是里面的控件信息
                lineH = mChildHeight + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;//一行到头了
                lineW = 0;//换行，就不需要原来总宽度了，置零
                mLineViews = new ArrayList();
            }
            lineW += mChildWidth + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;//宽度
            lineH = Math.max(lineH, mChildHeight + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin);
            mLineViews.add(child);
        }
        // The open row is always stored, so there is at least one row even with no children.
        mLineHeight.add(lineH);
        mAllViews.add(mLineViews);
        int currentLeft = getPaddingLeft();
        int currentTop = getPaddingTop();
        for (int i = 0, len = mLineHeight.size(); i < len; i++) {
            ArrayList<View> viewArrayList = mAllViews.get(i);
            int lineHeight = mLineHeight.get(i);
            int lineSize = viewArrayList.size();
            for (int j = 0; j < lineSize; j++) {
                View child = viewArrayList.get(j);
                //有可能有的控件View是不显示的   View.GONE。
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams)
                        child.getLayoutParams();
                int cl = currentLeft + lp.leftMargin;
                int ct = currentTop + lp.topMargin;
                int cr = cl + child.getMeasuredWidth();
                int cb = ct + child.getMeasuredHeight();
                child.layout(cl, ct, cr, cb);
                currentLeft += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Each row restarts at the left padding, and the next row begins below this one by its
            // stored height, so rows never overlap.
            currentLeft = getPaddingLeft();
            currentTop += lineHeight;
        }
    }

    /**
     * LayoutInflater calls this on the root passed to inflate, so the tags built in setListData
     * and setSearchListData also get MarginLayoutParams.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        //使用margin属性 就得返回这个类型。
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Appends one tag per string and keeps the tags already present; the list must not be null.
     * The click handler checks for a listener only when clicked, so a listener set after this call
     * still receives clicks.
     */
    public void setListData(final List<String> list) {

        int size = list.size();
        for (int i = 0; i < size; i++) {
            final TextView tv = (TextView) mInflater.inflate(com.brarofen.common.R.layout.flowlayout_textview_new_search, this, false);
            tv.setText(list.get(i));

            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.TagClick(tv.getText().toString());
                    }
                }
            });
            addView(tv);
        }
    }

    /**
     * Same as setListData, but inflates the search2 tag layout.
     */
    public void setSearchListData(final List<String> list) {

        int size = list.size();
        for (int i = 0; i < size; i++) {
            final TextView tv = (TextView) mInflater.inflate(com.brarofen.common.R.layout.flowlayout_textview_search2, this, false);
            tv.setText(list.get(i));

            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.TagClick(tv.getText().toString());
                    }
                }
            });
            addView(tv);
        }
    }

    /**
     * 设置默认颜色
     *
     * @param colorful
     */
    public void setColorful(boolean colorful) {
        isColorful = colorful;
    }

    /**
     * 清除所有标签
     */
    public void cleanTag() {
        removeAllViews();
    }

    public interface OnTagClickListener {
        void TagClick(String text);
    }

    /**
     * 把dp值转换为px
     *
     * @param dpValue
     * @return
     */
    public int dp2px(int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public OnTagClickListener getTagClickListener() {
        return onTagClickListener;
    }

}

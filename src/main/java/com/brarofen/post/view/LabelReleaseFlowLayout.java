/*
 * Lays out selectable topic tags in wrapping rows and lets the user pick up to three of them.
 * onMeasure sizes the group from the widest row and summed row heights, and onLayout re-runs the
 * same row split to place each child. setTagListData inflates one tag per
 * JavaHomeHotsLabelListBean; each tap toggles that tag's colours and its entry in mLabelListData,
 * keyed by the tag's position in the list. After every accepted toggle the listener receives the
 * whole selection map.
 */
package com.brarofen.post.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.group.R;
import com.brarofen.post.bean.JavaHomeHotsLabelListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LabelReleaseFlowLayout extends ViewGroup {

    /**
     * Selection changes only happen while this is non-null, because the whole tap handler sits
     * inside its null check.
     */
    private OnTagClickListener onTagClickListener;
    /**
     * Keys are list positions from the last setTagListData call; at most three entries are kept by
     * the tap handler.
     */
    private Map<Integer, JavaHomeHotsLabelListBean> mLabelListData = new HashMap<>();

    public LabelReleaseFlowLayout(Context context) {
        this(context, null);
    }

    public LabelReleaseFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    //存放所有view
    private ArrayList<ArrayList<View>> mAllViews = new ArrayList<ArrayList<View>>();
    //存放每行的每排的最高View的高度
    private ArrayList<Integer> mLineHeight = new ArrayList<Integer>();
    private LayoutInflater mInflater;
    private boolean isColorful;

    public LabelReleaseFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflater taken once from the view's context for setTagListData.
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
            // The spec passed on still holds this group's padding reduction but not the child's
            // margins, so margins are added next.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            cParams = (MarginLayoutParams) childView.getLayoutParams();

            cWidth = childView.getMeasuredWidth() + cParams.leftMargin + cParams.rightMargin;
            cHeight = childView.getMeasuredHeight() + cParams.topMargin + cParams.bottomMargin;

            // 换行
            if (lineWidth + cWidth > myWidth - getPaddingLeft() - getPaddingRight()) {
                // 记录上一行的宽度
                width = Math.max(width, lineWidth);

                // 重置宽为子view的宽
                lineWidth = cWidth;

                height = height + lineHeight;
                lineHeight = cHeight;
            } else {
                lineWidth = lineWidth + cWidth;
                lineHeight = Math.max(lineHeight, cHeight);
            }

            // The final row has no following break to close it, so its width and height are folded
            // in here; no children leaves the content at 0 by 0.
            if (i == childCount - 1) {
                // 自己的宽度为最长行的宽度
                width = Math.max(width, lineWidth);
                height = height + lineHeight;
            }

        }

        // A fixed size from the parent wins; otherwise the content plus padding is reported
        // without clamping to the spec size.
        int realWidth = (modeWidth == MeasureSpec.EXACTLY) ? myWidth : width + getPaddingLeft() + getPaddingRight();
        int realHeight = (modeHeight == MeasureSpec.EXACTLY) ? myHeight : height + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(realWidth, realHeight);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // 清空存放的内容
        mAllViews.clear();
        // Rows are rebuilt from scratch on each layout pass.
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

            // Children must carry MarginLayoutParams; inflating with this group as parent gives
            // them that through generateLayoutParams.
            MarginLayoutParams parentParams = (MarginLayoutParams) child.getLayoutParams();
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();

            // 如果当前的宽度超过了屏幕，进行换行,当前View的高度也需要计算在内
            if (cWidth + lineWidth + parentParams.leftMargin + parentParams.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                // 存储最大的高度
                mLineHeight.add(lineHeight);

                // 存储该行中的所有view
                mAllViews.add(lineViews);

                // The overflowing child starts the next row, so row height restarts from it and
                // lineWidth from 0 before its width is added below.
                lineHeight = parentParams.topMargin + cHeight + parentParams.bottomMargin;
                lineWidth = 0;

                lineViews = new ArrayList<>();
            }

            lineWidth = lineWidth + cWidth + parentParams.leftMargin + parentParams.rightMargin;

            lineHeight = Math.max(lineHeight, cHeight + parentParams.topMargin + parentParams.bottomMargin);

            // 添加到该行的view集合中
            lineViews.add(child);

        }

        // Stores the row still open after the loop; a first child wider than the inner width
        // leaves an empty leading row of height 0.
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

                // GONE children are skipped only when placing; the row split above still counts
                // their sizes.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams parentParams = (MarginLayoutParams) child.getLayoutParams();

                // Each child sits inside its margins, measured from the running left edge and the
                // row's top.
                int cl = left + parentParams.leftMargin;
                int ct = top + parentParams.topMargin;
                int cr = cl + child.getMeasuredWidth();
                int cb = ct + child.getMeasuredHeight();

                child.layout(cl, ct, cr, cb);

                left += child.getMeasuredWidth() + parentParams.leftMargin + parentParams.rightMargin;
            }

            // Next row starts at the left padding, one tallest margin box lower.
            left = getPaddingLeft();

            top += lineHeight;
        }

    }

    /**
     * 与当前viewgroup相对应的MarginLayoutParams
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet arg0) {
        // Gives inflated children MarginLayoutParams read from their XML, which the layout casts
        // rely on.
        return new MarginLayoutParams(getContext(), arg0);
    }


    public interface OnTagClickListener {
        /**
         * Receives the selection field itself, keyed by tag position, so later taps change the map
         * the caller holds.
         */
        void TagClick(Map<Integer, JavaHomeHotsLabelListBean> bean);
    }

    /**
     * 设置数据源
     *
     * @param list
     */
    public void setTagListData(List<JavaHomeHotsLabelListBean> list) {
        // Old selections are dropped, but existing tag views are not removed; call cleanTag first
        // to replace the tags.
        mLabelListData.clear();
        for (int i = 0, size = list.size(); i < size; i++) {
            JavaHomeHotsLabelListBean item = list.get(i);

            ViewGroup viewGroup = (ViewGroup) mInflater.inflate(R.layout.layout_label_release_item,
                    this, false);

            RoundLinearLayout llBg = viewGroup.findViewById(R.id.llBg);
            ImageView ivFetter = viewGroup.findViewById(R.id.ivFetter);
            TextView tvBgFetter = viewGroup.findViewById(R.id.tvBgFetter);
            tvBgFetter.setText(item.name);
            // Copy of the loop index for the tap handler, which uses it as this tag's key in the
            // selection map.
            int finalI = i;
            viewGroup.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (onTagClickListener != null) {
                        // A selected tag is turned back to the unselected background, icon and
                        // text colour and its key removed; removing never hits the limit.
                        if (mLabelListData.containsKey(finalI)) {
                            llBg.getDelegate().setBackgroundColor(ResUtil.getColor(R.color.group_bg_f1f5f9));
                            ivFetter.setImageResource(R.drawable.group_label_release_topic_unselect);
                            tvBgFetter.setTextColor(ResUtil.getColor(R.color.group_color_54506d));
                            mLabelListData.remove(Integer.valueOf(finalI));
                        } else {
                            // 最多可选三个
                            if (mLabelListData.size() >= 3) {
                                BaseToastUtils.getInstance().showToast("最多可选三个话题");
                                return;
                            }
                            // The key is added before the selected colours are applied, so the map
                            // and the visuals change together.
                            mLabelListData.put(finalI, item);
                            llBg.getDelegate().setBackgroundColor(ResUtil.getColor(R.color.group_color_2dc1e2));
                            ivFetter.setImageResource(R.drawable.group_label_release_topic_selected);
                            tvBgFetter.setTextColor(ResUtil.getColor(com.brarofen.aliplayer.R.color.white));
                        }

                        // Called after both select and deselect, each time with the current map.
                        onTagClickListener.TagClick(mLabelListData);
                    }
                }
            });

            // The inflated item is attached here with the params it got from inflate.
            addView(viewGroup);
        }
    }

    public void setColorful(boolean isColorful) {
        this.isColorful = isColorful;
    }

    public void cleanTag() {
        // Removes the tag views only; mLabelListData keeps its entries until the next
        // setTagListData.
        removeAllViews();
    }

    public int dp2px(int dp) {
        // Truncates the pixel value, so 4 dp at density 1.5 gives 6 and 5 dp gives 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public OnTagClickListener getTagClickListener() {
        return onTagClickListener;
    }
}

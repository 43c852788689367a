/*
 * Shows a wrap-content popup listing PopupListBean values in a vertical RecyclerView and reports
 * the user's choice through OnItemSelectListener. The constructor inflates the layout and wires
 * the adapter at once. The adapter reads selectBean and mType only when rows bind and neither
 * setter refreshes it, so setPressStr and setType should be called before the popup is shown.
 * Picking a row dismisses the popup and then calls setSelectBean, or showMoreEaraPop for the
 * "其它大区" entry when mType is 1. Clicks on the root view also dismiss it, and setOtherLayoutId can
 * inflate extra content into the rl_content container.
 */
package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.PopupListBean;

import java.util.ArrayList;
import java.util.List;

public class BaseDefaultListPop extends PopupWindow {
    private Activity mActivity;

    // 内容容器
    private ViewGroup mContentContainer;

    private LayoutInflater mInflater;
    private View mRootView;

    /**
     * After construction this is the caller's list itself, or a new empty list if null was passed;
     * the adapter and the click handler both index into it.
     */
    private List<PopupListBean> mData = new ArrayList<>();

    private OnItemSelectListener listener;

    /**
     * Row whose value is drawn highlighted; it is matched by value string, not by object identity.
     */
    private PopupListBean selectBean;

    /**
     * Only 1 has meaning here: it turns the "其它大区" entry into a styled row that calls
     * showMoreEaraPop instead of selecting.
     */
    private int mType = 0;

    public BaseDefaultListPop(Activity context, List<PopupListBean> data, OnItemSelectListener listener) {
        // The decor view given to the superclass is only a placeholder content view; initView
        // replaces it through setContentView.
        super(context.getWindow().getDecorView(), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.mActivity = context;
        this.listener = listener;
        this.mData = data;
        initView(context);
    }

    private void initView(Activity activity) {
        // Inflated with a null parent, so the layout root's own layout params are dropped;
        // explicit wrap-content params are set below.
        mRootView = LayoutInflater.from(activity).inflate(R.layout.pop_list, null);
        RecyclerView recyclerView = mRootView.findViewById(R.id.recyclerView);
        initRecyclerView(recyclerView);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        mRootView.setLayoutParams(params);
        setContentView(mRootView);
        // Lets the popup be positioned partly outside the screen bounds without being clamped.
        setClippingEnabled(false);
        mContentContainer = mRootView.findViewById(R.id.rl_content);
        mInflater = activity.getLayoutInflater();
        // Focusable so the popup takes key input, which lets the back key dismiss it.
        setFocusable(true);
        setTouchable(true);

        // Clicks that reach the root without being consumed by a row close the popup.
        mRootView.setOnClickListener(view -> {
            dismiss();
        });
    }

    private void initRecyclerView(RecyclerView recyclerView) {

        // A null list from the constructor is replaced here, before the adapter captures the
        // reference.
        if (mData == null) {
            mData = new ArrayList<>();
        }

        CommonAdapter adapter = new CommonAdapter<PopupListBean>(mActivity, R.layout.item_pop_text_item_lol, mData) {

            @Override
            protected void convert(ViewHolder holder, PopupListBean popupListBean, int position) {
                String value = popupListBean.getValue();

                // Recycled holders may have shown either style before, so both branches set text
                // colour and background on every bind.
                if ("其它大区".equals(value) && mType == 1) {
                    holder.setTextColor(R.id.tv_item_text, ResUtil.getColor(R.color.room_4dffffff));
                    holder.getView(R.id.tv_item_text).setBackground(ResUtil.getDrawable(R.drawable.room_2c205f_noline_round5));
                    holder.setTextColor(R.id.tv_item_text, ResUtil.getColor(R.color.room_4dffffff));
                } else {
                    // Highlighting needs both values non-empty and equal; e.g. a selected value
                    // "A" highlights every row whose value is "A", and an empty selected value
                    // highlights none.
                    if (selectBean != null && !TextUtils.isEmpty(value) && !TextUtils.isEmpty(selectBean.getValue()) && selectBean.getValue().equals(value)) {
                        holder.setTextColor(R.id.tv_item_text, ResUtil.getColor(com.brarofen.android.R.color.base_white));
                    } else {
                        holder.setTextColor(R.id.tv_item_text, ResUtil.getColor(R.color.room_4dffffff));
                    }
                    holder.getView(R.id.tv_item_text).setBackground(null);
                }
                // A null value is shown as an empty string rather than passed to setText.
                holder.setText(R.id.tv_item_text, TextUtils.isEmpty(value) ? "" : value);

            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                String value = mData.get(position).getValue();
                // The popup closes before either callback runs, whichever branch follows.
                dismiss();
                if ("其它大区".equals(value) && mType == 1) {
                    if (listener != null) {
                        listener.showMoreEaraPop();
                    }
                } else {
                    if (listener != null && mData != null && mData.size() > position) {
                        listener.setSelectBean(mData.get(position));
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * @param resId 另外的布局id
     */
    public void setOtherLayoutId(int resId) {
        if (mContentContainer == null) {
            return;
        }
        // Zero means no layout, and without an inflater nothing can be added, so in both cases the
        // container keeps its current children.
        if (resId == 0 || mInflater == null) {
            return;
        }
        // Clearing first makes repeated calls replace the extra content rather than append to it;
        // the container is then made visible.
        mContentContainer.removeAllViews();
        mInflater.inflate(resId, mContentContainer);
        mContentContainer.setVisibility(View.VISIBLE);
    }

    public View findView(int resId) {
        return mRootView.findViewById(resId);
    }

    public View getWindowView() {
        return mRootView;
    }

    public void setPressStr(PopupListBean selectStr) {
        this.selectBean = selectStr;
    }

    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Callbacks for the two click outcomes; both are invoked after the popup has been dismissed.
     */
    public interface OnItemSelectListener {

        void setSelectBean(PopupListBean bean);

        void showMoreEaraPop();
    }
}

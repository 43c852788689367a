/*
 * Shows a list of quantity choices for sending a gift repeatedly, each row showing the quantity
 * with its unit and a diamond cost. setInitData supplies the unit, unit price, highlighted
 * quantity and count used in the cost, and should be called before the list is displayed. Tapping
 * a row dismisses the window and passes the chosen quantity to the listener; tapping the root
 * outside the list also dismisses it.
 */
package com.brarofen.chatroom.pop;

import android.app.Activity;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 房间连送数量选择
 */
public class BaseDefaultGiftListPop extends PopupWindow {
    private Activity mActivity;
    private LayoutInflater mInflater;
    private OnItemSelectListener listener;
    private View mRootView;
    private ViewGroup mContentContainer;
    /**
     * Replaced in the constructor by the caller's list itself, not a copy, so the adapter reads
     * that list.
     */
    private List<Integer> mData = new ArrayList<>();
    private String unit;
    /**
     * Set only through setInitData; until then they are zero, which makes every price 0 and
     * highlights only a quantity of 0.
     */
    private int diamond, selectGiftNum, fleetnum;


    /**
     * The decor view passed to the superclass is only the initial content; initView replaces it
     * with the inflated layout.
     */
    public BaseDefaultGiftListPop(Activity context, List<Integer> data, OnItemSelectListener listener) {
        super(context.getWindow().getDecorView(), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mActivity = context;
        this.listener = listener;
        mData = data;
        initView(context);
    }

    /**
     * Inflates the layout, wires the list and keeps the rl_content container and an inflater for
     * setOtherLayoutId; being focusable lets the window take focus.
     */
    private void initView(Activity context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.pop_list_gift_price, null);
        RecyclerView mRecyclerView = mRootView.findViewById(R.id.recyclerView);
        initRecyclerView(mRecyclerView);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mRootView.setLayoutParams(lp);
        setContentView(mRootView);
        setClippingEnabled(false);
        mContentContainer = (ViewGroup) mRootView.findViewById(R.id.rl_content);
        mInflater = context.getLayoutInflater();
        setFocusable(true);
        setTouchable(true);
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * A null list is replaced with an empty one so the adapter always has a list to bind.
     */
    private void initRecyclerView(RecyclerView mRecyclerView) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        CommonAdapter<Integer> mAdapter = new CommonAdapter<Integer>(mActivity, R.layout.item_pop_text_item_gift_price, mData) {


            @Override
            protected void convert(ViewHolder holder, Integer bean, int position) {

                // The row whose quantity equals selectGiftNum is drawn white; all others use the
                // translucent colour.
                holder.setTextColor(R.id.tv_item_num, ResUtil.getColor(selectGiftNum == mData.get(position) ? com.brarofen.android.R.color.base_white : R.color.room_4dffffff));
                holder.setText(R.id.tv_item_num, String.valueOf(mData.get(position)) + unit);

                holder.setTextColor(R.id.tv_item_price, ResUtil.getColor(selectGiftNum == mData.get(position) ? com.brarofen.android.R.color.base_white : R.color.room_4dffffff));
                // Cost is quantity x max(fleetnum - 1, 0) x diamond; for example 10 items with
                // fleetnum 3 and diamond 5 shows 100, and any fleetnum of 1 or less shows 0.
                holder.setText(R.id.tv_item_price, "消耗" + (mData.get(position) * (fleetnum > 1 ? fleetnum - 1 : 0) * diamond) + "钻");


            }
        };
        // The window closes before the listener runs; the bounds check skips positions past the
        // end of the list.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                dismiss();
                if (listener != null) {
                    if (position < mData.size()) {
                        listener.setSelectBean(mData.get(position));
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Replaces the contents of rl_content with the given layout and makes it visible; a zero id,
     * or a missing container or inflater, leaves it unchanged.
     */
    public void setOtherLayoutId(int layoutId) {
        if (mContentContainer == null) {
            return;
        }
        if (layoutId == 0) {
            return;
        }
        if (mInflater == null) {
            return;
        }
        mContentContainer.removeAllViews();
        mInflater.inflate(layoutId, mContentContainer);
        mContentContainer.setVisibility(View.VISIBLE);
    }

    public View findView(int viewId) {
        return mRootView.findViewById(viewId);
    }

    public View getWindowView() {
        return mRootView;
    }


    /**
     * Stores the values that the next bind of the rows uses; rows that are already bound are not
     * refreshed here.
     */
    public void setInitData(String unit, int diamond, int selectGiftNum, int fleetnum) {
        this.unit = unit;
        this.diamond = diamond;
        this.selectGiftNum = selectGiftNum;
        this.fleetnum = fleetnum;
    }


    /**
     * Receives the quantity value of the tapped row.
     */
    public interface OnItemSelectListener {
        void setSelectBean(int bean);
    }

}

/*
 * Shows a selectable list of CurrencyData entries in a popup, with a divider line and a list sized
 * from the width the caller passes. The selected entry, the one whose id equals curentId, gets
 * white text and the selected icon, and the other entries get a dimmer color and the unselected
 * icon. The constructor stores its arguments before calling initView, which resizes the views and
 * then attaches the adapter. Tapping a row dismisses the popup and reports the row position to
 * OnItemSelectListener.
 */
package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.CurrencyData;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class CreatSelfWolfSelectListPop extends BasePopupWindow {


    private int curentId;
    private Activity mActivity;
    /**
     * This initializer runs after super(activity) returns and is then overwritten by the
     * constructor argument, which may be null.
     */
    private List<CurrencyData> mData = new ArrayList<>();
    private OnItemSelectListener listener;
    /**
     * Pixel width the caller gives. The list uses it unchanged and the divider uses it minus a
     * margin.
     */
    private final int viewWidth;

    public CreatSelfWolfSelectListPop(Activity activity, List<CurrencyData> mData
            , int curentId, int viewWidth, OnItemSelectListener listener) {
        super(activity);
        this.mActivity = activity;
        this.mData = mData;
        this.listener = listener;
        this.curentId = curentId;
        this.viewWidth = viewWidth;
        initView(activity);
    }

    private void initView(final Activity context) {
        View  line = findViewById(R.id.line);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        ViewGroup.LayoutParams layoutParams = line.getLayoutParams();
        // The divider is narrower than the list by DimensionUtil.dp2px(18F). For example, if that
        // call returns 36, a viewWidth of 300 gives a 264-pixel line.
        layoutParams.width = viewWidth - DimensionUtil.dp2px(18F);
        line.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = recyclerView.getLayoutParams();
        // The list takes the full viewWidth. This is set on the layout params so it applies at the
        // next layout pass.
        layoutParams1.width = viewWidth;
        recyclerView.setLayoutParams(layoutParams1);

        initRecyclerView(recyclerView);
        setTouchable(true);
    }

    //初始化RecyclerView 需要数据适配
    private void initRecyclerView(RecyclerView recyclerView) {
        // A null list becomes an empty one, so the adapter gets a list and the popup shows no
        // rows.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        CommonAdapter<CurrencyData> adapter = new CommonAdapter<CurrencyData>(
                mActivity, R.layout.item_pop_self_wolf_select_list, mData) {
            @Override
            protected void convert(ViewHolder holder, CurrencyData itemTypeBean, int position) {
                // Each branch sets both the text color and the icon, because rows are recycled and
                // would otherwise keep the last row's state.
                if (curentId == itemTypeBean.getId()) {
                    holder.setTextColor(R.id.tv_item_text, ResUtil.getColor(com.brarofen.android.R.color.base_white));
                    holder.setImageResource(R.id.tv_item_img, R.drawable.room_game_selected_icon);
                } else {
                    holder.setTextColor(R.id.tv_item_text, ResUtil.getColor(R.color.room_5cffffff));
                    holder.setImageResource(R.id.tv_item_img, R.drawable.room_game_unselect_icon);
                }
                // The text view's background is cleared on every bind, so only the color and icon
                // mark the selection.
                holder.getView(R.id.tv_item_text).setBackground(null);
                holder.setText(R.id.tv_item_text, (TextUtils.isEmpty(itemTypeBean.getShowName()) ? "" : itemTypeBean.getShowName()));


            }

        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The popup is dismissed first, then the listener gets the row's position in
                // mData. The listener must be non-null.
                dismiss();
                listener.setSelectPosition(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the list does not pass scroll gestures to a nested-scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_creat_self_wolf_select_list);
    }

    /**
     * Item的监听
     */
    public interface OnItemSelectListener {


        void setSelectPosition(int position);

    }


}

/*
 * Shows a list of CurrencyData entries in a popup, with a divider line and a list whose width
 * comes from the caller. The entry whose id equals curentId shows a check image and a highlight
 * background, and the other entries hide both. The constructor stores every argument before
 * initView sizes the views and attaches the adapter. Picking a row dismisses the popup and sends
 * the row position to OnItemSelectListener.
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
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.CurrencyData;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class CreateWolfSelectListPop extends BasePopupWindow {


    private int curentId;
    private Activity mActivity;
    /**
     * This is replaced in the constructor by the caller's list, because field initializers run
     * right after super(activity) and before the assignments.
     */
    private List<CurrencyData> mData = new ArrayList<>();
    private OnItemSelectListener listener;
    private final int viewWidth;

    public CreateWolfSelectListPop(Activity activity, List<CurrencyData> mData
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
        // The divider is narrower than the list by DimensionUtil.dp2px(30F). For example, if that
        // call returns 60, a viewWidth of 400 gives a 340-pixel line.
        layoutParams.width = viewWidth - DimensionUtil.dp2px(30F);
        line.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = recyclerView.getLayoutParams();
        // The list takes the full viewWidth in pixels, whatever width the layout declares.
        layoutParams1.width = viewWidth;
        recyclerView.setLayoutParams(layoutParams1);

        initRecyclerView(recyclerView);
        setTouchable(true);
    }

    //初始化RecyclerView 需要数据适配
    private void initRecyclerView(RecyclerView recyclerView) {
        // A null list is swapped for an empty one, so the adapter is always built and simply shows
        // no rows.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        CommonAdapter<CurrencyData> adapter = new CommonAdapter<CurrencyData>(
                mActivity, R.layout.item_pop_wolf_select_list, mData) {
            @Override
            protected void convert(ViewHolder holder, CurrencyData itemTypeBean, int position) {
                // The check image and the highlight background are toggled together in both
                // branches, so a recycled row never keeps a stale highlight.
                if (curentId == itemTypeBean.getId()) {
                    holder.setVisible(R.id.tv_item_img,true);
                    holder.setVisible(R.id.itemSelectBg,true);
                } else {
                    holder.setVisible(R.id.tv_item_img,false);
                    holder.setVisible(R.id.itemSelectBg,false);
                }
                // A null or empty show name is bound as "".
                holder.setText(R.id.tv_item_text, (TextUtils.isEmpty(itemTypeBean.getShowName()) ? "" : itemTypeBean.getShowName()));


            }

        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The popup closes before the callback. The position indexes the caller's list,
                // and the listener must be non-null.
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
        // Disabling nested scrolling keeps the list's scroll gestures from being shared with a
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_create_wolf_select_list);
    }

    /**
     * Item的监听
     */
    public interface OnItemSelectListener {


        void setSelectPosition(int position);

    }


}

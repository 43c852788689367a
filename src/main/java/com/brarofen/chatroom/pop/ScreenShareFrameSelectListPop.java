/*
 * Shows a popup list of screen-share frame-rate options and reports which one the user taps. When
 * the popup is built, it copies the options from the AudioHelper singleton into its own list. It
 * marks the row at the index the caller passes in and sizes the list to a width the caller
 * supplies. Tapping a row dismisses the popup and then passes that row's position to the listener.
 * The options are copied only once, so later changes in AudioHelper do not show in a popup that is
 * already built.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.typebean.FrameRateData;
import com.brarofen.chatroom.utils.agora.AudioHelper;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ScreenShareFrameSelectListPop extends BasePopupWindow {

    private Context mActivity;
    private List<FrameRateData> mData= new ArrayList<>();
    private OnItemSelectListener  listener;
    /**
     * Adapter position of the row that shows the iv_frame marker, so it must follow the order of
     * AudioHelper's frame list.
     */
    private int curentIndex;
    private final int viewWidth;

    public ScreenShareFrameSelectListPop(Context context, int curentIndex, int viewWidth, OnItemSelectListener listener) {
        super(context);
        this.mActivity = context;
        this.listener=listener;
        this.curentIndex=curentIndex;
        this.viewWidth = viewWidth;
        // The fields above must be assigned before this call, because initView and the adapter
        // read viewWidth, curentIndex and listener.
        initView(context);

    }


    private void initView(Context context) {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        ViewGroup.LayoutParams param=recyclerView.getLayoutParams();
        // The caller's width replaces the layout's width, so a viewWidth of 200 makes the list 200
        // pixels wide whatever the XML declares.
        param.width= viewWidth;
        recyclerView.setLayoutParams(param);
        initRecyclerView(recyclerView);
        setTouchable(true);
    }

    private void initRecyclerView(RecyclerView mRecyclerView) {
        if(mData==null){
            mData=new ArrayList<>();
        }
        // Items are appended rather than replacing the list, and this runs once per instance, so
        // the popup holds a single copy of the options; a null source leaves the list empty.
        if( AudioHelper.getInstance().getScreenShareFrame()!=null){
            mData.addAll(AudioHelper.getInstance().getScreenShareFrame());
        }

        CommonAdapter<FrameRateData>mAdapter = new CommonAdapter<FrameRateData>(mActivity, R.layout.item_pop_video_frame_list, mData) {
            @Override
            protected void convert(ViewHolder holder, FrameRateData itemTypeBean, int position) {
                // Holders are recycled, so the text background is cleared on every bind instead of
                // keeping whatever an earlier bind left.
                holder.getView(R.id.tv_item_text).setBackground(null);

                // Only the row whose position equals curentIndex shows the marker; with three
                // options and curentIndex 1, only the second row shows it, and an index outside
                // 0–2 marks no row.
                holder.setVisible(R.id.iv_frame,position==curentIndex);
                holder.setText(R.id.tv_item_text,TextUtils.isEmpty(itemTypeBean.getTitle())?"":itemTypeBean.getTitle());

            }
        };

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The popup closes before the listener runs; the listener is called without a null
                // check.
                dismiss();

                listener.setSelectPosition(position);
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


    @Override
    public View onCreateContentView() {

        return createPopupById(R.layout.pop_room_video_frame_select_list);
    }

    public interface OnItemSelectListener{
        void setSelectPosition(int position);
    }

}

/*
 * Popup list of item type options for team creation. Each row shows an option's value; the option
 * whose id equals curentId is drawn in white and the rest in a dimmer color. A tap dismisses the
 * popup and hands the tapped bean to OnItemSelectListener. The constructor stores the data and
 * current id, then binds the RecyclerView from the content view.
 */
package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.CreatTeamInfoBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomCreatTeamSelectListPop extends BasePopupWindow  {

    private Activity mActivity;
    /**
     * Replaced by the caller's list in the constructor. The adapter uses that same list, not a
     * copy.
     */
    private List<CreatTeamInfoBean.DataBeanX.DataBean.InfosBean.ItemTypeBean> mData = new ArrayList<>();
    private OnItemSelectListener listener;
    /**
     * Id of the option highlighted as current; it is compared with each bean's id when a row is
     * bound.
     */
    private int curentId;

    public RoomCreatTeamSelectListPop(Activity context, List<CreatTeamInfoBean.DataBeanX.DataBean.InfosBean.ItemTypeBean> data,int curentId, OnItemSelectListener listener){
        super(context);
        this.mActivity = context;
        this.mData = data;
        this.listener = listener;
        this.curentId = curentId;
        initView(context);
    }


    /**
     * 初始化View
     * @param context
     */
    private void initView(Activity context) {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        initRecyclerView(recyclerView);
        setTouchable(true);
    }

    /**
     * 初始化列表
     * @param recyclerView
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        // A null list becomes an empty one, so the adapter always has a list and simply shows no
        // rows.
        if(mData == null){
            mData = new ArrayList<>();
        }
        CommonAdapter<CreatTeamInfoBean.DataBeanX.DataBean.InfosBean.ItemTypeBean> optionAdapter = new CommonAdapter<CreatTeamInfoBean.DataBeanX.DataBean.InfosBean.ItemTypeBean>(mActivity, R.layout.item_pop_creat_team_list, mData) {
            @Override
            protected void convert(ViewHolder holder, CreatTeamInfoBean.DataBeanX.DataBean.InfosBean.ItemTypeBean optionItemBean, int position) {
                // Example: with curentId 3, only the row whose id is 3 gets base_white, and every
                // other row gets room_4dffffff.
                if (curentId == optionItemBean.getId()) {
                    holder.setTextColor(R.id.tv_item_text, ResUtil.getColor(com.brarofen.android.R.color.base_white));
                } else {
                    holder.setTextColor(R.id.tv_item_text, ResUtil.getColor(R.color.room_4dffffff));
                }
                // The row background is cleared on every bind, so reused rows carry no background.
                holder.getView(R.id.tv_item_text).setBackground(null);
                // A null or empty value is shown as "".
                holder.setText(R.id.tv_item_text, TextUtils.isEmpty(optionItemBean.getValue()) ? "" : optionItemBean.getValue());
            }
        };

        optionAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The popup dismisses before notifying. The bean is taken from mData by adapter
                // position, and the listener is called without a null check.
                dismiss();
                listener.setSelectBean(mData.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(optionAdapter);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_room_creat_select_list);
    }


    /**
     * Receives the tapped option bean.
     */
    public interface OnItemSelectListener{
        void setSelectBean(CreatTeamInfoBean.DataBeanX.DataBean.InfosBean.ItemTypeBean listBean);
    }

}

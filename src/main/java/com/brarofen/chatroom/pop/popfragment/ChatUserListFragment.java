/*
 * Shows the room's online users as a list inside the user-list popup and hands a tapped user to
 * the listener passed in. setUserList replaces the contents of listData, which the row binder
 * reads by position, and refreshes the adapter when it exists. The adapter is built in initData
 * only when a context is available; before that, setUserList only updates listData.
 */
package com.brarofen.chatroom.pop.popfragment;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.pop.XPopChatUserList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatUserListFragment extends BaseAppFragment {
    private RecyclerView rv_user_list;
    private CommonAdapter mAdapter;
    private List<ChatUserInfo> listData = new ArrayList<>();
    /**
     * Room id, used only in reports.
     */
    private int mCid;
    private XPopChatUserList.BaseXpopChatUserListClick baseXpopUserListClick;

    public ChatUserListFragment() {
    }

    /**
     * Stores the room id and the listener that receives a tapped user; the list stays empty until
     * setUserList is called.
     */
    public ChatUserListFragment(int cid , XPopChatUserList.BaseXpopChatUserListClick baseXpopUserListClick) {
        this.mCid = cid;
        this.baseXpopUserListClick = baseXpopUserListClick;

    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_xpop_userlist;
    }

    @Override
    protected void initViews() {
        super.initViews();
        rv_user_list = (RecyclerView) rootView.findViewById(R.id.rv_user_list);
    }

    @Override
    protected void initData() {
        super.initData();
        initUserListRecyclerView();
    }


    private void initUserListRecyclerView() {
        // Without a context no adapter is built and mAdapter stays null, which setUserList checks
        // for.
        if (getFragmentContext() == null) {
            return;
        }
        int itemLayout = R.layout.item_pop_room_user_list;
        // Platform "124" uses its own row layout.
        if("124".equals(PlatformUtil.getPlatform())){
            itemLayout = R.layout.item_ly_pop_room_user_list;
        }
        mAdapter = new CommonAdapter<ChatUserInfo>(getFragmentContext()
                , itemLayout        //布局
                , listData) {             //数据
            // Binds one user row from listData at the given position.
            @Override
            protected void convert(ViewHolder holder, ChatUserInfo s, final int position) {
                //头像
                GlideTools.loadImageCenterCrop(mContext
                        , listData.get(position).getAvatar()
                        , (ImageView) holder.getView(R.id.riv_item_header)
                        , 1
                        , R.drawable.anim_header_loading
                        , R.drawable.ic_wheat_placeholer
                        , R.drawable.ic_wheat_placeholer);

                //姓名
                holder.setText(R.id.tv_user_name, listData.get(position).getNickname());
                //男女
                if (listData.get(position).getSex() == 1) {
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_boy_team));
                } else {
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_girl_team));
                }

                ChatUserInfo userInfo =  listData.get(position);
                // The role badge is shown with its text only when a role is set, and hidden
                // otherwise so a recycled row does not keep a previous user's badge.
                if(userInfo!=null &&!TextUtils.isEmpty(userInfo.getRole())){


                    Drawable drawable = ResUtil.getDrawable(R.drawable.room_ff6691_noline_round3);                    //  判断角色
                    holder.getView(R.id.tv_juese).setBackground(drawable);

                    holder.setText(R.id.tv_juese,userInfo.getRole()+"");
                    holder.setVisible(R.id.tv_juese, true);

                }else{
                    holder.setVisible(R.id.tv_juese, false);

                }


                //等级图标
                GlideTools.loadImageCenterCrop(mContext
                        , listData.get(position).getVipicon()
                        , (ImageView) holder.getView(R.id.iv_level)
                        , 0
                        , 0);
                //勋章图标
                if (TextUtils.isEmpty(listData.get(position).getMedal())){
                    // The medal view is hidden when there is no medal URL and shown again
                    // otherwise, for the same recycling reason.
                    holder.setVisible(R.id.iv_biao, false);
                }else {
                    holder.setVisible(R.id.iv_biao, true);
                    //勋章图标
                    GlideTools.loadImageCenterCrop(mContext
                            , listData.get(position).getMedal()
                            , (ImageView) holder.getView(R.id.iv_biao)
                            , 0
                            , 0);
                }

            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Only positions from 0 to size - 1 are passed on; any other position is ignored.
                if (listData.size() > position && position >=0){
                    // Any exception from the callback is caught and logged, including the one from
                    // a null callback.
                    try{
                        baseXpopUserListClick.userListItemClick(listData.get(position));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_user_list.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        rv_user_list.setItemAnimator(new DefaultItemAnimator());
        rv_user_list.setNestedScrollingEnabled(false);
        rv_user_list.setAdapter(mAdapter);

    }

    /**
     * A null list clears the display just as an empty one does. The elements are copied into
     * listData, so later changes to usersList do not show until it is passed in again.
     */
    public void setUserList(List<ChatUserInfo> usersList) {
        if (usersList != null) {
            listData.clear();
            listData.addAll(usersList);
            // The adapter exists only after initData; users set earlier wait in listData and
            // appear once the adapter is built.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            listData.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 上报
     */
    public void addReport(String action) {
        try {
            if (ReportUtils.isAppCanReport()) {
                HashMap<String, String> map = new HashMap<>();
                // The report always has type "online_user"; the action is added only when it is
                // not empty.
                map.put("room_id",mCid+"");
                map.put("type","online_user");
                if(!TextUtils.isEmpty(action)){
                    map.put("action", action);
                }
                ReportEvenUtils.reportEven(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * Shows a list of chat room users in a RecyclerView and forwards a tap on a row to the callback
 * given to the constructor. initViews finds the RecyclerView, initData then builds the adapter
 * over listData and attaches it, and setUserList later replaces the contents of listData and asks
 * the adapter to redraw. Each row shows avatar, nickname, a sex icon, an optional role badge, a
 * VIP icon and an optional medal, all read from the ChatUserInfo at that position in listData.
 */
package com.brarofen.chatroom.pop.popfragment;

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
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.pop.XPopUserList;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线用户列表
 */
public class UserListFragment extends BaseAppFragment {

    private RecyclerView rv_user_list;
    private CommonAdapter mAdapter;

    /**
     * Backing list shared by the adapter and the row binder; setUserList edits it in place rather
     * than assigning a new list, so both keep reading the same instance.
     */
    private List<ChatUserInfo> listData = new ArrayList<>();
    /**
     * Receives row taps; stays null when the no-argument constructor is used.
     */
    private XPopUserList.BaseXpopUserListClick baseXpopUserListClick;


    public UserListFragment() {
    }

    public UserListFragment(XPopUserList.BaseXpopUserListClick baseXpopUserListClick) {
        this.baseXpopUserListClick = baseXpopUserListClick;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_xpop_userlist;
    }

    @Override
    protected void initViews() {
        super.initViews();
        rv_user_list = rootView.findViewById(R.id.rv_user_list);
    }

    @Override
    protected void initData() {
        super.initData();
        initUserListRecyclerView();
    }

    private void initUserListRecyclerView() {
        // Each bound row sets its optional views both ways (shown or hidden, one icon or the
        // other) because RecyclerView reuses row views, so a reused row must not keep a badge or
        // medal from the user it showed before.
        mAdapter = new CommonAdapter<ChatUserInfo>(getFragmentContext(), R.layout.item_pop_room_user_list, listData) {
            @Override
            protected void convert(ViewHolder holder, ChatUserInfo chatUserInfo, final int position) {
                GlideTools.loadImageCenterCrop(getFragmentContext(), listData.get(position).getAvatar(), (ImageView) holder.getView(R.id.riv_item_header), 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                holder.setText(R.id.tv_user_name, listData.get(position).getNickname());
                // Sex 1 gets the boy icon; any other value, such as 0 or 2, gets the girl icon.
                if (listData.get(position).getSex() == 1) {
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_boy_team));
                } else {
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_girl_team));
                }
                ChatUserInfo chatUserInfo1 = listData.get(position);
                // The role badge is shown only for a non-null user with a non-empty role; a null
                // or empty role hides it.
                if (chatUserInfo1 != null && !TextUtils.isEmpty(chatUserInfo1.getRole())) {
                    holder.getView(R.id.tv_juese).setBackground(ResUtil.getDrawable(R.drawable.room_ff6691_noline_round3));
                    holder.setText(R.id.tv_juese, chatUserInfo1.getRole());
                    holder.setVisible(R.id.tv_juese, true);
                } else {
                    holder.setVisible(R.id.tv_juese, false);
                }

                GlideTools.loadImageCenterCrop(getFragmentContext(), listData.get(position).getVipicon(), (ImageView) holder.getView(R.id.iv_level), 0, 0);
                //勋章
                if (TextUtils.isEmpty(listData.get(position).getMedal())) {
                    holder.setVisible(R.id.iv_biao, false);
                } else {
                    holder.setVisible(R.id.iv_biao, true);
                    GlideTools.loadImageCenterCrop(getFragmentContext(), listData.get(position).getMedal(), (ImageView) holder.getView(R.id.iv_biao), 0, 0);
                }
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Keeps the lookup inside 0..size-1, so a stale position after the list shrank,
                // such as 5 in a list of 3, is dropped instead of throwing.
                if (listData.size() > position && position >= 0) {
                    try {
                        baseXpopUserListClick.userListItemClick(listData.get(position));
                    } catch (Exception e2) {
                        //忽略点击回调中的异常
                    }

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

        rv_user_list.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        rv_user_list.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the list does not hand its scroll deltas to a
        // nested-scrolling parent.
        rv_user_list.setNestedScrollingEnabled(false);
        rv_user_list.setAdapter(mAdapter);
    }

    /**
     * Needs initData to have run first, since it calls mAdapter; a null list just empties the
     * rows, and otherwise the given elements are copied into listData.
     */
    public void setUserList(List<ChatUserInfo> chatUserInfoList) {
        if(chatUserInfoList!=null){
            listData.clear();
            listData.addAll(chatUserInfoList);
            mAdapter.notifyDataSetChanged();
        }else{
            listData.clear();
            mAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Shows a popup on the right edge that lists chat room users. Its title line carries the user
 * count, and a close area dismisses it. The constructor finds the views, then builds an adapter
 * over the internal listData list and attaches it to the RecyclerView. Later, setUserList replaces
 * that list's contents and refreshes both the rows and the title. Each row shows a sex icon,
 * nickname, avatar, level icon, a role badge chosen from getShenfen, and an optional medal image;
 * tapping a row hands the matching ChatUserInfo to the BaseUserListItemClick supplied at
 * construction.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.bean.ChatUserInfo;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class BaseRoomUserListPop extends BasePopupWindow {


    private Context mContext;
    private RecyclerView rv_user_list;
    /**
     * Owned by this popup and handed to the adapter once. setUserList clears and refills it in
     * place, so the adapter keeps reading the same list object.
     */
    private List<ChatUserInfo> listData = new ArrayList<>();
    private CommonAdapter mAdapter;
    private BaseUserListItemClick userListItemClick;
    private TextView tv_userlist_num;
    private View view_close;


    public BaseRoomUserListPop(Context context, BaseUserListItemClick userListItemClick) {
        super(context);
        mContext = context;
        this.userListItemClick = userListItemClick;
        // Gravity.RIGHT pins the popup to the right edge, which the slide animations below rely
        // on, and the background is set to a transparent color.
        setPopupGravity(Gravity.RIGHT);
        setBackground(R.color.base_transparent);
        // initView must run first: initRecyclerView attaches the adapter to rv_user_list, which is
        // only assigned in initView.
        initView();
        initRecyclerView();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // X offsets are fractions of the popup's own width. Starting at 1.0 places it one full
        // width to the right and ending at 0f brings it to rest, so it slides in from the right
        // over 200 ms with no vertical movement.
        TranslateAnimation showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        showAnimation.setDuration(200);
        return showAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Reverse of the show animation: it moves from 0 to one full width right, sliding out over
        // the same 200 ms.
        TranslateAnimation showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        showAnimation.setDuration(200);
        return showAnimation;
    }

    @Override
    public View onCreateContentView() {
        // The imported R is com.brarofen.android.R, so chatroom layouts and ids are written with
        // their full package.
        return createPopupById(com.brarofen.chatroom.R.layout.pop_room_user_list);
    }


    private void initView() {
        rv_user_list = findViewById(com.brarofen.chatroom.R.id.rv_user_list);
        tv_userlist_num = findViewById(com.brarofen.chatroom.R.id.tv_userlist_num);
        view_close = findViewById(com.brarofen.chatroom.R.id.view_close);

        // The close area only dismisses. listData is not cleared, so a later show displays the
        // same rows until setUserList is called again.
        view_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    private void initRecyclerView() {

        // Binds one row per listData entry. Every field is read through listData.get(position), so
        // the list and the adapter positions must stay in step; setUserList keeps them in step by
        // notifying after each change.
        mAdapter = new CommonAdapter(mContext, com.brarofen.chatroom.R.layout.item_pop_room_user_list_before, listData) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {

                // Loads a fixed remote image into iv_juese for every row, before the role branch
                // below decides whether iv_juese is shown at all.
                GlideTools.loadImageCenterCrop(mContext, "http://img.example/uploads/chatroom/20181127/1575171543313504.png", (ImageView) holder.getView(com.brarofen.chatroom.R.id.iv_juese), 0, 0);

                //性别
                if (listData.get(position).getSex() == 1) {
                    ((ImageView) holder.getView(com.brarofen.chatroom.R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(com.brarofen.chatroom.R.drawable.room_ic_user_boy));
                } else {
                    ((ImageView) holder.getView(com.brarofen.chatroom.R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(com.brarofen.chatroom.R.drawable.room_ic_user_girl));
                }

                //用户名
                holder.setText(com.brarofen.chatroom.R.id.tv_user_name, listData.get(position).getNickname());

                //头像
                GlideTools.loadImageCenterCrop(mContext, listData.get(position).getAvatar()
                        , (RoundImageView) holder.getView(com.brarofen.chatroom.R.id.riv_item_header)
                        , 1
                        , R.color.base_white, com.brarofen.chatroom.R.drawable.ic_wheat_placeholer, com.brarofen.chatroom.R.drawable.ic_wheat_placeholer);

                //等级
                GlideTools.loadImageCenterCrop(mContext, listData.get(position).getVipicon(), (ImageView) holder.getView(com.brarofen.chatroom.R.id.iv_level), 0, 0);

                //角色
                if (listData.get(position).getShenfen() == 0) {
                    // getShenfen 0 shows the iv_juese image and hides the text badge. Values 1, 2
                    // and 3 do the reverse, each setting its own background drawable and label on
                    // tv_juese.
                    holder.setVisible(com.brarofen.chatroom.R.id.iv_juese, true);
                    holder.setVisible(com.brarofen.chatroom.R.id.tv_juese, false);
                } else if (listData.get(position).getShenfen() == 1) {
                    holder.getView(com.brarofen.chatroom.R.id.tv_juese).setBackground(ResUtil.getDrawable(com.brarofen.chatroom.R.drawable.room_f64662_noline_round3));
                    holder.setText(com.brarofen.chatroom.R.id.tv_juese, "陪练");
                    holder.setVisible(com.brarofen.chatroom.R.id.tv_juese, true);
                    holder.setVisible(com.brarofen.chatroom.R.id.iv_juese, false);
                } else if (listData.get(position).getShenfen() == 2) {
                    holder.getView(com.brarofen.chatroom.R.id.tv_juese).setBackground(ResUtil.getDrawable(com.brarofen.chatroom.R.drawable.room_00a0e9_noline_round3));
                    holder.setText(com.brarofen.chatroom.R.id.tv_juese, "派单");
                    holder.setVisible(com.brarofen.chatroom.R.id.tv_juese, true);
                    holder.setVisible(com.brarofen.chatroom.R.id.iv_juese, false);
                } else if (listData.get(position).getShenfen() == 3) {
                    holder.getView(com.brarofen.chatroom.R.id.tv_juese).setBackground(ResUtil.getDrawable(com.brarofen.chatroom.R.drawable.room_a43aff_noline_round3));
                    holder.setText(com.brarofen.chatroom.R.id.tv_juese, "主持");
                    holder.setVisible(com.brarofen.chatroom.R.id.tv_juese, true);
                    holder.setVisible(com.brarofen.chatroom.R.id.iv_juese, false);
                }

                //年份
                if (TextUtils.isEmpty(listData.get(position).getMedal())) {
                    // TextUtils.isEmpty treats both null and "" as empty, so a missing medal hides
                    // iv_years without loading anything; otherwise the view is shown and the medal
                    // URL is loaded into it.
                    holder.setVisible(com.brarofen.chatroom.R.id.iv_years, false);
                } else {
                    holder.setVisible(com.brarofen.chatroom.R.id.iv_years, true);
                    GlideTools.loadImageCenterCrop(mContext, listData.get(position).getMedal(), (ImageView) holder.getView(com.brarofen.chatroom.R.id.iv_years), 0, 0);
                }
            }
        };


        // Clicks are resolved through listData rather than the row view, so the callback receives
        // the entry at the tapped adapter position. Long clicks return false below and so are not
        // consumed.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Ignores a position outside the current list, for example one left over after
                // setUserList shrank it. Any exception from the callback is logged here.
                if (listData.size() > position && position >= 0) {
                    try {
                        userListItemClick.userListItemClick(listData.get(position));
                    } catch (Exception e) {
                        Log.e("BaseRoomUserListPop", "userListItemClick failed", e);
                    }

                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        rv_user_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_user_list.setItemAnimator(new DefaultItemAnimator());
        rv_user_list.setNestedScrollingEnabled(false);
        rv_user_list.setAdapter(mAdapter);


    }


    /**
     * Replaces the shown users and sets the title to tital, two spaces and the count in
     * parentheses; for example, tital "Users" with 3 entries gives "Users  (3)". A null list
     * clears the rows and shows a count of 0. Entries are copied into the internal list, so later
     * additions or removals in the passed list do not appear until this is called again.
     */
    public void setUserList(String tital, List<ChatUserInfo> listData) {

        if (listData != null) {
            this.listData.clear();
            this.listData.addAll(listData);
            mAdapter.notifyDataSetChanged();
            tv_userlist_num.setText(tital+"  (" + listData.size() + ")");
        }else{
            this.listData.clear();
            mAdapter.notifyDataSetChanged();
            tv_userlist_num.setText(tital+"  (" + 0 + ")");
        }
    }


    /**
     * Receives the tapped ChatUserInfo. An exception thrown from it is caught and logged by the
     * item click listener instead of propagating.
     */
    public interface BaseUserListItemClick {
        void userListItemClick(ChatUserInfo item);
    }


}

/*
 * Shows a centered popup listing who a gift can be sent to and reports the tapped row to a
 * PersonsClickItem callback. The caller's list may hold null entries, which stand for group rows.
 * A null at position 0 renders a send-to-all row, worded for group members when isImTeamShow is
 * set and for everyone on the mic otherwise. A null at 1 renders a red-team row and a null at 2 a
 * blue-team row, while non-null entries show the user's nickname and avatar. A click passes the
 * entry, null or not, together with its position, so the callback can tell the group rows apart by
 * position.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.bean.ChatUserInfo;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseGiftPersonPop extends BasePopupWindow {

    private Context mContext;
    private RecyclerView rv_gift_person;
    /**
     * Shared with the caller rather than copied, so each row shows the list as it is when that row
     * is bound. Null entries are meaningful markers, not gaps.
     */
    private final List<ChatUserInfo> listUser;
    private CommonAdapter mAdapter;
    private final PersonsClickItem personsClickItem;
    /**
     * Only changes the wording of the position-0 null row.
     */
    private boolean isImTeamShow;


    public BaseGiftPersonPop(Context context, List<ChatUserInfo> listUser, PersonsClickItem personsClickItem, boolean isImTeamShow) {
        super(context);
        this.mContext = context;
        this.listUser = listUser;
        this.personsClickItem = personsClickItem;
        this.isImTeamShow = isImTeamShow;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_transparent);
        initViews();
        // initViews runs before initData because initData attaches the adapter to the RecyclerView
        // that initViews finds.
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById("124".equals(PlatformUtil.getPlatform()) ? com.brarofen.chatroom.R.layout.pop_gift_persons_ly : com.brarofen.chatroom.R.layout.pop_gift_persons_new);
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        rv_gift_person = (RecyclerView) findViewById(com.brarofen.chatroom.R.id.rv_gift_person);
        // A tap on the flContent view closes the popup without choosing anyone.
        findViewById(com.brarofen.chatroom.R.id.flContent).setOnClickListener(view -> dismiss());
    }

    /**
     * 初始化数据
     */
    private void initData() {

        mAdapter = new CommonAdapter(mContext, "124".equals(PlatformUtil.getPlatform()) ? com.brarofen.chatroom.R.layout.item_pop_persons_ly : com.brarofen.chatroom.R.layout.item_pop_persons, listUser) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                // A null entry marks a group row, and its meaning comes only from its position.
                if (null == listUser.get(position)) {
                    // A null at any position other than 0, 1 or 2 falls through the switch and
                    // sets nothing on the row.
                    switch (position) {
                        case 0:
                            // Text reads "send to all members in the group" when isImTeamShow is
                            // set and "send to everyone on the mic" otherwise.
                            if (isImTeamShow){
                                holder.setText(com.brarofen.chatroom.R.id.tv_person_name, "送给群内所有成员");
                            }else{
                                holder.setText(com.brarofen.chatroom.R.id.tv_person_name, "送给麦上所有人");
                            }
                            // The group row has no user avatar, so the drawable ids passed after
                            // the path distinguish it, and they are chosen per platform.
                            String s = "";
                            if ("124".equals(PlatformUtil.getPlatform())) {
                                GlideTools.loadImageCenterCrop(mContext, s, (RoundImageView) holder.getView(com.brarofen.chatroom.R.id.riv_header),
                                        1, com.brarofen.chatroom.R.drawable.room_ic_gift_all_ly,
                                        com.brarofen.chatroom.R.drawable.room_ic_gift_all_ly,
                                        com.brarofen.chatroom.R.drawable.room_ic_gift_all_ly);
                            } else {
                                GlideTools.loadImageCenterCrop(mContext, s, (RoundImageView) holder.getView(com.brarofen.chatroom.R.id.riv_header),
                                        1, com.brarofen.chatroom.R.drawable.gift_everyone,
                                        com.brarofen.chatroom.R.drawable.gift_everyone,
                                        com.brarofen.chatroom.R.drawable.gift_everyone);
                            }
                            break;
                        case 1:
                            // "Send to everyone on the red team" row, with the red-team drawable
                            // in every drawable slot.
                            holder.setText(com.brarofen.chatroom.R.id.tv_person_name, "送给红队所有人");
                            GlideTools.loadImageCenterCrop(mContext, "", (RoundImageView) holder.getView(com.brarofen.chatroom.R.id.riv_header),
                                    1, com.brarofen.chatroom.R.drawable.gift_red_team_icon,
                                    com.brarofen.chatroom.R.drawable.gift_red_team_icon,
                                    com.brarofen.chatroom.R.drawable.gift_red_team_icon);
                            break;
                        case 2:
                            // "Send to everyone on the blue team" row, built the same way with the
                            // blue-team drawable.
                            holder.setText(com.brarofen.chatroom.R.id.tv_person_name, "送给蓝队所有人");
                            GlideTools.loadImageCenterCrop(mContext, "", (RoundImageView) holder.getView(com.brarofen.chatroom.R.id.riv_header),
                                    1, com.brarofen.chatroom.R.drawable.gift_blue_team_icon,
                                    com.brarofen.chatroom.R.drawable.gift_blue_team_icon,
                                    com.brarofen.chatroom.R.drawable.gift_blue_team_icon);
                            break;
                    }

                } else {
                    // Real user: the nickname and avatar path come from the entry itself.
                    holder.setText(com.brarofen.chatroom.R.id.tv_person_name, listUser.get(position).getNickname());
                    GlideTools.loadImageCenterCrop(mContext, listUser.get(position).getAvatar(), (RoundImageView) holder.getView(com.brarofen.chatroom.R.id.riv_header),
                            1, 0);
                }

            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The entry is null for the group rows, so the receiver relies on the position;
                // for example, null with position 2 means the blue-team row.
                personsClickItem.clickPersonsItem(listUser.get(position), position);
                // The popup is dismissed after the callback has run.
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_gift_person.setLayoutManager(new LinearLayoutManager(mContext));
        rv_gift_person.setItemAnimator(new DefaultItemAnimator());
        rv_gift_person.setNestedScrollingEnabled(false);
        rv_gift_person.setAdapter(mAdapter);
    }

    /**
     * Implemented by the caller. chatUserInfo is null for the group rows, and position identifies
     * them.
     */
    public interface PersonsClickItem {
        void clickPersonsItem(ChatUserInfo chatUserInfo, int position);
    }
}

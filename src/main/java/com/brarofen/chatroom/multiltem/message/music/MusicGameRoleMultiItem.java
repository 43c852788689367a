/*
 * Binds a chat row of type 31 that carries a game role card (icon, title, description) plus the
 * sender's identity. convert needs both the sender's SocketUserInfo and the role data, and
 * otherwise returns early. It fills the sender header either through RoomMsgUserInfoView or
 * through separate nickname, level, guard icon, medal and pendant views, chosen by the constructor
 * flag. It then lays out the card from nav_type and app_name and wires three buttons: one opens a
 * URI built from app_name, one copies the title and one copies the Steam code. The pendant URL
 * read before the header branch also sets the row padding and the content's top margin in both
 * header modes.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type84;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.RoomMsgUserInfoView;
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

/*
 * 游戏角色
 */
public class MusicGameRoleMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;
    // 是否用新的UserInfoview
    private boolean userNewUserInfoView = true;

    public MusicGameRoleMultiItem(Context context) {
        mContext = context;
    }

    public MusicGameRoleMultiItem(Context context, boolean newUserInfoView) {
        mContext = context;
        this.userNewUserInfoView = newUserInfoView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_game_role_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 31;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean t, int position) {
        if (t == null) {
            return;
        }
        SocketUserInfo socketUserInfo = t.getChatUserInfo();
        TypeId33Type84.BaseGameRoleData typeId33Type84Data = t.getTypeId33Type84Data();
        // A missing user info or role data returns before any view is reset.
        if (socketUserInfo == null || typeId33Type84Data == null) {
            return;
        }


        //头像框
        String guaPic = TextUtils.isEmpty(socketUserInfo.getPendant()) ? "" : socketUserInfo.getPendant();

        // Only one of the two header layouts is shown; each branch hides the other so a recycled
        // row cannot display both.
        if (userNewUserInfoView) {
            RoomMsgUserInfoView roomMsgUserInfoView = holder.getView(R.id.userInfoView);
            roomMsgUserInfoView.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.ll_nike_name, false);
            roomMsgUserInfoView.setData(socketUserInfo, t.getRadioGuardBean());
        } else {
            holder.setVisible(R.id.ll_nike_name, true);
            holder.setVisible(R.id.userInfoView, false);
            //昵称
            String nikname = TextUtils.isEmpty(socketUserInfo.getNickname()) ? "" : socketUserInfo.getNickname().trim();

            //等级
            String levelurl = TextUtils.isEmpty(socketUserInfo.getVipicon()) ? "" : socketUserInfo.getVipicon();
            String medalPic = TextUtils.isEmpty(socketUserInfo.getMedal()) ? "" : socketUserInfo.getMedal();
            String tousercolor = TextUtils.isEmpty(socketUserInfo.getColor()) ? "" : socketUserInfo.getColor();

            holder.setVisible(R.id.iv_one_level, (!levelurl.isEmpty()));
            if (!TextUtils.isEmpty(levelurl)) {
                GlideTools.loadImageCenterCrop(mContext, levelurl, holder.getView(R.id.iv_one_level), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
            }
            // radioIcon stays empty unless a guard entry matches the radio guard bean on both cid
            // and host; then the pic of that entry's first typeids item is used. The loop does not
            // stop at a match, so with several matches the last one that has typeids wins: with
            // cid 5 and host 9, guards [(5,9,picA),(5,9,picB)] give picB.
            String radioIcon = "";
            if (t.getRadioGuardBean() != null) {
                int cid = t.getRadioGuardBean().getCid();
                int hostuid = t.getRadioGuardBean().getHost();

                if (socketUserInfo.getGuard() != null && socketUserInfo.getGuard().size() > 0) {
                    for (int i = 0; i < socketUserInfo.getGuard().size(); i++) {
                        if (socketUserInfo.getGuard().get(i).getCid() == cid && socketUserInfo.getGuard().get(i).getHostuid() == hostuid) {
                            if (socketUserInfo.getGuard().get(i).getTypeids() != null && socketUserInfo.getGuard().get(i).getTypeids().size() > 0) {
                                radioIcon = socketUserInfo.getGuard().get(i).getTypeids().get(0).getPic();
                            }
                        }
                    }
                }
            }
            holder.setVisible(R.id.iv_one_radioicon, !TextUtils.isEmpty(radioIcon));
            if (!TextUtils.isEmpty(radioIcon)) {
                GlideTools.loadImageCenterCrop(mContext, radioIcon, holder.getView(R.id.iv_one_radioicon), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
            }
            // An empty color or "#666" becomes "#ffffff" before it decides both the Xuancai mode
            // and the nickname's color.
            if (TextUtils.isEmpty(tousercolor) || tousercolor.equals("#666")) {
                tousercolor = "#ffffff";
            }
            ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setXuancai(XuanCaiSpanUtils.isXuancai(tousercolor));
            ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setText(ChatRoomToolHelper.buildContent(nikname, tousercolor));

            //勋章
            holder.setVisible(R.id.iv_one_medal, (!medalPic.isEmpty()));
            if (!TextUtils.isEmpty(medalPic)) {
                GlideTools.loadImageCenterCrop(mContext, medalPic, holder.getView(R.id.iv_one_medal), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
            }
            //头像框
            holder.setVisible(R.id.iv_one_gua, (!guaPic.isEmpty()));
            if (!TextUtils.isEmpty(guaPic)) {
                GlideTools.loadImageCenterCrop(mContext, guaPic, holder.getView(R.id.iv_one_gua), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
            }
        }


        String app_name = typeId33Type84Data.getApp_name();
        boolean haveAppName = !TextUtils.isEmpty(app_name);

        // The padding and the content top margin both follow whether guaPic is empty: hasGuaTop
        // and hasGuaMiddle when a pendant URL exists, noGuaTop and noGuaMiddle otherwise.
        holder.getView(R.id.rl_item_layout).setPadding(0, (!TextUtils.isEmpty(guaPic)) ?
                ChatRoomToolHelper.hasGuaTop : ChatRoomToolHelper.noGuaTop, 0, DimensionUtil.dp2px(5));

        RelativeLayout.LayoutParams msgContentParams = (RelativeLayout.LayoutParams) holder.getView(R.id.tv_one_content).getLayoutParams();
        msgContentParams.topMargin = (!TextUtils.isEmpty(guaPic)) ?
                ChatRoomToolHelper.hasGuaMiddle : ChatRoomToolHelper.noGuaMiddle;

        // With an app name the content block gets a fixed 295dp width; without one it wraps its
        // content.
        if (haveAppName) {
            msgContentParams.width = DimensionUtil.dp2px(295);
        } else {
            msgContentParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // The layout params are changed in place and then set back, so the view lays itself out
        // again with the new width and margin.
        holder.getView(R.id.tv_one_content).setLayoutParams(msgContentParams);

        int nav_type = typeId33Type84Data.nav_type;
        RelativeLayout.LayoutParams tv_game_role_name_params = (RelativeLayout.LayoutParams) holder.getView(R.id.tv_game_role_name).getLayoutParams();
        RelativeLayout.LayoutParams tv_game_role_des_params = (RelativeLayout.LayoutParams) holder.getView(R.id.tv_game_role_des).getLayoutParams();
        // nav_type picks the action buttons and margins. A value of 2 shows no button and gives
        // both text lines a 15dp right margin. A value of 3 shows only the copy-code button, with
        // 15dp on the title and 0 on the description. Any other value shows copy-name, shows
        // open-game only when app_name is non-empty, and puts 0 on the title and 15dp on the
        // description.
        if (nav_type == 2) {
            holder.setVisible(R.id.tv_open_game, false);
            holder.setVisible(R.id.iv_copy_name, false);
            holder.setVisible(R.id.iv_copy_code, false);
            tv_game_role_name_params.rightMargin = DimensionUtil.dp2px(15);
            tv_game_role_des_params.rightMargin = DimensionUtil.dp2px(15);
        } else if (nav_type == 3) {
            //Steam
            holder.setVisible(R.id.tv_open_game, false);
            holder.setVisible(R.id.iv_copy_name, false);
            holder.setVisible(R.id.iv_copy_code, true);
            tv_game_role_name_params.rightMargin = DimensionUtil.dp2px(15);
            tv_game_role_des_params.rightMargin = 0;
        } else {
            holder.setVisible(R.id.tv_open_game, haveAppName);
            holder.setVisible(R.id.iv_copy_name, true);
            holder.setVisible(R.id.iv_copy_code, false);
            tv_game_role_name_params.rightMargin = 0;
            tv_game_role_des_params.rightMargin = DimensionUtil.dp2px(15);
        }
        holder.getView(R.id.tv_game_role_name).setLayoutParams(tv_game_role_name_params);
        holder.getView(R.id.tv_game_role_des).setLayoutParams(tv_game_role_des_params);

        // The game icon is loaded on every bind with transparent placeholders, whatever the
        // nav_type.
        GlideTools.loadImageCenterCrop(mContext,
                typeId33Type84Data.getIcon(),
                holder.getView(R.id.iv_game_icon), 0, com.brarofen.android.R.color.base_transparent,
                com.brarofen.android.R.color.base_transparent,
                com.brarofen.android.R.color.base_transparent);

        holder.setText(R.id.tv_game_role_name, typeId33Type84Data.getTitle());
        holder.setText(R.id.tv_game_role_des, typeId33Type84Data.getDesc());
        holder.setOnClickListener(R.id.tv_open_game, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // app_name is captured from this bind, and an empty value returns before any
                // intent is built.
                if (TextUtils.isEmpty(app_name)) {
                    return;
                }
                try {
                    Intent intent = new Intent();
                    // The URI parsed from app_name is opened as a browsable VIEW intent. Clearing
                    // the component and selector leaves resolution to the action, category and
                    // data alone. Any exception, for example when no activity handles the URI, is
                    // caught and shown as a toast.
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    Uri content_url = Uri.parse(app_name);
                    intent.setData(content_url);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    BaseToastUtils.getInstance().showToast("找不到应用程序，请手动打开");
                }

            }
        });

        holder.setOnClickListener(R.id.iv_copy_name, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Copies the role title as plain text into the primary clip under a fixed label,
                // then confirms with a toast.
                ClipboardManager mClipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClip = ClipData.newPlainText("点点开黑", typeId33Type84Data.getTitle());
                mClipboardManager.setPrimaryClip(mClip);
                BaseToastUtils.getInstance().showToast("昵称已复制，去游戏内添加好友吧");
            }
        });


        holder.setOnClickListener(R.id.iv_copy_code, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ClipboardManager mClipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Works the same way as copy-name but copies getSteam_code; only the copy-code
                // button, which nav_type 3 alone shows, runs it.
                ClipData mClip = ClipData.newPlainText("点点开黑", typeId33Type84Data.getSteam_code());
                mClipboardManager.setPrimaryClip(mClip);
                BaseToastUtils.getInstance().showToast("好友码已复制，去Steam添加好友吧");
            }
        });

    }
}

package com.brarofen.chatroom.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.OrderBean;
import com.brarofen.chatroom.bean.TeacherUpMikeBean;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.RoomGiftMsgBean;
import com.brarofen.chatroom.inter.ChatRoomClickInter;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.multiltem.message.coronation.BlessingRedMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.ConarationGameReportMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.ConarationImageMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.ConarationRedMultiItem1;
import com.brarofen.chatroom.multiltem.message.coronation.ConarationSendBoxMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.CoranationCommonMsgMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.CoranationElseMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.CoranationEnterMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.CoranationGiftMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.CoranationOpenBoxMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.CoranationOrderSongMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.CoranationRedMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.CoranationRoomAnnouncementMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.CoranationSendRedMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.CoranationSystemTextMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.CoranationTextMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.CoranationUpMikeMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.InvitationGameMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.MuteMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.TitleUpgradeMultiItem;
import com.brarofen.chatroom.multiltem.message.music.CoranationPointOutMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicAuctionSucceed;
import com.brarofen.chatroom.multiltem.message.music.MusicBlessingRedMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicCommonMsgMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicConfessionMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicCreatTeamLOLMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicCreatTeamMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicCreatTeamYunDingJJMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicCuteUserMsgMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicEnterMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicGameReportMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicGameRoleMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicGiftMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicGuardMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicImageMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicInvitationGameMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicJumpGameMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicKingTeamAudioMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicLotteryMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicMuteMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicOpenBoxMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicOrderSongMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicOrderTextMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicPointOutMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicRedMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicRedMultiItem1;
import com.brarofen.chatroom.multiltem.message.music.MusicRoomAnnouncementMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicRoomDriveTimeMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicSendBoxMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicSendRedMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicSubjudgeMsgMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicSystemImageMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicSystemTextMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicTeacherCardMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicTextMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicTitleUpgradeMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicUpMikeMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicVipRoomTipsMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicYunDingSuccessMultiItem;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.common.bean.ChatEmotionBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.json.JSONObject;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.socket.client.Socket;

/**
 * Shared pieces of the room's message list and seat requests: message spans (emoji, gift and
 * sponsored-title text), paddings of message rows, the two message list adapters, seat / queue
 * socket requests and a few room checks.
 */
public class ChatRoomToolHelper {
    /** Text size (dp) of names in message rows. */
    public static float messageTextSize = 14f;
    /** Top padding / middle margin of a message row without and with a pendant above the name. */
    public static int noGuaTop = DimensionUtil.dp2px(4f);
    public static int hasGuaTop = DimensionUtil.dp2px(14f);
    public static int noGuaMiddle = DimensionUtil.dp2px(2f);
    public static int hasGuaMiddle = DimensionUtil.dp2px(8f);
    /** Placeholder of images inside message text until they load. */
    public static Drawable placeHolder = new ColorDrawable(Color.TRANSPARENT);

    /** Longest nickname shown in a message before it is cut with "...". */
    private static final int MAX_NICKNAME_LENGTH = 8;
    private static final int EMOJI_SIZE_DP = 20;
    private static final int DANMU_ICON_DP = 20;
    /** Sponsored (冠名) text is written between “ and ”. */
    private static final Pattern GUAN_MING = Pattern.compile("“[^”]*”");
    private static final int GUAN_MING_COLOR = Color.parseColor("#FF5790");

    public static String getNameByNikeName(String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            return "";
        }
        if (nickName.length() > MAX_NICKNAME_LENGTH) {
            return nickName.substring(0, MAX_NICKNAME_LENGTH) + "...";
        }
        return nickName;
    }

    /**
     * Colours the sponsored title parts (“...”) of the text.
     */
    public static void buildGuanMingContent(SpannableString spannableString, CharSequence text) {
        if (spannableString == null || TextUtils.isEmpty(text)) {
            return;
        }
        Matcher matcher = GUAN_MING.matcher(text);
        while (matcher.find()) {
            if (matcher.end() <= spannableString.length()) {
                spannableString.setSpan(new ForegroundColorSpan(GUAN_MING_COLOR), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Message text with each known emoji token ("[微笑]") drawn as its image.
     */
    public static SpannableString buildContent(String content) {
        SpannableString ss = SpannableString.valueOf(content == null ? "" : content);
        addEmojiSpans(ss, EMOJI_SIZE_DP);
        return ss;
    }

    /**
     * Message text in the given colour ("#rrggbb"; an empty or unreadable colour leaves the view's own), each known
     * emoji token drawn as its image.
     */
    public static SpannableString buildContent(String content, String color) {
        SpannableString ss = buildContent(content);
        if (!TextUtils.isEmpty(color) && ss.length() > 0) {
            try {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IllegalArgumentException ignored) {
                // not a colour: the text keeps the view's colour
            }
        }
        return ss;
    }

    /**
     * "name：content" for float-window text, the name coloured and emoji drawn as images.
     */
    public static SpannableString buildContentAndNickname(String content, String nickName) {
        String name = getNameByNikeName(nickName);
        String text = name + "：" + (content == null ? "" : content);
        SpannableString ss = SpannableString.valueOf(text);
        if (!name.isEmpty()) {
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#8382ff")), 0, name.length() + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        addEmojiSpans(ss, EMOJI_SIZE_DP);
        buildGuanMingContent(ss, text);
        return ss;
    }

    private static void addEmojiSpans(SpannableString ss, int sizeDp) {
        Matcher matcher = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH).matcher(ss);
        while (matcher.find()) {
            ChatEmotionBean.DataBean item = RoomUsersHelp.getInstance().getmMapEmotion().get(matcher.group());
            if (item != null && !TextUtils.isEmpty(item.getImg())) {
                ss.setSpan(new DraweeSpan.Builder(item.getImg())
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(sizeDp), DimensionUtil.dp2px(sizeDp))
                                .setShowAnimaImmediately(true)
                                .build(),
                        matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Bullet text of a gift: "sender 打赏 receiver [礼物] x n", the gift drawn as its image.
     */
    public static SpannableString buildGiftDanmuContent(ChatMessageBean chatMessageBean) {
        if (chatMessageBean == null || chatMessageBean.getRoomGiftMsgBean() == null) {
            return new SpannableString("");
        }
        RoomGiftMsgBean gift = chatMessageBean.getRoomGiftMsgBean();
        SocketUserInfo sender = chatMessageBean.getChatUserInfo();
        String senderName = getNameByNikeName(sender == null || sender.getNickname() == null ? "" : sender.getNickname().trim());
        String toName = getNameByNikeName(gift.getTousernikename() == null ? "" : gift.getTousernikename().trim());
        String text = senderName + " 打赏 " + toName + " [礼物] x " + gift.getGiftNum();
        SpannableString ss = SpannableString.valueOf(text);
        int giftStart = text.indexOf("[礼物]");
        if (giftStart >= 0 && !TextUtils.isEmpty(gift.getGiftPic())) {
            ss.setSpan(new DraweeSpan.Builder(gift.getGiftPic())
                            .setPlaceHolderImage(placeHolder)
                            .setLayout(DimensionUtil.dp2px(DANMU_ICON_DP), DimensionUtil.dp2px(DANMU_ICON_DP))
                            .setShowAnimaImmediately(true)
                            .build(),
                    giftStart, giftStart + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Loads the image at url as the view's stretchable background; with round the corners of a
     * bubble keep their size.
     */
    public static void setNinePathImage(Context context, View view, String url, boolean round) {
        loadBackground(context, view, url);
    }

    public static void setNinePathImageTeam(Context context, View view, String url) {
        loadBackground(context, view, url);
    }

    private static void loadBackground(Context context, View view, String url) {
        if (context == null || view == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    byte[] chunk = bitmap.getNinePatchChunk();
                    if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
                        view.setBackground(new NinePatchDrawable(view.getResources(), bitmap, chunk, new android.graphics.Rect(), null));
                    } else {
                        view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Keeps the room's details and its cid for screens opened from the room (and a restored room page).
     */
    public static void saveRoomInfo(WebRoomDetailsBean webRoomDetailsBean) {
        if (webRoomDetailsBean == null) {
            return;
        }
        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(webRoomDetailsBean));
        MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_CID, webRoomDetailsBean.getData().getCid());
    }

    /**
     * True when the list cannot scroll further down (the newest message is shown).
     */
    public static boolean isBottomRecyclerView(RecyclerView recyclerView) {
        return recyclerView == null || !recyclerView.canScrollVertically(1);
    }

    /**
     * The message list of coronation rooms (types 23, 38, 40).
     */
    public static MultiItemTypeAdapter<ChatMessageBean> initCoronationChatRoomMessages(Context context, List<ChatMessageBean> list,
                                                                                      RecyclerView recyclerView, int fleetNum,
                                                                                      ChatRoomClickInter listener) {
        int currUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        MultiItemTypeAdapter<ChatMessageBean> adapter = new MultiItemTypeAdapter<>(context, list);
        adapter.addItemViewDelegate(new CoranationTextMultiItem(context));
        adapter.addItemViewDelegate(new CoranationEnterMultiItem(context, currUid));
        adapter.addItemViewDelegate(new CoranationGiftMultiItem(context));
        adapter.addItemViewDelegate(new CoranationUpMikeMultiItem(context));
        adapter.addItemViewDelegate(new CoranationSystemTextMultiItem(context));
        adapter.addItemViewDelegate(new CoranationCommonMsgMultiItem(context));
        adapter.addItemViewDelegate(new CoranationOpenBoxMultiItem(context));
        adapter.addItemViewDelegate(new CoranationOrderSongMultiItem(context));
        adapter.addItemViewDelegate(new CoranationRedMultiItem(context));
        adapter.addItemViewDelegate(new CoranationRoomAnnouncementMultiItem(context));
        adapter.addItemViewDelegate(new CoranationSendRedMultiItem(context));
        adapter.addItemViewDelegate(new CoranationPointOutMultiItem(context));
        adapter.addItemViewDelegate(new ConarationImageMultiItem(context, listener));
        adapter.addItemViewDelegate(new ConarationGameReportMultiItem(context, listener));
        adapter.addItemViewDelegate(new ConarationRedMultiItem1(context));
        adapter.addItemViewDelegate(new ConarationSendBoxMultiItem(context));
        adapter.addItemViewDelegate(new BlessingRedMultiItem(context));
        adapter.addItemViewDelegate(new InvitationGameMultiItem(context));
        adapter.addItemViewDelegate(new MuteMultiItem(context));
        adapter.addItemViewDelegate(new TitleUpgradeMultiItem(context));
        adapter.addItemViewDelegate(new MusicCreatTeamLOLMultiItem(context, fleetNum));
        adapter.addItemViewDelegate(new CoranationElseMultiItem(context));
        return attach(context, recyclerView, adapter, listener);
    }

    /**
     * The message list of all other rooms.
     */
    public static MultiItemTypeAdapter<ChatMessageBean> initMusicChatRoomMessages(Context context, List<ChatMessageBean> list,
                                                                                 RecyclerView recyclerView, int fleetNum,
                                                                                 ChatRoomClickInter listener) {
        int currUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        boolean newInfo = MmkvDataUtils.getInstance().readBoolean("userNewUserInfoView", false);
        MultiItemTypeAdapter<ChatMessageBean> adapter = new MultiItemTypeAdapter<>(context, list);
        adapter.addItemViewDelegate(new MusicTextMultiItem(context, newInfo));
        adapter.addItemViewDelegate(new MusicEnterMultiItem(context, currUid));
        adapter.addItemViewDelegate(new MusicGiftMultiItem(context));
        adapter.addItemViewDelegate(new MusicUpMikeMultiItem(context));
        adapter.addItemViewDelegate(new MusicSystemTextMultiItem(context));
        adapter.addItemViewDelegate(new MusicSystemImageMultiItem(context));
        adapter.addItemViewDelegate(new MusicCommonMsgMultiItem(context));
        adapter.addItemViewDelegate(new MusicImageMultiItem(context, newInfo, listener));
        adapter.addItemViewDelegate(new MusicConfessionMultiItem(context, newInfo, listener));
        adapter.addItemViewDelegate(new MusicGameReportMultiItem(context, listener));
        adapter.addItemViewDelegate(new MusicCreatTeamLOLMultiItem(context, fleetNum, newInfo));
        adapter.addItemViewDelegate(new MusicCreatTeamMultiItem(context, newInfo));
        adapter.addItemViewDelegate(new MusicCreatTeamYunDingJJMultiItem(context, newInfo));
        adapter.addItemViewDelegate(new MusicCuteUserMsgMultiItem(context));
        adapter.addItemViewDelegate(new MusicGameRoleMultiItem(context, newInfo));
        adapter.addItemViewDelegate(new MusicGuardMultiItem(context));
        adapter.addItemViewDelegate(new MusicInvitationGameMultiItem(context));
        adapter.addItemViewDelegate(new MusicJumpGameMultiItem(context, newInfo));
        adapter.addItemViewDelegate(new MusicKingTeamAudioMultiItem(context, newInfo));
        adapter.addItemViewDelegate(new MusicLotteryMultiItem(context));
        adapter.addItemViewDelegate(new MusicMuteMultiItem(context));
        adapter.addItemViewDelegate(new MusicOpenBoxMultiItem(context));
        adapter.addItemViewDelegate(new MusicOrderSongMultiItem(context));
        adapter.addItemViewDelegate(new MusicOrderTextMultiItem(context));
        adapter.addItemViewDelegate(new MusicPointOutMultiItem(context));
        adapter.addItemViewDelegate(new MusicRedMultiItem(context));
        adapter.addItemViewDelegate(new MusicRedMultiItem1(context));
        adapter.addItemViewDelegate(new MusicRoomAnnouncementMultiItem(context));
        adapter.addItemViewDelegate(new MusicRoomDriveTimeMultiItem(context));
        adapter.addItemViewDelegate(new MusicSendBoxMultiItem(context));
        adapter.addItemViewDelegate(new MusicSendRedMultiItem(context, newInfo));
        adapter.addItemViewDelegate(new MusicSubjudgeMsgMultiItem(context));
        adapter.addItemViewDelegate(new MusicTeacherCardMultiItem(context, newInfo));
        adapter.addItemViewDelegate(new MusicTitleUpgradeMultiItem(context));
        adapter.addItemViewDelegate(new MusicYunDingSuccessMultiItem(context));
        adapter.addItemViewDelegate(new MusicBlessingRedMultiItem(context));
        adapter.addItemViewDelegate(new MusicAuctionSucceed(context));
        adapter.addItemViewDelegate(new MusicVipRoomTipsMultiItem(context));
        return attach(context, recyclerView, adapter, listener);
    }

    private static MultiItemTypeAdapter<ChatMessageBean> attach(Context context, RecyclerView recyclerView,
                                                               MultiItemTypeAdapter<ChatMessageBean> adapter,
                                                               ChatRoomClickInter listener) {
        // A tap or long press on a message row goes to the room's listener (the sender's card, the message's menu).
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                listener.onItemClick(view, holder, position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                listener.onItemLongClick(view, holder, position);
                return true;
            }
        });
        if (recyclerView != null) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setStackFromEnd(true);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
            // the room's details set again (setRoomDetails) attach the list anew: its last listener goes
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    listener.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    listener.onScrolled(recyclerView, dx, dy);
                }
            });
        }
        return adapter;
    }

    /**
     * Puts a user on a seat (position) of the room, or takes them off (type).
     */
    public static void setRoomWheat(int uid, int position, int cid, int type, Socket socket) {
        setRoomWheat(uid, position, cid, type, socket, 0);
    }

    /** As above, for a room type (typeid) whose seat request names it (the radio rooms). */
    public static void setRoomWheat(int uid, int position, int cid, int type, Socket socket, int typeid) {
        TeacherUpMikeBean bean = new TeacherUpMikeBean(uid, position, cid, type, typeid);
        if (typeid == 35) {
            bean.setSubType(1);
        }
        emit(socket, "setwheat", bean);
    }

    /**
     * Adds (1) or removes (-1) a user in the room's seat queue.
     */
    public static void joinOrLeaveTheQueue(int uid, String cookie, int cid, int type, Socket socket) {
        emit(socket, "setorder", new OrderBean(type, cid, cookie, uid));
    }

    /**
     * Adds (1) or removes (-1) a user in the room's order queue.
     */
    public static void joinOrLeaveTheOrderQueue(int uid, String cookie, int cid, int type, Socket socket) {
        emit(socket, "setqueue", new OrderBean(type, cid, cookie, uid));
    }

    private static void emit(Socket socket, String event, Object bean) {
        if (socket == null) {
            return;
        }
        try {
            socket.emit(event, new JSONObject(GsonUtil.toJson(bean)));
        } catch (Exception ignored) {
        }
    }

    /**
     * The room's host is the first of its anchors.
     */
    public static boolean isItTheHostOfTheCurrentRoom(int uid, List<String> anchorIds) {
        return anchorIds != null && !anchorIds.isEmpty() && TextUtils.equals(anchorIds.get(0), String.valueOf(uid));
    }

    /**
     * Sound of a blind-date room step (type 52 push); 0 when the step has none.
     */
    public static int getRawPath(int typeid) {
        switch (typeid) {
            case 1:
                return R.raw.voice_date_open_veil;
            case 2:
                return R.raw.voice_date_interlude;
            case 3:
                return R.raw.voice_date_sportlight;
            case 4:
                return R.raw.voice_date_light_up;
            case 5:
                return R.raw.voice_date_light_down;
            case 6:
                return R.raw.voice_date_exp_light;
            case 7:
                return R.raw.voice_date_success;
            case 8:
                return R.raw.voice_date_fail;
            default:
                return 0;
        }
    }
}

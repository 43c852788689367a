/*
 * Overlay layer that plays out box-opening results in a chat room. openNormalBox queues every
 * BoxItemGiftBean on handlerBoxGift, where each one becomes a type "101" gift message; openMineBox
 * handles the current user's own box, showing a single fly-to animation or a BaseOpenMyBoxsPop.
 * Both can first send one combined BoxMessage102Bean summary through sendImMessageBox. Every
 * outgoing message goes straight to the room socket when isOldRoom is set, otherwise through an
 * EventBus RoomSocketEvent. setData has to run before any of these calls, because it supplies the
 * sender id, the gift icon view, the combo map and the transport flag.
 */
package com.brarofen.chatroom.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarofen.android.R;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.BoxItemGiftBean;
import com.brarofen.chatroom.bean.BoxMessage102Bean;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.LeftGiftDataBean;
import com.brarofen.chatroom.bean.RoomOpenMyBoxNotifyBean;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.socket.SendGiftBean;
import com.brarofen.chatroom.bean.socket.SocketTextMsgBean;
import com.brarofen.chatroom.pop.BaseOpenMyBoxsPop;
import com.brarofen.chatroom.utils.PublicUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.chatroom.utils.UserInfoUtils;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import com.brarofen.socket.chatroom.RoomSocketUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 前景view
 */
public class CommonChatBoxView extends RelativeLayout {

    /**
     * Id of the user sending the gifts: it is looked up as the sender's profile and written as the
     * sender in each outgoing message.
     */
    private int currentId;
    private ImageView bottomGiftIcon;

    /**
     * ImageViews added by startAnimation that are still on screen, oldest first; each finished
     * animation removes the entry at index 0.
     */
    private List<ImageView> listImage = new ArrayList<>();
    /**
     * Popup for opening several boxes at once. openMineBox keeps it, replaces it or feeds it new
     * data depending on its state.
     */
    BaseOpenMyBoxsPop baseOpenMyBoxsPop;
    /**
     * Chooses the transport: true emits on RoomSocketUtils' socket, false posts a RoomSocketEvent
     * on EventBus.
     */
    private boolean isOldRoom;
    /**
     * Previous gift time and count per key of sender id, receiver uid and gift id, joined as text.
     * May be null, in which case empty time and zero count are sent.
     */
    private Map<String, LeftGiftDataBean> mLeftGiftAnimationMap;

    public CommonChatBoxView(Context context) {
        super(context);
    }

    public CommonChatBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonChatBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Has to be called before openNormalBox, openMineBox or sendImMessageBox. Otherwise
     * bottomGiftIcon is null when getGiftIconLocation runs, and currentId stays 0.
     */
    public void setData(int currentId, ImageView bottomGiftIcon, Map<String, LeftGiftDataBean> mLeftGiftAnimationMap, boolean isOldRoom) {
        this.currentId = currentId;
        this.bottomGiftIcon = bottomGiftIcon;
        this.mLeftGiftAnimationMap = mLeftGiftAnimationMap;
        this.isOldRoom = isOldRoom;
    }

    /**
     * Duration in ms of each animation phase in startAnimation.
     */
    private final int durationToPacket = 350;


    /**
     * Each Message obj must be a BoxItemGiftBean. openNormalBox schedules them with delays so gift
     * effects play one after another. release clears both these messages and the runnables posted
     * from animation end callbacks.
     */
    private Handler handlerBoxGift = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            BoxItemGiftBean boxItemGiftBean = (BoxItemGiftBean) msg.obj;
            int gitfid = boxItemGiftBean.getGiftId();
            int num = boxItemGiftBean.getNum();
            String pathSvga = boxItemGiftBean.getPathSvga();
            int svgaShowType = boxItemGiftBean.getSvgaShowType();
            String picCurrentGift = boxItemGiftBean.getPicCurrentGift();
            String picCurrentTital = boxItemGiftBean.getPicCurrentTital();
            String gifPic = boxItemGiftBean.getGifPic();
            String box_name = boxItemGiftBean.getBox_name();
            int boxnum = boxItemGiftBean.getBoxnum();
            int diamond = boxItemGiftBean.getDiamond();

            String video_pc_url = boxItemGiftBean.getVideo_pc_url();
            String video_app_url = boxItemGiftBean.getVideo_app_url();
            int video_sound = boxItemGiftBean.getVideo_sound();
            int video_type = boxItemGiftBean.getVideo_type();
            List<Integer> listUids = new ArrayList<>();
            try {
                // getUids is parsed as one integer. Empty, null or non-numeric text throws and is
                // ignored, so the message still goes out with an empty receiver list.
                listUids.add(Integer.parseInt(boxItemGiftBean.getUids().trim()));
            } catch (Exception e) {

            }
            List<SendGiftBean.ToUserInfo> toUserList = new ArrayList<>();
            String currentGiftTime = TimeUtil.getNowTime();
            // Receiver profiles are loaded first. The toUserList built here is captured by the
            // nested sender lookup, so the message is only assembled after both async calls have
            // succeeded.
            RoomUtils.getUsersInfo(PublicUtils.getStrFromListByStr(listUids), false, new GetUsersInter() {

                @Override
                public void getUserInfoSuccess(List<ChatUserInfo> listInfo) {
                    super.getUserInfoSuccess(listInfo);
                    for (int i = 0; i < listUids.size(); i++) {
                        // Nickname and color come from the joined-users map, not from listInfo; a
                        // receiver missing from that map is sent with empty strings.
                        ChatUserInfo userInfo1 = RoomUsersHelp.getInstance().getUsersJoinedMap().get("" + listUids.get(i));
                        String lastGiftTime = "";
                        int lastGiftNum = 0;
                        // The key is plain string concatenation, e.g. currentId 12, uid 345, gift
                        // 6 gives "123456".
                        if (mLeftGiftAnimationMap != null && mLeftGiftAnimationMap.containsKey(currentId + String.valueOf(listUids.get(i)) + gitfid))
                        {
                            lastGiftTime = mLeftGiftAnimationMap.get(currentId + String.valueOf(listUids.get(i)) + gitfid).getLastGiftTime();
                            lastGiftNum = mLeftGiftAnimationMap.get(currentId + String.valueOf(listUids.get(i)) + gitfid).getLastGiftNum();
                        }
                        toUserList.add(new SendGiftBean.ToUserInfo(listUids.get(i), lastGiftTime, lastGiftNum,
                                userInfo1 != null ? userInfo1.getNickname() : "", userInfo1 != null ? userInfo1.getColor() : ""));
                    }


                    // Second lookup fetches the sender's own profile, passed true here, to fill
                    // the socket user info.
                    RoomUtils.getUsersInfo("" + currentId, true, new GetUsersInter() {
                        @Override
                        public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                            super.getUserInfoSuccess(chatUserInfo);
                            SocketUserInfo socketUserInfo = UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, true);
                            SendGiftBean sendGiftBean = new SendGiftBean("101", gitfid, num, pathSvga,
                                    picCurrentGift, currentId, picCurrentTital, svgaShowType,
                                    toUserList, currentGiftTime, gifPic, socketUserInfo, box_name,
                                    boxnum, video_pc_url, video_app_url, video_sound, video_type);
                            // Price is ten times the diamond value, e.g. diamond 5 gives price 50.
                            sendGiftBean.setPrice(diamond * 10);
                            String sendGiftJson = GsonUtil.toJson(sendGiftBean);
                            SocketTextMsgBean socketTextMsgBean = new SocketTextMsgBean(sendGiftJson);
                            // Old rooms need a JSONObject for socket.io's emit, so the Gson output
                            // is parsed again; a parse failure only prints the stack trace and
                            // nothing is sent.
                            if (isOldRoom) {
                                try {
                                    RoomSocketUtils.getInstance().getmSocket().emit("message", new JSONObject(GsonUtil.toJson(socketTextMsgBean)));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                EventBus.getDefault().post(RoomSocketEvent.createMessage("message", socketTextMsgBean));
                            }
                        }
                    });
                }
            });
        }
    };

    /**
     * Adds a 70dp image at screen center and animates it toward a target point. toLocationGift
     * wins; toPointLocation is the fallback when it is null, and nothing happens if both are null.
     * isAnimLocation decides whether a RoomOpenMyBoxNotifyBean for giftId is posted once the
     * animation ends.
     */
    private void startAnimation(int[] toLocationGift, String url, boolean isAnimLocation, int giftId, int[] toPointLocation) {
        if (getContext() == null) {
            return;
        }
        if (toLocationGift == null && toPointLocation == null) {
            return;
        }
        if (toLocationGift == null) {
            toLocationGift = new int[]{toPointLocation[0], toPointLocation[1]};
        }


        ImageView iv1 = new ImageView(getContext());
        //设置要显示图片的宽高
        LayoutParams lp = new LayoutParams(DimensionUtil.dp2px(70), DimensionUtil.dp2px(70));
        iv1.setLayoutParams(lp);
        //设置图片的显示方式
        iv1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.addView(iv1);
        listImage.add(iv1);
        GlideTools.loadImageCenterCrop(getContext(), url, iv1, 0,
                R.color.base_transparent, R.color.base_transparent, R.color.base_transparent);
        iv1.setX((DimensionUtil.screenWidth() - DimensionUtil.dp2px(70)) / 2);
        iv1.setY((DimensionUtil.screenHeight() - DimensionUtil.dp2px(70)) / 2);
        final int[] location1 = new int[2];
        // Starting coordinates for the translation are read right after positioning, before the
        // new child has gone through layout.
        iv1.getLocationInWindow(location1);
        ObjectAnimator alpaAnimator = ObjectAnimator.ofFloat(iv1, "alpha", 0.4f, 1f);
        alpaAnimator.setDuration(durationToPacket);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(iv1, "scaleX", 1f, 1.5f);
        scaleX.setDuration(durationToPacket);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(iv1, "scaleY", 1f, 1.5f);
        scaleY.setDuration(durationToPacket);

        // The end point is pulled back by 16dp on both axes from the target.
        ObjectAnimator translateX = ObjectAnimator.ofFloat(iv1, "translationX", location1[0], toLocationGift[0] - DimensionUtil.dp2px(16));
        ObjectAnimator translateY = ObjectAnimator.ofFloat(iv1, "translationY", location1[1], toLocationGift[1] - DimensionUtil.dp2px(16));
        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(iv1, "scaleX", 1.5f, 0.53f);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(iv1, "scaleY", 1.5f, 0.53f);
        // Alpha stays at 1 during the second phase; this animator only holds it there.
        ObjectAnimator alpaAnimator2 = ObjectAnimator.ofFloat(iv1, "alpha", 1f, 1f);

        translateX.setStartDelay(300);
        translateY.setStartDelay(300);
        scaleX2.setStartDelay(300);
        scaleY2.setStartDelay(300);
        alpaAnimator2.setStartDelay(300);

        translateX.setDuration(durationToPacket);
        translateY.setDuration(durationToPacket);
        scaleX2.setDuration(durationToPacket);
        scaleY2.setDuration(durationToPacket);
        alpaAnimator2.setDuration(durationToPacket);

        AnimatorSet animatorSet = new AnimatorSet();
        // Phase one fades in from 0.4 and grows to 1.5x over 350ms. Every before() animator starts
        // when phase one ends, then waits its own 300ms delay, moves and shrinks to 0.53x over
        // 350ms, so the whole set lasts about 350+300+350 = 1000ms.
        animatorSet.play(alpaAnimator).with(scaleX).with(scaleY).before(translateX).before(translateY).before(scaleX2).before(scaleY2).before(alpaAnimator2);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The end work is posted through handlerBoxGift, so release drops it if it has not
                // run yet.
                handlerBoxGift.post(() -> {
                    if (isAnimLocation) {
                        RoomOpenMyBoxNotifyBean roomOpenMyBoxNotifyBean = new RoomOpenMyBoxNotifyBean();
                        roomOpenMyBoxNotifyBean.setGiftId(giftId);
                        EventBus.getDefault().post(roomOpenMyBoxNotifyBean);
                    }

                    // Removes the oldest image rather than this animation's own view. Every
                    // animation uses the same timings, so the one that ends first is also the one
                    // that was added first.
                    if (listImage.size() > 0) {
                        removeView(listImage.get(0));
                        listImage.remove(0);
                    }
                });
            }
        });
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
    }

    /**
     * Screen coordinates of the bottom gift icon; this is the fallback target of the fly-to
     * animation.
     */
    private int[] getGiftIconLocation() {
        int[] toLocationGift = new int[2];
        bottomGiftIcon.getLocationOnScreen(toLocationGift);
        return toLocationGift;
    }

    /**
     * Clears the image list and every pending gift message and posted runnable. The views already
     * added stay attached.
     */
    public void release() {
        listImage.clear();
        if (handlerBoxGift != null) {
            handlerBoxGift.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Delays build up per group, not per item: all items in a group share one delay. The next
     * group only waits when the current group's first item has an SVGA path with show type 0.
     * Example: groups A (SVGA, type 0, giftime 3000), B (no SVGA) and C are sent at 0, 3000 and
     * 3000 ms.
     */
    public void openNormalBox(List<List<BoxItemGiftBean>> listGift, boolean isHaveMyInBox, boolean isACrit) {
        if (isHaveMyInBox) {
            sendImMessageBox(listGift, isACrit);
        }
        int key = 0;
        for (int i = 0; i < listGift.size(); i++) {
            List<BoxItemGiftBean> list = listGift.get(i);
            if (list != null && list.size() > 0) {
                for (int j = 0; j < list.size(); j++) {
                    Message message = Message.obtain();
                    message.obj = list.get(j);
                    handlerBoxGift.sendMessageDelayed(message, key);
                }
                if (list != null && list.size() > 0 && !TextUtils.isEmpty(list.get(0).getPathSvga()) && list.get(0).getSvgaShowType() == 0) {
                    key += list.get(0).getGiftime();
                }
            }
        }
    }

    /**
     * delete_gift suppresses the summary message while still playing the visuals. The boxnum of
     * the first item in the first group chooses between one animation and the multi-box popup.
     */
    public void openMineBox(List<List<BoxItemGiftBean>> listGift, boolean isHaveMyInBox, boolean isACrit, boolean delete_gift) {
        if (isHaveMyInBox && !delete_gift) {
            sendImMessageBox(listGift, isACrit);
        }
        // The icon location is read before the empty-list check, so bottomGiftIcon must be set
        // even when listGift is empty.
        int[] giftIconLocation = getGiftIconLocation();
        if (listGift == null || listGift.size() == 0 || listGift.get(0).size() == 0) {
            return;
        }
        BoxItemGiftBean boxItemGiftBean = listGift.get(0).get(0);
        if (boxItemGiftBean.getBoxnum() == 1) {
            String gifPic = boxItemGiftBean.getGold_pic();
            // The gold picture is preferred; the normal gift picture is used when it is empty.
            gifPic = TextUtils.isEmpty(gifPic) ? boxItemGiftBean.getGifPic() : gifPic;
            // The bean's own point location is the primary target, and the gift icon location is
            // the fallback.
            startAnimation(boxItemGiftBean.getToPointLocation(), gifPic, boxItemGiftBean.isNeedAnimLocation(),
                    boxItemGiftBean.getGiftId(), giftIconLocation);
        } else {

            if (getContext() == null) {
                return;
            }
            // A hidden popup, or one the user already clicked, is replaced by a new one. A popup
            // that is still showing and not clicked gets the new gifts through setNewGiftData.
            if (baseOpenMyBoxsPop != null) {
                if (!baseOpenMyBoxsPop.isShowing()) {
                    baseOpenMyBoxsPop = new BaseOpenMyBoxsPop(getContext(), listGift);
                    baseOpenMyBoxsPop.setDefaultToLocation(giftIconLocation);
                    baseOpenMyBoxsPop.showPopupWindow();
                    Log.e("boxdev", "新 new boxpop");
                } else {
                    if (baseOpenMyBoxsPop.isClickLingQu()) {
                        baseOpenMyBoxsPop.dismiss();
                        baseOpenMyBoxsPop = new BaseOpenMyBoxsPop(getContext(), listGift);
                        baseOpenMyBoxsPop.setDefaultToLocation(giftIconLocation);
                        baseOpenMyBoxsPop.showPopupWindow();
                        Log.e("boxdev", "当前已经点击了领取 新 new boxpop");
                    } else {
                        Log.e("boxdev", "boxpop 更新数据");
                        baseOpenMyBoxsPop.setNewGiftData(listGift);
                    }
                }
            } else {
                baseOpenMyBoxsPop = new BaseOpenMyBoxsPop(getContext(), listGift);
                baseOpenMyBoxsPop.setDefaultToLocation(giftIconLocation);
                baseOpenMyBoxsPop.showPopupWindow();
            }
        }
    }

    /**
     * Builds one summary message for all groups. Each GiftinfoBean takes its title and gift
     * pictures from the group's first item and lists one UsersBean per item, holding the receiver
     * nickname, count, uid and color. Only the first group is checked for emptiness before the
     * async sender lookup.
     */
    private void sendImMessageBox(List<List<BoxItemGiftBean>> listGift, boolean isACrit) {

        if (listGift == null || listGift.size() == 0 || listGift.get(0) == null || listGift.get(0).size() == 0) {
            return;
        }
        RoomUtils.getUsersInfo("" + currentId, true, new GetUsersInter() {

            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);

                BoxItemGiftBean boxItemGiftBean = listGift.get(0).get(0);

                List<BoxMessage102Bean.GiftinfoBean> listGiftinfodata = new ArrayList<>();
                for (int i = 0; i < listGift.size(); i++) {
                    List<BoxMessage102Bean.GiftinfoBean.UsersBean> listSUsersdata = new ArrayList<>();
                    for (int j = 0; j < listGift.get(i).size(); j++) {
                        BoxMessage102Bean.GiftinfoBean.UsersBean usersBean = new BoxMessage102Bean.GiftinfoBean.UsersBean(listGift.get(i).get(j).getReceivenikename(), listGift.get(i).get(j).getNum(),
                                listGift.get(i).get(j).getReceiveUid(), listGift.get(i).get(j).getReceivecolor());
                        listSUsersdata.add(usersBean);
                    }
                    BoxMessage102Bean.GiftinfoBean giftinfoBean = new BoxMessage102Bean.GiftinfoBean(listGift.get(i).get(0).getPicCurrentTital(),
                            listGift.get(i).get(0).getPicCurrentGift(), listSUsersdata);
                    listGiftinfodata.add(giftinfoBean);
                }

                // Self flag, box name and box count come from the first item of the first group;
                // the sender is the currentId profile.
                BoxMessage102Bean boxMessage102Bean = new BoxMessage102Bean(boxItemGiftBean.getSelf(), boxItemGiftBean.getBox_name(),
                        boxItemGiftBean.getBoxnum(), 1, 102, UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, true), listGiftinfodata);
                boxMessage102Bean.setIfACrit(isACrit);
                String boxMessage102Json = GsonUtil.toJson(boxMessage102Bean);
                SocketTextMsgBean socketTextMsgBean = new SocketTextMsgBean(boxMessage102Json);

                if (isOldRoom) {
                    try {
                        RoomSocketUtils.getInstance().getmSocket().emit("message", new JSONObject(GsonUtil.toJson(socketTextMsgBean)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("message", socketTextMsgBean));
                }
            }
        });
    }

    /**
     * Only dismisses a popup that is showing and reports isHorizontalScreen; in every other case
     * it is left open.
     */
    public void dismissBaseOpenMyBoxsPop() {
        if (getContext() == null) {
            return;
        }
        if (baseOpenMyBoxsPop != null) {
            if (baseOpenMyBoxsPop.isShowing() && baseOpenMyBoxsPop.isHorizontalScreen()) {
                baseOpenMyBoxsPop.dismiss();

            }
        }
    }
}

/*
 * Queues left-side gift banners through a GiftControl that uses this LinearLayout as its
 * container, and keeps combo counts in a map keyed by sender, receiver and gift.
 * startLeftGiftAnimation builds a GiftModel from the socket sender, the local user and the gift
 * data, then picks a combo value. When platforms is 100, the combo comes from the gift's target
 * entry and the map is not used. Otherwise the map supplies the combo and is updated on every
 * call. In that map path, a non-empty list of showing layouts always continues the stored count,
 * while an idle control continues it only when TimeUtil.ifAllowBatter accepts the time gap.
 */
package com.brarofen.chatroom.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.LeftGiftDataBean;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.socket.SendGiftBean;
import com.brarofen.chatroom.utils.TimeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lanbenex.giftlibrary.GiftControl;
import org.lanbenex.giftlibrary.widget.CustormAnim;
import org.lanbenex.giftlibrary.widget.GiftFrameLayout;
import org.lanbenex.giftlibrary.widget.GiftModel;

public class CommonChatLeftGiftView extends LinearLayout {
    /**
     * Created in init, which every constructor reaches, and every gift is passed to it through
     * loadGift.
     */
    private GiftControl giftControl;

    /**
     * Each entry holds the running gift count and the last gift time for one key. This class only
     * adds and updates entries; the map is emptied only by init.
     */
    private final Map<String, LeftGiftDataBean> mLeftGiftAnimationMap = new HashMap<>();

    public CommonChatLeftGiftView(Context context) {
        this(context, null);
    }

    public CommonChatLeftGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonChatLeftGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * This method is public and can run again, which replaces the GiftControl and empties the
     * combo map, so earlier combo counts are lost.
     */
    public void init() {
        giftControl = new GiftControl(getContext(), () -> {
        });
        giftControl.setGiftLayout(this, 2).setHideMode(false).setCustormAnim(new CustormAnim());
        giftControl.setDisplayMode(1);

        mLeftGiftAnimationMap.clear();

    }


    /**
     * 是黄金左飞礼物
     *
     * @param data 礼物信息
     */
    public void startLeftGiftAnimation(SocketUserInfo socketUserInfo, ChatUserInfo localUserBean, final SendGiftBean data,int position,int type) {
        SendGiftBean.ToUserInfo touserinfoBean = null;
        // The size check stops an out-of-range position from throwing; the target entry then stays
        // null, and the later branches treat that as having no target.
        if (data.getTouserinfo() != null  && data.getTouserinfo().size()>position) {
            touserinfoBean  =  data.getTouserinfo().get(position);
        }
        // The parts are joined without separators: for example, uids 12 and 3 with gift 45 give
        // "12345".
        String strkey = socketUserInfo.getUid() + "" + localUserBean.getUid() + data.getGiftid();
        // Sender names longer than six characters are cut, so "abcdefgh" becomes "abcdef"; the
        // replacement name used for types 33 and 37 is not cut.
        String sendUsername = socketUserInfo.getNickname().length() > 6 ? socketUserInfo.getNickname().substring(0, 6) : socketUserInfo.getNickname();
        //----------------------
        if (type ==33 || type ==37) {
            // For types 33 and 37, the gift's own sender info and target name replace the defaults
            // when they are non-empty. The setters write onto the passed-in objects, so the caller
            // sees these changes.
            if (data.getUserinfo() != null && !TextUtils.isEmpty(data.getUserinfo().getNickname())){
                sendUsername = data.getUserinfo().getNickname();
            }
            if (data.getUserinfo() != null && !TextUtils.isEmpty(data.getUserinfo().getAvatar())){
                socketUserInfo.setAvatar(data.getUserinfo().getAvatar());
            }
            if (touserinfoBean != null && !TextUtils.isEmpty(touserinfoBean.getUsername())){
                localUserBean.setNickname(touserinfoBean.getUsername());
            }
        }
        //----------------------
        GiftModel localGiftModel = new GiftModel();
        // The local user's nickname goes into the gift-name slot, and the concatenated key is used
        // as the gift id.
        localGiftModel.setGiftId(strkey)
                .setGiftName(localUserBean.getNickname())
                .setGiftCount(data.getCount())
                .setGiftPic(data.getPathpic())
                .setSendUserId("1234")
                .setSendUserName(sendUsername)
                .setSendUserPic(socketUserInfo.getAvatar())
                .setSendGiftTime(System.currentTimeMillis())
                .setCurrentStart(true);
        final List<GiftFrameLayout> giftFrameLayouts = giftControl.getShowingGiftLayouts();

        if (data.getPlatforms() == 100) {//新的方式
            Log.d("left_gift_test", "step2 :走New模式 ");
            // With no target entry, the combo starts at 0 and the second loadGift argument is
            // true; that argument is false only when a target exists and its last count is 0.
            localGiftModel.setHitCombo(touserinfoBean!=null?touserinfoBean.getLastGiftNum():0);
            giftControl.loadGift(localGiftModel, (touserinfoBean==null || touserinfoBean.getLastGiftNum()!=0)?true:false);



        } else {
            if (giftFrameLayouts!=null && giftFrameLayouts.size()>0){
                // 如果正在显示礼物,则判断同一个礼物同一个人送的就开始连击,否则再次加入队列
                if(mLeftGiftAnimationMap.containsKey(strkey)) {
                    int aliveCombo = mLeftGiftAnimationMap.get(strkey).getLastGiftNum();
                    // Type "3" always shows a combo of 0, but its count is still added to the
                    // stored total below.
                    if (!data.getType().equals("3")) {
                        localGiftModel.setHitCombo(aliveCombo);
                    } else {
                        localGiftModel.setHitCombo(0);
                    }
                    // For example, a stored 5 and a count of 3 show combo 5 and store 8.
                    mLeftGiftAnimationMap.get(strkey).setLastGiftNum(aliveCombo + data.getCount());
                    mLeftGiftAnimationMap.get(strkey).setLastGiftTime(data.getCurrentGiftTime());
                }else {// 否则再次加入队列
                    // The first gift for a key starts the stored count at this gift's count and
                    // shows no combo.
                    mLeftGiftAnimationMap.put(strkey, new LeftGiftDataBean(data.getGiftid(), data.getCount(),data.getCurrentGiftTime()));
                    localGiftModel.setHitCombo(0);
                }
                giftControl.loadGift(localGiftModel, true);
                // Returning here skips the time-gap check that applies only when no layout is
                // showing.
                return;
            }
            // 如果在连击时间内，则在上次数量的基础上加上这次的礼物数量，否则重新计数；根据key存入Map并播放动画
            if (mLeftGiftAnimationMap.containsKey(strkey)) {
                // When the check passes, the count accumulates: a stored 5 plus 3 shows 5 and
                // stores 8. Otherwise the combo shows 0 and the stored count restarts at 3.
                boolean isCloseTime = TimeUtil.ifAllowBatter(mLeftGiftAnimationMap.get(strkey).getLastGiftTime(),data.getCurrentGiftTime());
                int aliveCombo = mLeftGiftAnimationMap.get(strkey).getLastGiftNum();
                if (!data.getType().equals("3")) {
                    localGiftModel.setHitCombo(isCloseTime == true ? aliveCombo : 0);
                } else {
                    localGiftModel.setHitCombo(0);
                }
                mLeftGiftAnimationMap.get(strkey).setLastGiftNum(isCloseTime == true ? aliveCombo + data.getCount() : data.getCount());
                // Unlike the showing branch, the stored time becomes TimeUtil.getNowTime() instead
                // of the gift's own time.
                mLeftGiftAnimationMap.get(strkey).setLastGiftTime(TimeUtil.getNowTime());
            } else {
                mLeftGiftAnimationMap.put(strkey, new LeftGiftDataBean(data.getGiftid(), data.getCount(),data.getCurrentGiftTime()));
                // 否则再次加入队列
                localGiftModel.setHitCombo(0);
            }
            giftControl.loadGift(localGiftModel, true);

        }

    }

    /**
     * Returns the live map, so a caller that changes it changes the combo state used here.
     */
    public Map<String, LeftGiftDataBean> getLeftGiftAnimationMap() {
        return mLeftGiftAnimationMap;
    }

}

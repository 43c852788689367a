package com.brarofen.chatroom.ui.fragment;
import android.text.TextUtils;
import android.view.View;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.bean.FullScreenBean;
import com.brarofen.chatroom.bean.Location;
import com.brarofen.chatroom.bean.MikePersonsListBean;
import com.brarofen.chatroom.bean.RoomVideoHandleBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid35Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36GiftBean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.typebean.TypeId33BoxBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type132;
import com.brarofen.chatroom.bean.typebean.TypeId33Type155;
import com.brarofen.chatroom.bean.typebean.TypeId33Type4;
import com.brarofen.chatroom.bean.typebean.TypeId33Type56;
import com.brarofen.chatroom.bean.typebean.TypeId33Type56Data;
import com.brarofen.chatroom.bean.typebean.TypeId33Type99;
import com.brarofen.chatroom.bean.typebean.TypeId33Type99Data;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.BaseRoomVolumeSetPop;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.ActivityUtils;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.chatroom.utils.SoundMonitorPopManager;
import com.brarofen.chatroom.utils.UserInfoUtils;
import com.brarofen.chatroom.utils.agora.AudioHandlerHelper;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.socket.chatroom.message.Type34Message;
import com.brarofen.socket.chatroom.message.Type35Message;
import com.brarofen.socket.chatroom.message.Type36Message;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用的房间
 */
public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter{

    Set<String> canShowUidsSet = new HashSet<>();
    private CommonChatContract.View mView;
    private WebRoomDetailsBean mWebRoomDetailsBean;
    private int mCid;
    private int mLive;
    private int mTypeID;
    private String mChannel;
    private int mCurrentUid;


    /**
     * 房间小游戏：炸弹、答题
     */
    private void showRoomGameBombView(TypeId33Type155 typeId33Type155){
        // An empty wheat update list ignores the message for both games.
        if (typeId33Type155.getData().getWheatUpdate().size()>0){
            if (1 == typeId33Type155.getData().getGameId()){
                // Only the first entry is used for the bomb game, and it is shown only when its
                // count is exactly 1.
                TypeId33Type155.WheatUpdate mBombBean = (TypeId33Type155.WheatUpdate) typeId33Type155.getData().getWheatUpdate().get(0);
                if (mBombBean.getCount() == 1){
                    TypeId33Type155.BobmSvgaConfig svgaConfig = null;
                    // The svga config may be null when the resource or its bomb config is missing.
                    if (typeId33Type155.getData().getResource() !=null && typeId33Type155.getData().getResource().getNumberBobmSvgaConfig()!=null){
                        svgaConfig = typeId33Type155.getData().getResource().getNumberBobmSvgaConfig();
                    }
                    mView.getSeatView().showGameBomb(mBombBean.getUid(), svgaConfig,mBombBean.getStatus()==1);
                }
            }else if (2 == typeId33Type155.getData().getGameId()){
                // The question game receives the whole update list, not just the first entry.
                mView.getSeatView().showGameQuestionRightView(typeId33Type155.getData().getWheatUpdate());
            }
        }
    }

    /**
     * 切换频道
     */
    private void switchSocketAndAudio(String jsonObj){
        try{
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing()){
                return;
            }
            // Only type 5 rooms whose live value is 21, or a square small room, handle channel
            // switching. All other rooms return before the JSON is parsed.
            if (mTypeID != 5 ){
                return;
            }
            if (21 != mLive && !RoomConditionUtils.isSquareSmallRoom(mLive)){
                return;
            }
            TypeId33Type132 typeId33Type132 = GsonUtil.fromJson(jsonObj, TypeId33Type132.class);
            // The switch runs only when the pushed channel differs from the current one. A repeat
            // of the same channel skips straight to the seat refresh below.
            if (typeId33Type132!=null && typeId33Type132.getData()!=null && !TextUtils.equals(mChannel,typeId33Type132.getData().getChannel())) {
                mCid = typeId33Type132.getData().getCid();
                mChannel = typeId33Type132.getData().getChannel();
                // The room details bean is updated before the audio and socket calls below,
                // because both receive this bean rather than the separate fields.
                mWebRoomDetailsBean.getData().setChannel(mChannel);
                mWebRoomDetailsBean.getData().setCid(mCid);
                mWebRoomDetailsBean.getData().setTime(typeId33Type132.getData().getTime());
                mWebRoomDetailsBean.getData().setSocketDomain(typeId33Type132.getData().getSocketDomain());
                mWebRoomDetailsBean.getData().setSocketPort(typeId33Type132.getData().getSocketPort());
                mWebRoomDetailsBean.getData().setSocketToken(typeId33Type132.getData().getSocketToken());
                mWebRoomDetailsBean.getData().setChannelKey(typeId33Type132.getData().getChannelKey());
                mWebRoomDetailsBean.getData().setTeam_stage(typeId33Type132.getData().getTeam_stage());
                mWebRoomDetailsBean.getData().setAll_wheat_icon(typeId33Type132.getData().getAll_wheat_icon());
                mWebRoomDetailsBean.getData().setMax_member(typeId33Type132.getData().getMax_member());
                mWebRoomDetailsBean.getData().setMin_member(typeId33Type132.getData().getMin_member());
                mWebRoomDetailsBean.getData().setMatch_mode(typeId33Type132.getData().getMatch_mode());
                mWebRoomDetailsBean.getData().setMatch_code(typeId33Type132.getData().getMatch_code());
                mWebRoomDetailsBean.getData().setTitle(typeId33Type132.getData().getTitle());
                mWebRoomDetailsBean.getData().setLimit_team(typeId33Type132.getData().getLimit_team());
                mWebRoomDetailsBean.getData().setSaibaoMatchId(typeId33Type132.getData().getSaibaoMatchId());
                if(!TextUtils.isEmpty(typeId33Type132.getData().getTitle())){
                    mView.updateRoomTitle(typeId33Type132.getData().getTitle());
                }
                AudioHelper.getInstance().leaveRoomFromRoom(mChannel);//离开频道
                mView.closeAllVoice();
                AudioHelper.getInstance().initAudioInRoom(mChannel,mWebRoomDetailsBean);//进入现在的频道
                AudioHandlerHelper.getInstance().setAudioHandler(mChannel, 2, audioHandlerAbstract);
                //更新麦上用户的角色
                if (ifInHostOrGuests(mCurrentUid)){
                    AudioHelper.getInstance().setSelfRole(mChannel,true);
                    if (mView.getTVMikeStatus().getText().equals("闭麦")){
                        mView.openVoice(false);
                    }
                }
                if (!TextUtils.isEmpty(typeId33Type132.getData().getSocketDomain())){
                    // The channel flag is reset before connectSocket so the new connection sets
                    // the channel again for the new room.
                    putBoolsMapValue(RoomValueKey.B.BOOL_SET_CHANNEL,false);
                    connectSocket(mWebRoomDetailsBean);
                }
                // The updated details are written back only after every setter has run, so the
                // stored copy matches the new channel.
                MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(mWebRoomDetailsBean));
                EventBus.getDefault().post(new RoomVideoHandleBean(4));
            }

            // This block runs for every accepted message, even when the channel is unchanged, so
            // the seat stage and countdown always follow the latest push.
            if (typeId33Type132!=null && typeId33Type132.getData()!=null && mView.getSeatView() !=null){
                if (21 == mLive || RoomConditionUtils.isSquareSmallRoom(mLive)){
                    mView.getSeatView().updateWebRoomDetailsBean(mWebRoomDetailsBean);
                }

                mView.getSeatView().showSeatView(typeId33Type132.getData().getTeam_stage(),typeId33Type132.getData().getTeam_countdown());
                if (21 == mLive || RoomConditionUtils.isSquareSmallRoom(mLive)){
                    mView.getSeatView().getTeamWheat(mCid);
                }
                long team_cd_countdown = typeId33Type132.getData().getTeam_cd_countdown();
                // A team stage above 1 forces the wait countdown to 0. For example, a stage of 2
                // with a countdown of 30 still passes 0.
                if (typeId33Type132.getData().getTeam_stage()>1){//队伍阶段大于1时不再显示等待倒计时
                    team_cd_countdown = 0;
                }
                mView.updateTeamMatchCutDown(team_cd_countdown);//赛宝同步等待时间
                if(!PlatformUtil.getPlatform().equals("124")){
                    mView.allWheatEmojiIcon(isHost(),getAllWheatIcon());
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 入场动画、聊天室欢迎+进场消息
     * @param jsonObj
     */
    private void entranceAnimation(String jsonObj){
        TypeId33Type4 typeId33Type4 = GsonUtil.fromJson(jsonObj, TypeId33Type4.class);
        if (null == typeId33Type4 || null == typeId33Type4.getData()){
            return;
        }
        TypeId33Type4.DataBeanX enterRoomData = typeId33Type4.getData();
        //未登录的用户 “进入房间” 消息特殊处理
        if (enterRoomData.getUid() > 800000000){
            addUnLoginEnterRoomMessage(enterRoomData.getUid());
        }else {
            addEnterRoomMessage(UserInfoUtils.convertTypeId33Type4ToSocketUserInfo(typeId33Type4),typeId33Type4.getData().getBrand_url(),
                    typeId33Type4.getData().getBrand_ratio());
        }
        // When is_full is 0, only the small welcome svga can play. It needs a non-empty svga and
        // the room activity in the foreground with the screen locked.
        if (enterRoomData.getIs_full() == 0){
            if (!TextUtils.isEmpty(enterRoomData.getSvga_app())){
                //用户的状态处于App中并且屏幕处于锁屏(息屏)显示收到的消息
                if (ActivityUtils.isForeground(mView.getContext(), CommonChatRoomActivity.class.getName())&&ActivityUtils.isScreenLocked(mView.getContext())){
                    //进场动画
                    mView.addWelcomeSvga(typeId33Type4);
                }
            }
        }else{
            //全屏进场动画
            ArrayList<Integer> guardIds = new ArrayList<>();
            // Full-screen entry passes an empty guard list and zero counts, and is marked as not a
            // large gift.
            FullScreenBean giftModel = new FullScreenBean(enterRoomData.getSvga_app(), "", 0, 0, 0, 0, guardIds,enterRoomData.getAttr());
            giftModel.setLargeGift(false);
            giftModel.setVap_app_url(enterRoomData.getVap_app_url());
            giftModel.setVap_app_md5(enterRoomData.getVap_app_md5());
            mView.initFullScreenAnimation(giftModel);
        }
    }

    private void addVoiveMessageAndPop(String jsonObj){
        try{
            TypeId33Type99 typeId33Type99 = GsonUtil.fromJson(jsonObj, TypeId33Type99.class);
            if (typeId33Type99 ==null || typeId33Type99.getData()==null){
                return;
            }
            TypeId33Type99Data data = typeId33Type99.getData();
            String uid_msg = data.getUid_msg();
            String chat_msg = data.getChat_msg();
            // A window value of 1 means a volume popup, shown only to the user it names. Any other
            // value drives the sound monitor popup, for the named user or for the host.
            if (data.getWindow() == 1){//音量弹窗
                if (data.getUid() == mCurrentUid ){
                    BaseRoomVolumeSetPop volumeSetPop = new BaseRoomVolumeSetPop(mView.getContext(),data.getWindow_pic(),data.getWindow_desc());
                    volumeSetPop.showPopupWindow();
                }
            }else if (data.getUid() == mCurrentUid || mView.getHostUid() == mCurrentUid){//音量监听
                // An empty uid_msg closes that uid's monitor popup instead of showing one.
                if (TextUtils.isEmpty(uid_msg)){
                    SoundMonitorPopManager.getInstance().dismissPopView(data.getUid());
                }else {
                    Location mikeViewLocation = mView.getSeatView().getLocationByUidForSound(data.getUid());
                    View locationView = mView.getSeatView().getSeatViewPortraitByUid(data.getUid());
                    SoundMonitorPopManager.getInstance().showPopView(locationView,data.getUid(),uid_msg,mikeViewLocation);
                }
            }
            if (!TextUtils.isEmpty(chat_msg)){
                // The chat line is shown when the sender is the current user, or when the current
                // user's uid is in the allowed set. The sender's own membership is not checked.
                if (data.getUid() == mCurrentUid || getCanShowVoiceMessage().contains((mCurrentUid+""))){
                    ChatMessageBean chatMessageBean = new ChatMessageBean(26);
                    chatMessageBean.setTypeId33Type56(new TypeId33Type56(0,0,0,new TypeId33Type56Data(3,""+chat_msg, data.getNickname())));
                    mView.addMessage(chatMessageBean);
                }
            }
        }catch (Exception e){
            // Malformed messages are dropped silently, without a log.
            return;
        }
    }

    public Set<String> getCanShowVoiceMessage(){
        if (mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null){
            return canShowUidsSet;
        }
        // The set is built once. After it holds any uid, later calls return it unchanged and do
        // not re-read anchors, waiters or admins from the room details.
        if (canShowUidsSet.size()>0){
            return canShowUidsSet;
        }
        List<String> anchorIdsList = mWebRoomDetailsBean.getData().getAnchor_ids();
        if (anchorIdsList != null){
            for (int i = 0; i < anchorIdsList.size(); i++) {
                canShowUidsSet.add(anchorIdsList.get(i));
            }
        }
        List<?> waiterIdsList = mWebRoomDetailsBean.getData().getWaiter_ids();
        if (waiterIdsList != null) {
            for (int i = 0; i < waiterIdsList.size(); i++) {
                // In a type 5 room with live 6, the current user's own waiter id is added only
                // when they are hall captain. Other waiter ids are always added.
                if (mTypeID == 5 && mWebRoomDetailsBean.getData().getLive() == 6 && ((String) waiterIdsList.get(i)).equals(mCurrentUid+"")){
                    if (mWebRoomDetailsBean.getData().isHallCaptain()){//当前用户是厅长时才加入
                        canShowUidsSet.add((String) waiterIdsList.get(i));
                    }
                }else {
                    canShowUidsSet.add((String) waiterIdsList.get(i));
                }
            }
        }
        List<?> adminUserList = mWebRoomDetailsBean.getData().getAdmin_user();
        if (adminUserList != null){
            for (int i = 0; i < adminUserList.size(); i++) {
                // Admin entries are turned into strings with +"" so they match the String uids
                // used in the rest of the set.
                canShowUidsSet.add(adminUserList.get(i)+"");
            }
        }
        List<?> adminSpeUserList = mWebRoomDetailsBean.getData().getAdmin_spe_user();
        if (adminSpeUserList != null){
            for (int i = 0; i < adminSpeUserList.size(); i++) {
                canShowUidsSet.add(adminSpeUserList.get(i)+"");
            }
        }
        List<String> manage_user = mWebRoomDetailsBean.getData().getManage_user();
        if (manage_user !=null){
            for (int i = 0; i < manage_user.size(); i++) {
                canShowUidsSet.add(manage_user.get(i));
            }
        }
        return canShowUidsSet;
    }

    /**
     * 上麦排队列表更新
     * @param type34Message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type34Message(Type34Message type34Message){
        // The queue flag is set to true before any check, so it is set even when the message is
        // ignored.
        putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_QUEUE_LIST,true);
        if (type34Message != null && type34Message.obj3 != null && mView.getState() != null ){
            MikePersonsListBean mikePersonsListBean = GsonUtil.fromJson((String) type34Message.obj3, MikePersonsListBean.class);
            // Queue updates for another cid are ignored.
            if (mikePersonsListBean == null || mikePersonsListBean.getCid() != mCid){
                return;
            }
            switch (mTypeID){
                case 7:
                case 33:
                case 37:
                case 38:
                    mView.upBlindDatePop(1, mikePersonsListBean);
                    return;
                case 28:
                    mView.updateGuestList(mikePersonsListBean);
                    return;
                case 41:
                case 42:
                    mView.updateGuestList(mikePersonsListBean);
                    return;
                default:
                    mView.updateAssignOrderList(mikePersonsListBean);

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type35Message(Type35Message type35Message){
        if (type35Message != null && type35Message.obj3 != null && mView.getState() != null ){
            String jsonObj =  (String)type35Message.obj3;
            AppTypeid35Bean giverPersonsListBean = GsonUtil.fromJson(jsonObj, AppTypeid35Bean.class);
            int cid =-1;
            try{
                JSONObject jsonObject = new JSONObject(jsonObj);
                // A missing cid leaves -1. That never matches a real mCid, so the message is
                // dropped.
                cid = jsonObject.getInt("cid");
            }catch (Exception e){
                e.printStackTrace();
            }
            if (cid != mCid  || giverPersonsListBean == null || giverPersonsListBean.getData() == null){
                return;
            }
            if (giverPersonsListBean.getData().getError() != 0){
                BaseToastUtils.getInstance().showToast(giverPersonsListBean.getData().getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type36Message(Type36Message type36Message){
        try{
            if (type36Message != null && type36Message.obj3 != null && mView.getState() != null) {
                String jsonObj =  (String)type36Message.obj3;
                JSONObject jsonObject = new JSONObject(jsonObj);
                JSONObject dataJson = jsonObject.getJSONObject("data");
                // Missing data, type or version throws JSONException, and the whole message is
                // dropped.
                int type = dataJson.getInt("type");//消息主类型,1文字/101礼物/102礼盒
                String version = dataJson.getString("version");
                int cid =-1;
                try{
                    // Unlike type 35, a missing cid stays -1 and is still accepted below as
                    // belonging to this room.
                    cid = jsonObject.getInt("cid");
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Messages with an empty version are ignored whatever their type.
                if ((cid ==-1 || cid == mCid)&& !TextUtils.isEmpty(version)){
                    if (type == 1){//text
                        addTextMessage(jsonObj);
                    }else if (type == 101){
                        AppTypeid36GiftBean giftBean = GsonUtil.fromJson(jsonObj, AppTypeid36GiftBean.class);
                        // The gift cid is checked a second time against the parsed bean, so a
                        // cid-less gift passes only if the bean's cid equals mCid.
                        if (giftBean != null && mCid == giftBean.getCid() && giftBean.getData() != null ){
                            showSendGiftAnimation(GsonUtil.toJson(giftBean.getData()),giftBean.getUid());
                        }
                    }else if (type == 102){
                        if (mView.getShowActiveView()) {
                            return;
                        }
                        TypeId33BoxBean typeId33BoxBean = GsonUtil.fromJson(jsonObj, TypeId33BoxBean.class);
                        if (typeId33BoxBean != null && mCid == typeId33BoxBean.getCid()) {
                            ChatUtil.sendBoxMessage(typeId33BoxBean, new ChatUtil.SendBoxMessageListener() {
                                @Override
                                public void sendBoxMessage(ChatMessageBean box) {
                                    // The active view is checked again inside the callback,
                                    // because it can run after the earlier check.
                                    if(mView.getShowActiveView()) {
                                        return;
                                    }
                                    mView.addMessage(box);
                                }
                            });
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}

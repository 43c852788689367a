package com.brarofen.chatroom.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.bean.GameCatBoomCreatBean;
import com.brarofen.chatroom.bean.GameSelfCreateBean;
import com.brarofen.yuewan.entity.GiftListBean;
import com.brarofen.chatroom.bean.HasGoTeamBean;
import com.brarofen.chatroom.bean.VideoStreamBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.message.CreatTeamSocketBean;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type66;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.BaseInviteBrideAndGroomPop;
import com.brarofen.chatroom.pop.BaseMarryFinishPop;
import com.brarofen.chatroom.pop.BaseSureJoinTeamRoomPop;
import com.brarofen.chatroom.pop.RoomBaseSureTextPop;
import com.brarofen.chatroom.ui.activity.basechat.BaseActivity;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.NetUtils;
import com.brarofen.chatroom.utils.PublicUtils;
import com.brarofen.chatroom.utils.agora.AudioHandlerAbstract;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean;
import com.brarofen.chatroom.utils.agora.bean.TwAudioFileInfo;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.greenrobot.eventbus.EventBus;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.network.NetResponseInterceptorUtil;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.StringUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.EvenTagBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.OpenGiftParameterBean;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.pop.BaseSureTextPop;
import com.brarofen.chatroom.pop.BaseTextSinglePop;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;
import com.brarofen.game.utils.GameEnterUtils;
import com.brarofen.game.utils.JoinGameUtils;
import com.brarofen.game.utils.WebViewManager;
import com.brarofen.socket.chatroom.RoomSocketService;
import java.util.ArrayList;
import android.view.View;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.JoinTeamBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.VoiceMapBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.key.RoomCacheKey;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.views.floating.GameChatRootFloatingView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.brarofen.android.uitl.DeviceUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.chatroom.bean.ActivitysDataBean;
import com.brarofen.chatroom.bean.AdminUserTeamResp;
import com.brarofen.chatroom.bean.AuctionRoomUserState;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.chatroom.bean.ChatRoomActivitysBean;
import com.brarofen.chatroom.bean.DouyinH5Bean;
import com.brarofen.chatroom.bean.RoomTrumpet;
import com.brarofen.chatroom.bean.Trumpet;
import com.brarofen.chatroom.bean.YingXinInfo;
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer;
import com.brarofen.chatroom.ktvmusic.KtvYSDRoomInitManager;
import com.brarofen.chatroom.pop.BaseCommonH5Pop;
import com.brarofen.chatroom.seatview.BaseSeatView;
import com.brarofen.chatroom.seatview.Type28SeatView;
import com.brarofen.chatroom.service.AudioPcmFileManager;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.chatroom.utils.TrumpetQueueManager;
import com.brarofen.chatroom.utils.agora.AudioRtcEngineHandlerHelper;
import com.brarofen.chatroom.utils.message.AtRoomUserHelper;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;
import com.brarofen.socket.chatroom.message.Type5Message;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.chatroom.bean.CaptainBean;
import com.brarofen.chatroom.bean.ErrorCodeMessageBean;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.TaskTypeBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid33Type106Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type157Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type30Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid37Type107Bean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.RadioGuardBean;
import com.brarofen.chatroom.bean.message.RoomAnnouncementBean;
import com.brarofen.chatroom.bean.message.RoomRedMsg;
import com.brarofen.chatroom.bean.message.RoomTextBean;
import com.brarofen.chatroom.bean.socket.RedBean;
import com.brarofen.chatroom.bean.socket.TextMsgBean;
import com.brarofen.chatroom.bean.socket.UpDownMikeMsgBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type26;
import com.brarofen.chatroom.utils.CommonNetUtils;
import com.brarofen.chatroom.utils.agora.AudioHandlerHelper;
import com.brarofen.chatroom.utils.agora.KtvHandlerHelper;
import io.reactivex.Observable;
import com.brarofen.chatroom.bean.AppTeamListBean;
import com.brarofen.chatroom.bean.CidBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type2Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type9Bean;
import com.brarofen.chatroom.bean.socket.CreatTeamLolMsgBean;
import com.brarofen.chatroom.bean.socket.ImageMsgBean;
import com.brarofen.chatroom.bean.socket.OrderMsgBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type35;
import com.brarofen.chatroom.bean.typebean.TypeId33Type36;
import com.brarofen.chatroom.bean.typebean.TypeId33Type39;
import com.brarofen.chatroom.bean.typebean.TypeId33Type41;
import com.brarofen.chatroom.bean.typebean.TypeId33Type43;
import com.brarofen.chatroom.bean.typebean.TypeId33Type84;
import com.brarofen.chatroom.utils.UserInfoUtils;
import com.brarofen.common.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.FullScreenBean;
import com.brarofen.chatroom.bean.socket.SendGiftBean;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.common.utils.ActivityUtils;
import com.brarofen.chatroom.utils.AppConfig;
import com.brarofen.chatroom.utils.ReportFullGifUtils;
import com.brarofen.chatroom.utils.repository.TeacherRepository;
import com.brarofen.socket.chatroom.message.Type17Message;
import com.brarofen.socket.chatroom.message.Type34Message;
import com.brarofen.socket.chatroom.message.Type9Message;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import com.brarofen.android.uitl.CommonConfigUtils;
import com.brarofen.chatroom.bean.PlayAppBean;
import com.brarofen.chatroom.bean.RoomTipsBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.TeacherUpMikeBean;
import com.brarofen.chatroom.pop.BaseInvitePop;
import com.brarofen.chatroom.views.BaseDialog;
import com.brarofen.chatroom.abs.PopClickInter;
import com.brarofen.chatroom.bean.OrderBean;
import com.brarofen.chatroom.bean.socket.ApplyGuestSeatMsgBean;
import com.brarofen.chatroom.bean.socket.SocketTextMsgBean;
import com.brarofen.chatroom.pop.BaseRoomToastPop;
import androidx.appcompat.app.AppCompatActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.chatroom.bean.CompetitionScheduleBean;
import com.brarofen.chatroom.bean.GoRunFleetBean;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.chatroom.bean.AgoraToOrderRoomBean;
import com.brarofen.chatroom.bean.GameClickBean;
import com.brarofen.common.bean.SharedInfoBean;
import com.brarofen.chatroom.bean.socket.GoOtherChatRoomBean;
import com.brarofen.chatroom.bean.typebean.BaseBean;
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey;
import com.brarofen.socket.chatroom.RoomSocketUtils;
import com.brarofen.chatroom.bean.ChannelFidBean;
import com.brarofen.chatroom.bean.CreatTeam25Bean;
import com.brarofen.chatroom.bean.CreatTeam36Bean;
import com.brarofen.chatroom.bean.GameRoomBean;
import com.brarofen.chatroom.bean.JieSanOrZhiDingTeanBean;
import com.brarofen.chatroom.bean.JoinRandomTableBean;
import com.brarofen.chatroom.pop.BaseGameSureTextPop;
import com.brarofen.chatroom.bean.AssignOrderBean;
import com.brarofen.chatroom.bean.BaoRoomListBean;
import android.util.Log;
import com.brarofen.chatroom.bean.ChatUserArray;
import com.brarofen.chatroom.bean.MikePersonsListBean;
import com.brarofen.chatroom.bean.QuestionnaireBean;
import com.brarofen.chatroom.bean.VipRoomCountStatusRoomBean;
import com.brarofen.chatroom.bean.socket.PublishListBean;
import com.brarofen.chatroom.mmkv.MmkvCocosUtils;
import com.brarofen.chatroom.pop.QuestionnaireSurveyPop;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.ShowQueuePopEvent;
import com.brarofen.chatroom.bean.socket.WheatListBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type74;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.commonservice.im.bean.P2PChatEvent;
import com.brarofen.socket.chatroom.message.Type1Message;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.app.Activity;
import java.util.Iterator;
import com.brarofen.chatroom.bean.TeamListBean;
import com.brarofen.chatroom.bean.TeamType10Bean;
import com.brarofen.chatroom.bean.UpMikeSuccessBean;
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager;
import com.brarofen.chatroom.utils.SoundMonitorPopManager;
import com.brarofen.socket.chatroom.message.Type10Message;
import com.brarofen.socket.chatroom.message.Type11Message;
import com.brarofen.socket.chatroom.message.Type2Message;
import com.brarofen.socket.chatroom.message.Type3Message;
import com.brarofen.chatroom.bean.TeamType12Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid19Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid20Bean;
import com.brarofen.socket.chatroom.message.Type12Message;
import com.brarofen.socket.chatroom.message.Type18Message;
import com.brarofen.socket.chatroom.message.Type19Message;
import com.brarofen.socket.chatroom.message.Type20Message;
import android.view.Gravity;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.widget.pop.BaseCommonSingleTextPop;
import com.brarofen.chatroom.bean.AtUserBean;
import com.brarofen.chatroom.bean.GameFloatViewBean;
import com.brarofen.chatroom.bean.TeamType33Bean;
import com.brarofen.chatroom.bean.TeamType33BoxBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type102;
import com.brarofen.chatroom.bean.typebean.TypeId33Type103;
import com.brarofen.chatroom.bean.typebean.TypeId33Type104;
import com.brarofen.chatroom.bean.typebean.TypeId33Type119;
import com.brarofen.chatroom.bean.typebean.TypeId33Type121;
import com.brarofen.chatroom.bean.typebean.TypeId33Type122;
import com.brarofen.chatroom.bean.typebean.TypeId33Type124;
import com.brarofen.chatroom.bean.typebean.TypeId33Type126;
import com.brarofen.chatroom.bean.typebean.TypeId33Type128;
import com.brarofen.chatroom.bean.typebean.TypeId33Type129;
import com.brarofen.chatroom.bean.typebean.TypeId33Type13;
import com.brarofen.chatroom.bean.typebean.TypeId33Type130;
import com.brarofen.chatroom.bean.typebean.TypeId33Type131;
import com.brarofen.chatroom.bean.typebean.TypeId33Type135;
import com.brarofen.chatroom.bean.typebean.TypeId33Type137;
import com.brarofen.chatroom.bean.typebean.TypeId33Type139;
import com.brarofen.chatroom.bean.typebean.TypeId33Type14;
import com.brarofen.chatroom.bean.typebean.TypeId33Type143;
import com.brarofen.chatroom.bean.typebean.TypeId33Type150;
import com.brarofen.chatroom.bean.typebean.TypeId33Type155;
import com.brarofen.chatroom.bean.typebean.TypeId33Type160;
import com.brarofen.chatroom.bean.typebean.TypeId33Type161;
import com.brarofen.chatroom.bean.typebean.TypeId33Type165;
import com.brarofen.chatroom.bean.typebean.TypeId33Type166;
import com.brarofen.chatroom.bean.typebean.TypeId33Type169;
import com.brarofen.chatroom.bean.typebean.TypeId33Type170;
import com.brarofen.chatroom.bean.typebean.TypeId33Type172;
import com.brarofen.chatroom.bean.typebean.TypeId33Type173;
import com.brarofen.chatroom.bean.typebean.TypeId33Type175;
import com.brarofen.chatroom.bean.typebean.TypeId33Type179;
import com.brarofen.chatroom.bean.typebean.TypeId33Type180;
import com.brarofen.chatroom.bean.typebean.TypeId33Type20;
import com.brarofen.chatroom.bean.typebean.TypeId33Type21;
import com.brarofen.chatroom.bean.typebean.TypeId33Type28;
import com.brarofen.chatroom.bean.typebean.TypeId33Type32;
import com.brarofen.chatroom.bean.typebean.TypeId33Type40;
import com.brarofen.chatroom.bean.typebean.TypeId33Type42;
import com.brarofen.chatroom.bean.typebean.TypeId33Type44;
import com.brarofen.chatroom.bean.typebean.TypeId33Type47;
import com.brarofen.chatroom.bean.typebean.TypeId33Type48;
import com.brarofen.chatroom.bean.typebean.TypeId33Type49;
import com.brarofen.chatroom.bean.typebean.TypeId33Type5;
import com.brarofen.chatroom.bean.typebean.TypeId33Type52;
import com.brarofen.chatroom.bean.typebean.TypeId33Type54;
import com.brarofen.chatroom.bean.typebean.TypeId33Type55;
import com.brarofen.chatroom.bean.typebean.TypeId33Type56;
import com.brarofen.chatroom.bean.typebean.TypeId33Type57;
import com.brarofen.chatroom.bean.typebean.TypeId33Type64;
import com.brarofen.chatroom.bean.typebean.TypeId33Type65;
import com.brarofen.chatroom.bean.typebean.TypeId33Type67;
import com.brarofen.chatroom.bean.typebean.TypeId33Type68;
import com.brarofen.chatroom.bean.typebean.TypeId33Type70;
import com.brarofen.chatroom.bean.typebean.TypeId33Type72;
import com.brarofen.chatroom.bean.typebean.TypeId33Type73;
import com.brarofen.chatroom.bean.typebean.TypeId33Type76;
import com.brarofen.chatroom.bean.typebean.TypeId33Type79;
import com.brarofen.chatroom.bean.typebean.TypeId33Type80;
import com.brarofen.chatroom.bean.typebean.TypeId33Type81;
import com.brarofen.chatroom.bean.typebean.TypeId33Type82;
import com.brarofen.chatroom.bean.typebean.TypeId33Type86;
import com.brarofen.chatroom.bean.typebean.TypeId33Type89;
import com.brarofen.chatroom.bean.typebean.TypeId33Type90;
import com.brarofen.chatroom.bean.typebean.TypeId33Type93;
import com.brarofen.chatroom.bean.typebean.TypeId33Type95;
import com.brarofen.chatroom.bean.typebean.TypeId33Type97;
import com.brarofen.chatroom.bean.typebean.TypeId33Type98;
import com.brarofen.chatroom.floatwindow.ScreenShareFloatWindowUtils;
import com.brarofen.chatroom.ktvmusic.KtvMusicDownLoadManager;
import com.brarofen.chatroom.pop.BaseCommonSocketH5Pop;
import com.brarofen.chatroom.pop.BaseKnighthoodPop;
import com.brarofen.chatroom.pop.BaseMarryResultPop;
import com.brarofen.chatroom.utils.SingleMediaPlayerUtils;
import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter;
import com.brarofen.socket.chatroom.message.Type33Message;
import org.json.JSONException;
import org.json.JSONObject;
import com.brarofen.chatroom.bean.Location;
import com.brarofen.chatroom.bean.RoomVideoHandleBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid35Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36GiftBean;
import com.brarofen.chatroom.bean.typebean.TypeId33BoxBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type132;
import com.brarofen.chatroom.bean.typebean.TypeId33Type4;
import com.brarofen.chatroom.bean.typebean.TypeId33Type56Data;
import com.brarofen.chatroom.bean.typebean.TypeId33Type99;
import com.brarofen.chatroom.bean.typebean.TypeId33Type99Data;
import com.brarofen.chatroom.pop.BaseRoomVolumeSetPop;
import com.brarofen.socket.chatroom.message.Type35Message;
import com.brarofen.socket.chatroom.message.Type36Message;
import com.brarofen.chatroom.bean.JinYanBean;
import com.brarofen.chatroom.bean.NextStepBean;
import com.brarofen.chatroom.bean.OpenItemUserDetailGiftBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid39Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid50Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid51Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid52Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type14Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type38Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type4Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid37Type49Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid37Type61Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid40Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid53Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid54Bean;
import com.brarofen.chatroom.bean.message.RoomSubJudgeMsgBean;
import com.brarofen.chatroom.bean.socket.CheXiaoBean;
import com.brarofen.chatroom.seatview.Type1003SeatView;
import com.brarofen.chatroom.seatview.Type1005SeatView;
import com.brarofen.chatroom.seatview.Type33SeatView;
import com.brarofen.chatroom.seatview.Type35SeatView;
import com.brarofen.chatroom.seatview.Type37SeatView;
import com.brarofen.chatroom.utils.message.MessageListUtils;
import com.brarofen.socket.chatroom.message.Type37Message;
import com.brarofen.socket.chatroom.message.Type39Message;
import com.brarofen.socket.chatroom.message.Type40Message;
import com.brarofen.socket.chatroom.message.Type50Message;
import com.brarofen.socket.chatroom.message.Type51Message;
import com.brarofen.socket.chatroom.message.Type52Message;
import com.brarofen.socket.chatroom.message.Type53Message;
import com.brarofen.socket.chatroom.message.Type54Message;
import com.brarofen.common.bean.event.BaseEvenTagBean;
import com.brarofen.chatroom.bean.TeamStatusBean;
import com.brarofen.chatroom.bean.message.RoomDriveTimeBean;
import com.brarofen.chatroom.musicpusher.beans.RoomSongBean;
import com.brarofen.commonnet.model.BaseResp;


/**
 * Presenter for a chat room page. Room flags live in booleanMap and intMap, keyed by RoomValueKey,
 * rather than in separate fields.
 */
public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {
    private Map<String, Boolean> booleanMap = new HashMap<>();
    private Map<String, Integer> intMap = new HashMap<>();
    private int mPtype;
    private CommonChatContract.View    mView;
    private int                        mCid;
    private int pGameId;//房间id
    private String mChannel;
    private WebRoomDetailsBean         mWebRoomDetailsBean;
    public static final String SINGER_AVATAR = "SINGER_AVATAR";
    private int                        mLive;
    //悬浮窗是否打开着
    private boolean mFloatWindowOpen;

    /**
     * Set when the room is rebuilt on page resume. Together with mFloatWindowOpen, it makes the
     * tag 6600 branch take the saved mic state instead of the button text.
     */
    private boolean mInitByPageResume = false;//视频房主持人

    private GiftListBean mGiftListBean;
    private RoomExtraBean mRoomExtraBean;
    private GameSelfCreateBean mGameCreatBean;
    private HasGoTeamBean mHasGoTeamBean;
    private int                        mCurrentUid;
    private int mCurrentLevel;
    private GameCatBoomCreatBean mGameCatBoomCreatBean;

    /**
     * Gates both the queued trumpet (type 135) and the broadcast trumpet (type 164). While it is
     * false, both are dropped.
     */
    private boolean supportTrumpet;

    private String mCookieStr;
    /**
     * Set only by type-66 pushes in room type 28. A push without data leaves the previous value in
     * place.
     */
    private TypeId33Type66 mTypeId33Type66;

    private int mEnterType;
    // 是否是相同房间，如果是相同房间，切换身份不需要重新获取数据
    private boolean mSameRoomChanged;

    private CreatTeamSocketBean mCreatTeamSocketBean;

    private int videoRoomHostUid;
    private int                        mTypeID;
    /**
     * Replaced on every type-67 push. It is never merged with the previous state.
     */
    private VideoStreamBean mVideoStreamBean;
    private String platForm = "";
    private BaseSureJoinTeamRoomPop baseSureJoinTeamRoomPop;
    /**
     * A single full-room notice popup that is reused across type-44 pushes. msgType 3 dismisses
     * it.
     */
    private RoomBaseSureTextPop roomBaseSureTextPop;


    BaseInviteBrideAndGroomPop baseInviteBrideAndGroomPop;
    BaseMarryFinishPop baseMarryFinishPop;

    public CommonChatPresenter(CommonChatContract.View commonChatView) {
        mView = commonChatView;
    }

    /**
     * Copies the room settings out of roomExtraBean, so it must run before any audio callback or
     * handler message reads those fields.
     */
    @Override
    public void onCreate(RoomExtraBean roomExtraBean, boolean fromResume) {
        mInitByPageResume = fromResume;
        mRoomExtraBean = roomExtraBean;
        mWebRoomDetailsBean = roomExtraBean.getRoomDetailsBean();
        mTypeID = roomExtraBean.getTypeId();
        mChannel = roomExtraBean.getChannelName();
        mLive = roomExtraBean.getLive();
        mFloatWindowOpen = roomExtraBean.isFloatWindowOpen();
        mEnterType = roomExtraBean.getEnterType();
        mSameRoomChanged = roomExtraBean.isSameRoomChanged();
        platForm = PlatformUtil.getPlatform();
        // Without room details, mPtype, mCid and pGameId keep their earlier values, which start at
        // 0. When the details are present, getData() must not be null.
        if (mWebRoomDetailsBean != null) {
            mPtype = mWebRoomDetailsBean.getData().getPtype();
            mCid = mWebRoomDetailsBean.getData().getCid();
            pGameId = mWebRoomDetailsBean.getData().getPgameid();
        }
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        mCurrentLevel = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_VIP, 0);
        mCookieStr = PublicUtils.getSocketCookieStr();
        // Reopening from the float window or on page resume restores the saved voice switches. A
        // fresh entry resets them, and the other saved room state, to defaults so nothing leaks
        // over from the previous room.
        if (mFloatWindowOpen || mInitByPageResume) {
            putBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE, MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE, true));
            putBoolsMapValue(RoomValueKey.B.BOOL_OPOEN_VOICE, MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_OPEN_VOICE));
        } else {
            putBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE, true);
            putBoolsMapValue(RoomValueKey.B.BOOL_OPOEN_VOICE, false);
            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE, true);
            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_OPEN_VOICE, false);
            MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID, 0);
            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IN_HOSTS_WEAT, false);
            MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_TEAM_FID, -1);
            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IN_TEAM_LEADER, false);
        }
        // EventBus throws if the same subscriber is registered twice, and onCreate can run again
        // for the same presenter.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private boolean ifHasInVideoRoomDefaultOpenVoice = false;

    /**
     * Receives audio and video engine events. Every handler that touches the view first checks
     * that the activity still exists and is not finishing, because events can arrive after the
     * page is gone.
     */
    AudioHandlerAbstract audioHandlerAbstract = new AudioHandlerAbstract() {
        @Override
        public void onJoinSuccess() {
            super.onJoinSuccess();

            // Path dots record the engine result together with the channel name.
            ApmDotHelper.dotUserPath("RoomModule", "Even_Agora_Success_" + mChannel);
        }

        @Override
        public void onAudioVolumeIndication(int voice_type, List<AudioVolumeBean> audioVolumeBean, int totalVolume) {
            super.onAudioVolumeIndication(voice_type, audioVolumeBean, totalVolume);
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing())
                return;
            // Volume events may arrive off the main thread, so the UI update is posted to it.
            mView.getActivity().runOnUiThread(() -> changeVoiceUi(voice_type, audioVolumeBean, totalVolume));
        }

        @Override
        public void onUserMuteAudio(final int uid, final boolean muted) {
            super.onUserMuteAudio(uid, muted);
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing())
                return;
            // Closing the speaking animation waits 600 ms after the mute. The closing runs only
            // when muted is true; an unmute does nothing here.
            mView.getActivity().runOnUiThread(() -> handlerPresenter.postDelayed(() -> {
                if (muted) {
                    mView.closeUserVoiceAnimation(uid);
                }
            }, 600L));
        }

        @Override
        public void onAudioMixingStateChanged(int voice_type, int mixId, int state, int reason) {
            super.onAudioMixingStateChanged(voice_type, mixId, state, reason);
            // While the float window is showing, these events are dropped instead of reaching the
            // room page.
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing() || FloatWindowUtils.getInstance().ifShowing())
                return;
            mView.onAudioStateChanged(mixId, state, reason);
        }

        @Override
        public void onDownloadProgressUpdate(String resId, float processRate) {
            super.onDownloadProgressUpdate(resId, processRate);
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing() || FloatWindowUtils.getInstance().ifShowing())
                return;
            mView.onDownloadProgressUpdate(resId, processRate);
        }

        @Override
        public void onAutoMixerSoundLevelUpdate(int voiceType, HashMap<String, Float> hashMap) {
            super.onAutoMixerSoundLevelUpdate(voiceType, hashMap);
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing() || FloatWindowUtils.getInstance().ifShowing())
                return;
            mView.onAutoMixerSoundLevelUpdate(hashMap);
        }

        @Override
        public void onMediaPlayerPlayingProgress(int id, long timestamp) {
            super.onMediaPlayerPlayingProgress(id, timestamp);
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing() || FloatWindowUtils.getInstance().ifShowing())
                return;
            mView.onMediaPlayerPlayingProgress(id, timestamp);
        }

        @Override
        public void onPlayerSyncRecvSEI(int id, String streamId, byte[] data) {
            super.onPlayerSyncRecvSEI(id, streamId, data);
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing() || FloatWindowUtils.getInstance().ifShowing())
                return;
            mView.onPlayerSyncRecvSEI(streamId, data);
        }

        @Override
        public void onStreamMessage(int uid, int streamId, byte[] data) {
            super.onStreamMessage(uid, streamId, data);
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing() || FloatWindowUtils.getInstance().ifShowing())
                return;
            mView.onStreamMessage(uid, streamId, data);
        }

        @Override
        public void onAudioMetadataReceived(int uid, byte[] data) {
            super.onAudioMetadataReceived(uid, data);
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing() || FloatWindowUtils.getInstance().ifShowing())
                return;
            mView.onAudioMetadataReceived(uid, data);
        }

        @Override
        public void onRequestAudioFileInfo(TwAudioFileInfo fileInfo, int error) {
            super.onRequestAudioFileInfo(fileInfo, error);
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing() || FloatWindowUtils.getInstance().ifShowing())
                return;
            mView.onRequestAudioFileInfo(fileInfo, error);
        }

        @Override
        public void onUserOffline(int uid) {
            super.onUserOffline(uid);
            // Unlike most handlers here, this one also runs while the float window is showing, so
            // a screen-share float view is still removed when its user leaves.
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing()) {
                return;
            }
            if (ChatUtil.checkScreenShareUid(uid)) {
                if (mView.getActivity() instanceof BaseActivity) {
                    ((BaseActivity) mView.getActivity()).checkRemoveScreenShareFloatView(uid);
                }
            }
            if (mView.getSeatView() != null) {
                // The seat icon is keyed by the real uid returned by getRealScreenShareUid, which
                // can differ from the uid the engine reports for the screen share.
                mView.getSeatView().showScreenShareIcon(ChatUtil.getRealScreenShareUid(uid), false);
            }

        }

        @Override
        public void onLocalVideoStats(int streamType, int fps) {
            super.onLocalVideoStats(streamType, fps);
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing()) {
                return;
            }
            // The screen-share state is set only for stream type 2, with frames flowing and a
            // screen-share channel token present.
            if (2 == streamType && fps > 0 && !TextUtils.isEmpty(AudioHelper.getInstance().getScreenShareChannelToken())) {
                if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                    mView.screenShareState(3);
                }
            }
            // The stream state is reported on every stats event, whether or not the condition
            // above matched.
            NetUtils.reportStreamState(mCid);
        }

        @Override
        public void onRemoteVideoStats(int uid) {
            super.onRemoteVideoStats(uid);
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing() || FloatWindowUtils.getInstance().ifShowing())
                return;
            mView.onRemoteVideoStats(uid, 0);
        }

        @Override
        public void onLocalVideoStateChanged(int state) {
            super.onLocalVideoStateChanged(state);
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing() || FloatWindowUtils.getInstance().ifShowing())
                return;
            mView.onLocalVideoStateChanged(state);
        }

        @Override
        public void onScreenCaptureStarted() {
            super.onScreenCaptureStarted();
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing() || FloatWindowUtils.getInstance().ifShowing())
                return;
            // A started screen capture is forwarded as local video state 1.
            mView.onLocalVideoStateChanged(1);
        }

        @Override
        public void onUserSubStreamAvailable(int uid, boolean available) {
            super.onUserSubStreamAvailable(uid, available);
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing() || FloatWindowUtils.getInstance().ifShowing())
                return;
            if (available) {
                // The second argument tells the view which path reported the stream: 1 here for an
                // available sub stream, 0 from onRemoteVideoStats.
                mView.onRemoteVideoStats(uid, 1);
            } else {
                // A sub stream that goes away is treated like the screen-share user going offline.
                if (ChatUtil.checkScreenShareUid(uid)) {
                    if (mView.getActivity() instanceof BaseActivity) {
                        ((BaseActivity) mView.getActivity()).checkRemoveScreenShareFloatView(uid);
                    }
                }
                if (mView.getSeatView() != null) {
                    mView.getSeatView().showScreenShareIcon(ChatUtil.getRealScreenShareUid(uid), false);
                }
            }

        }

        @Override
        public void onError(int type, int code) {
            super.onError(type, code);
            // Only this one type and code pair triggers the voice error report. Every error is
            // still dotted below.
            if (type == 1 && code == 1006005) {
                reportVoiceInError();
            }
            ApmDotHelper.dotUserPath("RoomModule", "Even_Agora_Error_" + type + "_" + code);
        }

        @Override
        public void onWarning(int type, int warn) {
            super.onWarning(type, warn);
            // The warning code is matched whatever the type is.
            if (warn == 1033) {
                reportVoiceInError();
            }
            ApmDotHelper.dotUserPath("RoomModule", "Even_Agora_Warning_" + type + "_" + warn);
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            super.onClientRoleChanged(oldRole, newRole);
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing()) return;
            // Relaying applies only to type 43 rooms marked as double chat rooms, and only once a
            // current uid has been read.
            if (mTypeID == 43 && getWebRoomDetailsBean() != null && getWebRoomDetailsBean().getData() != null) {
                WebRoomDetailsBean.DataBean dataBean = getWebRoomDetailsBean().getData();
                if (dataBean.getIs_double_chatroom() == 1 && mCurrentUid > 0) {
                    // The host relays media to the other channel after switching from role 2 to role 1
                    if (isHost() && oldRole == 2 && newRole == 1) {
                        AudioHelper.getInstance().startChannelMediaRelay(mChannel, dataBean.getSource_channel_key(), dataBean.getSource_channel_uid(), dataBean.getOther_channel(),
                                dataBean.getOther_channel_key(), mCurrentUid);
                    } else {
                        // Any other role change, including by a non-host, stops the relay for this
                        // channel.
                        AudioHelper.getInstance().stopChannelMediaRelay(mChannel);
                    }
                }
            }
        }
    };

    Set<String> canShowUidsSet = new HashSet<>();

    /**
     * The no-argument Handler binds to the looper of the thread that builds the presenter. The
     * same handler also runs the delayed mute task.
     */
    private Handler handlerPresenter = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message rechecks the socket init flags. Once all eight lists are marked as
            // received, nothing more is done.
            if (getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_LIST)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_SCORE_LIST)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_QUEUE_LIST)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_WEDDING_STAGE)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_GAME_TRUTH)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_SONG_LRC)
            ) {
                return;
            }
            // Any flag still false causes the socket init to run again.
            initSocketEven();
        }
    };


    /**
     * 获取房间信息
     */
    @Override
    public void getWebRoomDetails() {
        // After a same-room switch the cached details are reused only if they belong to this
        // channel, so a stale cache from another room is ignored. mChannel must be non-null here.
        if (mSameRoomChanged && mWebRoomDetailsBean == null) {
            String json = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
            WebRoomDetailsBean bean = GsonUtil.fromJson(json, WebRoomDetailsBean.class);
            if (bean != null && bean.getData() != null && mChannel.equals(bean.getData().getChannel())) {
                mWebRoomDetailsBean = bean;
            }
        }
        // Cached details go straight to initRoom and skip every check in the network callback
        // below.
        if (mWebRoomDetailsBean != null) {
            initRoom();
        } else {
            ApmDotHelper.dotUserPath("RoomModule", "Even_Get_WebInfo_" + mChannel);
            NetUtils.getRoomDetails(mChannel, new NetUtils.RoomDetailInter() {
                @Override
                public void success(WebRoomDetailsBean webRoomDetailsBean) {
                    // The response can arrive after the activity is gone. In that case it is
                    // logged and dropped.
                    if (mView == null || mView.getActivity() == null || mView.getActivity().isDestroyed()) {
                        ApmDotHelper.dotUserPath("RoomModule", "Even_Get_WebInfo_Success_" + mChannel + "_Activity已经被回收");
                        return;
                    }
                    if (webRoomDetailsBean == null || webRoomDetailsBean.getData() == null || webRoomDetailsBean.getError() != 0) {
                        if (webRoomDetailsBean != null) {
                            mWebRoomDetailsBean = webRoomDetailsBean;
                        }
                        errorBackRoom(true, webRoomDetailsBean.getError_msg());
                        ApmDotHelper.dotUserPath("RoomModule", "Even_Get_WebInfo_Success_" + mChannel + "_" + webRoomDetailsBean.getError_msg());
                        return;
                    }
                    //如果该频道为巡检房间，需要将自己加入管理员列表用于逻辑处理
                    if (webRoomDetailsBean.getData().getIs_patrol() == 1) {
                        List<Integer> list = webRoomDetailsBean.getData().getAdmin_user();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.add(mCurrentUid);
                        webRoomDetailsBean.getData().setAdmin_user(list);
                    }
                    mWebRoomDetailsBean = webRoomDetailsBean;
                    //如果是账号失效，移除该界面并交给拦截器处理
                    int errorCode = mWebRoomDetailsBean == null ? 0 : mWebRoomDetailsBean.getError();
                    if (errorCode == -1006) {
                        AppManager.getAppManager().removeActivity(mView.getActivity());
                        NetResponseInterceptorUtil.intercept(mWebRoomDetailsBean);
                    }
                    //判断房间信息是否跟现房间一致
                    WebRoomDetailsBean.DataBean dataBean = mWebRoomDetailsBean.getData();
                    // A uid above 800000000 is treated as an expired account: the room is left
                    // with a toast and EvenTagBean(5004) is posted.
                    if (dataBean.getUid() > 800000000) {
                        errorBackRoom(true, "账号失效，请重新登录后再重新进房");
                        EventBus.getDefault().post(new EvenTagBean(5004));
                        ApmDotHelper.dotUserPath("RoomModule", "Even_Get_WebInfo_Success_" + mChannel + "_账号失效，请重新登录后再重新进房");
                        return;
                    }
                    // Only access == 1 may enter. Otherwise a single custom toast is shown and
                    // errorBackRoom runs without its own toast.
                    if (dataBean.getAccess() != 1) {
                        BaseToastUtils.getInstance().showToast("您暂无权限进去房间");
                        errorBackRoom(false, "");
                        ApmDotHelper.dotUserPath("RoomModule", "Even_Get_WebInfo_Success_" + mChannel + "_您暂无权限进去房间");
                        return;
                    }
                    // typeIdChanged ends true only when both the type id and the channel match the
                    // server data. A type-5 room whose live mode differs, or a local type-5 room
                    // the server reports with live 11, never counts as a match.
                    boolean typeIdChanged = mTypeID == dataBean.getTypeid() ? true : false;
                    boolean channelChanged = TextUtils.equals(mChannel, dataBean.getChannel()) ? true : false;
                    typeIdChanged = typeIdChanged && channelChanged;
                    if (dataBean.getTypeid() == 5 && mLive != dataBean.getLive()) {
                        typeIdChanged = false;
                    }
                    if (mTypeID == 5 && dataBean.getLive() == 11) {
                        typeIdChanged = false;
                    }
                    // On a mismatch this screen is finished and the room is entered again using
                    // the server's type, channel and live mode. The original entrance type is kept
                    // for ordinary rooms.
                    if (!typeIdChanged) {
                        mView.getActivity().finish();
                        if (dataBean.getTypeid() == 5 && dataBean.getLive() == 11) {//自己类型是游戏房，跳转游戏界面
                            // fleetid is passed as gameId and gameid as gameRoomId. Keep this
                            // pairing when changing the arguments.
                            int gameId = dataBean.getGame_info().getFleetid();
                            int gameRoomId = dataBean.getGame_info().getGameid();
                            int teamId = dataBean.getCid();
                            // Both entry paths skip authentication. Only the newer path also turns
                            // off the running-game check.
                            if (AppUtil.isNewJoinGame()) {
                                JoinGameUtils.joinGame(mView.getActivity(),
                                        JoinGameBean.configGameEntryParams(gameId, teamId, gameRoomId).isCheckRunGame(false).isSkipAuthenticate(true));
                            } else {
                                JoinGameBean joinGameBean = new JoinGameBean(gameId, teamId, gameRoomId);
                                joinGameBean.setIgnoreAuthrntication(true);
                                GameEnterUtils.onGameInfoCheck(mView.getActivity(), joinGameBean, null, -1, false);
                            }
                        } else {
                            JoinInRoomBean bean2 = new JoinInRoomBean(dataBean.getTypeid(), dataBean.getChannel(), 0, false);
                            bean2.setEntrance_type(mEnterType);
                            bean2.setLive(dataBean.getLive());
                            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, bean2);
                        }
                        ApmDotHelper.dotUserPath("RoomModule", "Even_Get_WebInfo_Success_" + mChannel + "_房信息不匹配,重新切换了房");
                        return;
                    }
                    ApmDotHelper.dotUserPath("RoomModule", "Even_Get_WebInfo_Success_" + mChannel + "_initRoom()");
                    initRoom();
                }

                @Override
                public void failure() {
                    // The failure is logged before the destroyed check, so it is recorded even
                    // when the screen is already gone.
                    ApmDotHelper.dotUserPath("RoomModule", "Even_Get_WebInfo_Fail_" + mChannel + "_NetFailure");
                    if (mView == null || mView.getActivity() == null || mView.getActivity().isDestroyed()) return;
                    errorBackRoom(true, "");
                }
            });
        }
    }


    /**
     * 获取房间信息失败退出房间
     */
    private void errorBackRoom(boolean ifToast, String toast) {
        if (mView != null && mView.getActivity() == null || mView.getActivity().isDestroyed()) {
            return;
        }
        if (ifToast) {
            showNetworkError(mView, toast);
        }
        // For error -5 or 3 with a non-empty parent channel, the user is sent back to the parent
        // room with entrance type 17 instead of just closing the screen. The flag is set before
        // the join so other exit paths do not join again.
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && (mWebRoomDetailsBean.getError() == -5 || mWebRoomDetailsBean.getError() == 3) && !TextUtils.isEmpty(mWebRoomDetailsBean.getData().getPchannel())) {
            putBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH, true);
            JoinInRoomBean bean = new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype(), mWebRoomDetailsBean.getData().getPchannel(), 0, true);
            bean.setEntrance_type(17);
            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, bean);
        } else {
            mView.getActivity().finish();
        }
    }


    /**
     * socket连接
     */
    private void connectSocket(WebRoomDetailsBean bean) {
        //连接socket
        if (bean != null && !(mTypeID == 5 && mLive == 14)) {
            RoomSocketService.getInstance().startService(mWebRoomDetailsBean);
        }
    }


    /**
     * 点击退出房间
     */
    @Override
    public void backClick() {
        if (mTypeID == 5 && mLive == 14) {
            chooseFloatWindow();
            return;
        }
        // The confirm-and-leave-team flow applies only to type-5 rooms, or rooms whose parent type
        // is 5, and only once both the extra and detail beans are loaded. Everything else goes to
        // the float-window choice.
        if (!(mTypeID == 5 || mPtype == 5) || mRoomExtraBean == null || mWebRoomDetailsBean == null) {
            chooseFloatWindow();
            return;
        }
        if (mLive == 17 || mLive == 18) {//如果是在游戏中给提示确认是否要退出房间
            BaseSureTextPop presentRemindTextPop = new BaseSureTextPop(mView.getContext(), new BaseSureTextPop.BaseSureBack() {
                @Override
                public void clickSure() {
                    teamBackClick(false);
                }

                @Override
                public void clickNo() {
                }
            });
            presentRemindTextPop.updataUi("温馨提示",
                    "您正在游戏中，确定离开吗", "取消",
                    "确定");
            presentRemindTextPop.showPopupWindow();
        } else if (mLive == 10 && !(isHost()) && mWebRoomDetailsBean.getData() != null && 1 == mWebRoomDetailsBean.getData().getIs_system_fleet()) {
            //观众在游戏中进行中退出房间时，给出确认弹窗
            BaseSureTextPop presentRemindTextPop = new BaseSureTextPop(mView.getContext(), new BaseSureTextPop.BaseSureBack() {
                @Override
                public void clickSure() {
                    outTeamFromType5(true);
                }

                @Override
                public void clickNo() {
                }
            });
            presentRemindTextPop.updataUi("退出提醒",
                    "离开房间后将无法与房间内小姐姐组队一起玩了，确定要离开吗？", "取消",
                    "确定");
            presentRemindTextPop.showPopupWindow();
        } else {
            teamBackClick(false);
        }
    }

    /**
     * 退出当前房间
     */
    @Override
    public void teamBackClick(boolean fromsetting) {
        // New fleet mode, fleet type 1, current user seated as host or guest. A guest leaves the
        // team. The host may leave only when the uid list has at most one entry, and then returns
        // to the parent room.
        if (mView.getSeatView() != null && mView.getSeatView().isNewFleetMode() && getFleetType() == 1 && mView.ifInHostOrGuests(mCurrentUid)) {
            //新车队模式下麦上玩家退出房间
            if ((mView.getHostUid() != mCurrentUid)) {
                outTeamFromType5(true);
            } else {
                if (mView.getAllUid().size() > 1) {
                    BaseToastUtils.getInstance().showToast(mView.getContext().getResources().getString(R.string.chatroom_str_leave_after_server));
                } else {
                    // BOOL_PRESENT_FINISH makes the parent-room join happen once, even on repeated
                    // back clicks.
                    if (!getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH)) {
                        putBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH, true);
                        JoinInRoomBean bean = new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype(), mWebRoomDetailsBean.getData().getPchannel(), 0, true);
                        bean.setEntrance_type(17);
                        JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, bean);
                    }
                }
            }

        } else {
            // A singer in live 6 only gets a notice and cannot leave until stepping off the
            // singing seat.
            if (mView.getLive() == 6 && mView.getSeatView() != null && mView.getSeatView().isSinger(mCurrentUid)) {//如果是演唱类型下麦上歌手不能直接关掉按钮
                showSingerBackConfirmDialog();
            } else if (mView.getLive() == 10 && fromsetting) {
                if (!getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH)) {
                    outTeamFromType5(true);
                }
            } else if ((mView.getLive() == 22 || mView.getLive() == 23) && mView.getSeatView() != null) {
                mView.getSeatView().leaveGame();
            } else {
                if (!getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH)) {
                    // With no parent channel to return to, type 5 live 15 leaves the team instead
                    // of joining an empty channel.
                    if (mTypeID == 5 && mLive == 15 && TextUtils.isEmpty(mWebRoomDetailsBean.getData().getPchannel())) {
                        outTeamFromType5(true);
                    } else {
                        putBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH, true);
                        JoinInRoomBean bean = new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype(), mWebRoomDetailsBean.getData().getPchannel(), 0, true);
                        bean.setEntrance_type(17);
                        JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, bean);
                    }
                }
            }
        }
    }


    /**
     * 演唱房歌手下麦确认弹窗
     */
    private void showSingerBackConfirmDialog() {
        BaseTextSinglePop singlePop = new BaseTextSinglePop(mView.getContext(), null);
        singlePop.updataUi("您正在演唱，请下演唱位后离开", "确定");
        singlePop.showPopupWindow();
    }

    @Override
    public void onDestroy() {
        // Any exception from clearing the handler is swallowed so the EventBus unregister below
        // still runs.
        try {
            if (handlerPresenter != null) {
                handlerPresenter.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 点击送礼图标
     */
    @Override
    public void clickGiftIcon(OpenGiftParameterBean barBean) {
        // Without a gift list, clicking loads the gift data instead of opening the dialog.
        if (mGiftListBean != null) {
            Map<Integer, Integer> filterMap = new HashMap<>();
            List<ChatUserInfo> useris = new ArrayList<>();
            List<String> unLocalUids = new ArrayList<>();
            List<Integer> allUid = null;
            // The recipient source depends on the room: auction uids for type 28, host and guests
            // for type 31 or live 16, all seated uids otherwise.
            if (mTypeID == 28) {
                allUid = mView.getAuctionRoomAllGiftUids();
            } else if (mTypeID == 31 || mLive == 16) {
                allUid = mView.getHostAndGuests();
            } else {
                allUid = mView.getAllUid();
            }
            if(mTypeID == 29){
                if(allUid == null){
                    allUid = new ArrayList<>();
                }
                // The video host is added only when known (> 0) and not already listed.
                if(videoRoomHostUid > 0 && !allUid.contains(videoRoomHostUid)){
                    allUid.add(videoRoomHostUid);
                }
            }

            if (mTypeID == 46) {
                if(allUid == null){
                    allUid = new ArrayList<>();
                }
                List<Integer> userIds = WebViewManager.Companion.getInstance().getAllWebGameUid();
                if (userIds != null && userIds.size() > 0) {
                    allUid.addAll(userIds);
                }
            }

            // Game rooms add in-game team members and web-game players, so the same uid may appear
            // more than once here.
            if (mTypeID == 51 || (mTypeID == 5 && (mLive == 17 || mLive == 18))) {
                Set<Integer> inGameTeam = RoomListEvenBusUtils.getInstanse().getInGameTeamListTypeId51();
                if (allUid == null) {
                    allUid = new ArrayList<>();
                }
                if (inGameTeam != null && inGameTeam.size() > 0) {
                    allUid.addAll(inGameTeam);
                }
                List<Integer> userIds = WebViewManager.Companion.getInstance().getAllWebGameUid();
                if (userIds != null && userIds.size() > 0) {
                    allUid.addAll(userIds);
                }
            }
            if (allUid != null) {
                // The current user is skipped and duplicates are dropped. Users already in the
                // joined map are used directly, and the rest are fetched in one request. For
                // example, [self, 7, 7, 9] with 7 joined gives useris [info 7] and unLocalUids
                // ["9"].
                for (Integer i : allUid) {
                    if (i == mCurrentUid) {
                        continue;
                    }
                    if (RoomUsersHelp.getInstance().getUsersJoinedMap().containsKey("" + i)) {
                        if (!filterMap.containsKey(i)) {
                            filterMap.put(i, i);
                            useris.add(RoomUsersHelp.getInstance().getUsersJoinedMap().get("" + i));
                        }
                    } else {
                        if (!filterMap.containsKey(i)) {
                            filterMap.put(i, i);
                            unLocalUids.add("" + i);
                        }
                    }
                }
            }
            if (unLocalUids.size() > 0) {
                CommonDialog.show(mView.getContext(), "加载中...", false, null);
                RoomUtils.getUsersInfo(StringUtils.joinToString(unLocalUids), false, new GetUsersInter() {
                    @Override
                    public void getUserInfoSuccess(List<ChatUserInfo> users) {
                        super.getUserInfoSuccess(users);
                        CommonDialog.cancelDialog();
                        // Fetched users are appended after the locally known ones, so local users
                        // come first in the dialog.
                        useris.addAll(users);
                        mView.openGiftDialog(useris, barBean);
                    }

                    @Override
                    public void getUserInfoFailure() {
                        super.getUserInfoFailure();
                        CommonDialog.cancelDialog();
                        mView.dropUserDetailGift();
                    }
                });
            } else {
                mView.openGiftDialog(useris, barBean);
            }
        } else {
            getGiftData(true);
        }
    }

    /**
     * 获取舰队相关数据
     */
    private void getFleetUsersData() {
        //获取是否已经加入队伍数据
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getHasGoTeam(mCid, getFleetType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HasGoTeamBean>() {
                    @Override
                    public void onNext(HasGoTeamBean hasGoTeamBean) {
                        super.onNext(hasGoTeamBean);
                        mHasGoTeamBean = hasGoTeamBean;
                        boolean ifInTean = false;
                        // Only fleet_type 0 derives membership from the channel: a non-empty
                        // channel means in a team. Any other fleet type always stores false.
                        if (hasGoTeamBean.getFleet_type() == 0) {
                            ifInTean = !TextUtils.isEmpty(mHasGoTeamBean.getChannel());
                        }
                        putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, ifInTean);
                        updateTeamFloatByInTeam();
                        // The socket is connected whether or not this lookup succeeds, so a failed
                        // team query never blocks joining the room. BOOL_IN_TEAM is always written
                        // first, so the socket setup sees a current value.
                        connectSocket(mWebRoomDetailsBean);
                        //缓存队伍信息
                        RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_HAS_GO_TEAM_BEAN, hasGoTeamBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, false);
                        // On failure the user is treated as not in a team, and the socket is still
                        // connected.
                        connectSocket(mWebRoomDetailsBean);
                    }
                });

    }

    /**
     * 悬浮窗添加队伍的内容
     */
    public void addTeamFloat() {
        if (mWebRoomDetailsBean == null || mHasGoTeamBean == null) {
            return;
        }

        // Type 5 rooms get no floating team view.
        if (mTypeID != 5) {

            int ptype = getWebRoomDetailsBean().getData().getPtype();
            //隐藏车队列表
            if (mTypeID == 32
                    || ptype == 32
                    || mTypeID == 44
                    || ptype == 44) {
                // The state and its list view may not exist yet, so both are checked before
                // hiding.
                if (mView.getState() != null && mView.getState().getRlCheduiliebiao() != null) {
                    mView.getState().getRlCheduiliebiao().setVisibility(View.GONE);
                }
            }
            //加入队伍/自建队伍
            mView.addTeamFloatingView(mHasGoTeamBean, new GameChatRootFloatingView.OnClickFloatView() {
                @Override
                public void joinTeamRoom() {
                    clickGoMyTeam();
                }

                @Override
                public void leavelTeamRoom() {
                    // Without a channel there is no server-side team to leave. The state is only
                    // reset locally and the room info is refreshed.
                    if (mHasGoTeamBean == null || TextUtils.isEmpty(mHasGoTeamBean.getChannel())) {
                        putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, false);
                        //隐藏队伍按钮
                        mView.hidenTeamButtons();
                        regetRoomInfo();
                    } else {
                        //离开队伍
                        quitAppTemp(0, 0, null);
                    }
                }

            });
        }

    }


    /**
     * @param type : 1退出后调用clickEnableJoinTeam / 2退出后加入所选队伍 / 其他退出后刷新房间信息
     */
    private void quitAppTemp(int type, int welcomeSure, PcTeamTypeid18Bean.DataBean itemDataBean) {

        // This needs mHasGoTeamBean to be set, because its channel names the team being left.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .quitAppTemp(mHasGoTeamBean.getChannel(), welcomeSure)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        if (errorMsgBean != null && errorMsgBean.getError() == 0) {
                            putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, false);
                            //隐藏队伍按钮
                            mView.hidenTeamButtons();
                            if (type == 1) {
                                // The channel is cleared so that a later leave tap sees no channel
                                // and skips calling quit again.
                                mHasGoTeamBean.setChannel("");
                                clickEnableJoinTeam(itemDataBean);
                            } else if (type == 2) {
                                mHasGoTeamBean.setChannel("");
                                joinTeam(itemDataBean.getChannel_name(), 5, 0, true, itemDataBean.getLive(), 19);
                            } else {
                                //刷新房间信息
                                regetRoomInfo();
                            }
                        } else if (errorMsgBean != null && errorMsgBean.getError() == 9 && !TextUtils.isEmpty(errorMsgBean.getError_msg())) {
                            // Error 9 with a message goes to a confirmation popup instead of a
                            // toast. The original type and item are passed along.
                            showDimissWelcomeFleetConfirmPop(errorMsgBean.getError_msg(), type, 1, itemDataBean);
                        } else {
                            String string = "操作失败";
                            if (!TextUtils.isEmpty(errorMsgBean.getError_msg())) {
                                string = errorMsgBean.getError_msg();
                            }
                            BaseToastUtils.getInstance().showToast(string);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("操作失败，请检查网络状态");
                    }
                });
    }

    public void removeTeamFloat() {
        mView.removeTeamFloatingView();
    }

    /**
     * 部分房型根据是否在队伍中控制队伍浮层: on the seats (type1Logic) and on the user's team (getFleetUsersData), as the
     * room's first seats (getWheatList) may come before his team does.
     */
    private void updateTeamFloatByInTeam() {
        if (mTypeID == 32 || mTypeID == 33 || mTypeID == 37 || mTypeID == 38 || mTypeID == 39 || mTypeID == 44 || mTypeID == 46 || mTypeID == 48 || mTypeID == 51) {
            if (getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM)) {
                //队伍浮层
                addTeamFloat();
            } else {
                //remove浮层
                removeTeamFloat();
            }
        }
    }

    /**
     * 获取是否需要显示加入队伍
     */
    public void ifShowNewTeamPop() {
        // Types 5 and 47 never check for a team popup.
        if (mTypeID != 5
                && mTypeID != 47) {
            HasGoTeamBean map_has_go_team_bean = ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_HAS_GO_TEAM_BEAN, HasGoTeamBean.class);
            // The cached team bean is reused only on a same-room change. Otherwise it is fetched
            // again, and the fresh result replaces the cache before use.
            if (mSameRoomChanged && map_has_go_team_bean != null) {
                //使用缓存的队伍信息
                buildGoTeamData(map_has_go_team_bean);
            } else {
                CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                        .getHasGoTeam(mCid, getFleetType())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<HasGoTeamBean>() {
                            @Override
                            public void onNext(HasGoTeamBean hasGoTeamBean) {
                                super.onNext(hasGoTeamBean);
                                RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_HAS_GO_TEAM_BEAN, hasGoTeamBean);
                                buildGoTeamData(hasGoTeamBean);

                            }
                        });

            }

        }
    }

    private void buildGoTeamData(HasGoTeamBean hasGoTeamBean) {
        // The response arrives asynchronously, so the page may already be gone. The popup below
        // needs a live context.
        if (mView == null || mView.getActivity() == null || mView.getActivity().isDestroyed()) {
            //页面为空或已销毁
            return;
        }
        mHasGoTeamBean = hasGoTeamBean;
        boolean ifInTean = false;

        if (hasGoTeamBean.getFleet_type() == 0) {
            ifInTean = !TextUtils.isEmpty(mHasGoTeamBean.getChannel());
        }
        putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, ifInTean);

        // The popup appears only when both the room and the user's team report fleet type 1.
        if (getFleetType() == 1
                && mHasGoTeamBean != null
                && mHasGoTeamBean.getFleet_type() == 1) {

            // If a confirm popup is already visible, no second one is stacked on top of it.
            if (baseSureJoinTeamRoomPop != null && baseSureJoinTeamRoomPop.isShowing()) {
                return;
            }

            baseSureJoinTeamRoomPop = new BaseSureJoinTeamRoomPop(mView.getContext(), mHasGoTeamBean, new BaseSureJoinTeamRoomPop.BaseSureBack() {
                @Override
                public void clickSure() {
                    // The current room page is closed before the team room is joined. The team's
                    // live value and entrance type 19 are carried into the join request.
                    mView.getActivity().finish();
                    //加入队伍
                    JoinInRoomBean joinInRoomBean = new JoinInRoomBean(5,
                            mHasGoTeamBean.getChannel(), 0, true);
                    joinInRoomBean.setLive(mHasGoTeamBean.getLive());

                    joinInRoomBean.setEntrance_type(19);
                    JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                }

                @Override
                public void clickNo() {
                    //取消
                    JoinTeamBean bean = new JoinTeamBean(mCid, mHasGoTeamBean.getFid(), mCurrentUid, -1, 2, 1);
                    // Declining posts a "setfleet" socket message with this room, the team's fid
                    // and the current uid.
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", bean));
                }
            });
            baseSureJoinTeamRoomPop.showPopupWindow();
        }

    }

    public boolean ifAllowShowTeamList() {
        // The team list is not allowed while the join confirm popup is on screen.
        if (baseSureJoinTeamRoomPop != null && baseSureJoinTeamRoomPop.isShowing()) {
            return false;
        }
        return true;
    }

    /**
     * 获取游戏自建房间信息
     */
    private void getGameNewCreateInfo(int preload) {

        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getGameNewCreateInfo(preload, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GameSelfCreateBean>() {
                    @Override
                    public void onNext(GameSelfCreateBean gameCreatBean) {
                        super.onNext(gameCreatBean);
                        // Only code 0 replaces and caches the bean. Any other code keeps the
                        // previous one.
                        if (gameCreatBean.getCode() == 0) {
                            mGameCreatBean = gameCreatBean;
                            RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_GAME_SEL_CREATE_BEAN, mGameCreatBean);
                        }
                    }

                });
    }

    /**
     * 获取组队区服信息
     */
    private void getGameCatBoomCreatInfo() {

        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getCatBoomGameCreatInfo(mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GameCatBoomCreatBean>() {
                    @Override
                    public void onNext(GameCatBoomCreatBean gameCreatBean) {
                        super.onNext(gameCreatBean);
                        mGameCatBoomCreatBean = gameCreatBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the previously loaded zone info stays in place.
                        BaseToastUtils.getInstance().showToast("组队区服信息加载失败");
                    }
                });
    }

    /**
     * 闭麦状态下上报语音时长
     */
    private void reportVoiceInError() {
        // Reporting happens only while the page is alive, the mic status text reads 闭麦, and a
        // voice record exists for this room.
        if (mView != null
                && mView.getActivity() != null
                && !mView.getActivity().isFinishing()
                && mView.getTVMikeStatus() != null
                && mView.getTVMikeStatus().getText().equals("闭麦")
                && RoomUtils.getMapReportVoice() != null
                && RoomUtils.getMapReportVoice().size() != 0
                && RoomUtils.getMapReportVoice().containsKey(mCid)
        ) {
            // Integer division halves the stored time and then adds one. For example, a timeVoice
            // of 9 reports 5, and a timeVoice of 0 reports 1.
            int time = RoomUtils.getMapReportVoice().get(mCid).getTimeVoice() / 2 + 1;
            if (time > 0) {

                String videoid = RoomUtils.getMapReportVoice().get(mCid).getValue();
                //上报语音
                long timeMillis = System.currentTimeMillis();
                // The current time in milliseconds is sent as a string.
                NetUtils.reportVoiceTime(mCid, mCurrentUid, time, timeMillis + "", videoid, "4");
            }
        }
    }

    /**
     * 舰队类型
     */
    public int getFleetType() {
        // This returns 0 until room details are loaded, so early team queries use fleet type 0.
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {

            return mWebRoomDetailsBean.getData().getFleet_type();
        }
        return 0;
    }

    /**
     * 全麦图标
     */
    public String getAllWheatIcon() {
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            return mWebRoomDetailsBean.getData().getAll_wheat_icon();
        }
        // This returns an empty string, not null, when details are absent.
        return "";
    }

    /**
     * socket是否已初始化
     */
    @Override
    public boolean isEndlessInitSocket() {
        // Like the other init flags below, this returns false until room details are loaded.
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            return mWebRoomDetailsBean.getData().isEndlessInitSocket();
        }
        return false;
    }

    /**
     * 麦序列表是否初始化
     */
    public boolean isEndlessInitWheatList() {
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            return mWebRoomDetailsBean.getData().isEndlessInitWheatList();
        }
        return false;
    }

    /**
     * 是否加载过舰队列表
     */
    public boolean isEndlessInitFleetList() {
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            return mWebRoomDetailsBean.getData().isEndlessInitFleetList();
        }
        return false;
    }

    /**
     * 排队列表是否加载过
     */
    public boolean isEndlessInitQueueList() {
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            return mWebRoomDetailsBean.getData().isEndlessInitQueueList();
        }
        return false;
    }

    /**
     * 获取礼物过滤设置
     */
    public boolean isGiftFilterDisabled() {
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            // Only a gift_filter value of exactly 1 counts as disabled.
            if (mWebRoomDetailsBean.getData().getGift_filter() == 1) {
                return true;
            }
        }
        return false;

    }

    /**
     * 判断当前用户是否是薪资管理员
     */
    public boolean isSalaryManage() {
        // A uid of 0 is excluded, so an unset current user never matches a salary_manage of 0.
        if (mWebRoomDetailsBean != null
                && mWebRoomDetailsBean.getData() != null &&
                this.mCurrentUid != 0
                && mWebRoomDetailsBean.getData().getSalary_manage() == this.mCurrentUid) {

            return true;
        }
        return false;
    }

    public boolean isAdminUserNormalOrSpec() {
        return ifAdminUser(mCurrentUid) || ifSpeAdminUser(mCurrentUid);
    }

    // 存在管理员以上身份 并且 进入的是对应房间
    public boolean isNeedAdminUser1v1Inspect() {
        if (mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null) {
            return false;
        }
        // Type 5 rooms never show the inspection, even when the server ptype is 25, 32 or 44.
        if (mTypeID == 5) {
            return false;
        }
        // The room qualifies when either the local type id or the server ptype is 25, 32 or 44.
        // The user must also be a normal or special admin.
        int ptype = mWebRoomDetailsBean.getData().getPtype();
        return (mTypeID == 25 || mTypeID == 32 || mTypeID == 44 || ptype == 32 || ptype == 44
                || ptype == 25) && isAdminUserNormalOrSpec();
    }

    private void getYingXinInfo() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getYingXinInfo(mCid, mTypeID)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<YingXinInfo>() {
                    @Override
                    public void onNext(YingXinInfo yingXinInfo) {
                        // A status above 0 turns the entry on, and status 2 also sets the second
                        // flag. An error code, missing data or status 0 turns both off. A network
                        // error leaves the state unchanged.
                        if (yingXinInfo != null && yingXinInfo.getError() == 0
                                && yingXinInfo.getData() != null && yingXinInfo.getData().getStatus() > 0) {
                            mView.changeYingXinState(true,
                                    yingXinInfo.getData().getStatus() == 2 ? true : false);
                        } else {
                            mView.changeYingXinState(false, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void activityH5Douyin() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getDouyinH5Pop("json")
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<DouyinH5Bean>() {
                    @Override
                    public void onNext(DouyinH5Bean bean) {
                        if (bean != null && bean.getError() == 0 && bean.getData() != null) {
                            if (bean.getData().getIs_show() == 1) {
                                // The server gives the delay in seconds, so a time of 3 waits 3000
                                // ms. The view and activity are checked again after the delay
                                // because the page may have finished in the meantime.
                                handlerPresenter.postDelayed(() -> {
                                    if (mView.getContext() != null && mView.getActivity() != null &&
                                            !mView.getActivity().isFinishing()) {
                                        // The flag is set only when the pop is really shown, so
                                        // initRoom skips the request for the rest of the process.
                                        RoomUtils.ifHasShowDouyinH5Pop = true;
                                        H5OtherOperateBean operateBean = new H5OtherOperateBean();
                                        BaseCommonH5Pop baseCommonH5Pop = new BaseCommonH5Pop(mView.getContext(),
                                                bean.getData().getH5Url(), operateBean);
                                        baseCommonH5Pop.showPopupWindow();
                                    }
                                }, bean.getData().getTime() * 1000);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private String getLiveHostUid() {
        if (mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null) {
            return null;
        }
        // Live 5, 6 and 8 return the manager id as text. Other rooms return the first anchor id,
        // or null when there are no anchors.
        if (mView.getLive() == 5 || mView.getLive() == 6 || mView.getLive() == 8) {//1v1或者1v多 拿管理员id
            return mWebRoomDetailsBean.getData().getRoom_manage() + "";
        }
        List<String> anchorId = mWebRoomDetailsBean.getData().getAnchor_ids();
        if (anchorId != null && anchorId.size() > 0) {
            return anchorId.get(0);
        }
        return null;
    }

    /**
     * 获取 接单 or 拼车 按钮
     */
    @Override
    public String getOrderBtnStr() {
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            // The server label is used only when it is non-empty and at most two characters long.
            // Otherwise the default label is returned.
            if (!TextUtils.isEmpty(mWebRoomDetailsBean.getData().getOrder_btn() ) && mWebRoomDetailsBean.getData().getOrder_btn().length() <= 2){
                return mWebRoomDetailsBean.getData().getOrder_btn();
            }
        }
        return "开黑";
    }

    @Override
    public boolean getCocosRoomMute() {
        // Only type 51 rooms, and type 5 rooms with live 17 or 18, read the server mute flag. All
        // other rooms report not muted, and missing details also give false.
        if (mTypeID == 51) {
        } else if (mTypeID == 5 && (mLive == 17 || mLive == 18)) {
        } else {
            return false;
        }
        return mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null ? mWebRoomDetailsBean.getData().isMute_room_message() : false;
    }

    public boolean getShowSendWxCode() {
        return mWebRoomDetailsBean.getData().isWxCode();
    }

    /**
     * 拍卖 获取队列状态
     */
    @Override
    public AuctionRoomUserState getTypePaiMai(int uid) {
        BaseSeatView seatView = mView.getSeatView();
        // Auction states apply only to Type28SeatView, and any other seat view gives NORMAL. The
        // waiting-auction check runs first, so it wins when both match.
        if (seatView instanceof Type28SeatView) {
            Type28SeatView view = (Type28SeatView) seatView;
            if (view.isWaitAuctionUser(uid)) {
                return AuctionRoomUserState.AUCTION_WHEAT;
            } else if (view.isCanWaitingAuction(uid)) {
                return AuctionRoomUserState.AUCTION_WAITING_WHEAT;
            }
        }
        return AuctionRoomUserState.NORMAL;
    }

    @Override
    public void hostAuctionStartAction() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .hostAuctionStartAction(mCid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseBean1>() {
                    @Override
                    public void onNext(BaseBean1 response) {
                        super.onNext(response);
                        // The server message is shown whatever the result. A null body or a
                        // network error shows the generic failure text.
                        if (response != null) {
                            if (response.isOk()) {
                                BaseToastUtils.getInstance().showToast(response.error_msg);
                            } else {
                                BaseToastUtils.getInstance().showToast(response.error_msg);
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast("操作失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("操作失败");
                    }
                });
    }

    @Override
    public void hostAuctionEndAction() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .hostAuctionEndAction(mCid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseBean1>() {
                    @Override
                    public void onNext(BaseBean1 response) {
                        super.onNext(response);
                        // The server message is shown whatever the result. A null body or a
                        // network error shows the generic failure text.
                        if (response != null) {
                            if (response.isOk()) {
                                BaseToastUtils.getInstance().showToast(response.error_msg);
                            } else {
                                BaseToastUtils.getInstance().showToast(response.error_msg);
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast("操作失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("操作失败");
                    }
                });
    }

    @Override
    public void joinTeamAdminUser(AdminUserTeamResp data) {
        // Does nothing when the channel name is null. A live of 0 is shown as 10. The new room is
        // joined as type 5 with entrance type 19, and the current activity then finishes so the
        // old room page closes.
        if (data.getChannel_name() != null) {
            int showLive = data.getLive();
            if (showLive == 0) {
                showLive = 10;
            }
            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(5, data.getChannel_name(), 0, true);
            joinInRoomBean.setLive(showLive);
            joinInRoomBean.setEntrance_type(19);
            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
            mView.getActivity().finish();
        }
    }

    /**
     * Needs both the room details and the extra data, and returns without effect if either is
     * missing. mSameRoomChanged marks a re-init of the same room after rotation: cached
     * activities, gifts, type 5 message and game bean are reused, and one-time work is skipped.
     * mFloatWindowOpen and mInitByPageResume skip audio profile and KTV channel setup.
     */
    private void initRoom() {
        if (mWebRoomDetailsBean == null || mRoomExtraBean == null) {
            return;
        }
        WebRoomDetailsBean.DataBean bean = mWebRoomDetailsBean.getData();
        // mPtype, mCid and pGameId must be set here, before the steps below that read them.
        mPtype = bean.getPtype();
        mCid = bean.getCid();
        pGameId = bean.getPgameid();
        // The user may chat unless the details say he is muted (speaking 0, which addMuteTextMessage and the socket's
        // mute message keep in them).
        putBoolsMapValue(RoomValueKey.B.BOOL_ALLOW_CHAT, bean.getSpeaking() != 0);

        ChatRoomToolHelper.saveRoomInfo(mWebRoomDetailsBean);
        AudioHelper.getInstance().setTencentUseOldMaxVolumeMode(mWebRoomDetailsBean.getData().isTencentUseOldMaxVolumeMode());

        MmkvDataUtils.getInstance().writeBoolean("userNewUserInfoView", mWebRoomDetailsBean.getData().getUseNewMsgUserInfoView());
        MmkvDataUtils.getInstance().writeBoolean("usePkNewUpdate", mWebRoomDetailsBean.getData().isUsePkNewUpdate());

        mView.setRoomDetails(mRoomExtraBean,mWebRoomDetailsBean);
        if (bean.getRecordBean() != null && bean.getRecordBean().getRecord_config() != null && bean.getRecordBean().is_record()) {
            AudioPcmFileManager.getInstance().initData(bean.getRecordBean().is_record(), mCid,
                    bean.getPcid(), bean.getRecordBean().getRecord_config().getOpen_voice_sec(),
                    bean.getRecordBean().getRecord_config().getSection_max_sec());
        } else {
            AudioPcmFileManager.getInstance().release();
        }
        mView.hindRoomLoading();
        getWheatList();//获取麦上的用户数据
        // The publish permission check is skipped for game ids 15, 19, 21 and 24.
        if (pGameId != 15 && pGameId != 19 && pGameId != 21 && pGameId != 24) {
            checkPublish(false);//检查发布权限
        }
        if (!mInitByPageResume && !mFloatWindowOpen) {//横竖屏切换不加入频道,小窗口模式不加入频道
            AudioHelper.getInstance().setProfile(mChannel, bean.getAsmr());
            KtvMusicPlayer.is_bgm = -1;
            KtvMusicPlayer.getInstance().setCurrentRoomChannel(mChannel);
        }
        // A same-room rotation only rebinds socket events. A fresh entry loads fan group data for
        // non-type-5 rooms and connects the socket directly for type 5.
        if (mSameRoomChanged) {//同一个房间切换横竖屏
            initSocketEven();
        } else {
            if (mTypeID != 5) {
                getFleetUsersData();//获取房间用户的粉丝团数据
            } else {
                connectSocket(mWebRoomDetailsBean);
            }
        }
        if (mTypeID == 31 || (mTypeID == 5 && mView.getLive() == 1)) {
            AudioHelper.getInstance().initVideoRoom(mChannel, mWebRoomDetailsBean);
        }
        sendNotice();
        mView.initTopThreeView(mCid);
        // In Agora YSD chorus rooms the channel join waits until the music content center has
        // initialised, and a failure finishes the activity without joining. The audio frame
        // observer is removed before that init starts. All other rooms join at once.
        if (RoomConditionUtils.isAgoraYsdChorusRoom(mTypeID, mLive)) {
            AudioRtcEngineHandlerHelper.getInstance().removeAudioFrameObserver();
            KtvYSDRoomInitManager.getInstance().initOnlyYsdMusicContentCenterEx(mView.getContext(), new KtvYSDRoomInitManager.YsdKtvInitBack() {
                @Override
                public void onSuccess() {
                    joinChannel();
                    mView.joinChannelAfterSeatView(mCid);
                }

                @Override
                public void onFail() {
                    mView.getActivity().finish();
                }
            });
        } else {
            joinChannel();
        }
        List<ActivitysDataBean> list = ChatRoomUtils.getTheConcreteList(RoomCacheKey.MAP_ROOM_ACTIVITYS_LIST, ActivitysDataBean.class);
        if (mSameRoomChanged && list != null) {//同一个房间切换横竖屏,并且页面没有被杀死的时候走这里
            ChatRoomActivitysBean activitysBean = new ChatRoomActivitysBean();
            activitysBean.setData(list);
            activitysBean.setError(0);
            mView.setActivityInfo(activitysBean);
        } else {
            getActivitysInfo();
        }

        GiftListBean pGiftListBean = ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_GIFT_DATA, GiftListBean.class);
        if (mSameRoomChanged && pGiftListBean != null) {//同一个房间切换横竖屏,并且页面没有被杀死的时候走这里
            mGiftListBean = pGiftListBean;
        } else {
            loadGiftData();
        }
        if (mView.getState() != null && mView.getState().isRadio()) {
            getRadioOrderListData();
        }
        getEmotion();
        // The bind-phone check counts as needed when the key was never written, and runs only on a
        // fresh entry.
        if (MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE, true) && !mSameRoomChanged) {
            getCurrentData();
        }
        Type5Message type5Message = ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_TYPE5_MESSAGE, Type5Message.class);
        if (mSameRoomChanged && type5Message != null) {//同一个房间切换横竖屏,并且页面没有被杀死的时候走这里
            type5Message(type5Message);
        } else {
            getOrderListData();
        }


        // The top-up check runs only on a fresh entry, and only when the stored yyyyMMdd day is
        // empty or differs from today's Beijing date. This limits the request to once per calendar
        // day.
        if (!mSameRoomChanged) {
            String mmkvTime = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_OPEN_TOPUP_POP_TIME);
            String currentTime = TimeUtil.getBeijingNowTime("yyyyMMdd");
            if (TextUtils.isEmpty(mmkvTime) || !currentTime.equals(mmkvTime)) {
                getIsPlayApp();
            }
        }
        // The newcomer gift opens only on a real first entry, not on rotation, resume or in float
        // window mode.
        if (!mFloatWindowOpen && !mSameRoomChanged && !mInitByPageResume) {//是第一次启动房间
            openNewcomerGiftPack();//打开新手礼包
        }
        if (pGameId == 19) {
            getGameCatBoomCreatInfo();
        } else if (pGameId == 15) {
            GameSelfCreateBean tmpGameSelfCreateBean = ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_GAME_SEL_CREATE_BEAN, GameSelfCreateBean.class);
            if (mSameRoomChanged && tmpGameSelfCreateBean != null) {
                mGameCreatBean = tmpGameSelfCreateBean;
            } else {
                getGameNewCreateInfo(1);
            }
        }
        // Waiter ids are trimmed and compared with the current uid as text. A match turns on the
        // task entry and the leader flag. Later matches set the same flags again.
        for (int i = 0; i < bean.getWaiter_ids().size(); i++) {
            String uid = bean.getWaiter_ids().get(i).trim();
            if (uid.equals("" + mCurrentUid)) {
                putBoolsMapValue(RoomValueKey.B.BOOL_SHOW_TASK, true);
                putBoolsMapValue(RoomValueKey.B.BOOL_IS_LEADER, true);
            }
        }

        mView.setOrderBtnStr(getOrderBtnStr());

        // Type 5 rooms always hide the task entry, overriding a waiter match found above.
        if (mTypeID == 5) {
            putBoolsMapValue(RoomValueKey.B.BOOL_SHOW_TASK, false);
            onAnyOnResume();
        }

        putBoolsMapValue(RoomValueKey.B.BOOL_IS_ROOM_HOST, ChatRoomToolHelper.isItTheHostOfTheCurrentRoom(mCurrentUid, bean.getAnchor_ids()));//一号位的房主判断
        if (mView.getState() != null && mView.getState().canAssignOrder()) {
            setAssignOrderState();
        }
        // The task panel opens only when the task flag is set, ptype is not 5, and the type is not
        // 5, 7, 18 or 47.
        if (getBoolsMapValue(RoomValueKey.B.BOOL_SHOW_TASK) && mPtype != 5) {
            if (mTypeID != 5 && mTypeID != 7 && mTypeID != 18 && mTypeID != 47) {
                mView.changeTaskState(true);
                getTaskType(false);
            }
        }
        if (RoomConditionUtils.ifMuteHostsIcon(mTypeID, mView.getLive(), mView.getState().ifHideRoomRule()) || mPtype == 5) {
            mView.hindConfessionLayout();//隐藏我要告白
        }
        if (mTypeID == 0) {
            NetUtils.addOddsMac(DeviceUtils.getNewMac());
        }
        canshouTaskByNewpersion();
        if (!mSameRoomChanged) {
            RoomUtils.getNewcomerRecommendationInter(pushNewcomerRecommendationInter -> {
                mView.showNewcomerRecommendationPop(pushNewcomerRecommendationInter.getData());
            });
        }
        // Reconnect is requested for types 25, 32, 36, 44, 46 and 51, and for type 5 with live 17
        // or 18.
        if (mTypeID == 25 || mTypeID == 32 || mTypeID == 36
                || mTypeID == 44 || mTypeID == 46 ||
                mTypeID == 51) {
            getGameReconnect();
        } else if (mTypeID == 5 && (mLive == 17 || mLive == 18)) {
            getGameReconnect();
        }
        if (!mFloatWindowOpen && !mSameRoomChanged) {
            ChatRoomUtils.startKeepLifeService(mView.getActivity(), bean.getTitle());//开启房间之前的保活服务
        }
        AtRoomUserHelper.getInstance().setIdAndInit(mCid, mCurrentUid, bean.getAt() == 1);//@消息开关
        getVideoRoomInfo(true);//多人音视频
        if (isGameStreamLiveSmallRoom()) {//小玩推流
            getSmallVideoRoomInfo(true);
        }
        // The Douyin pop is requested only for channel code "600", and only until it has been
        // shown once.
        if (AppUtil.getUMChannelCode().equals("600") && !RoomUtils.ifHasShowDouyinH5Pop) {//渠道600的抖音Pop
            activityH5Douyin();
        }
        if (!mSameRoomChanged) {
            getYingXinInfo();//英信活动
        }
        mView.adminUser1v1ButtonVisible(isNeedAdminUser1v1Inspect());//admin用户点击指派1v1询问
        mView.updateRoomPet(bean.getPet());

        // 判断.是否开启了游轮喇叭
        supportTrumpet = bean.getTrumpet() == null || bean.getTrumpet().is_support_trumpet();
        if (supportTrumpet) {
            updateRoomTrumpet(bean.getTrumpet());
        } else {
            mView.isShowRoomTrumpetEntry(false);
            TrumpetQueueManager.clearTrumpetQueue();
        }

        showTaskRedRoundIcon(bean.getComplete_state() == 1);
        getCaptainSignNotice();
    }

    /**
     * 更新游轮喇叭数据
     *
     * @param trumpet 游轮喇叭实体类
     */
    private void updateRoomTrumpet(RoomTrumpet trumpet) {
        if (trumpet != null && trumpet.getShow_trumpet_entry()) {
            mView.isShowRoomTrumpetEntry(true);
        } else {
            mView.isShowRoomTrumpetEntry(false);
        }
        // A non-null queue replaces the whole global queue before the animation starts. A null
        // queue leaves the existing entries in place.
        if (trumpet != null && trumpet.getTrumpet_queue() != null) {
            List<Trumpet> trumpets = trumpet.getTrumpet_queue();
            TrumpetQueueManager.clearTrumpetQueue();
            TrumpetQueueManager.addTrumpet(trumpets);
            mView.triggerTrumpetAnimQueue();
        }
    }

    /**
     * 新增游轮喇叭消息
     */
    private void appendTrumpetQueue(Trumpet trumpet) {
        // A trumpet with its switch off hides the entry and clears the whole queue instead of
        // being added. With the switch on it is appended without clearing.
        if (trumpet.getSwitch()) {
            TrumpetQueueManager.addTrumpet(trumpet);
        } else {
            mView.isShowRoomTrumpetEntry(false);
            TrumpetQueueManager.clearTrumpetQueue();
        }
    }

    @Override
    public void wolfTeamJoinInGame(boolean fromMatch, int room_type, int room_id, String cap_uid, String uid) {
        ChatRoomService roomService = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class);
        Observable<ErrorCodeMessageBean> observable = null;
        // A match join goes by room_type, otherwise by room_id. Success shows nothing. A non-zero
        // error shows the server message, or the default text when that is empty.
        if (fromMatch) {
            observable = roomService.meteRoomByTeamMatch(room_type, cap_uid, uid);
        } else {
            observable = roomService.meteRoomByTeamRoomId(room_id, cap_uid, uid);
        }
        if (observable != null) {
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<ErrorCodeMessageBean>() {
                        @Override
                        public void onNext(ErrorCodeMessageBean errorMsgBean) {
                            super.onNext(errorMsgBean);
                            if (errorMsgBean == null) {
                                BaseToastUtils.getInstance().showToast("加入失败");
                                return;
                            }
                            if (errorMsgBean.getError() != 0) {
                                BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(errorMsgBean.getError_msg()) ? errorMsgBean.getError_msg() : "加入失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            BaseToastUtils.getInstance().showToast("网络异常，加入失败");
                        }
                    });
        }
    }

    /*************** room cache start ******************/

    /**获取任务*/
    @Override
    public void getTaskType(boolean fromClick) {
        // The loading dialog is shown only for a click. It is cancelled in updateTaskDate or in
        // onError, again only when fromClick.
        if (fromClick) {
            CommonDialog.show(mView.getContext(), "", false, null);
        }
        TaskTypeBean taskTypeBean = ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_TASK_TYPE, TaskTypeBean.class);
        // A cached task type is reused only for an automatic call after a same-room change.
        // Setting ifAudoShowNewTaskPop to true first makes updateTaskDate skip the automatic
        // popup, so the switch does not pop the task again. A click always refetches.
        if (!fromClick && mSameRoomChanged && taskTypeBean != null) {
            ChatRoomUtils.ifAudoShowNewTaskPop = true;
            updateTaskDate(fromClick, taskTypeBean);
            return;
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getTaskType(mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<TaskTypeBean>() {
                    @Override
                    public void onNext(TaskTypeBean taskTypeBean) {
                        super.onNext(taskTypeBean);
                        // The response is cached under MAP_TASK_TYPE so a later same-room change
                        // can skip this request.
                        RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_TASK_TYPE, taskTypeBean);

                        updateTaskDate(fromClick, taskTypeBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (fromClick) {
                            CommonDialog.cancelDialog();
                        }
                    }
                });
    }

    public void updateTaskDate(boolean fromClick, TaskTypeBean taskTypeBean) {
        if (fromClick) {
            CommonDialog.cancelDialog();
        }
        if (taskTypeBean != null) {
            if (fromClick) {
                // showtab 1 or 2 opens the task popup, and 2 passes ifTeacher as true. On a click,
                // an empty url shows an error toast instead. Any other showtab opens room task tab
                // 1.
                if (taskTypeBean.getShowtab() == 1 || taskTypeBean.getShowtab() == 2) {
                    if (TextUtils.isEmpty(taskTypeBean.getUrl())) {
                        BaseToastUtils.getInstance().showLongToast("队长任务数据异常");
                        return;
                    }
                    showNewTaskPop(taskTypeBean.getShowtab() == 2, taskTypeBean.getUrl());
                } else {
                    mView.showRoomTask(1);
                }
            } else {
                // The automatic path needs a non-empty url, showtab 1 or 2, and the flag still
                // false. It then sets the flag, so the popup shows at most once while the flag
                // stays true.
                if (!ChatRoomUtils.ifAudoShowNewTaskPop && !TextUtils.isEmpty(taskTypeBean.getUrl())) {
                    if (taskTypeBean.getShowtab() == 1 || taskTypeBean.getShowtab() == 2) {
                        ChatRoomUtils.ifAudoShowNewTaskPop = true;
                        showNewTaskPop(taskTypeBean.getShowtab() == 2, taskTypeBean.getUrl());
                    }

                }
            }

        }
    }

    private void showNewTaskPop(boolean ifTeacher, String url) {
        mView.showCaptainTrainerTaskPop(ifTeacher, url);
    }

    /*************** room cache end ******************/

    private void canshouTaskByNewpersion() {
        if (mWebRoomDetailsBean != null) {
            int mCanshouId = mWebRoomDetailsBean.getData().getGuidance_task();
            if (getBoolsMapValue(RoomValueKey.B.BOOL_SHOW_TASK)) {
                if (mCanshouId > 0) {
                    // 1 is written before the view is told, so once it is stored the new-person
                    // task is never shown again from here, even if showing it fails.
                    int isShowTask = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_SHOW_NEW_PERSON);
                    if (isShowTask < 1) {
                        MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_SHOW_NEW_PERSON, 1);
                        mView.shouNewpersionTask();
                    }
                }
            }
        }
    }

    private void joinChannel() {
        if (mWebRoomDetailsBean == null || mRoomExtraBean == null) {
            return;
        }
        // Audio init runs only on a fresh entry, not from the float window, a same-room change or
        // a page resume. Only when initAudioInRoom returns 0 do the first-join setup and the
        // volume indication run.
        if (!mFloatWindowOpen && !mSameRoomChanged && !mInitByPageResume) {
            if (AudioHelper.getInstance().initAudioInRoom(mChannel, mWebRoomDetailsBean) == 0) {
                // BOOL_FIRST_Join_AGORA is set before the rest, so the room info refetch and mic
                // volume setup run only once while the flag stays true.
                if (!getBoolsMapValue(RoomValueKey.B.BOOL_FIRST_Join_AGORA)) {
                    putBoolsMapValue(RoomValueKey.B.BOOL_FIRST_Join_AGORA, true);
                    if (getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST)) {
                        regetRoomInfo();
                    }
                    // The stored mic volume defaults to 100 when absent. Anything outside 100..300
                    // falls back to 150: 50 and 320 both become 150, while 200 is kept.
                    int mMicVolume = MmkvConfigUtils.getInstance().readInt("room_voice_location", 100);
                    if (mMicVolume < 100 || mMicVolume > 300)
                        mMicVolume = 150;
                    AudioHelper.getInstance().adjustRecordingSignalVolume(mChannel, mMicVolume);
                }
                AudioHelper.getInstance().enableAudioVolumeIndication(mChannel, mLive);
            }
        }
        // These lines run on every entry path, including those that skipped init. The playback
        // volume is always reset to 100 and the audio handler registered again for this channel.
        AudioHelper.getInstance().adjustVolumeToInitialValue(mChannel, 100);
        AudioHandlerHelper.getInstance().setAudioHandler(mChannel, 2, audioHandlerAbstract);

        // KTV rooms also register the KTV audio handler, with the same handler object as the
        // normal audio path.
        if (RoomConditionUtils.isKtvRoom(mWebRoomDetailsBean.getData().getTypeid(), mWebRoomDetailsBean.getData().getLive())) {
            //KTV房间
            KtvHandlerHelper.getInstance().setKtvAudioHandler(2, mTypeID, audioHandlerAbstract, mWebRoomDetailsBean.getData().getLive());
        }

    }


    private void sendNotice() {
        // A description that is empty after trimming adds no notice. The untrimmed text is what
        // gets shown.
        if (!TextUtils.isEmpty(mWebRoomDetailsBean.getData().getDesc().trim())) {
            ChatMessageBean chatMessageBean = new ChatMessageBean(1);
            RoomAnnouncementBean roomAnnouncementBean = new RoomAnnouncementBean(mWebRoomDetailsBean.getData().getDesc());
            chatMessageBean.setRoomAnnouncementBean(roomAnnouncementBean);
            mView.addMessage(chatMessageBean);
        }
    }

    private void getGameReconnect() {
        CommonNetUtils.getGameReconnect(mView.getActivity(), mCid, mEnterType);
    }

    private void getCaptainSignNotice() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getCaptainSignNotice("json", mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<CaptainBean>() {
                    @Override
                    public void onNext(CaptainBean captainBean) {
                        super.onNext(captainBean);
                        // The room task tab opens only on error 0 with is_sign 0.
                        if (captainBean != null && captainBean.getError() == 0) {
                            if (captainBean.getData().getIs_sign() == 0 && mView != null)
                                mView.showRoomTask(1);
                        }
                    }
                });
    }

    private void getRoomGuardList() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getRoomGuardList(mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                });
    }

    //获取主任务数据
    private void getMainTaskInfo() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .userDailyActivityFlushSocket(mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                    }
                });
    }


    /**
     * 公聊消息
     */
    private void addTextMessage(String json) {
        try {
            // Chat messages are ignored while the active view is showing, and so are empty
            // payloads.
            if (mView.getShowActiveView() || TextUtils.isEmpty(json))
                return;
            AppTypeid36Bean appTypeid36Bean = GsonUtil.fromJson(json, AppTypeid36Bean.class);
            // The message is dropped when it belongs to another cid, lacks data or user info, or
            // its uid is 800000000 or more. A uid that is not numeric makes parseInt throw, and
            // the catch below drops it silently too.
            if (appTypeid36Bean == null || appTypeid36Bean.getData() == null || appTypeid36Bean.getCid() != mCid || appTypeid36Bean.getData().getUserinfo() == null || Integer.parseInt(appTypeid36Bean.getUid()) >= 800000000)
                return;
            TextMsgBean textMsgBean = appTypeid36Bean.getData();
            SocketUserInfo chatUserInfo = appTypeid36Bean.getData().getUserinfo();

            // With Cocos room mute on, in typeid 5 with live 17 or 18 or in typeid 51, a member of
            // a game team sees only messages from game team members.
            if ((mTypeID == 5 && (mLive == 17 || mLive == 18)) || mTypeID == 51) {
                if (getCocosRoomMute()) {
                    if (RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(mCurrentUid)) {
                        if (!RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(chatUserInfo.getUid())) {
                            return;
                        }
                    }

                }
            }

            if (chatUserInfo == null || TextUtils.isEmpty(chatUserInfo.getNickname()))
                return;
            ChatMessageBean chatMessageBean = new ChatMessageBean(2);
            // Top-message permission builds a text bean carrying duration and background. Without
            // it the text is plain and never pinned.
            if (chatUserInfo.getTopMsg() != null && chatUserInfo.getTopMsg().isHasPermission()) {
                RoomTextBean roomTextBean = new RoomTextBean(textMsgBean.getMessage(), true, chatUserInfo.getTopMsg().getDuration(), chatUserInfo.getTopMsg().getBackground().getApp(), chatUserInfo.getTopMsg().getBackground().getAppIcon());
                chatMessageBean.setRoomTextBean(roomTextBean);
            } else {
                RoomTextBean roomTextBean = new RoomTextBean(textMsgBean.getMessage());
                chatMessageBean.setRoomTextBean(roomTextBean);
            }
            chatMessageBean.setChatUserInfo(chatUserInfo);
            chatMessageBean.setSeedion_id(textMsgBean.getSessionid());
            chatMessageBean.setSafeMsg(textMsgBean.getSafe_msg());
            chatMessageBean.setUniqid(textMsgBean.getUniqid());
            //设置高亮
            chatMessageBean.setAtUsers(textMsgBean.isPermitHighLight(), textMsgBean.getAtUsers());
            if (mView.getState() != null && mView.getState().isRadio())
                chatMessageBean.setRadioGuardBean(new RadioGuardBean(mCid, mView.getHostUid() == -1 ? 0 : mView.getHostUid(), mCurrentUid));
            mView.addMessage(chatMessageBean);
            // Bullet screens are sent only for typeids 29, 30, 45, 51 and 5. The message is still
            // added to the list for every typeid.
            if ( mTypeID == 29 || mTypeID == 30 || mTypeID == 45|| mTypeID == 51|| mTypeID==5) {
                mView.returnBulletScreens(textMsgBean);
            }

            // For a highlighted @ message, the bottom status is refreshed when the list is
            // scrolled up, and the sender is passed to the @ user list.
            if (textMsgBean.isPermitHighLight()) {
                //是否自动滑倒
                if (!mView.isLastItemVisible()) {
                    mView.flushMsgBottomStatu(false, 2, false);
                }
                AtRoomUserHelper.getInstance().updateAtUserBeanList(chatUserInfo.getUid(), false);
            }
            // Only text with top-message permission and a positive delay is also pinned as a
            // sticky message.
            if (chatMessageBean.getRoomTextBean().isHasPermission() && chatMessageBean.getRoomTextBean().getDelayedTime() > 0) {
                mView.addStickyMessage(chatMessageBean);
            }
        } catch (Exception e) {
        }
    }

    /*
     * type id 36 type 157
     */
    private void addGameSystemMessage(String json) {
        if (mView.getShowActiveView() || TextUtils.isEmpty(json))
            return;
        AppTypeid36Type157Bean appTypeid36Type157Bean = GsonUtil.fromJson(json, AppTypeid36Type157Bean.class);
        if (appTypeid36Type157Bean != null) {
            if (appTypeid36Type157Bean.getData() != null && !TextUtils.isEmpty(appTypeid36Type157Bean.getData().getContent())) {
                // A game system message is added only when its content is non-empty. No cid check
                // is made here.
                ChatMessageBean chatMessageBean = new ChatMessageBean(36);
                chatMessageBean.setSystemTextMsgBean(appTypeid36Type157Bean.getData());
                mView.addMessage(chatMessageBean);
            }
        }
    }

    /**
     * 进入房间消息
     */
    private void addEnterRoomMessage(SocketUserInfo chatUserInfo, String brand_url, float brand_ratio) {
        if (mView.getShowActiveView() || chatUserInfo == null || TextUtils.isEmpty(chatUserInfo.getNickname()))
            return;
        try {
            ChatMessageBean chatMessageBean = new ChatMessageBean(4);
            chatMessageBean.setChatUserInfo(chatUserInfo);
            chatMessageBean.setBrand_url(brand_url);
            chatMessageBean.setBrand_ratio(brand_ratio);
            if (mView.getState() != null && mView.getState().isRadio())
                chatMessageBean.setRadioGuardBean(new RadioGuardBean(mCid, mView.getHostUid() == -1 ? 0 : mView.getHostUid(), mCurrentUid));

            mView.addMessage(chatMessageBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A user who is not logged in is shown as an enter message whose nickname is "游客" plus the
     * uid.
     */
    private void addUnLoginEnterRoomMessage(int mUid) {
        if (mView.getShowActiveView())
            return;
        SocketUserInfo userInfo = new SocketUserInfo();
        userInfo.setUid(mUid);
        userInfo.setNickname("游客" + mUid);
        ChatMessageBean chatMessageBean = new ChatMessageBean(4);
        chatMessageBean.setChatUserInfo(userInfo);
        mView.addMessage(chatMessageBean);
    }

    /**
     * 上麦消息
     * type id 36 type 30
     */
    private void addUpMikeMessage(String json) {
        try {
            // Up-mike messages are never shown in typeid 33 or 37 rooms.
            if (mTypeID == 33 || mTypeID == 37 || mView.getShowActiveView())
                return;
            AppTypeid36Type30Bean appTypeid36Type30Bean = GsonUtil.fromJson(json, AppTypeid36Type30Bean.class);
            if (appTypeid36Type30Bean != null && appTypeid36Type30Bean.getData() != null && appTypeid36Type30Bean.getCid() == mCid) {
                UpDownMikeMsgBean upDownMikeMsgBean = appTypeid36Type30Bean.getData();
                SocketUserInfo chatUserInfo = upDownMikeMsgBean.getUserinfo();
                if (chatUserInfo == null || TextUtils.isEmpty(chatUserInfo.getNickname()))
                    return;
                ChatMessageBean chatMessageBean = new ChatMessageBean(5);
                chatMessageBean.setChatUserInfo(chatUserInfo);
                chatMessageBean.setUpDownMikeMsgBean(upDownMikeMsgBean);
                if (mView.getState() != null && mView.getState().isRadio())
                    chatMessageBean.setRadioGuardBean(new RadioGuardBean(mCid, mView.getHostUid() == -1 ? 0 : mView.getHostUid(), mCurrentUid));

                mView.addMessage(chatMessageBean);
            }
        } catch (Exception e) {
        }
    }


    /**
     * 领取红包
     * type id 33 type 106
     */
    private void addAcceptRedPacket(String json) {
        try {
            if (mView.getShowActiveView())
                return;
            AppTypeid33Type106Bean appTypeid33Type106Bean = GsonUtil.fromJson(json, AppTypeid33Type106Bean.class);
            if (appTypeid33Type106Bean != null && appTypeid33Type106Bean.getData() != null && appTypeid33Type106Bean.getCid() == mCid) {
                RedBean redBean = appTypeid33Type106Bean.getData();
                if (redBean.getUserinfo() == null || TextUtils.isEmpty(redBean.getUserinfo().getNickname()))
                    return;
                ChatMessageBean chatMessageBean = new ChatMessageBean(7);
                chatMessageBean.setChatUserInfo(redBean.getUserinfo());
                chatMessageBean.setRedBean(redBean);
                if (mView.getState() != null && mView.getState().isRadio())
                    chatMessageBean.setRadioGuardBean(new RadioGuardBean(mCid, mView.getHostUid() == -1 ? 0 : mView.getHostUid(), mCurrentUid));

                mView.addMessage(chatMessageBean);
            }
        } catch (Exception e) {
        }
    }


    /**
     * 红包
     * type id 37 type 107
     */
    private void addReceiptRedPackets(String json) {

        try {
            if (mView.getShowActiveView()) {
                return;
            }
            AppTypeid37Type107Bean appTypeid36Type107Bean = GsonUtil.fromJson(json, AppTypeid37Type107Bean.class);
            if (appTypeid36Type107Bean != null && appTypeid36Type107Bean.getData() != null && appTypeid36Type107Bean.getCid() == mCid) {
                RoomRedMsg redMsg = appTypeid36Type107Bean.getData();
                SocketUserInfo chatUserInfo = redMsg.getUserinfo();
                if (chatUserInfo == null || TextUtils.isEmpty(chatUserInfo.getNickname()))
                    return;
                // best equal to 1 gives message type 9, any other value gives 8.
                int type = redMsg.getBest() == 1 ? 9 : 8;
                ChatMessageBean chatMessageBean = new ChatMessageBean(type);
                chatMessageBean.setChatUserInfo(chatUserInfo);
                chatMessageBean.setRoomRedMsg(redMsg);
                if (mView.getState() != null && mView.getState().isRadio())
                    chatMessageBean.setRadioGuardBean(new RadioGuardBean(mCid, mView.getHostUid() == -1 ? 0 : mView.getHostUid(), mCurrentUid));
                mView.addMessage(chatMessageBean);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 房间抽奖结果广播
     * type id 33 type 26
     */
    private void addLotteryMessage(String json) {
        try {
            if (mView.getShowActiveView()) {
                return;
            }
            TypeId33Type26 chatTextBean = GsonUtil.fromJson(json, TypeId33Type26.class);
            if (chatTextBean != null && chatTextBean.getData() != null) {
                SocketUserInfo chatUserInfo = chatTextBean.getData().getUserInfo();
                if (chatUserInfo == null || TextUtils.isEmpty(chatUserInfo.getNickname()))
                    return;
                ChatMessageBean chatMessageBean = new ChatMessageBean(19);
                chatMessageBean.setLotteryBean(chatTextBean.getData());
                chatMessageBean.setChatUserInfo(chatUserInfo);
                if (mView.getState() != null && mView.getState().isRadio())
                    chatMessageBean.setRadioGuardBean(new RadioGuardBean(mCid, mView.getHostUid() == -1 ? 0 : mView.getHostUid(), mCurrentUid));
                mView.addMessage(chatMessageBean);
            }
        } catch (Exception ignored) {
        }
    }
    
    private void addImageMessage(String message) {
        // Any exception while parsing or adding is swallowed, so a malformed payload is dropped
        // without a message.
        try {
            // Nothing is added while the active view is showing, and payloads for another cid are
            // ignored.
            if (!mView.getShowActiveView()) {
                AppTypeid36Type2Bean appTypeid36Type2Bean = GsonUtil.fromJson(message, AppTypeid36Type2Bean.class);
                if (appTypeid36Type2Bean!= null && appTypeid36Type2Bean.getData() != null && appTypeid36Type2Bean.getCid() == mCid) {
                    ImageMsgBean imageMsgBean = appTypeid36Type2Bean.getData();
                    SocketUserInfo userInfo = imageMsgBean.getUserinfo();
                    // A sender without a nickname is not shown.
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickname())) {
                        // In type 51 rooms, or type 5 rooms with live 17 or 18, with cocos mute
                        // on, a user inside a game team does not see images from users outside any
                        // team. A user not in a team still sees everything.
                        if ((mTypeID == 51  || (mTypeID == 5 && (mLive == 17 || mLive == 18))) && getCocosRoomMute()) {
                            if (RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(mCurrentUid) && !RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(userInfo.getUid())) {
                                return;
                            }
                        }
                        if (ChatRoomUtils.ifCanShowImage(imageMsgBean.getThumb())) {
                            ChatMessageBean chatMessageBean = new ChatMessageBean(10);
                            chatMessageBean.setImageMsgBean(imageMsgBean);
                            chatMessageBean.setChatUserInfo(userInfo);
                            chatMessageBean.setSeedion_id(imageMsgBean.getSessionid());
                            chatMessageBean.setUniqid(imageMsgBean.getUniqid());
                            if (mView.getState() != null && mView.getState().isRadio()) {
                                // A host uid of -1 is sent as 0 in the guard bean; any other host
                                // uid is kept.
                                RadioGuardBean radioGuardBean = new RadioGuardBean(mCid, mView.getHostUid()
                                        == -1 ? 0 : mView.getHostUid(), mCurrentUid);
                                chatMessageBean.setRadioGuardBean(radioGuardBean);
                            }
                            mView.addMessage(chatMessageBean);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
    //下单信息
    private void addOrderMessage(String message) {
        try {
            if (!mView.getShowActiveView()) {
                AppTypeid36Type9Bean appTypeid36Type9Bean = GsonUtil.fromJson(message, AppTypeid36Type9Bean.class);
                if (appTypeid36Type9Bean!= null && appTypeid36Type9Bean.getData() != null && appTypeid36Type9Bean.getCid() == mCid) {
                    OrderMsgBean orderMsgBean = appTypeid36Type9Bean.getData();
                    SocketUserInfo userInfo = orderMsgBean.getUserinfo();
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickname())) {
                        ChatMessageBean chatMessageBean = new ChatMessageBean(3);
                        chatMessageBean.setChatUserInfo(userInfo);
                        chatMessageBean.setOrderMsgBean(orderMsgBean);
                        if (mView.getState() != null && mView.getState().isRadio()) {
                            RadioGuardBean radioGuardBean = new RadioGuardBean(mCid, mView.getHostUid()
                                    == -1 ? 0 : mView.getHostUid(), mCurrentUid);
                            chatMessageBean.setRadioGuardBean(radioGuardBean);
                        }
                        mView.addMessage(chatMessageBean);
                    }
                }
            }
        } catch (Exception e) {
        }
    }


    //创建战队信息
    private void addCreatTeamMessage(CreatTeamLolMsgBean creatTeamLolMsgBean) {
        // The user info, team info and a non-empty nickname are all needed before anything is
        // shown.
        if (creatTeamLolMsgBean != null && creatTeamLolMsgBean.getUserinfo() != null && creatTeamLolMsgBean.getTeaminfo() != null && !TextUtils.isEmpty(creatTeamLolMsgBean.getUserinfo().getNickname())) {
            try {
                if (!mView.getShowActiveView() && mView.getState() != null) {
                    boolean isShowWelcome = false;
                    if (creatTeamLolMsgBean.getTeaminfo() != null && creatTeamLolMsgBean.getTeaminfo().getMode() > 0) {
                        // A team with mode above 0 gets a welcome message only if room data is
                        // missing or show_welcome_fleet is true. Mode 0 or below always gets one.
                        if (creatTeamLolMsgBean.getTeaminfo() == null || getWebRoomDetailsBean().getData() == null || getWebRoomDetailsBean().getData().isShow_welcome_fleet()) {
                            isShowWelcome = true;
                        }
                    } else {
                        isShowWelcome = true;
                    }
                    if (isShowWelcome) {
                        ChatMessageBean chatMessageBean = new ChatMessageBean(mView.getState().getCreateTeamMessageBeanType());
                        chatMessageBean.setChatUserInfo(creatTeamLolMsgBean.getUserinfo());
                        chatMessageBean.setCreatTeamLolMsgBean(creatTeamLolMsgBean);
                        if (mView.getState() != null && mView.getState().isRadio()) {
                            RadioGuardBean radioGuardBean = new RadioGuardBean(mCid, mView.getHostUid()
                                    == -1 ? 0 : mView.getHostUid(), mCurrentUid);
                            chatMessageBean.setRadioGuardBean(radioGuardBean);
                        }
                        mView.addMessage(chatMessageBean);
                    }
                }
            } catch (Exception e) {
            }
        }
    }


    private void addMuteTextMessage(String message) {
        try {
            TypeId33Type35 typeId33Type35 = GsonUtil.fromJson(message, TypeId33Type35.class);
            if(typeId33Type35 != null && typeId33Type35.getData() != null){
                int cardId = typeId33Type35.getData().getCardid();
                String teacherId = typeId33Type35.getData().getTeacherid();
                // cardId = 1, 且teacherId 等于自己的 uid
                if (cardId == 1 && TextUtils.equals("" + mCurrentUid, teacherId)) {
                    // Muting oneself turns off chat locally and writes the changed details back to
                    // MMKV, so later reads of the stored details see speaking 0.
                    putBoolsMapValue(RoomValueKey.B.BOOL_ALLOW_CHAT, false);
                    if(mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null){
                        mWebRoomDetailsBean.getData().setSpeaking(0);
                        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS,GsonUtil.toJson(mWebRoomDetailsBean));
                    }
                }
                // The mute notice is added for every listener, not only for the muted user.
                ChatMessageBean chatMessageBean = new ChatMessageBean(20);
                chatMessageBean.setTypeId33Type35(typeId33Type35);
                mView.addMessage(chatMessageBean);
            }
        } catch (Exception e) {
        }
    }
    private void addGameSystemImgMessage(String message) {
        try {
            TypeId33Type36 typeId33Type36 = GsonUtil.fromJson(message,TypeId33Type36.class);
            if(typeId33Type36 != null && typeId33Type36.getData() != null){
                ChatMessageBean chatMessageBean = new ChatMessageBean(21);
                chatMessageBean.setTypeId33Type36(typeId33Type36);
                mView.addMessage(chatMessageBean);
            }
        } catch (Exception e) {
        }
    }
    private void addBlessingRedEnvelopeMessage(String message) {
        try {
            TypeId33Type41 typeId33Type41 = GsonUtil.fromJson(message,TypeId33Type41.class);
            if (typeId33Type41 != null && typeId33Type41.data != null) {
                ChatMessageBean chatMessageBean = new ChatMessageBean(24);
                chatMessageBean.setChatUserInfo(typeId33Type41.data.userinfo);
                chatMessageBean.setTypeId33Type41(typeId33Type41);
                mView.addMessage(chatMessageBean);
            }
        } catch (Exception e) {
        }
    }

    private void addInvitationGameMessage(String message) {
        try {
            if (null != mView) {
                TypeId33Type43 typeId33Type43 = GsonUtil.fromJson(message,TypeId33Type43.class);
                if(typeId33Type43 != null && typeId33Type43.getData() != null && typeId33Type43.getData().getUserinfo() != null){
                    ChatMessageBean chatMessageBean = new ChatMessageBean(23);
                    chatMessageBean.setChatUserInfo(typeId33Type43.getData().getUserinfo());
                    chatMessageBean.setTypeId33Type43(typeId33Type43);
                    mView.addMessage(chatMessageBean);
                }
            }
        } catch (Exception e) {
        }
    }

    private void addSongOrderMessage(String message) {
        try {
            TypeId33Type39 typeId33Type39 = GsonUtil.fromJson(message, TypeId33Type39.class);
            if (typeId33Type39 != null && typeId33Type39.getData() != null) {
                ChatMessageBean chatMessageBean = new ChatMessageBean(22);
                chatMessageBean.setChatUserInfo(typeId33Type39.getData().getUserInfo());
                chatMessageBean.setTypeId33Type39(typeId33Type39);
                mView.addMessage(chatMessageBean);
            }
        } catch (Exception e) {
        }
    }

    private void addGameRoleMessage(String message) {
        try {
            TypeId33Type84 typeId33Type84 = GsonUtil.fromJson(message,TypeId33Type84.class);
            if(typeId33Type84 != null && typeId33Type84.getData() != null && typeId33Type84.getCid() == mCid){
                // Only role messages with a positive uid are shown.
                if (typeId33Type84.getData().getUid() > 0) {
                    TypeId33Type84.BaseGameRoleData baseGameRoleData = typeId33Type84.getData();
                    String uid = "" + baseGameRoleData.getUid();
                    SocketUserInfo userinfo = baseGameRoleData.getUserinfo();
                    // When the socket payload has no userinfo, the user is looked up in the
                    // joined-users map by uid string. If neither source has one, the message is
                    // dropped.
                    if (userinfo == null && RoomUsersHelp.getInstance().getUsersJoinedMap().containsKey(uid)) {
                        ChatUserInfo chatUserInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(uid);
                        if(chatUserInfo == null){
                            return;
                        }
                        userinfo = UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, false);
                    }
                    if (userinfo != null) {
                        ChatMessageBean chatMessageBean = new ChatMessageBean(31);
                        chatMessageBean.setChatUserInfo(userinfo);
                        chatMessageBean.setTypeId33Type84Data(baseGameRoleData);
                        mView.addMessage(chatMessageBean);
                    }
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Like the other socket requests below, this one is not posted until room details have been
     * loaded.
     */
    private void sendFleetListMessage() {
        if (mWebRoomDetailsBean == null) {
            return;
        }
        CidBean cidBean = new CidBean(mCid);
        cidBean.setTypeid(mTypeID);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("fleetlist",cidBean));
    }

    private void sendFleetScoreListMessage() {
        if (mWebRoomDetailsBean == null) {
            return;
        }
        AppTeamListBean appTeamListBean = new AppTeamListBean(mCid,mCurrentUid,mTypeID);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("fleetScoreList",appTeamListBean));
    }

    private void sendTestConnMessage() {
        if (mWebRoomDetailsBean == null) {
            return;
        }
        CidBean testConn = new CidBean(mCid);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("testConn",testConn));
    }

    private void sendSeatMessage() {
        // With no room details, type 29, or type 5 with live 14, no wheatlist request is made.
        // BOOL_SOCKET_WHEAT_LIST is set true instead, which the sending path below never does.
        if (mWebRoomDetailsBean == null || mTypeID == 29 || (mTypeID == 5 && mLive == 14)) {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST,true);
            return;
        }
        // This reads live from the view, not mLive. Type 35 → 1; type 5 with view live 4 or 5 → 1;
        // anything else → 0.
        int isSend = mTypeID == 35 || (mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5)) ?1:0;
        CidBean wheatList = new CidBean(mCid,mTypeID,mCurrentUid,isSend);
        wheatList.setTypeid(mTypeID);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("wheatlist",wheatList));
    }

    /**
     * setchannel goes out at most once per room entry. It is skipped while the float window is
     * open, when init came from onPageResume, when BOOL_SET_CHANNEL is already true, or when the
     * switch was to the same room.
     */
    private void sendSetChannel() {
        if (mWebRoomDetailsBean == null || mFloatWindowOpen || mInitByPageResume) {
            return;
        }
        if (getBoolsMapValue(RoomValueKey.B.BOOL_SET_CHANNEL) || mSameRoomChanged) {
            return;
        }
        // The flag is set before the request is built and posted, so any later call returns at the
        // check above and never sends a second setchannel.
        putBoolsMapValue(RoomValueKey.B.BOOL_SET_CHANNEL,true);
        CidBean setChannelBean = new CidBean(mCid);
        setChannelBean.setTypeid(mTypeID);
        setChannelBean.setVer(1);
        // Entrance type 101 is sent as 5; every other value is passed through unchanged.
        setChannelBean.setEntrance_type(mEnterType == 101 ? 5 : mEnterType);
        addSetChannelExtra(setChannelBean);

        EventBus.getDefault().post(RoomSocketEvent.createMessage("setchannel",setChannelBean));
    }

    /**
     * entrance_params is attached only if at least one extra field has a value. Ids count only
     * when above 0 and titles only when non-empty. Otherwise the bean keeps no params at all.
     */
    private void addSetChannelExtra(CidBean setChannelBean) {
        if (mRoomExtraBean != null) {
            boolean setExtra = false;
            CidBean.EntranceParams params = new CidBean.EntranceParams();
            if (mRoomExtraBean.getType_id() > 0) {
                setExtra = true;
                params.setType_id(mRoomExtraBean.getType_id());
            }
            if (mRoomExtraBean.getBelow_type_id() > 0) {
                setExtra = true;
                params.setBelow_type_id(mRoomExtraBean.getBelow_type_id());
            }
            if (!TextUtils.isEmpty(mRoomExtraBean.getType_title())) {
                setExtra = true;
                params.setType_title(mRoomExtraBean.getType_title());
            }
            if (!TextUtils.isEmpty(mRoomExtraBean.getBelow_type_title())) {
                setExtra = true;
                params.setBelow_type_title(mRoomExtraBean.getBelow_type_title());
            }
            if (setExtra) {
                setChannelBean.setEntrance_params(params);
            }
        }
    }

    /**
     * Unlike the other requests, this is posted even when room details are not loaded.
     */
    private void sendLive1UserList() {
        CidBean cidBean = new CidBean(mCid);
        cidBean.setTypeid(mTypeID);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("getLiveUsers",cidBean));
    }


    /**
     * Each block runs only while its per-room boolean flag is false. Once a flag is set, later
     * calls skip that block. The counted blocks stop after a fixed number of sends unless the
     * matching isEndless check returns true.
     */
    private void initSocketEven() {

        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST)) {

            // 最多重试10次，超过后不再获取
            if (isEndlessInitWheatList()) {
                sendSeatMessage();
            } else {
                // The counter goes 0 to 9, and each call increments it and sends, so 10 sends. The
                // next call sees 10, marks the block done and resets the counter to 0 for the next
                // room.
                if (getIntMapValue(RoomValueKey.B.INT_SOCKET_WHEAT_LIST_TIME, 0) < 10) {
                    putIntMapValue(RoomValueKey.B.INT_SOCKET_WHEAT_LIST_TIME, getIntMapValue(RoomValueKey.B.INT_SOCKET_WHEAT_LIST_TIME, 0) + 1);
                    sendSeatMessage();
                } else {
                    putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST, true);
                    putIntMapValue(RoomValueKey.B.INT_SOCKET_WHEAT_LIST_TIME, 0);
                }

            }

        }

        /**
         * 舰队信息
         * 同房间只获取一次
         */
        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_LIST)) {
            Type9Message type9Message = ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_TYPE9_MESSAGE, Type9Message.class);
            // The cached fleet message is reused only when the room is the same, typeid is 10 and
            // the cache exists. Otherwise the cache is removed first so a previous room's data is
            // never shown.
            if (mSameRoomChanged && mTypeID == 10 && type9Message != null) {
                type9Message(type9Message);
                putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_LIST, true);
            } else {
                RoomListEvenBusUtils.getInstanse().removeRoomSocketInfoByMapKey(RoomCacheKey.MAP_TYPE9_MESSAGE);
                sendFleetListMessageInit();
            }

        }

        /**
         * 舰队排行
         */
        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_SCORE_LIST)) {
            Type17Message type17Message = ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_TYPE17_MESSAGE, Type17Message.class);
            if (mSameRoomChanged && type17Message != null && RoomConditionUtils.ifSendFleetScoreSocket(mTypeID, mPtype)) {
                type17Message(type17Message);
                putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_SCORE_LIST, true);

            } else {
                RoomListEvenBusUtils.getInstanse().removeRoomSocketInfoByMapKey(RoomCacheKey.MAP_TYPE17_MESSAGE);
                if (isEndlessInitFleetList()) {
                    sendFleetScoreListMessageInit();
                } else {
                    if (getIntMapValue(RoomValueKey.B.INT_SOCKET_FLEET_SCORE_LIST_TIME, 0) < 10) {
                        putIntMapValue(RoomValueKey.B.INT_SOCKET_FLEET_SCORE_LIST_TIME, getIntMapValue(RoomValueKey.B.INT_SOCKET_FLEET_SCORE_LIST_TIME, 0) + 1);
                        sendFleetScoreListMessageInit();
                    } else {
                        putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_SCORE_LIST, true);
                        putIntMapValue(RoomValueKey.B.INT_SOCKET_FLEET_SCORE_LIST_TIME, 0);
                    }

                }
            }

        }

        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST)) {
            PcTeamTypeid18Bean team18BeanCache = ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_TEAM_TYPE18_BEAN, PcTeamTypeid18Bean.class);
            int type18TypeCache = ChatRoomUtils.getTheConcreteInt(RoomCacheKey.MAP_TEAM_TYPE18_TYPE);
            int mRoomTeamType = ChatRoomUtils.getRoomTeamType(mTypeID, mPtype, mLive, pGameId);
            // 同房间且缓存可用、符合条件时直接使用缓存，否则调用接口获取
            if (mSameRoomChanged && mRoomTeamType == type18TypeCache && team18BeanCache != null && RoomConditionUtils.ifSendPublishListSocket(mTypeID, mWebRoomDetailsBean.getData().getPtype(), mLive, mWebRoomDetailsBean.getData().getOrder_fleet())) {
                putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST, true);
                buildTeamList(team18BeanCache);
            } else {
                if (isEndlessInitSocket()) {
                    getPublishListData();
                } else {

                    // Here the limit is 2 sends, not 10.
                    if (getIntMapValue(RoomValueKey.B.INT_SOCKET_PUBLIC_LIST_TIME, 0) < 2) {
                        putIntMapValue(RoomValueKey.B.INT_SOCKET_PUBLIC_LIST_TIME, getIntMapValue(RoomValueKey.B.INT_SOCKET_PUBLIC_LIST_TIME, 0) + 1);
                        getPublishListData();
                    } else {
                        // 总共2次
                        putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST, true);
                        putIntMapValue(RoomValueKey.B.INT_SOCKET_PUBLIC_LIST_TIME, 0);
                    }

                }
            }
        }

        /**
         * 排麦信息
         * 同房间只获取一次
         */
        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_QUEUE_LIST)) {
            boolean mRoomCan = false;// 房间允许调用排麦列表标志位
            // sendQueueListMessage also accepts typeid 7, but this list does not. For typeid 7
            // without assign-order permission, the cached queue is dropped and a fresh request is
            // sent.
            if (mView.getState().canAssignOrder()
                    || mTypeID == 33
                    || mTypeID == 28
                    || mTypeID == 37
                    || mTypeID == 38
                    ) {
                mRoomCan = true;
            }
            Type34Message type34Message = ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_TYPE34_MESSAGE, Type34Message.class);
            if (mSameRoomChanged && type34Message != null && mRoomCan) {
                type34Message(type34Message);
                putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_QUEUE_LIST, true);
            } else {
                RoomListEvenBusUtils.getInstanse().removeRoomSocketInfoByMapKey(RoomCacheKey.MAP_TYPE34_MESSAGE);

                if (isEndlessInitQueueList()) {
                    sendQueueListMessage();
                } else {
                    if (getIntMapValue(RoomValueKey.B.INT_SOCKET_QUEUE_LIST_TIME, 0) < 10) {
                        putIntMapValue(RoomValueKey.B.INT_SOCKET_QUEUE_LIST_TIME, getIntMapValue(RoomValueKey.B.INT_SOCKET_QUEUE_LIST_TIME, 0) + 1);
                        sendQueueListMessage();
                    } else {
                        putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_QUEUE_LIST, true);
                        putIntMapValue(RoomValueKey.B.INT_SOCKET_QUEUE_LIST_TIME, 0);
                    }
                }
            }

        }

        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_WEDDING_STAGE)) {
            sendMarryState();
        }

        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_GAME_TRUTH)) {
            // 游戏真心话
            getGameTruth();
        }

        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_SONG_LRC)) {
            // 获取歌词
            getSongInfo();
        }

        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_GAME_STATE)) {
            getCocosGameState();
        }

        /**
         * 获取主任务信息
         */

        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_MAIN_TASK)) {
            // The flag is set before the request, so the main task is requested once per room
            // whether or not the call succeeds.
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_MAIN_TASK, true);
            getMainTaskInfo();
        }

        /**
         * 获取房间守护列表
         */

        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_ROOM_GUARD_LIST)) {
            // The flag is set before the request, so the guard list is fetched once per room
            // regardless of the result.
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_ROOM_GUARD_LIST, true);
            getRoomGuardList();
        }

        handlerPresenter.sendEmptyMessageDelayed(1, 500);

        //setchannel延时0.5s发送
        handlerPresenter.postDelayed(() -> {

            sendSetChannel();

            // 新用户：检查车队视图动画
            if (ChatRoomUtils.isNewUser()) {
                // This runs 500 ms later, when the view may already be gone.
                if (mView != null) {
                    mView.getCommonChatTeamStatusView().checkCheduiViewAnim();
                }
            }
        }, 500);
    }

    /**
     * 获取排麦列表
     */
    private void sendQueueListMessage() {
        // Without a state, the queue block is marked done so the retry counter is not consumed.
        if (mView.getState() == null) {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_QUEUE_LIST, true);
            return;
        }

        // Rooms that cannot assign order and are not typeid 7, 33, 28, 37 or 38 never request the
        // queue. The flag is set so the block is skipped from then on.
        if (!mView.getState().canAssignOrder()) {
            if (mTypeID != 7
                    && mTypeID != 33
                    && mTypeID != 28
                    && mTypeID != 37
                    && mTypeID != 38
            ) {
                putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_QUEUE_LIST, true);
                return;
            }
        }

        CidBean bean = new CidBean(mCid);
        bean.setTypeid(mTypeID);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("queuelist", bean));
    }


    /**
     * 获取婚礼舞台状态
     */
    private void sendMarryState() {
        // The wedding stage exists only for typeid 38. Every other room is marked done without
        // sending; with no state yet, it is left for initSocketEven.
        if (mView.getState() == null) {
            return;
        }
        if (mTypeID != 38) {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_WEDDING_STAGE, true);
            return;
        }

        CidBean bean = new CidBean(mCid);
        bean.setUid(mCurrentUid);
        bean.setTypeid(mTypeID);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("initWeddingStage", bean));
    }

    /**
     * 获取舰队列表
     */

    private void sendFleetListMessageInit() {

        // Only typeid 10 with room extra data has a fleet list. Any other case sets the flag so
        // the request is never retried.
        if (mTypeID == 10 && mRoomExtraBean != null) {

            if (mTypeID == 10) {
                sendFleetListMessage();
            }

        } else {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_LIST, true);
        }

    }

    private void sendFleetScoreListMessageInit() {
        // 房间可发送信息
        boolean mRoomCan = RoomConditionUtils.ifSendFleetScoreSocket(mTypeID, mPtype);

        // Typeid 5 with live 14 is excluded even when the general condition allows it. Missing
        // extra data also ends the block without sending.
        if (mRoomCan && mRoomExtraBean != null && !(mTypeID == 5 && mLive == 14)) {

            if (mRoomCan) {
                sendFleetScoreListMessage();
            }
        } else {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_SCORE_LIST, true);
        }

    }

    /**
     * When delay_time is above 0, the gift is serialized again with delay_time set to -1 and
     * replayed after that many milliseconds. The -1 marks the replay. For example, with delay 3000
     * the left-screen animation runs now and the full-screen part runs 3000 ms later. The replay
     * skips the left-screen part.
     */
    private void showSendGiftAnimation(final String message, final String type) {
        try {
            SendGiftBean sendGiftBean = GsonUtil.fromJson(message, SendGiftBean.class);
            //设置gif延迟显示时间
            if (sendGiftBean.getDelay_time() > 0) {
                handlerPresenter.postDelayed(() -> {
                    sendGiftBean.setDelay_time(-1);
                    showSendGiftAnimation(GsonUtil.toJson(sendGiftBean), type);
                }, sendGiftBean.getDelay_time());
            } else if (ActivityUtils.isForeground(mView.getContext(), CommonChatRoomActivity.class.getName()) && ActivityUtils.isScreenLocked(mView.getContext()) && sendGiftBean.getShowtype() == 0) {
                int sendUid = sendGiftBean.getUserinfo().getUid();
                List<Integer> goingList = new ArrayList<>();

                for (int i = 0; i < sendGiftBean.getTouserinfo().size(); i++) {
                    goingList.add(sendGiftBean.getTouserinfo().get(i).getUserid());
                    // One report is sent per receiver, and only for gifts with an SVGA path or a
                    // video URL.
                    if (!TextUtils.isEmpty(sendGiftBean.getPathsvga()) || !TextUtils.isEmpty(sendGiftBean.getVideo_app_url())) {
                        Map<String, String> map = new HashMap<>();
                        map.put("type", "gift_all_receive");
                        map.put("giftid", "" + sendGiftBean.getGiftid());
                        map.put("cid", "" + mCid);
                        map.put("uid", "" + sendUid);
                        map.put("teacherid", "" + sendGiftBean.getTouserinfo().get(i).getUserid());
                        map.put("selfuid", "" + mCurrentUid);
                        map.put("msg", "无");
                        ReportFullGifUtils.reportEven(map);
                    }
                }
                List<Integer> goToList = new ArrayList<>();
                // With the switch on, a gift from someone else plays only if the current user is a
                // receiver, and then only for that user. The user's own gifts play for every
                // receiver.
                if (AppConfig.SHIELD_GIFT_SWITCH) {
                    if (sendUid != mCurrentUid) {
                        //只有是给自己的礼物才播放
                        if (goingList.contains(mCurrentUid)) {
                            goToList.add(mCurrentUid);
                        }
                    } else {
                        goToList.addAll(goingList);
                    }
                } else {
                    goToList.addAll(goingList);
                }

                // An empty target list means no full-screen animation.
                if (goToList.size() > 0) {
                    // Video gifts get one animation per receiver. Other gifts get one animation
                    // carrying the whole receiver list.
                    if (!TextUtils.isEmpty(sendGiftBean.getVideo_app_url())) {

                        for (int i = 0; i < goToList.size(); i++) {
                            FullScreenBean fullScreenBean = new FullScreenBean(sendGiftBean.getPathsvga(), sendGiftBean.getVideo_app_url(), sendGiftBean.getVideo_sound(), sendGiftBean.getVideo_type(), sendGiftBean.getPrice(), sendGiftBean.getGiftid(), goToList.get(i), null);
                            fullScreenBean.setLargeGift(true);
                            fullScreenBean.setIsGift(true);
                            fullScreenBean.setSendUid(sendUid);
                            fullScreenBean.setVideo_app_md5(sendGiftBean.getVideo_app_md5());
                            mView.initFullScreenAnimation(fullScreenBean);
                        }
                    } else {

                        FullScreenBean fullScreenBean = new FullScreenBean(sendGiftBean.getPathsvga(), sendGiftBean.getVideo_app_url(), sendGiftBean.getVideo_sound(), sendGiftBean.getVideo_type(), sendGiftBean.getPrice(), sendGiftBean.getGiftid(), goToList, null);
                        fullScreenBean.setLargeGift(false);
                        // Gift type 27 is treated as a fly-wheat gift.
                        fullScreenBean.setFlyWheatGift(sendGiftBean.getGifttype() == 27);
                        fullScreenBean.setFly_wheat_length(sendGiftBean.getFly_wheat_length());
                        fullScreenBean.setFly_wheat_flying_duration(sendGiftBean.getFly_wheat_flying_duration());
                        fullScreenBean.setGiftDuration(sendGiftBean.getGiftime());
                        fullScreenBean.setPag_app_url(sendGiftBean.getPag_app_url());
                        fullScreenBean.setFullScreenGift(sendGiftBean.isFullScreenGift());
                        fullScreenBean.setSendUid(sendUid);
                        fullScreenBean.setWheat_gif(sendGiftBean.getWheat_gif());
                        fullScreenBean.setWheat_frames(sendGiftBean.getWheat_frames());
                        mView.initFullScreenAnimation(fullScreenBean);
                    }
                }
            }
            // The left-screen animation runs on every first pass, including delayed ones. It never
            // runs on the -1 replay, so each gift shows it once.
            if (sendGiftBean.getDelay_time() != -1) {
                mView.initLeftScreenAnimation(sendGiftBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 加载礼物列表并缓存
     */

    private void loadGiftData() {
        TeacherRepository.getBoxGiftList("json", 0, 2, 1, mCid).compose(RxUtil.applySchedulers()).doOnSubscribe(disposable1 -> {
        }).doOnComplete(() -> {
        }).subscribe(mGiftListBean -> {
            // The lambda parameter shadows the field, so this is needed to store it.
            this.mGiftListBean = mGiftListBean;
            RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_GIFT_DATA, mGiftListBean);
        }, e -> {
            // Errors are ignored once the view or activity is gone or destroyed.
            if (mView == null || mView.getActivity() == null || mView.getActivity().isDestroyed()) {
                return;
            }
            showNetworkError(mView, "");

            e.printStackTrace();
        });
    }

    public void getGiftData(boolean show) {
        TeacherRepository.getBoxGiftList("json", 0, 2, 1, mCid).compose(RxUtil.applySchedulers()).doOnSubscribe(disposable1 -> {
        }).doOnComplete(() -> {
        }).subscribe(mGiftListBean -> {
            this.mGiftListBean = mGiftListBean;
            if (show) {
                // After a successful load, the gift panel opens only when show is true.
                clickGiftIcon(new OpenGiftParameterBean(false));
            }
            RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_GIFT_DATA, mGiftListBean);

        }, e -> {
            if (mView == null || mView.getActivity() == null || mView.getActivity().isDestroyed()) {
                return;
            }
            if (show) {
                mView.dropUserDetailGift();
            }
            showNetworkError(mView, "");

            e.printStackTrace();
        });
    }

    @Override
    public void clearGiftData() {
        // After clearing, the next use has to load the gift list again.
        mGiftListBean = null;
    }

    @Override
    public void sucessYanzheng() {
        // Both the in-memory flag and the persisted MMKV value are cleared, so the bind-phone
        // requirement does not return after a restart.
        putBoolsMapValue(RoomValueKey.B.BOOL_NEED_BIND_PHONE, false);
        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE, false);
    }

    /**
     * 获取聊天文字表情
     */
    @Override
    public void getEmotion() {
        // Emotions are fetched once. A non-empty list ends the call.
        if (RoomUsersHelp.getInstance().getmListEmotion().size() > 0) {
            return;
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getEmotion("json").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ChatEmotionBean>() {

            @Override
            public void onNext(ChatEmotionBean emotionBean) {
                super.onNext(emotionBean);
                // Data is stored only when error is 0 and data is present. A failed call leaves
                // the list empty, so the next call tries again.
                if(emotionBean.getError() == 0 && emotionBean.getData()!=null) {
                    RoomUsersHelp.getInstance().setEmotionData(emotionBean.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }

    /**
     * Fetches room tips for mCid and looks only at the first entry. Tips type 3 with a pack shows
     * the newcomer gift pack. Any other entry with a URL opens as an H5 popup only when is_h5 is
     * 1. Errors and empty data show nothing.
     */
    private void openNewcomerGiftPack() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getRoomTips("json", mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<RoomTipsBean>() {
                    @Override
                    public void onNext(RoomTipsBean roomTipsBean) {
                        super.onNext(roomTipsBean);
                        if (roomTipsBean != null && roomTipsBean.getError() == 0) {
                            if (roomTipsBean.getData() != null && roomTipsBean.getData().size() > 0) {
                                final RoomTipsBean.DataBean bean = roomTipsBean.getData().get(0);

                                if (bean != null && bean.getTips_type() == 3 && bean.getPack() != null) {
                                    final RoomTipsBean.DataBean.PackBean pack = bean.getPack();
                                    // The height is multiplied by 1.0 so the ratio is computed in
                                    // floating point, not integer division; a 600×400 pack image
                                    // passes 1.5.
                                    mView.showNewcomerGiftPack(pack.getPic(), (float) (pack.getHeight() * 1.0 / pack.getWidth()), pack.getMoney(), pack.getId(), pack.getBuy_type());
                                } else {
                                    if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
                                        if (bean.getIs_h5() == 1) {
                                            if (bean.getTips_type() == 9) {
                                                // The flag is static, so a tips_type 9 popup shows
                                                // at most once per process, across rooms; it is set
                                                // to true even when the popup was skipped.
                                                if (!CommonConfigUtils.ifHasShowWolfH5Pop)
                                                    new BaseCommonH5Pop(mView.getContext(), bean.getUrl(),new H5OtherOperateBean()).showPopupWindow();
                                                CommonConfigUtils.ifHasShowWolfH5Pop = true;
                                            } else {
                                                new BaseCommonH5Pop(mView.getContext(), bean.getUrl(),new H5OtherOperateBean()).showPopupWindow();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Shows the daily recharge popup only when a picture is returned and is_pay is not 1.
     */
    private void getIsPlayApp() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .isPayapp("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<PlayAppBean>() {
                    @Override
                    public void onNext(PlayAppBean playAppBean) {
                        super.onNext(playAppBean);
                        // A response that arrives after the activity is gone is dropped before
                        // anything is scheduled.
                        if (mView.getActivity() == null || mView.getActivity().isDestroyed()){
                            return;
                        }
                        if (playAppBean != null && playAppBean.getData() != null && !TextUtils.isEmpty(playAppBean.getData().getPic()) && playAppBean.getData().getIs_pay() != 1) {
                            // The popup waits getSleep() seconds, converted to milliseconds (sleep
                            // 3 posts after 3000 ms).
                            handlerPresenter.postDelayed(() -> {
                                // This runs only after the delay, so the view is checked again
                                // here rather than relying on the earlier activity check.
                                if(mView!=null){
                                    mView.showDailyRechargePop(playAppBean);
                                }
                            },playAppBean.getData().getSleep() * 1000);

                        }
                    }
                });
    }

    /**
     * Uses the view's live value rather than mLive; true only for type 5 with live 2.
     */
    @Override
    public boolean isGameStreamLiveSmallRoom() {
        if(mView == null){
            return false;
        }
        if(mTypeID == 5
                && mView.getLive() == 2){
            return true;
        }
        return false;
    }

    @Override
    public void chooseFloatWindow() {
        // In types 41/42 a real singer gets the confirm dialog first and never reaches the
        // permission check.
        if ((mTypeID == 41 || mTypeID == 42)
                && mView.getSeatView().isTruthSinger(mCurrentUid)) {
            //房间类型41/42且自己是真唱歌手时先弹确认框
            showSingerBackConfirmDialog();
        } else {
            boolean canHasFloatWindow = Settings.canDrawOverlays(mView.getContext());
            if (!canHasFloatWindow) {
                //没有悬浮窗权限
                if (FloatWindowUtils.getInstance().isNeedRequestSystemFlowWindow()) {
                    // The flag is cleared before the dialog opens, so only the first overlay-less
                    // attempt asks for permission; later ones go straight to the in-app float
                    // window and close the room.
                    FloatWindowUtils.getInstance().setIsNeedRequestSystemFlowWindow(false);
                    requeFloatPermission(true);
                } else {
                    //展示悬浮窗
                    saveRoomStatu();
                    FloatWindowUtils.getInstance().showFloatWindowInApp();
                    FloatWindowUtils.getInstance().hideFloatWindow(true);
                    mView.getActivity().finish();
                }
            } else {
                showFloatWindow();
            }
        }
    }

    /**
     * Asks for the system overlay permission. Button 1 opens the overlay settings. Any other
     * button closes the room into the in-app float window when ifCloseRoom is true.
     */
    public void requeFloatPermission(boolean ifCloseRoom) {
        final BaseDialog dialog = new BaseDialog(mView.getContext(), R.style.base_dialog);
        dialog.show();
        dialog.setTitle("提示");
        dialog.setContent("开启系统悬浮窗");
        dialog.setBtnTexts((view, which, extra) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            if(which == 1){
                // Opening the overlay settings can throw when no activity handles the intent; a
                // toast then tells the user to grant it manually.
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + mView.getContext().getPackageName()));
                    mView.getActivity().startActivityForResult(intent, 100);
                }catch (Exception e){
                    e.printStackTrace();
                    BaseToastUtils.getInstance().showToast("无法开启悬浮窗权限，请在权限管理中打开悬浮窗权限");
                }
                // After opening system settings the room stays open, and ifCloseRoom is not
                // applied.
                return;
            }

            if (ifCloseRoom) {
                saveRoomStatu();
                FloatWindowUtils.getInstance().showFloatWindowInApp();
                FloatWindowUtils.getInstance().hideFloatWindow(true);
                mView.getActivity().finish();
            }
        }, "取消", "去开启");
    }


    /**
     * Dispatches a seat click. uid > 0 is an occupied seat and opens user info or actions.
     * Otherwise it is an empty seat and the click tries to take it. Every rejection shows a toast
     * and returns.
     */
    @Override
    public void seatClick(final SeatClickBean seatClickBean) {
        View v = seatClickBean.getView();
        int fid = seatClickBean.getFid();
        int uid = seatClickBean.getUid();
        boolean isHost = seatClickBean.isHost();
        boolean ifOrderUser = seatClickBean.isBoss();
        boolean ifMysterMan = seatClickBean.isMysteryMan();
        //1主持 2麦上用户
        int mikeStatu = 2;
        if (isHost) {
            mikeStatu = 1;
        } else {
            mikeStatu = 2;
        }
        if (uid > 0) {
            int position = seatClickBean.getPosition();
            if (mTypeID == 25 && fid > 0) {
                //展示个人信息
                mView.showInfoView(uid, false, false, 0, fid,position,-1);
            } else if (uid == mCurrentUid) {
                mView.showUnderWheatView(fid, uid, isHost,position);
            } else if (fid == -1) {
                if ((mTypeID == 33 || mTypeID == 37) && ifMysterMan) {
                    ChatUserInfo chatUserInfo = new ChatUserInfo();
                    chatUserInfo.setFace(1);
                    chatUserInfo.setNickname("神秘人");
                    chatUserInfo.setUid(uid);
                    mView.showItemMysteryUserInfo(chatUserInfo);
                } else {
                    // In chorus rooms only positions 0–3 allow invite and get status 2; later
                    // positions get status 0.
                    if (RoomConditionUtils.isChorusRoom(mTypeID)) {
                        boolean ifInvit = position < 4;
                        int clickMikeUserStatu = 0;
                        if(position < 4) {
                            clickMikeUserStatu = 2;
                        }
                        mView.showInfoView(uid, isHost(), ifInvit, clickMikeUserStatu, -1,position,-1);
                    } else {
                        boolean canShwoT;
                        // Square small rooms take the kick permission from the bean; every other
                        // room allows it.
                        if (RoomConditionUtils.isSquareSmallRoom(mLive)) {
                            canShwoT = seatClickBean.isCanShwoT();
                        } else {
                            canShwoT = true;
                        }
                        mView.showInfoView(uid, isHost(), canShwoT, 2, -1,position,-1);
                    }
                }
            } else {
                // Team seats allow management only for the host or a member of the same fleet (fid
                // > 0).
                if (isHost() || (getCurrFid() > 0 && getCurrFid() == fid)) {
                    mView.showInfoView(uid, isHost(), true, 1, -1,position,-1);
                } else {
                    mView.showInfoView(uid, isHost(), false, 1, -1,position,-1);
                }
            }
        } else {
            // In type 5 rooms with live 17/18, a user currently in a web game cannot take any
            // seat.
            if (mTypeID == 5 && (mLive == 17
                    || mLive == 18)) {
                List<Integer> game_uids = WebViewManager.getInstance().getAllWebGameUid();
                if (game_uids != null && game_uids.size() > 0 && game_uids.contains(mCurrentUid)) {
                    if (isHost) {
                        BaseToastUtils.getInstance().showToast("您正在游戏中,无法上主持位");
                    } else {
                        BaseToastUtils.getInstance().showToast("您正在游戏中,无法上嘉宾位");
                    }
                    return;
                }
            }

            // Empty chorus seats beyond position 3 cannot be taken by clicking.
            if (RoomConditionUtils.isChorusRoom(mTypeID) && seatClickBean.getPosition() > 3) {
                return;
            }
            // Admin accounts cannot go on mic unless ifOperateUser() is true.
            if ((ifSpeAdminUser(mCurrentUid) || ifAdminUser(mCurrentUid)) && !ifOperateUser()) {
                BaseToastUtils.getInstance().showToast("巡查号不可以上麦");
                return;
            }
            if (mTypeID == 41 || mTypeID == 42 || mTypeID == 57
                    || mTypeID == 58) {
                if (isHost) {
                    // fid -2 is the create-team seat, so it is excluded here and a click on it
                    // does nothing in these room types.
                    if (fid < 0 && fid != -2) {
                        if (getCurrFid() > 0) {
                            BaseToastUtils.getInstance().showToast("您已在其他车队");
                            return;
                        } else {
                            //自己点击上主持位
                            onHost(uid, true);
                        }
                    }
                } else {
                    if (mView.getState() == null || mView.getState().isRadio() || mView.getState() == null) {
                        return;
                    }
                    // Seats taken directly without applying: 41 at positions 3–4, 42 at 3–7, all
                    // of 57, and 58 except position 2.
                    if (mTypeID == 41 && (seatClickBean.getPosition() == 3 || seatClickBean.getPosition() == 4)){
                        waiterDirectToWheat(seatClickBean.getPosition());
                        return;
                    }

                    if(mTypeID == 42 && seatClickBean.getPosition() >= 3 && seatClickBean.getPosition() <= 7){
                        waiterDirectToWheat(seatClickBean.getPosition());
                        return;
                    }

                    if(mTypeID == 57 || (mTypeID == 58 && seatClickBean.getPosition() != 2)) {
                        waiterDirectToWheat(seatClickBean.getPosition());
                        return;
                    }

                    // Other seats apply to join, and the countdown starts only when the button
                    // state allows a request.
                    if (mView.ifAllowUpMikeBtnStatu()) {
                        doJoinHostOther();
                        mView.startUpMikeTime();
                    }
                }
            } else {
                int curr_fid = getCurrFid();
                // Clicking an empty seat in one's own fleet only lets a team leader invite, and
                // only when invite is 1.
                if (curr_fid > 0 && fid > 0 && curr_fid == fid) {
                    if (ifTeamLeader()) {
                        if (mView.getSeatView().getInvite() == 1) {
                            new BaseInvitePop(v.getContext(), mCid, curr_fid,0);
                            //邀请Pop
                        }
                    }
                } else {
                    // The fleet-wide invite, with fid 0, needs type 5 in new fleet mode, game type
                    // 0, fleet type 1, an enabled team invite and the current user as host.
                    if (mTypeID == 5 && mView.getSeatView().isNewFleetMode() && mWebRoomDetailsBean.getData().getGame_type() == 0
                            && mView.getSeatView().getFleetTeamInvite() == 1 && isHost() && mWebRoomDetailsBean.getData().getFleet_type() == 1) {
                        new BaseInvitePop(v.getContext(), mCid, 0,0);
                    } else {
                        if (isHost) {
                            if (fid > 0) {
                                if (curr_fid > 0) {
                                    BaseToastUtils.getInstance().showToast("您已在其他车队");
                                    return;
                                }
                                if (isHost()) {
                                    BaseToastUtils.getInstance().showToast("您已经在主持位");
                                    return;
                                }
                                // Non-leaders are blocked from the captain seat when the VIP4 flag
                                // is set.
                                if (!isLeader()) {
                                    if (mView.getState().getVip4CreateTeamFlag()) {
                                        BaseToastUtils.getInstance().showToast("vip4级以上才可以上队长位哦");
                                        return;
                                    }
                                }

                                JoinTeamBean joinTeamBean = new JoinTeamBean(mCid, fid, mCurrentUid, 0, mikeStatu);
                                // Joining a fleet is posted as a "setfleet" socket event instead
                                // of a direct request.
                                EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
                            } else {
                                if (fid == -2) {
                                    creatItemTeam();
                                } else {
                                    // A hall captain in type 5 live 18 takes the host seat at once
                                    // via "setwheat" with status 2, skipping onHost.
                                    if (mTypeID == 5 && mLive == 18 && mWebRoomDetailsBean.getData().isHallCaptain()) {
                                        //自己上主持位
                                        TeacherUpMikeBean teacherUpMikeBean = new TeacherUpMikeBean(mCurrentUid, 2, mCid, 0);
                                        teacherUpMikeBean.setTypeid(mTypeID);
                                        EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean));
                                    } else {
                                        if (curr_fid > 0) {
                                            BaseToastUtils.getInstance().showToast("您已在其他车队");
                                            return;
                                        }
                                        onHost(uid, true);
                                    }
                                }
                            }
                        } else {
                            if (fid > 0) {
                                if (curr_fid > 0) {
                                    BaseToastUtils.getInstance().showToast("您已在其他车队");
                                    return;
                                }
                                if (isHost()) {
                                    BaseToastUtils.getInstance().showToast("您已经在主持位");
                                    return;
                                }
                                if (mTypeID == 27) {
                                    // Type 27 adds a 1 and the current team seat count to the join
                                    // request.
                                    JoinTeamBean joinTeamBean = new JoinTeamBean(mCid, fid, mCurrentUid, 0, mikeStatu, 1,mView.getSeatView().getCurrentTeamSeatNum());
                                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
                                } else {
                                    JoinTeamBean joinTeamBean = new JoinTeamBean(mCid, fid, mCurrentUid, 0, mikeStatu);
                                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
                                }
                            } else {
                                if (fid == -2) {
                                    creatItemTeam();
                                } else {
                                    // Rooms with no host (uid -1) reject mic requests, except live
                                    // 13 and live 25.
                                    if ((mView.getHostUid() == -1 && 13 != mLive) && 25 != mLive) {
                                        BaseToastUtils.getInstance().showToast("暂无主持人");
                                        return;
                                    }
                                    // Live 13 lets the current host also request a guest seat.
                                    if (isHost() && 13 != mLive) {
                                        BaseToastUtils.getInstance().showToast("您已经在主持位");
                                        return;
                                    }
                                    if (mView.getState() != null) {
                                        // In radio state the click goes to clickShouhu instead of
                                        // a mic request.
                                        if (mView.getState().isRadio()) {
                                            clickShouhu(v);
                                            return;
                                        }
                                        if (!mView.getState().canUpWeat()) {
                                            BaseToastUtils.getInstance().showToast("活动厅不能申请上麦");
                                            return;
                                        }
                                        // Boss seats open ordering, except in type 28, where they
                                        // only show a toast.
                                        if (ifOrderUser) {
                                            if (mTypeID == 28) {
                                                BaseToastUtils.getInstance().showToast("暂无用户");
                                                return;
                                            } else {
                                                clickOrder();
                                            }
                                        } else {
                                            if (mView.isWeat(mCurrentUid)) {
                                                BaseToastUtils.getInstance().showToast(mTypeID == 5 ? "您已在麦位～" : "您当前已经在其他嘉宾位");
                                            } else {
                                                if (mView.getState() != null) {
                                                    // Rooms that seat guests directly, and live 25 with
                                                    // a non-zero group type, always go to seat 3
                                                    // regardless of the clicked position.
                                                    if (mView.getState().directToWaiter() || (mLive == 25 && getWebRoomDetailsBean().getData().getGroudType() != 0)) {
                                                        waiterDirectToWheat(3);
                                                    } else {
                                                        // Type 38 positions 0 and 1 are taken directly;
                                                        // other seats must apply.
                                                        if (mTypeID == 38
                                                                && (seatClickBean.getPosition() == 0 || seatClickBean.getPosition() == 1)) {
                                                            waiterDirectToWheat(seatClickBean.getPosition());
                                                        } else if(mView.ifAllowUpMikeBtnStatu()){
                                                            doJoinHostOther();
                                                            mView.startUpMikeTime();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /*
     * 点击聊天室信息中的 创建车队 开单地  的按钮
     * */
    void clickTeamMessage(final ChatMessageBean bean) {
        final CreatTeamLolMsgBean msgCreatTeamBean;
        if (mView.getSeatView().getHostUid() == mCurrentUid) {
            BaseToastUtils.getInstance().showToast("\u60a8\u5df2\u7ecf\u5728\u4e3b\u6301\u4f4d");
            return;
        }
        // A team counts as current only when fid is positive, fleet type is 0 and the channel is
        // non-empty. The result is stored under BOOL_IN_TEAM so the reads below see this click's
        // value.
        if (mHasGoTeamBean != null
                && mHasGoTeamBean.getFid() > 0
                && mHasGoTeamBean.getFleet_type() == 0
                && !TextUtils.isEmpty(mHasGoTeamBean.getChannel())) {//当前有车队
            putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, true);
        } else {
            putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, false);
        }
        //开单
        if (bean.getCreatTeamLolMsgBean() != null) {
            msgCreatTeamBean = bean.getCreatTeamLolMsgBean();
            // Kept final so the observer callbacks below can compare list items against the
            // clicked fid.
            final int clickFid = Integer.parseInt(msgCreatTeamBean.getTeaminfo().getFid());
            // mHasGoTeamBean is non-null here, because BOOL_IN_TEAM was set true only when it was.
            if (getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM)) {
                //在车队
                if (mHasGoTeamBean.getFid() == clickFid) {
                    //点击自己的车队
                    clickGoMyTeam();
                    return;
                } else {
                    //点击他人的车队
                    BaseRoomToastPop baseRoomToastPop = new BaseRoomToastPop(mView.getContext(), null, new BaseRoomToastPop.BaseSureBack() {
                        @Override
                        public void clickSure(PcTeamTypeid18Bean.DataBean itemBean, int fromtype) {
                            //返回所在车队
                            clickGoMyTeam();
                        }

                        @Override
                        public void clickNo(int fromtype) {
                        }
                    }, 1);
                    // Game type 0 selects the first prompt text, any other value the second.
                    // Confirming returns to the user's own team; cancelling does nothing.
                    baseRoomToastPop.updataUi(mHasGoTeamBean.getGame_type() == 0 ? "\u8fd4\u56de\u60a8\u6240\u5728\u7684\u8f66\u961f\uff1f" : "\u8fd4\u56de\u60a8\u6240\u5728\u7684\u623f\u95f4\uff1f", "\u53d6\u6d88", "\u786e\u5b9a");
                    baseRoomToastPop.showPopupWindow();
                    return;
                }
            } else {
                //不在车队
                if (getCurrFid() == clickFid) {
                    BaseToastUtils.getInstance().showToast("\u60a8\u5df2\u5728\u8be5\u8f66\u961f\u4e2d");
                    return;
                }

                int language_status = msgCreatTeamBean.getTeaminfo().getLive();
                int fid = Integer.parseInt(msgCreatTeamBean.getTeaminfo().getFid().trim());
                // Live status 4 skips the server check and joins at once.
                if (language_status == 4) {
                    joinTeamFleetByFid(clickFid);
                    return;
                }
                // Asks the server whether this fid can be joined. Results arrive on the main
                // thread, so the callbacks may touch mView and show toasts.
                CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                        .getIfCanJoinTeam(fid, "json")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<ErrorMsgBean>() {
                            @Override
                            public void onNext(ErrorMsgBean s) {
                                super.onNext(s);
                                // Error 0 means joinable. A null body or any other error code goes
                                // to the team-list fallback.
                                if (s != null && s.getError() == 0) {
                                    // Live 2 teams join directly when there is no current team.
                                    // Otherwise mView asks before switching, with live set to 2 on
                                    // the new item.
                                    if (msgCreatTeamBean.getTeaminfo().getLive() == 2) {
                                        if (getCurrFid() == -1) {
                                            //在房间无车队,直接加入车队
                                            joinTeamFleetByFid(Integer.parseInt(msgCreatTeamBean.getTeaminfo().getFid()));
                                        } else {
                                            //在房间有车队,走之前房间有车队的逻辑
                                            PcTeamTypeid18Bean.DataBean newBean = new PcTeamTypeid18Bean.DataBean();
                                            newBean.setFid(Integer.parseInt(msgCreatTeamBean.getTeaminfo().getFid()));
                                            newBean.setLive(2);
                                            mView.showJoinNewMusicTeam(newBean);
                                        }
                                        return;
                                    }
                                    if (getCurrFid() == -1) {
                                        // With no current team, setfleet is posted directly. The
                                        // entrance type is 39 when the message carries the ad
                                        // flag, otherwise 42.
                                        JoinTeamBean joinTeamBean = new JoinTeamBean(mCid, Integer.parseInt(msgCreatTeamBean.getTeaminfo().getFid()), mCurrentUid, 0, 2, 1);
                                        joinTeamBean.setEntrance_type(msgCreatTeamBean.isShowAd() ? 39 : 42);
                                        EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
                                    } else {
                                        //弹加入新车队的提示
                                        PcTeamTypeid18Bean.DataBean newBean = new PcTeamTypeid18Bean.DataBean();
                                        newBean.setFid(Integer.parseInt(msgCreatTeamBean.getTeaminfo().getFid()));
                                        mView.showJoinNewTeam(newBean);
                                    }
                                } else {
                                    // Fallback after a refusal: the fid is looked up in the team
                                    // list popup, only for typeids 22, 24, 27, 30, 31 and 39. Both
                                    // branches do the same lookup.
                                    PcTeamTypeid18Bean.DataBean item = null;
                                    if (mView.getBaseTeamListPop() != null && (mTypeID == 22 || mTypeID == 24)) {
                                        item = mView.getBaseTeamListPop().getItemTeamByFid(clickFid);
                                    } else if (mView.getBaseTeamListPop() != null
                                            && (mTypeID == 27 || mTypeID == 30 || mTypeID == 31 || mTypeID == 39)) {
                                        item = mView.getBaseTeamListPop().getItemTeamByFid(clickFid);
                                    }

                                    // Only a mode 0 item is joined through the list path, with
                                    // entrance type 42. A host is refused instead. Anything else
                                    // shows the server's message, or a default text when it is
                                    // empty.
                                    if (item != null && item.getMode() == 0) {
                                        if (isHost()) {
                                            BaseToastUtils.getInstance().showToast("\u4e3b\u6301\u4eba\u65e0\u6cd5\u52a0\u5165\u623f\u95f4");
                                            return;
                                        } else {
                                            item.setEntrance_type(42);
                                            clickItemTeamList(item);
                                        }
                                    } else {
                                        BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(s.getError_msg()) ? "\u8f66\u961f\u5df2\u5931\u6548" : s.getError_msg());
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                PcTeamTypeid18Bean.DataBean item = null;
                                if (mView.getBaseTeamListPop() != null && (mTypeID == 22 || mTypeID == 24)) {
                                    item = mView.getBaseTeamListPop().getItemTeamByFid(clickFid);
                                } else if (mView.getBaseTeamListPop() != null
                                        && (mTypeID == 27 || mTypeID == 30 || mTypeID == 31 || mTypeID == 39)) {
                                    item = mView.getBaseTeamListPop().getItemTeamByFid(clickFid);
                                }
                                if (item != null && item.getMode() == 0) {
                                    if (isHost()) {
                                        BaseToastUtils.getInstance().showToast("\u4e3b\u6301\u4eba\u65e0\u6cd5\u52a0\u5165\u623f\u95f4");
                                        return;
                                    } else {
                                        item.setEntrance_type(42);
                                        clickItemTeamList(item);
                                    }
                                } else {
                                    BaseToastUtils.getInstance().showToast("\u7f51\u7edc\u5f02\u5e38");
                                }
                            }
                        });
            }
        } else {
            BaseToastUtils.getInstance().showToast("\u8f66\u961f\u6570\u636e\u5f02\u5e38");
        }
    }

    /*
     * 点击守护麦位
     * */
    private void clickShouhu(View v) {
        if (v == null || v.getTag() == null) {
            return;
        }
        // The tag holds the seat code with its sign dropped, and the seat index is code minus 11.
        // Tag "13" or "-13" gives index 2. A non-numeric tag throws NumberFormatException.
        final int num = Math.abs(Integer.valueOf(v.getTag().toString()));
        final int index = num - 11;//点击麦位
        RoomUtils.getUsersInfo(mCurrentUid + "", true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);
                int currentCliclSuport = ChatRoomUtils.getClickTypeid(getWebRoomDetailsBean().getData().getWheat_bgs(), index);
                // On success the user is queued. A setorder with the cookie is posted, then a "28"
                // message with the user's profile and the current time goes to the host uid.
                // Otherwise the guard popup opens for the clicked seat's typeid.
                if (getShouHuTypeid(chatUserInfo, mView.getHostUid(), mCid, currentCliclSuport)) {
                    BaseToastUtils.getInstance().showToast("\u5df2\u6dfb\u52a0\u4e0a\u9ea6\u961f\u5217");
                    //发送签到
                    OrderBean orderBean = new OrderBean(0, mCid, getCookieStr(), mCurrentUid);
                    orderBean.setTypeid(mTypeID);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setorder", orderBean));
                    //发送用户信息到主播
                    ApplyGuestSeatMsgBean.UserinfoBean userinfoBean = new ApplyGuestSeatMsgBean.UserinfoBean(chatUserInfo.getTeacher() + "", chatUserInfo.getNickname(), TimeUtil.getNowTime(), chatUserInfo.getVipicon(), chatUserInfo.getMedal());
                    ApplyGuestSeatMsgBean applyGuestSeatMsgBean = new ApplyGuestSeatMsgBean("28", userinfoBean, mView.getHostUid() + "");
                    String json = GsonUtil.toJson(applyGuestSeatMsgBean);
                    SocketTextMsgBean messageBean = new SocketTextMsgBean(json);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("message", messageBean));
                } else {
                    //弹出守护弹窗
                    mView.openShouHuPop(currentCliclSuport);
                }
            }
        });
    }

    /*
     * 上麦
     * */
    @Override
    public void waiterDirectToWheat(final int position) {
        RoomUtils.getUsersInfo(mCurrentUid + "", true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);
                // Only teachers, or rooms with typeid 5, 38, 41, 42, 57 or 58, may go up. For
                // anyone else nothing is sent and nothing is shown.
                if (chatUserInfo.getTeacher() == 1 || mTypeID == 5
                        || mTypeID == 38 || mTypeID == 41 || mTypeID == 42 || mTypeID == 57 || mTypeID == 58) {
                    TeacherUpMikeBean teacherUpMikeBean = new TeacherUpMikeBean(mCurrentUid, position, mCid, 0);
                    teacherUpMikeBean.setTypeid(mTypeID);
                    // SubType 1 is set for typeid 5 only when live is 4 or 5, and for typeid 35
                    // whatever live is.
                    if ((mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5)) || mTypeID == 35) {
                        teacherUpMikeBean.setSubType(1);
                    }
                    // Typeids 57 and 58 also send the position as position_order.
                    if (mTypeID == 57 || mTypeID == 58) {
                        teacherUpMikeBean.setPosition_order(position);
                    }
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean));
                }
            }
        });
    }

    private void onHost(final int uid, final boolean isZhuchi) {
        if (mWebRoomDetailsBean != null) {
            // The host flag is recomputed from the anchor ids and stored on every call. When
            // isZhuchi is false, that is all this method does.
            boolean isrooManager = ChatRoomToolHelper.isItTheHostOfTheCurrentRoom(mCurrentUid, mWebRoomDetailsBean.getData().getAnchor_ids());
            putBoolsMapValue(RoomValueKey.B.BOOL_IS_ROOM_HOST, isrooManager);
            if (isZhuchi) {
                if (getBoolsMapValue(RoomValueKey.B.BOOL_IS_ROOM_HOST)) {
                    String msg = "\u6682\u65e0\u4e3b\u6301\n\u60a8\u662f\u5426\u8981\u4e0a\u4e3b\u6301\u9ea6\u4f4d\uff1f";
                    RoomBaseSureTextPop exitPop = new RoomBaseSureTextPop(mView.getContext(), "", msg, "\u53d6\u6d88", "\u786e\u5b9a", false, new PopClickInter() {
                        @Override
                        public void clickSureByNewBaseSureTextPop() {
                            super.clickSureByNewBaseSureTextPop();
                            // Typeid 46 refuses the host seat while the user's uid is among the
                            // web game uids.
                            if (mTypeID == 46) {
                                List<Integer> gameUids = WebViewManager.getInstance().getAllWebGameUid();
                                if (gameUids != null && gameUids.size() > 0 && gameUids.contains(mCurrentUid)) {
                                    BaseToastUtils.getInstance().showToast("\u60a8\u5f53\u524d\u5df2\u5728\u6e38\u620f\u684c\u4e2d\uff0c\u4e0d\u80fd\u6210\u4e3a\u4e3b\u6301");
                                    return;
                                }
                            }
                            // Seat position 2 is requested. The popup is only built when isZhuchi
                            // is true, so the last argument is always 0 here.
                            TeacherUpMikeBean upMikeBean = new TeacherUpMikeBean(mCurrentUid, 2, mCid, isZhuchi ? 0 : -1);
                            upMikeBean.setTypeid(mTypeID);
                            if ((mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5)) || mTypeID == 35) {
                                upMikeBean.setSubType(1);
                            }
                            EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", upMikeBean));
                        }
                    });
                    exitPop.showPopupWindow();
                } else {
                    BaseToastUtils.getInstance().showToast("\u6682\u65e0\u4e3b\u6301\u4eba");
                }
            }
        }
    }

    @Override
    public void underWeat(final int fid, final int uid, final boolean ishost, final int position) {
        // Mic position 1 for the host, 2 otherwise. It is used only on the fleet path.
        int mMicPosition = ishost ? 1 : 2;
        // Either way uid is the one taken down: the user himself (his own seat) or another user
        // (the host's card). A positive fid leaves through setfleet. Otherwise setwheat is posted,
        // with the caller's position for typeids 41 and 42 and a fixed 2 for the rest.
        if (fid > 0) {
            JoinTeamBean joinTeamBean = new JoinTeamBean(mCid, fid, uid, -1, mMicPosition);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
        } else {
            TeacherUpMikeBean upMikeBean = new TeacherUpMikeBean(uid, mTypeID == 41 || mTypeID == 42 ? position : 2, mCid, -1);
            upMikeBean.setTypeid(mTypeID);
            if ((mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5)) || mTypeID == 35) {
                upMikeBean.setSubType(1);
            }
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", upMikeBean));
        }
    }

    /*
     * 提交订单
     * */
    @Override
    public void joinHostOther() {
        doJoinHostOther();
    }

    private void doJoinHostOther() {
        // Typeids 7, 33 and 37 require the teacher flag stored in MMKV. It defaults to false, so a
        // missing value blocks the request.
        if ((mTypeID == 7 || mTypeID == 33 || mTypeID == 37) && mView != null
                && !MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_IS_TEACHER,
                false)) {
            BaseToastUtils.getInstance().showToast("\u60a8\u4e0d\u53ef\u4ee5\u4e0a\u5609\u5bbe\u4f4d\u5662\uff5e");
            return;
        }
        OrderBean orderBean = new OrderBean(0, mCid, mCookieStr, mCurrentUid);
        orderBean.setTypeid(mTypeID);
        // Typeids 7, 28, 41 and 42 post setqueue. All others post setorder.
        EventBus.getDefault().post(RoomSocketEvent.createMessage(mTypeID == 7 || mTypeID == 28 || mTypeID == 41
                || mTypeID == 42 ? "setqueue" : "setorder", orderBean));
        // Typeid 7 sends no profile message to the host. It shows the boss queue popup instead, at
        // the end.
        if (7 != mTypeID) {
            RoomUtils.getUsersInfo(mCurrentUid + "", true, new GetUsersInter() {
                @Override
                public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                    super.getUserInfoSuccess(chatUserInfo);
                    //发送用户信息到主播
                    ApplyGuestSeatMsgBean.UserinfoBean userinfoBean = new ApplyGuestSeatMsgBean.UserinfoBean(chatUserInfo.getTeacher() + "", chatUserInfo.getNickname(), TimeUtil.getNowTime(), chatUserInfo.getVipicon(), chatUserInfo.getMedal());
                    ApplyGuestSeatMsgBean applyGuestSeatMsgBean = new ApplyGuestSeatMsgBean("28", userinfoBean, mView.getHostUid() + "");
                    String json = GsonUtil.toJson(applyGuestSeatMsgBean);
                    SocketTextMsgBean messageBean = new SocketTextMsgBean(json);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("message", messageBean));
                }
            });
        }
        // Typeids 33, 37 and 38 show the blind date popup with type 2 after the request is posted.
        // Typeid 38 does not pass through the teacher check above.
        if (mTypeID == 33 || mTypeID == 37 || mTypeID == 38) {
            if (mView != null) {
                int type1 = 2;
                mView.showBlindDatePop(type1);
            }
        }
        if (mTypeID == 7) {
            if (mView != null) {
                mView.showBossQueuePop();
            }
        }
    }

    @Override
    public void downWeat() {
        // Position 0 with -1 as the last argument requests leaving the seat.
        TeacherUpMikeBean upMikeBean = new TeacherUpMikeBean(mCurrentUid, 0, mCid, -1);
        upMikeBean.setTypeid(mTypeID);
        // Here live 4 or 5 sets subType 1 for every typeid, not only typeid 5.
        if ((mView.getLive() == 4 || mView.getLive() == 5)
                || mTypeID == 35) {
            upMikeBean.setSubType(1);
        }
        EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", upMikeBean));
    }



    @Override
    public void outTeam(boolean jiesan) {
        if (mTypeID==5||mPtype==5){
            // With live 4 or 5 and jiesan false, a host or guest in a running game must confirm
            // first. A user who is prepared is stopped until they cancel preparation.
            if ((mView.getLive() == 4 || mView.getLive() == 5) && !jiesan) {
                if (mView.getStartingGame()&&mView.ifInHostOrGuests(mCurrentUid)){
                    BaseSureTextPop baseSureTextPop = new BaseSureTextPop(mView.getContext(), new BaseSureTextPop.BaseSureBack() {
                        @Override
                        public void clickSure() {
                            outTeamFromType5(true);
                        }

                        @Override
                        public void clickNo() {

                        }
                    });
                    baseSureTextPop.updataUi("温馨提示","您确定要离开嘛？当前游戏尚未结束","取消","确定");
                    baseSureTextPop.showPopupWindow();
                    return;
                }
                if (mView.isGamePrepare()) {
                    BaseToastUtils.getInstance().showToast("请先取消准备！");
                    return;
                }
            }
            // Reached when jiesan is true, the room is not in live 4 or 5, or neither guard
            // applies.
            outTeamFromType5(true);
        }else {
            // Relies on getCurrFid returning at least two entries. The last JoinTeamBean argument
            // is 2 when the second entry is -1, otherwise 1.
            int[] fids = mView.getCurrFid(mCurrentUid);
            JoinTeamBean joinTeamBean = new JoinTeamBean(mCid, fids[0], mCurrentUid, -1, fids[1] == -1 ? 2 : 1);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
        }
    }

    private void outTeamFromType5(boolean down) {
        if (down) {
            downWeat();
        }
        // The exit runs 500 ms after downWeat, and does nothing if room details were never loaded.
        handlerPresenter.postDelayed(() -> {
            if (mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null) {
                return;
            }
            // BOOL_PRESENT_FINISH is checked and then set, so repeated calls within the delay
            // leave the room at most once. openResetVideoRoomPop sets the same flag before it
            // rejoins.
            if (getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH)) {
                return;
            }
            putBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH, true);
            // A type 5 room with mLive 15 and an empty pchannel has no parent channel to rejoin,
            // so the room is closed and the activity is finished instead.
            if (mTypeID == 5 && mLive == 15 && TextUtils.isEmpty(mWebRoomDetailsBean.getData().getPchannel())) {
                FloatWindowUtils.getInstance().loginOutRoom();
                mView.getActivity().finish();
                return;
            }
            // Otherwise the user is sent to the parent channel (ptype, pchannel) with entrance
            // type 17.
            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype(), mWebRoomDetailsBean.getData().getPchannel(), 0, true);
            joinInRoomBean.setEntrance_type(17);
            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
        }, 500);
    }

    private void showFloatWindow() {
        // Room status is saved before the activity finishes. The in-app float window is closed
        // before the float window is shown.
        saveRoomStatu();
        mView.getActivity().finish();
        FloatWindowUtils.getInstance().closeFloatWindowInApp(true);
        FloatWindowUtils.getInstance().showFloatWindow();
    }

    private void changeVoiceUi(int uidStatus, List<AudioVolumeBean> speakers, int totalVolume) {
        mView.changeVoiceUi(uidStatus, speakers, totalVolume);
    }

    private void sendUpDownMessage(final String type, final int updown) {
        RoomUtils.getUsersInfo(mCurrentUid + "", true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);
                UpDownMikeMsgBean upDownMikeMsgBean = new UpDownMikeMsgBean(type, updown,
                        UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, true));
                // A recipient list is set only for type 51 rooms and for type 5 rooms with mLive
                // 17 or 18. All others get an empty to field.
                if (mTypeID == 51 || (mTypeID == 5 && (mLive == 17 || mLive == 18))) {
                    upDownMikeMsgBean.setTo(RoomUtils.getToUids(mTypeID, mLive, mCurrentUid, getCocosRoomMute()));
                } else {
                    upDownMikeMsgBean.setTo("");
                }
                upDownMikeMsgBean.setVersion("1");
                String messageStr = GsonUtil.toJson(upDownMikeMsgBean);
                SocketTextMsgBean socketTextMsgBean = new SocketTextMsgBean(messageStr);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("message", socketTextMsgBean));
            }
        });
    }

    /**
     * 当前登录用户是否为主持
     */
    @Override
    public boolean isHost() {
        // False while no view is attached.
        if (mView == null) {
            return false;
        }
        return mView.getHostUid() == mCurrentUid;
    }

    @Override
    public boolean isAuctionGuest() {
        if (mView == null) {
            return false;
        }
        return mView.isAuctionGuest();
    }



    @Override
    public boolean ifAdminUser(int uid) {
        // Returns false while room details or the admin list are missing or empty. Each listed uid
        // is compared with mCurrentUid.
        if (getWebRoomDetailsBean() == null || getWebRoomDetailsBean().getData() == null
                || getWebRoomDetailsBean().getData().getAdmin_user() == null
                || getWebRoomDetailsBean().getData().getAdmin_user().size() <= 0) {
            return false;
        }
        for (int i = 0; i < getWebRoomDetailsBean().getData().getAdmin_user().size(); i++) {
            if (getWebRoomDetailsBean().getData().getAdmin_user().get(i) == mCurrentUid) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean ifSpeAdminUser(int uid) {
        // Follows the same rule as ifAdminUser, over the special admin list.
        if (getWebRoomDetailsBean() == null || getWebRoomDetailsBean().getData() == null
                || getWebRoomDetailsBean().getData().getAdmin_spe_user() == null
                || getWebRoomDetailsBean().getData().getAdmin_spe_user().size() <= 0) {
            return false;
        }
        for (int i = 0; i < getWebRoomDetailsBean().getData().getAdmin_spe_user().size(); i++) {
            if (getWebRoomDetailsBean().getData().getAdmin_spe_user().get(i) == mCurrentUid) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean ifOperateUser() {
        // True only when room details are loaded and is_patrol is 1.
        return getWebRoomDetailsBean() != null && getWebRoomDetailsBean().getData() != null && getWebRoomDetailsBean().getData().getIs_patrol() == 1;
    }

    public boolean ifInOtherHost() {
        // The whole list is scanned even after a match. The result is true if any entry equals
        // mCurrentUid, and false while no view or list is present.
        if (mView == null || mView.getOtherHostsUid() == null) {
            return false;
        }
        boolean ifInOtherHost = false;
        for (int i = 0; i < mView.getOtherHostsUid().size(); i++) {
            if (mView.getOtherHostsUid().get(i) == mCurrentUid) {
                ifInOtherHost = true;
            }
        }
        return ifInOtherHost;
    }

    private void getActivitysInfo() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getChatRoomActivitys("json", mCid, 4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ChatRoomActivitysBean>() {
                    @Override
                    public void onNext(ChatRoomActivitysBean chatRoomActivitysBean) {
                        super.onNext(chatRoomActivitysBean);

                        // Delivered on the main thread, so the view can be updated directly.
                        mView.setActivityInfo(chatRoomActivitysBean);
                    }
                });
    }




    public GiftListBean getGiftListBean() {
        return mGiftListBean;
    }

    public WebRoomDetailsBean getWebRoomDetailsBean() {
        return mWebRoomDetailsBean;
    }


    @Override
    public String getCookieStr() {
        return mCookieStr;
    }


    @Override
    public void goTeam() {
        if (mView.getSeatView().ifIsLiveTeam()) {
            XXPermissions.with((AppCompatActivity) mView.getContext())
                    .permission(Permission.CAMERA)
                    .permission(Permission.RECORD_AUDIO)
                    .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_CAMERA))
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Both camera and microphone must be granted. A partial grant only
                            // shows a toast, and no fleet request is sent.
                            if (all) {
                                int[] fids = mView.getCurrFid(mCurrentUid);
                                // Needs room details to be loaded, because getData() is
                                // dereferenced without a check.
                                CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                                        .runFleet(mCid, fids[0], getWebRoomDetailsBean().getData().getSocketPort())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<GoRunFleetBean>() {

                                    @Override
                                    public void onNext(final GoRunFleetBean goRunFleetBean) {
                                        super.onNext(goRunFleetBean);
                                        if (goRunFleetBean == null || goRunFleetBean.getError() != 0) {
                                            BaseToastUtils.getInstance().showToast(goRunFleetBean != null && !TextUtils.isEmpty(goRunFleetBean.getError_msg()) ? goRunFleetBean.getError_msg() : "发车失败");
                                            return;
                                        }
                                        //发送人的信息
                                        RoomUtils.getUsersInfo(mCurrentUid + "", true, new GetUsersInter() {
                                            @Override
                                            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                                                super.getUserInfoSuccess(chatUserInfo);
                                                sendAgaroToTeam(chatUserInfo, goRunFleetBean);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }
                                });
                            } else {
                                BaseToastUtils.getInstance().showToast("直播模式必须使用相机权限和麦克风权限");
                            }
                        }
                    });
            return;
        }
        int[] fids = mView.getCurrFid(mCurrentUid);
        // Type 5 rooms with fleet type 1 send fid 0 instead of the user's current fid.
        if (mTypeID == 5 && getFleetType() == 1) {
            fids[0] = 0;
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .runFleet(mCid, fids[0], getWebRoomDetailsBean().getData().getSocketPort())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<GoRunFleetBean>() {

            @Override
            public void onNext(final GoRunFleetBean goRunFleetBean) {
                // On success, the current user's info is fetched before sendAgaroToTeam so the
                // team message carries the sender's details.
                super.onNext(goRunFleetBean);
                // Falls back to a generic failure toast when the reply is null or carries no
                // message.
                if (goRunFleetBean == null || goRunFleetBean.getError() != 0) {
                    BaseToastUtils.getInstance().showToast(goRunFleetBean == null || TextUtils.isEmpty(goRunFleetBean.getError_msg()) ? "发车失败" : goRunFleetBean.getError_msg());
                    return;
                }
                //发送人的信息
                RoomUtils.getUsersInfo(mCurrentUid + "", true, new GetUsersInter() {
                    @Override
                    public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                        super.getUserInfoSuccess(chatUserInfo);
                        sendAgaroToTeam(chatUserInfo, goRunFleetBean);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 获取视频房的信息
     */
    public void getVideoRoomInfo(boolean isReset) {
        // Only video rooms (type 29 or 45) with a positive cid are queried.
        if (mCid <= 0 || !(mTypeID == 29 || mTypeID == 45)) {
            return;
        }
        // Match rooms (is_match 1) read the competition schedule and other rooms read the live
        // state. Both results go through updateCompetitionSchedule, and a not-ok or empty reply is
        // ignored.
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && mWebRoomDetailsBean.getData().getIs_match() == 1) {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                    .getCompetitionSchedule(mCid)
                    .compose(RxUtil.io_main())
                    .subscribe(new CommonObserver<BaseBean1<CompetitionScheduleBean>>() {

                        @Override
                        public void onNext(final BaseBean1<CompetitionScheduleBean> videoRoomStatuBean) {
                            if (videoRoomStatuBean == null || !videoRoomStatuBean.isOk() || videoRoomStatuBean.data == null) {
                                return;
                            }
                            updateCompetitionSchedule(videoRoomStatuBean.data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } else {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                    .getLiveState(mCid)
                    .compose(RxUtil.io_main())
                    .subscribe(new CommonObserver<BaseBean1<CompetitionScheduleBean>>() {

                        @Override
                        public void onNext(final BaseBean1<CompetitionScheduleBean> videoRoomStatuBean) {
                            if (videoRoomStatuBean == null || !videoRoomStatuBean.isOk() || videoRoomStatuBean.data == null) {
                                return;
                            }
                            updateCompetitionSchedule(videoRoomStatuBean.data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
        //获取直播流信息
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getVideoStreamStatus(mCid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseBean1<VideoStreamBean>>() {
                    @Override
                    public void onNext(final BaseBean1<VideoStreamBean> videoStreamBean) {
                        // The stream status request runs alongside the schedule request. Only a
                        // failed, not-ok or empty stream reply opens the reset pop, and only when
                        // isReset is true.
                        if (videoStreamBean == null || !videoStreamBean.isOk() || videoStreamBean.data == null) {
                            if (isReset) {
                                openResetVideoRoomPop();
                            }
                            return;
                        }
                        updateVideoStreamStatus(videoStreamBean.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isReset) {
                            openResetVideoRoomPop();
                        }
                    }
                });
    }

    public void openResetVideoRoomPop() {
        if (mView.getContext() == null ||
                mView.getActivity() == null ||
                mView.getActivity().isFinishing()) {
            return;
        }
        // clickSure retries the same fetch with the reset flag set, so each failed retry reopens
        // this pop. clickNo leaves the room.
        BaseSureTextPop baseSureTextPop = new BaseSureTextPop(mView.getContext(), new BaseSureTextPop.BaseSureBack() {
            @Override
            public void clickSure() {
                if (mTypeID == 5) {
                    getSmallVideoRoomInfo(true);
                } else {
                    getVideoRoomInfo(true);
                }
            }

            @Override
            public void clickNo() {
                if (mTypeID == 5) {
                    // Type 5 leaves by rejoining the parent channel like outTeamFromType5, but at
                    // once and without checking the flag first.
                    putBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH,true);

                    JoinInRoomBean joinInRoomBean = new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype(), mWebRoomDetailsBean.getData().getPchannel(), 0, true);
                    joinInRoomBean.setEntrance_type(17);
                    JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                } else {
                    mView.setLoginOutRoom();
                }
            }
        });
        // The arguments are title, message, then the labels for the clickNo and clickSure buttons,
        // matching the pairing in outTeam.
        baseSureTextPop.updataUi("提示", "视频房间信息获取初始化错误", "退出房间", "重新刷新");
        baseSureTextPop.showPopupWindow();

    }

    private void getSmallVideoRoomInfo(boolean isFail) {
        // Runs only for type 5 rooms with a positive cid whose room details report live 2. mLive
        // is not consulted here.
        if (mTypeID != 5 || mCid <= 0 || mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null
                || mWebRoomDetailsBean.getData().getLive() != 2) {
            return;
        }
        //获取直播流信息
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getVideoStreamStatus(mCid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseBean1<VideoStreamBean>>() {
                    @Override
                    public void onNext(BaseBean1<VideoStreamBean> videoStreamBean) {
                        super.onNext(videoStreamBean);
                        if (videoStreamBean == null || !videoStreamBean.isOk() || videoStreamBean.data == null) {
                            if (videoStreamBean != null && !TextUtils.isEmpty(videoStreamBean.error_msg)) {
                                BaseToastUtils.getInstance().showToast(videoStreamBean.error_msg);
                            }
                            if (isFail) {
                                openResetVideoRoomPop();
                            }
                            return;
                        }
                        // The stream is cached before the view update, so getVideoStreamBean and
                        // videoRoomDefaultOpenVoice see the new value.
                        mVideoStreamBean = videoStreamBean.data;
                        updateVideoStreamStatus(videoStreamBean.data);
                        videoRoomDefaultOpenVoice();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isFail) {
                            openResetVideoRoomPop();
                        }
                    }
                });
    }

    @Override
    public VideoStreamBean getVideoStreamBean() {
        return mVideoStreamBean;
    }

    /**
     * 当前用户为主持且首次取到流时 默认开麦
     */
    private void videoRoomDefaultOpenVoice() {
        // Runs at most once per presenter, because the flag is set on the first non-null stream
        // even when the voice toggle is not clicked. It is skipped for non-hosts and when
        // pListType is 2. Room details are read without a null check, relying on the check in
        // getSmallVideoRoomInfo.
        if (ifHasInVideoRoomDefaultOpenVoice || mView.getHostUid() != mCurrentUid || mWebRoomDetailsBean.getData().getpListType() == 2) {
            return;
        }
        if (mVideoStreamBean != null) {
            ifHasInVideoRoomDefaultOpenVoice = true;
            // The voice toggle is clicked only when the stream is a terminal stream or has no
            // recommended URL.
            if (mVideoStreamBean.isTerminalStream() || mVideoStreamBean.videoStreamAddress() == null || TextUtils.isEmpty(mVideoStreamBean.videoStreamAddress().getUrl_recommend())) {
                mView.clickOpenOrCloseVoice();
            }
        }
    }

    private void updateVideoStreamStatus(VideoStreamBean data) {
        mView.updateVideoStreamStatus(data);
    }

    private void updateCompetitionSchedule(CompetitionScheduleBean data) {

        // Only a positive narrator uid replaces videoRoomHostUid. Otherwise the previous value
        // stays.
        if (data.getDefult() != null && data.getDefult() != null && data.getDefult().getNarrator_uid() > 0) {
            videoRoomHostUid = data.getDefult().getNarrator_uid();
        }
        mView.updateCompetitionSchedule(data);
    }

    @Override
    public void upVideoHostUid(final int uid) {
        // Uids of zero or below are ignored, so the previous host uid is kept.
        if (uid > 0) {
            videoRoomHostUid = uid;
        }
    }


    /**
     * Sends the fleet-join message to the other fleet members, skipping the current user. For
     * example, fleet uids [11, 22, 33] with current uid 22 give "11,33". With type 5 the user
     * stays in this room and only the fleet state is reset. Any other type leaves this room and
     * joins the fleet channel.
     */
    private void sendAgaroToTeam(ChatUserInfo chatUserInfo, GoRunFleetBean goRunFleetBean) {
        //给房间内人发送去车队消息
        String str = "";
        GoRunFleetBean.DataBean dataBean = goRunFleetBean.getData();
        if (dataBean != null) {
            List<Integer> list = dataBean.getFleetUids();
            for (int i = 0; i < list.size(); i++) {
                if (goRunFleetBean.getData().getFleetUids().get(i) != mCurrentUid) {
                    str += goRunFleetBean.getData().getFleetUids().get(i) + (i == goRunFleetBean.getData().getFleetUids().size() - 1 ? "" : ",");
                }
            }
        }
        // The socket message is posted only when at least one other member uid was collected. A
        // fleet holding just the current user sends nothing.
        if (!TextUtils.isEmpty(str)) {
            GoOtherChatRoomBean goOtherChatRoomBean = new GoOtherChatRoomBean(new GoOtherChatRoomBean.UserinfoBean(chatUserInfo.getNickname(), chatUserInfo.getTeacher() + "", chatUserInfo.getVipicon(), TimeUtil.getNowTime()), "14", goRunFleetBean.getData().getTypeid() + "", str, goRunFleetBean.getData().getChannel(), false, str);
            goOtherChatRoomBean.setLive(goRunFleetBean.getData().getLive());
            String strSend = GsonUtil.toJson(goOtherChatRoomBean);
            SocketTextMsgBean socketTextMsgBean = new SocketTextMsgBean(strSend);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("message", socketTextMsgBean));
        }

        if (mTypeID == 5) {
            getWebRoomDetailsBean().getData().setFleet_type(0);
            mView.getSeatView().setFleetType(0);
            mView.updateGoFlagIcon(getWebRoomDetailsBean());
            // The updated details are written back to MMKV so that later reads of the cached room
            // see fleet_type 0.
            MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(getWebRoomDetailsBean()));
            // Only fleet mode 1 with game type 0 goes on to goTeam. The match panel appears only
            // for the host of a small square room at team stage 0 or 1. Exceptions are swallowed,
            // so a view failure here does not undo the message already posted.
            if (mWebRoomDetailsBean.getData().getFleetMode() == 1 && mWebRoomDetailsBean.getData().getGame_type() == 0) {
                try {
                    if (RoomConditionUtils.isSquareSmallRoom(mLive) && mView.getHostUid() == mCurrentUid
                            && mWebRoomDetailsBean.getData().getTeam_stage() <=1) {
                        mView.getState().getFlTeamMatch().setVisibility(View.VISIBLE);
                    }
                    mView.getSeatView().goTeam();
                    return;
                } catch (Exception e) {
                }
            }
        } else {
            AgoraToOrderRoomBean agoraToOrderRoomBean = new AgoraToOrderRoomBean();
            agoraToOrderRoomBean.setLive((goRunFleetBean.getData().getLive()));
            agoraToOrderRoomBean.setUserinfo(new AgoraToOrderRoomBean.UserinfoBean(chatUserInfo.getNickname(), chatUserInfo.getTeacher() + "", chatUserInfo.getVipicon(), TimeUtil.getNowTime()));
            agoraToOrderRoomBean.setAccount(mCurrentUid + "");
            agoraToOrderRoomBean.setChannel(goRunFleetBean.getData().getChannel());
            agoraToOrderRoomBean.setGotypeid(goRunFleetBean.getData().getTypeid() + "");
            agoraToOrderRoomBean.setType("14");
            agoraToOrderRoomBean.setVersion("1");
            // The float window, audio channel, voice report and last socket listener of the
            // current room are handled before the activity finishes and the new channel is joined.
            FloatWindowUtils.getInstance().loginOutRoom();
            AudioHelper.getInstance().leaveRoomFromRoom(mChannel);
            NetUtils.reportAllVoice();
            RoomSocketUtils.getInstance().removeLastSocketEven();
            // Without a context the old room is still torn down, but no join is attempted.
            if (mView.getContext() != null) {
                mView.getActivity().finish();
                JoinInRoomBean joinInRoomBean = new JoinInRoomBean(5, agoraToOrderRoomBean.getChannel(), 0, true);
                joinInRoomBean.setLive(goRunFleetBean.getData().getLive());
                joinInRoomBean.setEntrance_type(19);
                JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
            }
        }
    }

    /**
     * An empty flag or missing key gives false. The key is checked before unboxing, so an absent
     * key never throws.
     */
    @Override
    public boolean getBoolsMapValue(String flag) {
        if (TextUtils.isEmpty(flag)) {
            return false;
        }
        if (booleanMap == null) {
            return false;
        }
        if (booleanMap.containsKey(flag)) {
            return booleanMap.get(flag);
        }
        return false;
    }

    @Override
    public void putBoolsMapValue(String flag, boolean isprepare) {
        // An empty flag is ignored without storing anything.
        if (booleanMap != null && !TextUtils.isEmpty(flag)) {
            booleanMap.put(flag, isprepare);
        }
    }

    /**
     * An empty flag or missing key returns defValue.
     */
    @Override
    public int getIntMapValue(String flag, int defValue) {
        if (TextUtils.isEmpty(flag)) {
            return defValue;
        }
        if (intMap == null) {
            return defValue;
        }
        if (intMap.containsKey(flag)) {
            return intMap.get(flag);
        }
        return defValue;
    }

    @Override
    public void putIntMapValue(String flag, int value) {
        if (intMap != null && !TextUtils.isEmpty(flag)) {
            intMap.put(flag, value);
        }
    }

    /**
     * The role array must hold at least two entries, with the fid first. For example, [7, 0] gives
     * 7, and [7] or null gives -1.
     */
    private int getCurrFid() {
        int[] intRole = mView.getCurrFid(mCurrentUid);
        if (intRole != null && intRole.length > 1) {
            return intRole[0];
        }
        return -1;
    }

    @Override
    public boolean ifTeamLeader() {
        // The second role entry equal to 0 marks the team leader. For example, [7, 0] is a leader
        // and [7, 1] is not.
        int[] intRole = mView.getCurrFid(mCurrentUid);
        if (intRole.length > 1 && intRole[1] == 0) {
            return true;
        }
        return false;
    }

    private boolean ifInCurrFidsByFid(int fid, int typeid) {
        List<Integer> fids = mView.getAllFids();
        if (fids != null && fids.size() > 0) {
            boolean ifIn = false;
            for (int i = 0; i < fids.size(); i++) {
                // A fid counts as present if it is in the list, or, for any typeid other than 10,
                // if the list holds -2. For example, with fids [-2], fid 9 matches for typeid 5
                // but not for typeid 10.
                if (fid == fids.get(i) || typeid != 10 && fids.get(i) == -2) {
                    ifIn = true;
                }
            }
            return ifIn;
        }
        return false;
    }

    @Override
    public void openOrCloseVoiceStatus() {
        // An absent flag reads as false, so the first toggle turns host voice on. A host or guest
        // is muted only when voice is off and they are not in the user's team, so teammates are
        // always heard. The new state is persisted.
        putBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE, !getBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE));
        boolean isOpenVoice = getBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE);
        mView.setLeaderVoiceState(isOpenVoice);
        List<Integer> hosts = mView.getHostAndGuests();
        if (hosts != null) {
            for (int hostUid : hosts) {
                AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, hostUid, !isOpenVoice && !mView.ifInSameTeam(hostUid));
            }
        }
        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE, isOpenVoice);
    }


    private void showShare(int fid) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getFleetSharedInfo(fid, 4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<SharedInfoBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("分享数据加载失败");
                    }

                    @Override
                    public void onNext(SharedInfoBean sharedInfoBean) {
                        super.onNext(sharedInfoBean);
                        // A null bean or a nonzero error is treated like a network failure.
                        if (sharedInfoBean != null && sharedInfoBean.getError() == 0) {
                            mView.showShareView(sharedInfoBean);
                        } else {
                            BaseToastUtils.getInstance().showToast("分享数据加载失败");
                        }
                    }
                });
    }

    private boolean isLeader() {
        // Level 4 or above counts as leader even without the stored flag.
        if (mCurrentLevel >= 4) {
            return true;
        }
        if (getBoolsMapValue(RoomValueKey.B.BOOL_IS_LEADER)) {
            return true;
        }
        return false;

    }

    public boolean isHallCaptain() {
        if (getWebRoomDetailsBean() != null && getWebRoomDetailsBean().getData() != null)
            return getWebRoomDetailsBean().getData().isHallCaptain();
        return false;
    }

    public boolean isRoomManager() {
        if (getWebRoomDetailsBean() != null && getWebRoomDetailsBean().getData() != null) {
            // Requiring a positive uid keeps uid 0 from matching a room_manage of 0.
            return getWebRoomDetailsBean().getData().getRoom_manage() == mCurrentUid && mCurrentUid > 0;
        }
        return false;
    }

    /**
     * 进车操作
     */
    @Override
    public void clickGoMyTeam() {
        // A cached fleet with live 17 or 18 is joined directly. Live 5 or 6 goes through
        // clickItemTeamList with type_join 1, so a failed song-room check also hides the team
        // buttons. The server is asked only when neither case applies.
        if (mHasGoTeamBean != null && !TextUtils.isEmpty(mHasGoTeamBean.getChannel()) && (mHasGoTeamBean.getLive() == 17 || mHasGoTeamBean.getLive() == 18)) {
            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(5, mHasGoTeamBean.getChannel(), 0, false);
            joinInRoomBean.setLive(mHasGoTeamBean.getLive());
            joinInRoomBean.setEntrance_type(19);
            JoinInRoomUtils.clickJoinRoom(mView.getActivity(), joinInRoomBean);
            if (mView.getActivity() != null && !mView.getActivity().isDestroyed()) {
                mView.getActivity().finish();
            }
            return;
        } else if (mHasGoTeamBean != null && !TextUtils.isEmpty(mHasGoTeamBean.getChannel()) && (mHasGoTeamBean.getLive() == 5 || mHasGoTeamBean.getLive() == 6)) {
            PcTeamTypeid18Bean.DataBean dataBean = new PcTeamTypeid18Bean.DataBean();
            dataBean.setTypeid(5);
            dataBean.setChannel_name(mHasGoTeamBean.getChannel());
            dataBean.setLive(mHasGoTeamBean.getLive());
            dataBean.setCid(mHasGoTeamBean.getPcid());
            dataBean.setType_join(1);
            clickItemTeamList(dataBean);
            return;
        }

        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getHasGoTeam(mCid, getFleetType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HasGoTeamBean>() {
                    @Override
                    public void onNext(HasGoTeamBean hasGoTeamBean) {
                        super.onNext(hasGoTeamBean);
                        // A late response is dropped if the view has no context, before anything
                        // is cached.
                        if (mView.getContext() == null) return;
                        mHasGoTeamBean = hasGoTeamBean;
                        // Being in a team requires fleet_type 0 and a non-empty channel. Otherwise
                        // the buttons are hidden, room info is refetched and the bean is shared
                        // through the room cache.
                        boolean isIn = hasGoTeamBean.getFleet_type() == 0 && !TextUtils.isEmpty(hasGoTeamBean.getChannel());
                        putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, isIn);
                        if (isIn) {
                            mView.getActivity().finish();
                            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(5, mHasGoTeamBean.getChannel(), 0, true);
                            //把live传过去
                            joinInRoomBean.setLive(mHasGoTeamBean.getLive());
                            joinInRoomBean.setEntrance_type(19);
                            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                        } else {
                            // Type 39 rooms get a different message than a disbanded fleet.
                            BaseToastUtils.getInstance().showToast(mTypeID == 39 ? "房主开小差不知去哪啦~换个房间吧" : "该车队已解散");
                            mView.hidenTeamButtons();
                            regetRoomInfo();
                            RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_HAS_GO_TEAM_BEAN, hasGoTeamBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 点击车队跳转
     */
    @Override
    public void clickItemTeamList(PcTeamTypeid18Bean.DataBean dataBean) {
        // Nothing happens until room details are loaded.
        if (getWebRoomDetailsBean() == null || getWebRoomDetailsBean().getData() == null) {
            return;
        }

        //与上次车队cid相同时上报
        int roomFrom = MmkvInfoUtils.getInstance().readInt(MmkvCocosKey.DIANDIAN_TEAM_PREVIOUS_CID);
        // The report goes out only when a previous cid was stored (positive) and equals the
        // clicked cid. Reporting errors are swallowed so the click still proceeds.
        if (roomFrom > 0 && roomFrom == dataBean.getCid()) {
            try {
                HashMap map = new HashMap();
                map.put("action", "recent");
                map.put("fid", dataBean.getFid() + "");
                map.put("tcid", "" + dataBean.getCid());
                ReportEvenUtils.reportEven("room", map);
            } catch (Exception e) {
            }
        }

        //小游戏房间-点击跳转
        if (dataBean.getGame_type_tmp() > 0 && dataBean.getFid() > 0) {
            GameClickBean gameClickBean = new GameClickBean(dataBean.getFid(), dataBean.getGame_type_tmp(), dataBean.getRoomType());
            gameClickBean.setEntrance_type(dataBean.getEntrance_type());
            mView.clickItemGameTable(gameClickBean);
        } else if (1 == dataBean.getEntrance_open()) {
            if (isHost()) {
                BaseToastUtils.getInstance().showToast("您已经在主持位");
                return;
            }
            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(dataBean.getTypeid(), dataBean.getChannel_name(), 0, false);
            joinInRoomBean.setEntrance_type(19);
            joinInRoomBean.setLive(dataBean.getLive());
            JoinInRoomUtils.clickJoinRoom(mView.getActivity(), joinInRoomBean);
            if (mView.getActivity() != null && !mView.getActivity().isDestroyed()) {
                mView.getActivity().finish();
            }
        } else if (dataBean.getLive() == 5 || dataBean.getLive() == 6 || dataBean.getLive() == 8 || dataBean.getLive() == 11
                || dataBean.getLive() == 13 || dataBean.getLive() == 24) {  //ktv唱歌房，调用接口看是否成功
            CommonServiceFactory.getInstance().createService(ChatRoomService.class)
                    .checkSongRoom(mCid, dataBean.getCid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<BaseBean>() {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            super.onNext(baseBean);
                            // The response may arrive after the activity started finishing, so it
                            // is ignored then.
                            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing()) {
                                return;
                            }
                            if (baseBean.getError() == 0) {
                                clickKtvTeam(dataBean);
                            } else {
                                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(baseBean.getError_msg()) ?
                                        "加入房间失败" : baseBean.getError_msg());
                                // type_join 1 marks a click coming from clickGoMyTeam. Its stale
                                // team buttons are cleared.
                                if (dataBean.getType_join() == 1) {
                                    mView.hidenTeamButtons();
                                    regetRoomInfo();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            BaseToastUtils.getInstance().showToast("加入房间失败，请检查网络状态");
                        }
                    });
        } else if (ifAdminUser(mCurrentUid) || ifSpeAdminUser(mCurrentUid)) { //点击车队跳转给巡查赋一个跳转到这个车队对应的房间
            // Admin accounts open type 4 items as a type 5 room. A nonzero state joins by fid.
            // Otherwise only operate users may enter the team.
            if (dataBean.getType() == 4) {
                JoinInRoomBean joinInRoomBean = new JoinInRoomBean(5, dataBean.getChannel_name(), 0, false);
                joinInRoomBean.setLive(dataBean.getLive());
                joinInRoomBean.setEntrance_type(19);
                JoinInRoomUtils.clickJoinRoom(mView.getActivity(), joinInRoomBean);
                if (mView.getActivity() != null && !mView.getActivity().isDestroyed()) {
                    mView.getActivity().finish();
                }
            } else if (dataBean.getState() != 0) {
                joinTeamFleetByFid(dataBean.getFid());
            } else if (ifOperateUser()) {
                clickTeam(dataBean);
            } else {
                BaseToastUtils.getInstance().showToast("巡查号不允许进入车队");
            }
        } else {
            clickTeam(dataBean);
        }
    }

    //点击唱歌房间
    private void clickKtvTeam(PcTeamTypeid18Bean.DataBean itemDataBean) {
        // A user on the host seat cannot jump to another room.
        if (isHost()) {
            BaseToastUtils.getInstance().showToast("您已经在主持位");
            return;
        }
        boolean isInTeam = mHasGoTeamBean != null && !TextUtils.isEmpty(mHasGoTeamBean.getChannel());
        putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, isInTeam);
        // A confirmation is shown only when the user is already in a different channel. The same
        // channel, or no team, joins without asking.
        if (isInTeam && !mHasGoTeamBean.getChannel().equals(itemDataBean.getChannel_name())) {
            BaseRoomToastPop watchGameBackPop = new BaseRoomToastPop(mView.getContext(), null, new BaseRoomToastPop.BaseSureBack() {
                @Override
                public void clickSure(PcTeamTypeid18Bean.DataBean item, int type) {
                    // mHasGoTeamBean is checked again because it can change while the popup is
                    // open. If the user is still in a team they quit it first, otherwise the join
                    // goes ahead directly.
                    if (mHasGoTeamBean != null && !TextUtils.isEmpty(mHasGoTeamBean.getChannel())) {
                        quitAppTemp(2, 0, itemDataBean);
                    } else {
                        joinTeam(itemDataBean.getChannel_name(), 5, 0, true, itemDataBean.getLive(), 19);
                    }
                }

                @Override
                public void clickNo(int type) {
                }
            }, 1);
            watchGameBackPop.updataUi("确认离开原来房间吗？", "取消", "确定");
            watchGameBackPop.showPopupWindow();
        } else {
            joinTeam(itemDataBean.getChannel_name(), 5, 0, true, itemDataBean.getLive(), 19);
        }
    }

    /**
     * An empty channel does nothing, and the screen stays open. Otherwise voice is reported before
     * joining, and the activity is finished only if it still exists and is not destroyed.
     */
    private void joinTeam(String channel, int typeid, int roomTag, boolean ifShowAnimation, int live, int entrance_type) {
        if (!TextUtils.isEmpty(channel)) {
            NetUtils.reportAllVoice();
            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(typeid, channel, roomTag, ifShowAnimation);
            joinInRoomBean.setLive(live);
            joinInRoomBean.setEntrance_type(entrance_type);
            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
            if (mView.getActivity() != null && !mView.getActivity().isDestroyed()) {
                mView.getActivity().finish();
            }
        }
    }

    /**
     * Only types 0 and 4 react; clicks on other types are ignored. Hosts are refused. A user
     * counts as in a team only with fid > 0, fleet_type 0 and a non-empty channel.
     */
    private void clickTeam(PcTeamTypeid18Bean.DataBean itemDataBean) {
        if (itemDataBean.getType() == 0 || itemDataBean.getType() == 4) {
            if (!isHost()) {
                //如果已经在车队里
                boolean isHaveTeam = mHasGoTeamBean != null && mHasGoTeamBean.getFid() > 0 && mHasGoTeamBean.getFleet_type() == 0 && !TextUtils.isEmpty(mHasGoTeamBean.getChannel());
                // Stored before branching, so it reflects this check even when the click ends in a
                // toast or popup.
                putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, isHaveTeam);
                if (isHaveTeam) {
                    if (mHasGoTeamBean.getFid() == itemDataBean.getFid()) {//如果点击的是自己所在的车队
                        clickGoMyTeam();
                    } else if (itemDataBean.getType() == 4) {//同类游戏不能切换
                        BaseToastUtils.getInstance().showToast("您已经在其他游戏房间内");
                    } else {
                        // The team state can change while this popup is open, so clickSure checks
                        // mHasGoTeamBean again. If a channel is still set, it hands over to
                        // quitAppTemp with source 1 and does not join here.
                        BaseRoomToastPop sureTextPop = new BaseRoomToastPop(mView.getContext(), null, new BaseRoomToastPop.BaseSureBack() {
                            @Override
                            public void clickSure(PcTeamTypeid18Bean.DataBean dataBean, int gold) {
                                if (mHasGoTeamBean != null && !TextUtils.isEmpty(mHasGoTeamBean.getChannel())) {
                                    quitAppTemp(1, 0, itemDataBean);
                                    return;
                                }
                                clickEnableJoinTeam(itemDataBean);
                            }

                            @Override
                            public void clickNo(int cliceType) {

                            }
                        }, 1);
                        sureTextPop.updataUi("确认离开原来房间吗？", "取消", "确定");
                        sureTextPop.showPopupWindow();
                    }
                } else {
                    clickEnableJoinTeam(itemDataBean);
                }

            } else {
                BaseToastUtils.getInstance().showToast("您已经在主持位");
            }
        }
    }

    //点击一个车队情况
    private void clickEnableJoinTeam(PcTeamTypeid18Bean.DataBean itemDataBean) {
        // Handles live values 1, 2 and 4. Here VIP fleets are refused first. A getCurrFid of -1
        // means the user is in no team, so an open fleet (state 0) is joined at once; otherwise
        // the user is asked to confirm the switch.
        if (itemDataBean != null && (itemDataBean.getLive() == 2 || itemDataBean.getLive() == 1 || itemDataBean.getLive() == 4)) {
            if (itemDataBean.getVip() == 1) {
                BaseToastUtils.getInstance().showToast("VIP房，不可加入");
                return;
            }
            if (itemDataBean.getState() == 0) {
                if (getCurrFid() == -1) {
                    mView.dismissTeamListPop();
                    JoinTeamBean joinTeamByFid = new JoinTeamBean(mCid, itemDataBean.getFid(), mCurrentUid, 0, 2, 1, mView.getSeatView().getCurrentTeamSeatNum());
                    joinTeamByFid.setEntrance_type(43);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamByFid));
                } else if (itemDataBean.getFid() == getCurrFid()) {
                    BaseToastUtils.getInstance().showToast("您已在该车队中");
                } else {
                    mView.showJoinNewTeam(itemDataBean);
                }
            } else {
                // A started fleet is entered through its channel when the user is in no team;
                // otherwise the music-team confirmation is shown.
                if (getCurrFid() == -1) {
                    joinTeamFleetByFid(itemDataBean.getFid());
                    return;
                }
                mView.showJoinNewMusicTeam(itemDataBean);
            }
        } else {
            // In this branch the room id stored in MMKV is checked before VIP. A user whose
            // previous room matches this fleet's cid is taken straight back, even into a VIP
            // fleet.
            if (mWebRoomDetailsBean.getData().getpListType() == 2 || itemDataBean.getGame_type() == 1 || itemDataBean.is_warband_game_fleet()) {
                //之前所在的车队房间，直接进房
                int currFid = MmkvInfoUtils.getInstance().readInt(MmkvCocosKey.DIANDIAN_TEAM_PREVIOUS_CID);
                if (currFid > 0 && (currFid == itemDataBean.getCid())) {
                    joinTeamFleetByFid(itemDataBean.getFid());
                    return;
                } else if (itemDataBean.getVip() == 1) {
                    BaseToastUtils.getInstance().showToast("VIP房，不可加入");
                    return;
                }
                if (itemDataBean.getState() == 0) {
                    if (getCurrFid() == -1) {
                        mView.dismissTeamListPop();
                        JoinTeamBean joinTeamByFid = new JoinTeamBean(mCid, itemDataBean.getFid(), mCurrentUid, 0, 2, 1, mView.getSeatView().getCurrentTeamSeatNum());
                        joinTeamByFid.setEntrance_type(43);
                        EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamByFid));
                    } else if (itemDataBean.getFid() == getCurrFid()) {
                        BaseToastUtils.getInstance().showToast("您已在该车队中");
                    } else {
                        mView.showJoinNewTeam(itemDataBean);
                    }
                } else {
                    if (getCurrFid() == -1) {
                        joinTeamFleetByFid(itemDataBean.getFid());
                        return;
                    }
                    mView.showJoinNewMusicTeam(itemDataBean);
                }
            } else {
                //之前所在的车队房间，直接进房
                int currFid = MmkvInfoUtils.getInstance().readInt(MmkvCocosKey.DIANDIAN_TEAM_PREVIOUS_CID);
                if (currFid > 0 && (currFid == itemDataBean.getCid())) {
                    joinTeamFleetByFid(itemDataBean.getFid());
                } else if (itemDataBean.getState() == 0) {
                    if (getCurrFid() == -1) {
                        mView.dismissTeamListPop();
                        // Unlike the other two branches, this join passes no seat number.
                        JoinTeamBean joinTeamByFid = new JoinTeamBean(mCid, itemDataBean.getFid(), mCurrentUid, 0, 2, 1);
                        joinTeamByFid.setEntrance_type(43);
                        EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamByFid));
                    } else if (itemDataBean.getFid() == getCurrFid()) {
                        BaseToastUtils.getInstance().showToast("您已在该车队中");
                    } else {
                        mView.showJoinNewTeam(itemDataBean);
                    }
                } else {
                    if (itemDataBean.getVip() == 1) {
                        BaseToastUtils.getInstance().showToast("vip房已开");
                        return;
                    }
                    BaseToastUtils.getInstance().showToast("该车队已发车，请加入其它车队");
                }
            }
        }
    }

    /**
     * Leaves the current team before fetching the target's channel. If the second element of
     * mView.getCurrFid for this user is 0, it disbands through jiesan; otherwise it posts setfleet
     * with -1 for the current fid. The leave message goes out without waiting for the fetch
     * result.
     */
    @Override
    public void joinTeamFleetByFid(int fid) {
        //先解散或退出当前所在的车队
        if (getCurrFid() != -1 && mView.getCurrFid(mCurrentUid)[1] == 0) {
            jiesan();
        } else if (getCurrFid() != -1) {
            JoinTeamBean joinTeamByFid = new JoinTeamBean(mCid, getCurrFid(), mCurrentUid, -1, 2, 1);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamByFid));
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getChannelFid("json", fid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ChannelFidBean>() {
                    @Override
                    public void onNext(ChannelFidBean s) {
                        super.onNext(s);
                        // A missing context, a nonzero error or null data all end in the toast,
                        // which falls back to the fixed text when error_msg is empty. Success
                        // joins with typeid 5 and the live value from the response, then closes
                        // this screen.
                        if (mView.getContext() != null && s.getError() == 0 && s.getData() != null) {
                            NetUtils.reportAllVoice();
                            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(5, s.getData().getChannel(), 0, true);
                            joinInRoomBean.setLive(s.getData().getLive());
                            joinInRoomBean.setEntrance_type(19);
                            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                            mView.getActivity().finish();
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(s.getError_msg()) ? "房间信息获取失败" : s.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("房间信息获取失败");
                    }
                });
    }

    @Override
    public void joinNewTeam(PcTeamTypeid18Bean.DataBean dataBean, int tag) {
        if (tag == 1) {
            mView.dismissTeamListPop();
            if (getCurrFid() != -1 && mView.getCurrFid(mCurrentUid)[1] == 0) {
                jiesan();
            } else if (getCurrFid() != -1) {
                int legId = getCurrFid();
                JoinTeamBean joinTeamByFid = new JoinTeamBean(mCid, legId, mCurrentUid, -1, 2, 1);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamByFid));
            }
            mView.dismissTeamListPop();
            // Only type id 27 sends the current seat count with the join.
            if (mTypeID == 27) {
                JoinTeamBean joinTeamByFid = new JoinTeamBean(mCid, dataBean.getFid(), mCurrentUid, 0, 2, 1, mView.getSeatView().getCurrentTeamSeatNum());
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamByFid));
            } else {
                JoinTeamBean joinTeamByFid = new JoinTeamBean(mCid, dataBean.getFid(), mCurrentUid, 0, 2, 1);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamByFid));
            }
        } else if (tag == 2) {//回车队
            clickGoMyTeam();
        }
    }

    @Override
    public void creatItemTeam() {
        // Does nothing until the room extra data has been set.
        if (mRoomExtraBean == null) return;
        creatItemTeamNew();
    }

    /**
     * Hosts cannot create. Type 29 or 45 with ptype 32, or rooms where RoomConditionUtils says no
     * team list is needed, pick a creation flow by pGameId. Every other room only gets the toast.
     */
    public void creatItemTeamNew() {
        if (isHost()) {
            BaseToastUtils.getInstance().showToast("您当前是主持，无法创建车队");
            return;
        }
        if (((mTypeID == 29 || mTypeID == 45) && mPtype == 32) || !RoomConditionUtils.ifNeedShowTeamLisstInSpecialRoom(mTypeID, mWebRoomDetailsBean.getData().getPtype())) {
            //部分游戏用专属创建弹窗
            if (pGameId == 19) {//炸弹猫
                //获取信息
                if (mGameCatBoomCreatBean == null || mGameCatBoomCreatBean.getData() == null) {
                    getGameCatBoomCreatInfo();
                } else {
                    mView.showCatBoomCreatTeamPop();
                }
            } else if (pGameId == 21 || pGameId == 24) {
                mView.showCreatPhpGamePop();
            } else if (pGameId == 15) {//狼人杀
                // Non-managers get no feedback here.
                if (mView.ifIsManager()) {
                    if (mGameCreatBean != null) {
                        mView.showWolfCreatTeamPop();
                    } else {
                        getGameNewCreateInfo(0);
                    }
                }
            } else {
                checkPublish(true);
            }
        } else {
            BaseToastUtils.getInstance().showToast("此模式不支持该功能");
        }
    }

    /**
     * Mutates the caller's bean. A fleetnum of 0 or less takes the room's fleetnum when room
     * details are loaded and otherwise stays as it is. Any cid or passport set by the caller is
     * overwritten. The bean is kept in mCreatTeamSocketBean before it is published.
     */
    @Override
    public void creatRoomItemTeam(CreatTeamSocketBean creatTeamSocketBean) {
        if (creatTeamSocketBean.getFleetnum() <= 0) {
            if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
                creatTeamSocketBean.setFleetnum(mWebRoomDetailsBean.getData().getFleetnum());
            }
        }
        creatTeamSocketBean.setCid(mCid);
        creatTeamSocketBean.setPassport(getCookieStr());
        mCreatTeamSocketBean = creatTeamSocketBean;
        EventBus.getDefault().post(RoomSocketEvent.createMessage("publishFleet", creatTeamSocketBean));
    }

    @Override
    public void creatWolfRoom(int areaid, String desc) {
        CreatTeam25Bean creatTeam25Bean = new CreatTeam25Bean(mCid, areaid, desc, getCookieStr());
        EventBus.getDefault().post(RoomSocketEvent.createMessage("publishKillFleet", creatTeam25Bean));
    }

    @Override
    public void createCatBoomRoom(int gameMode, int gold, String desc) {
        CreatTeam36Bean creatTeam36Bean = new CreatTeam36Bean(mCid, gameMode, gold, desc, getCookieStr());
        EventBus.getDefault().post(RoomSocketEvent.createMessage("publishBombCat", creatTeam36Bean));
    }

    /**
     * Offers the list one entry at a time and removes each entry from the caller's list as it is
     * shown. Declining offers the next entry, and null entries are skipped. It stops once the list
     * is empty or the view has no context.
     */
    private void dealQuickJoinTableBean(List<GameRoomBean> dataBeans) {
        if (dataBeans == null || dataBeans.isEmpty() || mView.getContext() == null) return;
        GameRoomBean dataBean = dataBeans.remove(0);
        if (dataBean == null) {
            dealQuickJoinTableBean(dataBeans);
            return;
        }
        BaseGameSureTextPop sureTextPop = new BaseGameSureTextPop(mView.getContext(), true, new BaseGameSureTextPop.BaseSureBack() {
            @Override
            public void clickSure() {
                // Only game_position 1 and 2 act. Confirming any other position does nothing and
                // offers none of the remaining entries.
                if (dataBean.getGame_position() == 1) {
                    CommonDialog.show(mView.getContext(), "", false, null);
                    JoinRandomTableBean joinRandomTableBean = new JoinRandomTableBean(dataBean.getFid(), -1, dataBean.getType(), dataBean.getType_icon());
                    joinRandomTableBean.setGameVersion(dataBean.getGameVersion());
                    joinRandomTableBean.setIs_u3d(dataBean.getIs_u3d());
                    mView.joinRandomTable(joinRandomTableBean, dataBean);
                } else if (dataBean.getGame_position() == 2) {
                    JoinInRoomBean joinInRoomBean = new JoinInRoomBean(dataBean.getTypeid(), dataBean.getChannel_name(), 0, true);
                    joinInRoomBean.setEntrance_type(19);
                    JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                }
            }

            @Override
            public void clickNo() {
                dealQuickJoinTableBean(dataBeans);
            }
        });
        sureTextPop.updataUi(TextUtils.isEmpty(dataBean.getTitle()) ? "是否回到未结束战局" : dataBean.getTitle(), "否", "是");
        sureTextPop.showPopupWindow();
    }

    @Override
    public void jiesan() {
        // Type id 5 or ptype 5 rooms go through jiesanType5Room(0). They ask first when the view
        // reports live 4 with a game still running, or when mLive is 17 or 18. Other rooms post
        // publishOper with operation 2 for the current fid.
        if (mTypeID == 5 || mPtype == 5) {
            if (mView.getLive() == 4) {
                if (mView.getStartingGame()) {//游戏尚未结束，提示是否解散
                    BaseSureTextPop sureTextPop = new BaseSureTextPop(mView.getContext(), new BaseSureTextPop.BaseSureBack() {
                        @Override
                        public void clickSure() {
                            jiesanType5Room(0);
                        }

                        @Override
                        public void clickNo() {

                        }
                    });

                    sureTextPop.updataUi("温馨提示", "您确定要解散嘛？当前游戏尚未结束", "取消", "解散");
                    sureTextPop.showPopupWindow();
                } else {
                    jiesanType5Room(0);
                }
            } else if (mLive == 17 || mLive == 18) {
                BaseSureTextPop sureTextPop = new BaseSureTextPop(mView.getContext(), new BaseSureTextPop.BaseSureBack() {
                    @Override
                    public void clickSure() {
                        jiesanType5Room(0);
                    }

                    @Override
                    public void clickNo() {

                    }
                });
                sureTextPop.updataUi("温馨提示", "您正在游戏中，确定离开吗", "取消", "确定");
                sureTextPop.showPopupWindow();
            } else {
                jiesanType5Room(0);
            }
        } else {
            int mygetCurrFid = getCurrFid();
            JieSanOrZhiDingTeanBean jieSanOrZhiDingTeanBean = new JieSanOrZhiDingTeanBean(mCid, mygetCurrFid, 2, PublicUtils.getSocketCookieStr());
            EventBus.getDefault().post(RoomSocketEvent.createMessage("publishOper", jieSanOrZhiDingTeanBean));
        }
    }


    /**
     * Confirming with type 1 calls quitAppTemp with flag 1, and any other type calls
     * jiesanType5Room(1). Elsewhere both calls pass 0. Cancel does nothing.
     */
    private void showDimissWelcomeFleetConfirmPop(String msg, int source, int type, PcTeamTypeid18Bean.DataBean itemDataBean) {
        BaseSureTextPop sureTextPop = new BaseSureTextPop(mView.getContext(), new BaseSureTextPop.BaseSureBack() {
            @Override
            public void clickSure() {
                if (type == 1) {
                    quitAppTemp(source, 1, itemDataBean);
                } else {
                    jiesanType5Room(1);
                }
            }

            @Override
            public void clickNo() {
            }
        });
        sureTextPop.updataUi("温馨提示", msg, "取消", "确定");
        sureTextPop.showPopupWindow();
    }

    private void jiesanType5Room(int type) {
        // Only a type 5 room (by type id or ptype) whose fleet type is 1 skips the server dismiss
        // call and leaves locally. Every other room asks the server to dismiss first.
        if ((mTypeID != 5 && mPtype != 5) || getFleetType() != 1) {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                    .dismissFleet(mCid, getWebRoomDetailsBean().getData().getSocketPort(), (mView.getLive() == 4 ? 1 : 0),
                            type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<ErrorMsgBean>() {
                        @Override
                        public void onNext(final ErrorMsgBean errorBean) {
                            super.onNext(errorBean);
                            if (errorBean != null && errorBean.getError() == 0) {
                                // sendJiesanSocket reads the ptype and pchannel from the room
                                // details, so it must not run without them.
                                if (mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null) {
                                    return;
                                }
                                sendJiesanSocket();
                            } else if (errorBean != null && errorBean.getError() == 9 && !TextUtils.isEmpty(errorBean.getError_msg())) {
                                showDimissWelcomeFleetConfirmPop(errorBean.getError_msg(), -1, 0, null);
                            } else if (!TextUtils.isEmpty(errorBean.getError_msg())) {
                                BaseToastUtils.getInstance().showToast(errorBean.getError_msg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } else {
            // The host may not leave a type 5 room while anyone else is in it. They are told to
            // leave after the service ends. A host alone, or a non-host, leaves directly.
            if (mView.getAllUid().size() > 1 && mView.getHostUid() == mCurrentUid) {
                BaseToastUtils.getInstance().showToast(
                        mView.getContext().getResources().getString(R.string.chatroom_str_leave_after_server));
            } else {
                outTeamFromType5(false);
            }
        }
    }

    private void sendJiesanSocket() {
        // The current user's profile is fetched first because the dismiss message carries their
        // nickname, teacher flag and VIP icon. Leaving happens only inside this success callback.
        RoomUtils.getUsersInfo(mCurrentUid + "", true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo user) {
                super.getUserInfoSuccess(user);
                List<Integer> useids = mView.getHostAndGuests();
                StringBuilder str = new StringBuilder();
                // Empty seats (uid 0) and the current user are skipped. For example, with ids [3,
                // 0, 8] and self 5 the result is "3,8".
                for (int i = 0; i < useids.size(); i++) {
                    int uid = useids.get(i);
                    if (uid == 0 || uid == mCurrentUid) {
                        continue;
                    }
                    str.append(useids.get(i).toString());
                    if (i != useids.size() - 1) {
                        str.append(",");
                    }
                }
                String uids = str.toString();
                // The dismiss message goes out only when at least one other occupant remains.
                // outTeam(true) runs either way.
                if (!TextUtils.isEmpty(uids)) {
                    // Type "14" message. The joined uid string is passed in two argument
                    // positions.
                    String username = GsonUtil.toJson(new GoOtherChatRoomBean(
                            new GoOtherChatRoomBean.UserinfoBean(
                                    user.getNickname(),
                                    user.getTeacher() + "",
                                    user.getVipicon(),
                                    TimeUtil.getNowTime()
                            ),
                            "14",
                            mWebRoomDetailsBean.getData().getPtype() + "",
                            uids,
                            mWebRoomDetailsBean.getData().getPchannel(),
                            false,
                            uids));
                    SocketTextMsgBean textMsgBean = new SocketTextMsgBean(username);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("message", textMsgBean));
                }
                outTeam(true);
            }

        });
    }

    @Override
    public TypeId33Type66 getTypeId33Type66() {
        return mTypeId33Type66;
    }

    @Override
    public GameSelfCreateBean getGameCreatBean() {
        return mGameCreatBean;
    }

    @Override
    public GameCatBoomCreatBean getGameCatBoomCreatBean() {
        return mGameCatBoomCreatBean;
    }

    /**
     * 点击参与点单或者"我要上麦"
     */
    @Override
    public void clickOrder() {
        // Every later branch may read the view state, so nothing happens until it exists.
        if (mView.getState() == null) {
            return;
        }
        // In type 26 rooms only users listed in boss_ids can take a mic seat, and only if they are
        // not already on one.
        if (mTypeID == 26) {
            if (mView.ifInBossMarry(mCurrentUid)) {
                BaseToastUtils.getInstance().showToast("您已经在麦位上");
                return;
            }
            List<String> boss_ids = mWebRoomDetailsBean.getData().getBoss_ids();
            if (PublicUtils.ifInStrList(mCurrentUid + "", boss_ids)) {
                TeacherUpMikeBean teacherUpMikeBean = new TeacherUpMikeBean(mCurrentUid, 1, mCid, 0);
                teacherUpMikeBean.setTypeid(mTypeID);
                if ((mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5)) || mTypeID == 35) {
                    teacherUpMikeBean.setSubType(1);
                }
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean));
            } else {
                BaseToastUtils.getInstance().showToast("当前是活动位，无法上麦");
            }
            return;
        }
        // Types 33, 37 and 38 join the guest queue (0 means join) and open the blind date popup. A
        // user already on a guest seat is refused.
        if (mTypeID == 33 || mTypeID == 37 || mTypeID == 38) {
            if (mView.isWeat(mCurrentUid)) {
                BaseToastUtils.getInstance().showToast("您当前已经在其他嘉宾位");
                return;
            }
            OrderBean orderBean = new OrderBean(0, mCid, mCookieStr, mCurrentUid);
            orderBean.setTypeid(mTypeID);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setqueue", orderBean));
            mView.showBlindDatePop(1);
            return;
        }
        // Type 54 uses the boss seat path only for templates 48 and 57. Other type 54 templates
        // fall through to the generic flow below.
        if (mTypeID == 54 && mWebRoomDetailsBean.getData() != null &&
                (mWebRoomDetailsBean.getData().getTpl_id()==48||mWebRoomDetailsBean.getData().getTpl_id()==57)) {
            if (mView.ifInHostOrGuests(mCurrentUid)) {
                BaseToastUtils.getInstance().showToast("您已经在麦位上");
                return;
            }
            List<String> boss_ids = mWebRoomDetailsBean.getData().getBoss_ids();
            if (PublicUtils.ifInStrList(mCurrentUid + "", boss_ids)) {
                TeacherUpMikeBean teacherUpMikeBean = new TeacherUpMikeBean(mCurrentUid, 1, mCid, 0);
                teacherUpMikeBean.setTypeid(mTypeID);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean));
            } else
            {
                BaseToastUtils.getInstance().showToast("当前是活动位，无法上麦");
            }
            return;
        }

        // When the state does not send users straight to the boss seat, they either create an
        // order (needs a host) or join the order queue. Joining is refused if they are already the
        // host.
        if (!mView.getState().directToBossWaiter()) {
            if (mView.getState().canAssignOrder()) {
                // A host uid of -1 means the host seat is empty.
                if (mView.getHostUid() == -1) {
                    BaseToastUtils.getInstance().showToast("暂无主持人");
                    return;
                }
                mView.showCreateOrderPop();
            } else {
                if (mView.getHostUid() == mCurrentUid) {
                    BaseToastUtils.getInstance().showToast("您已经在主持位");
                    return;
                }
                OrderBean orderBean = new OrderBean(0, mCid, mCookieStr, mCurrentUid);
                orderBean.setTypeid(mTypeID);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setorder", orderBean));
                mView.showBossQueuePop();
            }
        } else {
            // Only this branch checks that room details exist before reading boss_ids.
            if (mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null) {
                return;
            }

            List<String> boss_ids = mWebRoomDetailsBean.getData().getBoss_ids();
            if (PublicUtils.ifInStrList(mCurrentUid + "", boss_ids)) {
                TeacherUpMikeBean teacherUpMikeBean = new TeacherUpMikeBean(mCurrentUid, 1, mCid, 0);
                teacherUpMikeBean.setTypeid(mTypeID);
                // Sub type 1 marks type 5 rooms in live state 4 or 5, and every type 35 room.
                if ((mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5)) || mTypeID == 35) {
                    teacherUpMikeBean.setSubType(1);
                }
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean));
            } else {
                BaseToastUtils.getInstance().showToast("当前是活动位，无法上麦");
            }
        }
    }


    /**
     * 离开排麦或者点单队列
     */
    @Override
    public void leaveQueueList(int queueType) {
        // -1 leaves a queue, where the join paths send 0.
        OrderBean orderBean = new OrderBean(-1, mCid, getCookieStr(), mCurrentUid);
        orderBean.setTypeid(mTypeID);
        // Queue type 1 means the mic queue ("setqueue"). Any other value means the order queue
        // ("setorder").
        EventBus.getDefault().post(RoomSocketEvent.createMessage(1 == queueType ? "setqueue" : "setorder", orderBean));
    }

    /**
     * 点击指定订单主持按钮
     */
    @Override
    public void clickAssignOrder() {
        if (mView.getHostUid() == -1) {
            BaseToastUtils.getInstance().showToast("暂无主持人");
            return;
        }
        // The user joins the mic queue before the type "9" assign-order message is sent. A missing
        // host stops both.
        OrderBean queueBean = new OrderBean(0, mCid, getCookieStr(), mCurrentUid);
        queueBean.setTypeid(mTypeID);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("setqueue", queueBean));
        RoomUtils.getUsersInfo(mCurrentUid + "", true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo user) {
                super.getUserInfoSuccess(user);
                AssignOrderBean assignOrderBean = new AssignOrderBean(
                        UserInfoUtils.convertChatUserInfoToSocketUserInfo(user, true), "9",
                        user.getNickname(), mCurrentUid + "", user.getAvatar(), user.getVipicon());
                // The assign-order message is sent with an empty target.
                assignOrderBean.setTo("");
                assignOrderBean.setVersion("1");
                String username = GsonUtil.toJson(assignOrderBean);
                SocketTextMsgBean textMsgBean = new SocketTextMsgBean(username);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("message", textMsgBean));
            }
        });
    }

    /**
     * 下麦并且让用户到选择加入的房间
     *
     * @param userID
     * @param bao_room_bean
     */
    @Override
    public void selectRoom(int userID, BaoRoomListBean.DataBean bao_room_bean) {
        // The server must approve pulling userID before any socket message is sent. A failure or
        // nonzero error shows its message or a fallback toast.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getIfCanBao("json", mCid, userID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        if (errorMsgBean != null && errorMsgBean.getError() == 0) {
                            // With a null target room, an approved check does nothing.
                            if (bao_room_bean != null) {
                                // userID is removed from this room's mic queue before being sent
                                // elsewhere.
                                OrderBean orderBean = new OrderBean(-1, mCid, getCookieStr(), userID);
                                orderBean.setTypeid(mTypeID);
                                EventBus.getDefault().post(RoomSocketEvent.createMessage("setqueue", orderBean));
                                if (!TextUtils.isEmpty(userID + "")) {
                                    //发送跳转直播间消息
                                    ChatUserInfo mePcUserInfoBean = RoomUsersHelp.getInstance().getUsersJoinedMap().get(mCurrentUid + "");
                                    AgoraToOrderRoomBean agoraToOrderRoomBean = new AgoraToOrderRoomBean();
                                    agoraToOrderRoomBean.setUserinfo(new AgoraToOrderRoomBean.UserinfoBean(
                                            mePcUserInfoBean.getNickname(),
                                            mePcUserInfoBean.getTeacher() + "",
                                            mePcUserInfoBean.getVipicon(),
                                            TimeUtil.getNowTime()));
                                    agoraToOrderRoomBean.setAccount(userID + "");
                                    agoraToOrderRoomBean.setChannel(bao_room_bean.getChannel());
                                    agoraToOrderRoomBean.setGotypeid("1");
                                    agoraToOrderRoomBean.setType("14");
                                    agoraToOrderRoomBean.setVersion("1");
                                    // The type "14" jump message is addressed to userID alone,
                                    // naming the target room's channel.
                                    agoraToOrderRoomBean.setTo("" + userID);
                                    String username = GsonUtil.toJson(agoraToOrderRoomBean);
                                    SocketTextMsgBean textMsgBean = new SocketTextMsgBean(username);
                                    EventBus.getDefault().post(RoomSocketEvent.createMessage("message", textMsgBean));
                                    // userID is seated in the target room with action 1. The
                                    // current user then gets action 2 there, matching the
                                    // step-down in the method doc.
                                    TeacherUpMikeBean teacherUpMikeBean = new TeacherUpMikeBean(userID, 1, bao_room_bean.getId(), 0);
                                    teacherUpMikeBean.setTypeid(mTypeID);
                                    if ((mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5)) || mTypeID == 35) {
                                        teacherUpMikeBean.setSubType(1);
                                    }
                                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean));
                                    TeacherUpMikeBean teacherUpMikeBean1 = new TeacherUpMikeBean(mCurrentUid, 2, bao_room_bean.getId(), 0);
                                    teacherUpMikeBean1.setTypeid(mTypeID);
                                    if ((mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5)) || mTypeID == 35) {
                                        teacherUpMikeBean1.setSubType(1);
                                    }
                                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean1));
                                    // Teardown runs before joining the new room: float window,
                                    // audio channel, voice report, then the last socket event
                                    // registrations.
                                    FloatWindowUtils.getInstance().loginOutRoom();
                                    AudioHelper.getInstance().leaveRoomFromRoom(mChannel);
                                    NetUtils.reportAllVoice();
                                    RoomSocketUtils.getInstance().removeLastSocketEven();
                                    RoomSocketUtils.getInstance().removeLastSocketEvenV2();
                                    int room = 1;
                                    // Room kind 2 is used only when details exist and roomType is
                                    // 1. Missing details fall back to 1.
                                    if (mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null || mWebRoomDetailsBean.getData().getRoomType() != 1) {
                                        room = 1;
                                    } else {
                                        room = 2;
                                    }

                                    JoinInRoomBean joinInRoomBean = new JoinInRoomBean(1, bao_room_bean.getChannel(), room, true);
                                    JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                                    // This screen closes right after the new room join starts.
                                    mView.getActivity().finish();
                                }
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast((errorMsgBean != null && !TextUtils.isEmpty(errorMsgBean.getError_msg())) ? errorMsgBean.getError_msg() : "判断用户是否可抱加载失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("判断用户是否可抱加载失败");
                    }
                });
    }

    /**
     * 主持外的角色点单第二嘉宾 点击加入主持热线
     */
    @Override
    public void joinHost4Radio() {
        RoomUtils.getUsersInfo(mCurrentUid + "", true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo userBean) {
                super.getUserInfoSuccess(userBean);
                // The check with -2 decides between joining the host queue and opening the guard
                // popup with 0.
                if (getShouHuTypeid(userBean, mView.getHostUid(), mCid, -2)) {
                    BaseToastUtils.getInstance().showToast("已添加上麦队列");
                    //添加订单
                    OrderBean orderBean = new OrderBean(0, mCid, getCookieStr(), mCurrentUid);
                    orderBean.setTypeid(mTypeID);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setorder", orderBean));
                    //点击上麦
                    ApplyGuestSeatMsgBean.UserinfoBean userinfoBean = new ApplyGuestSeatMsgBean.UserinfoBean(
                            userBean.getTeacher() + "",
                            userBean.getNickname(),
                            TimeUtil.getNowTime(),
                            userBean.getVipicon(),
                            userBean.getMedal());
                    // Type "28" asks the current host for a guest seat. It follows the "setorder"
                    // queue join.
                    String username = GsonUtil.toJson(new ApplyGuestSeatMsgBean("28",
                            userinfoBean,
                            mView.getHostUid() + ""));
                    SocketTextMsgBean textMsgBean = new SocketTextMsgBean(username);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("message", textMsgBean));
                } else {
                    mView.openShouHuPop(0);
                }
            }
        });
    }

    /**
     * 上守护嘉宾位
     */
    @Override
    public void upGuardWeat() {
        RoomUtils.getUsersInfo(mCurrentUid + "", true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo userBean) {
                // Unlike joinHost4Radio, this queues and applies for the seat without the guard
                // check.
                super.getUserInfoSuccess(userBean);
                //添加订单
                OrderBean orderBean = new OrderBean(0, mCid, getCookieStr(), mCurrentUid);
                orderBean.setTypeid(mTypeID);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setorder", orderBean));
                //点击上麦
                ApplyGuestSeatMsgBean.UserinfoBean userinfoBean = new ApplyGuestSeatMsgBean.UserinfoBean(
                        userBean.getTeacher() + "",
                        userBean.getNickname(),
                        TimeUtil.getNowTime(),
                        userBean.getVipicon(),
                        userBean.getMedal());
                String username = GsonUtil.toJson(new ApplyGuestSeatMsgBean("28",
                        userinfoBean,
                        mView.getHostUid() + ""));
                SocketTextMsgBean textMsgBean = new SocketTextMsgBean(username);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("message", textMsgBean));
            }
        });
    }

    /**
     * 设置指定主持人的状态
     */
    private void setAssignOrderState() {
        // The host check runs last, so a user who is both leader and host ends with the
        // assign-order state off.
        if (getBoolsMapValue(RoomValueKey.B.BOOL_IS_LEADER)) {
            mView.setAssignOrderState(true);
        }

        if (isHost()) {
            mView.setAssignOrderState(false);
        }
    }
    /**
     * 跳转到充值
     *
     * @param money
     */
    public void jumpToChong(Double money) {
        mView.jumpToChong(money);
    }


    /**
     * Returns true only when the user holds a guard entry for this cid whose host uid is uid. A
     * clickTypeId of -2 accepts any such entry with at least one typeid, and -1 always gives
     * false. Any other value needs an exact typeid match. A null or empty guard list gives false,
     * and chatUserInfo itself must not be null.
     */
    public static boolean getShouHuTypeid(ChatUserInfo chatUserInfo, int uid, int cid, int clickTypeId) {

        boolean clickIsShouhu = false;
        if(-2 == clickTypeId) {
            if (chatUserInfo.getGuard() != null && chatUserInfo.getGuard().size() != 0) {
                List<ChatUserInfo.ChatUserGuard> guardList = chatUserInfo.getGuard();
                for (int i = 0; i < guardList.size(); i++) {
                    if (guardList.get(i).getCid() == cid && guardList.get(i).getHostuid() == uid) {

                        if (null != guardList.get(i).getTypeids() && guardList.get(i).getTypeids().size() > 0) {
                            clickIsShouhu = true;
                        }
                    }
                }
            }
        } else {
            if (chatUserInfo.getGuard() != null && chatUserInfo.getGuard().size() != 0 && clickTypeId != -1 ) {

                List<ChatUserInfo.ChatUserGuard> guardList = chatUserInfo.getGuard();

                for (int i = 0; i < guardList.size(); i++) {
                    if (guardList.get(i).getCid() == cid && guardList.get(i).getHostuid() == uid) {

                        if (null != guardList.get(i).getTypeids() && guardList.get(i).getTypeids().size() > 0) {

                            for (int j = 0; j < guardList.get(i).getTypeids().size(); j++) {

                                if (guardList.get(i).getTypeids().get(j).getTypeid() == clickTypeId) {
                                    clickIsShouhu = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        return clickIsShouhu;
    }

    private void getCurrentData(){
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getUserInfo("" + mCurrentUid, "json", AppUtil.getVersionName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ChatUserArray>() {
                    @Override
                    public void onNext(ChatUserArray baseBean) {
                        super.onNext(baseBean);

                        // A null response falls to the else branch and clears the bind-phone need.
                        // Both the in-memory flag and the MMKV copy are written, so the two always
                        // agree.
                        if (baseBean != null && baseBean.getMobile() == 0) {
                            putBoolsMapValue(RoomValueKey.B.BOOL_NEED_BIND_PHONE, true);
                            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE, true);
                        } else {
                            putBoolsMapValue(RoomValueKey.B.BOOL_NEED_BIND_PHONE, false);
                            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE, false);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    @Override
    public void clickYingXin() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).addYingXin(mCid, mTypeID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean baseBean) {
                        super.onNext(baseBean);

                        // Only error code 0 counts as success. Otherwise the server's message is
                        // shown, or a fixed fallback when that message is missing.
                        if (null != baseBean && baseBean.getError() == 0) {

                            mView.changeYingXinState(true, true);

                        } else {
                            BaseToastUtils.getInstance().showToast((null != baseBean && !TextUtils.isEmpty(baseBean.getError_msg())) ? baseBean.getError_msg() : "迎新失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        BaseToastUtils.getInstance().showToast("网络异常，迎新失败");
                    }
                });
    }

    @Override
    public void getPublishListData() {
        if(null != mWebRoomDetailsBean && null != mWebRoomDetailsBean.getData() &&
                RoomConditionUtils.ifSendPublishListSocket(mTypeID,
                        mWebRoomDetailsBean.getData().getPtype(),
                        mLive, mWebRoomDetailsBean.getData().getOrder_fleet())) {

            Observable<PublishListBean> observable;

            ChatRoomService service = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class);

            // Branch order matters. When mTypeID and mPtype match different branches, the first
            // match wins; for example, mTypeID 36 with mPtype 25 uses the game publish list.
            if((25 == mTypeID || 32 == mTypeID || 25 == mPtype || 32 == mPtype) || (5 == mTypeID && 10 == mView.getLive() &&(15 == pGameId || 21 == pGameId))) {
                observable = service.getGamePublishList(mCid, "json", "YOUR_API_KEY");
            } else if(36 == mTypeID || 36 == mPtype) {
                observable = service.getGameCatBoomPublishList(mCid, "json", "YOUR_API_KEY");
            } else if(44 == mTypeID || 44 == mPtype || ( 5 == mTypeID && 10 == mView.getLive() && 24 == pGameId )) {
                //44谁是卧底游戏 接口不同
                observable = service.getWhosUndercoverPublishList(mCid, "json", "YOUR_API_KEY");
            } else {
                observable = service.getPublishList(mCid, "json", "YOUR_API_KEY");
            }

            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<PublishListBean>() {
                        @Override
                        public void onNext(PublishListBean baseBean) {
                            super.onNext(baseBean);
                            // Set before the error check, so any delivered response, even an
                            // error, marks this init step done.
                            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST, true);
                            try {
                                if(baseBean != null && baseBean.getError() == 0) {
                                    // After the bean is built, the saved previous channel name is
                                    // read and cleared at once, whether it matches or not. So the
                                    // previous-game hint shows at most once per saved name.
                                    PcTeamTypeid18Bean bean = new PcTeamTypeid18Bean(mTypeID, mCid, baseBean.getData(), baseBean.getTabs());
                                    // 获取上一个游戏所在的队
                                    String channelName = MmkvCocosUtils.getInstance().readString(MmkvCocosKey.COCOSKEY_GAME_PREVIOUS_CHANNEL_NAME);
                                    // 去除入上一个游戏
                                    MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.COCOSKEY_GAME_PREVIOUS_CHANNEL_NAME, "");
                                    if(!TextUtils.isEmpty(channelName)) {
                                        if(channelName.equals(mChannel)) {
                                            bean.setNeedShowPreGameFid(true);
                                        }
                                    }
                                    // 44 web游戏
                                    if( 44 == mTypeID || 44 == mPtype  ) {
                                        // For type 44 a second key, for web games, is read and
                                        // cleared the same way. A match on either key sets the
                                        // hint.
                                        channelName = MmkvCocosUtils.getInstance().readString(MmkvCocosKey.WEB_GAME_PREVIOUS_CHANNEL_NAME);
                                        MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.WEB_GAME_PREVIOUS_CHANNEL_NAME, "");
                                        if(!TextUtils.isEmpty(channelName) && channelName.equals(mChannel)) {
                                            bean.setNeedShowPreGameFid(true);
                                        }
                                    }
                                    buildTeamList(bean);
                                }
                            } catch (Exception e) {}
                        }
                    });
        } else {
            // When no publish list is needed, the step is marked done right away, so nothing
            // waiting on this flag stays pending.
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST, true);
        }
    }

    @Override
    public void buildTeamList(PcTeamTypeid18Bean bean) {
        mView.setTeamListPopData(bean);
        // The queue popup shows at most once. It never shows for enter type 101 or a resume-driven
        // init, or after BOOL_OPEN_TEAM_LIST is set, and it needs a non-empty team list. Missing
        // room details count as permission; otherwise fleetlist_tips must be 1.
        if (101 != mEnterType && !mInitByPageResume && !getBoolsMapValue(RoomValueKey.B.BOOL_OPEN_TEAM_LIST) &&
                mView.getState().showNewKingTeamListPop()) {
            if(null != bean) {
                if( null != bean.getData() && bean.getData().size() > 0 ) {
                    if(getWebRoomDetailsBean() == null || getWebRoomDetailsBean().getData() == null ||
                            getWebRoomDetailsBean().getData() == null || 1 == getWebRoomDetailsBean().getData().getFleetlist_tips()) {
                        mView.showQueuePop();
                    }
                }
            }
        }
        // Set on every call, whether or not the popup was shown, which blocks the popup on later
        // calls.
        putBoolsMapValue(RoomValueKey.B.BOOL_OPEN_TEAM_LIST, true);
        putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST, true);
    }

    @Override
    public void checkQuestionnaireSurvey() {
        CommonDialog.show(mView.getContext(), "", false);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getWelcomeFleetLeaveQuestionnaire(mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<QuestionnaireBean>() {
                    @Override
                    public void onNext(QuestionnaireBean questionnaireBean) {
                        super.onNext(questionnaireBean);
                        
                        // Dismissed before the page check, so the loading dialog never stays up
                        // after the page is gone.
                        CommonDialog.cancelDialog();
                        
                        if (mView == null || mView.getActivity() == null || 
                            mView.getActivity().isFinishing() || 
                            mView.getActivity().isDestroyed()) {
                            // 页面已销毁，不做处理
                            return;
                        }
                        
                        // Any error code, or a survey with no options, leaves the team directly. A
                        // failed request does the same, so leaving never depends on the survey
                        // loading.
                        if (questionnaireBean.getError() == 0 && 
                            questionnaireBean.getData() != null && 
                            questionnaireBean.getData().getOptions() != null && 
                            !questionnaireBean.getData().getOptions().isEmpty()) {
                            // 有问卷选项，显示问卷弹窗
                            QuestionnaireSurveyPop surveyPop = new QuestionnaireSurveyPop(
                                mView.getActivity(), mView.getContext(), mCid, questionnaireBean,
                                new QuestionnaireSurveyPop.ClickBack() {
                                    @Override
                                    public void leaveRoom() {
                                        // 用户点击离开小队
                                        outTeam(false);
                                    }
                                    
                                    @Override
                                    public void cancelLeaveRoom() {
                                        // 用户点击取消关闭，不离开小队
                                        android.util.Log.d("QuestionnaireSurvey", "问卷弹窗关闭，不离开小厅");
                                    }
                                });
                            surveyPop.showPopupWindow();
                        } else {
                            // 没有问卷选项，直接离开小队
                            outTeam(false);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        
                        CommonDialog.cancelDialog();
                        
                        // 接口失败，直接离开小队
                        outTeam(false);
                    }
                });
    }

    private void getOrderListData() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getOrderList("json", mCid, 10).
                    subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<MikePersonsListBean>() {
                @Override
                public void onNext(MikePersonsListBean mikePersonsListBean) {
                    super.onNext(mikePersonsListBean);
                    // The response is posted without an error-code check, so subscribers must
                    // check it themselves. obj1 carries the room type and obj3 the JSON.
                    Type5Message orderMsg = new Type5Message();
                    orderMsg.obj1 = mTypeID;
                    orderMsg.obj3 = GsonUtil.toJson(mikePersonsListBean);
                    EventBus.getDefault().post(orderMsg);
                }
            });
    }

    @Override
    public boolean ifInHostOrGuests(int uid) {
        List<Integer> userMikeList = mView.getHostAndGuests();
        
        // A null list means the user is not on the mic.
        if(null == userMikeList) {
            return false;
        }
        
        boolean isInMike = false;
        
        // Elements are Integer, so == unboxes and compares by value, and a null element would
        // throw. The loop does not stop at the first hit.
        for (int i = 0, len = userMikeList.size(); i < len; i++) {
            if (userMikeList.get(i) == uid) {
                isInMike = true;
            }
        }
        
        return isInMike;
    }

    @Override
    public boolean ifAllowAudioInAuctionRoom(int uid) {
        // 允许上麦的用户
        List<Integer> userMikeList = mView.getAuctionRoomAllowAudio();
        
        if(null == userMikeList) {
            return false;
        }
        
        boolean isInMike = false;
        
        // Same value comparison as ifInHostOrGuests: unboxed Integer against int.
        for (int i = 0, len = userMikeList.size(); i < len; i++) {
            if (userMikeList.get(i) == uid) {
                isInMike = true;
            }
        }
        
        return isInMike;
    }

    @Override
    public boolean ifInTeam(int uid) {
        // Index 0 holds the team fid, with -1 meaning no team.
        int[] fid = mView.getCurrFid(uid);
        return -1 != fid[0];
    }

    private void getRadioOrderListData() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getOrderList("json", mCid, mTypeID).
                    subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<MikePersonsListBean>() {
                @Override
                public void onNext(MikePersonsListBean mikePersonsListBean) {
                    super.onNext(mikePersonsListBean);
                    if (null != mikePersonsListBean && mikePersonsListBean.getError() == 0) {
                        if (null != mikePersonsListBean.getData()) {
                            mView.updateRadioBossQueue(mikePersonsListBean);
                            mView.updateRadioQueue(mikePersonsListBean);
                            mView.updateRadioApplyWheatNum(mikePersonsListBean);

                            // dataRank is the 1-based queue position, or 0 when the user is
                            // absent; for example, the user at index 2 gets rank 3. If the uid
                            // appears more than once, the last position wins.
                            boolean isApplyMike = false;
                            int dataRank = 0;
                            if (null != mikePersonsListBean.getData() && mikePersonsListBean.getData().size() > 0) {
                                for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                                    if (mikePersonsListBean.getData().get(i).getUid() == mCurrentUid) {
                                        isApplyMike = true;
                                        dataRank = i + 1;
                                    }
                                }
                            }

                            mView.updateRadioAudioState(isApplyMike, dataRank, mikePersonsListBean);
                        }
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    // 请求异常...
                }
            });
    }

    @Override
    public void onResume() {
        // regetRoomInfo runs first, then the two video room state requests, both with false.
        regetRoomInfo();
        // 获取房间在大小房问的的状态
        getVideoRoomInfo(false);
        getSmallVideoRoomInfo(false);
    }

    /**
     * 任何界面的OnResume都走
     */
    @Override
    public void onAnyOnResume() {
        if(5 == mTypeID) {
            vipRoomCountdownResume();
        }
    }

    /**
     * 说明： 获取cocos游戏状态
     */
    public void getCocosGameState() {
        // Every init step must end with its flag set. In a room that does not need this request,
        // the flag is set here at once. When the socket message is sent, the flag is not set here;
        // with no view state yet (before the room's details), neither: initSocketEven sends it later.
        if(null == mView.getState()) {
            return;
        }

        if(51 == mTypeID || (5 == mTypeID && (17 == mLive || 18 == mLive))) {
            EventBus.getDefault().post(RoomSocketEvent.createMessage("getSubscribeList",
                    new CidBean(mCid)));
        } else {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_GAME_STATE, true);
        }
    }

    public void getSongInfo() {
        if(null == mView.getState()) {
            return;
        }

        // Same flag rule as getCocosGameState.
        if((5 == mTypeID && 6 == mView.getLive()) ||
                41 == mTypeID || 42 == mTypeID) {
            EventBus.getDefault().post(RoomSocketEvent.createMessage("getSongLrc",
                    new CidBean(mCid)));

        } else {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_SONG_LRC, true);
        }
    }

    public void getGameTruth() {
        if(null == mView.getState()) {
            return;
        }

        // Same flag rule as getCocosGameState.
        if(40 == mTypeID || (5 == mTypeID && 8 == mView.getLive())) {
            CidBean bean = new CidBean(mCid);
            bean.setUid(mCurrentUid);
            bean.setSubType(8);
            bean.setTypeid(mTypeID);

            EventBus.getDefault().post(RoomSocketEvent.createMessage("initGameTruth",
                    bean));

        } else {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_GAME_TRUTH, true);
        }
    }

    private void regetRoomInfo() {

        // 设置频道
        sendSetChannel();

        // The seat message is skipped only for rooms that
        // RoomConditionUtils.isAgoraYsdLittleChorusRoom accepts. While room details are not
        // loaded, it is still sent.
        if(!(null != mWebRoomDetailsBean && null != mWebRoomDetailsBean.getData() &&
                RoomConditionUtils.isAgoraYsdLittleChorusRoom(mWebRoomDetailsBean.getData().getTypeid(),
                        mWebRoomDetailsBean.getData().getLive()))
        ) {
            sendSeatMessage();
        }

        // 获取小队列表
        sendFleetListMessageInit();

        //获取小队分数信息列表
        sendFleetScoreListMessageInit();

        // 获取游戏排麦数据
        getPublishListData();

        // 获取房间队列
        sendQueueListMessage();

        ifShowNewTeamPop();

        //获取房间求婚状态
        sendMarryState();

        // 获取后台存储的游戏问题和答案
        getGameTruth();

        //获取歌词
        getSongInfo();

        //cocos 获取队列信息
        getCocosGameState();

        //房间守护列表
        getRoomGuardList();

        // 点歌排麦
        if( 7 == mTypeID || 33 == mTypeID ||
                37 == mTypeID || 38 == mTypeID ) {
            getOrderListData();
        }
    }

    /**
     * vip倒计时生命周恢复
     */
    private void vipRoomCountdownResume() {
        // A cid of 0 or less means there is no room to ask about.
        if(mCid <= 0) {
            return;
        }

        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).resumeVipCountdownStatus(mCid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<VipRoomCountStatusRoomBean>() {
                    @Override
                    public void onNext(VipRoomCountStatusRoomBean response) {
                        super.onNext(response);
                        if (response != null && response.getData() != null && response.getError() == 0) {
                            int time = response.getData().getTime();
                            if (time > 0) {
                                // A countdown already running is left alone, so a resume does not
                                // restart it. A time of 0 or less means it has ended, and the user
                                // leaves the team. Error or empty responses change nothing.
                                if (!mView.isVipRoomCountdownRunning()) {
                                    mView.returnVipCountDownTime(time);
                                }
                            } else {
                                outTeam(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    @Override
    public void saveRoomStatu() {
        boolean isInHostsWeat = mView.ifInHostOrGuests(mCurrentUid);
        // getCurrFid gives a pair. The first value is stored as the team fid, -1 when not in a
        // team, and a second value of 0 is stored as the leader flag.
        int[] currentFid = mView.getCurrFid(mCurrentUid);
        if (isInHostsWeat) {
            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IN_HOSTS_WEAT, true);
        } else {
            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IN_HOSTS_WEAT, false);
        }
        MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_TEAM_FID, currentFid[0]);
        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IN_TEAM_LEADER, currentFid[1] == 0);
    }
    public void enterBindDateLitterRoom(TypeId33Type74.BindDateData.BindDateInfoData bindDateInfoData) {
        // Joins the room from the bind-date info with entrance type 17.
        JoinInRoomBean joinInRoomBean = new JoinInRoomBean(bindDateInfoData.getTypeid(), bindDateInfoData.getChannel(), 0, true);
        joinInRoomBean.setLive(bindDateInfoData.getLive());
        joinInRoomBean.setEntrance_type(17);
        JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(P2PChatEvent entity) {
        // Events with no session id change nothing.
        if (entity == null || TextUtils.isEmpty(entity.getSessionID())) {
            return;
        }
        mView.processFloatWindows();
        // An empty string is stored when the session has no name, never null.
        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_IM_SESSION_USER_NAME, TextUtils.isEmpty(entity.getSessionName()) ? "" : entity.getSessionName());
        if (ARouterUtil.navigationImService() != null) {
            // A typeSession of 0 opens a one-to-one chat and 1 opens a team chat. Other values
            // open nothing, but the contact pop is still dismissed.
            if (entity.getTypeSession() == 0) {
                ARouterUtil.navigationImService().startP2PMessageActivity(false, entity.getSessionID());
            } else if (entity.getTypeSession() == 1) {
                ARouterUtil.navigationImService().startTeamMessageActivity(0, entity.getSessionID());
            }
        }

        mView.dismissChatRoomContactPop();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowQueuePopEvent(ShowQueuePopEvent event) {
        mView.showQueuePop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(RoomSocketEvent socketEvent) {
        // First login sets up the socket events; later ones reload the room info
        if (socketEvent.type == 4) {
            if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_LOGIN)) {
                // The flag is set before initSocketEven, so every later type 4 event takes the
                // reload path instead of setting up again.
                putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_LOGIN, true);

                initSocketEven();
                // The seat views of typeids 42 and 43 ask their stage on their first seats, which mostly
                // come before the socket is up (RoomSocketService drops the ask then): the login asks it.
                if (42 == mTypeID || 43 == mTypeID) {
                    CidBean bean = new CidBean(mCid);
                    bean.setUid(mCurrentUid);
                    bean.setTypeid(mTypeID);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("initChatroomStage", bean));
                }
            } else {
                regetRoomInfo();
            }
        }
    }

    private void getWheatList() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getWheatList(mCid, mTypeID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<WheatListBean>() {
                    @Override
                    public void onNext(WheatListBean wheatListBean) {
                        super.onNext(wheatListBean);
                        // The reply arrives later on the main thread. It is skipped if the view or
                        // activity is gone or finishing, so type1Logic never runs on a dead
                        // screen.
                        if (mView != null
                                && mView.getActivity() != null
                                && !mView.getActivity().isFinishing()
                                && !mView.getActivity().isDestroyed()) {
                            if (wheatListBean.getError() == 0) {
                                if (wheatListBean.getData() != null) {
                                    // Lists for any room other than mCid are dropped, so a reply
                                    // that lands after mCid has changed does nothing.
                                    if (wheatListBean.getData().getCid() == mCid) {
                                        RoomListEvenBusUtils.getInstanse().updateWheatMap(wheatListBean.getData());
                                        type1Logic(wheatListBean.getData());
                                    }
                                }
                            }
                        }
                    }
                });
    }



    private void checkPublish(boolean isFromClick) {
        // Type 5 rooms never run the publish check, so the create flag stays as it was.
        if (mTypeID == 5) {
            return;
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).checkPublish("json", mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        if (errorMsgBean != null && errorMsgBean.getError() == 0) {
                            // Without a click this only records whether a team may be created.
                            // After a click it opens the create pop or tells the user why not.
                            if (!isFromClick) {
                                mView.getState().updateTeamCreateFlag(true);
                            } else {
                                if (mView != null) {
                                    mView.showRoomCreatTeamPop();
                                }
                            }
                        } else {
                            if (!isFromClick) {
                                mView.getState().updateTeamCreateFlag(false);
                            } else {
                                // Error 3 shows no toast. Other failures show the server message,
                                // or fixed text when that is empty.
                                if (errorMsgBean != null && errorMsgBean.getError() != 3) {
                                    String message = errorMsgBean.getError_msg();
                                    BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(message) ? "加载数据异常" : message);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network failures are only shown after a click. Background checks fail
                        // silently.
                        if (isFromClick) {
                            BaseToastUtils.getInstance().showToast("网络异常");
                        }
                    }
                });
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type1Message(Type1Message type1Message) {
        Log.e("seatlog", "sendSeatMessage -- get");
        if (type1Message == null || type1Message.obj3 == null) {
            return;
        }
        MikePersonsBean mikePersonsListBean = GsonUtil.fromJson((String) type1Message.obj3, MikePersonsBean.class);
        // This is the same room filter as in getWheatList. Seat messages for another cid are
        // ignored.
        if (mikePersonsListBean.getCid() == mCid) {
            type1Logic(mikePersonsListBean);
        }
    }

    private void type1Logic(MikePersonsBean bean) {
        // Recorded before the null check, so a seat list update is marked as received even when
        // bean is null.
        putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST, true);
        Map<Integer, MikePersonsBean.DataBean> map = ChatUtil.mikeBean2Map(bean);
        Map<Integer, Integer> mapPosition = ChatUtil.mikeBean3Map(bean);

        // 不在麦上的主持人和嘉宾：按是否同队静音，并移除其游戏扩展view
        List<Integer> hostAndGuests = mView.getHostAndGuests();
        if (hostAndGuests != null  && RoomConditionUtils.ifNeedMuteHostsVoice(mTypeID)) {
            for (int i = 0; i < hostAndGuests.size(); i++) {
                if (!mapPosition.containsKey(hostAndGuests.get(i))){
                    // Off-seat hosts and guests are muted unless they are in the current user's
                    // team. Their game extend view is removed so it does not outlive the seat.
                    AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, hostAndGuests.get(i), !mView.ifInSameTeam(hostAndGuests.get(i)));
                    if (mView.getSeatView() != null){
                        mView.getSeatView().removeRoomGameExtendView(hostAndGuests.get(i));
                    }
                }
            }
        }

        if (bean != null) {
            boolean findInWheat = false;
            int mSeatNumber = -1;
            boolean findInSpec = false;

            if (bean.getData() != null && bean.getData().size() > 0) {
                for (int i = 0; i < bean.getData().size(); i++) {
                    // findInSpec also implies findInWheat. If the current uid appears more than
                    // once, the last entry decides mSeatNumber.
                    if (bean.getData().get(i).getPosition() == 2 && bean.getData().get(i).getUid() == mCurrentUid) {
                        findInSpec = true;
                    }
                    if (bean.getData().get(i).getUid() == mCurrentUid) {
                        findInWheat = true;
                        mSeatNumber = bean.getData().get(i).getPosition();
                    }
                }
            }

            if (findInWheat) {
                ChatRoomUtils.saveGuideAnim(4);
                //拿到seatIndex 放入全局变量中
                AudioPcmFileManager.getInstance().updateSeatIndex(mSeatNumber);
            }

            if (findInSpec && !platForm.equals("124")) {
                mView.changeTaskState(false);
                if (getWebRoomDetailsBean().getData().getAnchor_task_icon() == 1 && getBoolsMapValue(RoomValueKey.B.BOOL_SHOW_TASK)) {
                    mView.getCommonChatTeamStatusView().setRightTask(true);
                }
            } else {
                mView.getCommonChatTeamStatusView().setRightTask(false);
                // The task entry is offered only outside ptype 5 and room types 5, 7, 18 and 47.
                if (getBoolsMapValue(RoomValueKey.B.BOOL_SHOW_TASK) && mPtype != 5 && mTypeID != 5 && mTypeID != 7 && mTypeID != 18 && mTypeID != 47) {
                    mView.changeTaskState(true);
                }
            }
            // The song control is shown only to users who hold no seat.
            mView.changeSongState(!findInWheat);

            if (mTypeID == 5) {
                if (getFleetType() == 1) {
                    mView.getSeatView().setFleetType(1);
                }
                // The seat mic is opened automatically only on first load (BOOL_FIRST_LOAD_T5
                // unset) and never when coming back from the float window.
                if (!mFloatWindowOpen && mView.getLive() != 2
                        && mWebRoomDetailsBean.getData().getpListType() != 2
                        && mWebRoomDetailsBean.getData().getGame_type() != 1
                        && !getBoolsMapValue(RoomValueKey.B.BOOL_FIRST_LOAD_T5)
                        && !RoomConditionUtils.isAgoraYsdLittleChorusRoom(mWebRoomDetailsBean.getData().getTypeid(),
                        mWebRoomDetailsBean.getData().getLive())
                ) {
                    mView.getSeatView().setMicOpen(true);
                }
            }

            mView.setSeatData(bean);

            if (mTypeID == 5) {
                if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
                    if (mView.getLive() == 3 || (mView.getLive() == 10
                            && !isAdminUserNormalOrSpec()
                            && mWebRoomDetailsBean.getData().getIs_system_fleet() == 0)) {
                        // For live 3, or live 10 for a non-admin in a non-system fleet, the user
                        // leaves the team when fewer than 2 seats are filled or they hold none.
                        // This does not happen once BOOL_PRESENT_FINISH is set.
                        if ((map.size() < 2 || !findInWheat) && !getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH)) {
                            outTeamFromType5(true);
                        }
                    } else if (mView.getLive() == 2) {
                        // For live 2, the holder of key 2 gets voice opened by default. If key 2
                        // is empty, the room is rejoined once with entrance type 17.
                        if (map.size() != 0 && map.containsKey(2) && map.get(2) != null) {
                            if (map.get(2).getUid() == mCurrentUid) {
                                videoRoomDefaultOpenVoice();
                            }
                        } else {
                            if (!getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH)) {
                                // The flag is set before the join so that further seat updates
                                // with an empty key 2 do not start more joins; it also blocks the
                                // team exit checks in this method from then on.
                                putBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH, true);
                                JoinInRoomBean bean1 = new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype(), mWebRoomDetailsBean.getData().getPchannel(),
                                        0, true);
                                bean1.setEntrance_type(17);
                                JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, bean1);
                            }
                        }
                    } else if (mPtype != 5 && mView.getLive() != 18 && mView.getLive() != 14 && mView.getLive() != 13
                            && mView.getLive() != 23 && mView.getLive() != 24 && mView.getLive() != 25
                            && mView.getLive() != 10 && mView.getLive() != 8 && mView.getLive() != 6 && mView.getLive() != 5
                            && (map.size() == 0 || !map.containsKey(2) || map.get(2) == null)
                            && mLive != 22 && (!RoomConditionUtils.isSquareSmallRoom(mLive) || mWebRoomDetailsBean.getData().getTeam_stage() <= 1)
                            && !getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH)) { //主持位无人时离开队伍
                        // The toast is shown once per BOOL_LEAVE_TOAST flag, but outTeam(true)
                        // still runs on every update that meets the condition above.
                        if (!getBoolsMapValue(RoomValueKey.B.BOOL_LEAVE_TOAST)) {
                            putBoolsMapValue(RoomValueKey.B.BOOL_LEAVE_TOAST, true);
                            BaseToastUtils.getInstance().showToast("当前房间主持人已离开");
                        }
                        outTeam(true);
                    }
                }
            }

            if (RoomConditionUtils.ifNeedMuteHostsVoice(mTypeID)) {
                Iterator<Integer> iterator = map.keySet().iterator();
                while (iterator.hasNext()) {
                    Integer i = iterator.next();
                    int uid = map.get(i).getUid();
                    boolean mute = true;
                    if (getBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE)) {
                        mute = false;
                    } else {
                        // With host voice reception off, seated users from other teams are muted
                        // and same-team users stay audible.
                        mute = !mView.ifInSameTeam(uid);
                    }
                    AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, uid, mute);

                    if (mView.getActivity() instanceof  BaseActivity){
                        // Screen share audio is touched only while the float view is visible and
                        // never for the user's own uid. The stream stays muted only if the user
                        // muted that share and is not set to receive host voice.
                        if (!((BaseActivity) mView.getActivity()).checkScreenShareFloatViewGone() && uid != mCurrentUid) {
                            boolean mMuteScreenShareAudio = ((BaseActivity) mView.getActivity()).getScreenShareAudioVioceMute(ChatUtil.getScreenShareUid(uid));
                            AudioHelper.getInstance().muteRemoteScreenShareStream(mChannel, ChatUtil.getScreenShareUid(uid), false, mMuteScreenShareAudio && !getBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE));
                        }
                    }
                }
            } else if (!(5 == mTypeID && 23 == mLive)) {
                Iterator<Integer> iterator = map.keySet().iterator();
                while (iterator.hasNext()) {
                    Integer i = iterator.next();
                    int uid = map.get(i).getUid();
                    boolean receiveHostsVoice = getBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE);
                    // Unlike the branch above, team membership plays no part here. Every seated
                    // uid is muted exactly when BOOL_RECEIVE_HOSTS_VOICE is unset.
                    boolean mute = !receiveHostsVoice;
                    // && binds tighter than ||, so this is "chorus room, or type 5 with live 13 or
                    // 24"; the chorus check alone is enough to enter the branch.
                    if (RoomConditionUtils.isChorusRoom(mTypeID) || 5 == mTypeID && (13 == mLive || 24 == mLive)) {
                        // 合唱类房间：仅腾讯合唱房或自己在麦上时才设置
                        if (RoomConditionUtils.isTencentYsdChorusRoom(mTypeID, mLive) || findInWheat) {
                            AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, uid, mute);
                        }
                    } else {
                        AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, uid, mute);
                    }

                    if (mView.getActivity() instanceof  BaseActivity){
                        if (!((BaseActivity) mView.getActivity()).checkScreenShareFloatViewGone() && uid != mCurrentUid) {
                            boolean mMuteScreenShareAudio = ((BaseActivity) mView.getActivity()).getScreenShareAudioVioceMute(ChatUtil.getScreenShareUid(uid));
                            AudioHelper.getInstance().muteRemoteScreenShareStream(mChannel, ChatUtil.getScreenShareUid(uid), false, mMuteScreenShareAudio && !receiveHostsVoice);
                        }
                    }
                }
            }


            // Type 28 decides the public role by the auction rule; every other type uses host or
            // guest membership.
            boolean setRolePublic;
            if (mTypeID == 28) {
                setRolePublic = ifAllowAudioInAuctionRoom(mCurrentUid);
            }else {
                setRolePublic = mView.ifInHostOrGuests(mCurrentUid);
            }
            // Role setup runs at most once per BOOL_SETROLE_T1 flag and never when the page is
            // rebuilt from the float window or from a page resume. A user who becomes host or
            // guest later in the session does not get the role here.
            if (setRolePublic && !mFloatWindowOpen && !mInitByPageResume && !getBoolsMapValue(RoomValueKey.B.BOOL_SETROLE_T1)) {
                putBoolsMapValue(RoomValueKey.B.BOOL_SETROLE_T1, true);
                if (!RoomConditionUtils.isZegoChorusRoom(mTypeID)){
                    AudioHelper.getInstance().setSelfRole(mChannel, true);
                }
                boolean muteself = false;
                // muteself is true only for a chorus room when the current user holds no seat, and
                // it suppresses the muteSelf call below rather than triggering it.
                if (RoomConditionUtils.isChorusRoom(mTypeID) && mSeatNumber == -1) {
                    muteself = true;
                }
                // Self-mute is applied only when the user is outside the same team, muteself is
                // false and live is not 16; otherwise the role changes but the microphone state is
                // left as is.
                if (!mView.ifInSameTeam(mCurrentUid) && !muteself && mLive != 16) {
                    AudioHelper.getInstance().muteSelf(mChannel, true);
                }
            }

            // -2 leaves the mic view value at its default. It changes to -1 or 0 only once, on the
            // first update after the float window or a page resume, copied from BOOL_OPOEN_VOICE.
            int bottomMicViewstatus = -2;
            if ((mFloatWindowOpen || mInitByPageResume) && !getBoolsMapValue(RoomValueKey.B.BOOL_FLOAT_SET_MIC_T1)) {
                putBoolsMapValue(RoomValueKey.B.BOOL_FLOAT_SET_MIC_T1, true);
                if (getBoolsMapValue(RoomValueKey.B.BOOL_OPOEN_VOICE)) {
                    bottomMicViewstatus = -1;
                } else {
                    bottomMicViewstatus = 0;
                }
            }
            int mBottomButtonGameViewStatus = -1;
            if (mTypeID != 28) {
                if (!mView.getState().showUpMic()) {
                    if (33 == mTypeID || 37 == mTypeID || 38 == mTypeID) {
                        if (setRolePublic) {
                            mBottomButtonGameViewStatus = 0;
                        } else {
                            mBottomButtonGameViewStatus = -1;
                        }
                    } else {
                        //老师身份
                        if (MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_IS_TEACHER, false) || setRolePublic) {
                            mBottomButtonGameViewStatus = 0;
                        } else {
                            mBottomButtonGameViewStatus = -2;
                        }
                    }
                } else {
                    if (!mView.getState().isRadio()) {
                        mBottomButtonGameViewStatus = 0;
                    } else {
                        mBottomButtonGameViewStatus = -2;
                    }
                }
            } else {
                mView.changeRoomSlideAuctionButtonState(isHost());
                // In type 28, seat 0, seat 2 or no seat gives 0; any other seat gives -1.
                if (mSeatNumber == 0 || mSeatNumber == 2 || mSeatNumber == -1) {
                    mBottomButtonGameViewStatus = 0;
                } else {
                    mBottomButtonGameViewStatus = -1;
                }
            }

            // Type 5 uses fixed button states except for live 13, 24 and 25. For live 17 and 18,
            // members of the game team get the same buttons as hosts and guests.
            if (mTypeID == 5 && 13 != mLive && 24 != mLive && 25 != mLive) {
                if (17 == mLive || 18 == mLive) {
                    if (setRolePublic || RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(mCurrentUid)) {
                        mView.changeRoomBottomButtonState(0, bottomMicViewstatus, -1, -2, -1);
                    } else {
                        mView.changeRoomBottomButtonState(-1, -1, -1, -1, -1);
                    }
                } else {
                    if (mView.ifInHostOrGuests(mCurrentUid)) {
                        mView.changeRoomBottomButtonState(0, bottomMicViewstatus, -1, -2, -1);
                    } else {
                        mView.changeRoomBottomButtonState(-1, -1, -1, -1, -1);
                    }
                }
            } else if (mTypeID != 29) {
                int mBtnHidVisibile = -1;
                if (setRolePublic) {
                    mBtnHidVisibile = -1;
                } else {
                    mBtnHidVisibile = 0;
                }

                int mBtnGameVisibile = -1;
                if (31 == mTypeID) {
                    if (setRolePublic) {
                        mBtnGameVisibile = 0;
                    } else {
                        mBtnGameVisibile = -1;
                    }
                } else {
                    if (RoomConditionUtils.isChorusRoom(mTypeID)) {
                        if (mSeatNumber == -1) {
                            mBtnHidVisibile = 0;
                        }
                        if (setRolePublic && mSeatNumber != -1) {
                            mBtnGameVisibile = 0;
                        } else {
                            mBtnGameVisibile = -1;
                        }
                    } else if (mTypeID == 51 ) {
                        if (setRolePublic || RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(mCurrentUid)) {
                            mBtnGameVisibile = 0;
                        } else {
                            mBtnGameVisibile = -1;
                        }
                    } else {
                        if (setRolePublic || mView.ifInTeam(mCurrentUid)) {
                            mBtnGameVisibile = 0;
                        } else {
                            mBtnGameVisibile = -1;
                        }
                    }
                }
                int mBtnChrysanthemumVisibile = -1;
                if (mView.getHostUid() == mCurrentUid && 13 != mLive && 24 != mLive) {
                    mBtnChrysanthemumVisibile = 0;
                } else {
                    mBtnChrysanthemumVisibile = -1;
                }

                // Live 25 replaces the host-based value: only team members see it, and only when
                // GroudType is 0.
                if (mLive == 25) {
                    if (mWebRoomDetailsBean.getData().getGroudType() == 0) {
                        if (mWebRoomDetailsBean.getData().isTeamMem()) {
                            mBtnChrysanthemumVisibile = 0;
                        } else {
                            mBtnChrysanthemumVisibile = -1;
                        }
                    } else {
                        mBtnChrysanthemumVisibile = -1;
                    }
                }

                mView.changeRoomBottomButtonState(
                        mBtnGameVisibile,
                        bottomMicViewstatus,
                        mBottomButtonGameViewStatus,
                        mBtnHidVisibile,
                        mBtnChrysanthemumVisibile);
            }


            if (mView.getState().showOrder()) {
                if (mView.getState().canAssignOrder()) {
                    if (setRolePublic) {
                        mView.changeOrderState(false);
                        mView.changeOrderApplyListState(false);
                    } else {
                        if (mView.showRlNumTeam()) {
                            mView.changeOrderApplyListState(true);
                            mView.changeOrderState(false);
                        } else {
                            mView.changeOrderApplyListState(false);
                            mView.changeOrderState(true);
                        }
                    }
                } else {
                    mView.changeOrderState(!setRolePublic);
                }

            }


            if (mTypeID == 5 || mPtype == 5) {
                if (!mFloatWindowOpen && !mInitByPageResume) {
                    if (!getBoolsMapValue(RoomValueKey.B.BOOL_FIRST_LOAD_T5) && mView.getLive() != 2 &&
                            mView.getLive() != 5 && mWebRoomDetailsBean.getData().getpListType() != 2 &&
                            mWebRoomDetailsBean.getData().getGame_type() != 1
                            && !(mView.getLive() == 10 && isAdminUserNormalOrSpec())
                            && !RoomConditionUtils.isAgoraYsdLittleChorusRoom(mWebRoomDetailsBean.getData().getTypeid(), mWebRoomDetailsBean.getData().getLive())
                    ) {
                        // The flag is set before clickOpenOrCloseVoice() so that this automatic
                        // voice toggle fires once per room load, not on every seat update.
                        putBoolsMapValue(RoomValueKey.B.BOOL_FIRST_LOAD_T5, true);
                        mView.clickOpenOrCloseVoice();
                    }
                }

                int fleet_layout = -1;
                // For these live values the VIP button is always hidden, and no match, fleet or
                // try-again views are set up.
                if (mView.getLive() == 2 || mView.getLive() == 3 || mView.getLive() == 4 ||
                        mView.getLive() == 5 || mView.getLive() == 6 || mView.getLive() == 8 ||
                        mView.getLive() == 10 || mView.getLive() == 13 || mView.getLive() == 24
                        ) {
                    mView.getState().getVipBtnView().setVisibility(View.GONE);
                } else {
                    if ((mLive == 0 || mLive == 25 || RoomConditionUtils.isSquareSmallRoom(mLive)) &&
                            mView.ifInHostOrGuests(mCurrentUid) && mView.getHostUid() != mCurrentUid && getFleetType() == 0) {
                        if (RoomConditionUtils.isSquareSmallRoom(mLive) && mWebRoomDetailsBean.getData().getTeam_stage() > 1) {
                            mView.getState().getVipBtnView().setVisibility(View.GONE);
                        } else {
                            mView.getState().getVipBtnView().setVisibility(View.VISIBLE);
                        }
                    } else {
                        mView.getState().getVipBtnView().setVisibility(View.GONE);
                    }

                    if (RoomConditionUtils.isSquareSmallRoom(mLive) && mView.ifInHostOrGuests(mCurrentUid) && mView.getHostUid() == mCurrentUid) {
                        if (mWebRoomDetailsBean.getData().getTeam_stage()>1) {
                            mView.getState().getFlTeamMatch().setVisibility(View.GONE);
                            mView.updateTeamMatchCutDown(0);
                        }else {
                            if (getFleetType() == 0) {
                                mView.getState().getFlTeamMatch().setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (mLive == 25 && mWebRoomDetailsBean.getData().getGroudType() == 2) {
                        mView.getState().getFlTeamMatch().setVisibility(View.VISIBLE);
                        mView.updateTeamMatchCutDown(0);
                    } else {
                        mView.getState().getFlTeamMatch().setVisibility(View.GONE);
                        mView.updateTeamMatchCutDown(0);
                    }

                    // Fleet type 1 shows the start-car status view and sets fleet_layout to 0.
                    // Other fleet types show the try-again view and leave fleet_layout at -1.
                    if (mView.getHostUid() == mCurrentUid && mLive != 25 && mLive != 17 && mLive != 18 && mPtype != 5) {
                        if (getFleetType() == 1) {
                            mView.addFleetFacheStatusView(mWebRoomDetailsBean.getData().getGame_type());
                            fleet_layout = 0;
                        } else {
                            mView.addFleetTryAgainView(mWebRoomDetailsBean.getData().getGame_type());
                        }
                    }
                }

                removeTeamFloat();

                boolean show = false;

                if(mPtype == 5){
                    show = mWebRoomDetailsBean.getData().is_warband_game_fleet();
                }else{

                    if (mView.getLive() != 8 && mView.getLive() != 6 && mView.getLive() != 5 && mView.getLive() != 10
                            && mView.getLive() != 13 && mView.getLive() != 18 && mView.getLive() != 24
                            && mView.getLive() != 25){
                        show = true;
                    }else {
                        show = false;
                    }

                    // Once team_stage passes 1, live 21 and square small rooms hide the host apply
                    // entry.
                    if ((21 == mLive || RoomConditionUtils.isSquareSmallRoom(mLive)) && mWebRoomDetailsBean.getData().getTeam_stage() > 1){
                        show = false;
                    }

                }

                // Team stage counts as closed for live 23 and 22, and for live 21 once team_stage
                // is above 1.
                boolean teamStageOpen = 23 != mLive && 22 != mLive
                        && (21 != mLive || mWebRoomDetailsBean.getData().getTeam_stage() <= 1);

                int affection_layout = -1;
                if (mTypeID == 5 && mView.getLive() == 10 && mView.getHostUid() == mCurrentUid) {
                    affection_layout = 0;
                }

                int leave_layout = 0;
                // Java binds && tighter than ||, so this reads as (host, live not 25, and either
                // show or a live outside that list) or the team stage is closed. A closed team
                // stage therefore hides the leave entry (-1) for every user, host or not.
                if (mView.getHostUid() == mCurrentUid && mLive != 25 && (show
                        || mView.getLive() != 8 && mView.getLive() != 6 && mView.getLive() != 5 && mView.getLive() != 10
                        && mView.getLive() != 13 && mView.getLive() != 24) || !teamStageOpen) {
                    leave_layout = -1;
                }

                int master_apply_layout = -1;
                if (mView.getHostUid() == mCurrentUid && show) {
                    master_apply_layout = 0;
                }

                mView.getState().updataTeamBack(
                        -1,
                        affection_layout,
                        -1,
                        fleet_layout,
                        leave_layout,
                        master_apply_layout
                );

                if (1 == mView.getLive()) {
                    sendLive1UserList();
                }
            }

            if (mTypeID == 7
                    || mTypeID == 33
                    || mTypeID == 37
                    || mTypeID == 38) {
                mView.upBlindDateBottomBtn();
            }

            //邀请按钮
            if (mTypeID == 5 && mView.getLive() != 5 && mView.getLive() != 10
                    && mView.getLive() != 6 && mView.getLive() != 8
                    && mView.getLive() != 13 && mView.getLive() != 24
                    && mWebRoomDetailsBean.getData().getGame_type() != 0
                    && mView.getSeatView().getFleetTeamInvite() == 1 && isHost()) {
                mView.setYaoQingBtnVisiable(true);
            } else if (mTypeID == 5 && (mView.getLive() == 5 || mView.getLive() == 6
                    || mView.getLive() == 8 || mView.getLive() == 13 || mView.getLive() == 24) && isHallCaptain()) {
                mView.setYaoQingBtnVisiable(true);
            } else {
                mView.setYaoQingBtnVisiable(false);
            }

            updateTeamFloatByInTeam();

            /*
            婚礼房,首次时主持人或新人再请求一次婚礼数据
             */
            if (mTypeID == 38 && !getBoolsMapValue(RoomValueKey.B.BOOL_FIRST_LOAD_T1_MARRY)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_WEDDING_STAGE)) {
                // The flag is consumed even when the user is not host, bride or groom, so the
                // wedding data request is tried only on the first update after the wedding stage
                // init.
                putBoolsMapValue(RoomValueKey.B.BOOL_FIRST_LOAD_T1_MARRY, true);
                if (isHost() || mView.getSeatView().getBrideUid() == mCurrentUid || mView.getSeatView().getBridegRoomUid() == mCurrentUid) {
                    sendMarryState();
                }
            }

            //有主持人时主持人默认开启麦克风
            mView.activeHostOpenMic();

            // The all-seat emoji icon is shown whenever an icon is present and the platform is not
            // "124".
            if (!TextUtils.isEmpty(getAllWheatIcon()) && !PlatformUtil.getPlatform().equals("124")) {
                mView.allWheatEmojiIcon(isHost(), getAllWheatIcon());
            }

            if (findInSpec) {
                if (mView.getSeatView() != null) {
                    mView.getSeatView().getScreenShareListData();
                }
            }

            // The on-seat pendant is fetched only when there were no hosts or guests before this
            // update.
            if (hostAndGuests == null || hostAndGuests.size() == 0){
                if (mView.getSeatView() != null) {
                    mView.getSeatView().getOnWheatPendant(mCid);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type2Message(Type2Message event) {
        //上麦信息
        if (event == null || event.obj3 == null || mView.getState() == null) {
            return;
        }
        UpMikeSuccessBean upMikeSuccessBean = GsonUtil.fromJson((String) event.obj3, UpMikeSuccessBean.class);

        // Type 28 rooms drop up-mic results for positions above 3, so there is no audio, UI or
        // broadcast change; type3Message applies the same filter to down-mic results.
        if (mTypeID == 28 && upMikeSuccessBean.getPosition() > 3) {
            return;
        }
        if (upMikeSuccessBean != null && upMikeSuccessBean.getCid() == mCid) {
            if (upMikeSuccessBean.getError() == 0) {
                if (mView.getState().upMicCountDown()) {
                    mView.cancelUpMikeTimer();
                }
                // The audio role is switched first, and the mute calls below then act on that new
                // role. In mLive 13/24 only the main singer stays unmuted. In other rooms a user
                // with a first fid other than -1 (outside type 31) is muted only when the button
                // reads "开麦", and everyone else is always muted.
                AudioHelper.getInstance().setSelfRoleAfterTypeMessage(mChannel);
                
                if (13 == mLive || 24 == mLive){
                    if (!mView.getSeatView().isMainSinger(mCurrentUid)) {
                        AudioHelper.getInstance().muteSelf(mChannel, true);
                    }
                }else {
                    if (mView.getCurrFid(mCurrentUid)[0] != -1 && mTypeID != 31){
                        // The mute decision reads the visible mic button label, so changing the
                        // "开麦" text changes whether the user starts muted after going up on mic.
                        if (mView.getTVMikeStatus().getText().equals("开麦")){
                            AudioHelper.getInstance().muteSelf(mChannel, true);
                        }
                    }else {
                        AudioHelper.getInstance().muteSelf(mChannel, true);
                    }
                }
                // This uses the same checks as the mute step, and type 31 always leaves it false.
                // When it is true, the second button state becomes -2.
                boolean inMicqueue = false;
                if (mTypeID != 31) {
                    if (13 == mLive || 24 == mLive) {
                        inMicqueue = mView.getSeatView().isMainSinger(mCurrentUid);
                    } else {
                        inMicqueue = mView.getCurrFid(mCurrentUid)[0] != -1;
                    }
                }
                // Position 2 gives 0 and any other position gives -2. In mLive 25 this is
                // overridden by group type and team membership whatever the position, and
                // mWebRoomDetailsBean must already hold data there.
                int btn_up_mike_state = 0;
                if (upMikeSuccessBean.getPosition() == 2) {
                    btn_up_mike_state = 0;// 嘉宾 不显示
                } else {
                    btn_up_mike_state = -2;// 普通用户 隐藏
                }
                if (mLive == 25) {
                    if (mWebRoomDetailsBean.getData().getGroudType() == 0) {
                        if (mWebRoomDetailsBean.getData().isTeamMem()) {//在工会中
                            btn_up_mike_state = 0;// 嘉宾 不显示
                        } else {
                            btn_up_mike_state = -1;// 普通用户 显示
                        }
                    } else {
                        btn_up_mike_state = -1;// 普通用户 显示
                    }
                }
                mView.changeRoomBottomButtonState(0,
                        inMicqueue ? -2 : 0,
                        mTypeID == 28 ? -1 : 0,
                        mTypeID == 28 ? -2 : -1,
                        btn_up_mike_state);// 上下麦
                //上麦隐藏 排麦按钮
                if (mView.getState().showOrder()) {
                    mView.changeOrderState(false);
                    mView.changeOrderApplyListState(false);
                }

                // The broadcast is skipped in types 33 and 37, and in type 28 for any position
                // other than 1 or 2. type3Message repeats this exact condition, so the two must
                // change together.
                if (!(mTypeID == 33 || mTypeID == 37 || (mTypeID == 28 && upMikeSuccessBean.getPosition() != 1 && upMikeSuccessBean.getPosition() != 2))) {
                    // User info is fetched asynchronously, and the message is posted only from the
                    // success callback, so a failed lookup broadcasts nothing.
                    RoomUtils.getUsersInfo("" + mCurrentUid, true, new GetUsersInter() {
                        @Override
                        public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                            super.getUserInfoSuccess(chatUserInfo);
                            // "30" with 0 is the up-mic broadcast, and the down-mic path sends
                            // "31" with 1.
                            UpDownMikeMsgBean upDownMikeMsgBean = new UpDownMikeMsgBean("30", 0, UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, true));
                            // Type 51, or type 5 with mLive 17/18, addresses specific uids derived
                            // from the cocos mute state. All other rooms leave the recipient list
                            // empty.
                            if (mTypeID == 51 || (mTypeID == 5 && (mLive == 17 || mLive == 18))) {
                                upDownMikeMsgBean.setTo(RoomUtils.getToUids(mTypeID, mLive, mCurrentUid, getCocosRoomMute()));
                            } else {
                                upDownMikeMsgBean.setTo("");
                            }
                            upDownMikeMsgBean.setVersion("1");
                            String upDownMikeMsgJson = GsonUtil.toJson(upDownMikeMsgBean);
                            SocketTextMsgBean textMsgBean = new SocketTextMsgBean(upDownMikeMsgJson);
                            EventBus.getDefault().post(RoomSocketEvent.createMessage("message", textMsgBean));

                        }
                    });
                }
            } else {
                // The server's error text is shown when present, otherwise a fixed fallback.
                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(upMikeSuccessBean.getError_msg()) ? "上麦失败" : upMikeSuccessBean.getError_msg());
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type3Message(Type3Message event) {
        if (event == null || event.obj3 == null || mView.getState() == null) {
            return;
        }
        UpMikeSuccessBean upMikeSuccessBean = GsonUtil.fromJson((String) event.obj3, UpMikeSuccessBean.class);
        if (upMikeSuccessBean != null && upMikeSuccessBean.getCid() == mCid && !(mTypeID == 28 && upMikeSuccessBean.getPosition() > 3)) {
            if (upMikeSuccessBean.getError() == 0) {

                SoundMonitorPopManager.getInstance().dismissPopView(mCurrentUid);
                // When position 2 leaves, the sound pop views of every host and guest are closed
                // too, not only the user's own.
                if (upMikeSuccessBean.getPosition() == 2) {//主持人下麦
                    List<Integer> uids = mView.getHostAndGuests();
                    if (uids != null && !uids.isEmpty()) {
                        for (int i = 0; i < uids.size(); i++) {
                            SoundMonitorPopManager.getInstance().dismissPopView(uids.get(i));
                        }
                    }
                }
                mView.closeUserVoiceAnimation(mCurrentUid);
                // This decides whether the audio role is dropped. A user still in a game team,
                // still in a started game, a main singer, or still holding a fid keeps the role
                // after leaving the mic.
                boolean hasUseAccredit = false;
                if (mTypeID == 51 || (mTypeID == 5 && (mLive == 17 || mLive == 18))) {
                    hasUseAccredit = RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(mCurrentUid);
                    if (!hasUseAccredit) {
                        hasUseAccredit = WebViewManager.Companion.getInstance().isJoinGameAndStart(mCurrentUid);
                    }
                } else {
                    if (mTypeID == 5 && (13 == mLive || 24 == mLive)){
                        hasUseAccredit = mView.getSeatView().isMainSinger(mCurrentUid);
                    }else {
                        hasUseAccredit = mTypeID != 31 && mView.getCurrFid(mCurrentUid)[0] != -1;
                    }
                }
                if (!hasUseAccredit) {//下麦没有使用授权，无权限
                    AudioHelper.getInstance().setSelfRole(mChannel, false);
                }
                // Mic PCM capture and screen sharing are stopped on every successful down-mic,
                // even when the audio role is kept.
                AudioPcmFileManager.getInstance().openMicOrClose(false);
                AudioHelper.getInstance().stopScreenCapture(mChannel, ChatUtil.getScreenShareUid(mCurrentUid), true);
                int btn_up_mike_state = -1;// 隐藏
                if (mLive == 25) {
                    if (mWebRoomDetailsBean.getData().getGroudType() == 0) {
                        if (mWebRoomDetailsBean.getData().isTeamMem()) {//在工会中
                            btn_up_mike_state = 0;// 嘉宾 不显示
                        } else {
                            btn_up_mike_state = -1;// 普通用户 显示
                        }
                    } else {
                        btn_up_mike_state = -1;// 普通用户 显示
                    }
                }
                // The third value is -1 for types 28, 33, 37 and 38. Otherwise it is 0 when the
                // state allows up-mic or the stored teacher flag is true.
                mView.changeRoomBottomButtonState(hasUseAccredit ? 0 : -1,
                        hasUseAccredit ? -2 : 0, //控制麦克风状态
                        mTypeID == 28 || mTypeID == 33 || mTypeID == 37 || mTypeID == 38 ? -1 : ((mView.getState().showUpMic() ||
                                MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_IS_TEACHER, false))
                                ? 0 : -1), //控制上麦显示
                        0, btn_up_mike_state);

                // Users who can assign orders see either the apply list (when the team-number row
                // shows) or the order button, never both.
                if (mView.getState().showOrder()) {
                    if (mView.getState().canAssignOrder()) {
                        if (mView.showRlNumTeam()) {
                            mView.changeOrderApplyListState(true);
                            mView.changeOrderState(false);
                        } else {
                            mView.changeOrderApplyListState(false);
                            mView.changeOrderState(true);
                        }
                    } else {
                        mView.changeOrderState(true);
                    }
                }

                // KTV playback stops only in types 41/42, and only for positions 3 or 4.
                if ((mTypeID == 41 || mTypeID == 42) && (upMikeSuccessBean.getPosition() == 3 || upMikeSuccessBean.getPosition() == 4)) {
                    KtvMusicPlayer.getInstance().stop();
                }

                if (!(mTypeID == 33 || mTypeID == 37 || (mTypeID == 28 && upMikeSuccessBean.getPosition() != 1 && upMikeSuccessBean.getPosition() != 2))) {
                    RoomUtils.getUsersInfo("" + mCurrentUid, true, new GetUsersInter() {
                        @Override
                        public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                            super.getUserInfoSuccess(chatUserInfo);
                            UpDownMikeMsgBean upDownMikeMsgBean = new UpDownMikeMsgBean("31", 1, UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, true));
                            if (mTypeID == 51 || (mTypeID == 5 && (mLive == 17 || mLive == 18))) {
                                upDownMikeMsgBean.setTo(RoomUtils.getToUids(mTypeID, mLive, mCurrentUid, getCocosRoomMute()));
                            } else {
                                upDownMikeMsgBean.setTo("");
                            }
                            upDownMikeMsgBean.setVersion("1");
                            String upMikeMsgJson = GsonUtil.toJson(upDownMikeMsgBean);
                            SocketTextMsgBean textMsgBean = new SocketTextMsgBean(upMikeMsgJson);
                            EventBus.getDefault().post(RoomSocketEvent.createMessage("message", textMsgBean));
                        }
                    });
                }
                if (mTypeID == 5 && (mPtype != 5)) {
                    // This checks mView.getLive() rather than the cached mLive. mLive 4/5 block
                    // the jump only while no game has started.
                    boolean showPresent = !(mView.getLive() == 8 || mView.getLive() == 6 ||
                            (mView.getLive() == 13) || (mView.getLive() == 18) ||
                            (mView.getLive() == 24) || (mView.getLive() == 25) ||
                            ((mView.getLive() == 4 || mView.getLive() == 5) && !mView.getStartingGame()));
                    showPresent = showPresent && (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && !TextUtils.isEmpty(mWebRoomDetailsBean.getData().getPchannel()) && !getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH));
                    if (!showPresent) {
                        return;
                    }
                    // The flag is set before joining, so later down-mics in this room never
                    // trigger the jump again.
                    putBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH, true);
                    JoinInRoomBean joinInRoomBean = new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype(), mWebRoomDetailsBean.getData().getPchannel(), 0, true);
                    joinInRoomBean.setEntrance_type(17);
                    JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                }
                BGMNetPlayManager.getInstance().pausePlayingMusic();
            } else {

                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(upMikeSuccessBean.getError_msg()) ? "下麦失败" : upMikeSuccessBean.getError_msg());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type5Message(Type5Message event) {
        if (event == null || event.obj3 == null || mView.getState() == null) {
            return;
        }
        MikePersonsListBean mikePersonsListBean = GsonUtil.fromJson((String) event.obj3, MikePersonsListBean.class);
        // Results for another room, or with no data, are ignored.
        if (mikePersonsListBean.getCid() != mCid || mikePersonsListBean == null || mikePersonsListBean.getData() == null) {
            return;
        }

        // Types 7, 33, 37 and 38 only refresh the blind-date pop. Elsewhere the order list is
        // always updated, radio rooms update both queues, and the boss queue is refreshed only for
        // users who cannot assign orders.
        if (mTypeID == 7 || mTypeID == 33 || mTypeID == 37 || mTypeID == 38) {
            mView.upBlindDatePop(2, mikePersonsListBean);
        } else {
            mView.updateMicOrder(mikePersonsListBean, 1);
            if (mView.getState().isRadio()) {
                mView.updateRadioBossQueue(mikePersonsListBean);
                mView.updateRadioQueue(mikePersonsListBean);
            } else {
                if (!mView.getState().canAssignOrder()) {
                    mView.updateBossQueue(mikePersonsListBean.getData());
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type9Message(Type9Message event) {//组队邀请列表
        if (event == null || event.obj3 == null || mView.getState() == null) {
            return;
        }
        // The fleet-list flag is set before the cid check, so a list for another room still marks
        // it as received.
        putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_LIST, true);
        TeamListBean teamListBean = GsonUtil.fromJson((String) event.obj3, TeamListBean.class);
        if (teamListBean.getCid() != mCid) {
            return;
        }
        if (mView != null) {
            mView.setTeamData(teamListBean);
            processTeam(teamListBean, 9);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type10Message(Type10Message event) {//创建、申请队伍 ，审核通过反馈
        if (event == null || event.obj3 == null || mView.getState() == null) {
            return;
        }
        TeamType10Bean teamType10Bean = GsonUtil.fromJson((String) event.obj3, TeamType10Bean.class);
        if (teamType10Bean.getCid() != mCid) {
            return;
        }


        if (teamType10Bean != null && teamType10Bean.getError() == 0) {
            // The fid is stored before any UI work, so later readers of MMKV_ROOM_TEAM_FID see the
            // new team.
            MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_TEAM_FID, teamType10Bean.getFid());
            // Outside type 31 the role is switched, and users who are not host or guest start
            // muted.
            if (mTypeID != 31) {
                AudioHelper.getInstance().setSelfRoleAfterTypeMessage(mChannel);
                if (!ifInHostOrGuests(mCurrentUid)) {
                    AudioHelper.getInstance().muteSelf(mChannel, true);
                }
            }
            // Types 30 and 31 send no up-mic broadcast on joining a team.
            if (mTypeID != 31 && mTypeID != 30) {
                sendUpDownMessage("30", 0);//上麦
            }
            // Only position 1 leads to a team-creation broadcast; see sendCreateTeamMessage.
            sendCreateTeamMessage(teamType10Bean);
            if (mTypeID == 10) {
                removeTeamFloat();
                // Type 10 shows only the fourth entry, and only for position 1.
                mView.getState().updataTeamBack(-1, -1, -1, teamType10Bean.getPosition() == 1 ? 0 : -1, 0, -1);
                if (mTypeID != 31) {
                    mView.changeRoomBottomButtonState(0, ifInHostOrGuests(mCurrentUid) ? -2 : 0, -2, -2, -2);
                }
            } else {
                removeTeamFloat();
                // Position 1 gets the fourth and sixth entries, and other positions get the fifth.
                // Type 47 hides the second entry.
                mView.getState().updataTeamBack(-1, mTypeID == 47 ? -1 : 0, -1, teamType10Bean.getPosition() == 1 ? 0 : -1, teamType10Bean.getPosition() != 1 ? 0 : -1, teamType10Bean.getPosition() != 1 ? -1 : 0);//添加创建队伍,退出队伍
                if (mTypeID != 31) {
                    mView.changeRoomBottomButtonState(0, ifInHostOrGuests(mCurrentUid) ? -2 : 0, -2, -2, -2);
                }
            }

        } else if (teamType10Bean != null && (teamType10Bean.getError() == 1 || teamType10Bean.getError() == 2) && !TextUtils.isEmpty(teamType10Bean.getError_msg())) {
            BaseToastUtils.getInstance().showToast(teamType10Bean.getError_msg());
        }
    }

    /**
     * Sends the "38" team-creation message, with an empty recipient list. Nothing is sent unless
     * mCreatTeamSocketBean was set beforehand and the position is 1. The fid comes from the server
     * reply, and the avatar and age come from the fetched user info.
     */
    private void sendCreateTeamMessage(TeamType10Bean teamType10Bean) {
        if (mView.getState() != null && mCreatTeamSocketBean != null && teamType10Bean != null && teamType10Bean.getPosition() == 1) {
            RoomUtils.getUsersInfo("" + mCurrentUid, true, new GetUsersInter() {
                @Override
                public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                    super.getUserInfoSuccess(chatUserInfo);
                    CreatTeamLolMsgBean.TeaminfoBean teamInfo = new CreatTeamLolMsgBean.TeaminfoBean("" + mCid, mCreatTeamSocketBean.getDesc(), mCreatTeamSocketBean.getAreaidStr(),
                            mCreatTeamSocketBean.getLevelidStr(), chatUserInfo.getAvatar(), "" + teamType10Bean.getFid());
                    teamInfo.setFleetnum(mCreatTeamSocketBean.getFleetnum());
                    teamInfo.setAge(chatUserInfo.getAge());
                    teamInfo.setLive(mCreatTeamSocketBean.getLive());
                    teamInfo.setMode(mCreatTeamSocketBean.getMode());

                    CreatTeamLolMsgBean creatTeamLolMsgBean = new CreatTeamLolMsgBean(UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, true), "38", teamInfo);
                    creatTeamLolMsgBean.setVersion("1");
                    creatTeamLolMsgBean.setTo("");
                    String creatTeamLolMsgJson = GsonUtil.toJson(creatTeamLolMsgBean);
                    SocketTextMsgBean textMsgBean = new SocketTextMsgBean(creatTeamLolMsgJson);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("message", textMsgBean));
                }
            });
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type11Message(Type11Message event) {//组队推下麦
        if (event == null || event.obj3 == null || mView.getState() == null) {
            return;
        }
        String downMikeJson = (String) event.obj3;

        // This voice cleanup runs before the cid check, so it also happens for a kick from another
        // room.
        mView.closeUserVoiceInHostsOrTeam(mCurrentUid, 1);

        TeamType10Bean teamType10Bean = GsonUtil.fromJson(downMikeJson, TeamType10Bean.class);
        if (teamType10Bean.getCid() != mCid) {
            return;
        }
        if (teamType10Bean != null && teamType10Bean.getError() == 0) {


            // Hosts and guests keep their audio role after being pushed off a team seat.
            if (!ifInHostOrGuests(mCurrentUid)) {
                AudioHelper.getInstance().setSelfRole(mChannel, false);
            }

            // The team float follows BOOL_IN_TEAM, so that flag must be current before this
            // message arrives.
            if (getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM)) {
                addTeamFloat();
            } else {
                removeTeamFloat();
            }
            if (mTypeID == 10) {
                mView.getState().updataTeamBack(-1, -1, -1,
                        -1, -1, -1);
            } else {
                // The first entry shows only when not in a team, the state allows creating, and
                // the type is not 47. The second entry shows when not in a team, except in type
                // 47.
                mView.getState().updataTeamBack((!getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM) && mView.getState().showCreatBtn() && mTypeID != 47) ? 0 : -1,
                        !getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM) ? (mTypeID == 47 ? -1 : 0) : -1,
                        -1, -1, -1, -1);//显示组队
            }
            if (mTypeID != 31) {
                // Hosts and guests get -2/-2, and others get -1/0.
                mView.changeRoomBottomButtonState(ifInHostOrGuests(mCurrentUid) ? -2 : -1,
                        !ifInHostOrGuests(mCurrentUid) ? 0 : -2,
                        -2, -2, -2);
            }
            // As on joining, types 30 and 31 send no down-mic broadcast.
            if (mTypeID != 31 && mTypeID != 30) {
                sendUpDownMessage("31", 1);//下麦
            }
        }
    }

    /**
     * type=12
     * B下mic改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type12Message(Type12Message message) {
        if (message == null || message.obj3 == null || mView.getState() == null) return;
        TeamType12Bean bean = GsonUtil.fromJson((String) message.obj3, TeamType12Bean.class);
        // Messages for another room, or for a fleet not current for this room type, are ignored.
        if (null == bean || bean.getCid() != mCid || !ifInCurrFidsByFid(bean.getFid(), mTypeID)) return;

        if (bean.getData() != null && bean.getData().size() > 0) {

            List<Integer> alluids = mView.getAllUidByFid(bean.getFid());
            Map<Integer, Integer> now_white_uids = new HashMap<>();
            boolean inMic = false;

            if (null != bean.getData()) {
                for (TeamListBean.DataBeanX.DataBean teamData : bean.getData()) {
                    // Keyed by uid, so duplicate entries in the message collapse to one, and the
                    // values are reused as the uid list below.
                    now_white_uids.put(teamData.getUid(), teamData.getUid());
                    if (teamData.getUid() == mCurrentUid) {
                        inMic = true;
                    }
                }
            }

            for (Integer alluid : alluids) {
                // Type 31 rooms never change per-user audio here. The same check guards the audio
                // and bottom-button calls in processTeam.
                if (now_white_uids.containsKey(alluid) || mTypeID == 31)
                    continue;

                boolean receiveHostVoice = !mView.ifInHostOrGuests(alluid);
                // Users who left the mic list get true unless they are a host or guest and
                // BOOL_RECEIVE_HOSTS_VOICE is set. This matches how processTeam treats members of
                // other fleets, where true is passed for outsiders.
                receiveHostVoice = receiveHostVoice || !getBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE);// 是嘉宾且默认关闭,否则为true
                AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, alluid, receiveHostVoice);
            }

            // Only when the current user is on the mic is everyone on the list passed false, the
            // same value processTeam gives to the user's own fleet.
            if (inMic) {
                for (Integer whiteUid : now_white_uids.values()) {
                    if (mTypeID == 31)continue;
                    AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, whiteUid, false); // 将已在麦的所有人
                }
            }

            mView.changeTeam(bean);

            // An empty current team after the change triggers a full score-list request. Type 10
            // instead refreshes the fleet list when the message has no data.
            if(mTypeID != 10 && mView.ifEmptyCurrentTeam())
                sendFleetScoreListMessageInit();
        } else {
            if (mTypeID == 10)
                sendFleetListMessageInit();
            else
                sendFleetScoreListMessageInit();
        }


    }

    /**
     * type=17
     * 舰队变化
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type17Message(Type17Message message) {
        if (message == null || message.obj3 == null || mView.getState() == null) return;
        TeamListBean bean = GsonUtil.fromJson((String) message.obj3, TeamListBean.class);
        if (bean.getCid() != mCid) return;
        // Marks that the score list has come over the socket, before the view gets the data.
        putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_SCORE_LIST, true);
        if (mView != null) {
            mView.setTeamData(bean);
            // Types 25, 32 and 36 only store the team data, with no audio or float-window
            // handling.
            if (mTypeID != 25
                    && mTypeID != 32
                    && mTypeID != 36) {

                processTeam(bean, 17);
            }
        }
    }

    /**
     * 处理队伍信息
     */
    private void processTeam(TeamListBean bean, int type) {
        if (null == bean) return;

        int[] fid = mView.getCurrFid(mCurrentUid);
        // fid[0] is compared with each fleet id below; fid[1] == 0 marks the user as observer for
        // the button states.
        boolean isObserver = fid[1] == 0;

        boolean ifInTeam = false;
        if (null != bean && null != bean.getData() && bean.getData().size() > 0) {
            for (TeamListBean.DataBeanX itemData : bean.getData()) {
                boolean isCurrentFleet = itemData.getFid() == fid[0];
                if (isCurrentFleet)
                    ifInTeam = true;
                if(mTypeID != 31) {
                    for (TeamListBean.DataBeanX.DataBean dataBean : itemData.getData()) {
                        if (isCurrentFleet) {
                            AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, dataBean.getUid(), false);
                        } else {
                            if (mView.ifInHostOrGuests(dataBean.getUid()) && getBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE))//嘉宾并且开启过
                                AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, dataBean.getUid(), false);
                            else
                                AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, dataBean.getUid(), true);
                        }
                    }
                }
            }
        }
        if (ifInTeam || mView.ifInHostOrGuests(mCurrentUid)) {
            // Self stays muted on a fresh entry (float window closed and not resumed), or once
            // BOOL_FLOAT_SET_MIC_T17 is already set. Only the first team message after a float
            // window or page resume follows the saved voice setting.
            boolean muteSelf = (!mFloatWindowOpen && !mInitByPageResume) || getBoolsMapValue(RoomValueKey.B.BOOL_FLOAT_SET_MIC_T17);//第一次进房间或者关闭过浮窗
            if (!muteSelf) {
                // The flag is set before anything else, so every later message takes the else
                // branch and keeps the current button state.
                putBoolsMapValue(RoomValueKey.B.BOOL_FLOAT_SET_MIC_T17, true);
                muteSelf = !getBoolsMapValue(RoomValueKey.B.BOOL_OPOEN_VOICE);
                if (mTypeID != 31)
                    mView.changeRoomBottomButtonState(0, getBoolsMapValue(RoomValueKey.B.BOOL_OPOEN_VOICE) ? -1 : 0, -2, -2, -2);
            } else {
                // The mute state is read back from the mic button label: while it reads "开麦", self
                // stays muted.
                muteSelf = mView.getTVMikeStatus().getText().equals("开麦");
                if (mTypeID != 31)
                    mView.changeRoomBottomButtonState(0, muteSelf ? 0 : -1, -2, -2, -2);
            }
            if (mTypeID != 31) {
                AudioHelper.getInstance().setSelfRoleAfterTypeMessage(mChannel);
                AudioHelper.getInstance().muteSelf(mChannel, muteSelf);
            }
            // Only fleet messages (type 17) update the float window and button set tied to team
            // membership. Other types only refresh the observer and playing states.
            if (type == 17) { //是舰队消息,再处理浮窗的判断逻辑
                if (ifInTeam) {//在队伍,移除浮窗
                    removeTeamFloat();
                    mView.getState().updataTeamBack(-1,
                            mTypeID == 47 ? -1 : 0,
                            -1, //主动离开
                            isObserver ? 0 : -1,//观察中
                            isObserver ? -1 : 0,//游玩中
                            isObserver ? 0 : -1); //离开队伍
                } else {
                    if (getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM)) //已加入不在队伍,为游玩中,显示游玩中并添加浮窗
                        addTeamFloat();
                    else
                        removeTeamFloat();
                    boolean showFloat = !getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM) //不在群内
                            && mView.getState().showCreatBtn()
                            && mTypeID != 47;
                    boolean hiddenJoinButton = getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM)
                            || mTypeID == 47;
                    mView.getState().updataTeamBack(showFloat ? 0 : -1,
                            hiddenJoinButton ? -1 : 0,
                            -1,
                            -1,
                            -1,
                            -1);
                }
            } else {
                if (getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM)) //已加入不在队伍,为游玩中,显示游玩中并添加浮窗
                    addTeamFloat();
                else
                    removeTeamFloat();
                mView.getState().updataTeamBack(-1,
                        -1,
                        -1,
                        isObserver ? 0 : -1,//观察中
                        ifInTeam ? 0 : -1,//游玩中
                        -1);
            }
        } else {//不在麦上
            if (getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM)) //已加入不在队伍,为游玩中,显示游玩中并添加浮窗
                addTeamFloat();
            else
                removeTeamFloat();
            // Type 9 always hides both the create and join buttons. Otherwise the create button
            // shows only when not in a team, showCreatBtn allows it, and the room type is not 47.
            int createBtn_Visibility = type ==9 ? -1 : !getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM) //不在群内
                    && mView.getState().showCreatBtn()
                    && mTypeID != 47 ? 0 : -1;
            int judge = type==9 ? -1 : mTypeID == 47  || getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM)
                    ? -1 : 0;
            mView.getState().updataTeamBack(createBtn_Visibility, judge, -1, -1, -1, -1);
            if(mTypeID != 31) {
                mView.changeRoomBottomButtonState(-1, 0, -2, -2, -2);
                // The self role is only set to false once the wheat list has arrived over the
                // socket.
                if (getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST)) {
                    AudioHelper.getInstance().setSelfRole(mChannel, false);
                }
            }
        }
    }


    /**
     * type=18
     * 组队列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type18Message(Type18Message message) {
        // Set before the null and room checks, so the flag is true even when the message is
        // dropped.
        putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST, true);
        if (message == null || message.obj3 == null || mView.getState() == null) return;
        PcTeamTypeid18Bean bean = GsonUtil.fromJson((String) message.obj3, PcTeamTypeid18Bean.class);
        if (bean.getCid() != mCid) return;
        mView.setTeamListPopData(bean);
    }

    /**
     * 19: 入房房间的协议
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type19Message(Type19Message message) {
        if (message == null || message.obj3 == null || mView.getState() == null) return;
        AppTeamTypeid19Bean bean = GsonUtil.fromJson((String) message.obj3, AppTeamTypeid19Bean.class);
        if (bean.getCid() != mCid) return;
        if (bean != null) {
            int error = bean.getError();
            if (error == -2) {
                // Error -2 calls jumpToChong(0d) instead of showing the error text.
                jumpToChong(0d);
            } else if (error == 0) {
                if ((mTypeID == 36
                        || mTypeID == 44)
                        && bean.getFid() > 0 && mView != null) {
                    if (AppUtil.isNewJoinGame()) {
                        // Type 36 always enters game id 200; type 44 uses the game id from the
                        // message.
                        JoinGameUtils.joinGame(mView.getActivity(), JoinGameBean.configGameEntryParams(bean.getFid(), bean.getCid(), mTypeID != 36 ? bean.getGameid() : 200).isCheckRunGame(false));
                    } else {
                        JoinGameBean joinGameBean = new JoinGameBean(bean.getFid(), bean.getCid(), mTypeID != 36 ? bean.getGameid() : 200);
                        GameEnterUtils.onGameInfoCheck(mView.getActivity(), joinGameBean, null, -1, false);
                    }
                } else {
                    // Error 0 still shows error_msg unless the room is type 36 or 44 with a
                    // positive fid.
                    BaseToastUtils.getInstance().showToast(bean.getError_msg());
                }
            } else {
                BaseToastUtils.getInstance().showToast(bean.getError_msg());
            }
        }
    }

    /**
     * 20: 更新队伍列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type20Message(Type20Message message) {
        if (message == null || message.obj3 == null || mView.getState() == null) return;
        AppTeamTypeid20Bean bean = GsonUtil.fromJson((String) message.obj3, AppTeamTypeid20Bean.class);
        if (bean.getCid() != mCid) return;
        mView.updateTeamListPop(bean.getData(), bean.getFid());
    }

    /**
     * Runs on the main thread because almost every branch touches views, popups or the activity
     * directly. A `return` inside any branch ends the whole handler, which is harmless only
     * because nothing follows the if-else chain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type33Message(Type33Message event) {
        // A push is dropped before any parsing when the event, its payload or the view state is
        // null. The payload is cast straight to String, so obj3 must hold the raw JSON text.
        if (event != null && event.obj3 != null && mView.getState() != null) {
            String messageJson = (String) event.obj3;
            try {
                if (!TextUtils.isEmpty(messageJson)) {
                    JSONObject jsonObject = new JSONObject(messageJson);
                    // Both "type" and "cid" are read with getInt, so a push missing either key
                    // throws JSONException and no branch runs. Numeric strings such as "5" are
                    // coerced to ints by org.json.
                    int type = jsonObject.getInt("type");
                    int cid = jsonObject.getInt("cid");
                    // Charm changes apply only to this room. Type 1 does not accept cid 0.
                    if (type == 1) {//魅力值变化
                        if (cid == mCid) {
                            TeamType33Bean typeId33Type1 = GsonUtil.fromJson(messageJson, TeamType33Bean.class);
                            if (typeId33Type1 != null && typeId33Type1.getData() != null) {
                                mView.changeCharm(typeId33Type1.getData().getUid(), String.valueOf(typeId33Type1.getData().getCharm()));
                            }
                        }
                    } else if (type == 3) {//顶部宝箱数据
                        if (cid == 0 || cid == mCid) {
                            TeamType33BoxBean data = GsonUtil.fromJson(messageJson, TeamType33BoxBean.class);
                            if (data != null && data.getData() != null) {
                                // The top box is hidden while the activity transition view is up,
                                // except in room type 47, which always takes it. Types 27 and 60
                                // follow the same rule.
                                if (!mView.getShowActiveView() || mTypeID == 47) {//活动展示在顶部过渡则屏蔽
                                    mView.addTopBoxData(data);
                                }
                            }
                        }
                    } else if (type == 4) {//进入房间提示
                        if (cid == mCid) {
                            if (!mView.getShowActiveView()) {//活动展示在顶部过渡则屏蔽
                                entranceAnimation(messageJson);
                            }
                        }
                    } else if (type == 13) {//推送进房用户信息
                        if (cid == mCid) {
                            TypeId33Type13 typeId33Type13 = GsonUtil.fromJson(messageJson, TypeId33Type13.class);
                            if (typeId33Type13 != null && typeId33Type13.getData() != null) {
                                int uid = typeId33Type13.getData().getUid();
                                // The uid bound is inclusive, so uid 800000000 still passes. The
                                // current user is neither added to the @ list nor passed to the
                                // float-window count update.
                                if (uid <= 800000000 && uid != mCurrentUid) {//过滤 系统虚拟用户 和当前用户
                                    String nickName = typeId33Type13.getData().getNickname();
                                    String avatar = typeId33Type13.getData().getAvatar();
                                    // A user enters the @ list only when both nickname and avatar
                                    // are present. The float-window update still runs without
                                    // them.
                                    if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(avatar)) {
                                        AtUserBean atUserBean = new AtUserBean(uid, nickName, avatar, 0);
                                        AtRoomUserHelper.getInstance().addAtUserBeanList(atUserBean);
                                    }
                                    // Runs for every accepted user, whether or not they were added
                                    // to the @ list.
                                    ScreenShareFloatWindowUtils.getInstance().updateRoomUserNum(uid, true);//小窗口的房间内用户uid动态更新
                                }
                            }
                        }
                    } else if (type == 5) {//房间礼物消息
                        TypeId33Type5 typeId33Type5 = GsonUtil.fromJson(messageJson, TypeId33Type5.class);
                        if (typeId33Type5 != null && typeId33Type5.getData() != null) {
                            //赠送礼物的人
                            int uid = typeId33Type5.getData().getUid();
                            //被赠送礼物的目标人
                            int teacherid = typeId33Type5.getData().getTeacherid();
                            boolean otherCid = false;//是否为非当前房间内的礼物
                            // With mCid 0 no gift counts as coming from another room. Note that
                            // this check uses the cid inside data, while the room-type check
                            // further down uses the message-level cid.
                            if (mCid != 0 && typeId33Type5.getData().getCid() != mCid) {
                                otherCid = true;
                            }
                            if (!ActivityUtils.isForeground(mView.getContext(), CommonChatRoomActivity.class.getName())
                                    || !ActivityUtils.isScreenLocked(mView.getContext())) {
                                return;
                            }
                            // A gift from another room that neither comes from nor goes to the
                            // current user is dropped only when isGiftFilterDisabled() returns
                            // true. Gifts that involve the current user always get past this step.
                            if (uid != mCurrentUid && teacherid != mCurrentUid && otherCid) {//其他房间的礼物
                                if (isGiftFilterDisabled()){
                                    return;
                                }
                            }
                            // Room types 29, 45 and 5 show only gifts whose message-level cid
                            // equals mCid. This is stricter than the data-level check above.
                            if (mTypeID == 29 ||
                                    mTypeID == 45 ||
                                    mTypeID == 5) {
                                if (typeId33Type5.getCid() != mCid) {
                                    return;
                                }
                            }
                            // When the gift names an excluded room other than this one, the
                            // alternate VAP asset is used instead. For example, with exclude_cid
                            // 1001 and mCid 2002 the "_2" asset plays, while in room 1001 the
                            // original plays. The swap happens only when both the "_2" url and md5
                            // are present, so url and md5 always stay a matching pair.
                            if (typeId33Type5.getData().getExclude_cid() > 0
                                    && typeId33Type5.getData().getExclude_cid() != mCid) {
                                if (!TextUtils.isEmpty(typeId33Type5.getData().getVap_app_url_2())
                                        && !TextUtils.isEmpty(typeId33Type5.getData().getVap_app_md5_2())) {
                                    typeId33Type5.getData().setVap_app_url(typeId33Type5.getData().getVap_app_url_2());
                                    typeId33Type5.getData().setVap_app_md5(typeId33Type5.getData().getVap_app_md5_2());
                                }
                            }
                            // Only gifts that carry at least one of an SVGA, video or VAP asset
                            // produce an animation. A type-5 push with none of them ends here with
                            // no effect.
                            if (!TextUtils.isEmpty(typeId33Type5.getData().getSvga_app())
                                    || !TextUtils.isEmpty(typeId33Type5.getData().getVideo_app_url())
                                    || !TextUtils.isEmpty(typeId33Type5.getData().getVap_app_url())) {//全屏动画
                                // The VIP level defaults to -1 when it has never been stored, so
                                // the shield rule below never applies to such users.
                                int vipLevel = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_VIP, -1);
                                // The shield needs the global switch, VIP level 12 or higher, and
                                // a gift flagged isGift. Only then are effects not sent or
                                // received by the current user hidden.
                                if (AppConfig.SHIELD_GIFT_SWITCH && vipLevel >= 12 && typeId33Type5.getData().isGift()) {
                                    if (uid != mCurrentUid && teacherid != mCurrentUid) {//屏蔽开关打开时仅显示与自己相关的礼物特效
                                        return;
                                    }
                                }
                                // While the activity transition view is up, gift effects are
                                // limited to those the current user sent or received. Room type 5
                                // applies the same limit below at all times.
                                if (mView.getShowActiveView() && typeId33Type5.getData().isGift()) {//活动过渡页不显示礼物
                                    if (uid != mCurrentUid && teacherid != mCurrentUid) {//非自己收到的礼物也不显示礼物
                                        return;
                                    }
                                }
                                if (mTypeID == 5 && typeId33Type5.getData().isGift()) {
                                    if (uid != mCurrentUid && teacherid != mCurrentUid) {//非自己收到的礼物也不显示礼物
                                        return;
                                    }
                                }
                                FullScreenBean fullScreenBean = new FullScreenBean(typeId33Type5.getData().getSvga_app(), typeId33Type5.getData().getVideo_app_url(),
                                        typeId33Type5.getData().getVideo_sound(), typeId33Type5.getData().getVideo_type(), 10000, typeId33Type5.getData().getGiftid(),
                                        typeId33Type5.getData().getTeacherid(), typeId33Type5.getData().getAttr());
                                fullScreenBean.setVap_app_url(typeId33Type5.getData().getVap_app_url());
                                fullScreenBean.setVap_app_md5(typeId33Type5.getData().getVap_app_md5());
                                fullScreenBean.setGiftDuration(typeId33Type5.getData().getGiftime());
                                // Type-5 pushes are marked as large gifts. The type-74 bind
                                // animation builds its bean with false, and type 83 routes to the
                                // half-screen player, so this flag separates the paths.
                                fullScreenBean.setLargeGift(true);
                                fullScreenBean.setVideo_app_md5(typeId33Type5.getData().getVideo_app_md5());
                                fullScreenBean.setIsGift(typeId33Type5.getData().isGift());
                                fullScreenBean.setPag_app_url(typeId33Type5.getData().getPag_app_url());
                                fullScreenBean.setFullScreenGift(typeId33Type5.getData().isFullScreenGift());
                                fullScreenBean.setWheat_gif(typeId33Type5.getData().getWheat_gif());
                                fullScreenBean.setWheat_frames(typeId33Type5.getData().getWheat_frames());
                                fullScreenBean.setSendUid(typeId33Type5.getData().getUid());
                                mView.initFullScreenAnimation(fullScreenBean);
                            }
                        }
                    } else if (type == 2) {//活动推送数据
                        // Activity data is forwarded without a cid check.
                        mView.upDataActivityInfo(messageJson);
                    } else if (type == 11) {//推送房间人数
                        // The count push carries no uid, so 0 and false are passed.
                        if (cid == mCid) {
                            //小窗口的房间内用户uid动态更新
                            ScreenShareFloatWindowUtils.getInstance().updateRoomUserNum(0, false);
                        }
                    } else if (type == 14) {//麦位头像更新
                        // Seat avatars are updated without a cid check.
                        TypeId33Type14 typeId33Type14 = GsonUtil.fromJson(messageJson, TypeId33Type14.class);
                        if (typeId33Type14 != null && typeId33Type14.getData() != null) {
                            mView.changeWeatPic(typeId33Type14.getData().getUid(), typeId33Type14.getData().getAvatar());
                        }
                    } else if (type == 20) {//推送表白提示
                        try {
                            TypeId33Type20 typeId33Type20 = GsonUtil.fromJson(messageJson, TypeId33Type20.class);
                            if (typeId33Type20 != null && typeId33Type20.getData() != null) {
                                // The confession is added to the chat only after the target user's
                                // info comes back. It may therefore appear after messages that
                                // arrived later.
                                RoomUtils.getUsersInfo(typeId33Type20.getData().getByUid(), true, new GetUsersInter() {
                                    @Override
                                    public void getUserInfoSuccess(ChatUserInfo info) {
                                        super.getUserInfoSuccess(info);
                                        ChatMessageBean chatMessageBean = new ChatMessageBean(33);
                                        chatMessageBean.setChatUserInfo(UserInfoUtils.convertChatUserInfoToSocketUserInfo(info, false));
                                        chatMessageBean.setConfessionMsgBean(typeId33Type20.getData());
                                        mView.addMessage(chatMessageBean);
                                    }
                                });
                            }
                        } catch (Exception e) {
                        }
                    } else if (type == 21) {//切换房间
                        if (cid == mCid) {
                            TypeId33Type21 typeId33Type21 = GsonUtil.fromJson(messageJson, TypeId33Type21.class);
                            if (typeId33Type21 != null && typeId33Type21.getData() != null) {
                                // A type-21 push without a channel is ignored, so the current room
                                // is never closed without a target.
                                if (TextUtils.isEmpty(typeId33Type21.getData().getChannel())) {
                                    return;
                                }
                                TypeId33Type21.DataBean dataBean = typeId33Type21.getData();
                                int request_webinfo = dataBean.getRequest_webinfo();
                                int newTypeID = dataBean.getTypeid();
                                String newChannel = dataBean.getChannel();
                                JoinInRoomBean joinInRoomBean = new JoinInRoomBean(newTypeID, newChannel, 0, true);
                                try {
                                    // When the push points back to the same channel and
                                    // request_webinfo is 0, the pushed webinfo is merged into the
                                    // cached room details. The merged result is written back to
                                    // MMKV and attached to the join bean along with the previous
                                    // channel, the previous type and entrance type 26. In every
                                    // other case a bare join bean for the new channel is used.
                                    if (TextUtils.equals(newChannel, mChannel) && request_webinfo == 0) {//同一房间时用推送的数据更新本地房间详情
                                        String json = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                                        WebRoomDetailsBean webRoomDetailsBean = null;
                                        if (!TextUtils.isEmpty(json)) {
                                            webRoomDetailsBean = GsonUtil.fromJson(json, WebRoomDetailsBean.class);
                                            String dataJsonOld = GsonUtil.toJson(webRoomDetailsBean.getData());
                                            // getJSONObject throws when "data" or "webinfo" is
                                            // missing. The local catch swallows that, so the room
                                            // switch below still runs, with whatever the join bean
                                            // held when the throw happened.
                                            JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                                            JSONObject infoJsonObject = dataJsonObject.getJSONObject("webinfo");
                                            String infoJson = RoomUtils.insertNewData(infoJsonObject.toString(), dataJsonOld);
                                            webRoomDetailsBean.setData(GsonUtil.fromJson(infoJson, WebRoomDetailsBean.DataBean.class));
                                            MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(webRoomDetailsBean));
                                            joinInRoomBean.setBeforeChannel(mChannel);
                                            joinInRoomBean.setBeforeTypeid(mTypeID);
                                            joinInRoomBean.setEntrance_type(26);
                                            joinInRoomBean.setWebRoomDetailsBean(webRoomDetailsBean);
                                        }
                                    }
                                } catch (Exception e) {
                                }
                                // The current room activity is finished before joining the new
                                // one. Its instance is still passed as the context for the join
                                // call.
                                mView.getActivity().finish();
                                JoinInRoomUtils.clickJoinRoom(mView.getActivity(), joinInRoomBean);
                            }
                        }
                    } else if (type == 23) {//用户信息修改
                        try {
                            // Parses "data" again from the raw text. Its own catch keeps a bad
                            // payload from reaching the outer handler.
                            UserInfoUtils.updataUserInfoByJson(new JSONObject(messageJson).getJSONObject("data"), mCurrentUid);
                        } catch (Exception e) {
                        }
                    } else if (type == 26) {//抽奖消息
                        // Lottery messages accept a broadcast cid of 0 as well as this room.
                        if (cid == 0 || cid == mCid) {
                            addLotteryMessage(messageJson);
                        }
                    } else if (type == 27) {//顶部宝箱数据
                        if (cid == 0 || cid == mCid) {
                            TeamType33BoxBean data = GsonUtil.fromJson(messageJson, TeamType33BoxBean.class);
                            if (data != null && data.getData() != null) {
                                if (!mView.getShowActiveView() || mTypeID == 47) {//活动展示在顶部过渡则屏蔽
                                    mView.addTopBoxData(data);
                                }
                            }
                        }
                    } else if (type == 28) {//房间内活动状态更新
                        if (cid == 0 || cid == mCid) {
                            TypeId33Type28 typeId33Type28 = GsonUtil.fromJson(messageJson, TypeId33Type28.class);
                            if (typeId33Type28 != null && typeId33Type28.getData() != null) {
                                mView.updateActiveStatus(typeId33Type28.getData());
                            }
                        }
                    } else if (type == 32) {//新人推荐弹窗
                        try {
                            TypeId33Type32 typeId33Type32 = GsonUtil.fromJson(messageJson, TypeId33Type32.class);
                            if (typeId33Type32 != null && typeId33Type32.getData() != null) {
                                // The prompt sound is started before the popup opens.
                                SingleMediaPlayerUtils.getInstance().resetMedia("", true, R.raw.voice_teacher);
                                mView.showNewcomerRecommendationPop(typeId33Type32.getData());
                            }
                        } catch (Exception e) {
                        }
                    } else if (type == 35) {//禁言推送
                        // Mute notices are forwarded without a cid check, as are song-order and
                        // red-envelope messages.
                        addMuteTextMessage(messageJson);

                    } else if (type == 36) {//游戏系统图片消息
                        if (cid == 0 || cid == mCid) {
                            addGameSystemImgMessage(messageJson);
                        }
                    } else if (type == 39) {
                        addSongOrderMessage(messageJson);
                    } else if (type == 40) {//婚礼红包
                        TypeId33Type40 typeId33Type40 = GsonUtil.fromJson(messageJson, TypeId33Type40.class);
                        if (typeId33Type40 != null && typeId33Type40.data != null) {
                            if (mView != null) {
                                mView.showWeddingRedEnvelope(typeId33Type40.data);
                            }
                        }
                    } else if (type == 41) {//祝福红包消息
                        addBlessingRedEnvelopeMessage(messageJson);
                    } else if (type == 42) {//心动进度条
                        TypeId33Type42 typeId33Type42 = GsonUtil.fromJson(messageJson, TypeId33Type42.class);
                        if (typeId33Type42 != null && typeId33Type42.data != null) {
                            if (mView != null) {
                                mView.updateHeartProgress(typeId33Type42.data);
                            }
                        }
                    } else if (type == 43) {//游戏邀请推送
                        if (cid == 0 || cid == mCid) {
                            addInvitationGameMessage(messageJson);
                        }
                    } else if (type == 44) {//游戏状态推送
                        if (cid == 0 || cid == mCid) {
                            TypeId33Type44 typeId33Type44 = GsonUtil.fromJson(messageJson, TypeId33Type44.class);
                            // Game status pushes are acted on only while the game float-window
                            // flag in MMKV is true. msgType 3 writes that flag false, so later
                            // type-44 pushes are ignored until something sets it again.
                            if (mView != null && typeId33Type44.getData() != null && MmkvDataUtils.getInstance().readBoolean(MmkvDataKey.DATAKEY_GAME_FLOATWINDOW)) {
                                if (typeId33Type44.getData().getMsgType() == 1) {//更新游戏悬浮窗
                                    GameFloatViewBean beanData = new GameFloatViewBean(typeId33Type44.getData().getMessage().getDetailDesc(), typeId33Type44.getData().getMessage().getStatusDesc());
                                    mView.upGameFloatData(beanData);
                                } else if (typeId33Type44.getData().getMsgType() == 2) {//满员
                                    String title = "房间人数已满，请尽快准备！";
                                    // The "enter" button layout is used only when a non-empty
                                    // notice arrives with noticeType 1. Otherwise the
                                    // cancel/prepare layout with either the default or the pushed
                                    // title is used.
                                    boolean showBtn = false;
                                    if (typeId33Type44.getData().getMessage() != null && !TextUtils.isEmpty(typeId33Type44.getData().getMessage().getNoticeMessage())) {
                                        title = typeId33Type44.getData().getMessage().getNoticeMessage();
                                        if (typeId33Type44.getData().getMessage().getNoticeType() == 1) {//1=仅显示进入按钮
                                            showBtn = true;
                                        } else {
                                            showBtn = false;
                                        }
                                    }
                                    // A full-room notice that is already showing gets its text
                                    // updated instead of opening a second popup. The button layout
                                    // chosen when it first opened is kept, even if a later push
                                    // asks for a different one.
                                    if (roomBaseSureTextPop != null && roomBaseSureTextPop.isShowing()) {
                                        roomBaseSureTextPop.updateContent(title);
                                    } else {
                                        if (showBtn) {//立即进入
                                            roomBaseSureTextPop = new RoomBaseSureTextPop(mView.getContext(), "温馨提示", title, "进入", true, null);
                                        } else {
                                            roomBaseSureTextPop = new RoomBaseSureTextPop(mView.getContext(), "温馨提示", title, "取消", "去准备", true, null);
                                        }
                                        roomBaseSureTextPop.setPopClickInter(new PopClickInter() {
                                            @Override
                                            public void clickSureByNewBaseSureTextPop() {
                                                super.clickSureByNewBaseSureTextPop();
                                                // The table id is read when the button is clicked,
                                                // not when the popup is built. A msgType-3 push that
                                                // arrives in between will already have reset it to
                                                // -1.
                                                mView.joinGameRoonByFid(MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_GAME_TABLEID));
                                            }
                                        });
                                        roomBaseSureTextPop.showPopupWindow();
                                    }
                                } else if (typeId33Type44.getData().getMsgType() == 3) {//移除游戏悬浮窗
                                    if (roomBaseSureTextPop != null && roomBaseSureTextPop.isShowing()) {
                                        roomBaseSureTextPop.dismiss();
                                    }
                                    removeTeamFloat();
                                    // The stored table id is reset to -1 together with the flag,
                                    // so a later full-room prompt cannot rejoin an old table.
                                    MmkvDataUtils.getInstance().writeBoolean(MmkvDataKey.DATAKEY_GAME_FLOATWINDOW, false);
                                    MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_GAME_TABLEID, -1);
                                }
                            }

                        }
                    } else if (type == 45) {
                        if (cid == 0 || cid == mCid) {
                            mView.showTeacherSignNotifyPop();
                        }
                    } else if (type == 47) {//切换房间背景
                        if (cid == 0 || cid == mCid) {
                            TypeId33Type47 typeId33Type47 = GsonUtil.fromJson(messageJson, TypeId33Type47.class);
                            if (typeId33Type47 != null && typeId33Type47.getData() != null && "theme".equals(typeId33Type47.getData().getType()) && typeId33Type47.getData().getAttr() != null
                                    && !TextUtils.isEmpty(typeId33Type47.getData().getAttr().getApp_img())) {
                                mView.changeRoomBackPic(typeId33Type47.getData().getAttr().getApp_img(), typeId33Type47.getData().getAttr().getHeart_shaped_wheat());
                                if (mWebRoomDetailsBean != null) {
                                    mWebRoomDetailsBean.getData().setImg_cover_app(typeId33Type47.getData().getAttr().getApp_img());
                                    mWebRoomDetailsBean.getData().setHeart_shaped_wheat(typeId33Type47.getData().getAttr().getHeart_shaped_wheat());
                                    mWebRoomDetailsBean.getData().setImg_wheat_app(typeId33Type47.getData().getAttr().getImg_wheat_app());
                                }
                                String json = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                                if (!TextUtils.isEmpty(json)) {
                                    WebRoomDetailsBean webRoomDetailsBean = GsonUtil.fromJson(json, WebRoomDetailsBean.class);
                                    webRoomDetailsBean.getData().setImg_cover_app(typeId33Type47.getData().getAttr().getApp_img());
                                    webRoomDetailsBean.getData().setHeart_shaped_wheat(typeId33Type47.getData().getAttr().getHeart_shaped_wheat());
                                    webRoomDetailsBean.getData().setImg_wheat_app(typeId33Type47.getData().getAttr().getImg_wheat_app());
                                    MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(webRoomDetailsBean));
                                }
                            }
                        }
                    } else if (type == 48) {
                        TypeId33Type48 typeId33Type48 = GsonUtil.fromJson(messageJson, TypeId33Type48.class);
                        if (typeId33Type48 != null && typeId33Type48.data != null) {
                            mView.showWhiteLieAnsPos(typeId33Type48.data);
                        }
                    } else if (type == 49) {//活动网页弹窗
                        TypeId33Type49 typeId33Type49 = GsonUtil.fromJson(messageJson, TypeId33Type49.class);
                        if (typeId33Type49 != null && typeId33Type49.data != null) {
                            mView.showActivityWebPop(typeId33Type49.data);
                        }
                    } else if (type == 52) {//爵位提升
                        TypeId33Type52 typeId33Type52 = GsonUtil.fromJson(messageJson, TypeId33Type52.class);
                        if (typeId33Type52 != null && typeId33Type52.getData() != null && !TextUtils.isEmpty(typeId33Type52.getData().getSvga_app())) {
                            // The chat line is built from the current user's info, not the
                            // promoted user's, and it is added for every knighthood push with an
                            // SVGA.
                            RoomUtils.getUsersInfo("" + mCurrentUid, true, new GetUsersInter() {
                                @Override
                                public void getUserInfoSuccess(ChatUserInfo info) {
                                    super.getUserInfoSuccess(info);
                                    ChatMessageBean chatMessageBean = new ChatMessageBean(25);
                                    chatMessageBean.setTypeId33Type52(typeId33Type52);
                                    chatMessageBean.setChatUserInfo(UserInfoUtils.convertChatUserInfoToSocketUserInfo(info, false));
                                    mView.addMessage(chatMessageBean);
                                }
                            });
                            // The popup is shown only for other users' promotions. It is also
                            // suppressed in room type 46 while the current user's game has
                            // started, in room type 51, and in room type 5 with live 17 or 18.
                            if (typeId33Type52.getData().uid != mCurrentUid
                                    && (mTypeID != 46 || !WebViewManager.Companion.getInstance().isJoinGameAndStart(mCurrentUid))) {
                                if (mTypeID != 51) {
                                    if (!(mTypeID == 5 && (mLive == 17 || mLive == 18))) {
                                        BaseKnighthoodPop socketBaseKnighthoodPop = new BaseKnighthoodPop(mView.getContext(), typeId33Type52.getData());
                                        socketBaseKnighthoodPop.showPopupWindow();
                                    }
                                }
                            }
                        }
                    } else if (type == 54) {//VIP倒计时
                        TypeId33Type54 typeId33Type54 = GsonUtil.fromJson(messageJson, TypeId33Type54.class);
                        if (typeId33Type54 != null && typeId33Type54.getData() != null) {
                            int time = typeId33Type54.getData().getTime();
                            // A countdown of zero or less is ignored.
                            if (time > 0) {
                                mView.returnVipCountDownTime(time);
                            }
                        }
                    } else if (type == 55) {//退出团队
                        TypeId33Type55 typeId33Type55 = GsonUtil.fromJson(messageJson, TypeId33Type55.class);
                        if (typeId33Type55 != null) {
                            // Only a successful parse is needed. The push's data is not read.
                            outTeam(false);
                        }
                    } else if (type == 56) {
                        TypeId33Type56 typeId33Type56 = GsonUtil.fromJson(messageJson, TypeId33Type56.class);
                        if (typeId33Type56 != null && typeId33Type56.getData() != null) {
                            // The countdown button is cancelled right away. The chat line is added
                            // later, when the user info call returns.
                            mView.cancelCountdownBtn();
                            RoomUtils.getUsersInfo("" + mCurrentUid, true, new GetUsersInter() {
                                @Override
                                public void getUserInfoSuccess(ChatUserInfo info) {
                                    super.getUserInfoSuccess(info);
                                    ChatMessageBean chatMessageBean = new ChatMessageBean(26);
                                    chatMessageBean.setTypeId33Type56(typeId33Type56);
                                    mView.addMessage(chatMessageBean);
                                }
                            });
                        }
                    } else if (type == 57) {//提示文案
                        TypeId33Type57 typeId33Type57 = GsonUtil.fromJson(messageJson, TypeId33Type57.class);
                        if (typeId33Type57 != null && typeId33Type57.getData() != null && !TextUtils.isEmpty(typeId33Type57.getData().getTitle())) {
                            BaseToastUtils.getInstance().showToast(typeId33Type57.getData().getTitle());
                        }
                    } else if (type == 60) {//顶部宝箱数据
                        TeamType33BoxBean data = GsonUtil.fromJson(messageJson, TeamType33BoxBean.class);
                        if (data != null && data.getData() != null) {
                            if (!mView.getShowActiveView() || mTypeID == 47) {//活动展示在顶部过渡则屏蔽
                                // Type 60 marks its box data with self 100 before handing it over.
                                // Types 3 and 27 pass theirs on as parsed.
                                data.getData().setSelf(100);
                                mView.addTopBoxData(data);
                            }
                        }
                    } else if (type == 64) {//拍卖推送
                        // Auction pushes (64, 65, 66) are acted on only in room type 28.
                        if (mTypeID == 28) {
                            TypeId33Type64 typeId33Type64 = GsonUtil.fromJson(messageJson, TypeId33Type64.class);
                            if (typeId33Type64 != null && typeId33Type64.getData() != null) {
                                mView.updateAuctionStatus(typeId33Type64, messageJson);
                            }
                        }
                    } else if (type == 65) {//拍卖推送
                        if (mTypeID == 28) {
                            TypeId33Type65 typeId33Type65 = GsonUtil.fromJson(messageJson, TypeId33Type65.class);
                            if (typeId33Type65 != null && typeId33Type65.getData() != null) {
                                mView.updateAuctionDescContent(typeId33Type65);
                            }
                        }
                    } else if (type == 66) {//拍卖推送
                        if (mTypeID == 28) {
                            TypeId33Type66 typeId33Type66 = GsonUtil.fromJson(messageJson, TypeId33Type66.class);
                            if (typeId33Type66 != null && typeId33Type66.getData() != null) {
                                mTypeId33Type66 = typeId33Type66;
                            }
                        }
                    } else if (type == 67) {//视频推流状态
                        TypeId33Type67 typeId33Type67 = GsonUtil.fromJson(messageJson, TypeId33Type67.class);
                        if (typeId33Type67 != null && typeId33Type67.getData() != null) {
                            // The stream bean is rebuilt with an empty first field on every push.
                            mVideoStreamBean = new VideoStreamBean("", typeId33Type67.getData().getState(), typeId33Type67.getData().getStream());
                            mView.updateVideoStreamStatus(mVideoStreamBean);
                        }
                    } else if (type == 68) {//赛程推送
                        // Schedule pushes are applied only in room types 29 and 45.
                        if (mTypeID == 29 || mTypeID == 45) {
                            TypeId33Type68 typeId33Type68 = GsonUtil.fromJson(messageJson, TypeId33Type68.class);
                            if (typeId33Type68 != null && typeId33Type68.getData() != null) {
                                mView.updateCompetitionSchedule(typeId33Type68.getData());
                            }
                        }
                    } else if (type == 70) {//H5弹窗
                        TypeId33Type70 typeId33Type70 = GsonUtil.fromJson(messageJson, TypeId33Type70.class);
                        if (typeId33Type70 != null && typeId33Type70.getData() != null && !TextUtils.isEmpty(typeId33Type70.getData().getUrl())) {
                            H5OtherOperateBean h5OtherOperateBean = new H5OtherOperateBean();
                            h5OtherOperateBean.setOtherInteractionInter(new OtherInteractionInter() {

                                @Override
                                public void publicInteraction(int operateType, String jsonString) {
                                    // Operate type 21 opens the gift panel on the backpack tab.
                                    // The H5 popup's other operate types are ignored here.
                                    if (operateType == 21) {//弹起礼物弹框并默认选中背包
                                        OpenGiftParameterBean openGiftParameterBean = new OpenGiftParameterBean(false);
                                        openGiftParameterBean.setInitSelectPacketTab(true);
                                        clickGiftIcon(openGiftParameterBean);
                                    }
                                }
                            });
                            BaseCommonH5Pop socketBaseCommonH5Pop = new BaseCommonH5Pop(mView.getContext(), typeId33Type70.getData().getUrl(), h5OtherOperateBean);
                            socketBaseCommonH5Pop.showPopupWindow();
                        }
                    } else if (type == 73) {//创建组队消息
                        TypeId33Type73 typeId33Type73 = GsonUtil.fromJson(messageJson, TypeId33Type73.class);
                        // Only team messages for type 5 with live 2 or 4 become chat cards. Type
                        // 157 skips these checks and marks its cards with showAd.
                        if (typeId33Type73 != null && typeId33Type73.getData() != null && typeId33Type73.getData().getUserinfo() != null
                                && typeId33Type73.getData().getTeaminfo() != null && typeId33Type73.getData().getTeaminfo().getTypeid() == 5
                                && (typeId33Type73.getData().getTeaminfo().getLive() == 2
                                || typeId33Type73.getData().getTeaminfo().getLive() == 4)) {
                            addCreatTeamMessage(typeId33Type73.getData());
                        }
                    } else if (type == 72) {
                        TypeId33Type72 typeId33Type72 = GsonUtil.fromJson(messageJson, TypeId33Type72.class);
                        if (typeId33Type72 != null && typeId33Type72.getData() != null) {
                            ChatMessageBean chatMessageBean = new ChatMessageBean(30);
                            chatMessageBean.setTypeId33Type72(typeId33Type72);
                            // Added without a cid check.
                            mView.addMessage(chatMessageBean);
                        }
                    } else if (type == 74) {//绑定相亲后进入小房间
                        TypeId33Type74 typeId33Type74 = GsonUtil.fromJson(messageJson, TypeId33Type74.class);
                        // Type 74 matches on the message-level cid. Only the boss or the guest of
                        // the bind moves to the small room, but everyone in the room gets the
                        // full-screen animation when one is sent.
                        if (typeId33Type74 != null && typeId33Type74.getData() != null && typeId33Type74.getData().getInfo() != null
                                && mCid == typeId33Type74.getCid()) {
                            TypeId33Type74.BindDateData.BindDateInfoData bindDateInfoData = typeId33Type74.getData().getInfo();
                            if (bindDateInfoData.getBoss_uid() == mCurrentUid || bindDateInfoData.getGuest_uid() == mCurrentUid) {
                                // Without a channel neither participant leaves the room, though
                                // the animation below still plays.
                                if (!TextUtils.isEmpty(bindDateInfoData.getChannel())) {
                                    if (bindDateInfoData.getSvga_time() > 0) {
                                        if (mView == null) {
                                            return;
                                        }
                                        //动画播完后再进入小房间
                                        mView.getActivity().runOnUiThread(() -> {
                                            // The bind-date room is entered only after the
                                            // animation time plus one extra second. For example,
                                            // svga_time 3000 enters after 4000 ms. The delay is
                                            // posted from the UI thread through the presenter's
                                            // handler.
                                            handlerPresenter.postDelayed(() -> {
                                                enterBindDateLitterRoom(bindDateInfoData);
                                            }, bindDateInfoData.getSvga_time() + 1000);
                                        });
                                    } else {
                                        enterBindDateLitterRoom(bindDateInfoData);
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(bindDateInfoData.getSvga_app())) {//全屏动画
                                FullScreenBean fullScreenBean = new FullScreenBean();
                                fullScreenBean.setPathSvga(bindDateInfoData.getSvga_app());
                                fullScreenBean.setList(bindDateInfoData.getAttr());
                                fullScreenBean.setLargeGift(false);
                                mView.initFullScreenAnimation(fullScreenBean);
                            }
                        }
                    } else if (type == 76) {//切房推送
                        TypeId33Type76 typeId33Type76 = GsonUtil.fromJson(messageJson, TypeId33Type76.class);
                        if (typeId33Type76 != null && mCid == typeId33Type76.getCid() && typeId33Type76.getData() != null) {
                            if (TextUtils.isEmpty(typeId33Type76.getData().getChannel())) {
                                return;
                            }
                            // Both an empty channel and a non-positive type id stop the switch
                            // before finish(), so a malformed push never closes the current room.
                            if (typeId33Type76.getData().getTypeid() <= 0) {
                                return;
                            }
                            mView.getActivity().finish();
                            JoinInRoomBean bean = new JoinInRoomBean(typeId33Type76.getData().getTypeid(), typeId33Type76.getData().getChannel(),
                                    0, false);
                            bean.setLive(typeId33Type76.getData().getLive());
                            // Entrance type 19 marks a server-driven switch. The live value is
                            // copied from the push so the new room opens in the pushed mode.
                            bean.setEntrance_type(19);
                            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, bean);
                        }
                    } else if (type == 78) {//重新加载房间数据
                        if (cid == mCid) {
                            // The in-team flag and team buttons are cleared before the reload, so
                            // team controls from the old state are not shown while the room info
                            // is being fetched again.
                            putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, false);
                            mView.hidenTeamButtons();
                            regetRoomInfo();
                        }
                    } else if (type == 79) {//婚礼阶段切换推送
                        if (mTypeID == 38) {
                            try {
                                if (cid == mCid) {
                                    // The wedding-stage flag is set for every type-79 push from
                                    // this room, before parsing. It stays set even when parsing
                                    // fails or the data is empty.
                                    putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_WEDDING_STAGE, true);
                                    TypeId33Type79 typeId33Type79 = GsonUtil.fromJson(messageJson, TypeId33Type79.class);
                                    if (typeId33Type79 != null && typeId33Type79.getData() != null) {
                                        mView.updateMarryStepFromType33TypeId79(typeId33Type79.getData());
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    } else if (type == 80) {//切歌推送，更新歌词
                        if (cid == mCid) {
                            // The lyric flag is set before the payload's own cid is checked. Any
                            // type-80 push whose outer cid matches sets it, even one that is then
                            // ignored.
                            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_SONG_LRC, true);
                            TypeId33Type80 typeId33Type80 = GsonUtil.fromJson(messageJson, TypeId33Type80.class);
                            if (typeId33Type80 != null && mCid == typeId33Type80.getCid() && typeId33Type80.getData() != null) {
                                // Lyrics are shown only when a song code is present and play is 1.
                                // Any other state hides the lyric view for the given singer.
                                if (!TextUtils.isEmpty(typeId33Type80.getData().getSong_code()) && typeId33Type80.getData().getPlay() == 1) { //歌词下载
                                    String song_code = typeId33Type80.getData().getSong_code();
                                    // When the BGM source uses YSD, lyrics are shown with an empty
                                    // local path. Otherwise the local lyric file is looked up
                                    // first.
                                    if (BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                                        mView.getSeatView().showLrcView(true, typeId33Type80.getData().getSinger_uid(), typeId33Type80.getData().getSong_code(), "");//显示歌词
                                    } else {
                                        String lrcLocalPath = KtvMusicDownLoadManager.getInstance().getLrcFilePath(song_code, 0);
                                        // If the lyric file is not local yet, a download starts
                                        // unless one is already running for that song. Nothing is
                                        // shown during this push.
                                        if (lrcLocalPath == null) {//歌词需要下载
                                            if (!KtvMusicDownLoadManager.getInstance().isLrcDownLoading(song_code)) {
                                                KtvMusicDownLoadManager.getInstance().downloadLrc(song_code, typeId33Type80.getData().getUrl(), "", "", "");
                                            }
                                        } else {
                                            mView.getSeatView().showLrcView(true, typeId33Type80.getData().getSinger_uid(), typeId33Type80.getData().getSong_code(), lrcLocalPath);//显示歌词
                                        }
                                    }
                                } else {
                                    mView.getSeatView().showLrcView(false, typeId33Type80.getData().getSinger_uid(), typeId33Type80.getData().getSong_code(), "");//隐藏歌词
                                }
                            }
                        }
                    } else if (mTypeID == 38 && type == 81) {//婚礼结果弹窗
                        if (cid == mCid) {
                            TypeId33Type81 typeId33Type81 = GsonUtil.fromJson(messageJson, TypeId33Type81.class);
                            if (typeId33Type81 != null && typeId33Type81.getData() != null) {
                                if (typeId33Type81.getData().getBride_info() != null && typeId33Type81.getData().getGroom_info() != null) {
                                    BaseMarryResultPop baseMarryResultPop = new BaseMarryResultPop(mView.getContext(), mCid, typeId33Type81, new BaseMarryResultPop.MarrayResultBack() {
                                        @Override
                                        public void jumpRoom(TypeId33Type81 typeId33Type81) {
                                            // The jump to the couple's room is blocked while the
                                            // float window is showing. In that case the current
                                            // room is left open.
                                            if (FloatWindowUtils.getInstance().ifShowing()) {
                                                return;
                                            }
                                            mView.getActivity().finish();
                                            JoinInRoomBean bean = new JoinInRoomBean(typeId33Type81.getData().getTypeid(), typeId33Type81.getData().getChannel(),
                                                    0, true);
                                            bean.setLive(typeId33Type81.getData().getLive());
                                            bean.setEntrance_type(17);
                                            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, bean);
                                        }

                                        @Override
                                        public void sendBless() {
                                            // Blessings go to the bride first, then to the groom.
                                            // A non-positive uid or the current user's own uid is
                                            // skipped, so a user never blesses themselves.
                                            int grid = typeId33Type81.getData().getBride_info().getUid();
                                            int ggid = typeId33Type81.getData().getGroom_info().getUid();
                                            if (grid > 0 && grid != mCurrentUid) {
                                                mView.clickBlesss(grid);
                                            } else if (ggid > 0 && ggid != mCurrentUid) {
                                                mView.clickBlesss(ggid);
                                            }
                                        }

                                    });
                                    baseMarryResultPop.showPopupWindow();
                                }
                            }
                        }
                    } else if ((mTypeID == 40 || (mTypeID == 5 && mView.getLive() == 8)) && type == 82
                            && cid == mCid) {
                        // The game-truth flag is set before parsing, so it is set even when the
                        // payload yields no data.
                        putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_GAME_TRUTH, true);
                        TypeId33Type82 typeId33Type82 = GsonUtil.fromJson(messageJson, TypeId33Type82.class);
                        if (typeId33Type82 != null && typeId33Type82.getData() != null) {
                            mView.getSeatView().setGameStatusData(typeId33Type82.getData());
                        }
                    } else if (type == 83) {//半屏动画推送
                        TypeId33Type5 typeId33Type5 = GsonUtil.fromJson(messageJson, TypeId33Type5.class);
                        if (typeId33Type5 != null && typeId33Type5.getData() != null) {
                            // Half-screen effects need an SVGA path. Unlike type 5, no room, VIP,
                            // shield or transition filter applies here.
                            if (!TextUtils.isEmpty(typeId33Type5.getData().getSvga_app())) {//半屏动画
                                FullScreenBean fullScreenBean = new FullScreenBean(typeId33Type5.getData().getSvga_app(), typeId33Type5.getData().getVideo_app_url(),
                                        typeId33Type5.getData().getVideo_sound(), typeId33Type5.getData().getVideo_type(), 10000, typeId33Type5.getData().getGiftid(),
                                        typeId33Type5.getData().getTeacherid(), typeId33Type5.getData().getAttr());
                                fullScreenBean.setGiftDuration(typeId33Type5.getData().getGiftime());
                                fullScreenBean.setHalfScreenAni(true);
                                fullScreenBean.setPag_app_url(typeId33Type5.getData().getPag_app_url());
                                fullScreenBean.setFullScreenGift(typeId33Type5.getData().isFullScreenGift());
                                fullScreenBean.setSendUid(typeId33Type5.getData().getUid());
                                Log.d("SvgaPlayQueueUTils", "initFullScreenAnimation:" + fullScreenBean.getGiftId());
                                mView.initHalfScreenAnimation(fullScreenBean);
                            }
                        }
                    } else if (type == 84) {//游戏角色信息推送
                        if (cid == mCid) {
                            addGameRoleMessage(messageJson);
                        }
                    } else if (type == 86) {//延时弹出H5弹窗
                        if (cid == mCid) {
                            try {
                                TypeId33Type86 typeId33Type86 = GsonUtil.fromJson(messageJson, TypeId33Type86.class);
                                if (typeId33Type86 != null && typeId33Type86.getData() != null &&
                                        !TextUtils.isEmpty(typeId33Type86.getData().getUrl())) {
                                    // The popup waits for the pushed countdown in milliseconds.
                                    // When it fires, it is skipped if the view or activity is gone
                                    // or destroyed, or if the foreground activity's simple class
                                    // name is GameWebActivity.
                                    handlerPresenter.postDelayed(() -> {
                                        Activity activity= AppManager.getAppManager().getCurrentActivity();
                                        if (mView!=null && mView.getActivity() != null
                                                && !mView.getActivity().isDestroyed()) {
                                            if (activity == null || !"GameWebActivity".equals(activity.getClass().getSimpleName())) {
                                                // Pushes flagged filterAuth go through the app-check
                                                // path instead of building the popup here.
                                                if (typeId33Type86.getData().isFilterAuth()) {
                                                    RoomUtils.isAppInCheck(mView.getContext(), typeId33Type86.getData().getUrl());
                                                } else {
                                                    BaseCommonSocketH5Pop socketBaseCommonH5Pop = new BaseCommonSocketH5Pop(mView.getActivity(), typeId33Type86.getData().getUrl(), new H5OtherOperateBean());
                                                }
                                            }
                                        }
                                    }, typeId33Type86.getData().getCountdown());
                                }
                            } catch (Exception e) {
                            }
                        }
                    } else if (type == 89) {//通知用户进入游戏
                        try {
                            TypeId33Type89 typeId33Type89 = GsonUtil.fromJson(messageJson, TypeId33Type89.class);
                            // Only a positive room id triggers a game join. Both join paths use
                            // entrance type 46.
                            if (typeId33Type89 != null && typeId33Type89.getData() != null && typeId33Type89.getData().getRoomId() > 0) {
                                TypeId33Type89.DataBean dataBean = typeId33Type89.getData();
                                if (AppUtil.isNewJoinGame()) {
                                    JoinGameUtils.joinGame(mView.getActivity(), JoinGameBean
                                            .configGameEntryParams(dataBean.getRoomId(), mCid, dataBean.getGameType())
                                            .isCheckRunGame(false).isU3d(dataBean.getIs_u3d())
                                            .entranceType(46));
                                    // The new join flow returns here, so the legacy GameEnterUtils
                                    // path runs only when AppUtil.isNewJoinGame() is false.
                                    return;
                                }
                                JoinGameBean bean = new JoinGameBean(dataBean.getRoomId(), mCid, dataBean.getGameType());
                                bean.setIs_u3d(dataBean.getIs_u3d());
                                bean.setEntrance_type(46);
                                GameEnterUtils.onGameInfoCheck(mView.getActivity(), bean, null, -1, false);
                            }
                        } catch (Exception e) {
                        }
                    } else if (type == 90) {//PK状态
                        try {
                            // PK status applies only in room types 41 and 42. Types 93, 98, 102
                            // and 103 apply only in type 43, and type 104 only in type 48.
                            if (mTypeID == 41 || mTypeID == 42) {
                                TypeId33Type90 typeId33Type90 = GsonUtil.fromJson(messageJson, TypeId33Type90.class);
                                if (typeId33Type90 != null && typeId33Type90.getData() != null) {
                                    mView.updateSingPkStatus(typeId33Type90);
                                }
                            }
                        } catch (Exception e) {
                        }

                    } else if (type == 93) {
                        try {
                            if (mTypeID != 43) {
                                return;
                            }
                            TypeId33Type93 typeId33Type93 = GsonUtil.fromJson(messageJson, TypeId33Type93.class);
                            if (typeId33Type93 != null) {
                                mView.updateNationalGames(typeId33Type93);
                            }
                        } catch (Exception e) {
                        }

                    } else if (type == 95) {
                        TypeId33Type95 typeId33Type95 = GsonUtil.fromJson(messageJson, TypeId33Type95.class);
                        if (typeId33Type95 != null && typeId33Type95.getData() != null && mTypeID == 5) {
                            RoomUtils.getUsersInfo(typeId33Type95.getData().getUid() + "", true, new GetUsersInter() {
                                @Override
                                public void getUserInfoSuccess(ChatUserInfo info) {
                                    super.getUserInfoSuccess(info);
                                    ChatMessageBean chatMessageBean = new ChatMessageBean(32);
                                    chatMessageBean.setTypeId33Type95(typeId33Type95);
                                    chatMessageBean.setChatUserInfo(UserInfoUtils.convertChatUserInfoToSocketUserInfo(info, false));
                                    mView.addMessage(chatMessageBean);
                                }
                            });
                        }
                    } else if (type == 97) {//用户上下麦动画提示
                        if (cid == 0 || cid == mCid) {
                            TypeId33Type97 typeId33Type97 = GsonUtil.fromJson(messageJson, TypeId33Type97.class);
                            if (typeId33Type97 != null && typeId33Type97.getData() != null) {
                                mView.getSeatView().showSeatSocketAnmi(typeId33Type97.getData());
                            }
                        }
                    } else if (type == 98) {
                        try {
                            if (mTypeID == 43) {
                                TypeId33Type98 typeId33Type98 = GsonUtil.fromJson(messageJson, TypeId33Type98.class);
                                if (typeId33Type98 != null) {
                                    mView.updateMyNationalGameResults(typeId33Type98);
                                }
                            }
                        } catch (Exception e) {
                        }
                    } else if (type == 99) {//语音消息
                        if (cid == 0 || cid == mCid) {
                            addVoiveMessageAndPop(messageJson);
                        }
                    } else if (type == 100) {//组队审核列表变化
                        // The 1v1 review list for this room is reloaded only when the current user
                        // needs to review it.
                        if (isNeedAdminUser1v1Inspect()) {
                            getAdminUser1v1TeamList(mCid);
                        }
                    } else if (type == 102) {
                        try {
                            if (mTypeID == 43) {
                                TypeId33Type102 typeId33Type102 = GsonUtil.fromJson(messageJson, TypeId33Type102.class);
                                if (typeId33Type102 != null) {
                                    mView.initFindElementData(typeId33Type102);
                                }
                            }
                        } catch (Exception e) {
                        }
                    } else if (type == 103) {
                        if (mTypeID != 43) {
                            return;
                        }
                        TypeId33Type103 typeId33Type103 = GsonUtil.fromJson(messageJson, TypeId33Type103.class);
                        if (typeId33Type103 != null) {
                            mView.updateFindElementData(typeId33Type103);
                        }
                    } else if (type == 104) {
                        if (mTypeID != 48) {
                            return;
                        }
                        TypeId33Type104 typeId33Type104 = GsonUtil.fromJson(messageJson, TypeId33Type104.class);
                        if (typeId33Type104 != null) {
                            mView.updateActivityHallData(typeId33Type104);
                        }
                    } else if (type == 106) {//收到红包通知
                        addAcceptRedPacket(messageJson);
                    } else if (type == 107) {
                        addReceiptRedPackets(messageJson);
                    } else if (type == 108) {
                        // Chorus rooms take the raw push. A clap sound plays only when data.mark
                        // is "hand_clap".
                        if (RoomConditionUtils.isChorusRoom(mTypeID)) {
                            mView.getSeatView().updateSocketData(messageJson);
                            //拍手操作音效
                            try {
                                JSONObject typeObj = new JSONObject(messageJson);
                                JSONObject dataObj = typeObj.optJSONObject("data");
                                if (dataObj != null) {
                                    if ("hand_clap".equals(dataObj.optString("mark"))) {
                                        SingleMediaPlayerUtils.getInstance().resetMedia("", true, R.raw.voice_hand_clap);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (type == 115) {
                        try {
                            if (!TextUtils.isEmpty(messageJson)) {
                                JSONObject jsonObject1 = new JSONObject(messageJson);
                                JSONObject dataJSONObject = jsonObject1.getJSONObject("data");
                                int typeId = dataJSONObject.getInt("type_id");
                                // Only type_id 1 sets the game-state flag. Nothing here clears it.
                                if (typeId == 1) {
                                    putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_GAME_STATE, true);
                                }
                            }
                        } catch (Exception e) {
                        }
                    } else if (type == 117) {
                        // Types 117 and 118 act in room type 5 or in live modes 13 and 24.
                        if (mTypeID == 5 || mLive == 13 || mLive == 24) {
                            mView.getSeatView().updateSocketData(messageJson);
                        }
                    } else if (type == 118) {//操作提示
                        if (mTypeID == 5 || mLive == 13 || mLive == 24) {
                            try {
                                JSONObject typeObj = new JSONObject(messageJson);
                                JSONObject dataObj = typeObj.optJSONObject("data");
                                if (dataObj != null) {
                                    String content = dataObj.optString("content");
                                    if (!TextUtils.isEmpty(content)) {
                                        BaseToastUtils.getInstance().showToast(content);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (type == 119) {//麦位表情
                        try {
                            TypeId33Type119 typeId33Type119 = GsonUtil.fromJson(messageJson, TypeId33Type119.class);
                            if (typeId33Type119 != null && typeId33Type119.data != null) {
                                // Only text emotes are played on the seat. Other emote types are
                                // dropped.
                                if ("wheat_text_emote".equals(typeId33Type119.data.getType())) {
                                    mView.getSeatView().playWheatEmotion(typeId33Type119.data);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (type == 120) {//任务提醒
                        showTaskRedRoundIcon(true);
                    } else if (type == 122) {
                        try {
                            TypeId33Type122 typeId33Type122 = GsonUtil.fromJson(messageJson, TypeId33Type122.class);
                            // Only task type 1 opens the room task view.
                            if (typeId33Type122 != null && typeId33Type122.getData() != null && 1 == typeId33Type122.getData().getType()) {
                                mView.showRoomTask(1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type == 124) {//cp互动动画
                        try {
                            TypeId33Type124 typeId33Type124 = GsonUtil.fromJson(messageJson, TypeId33Type124.class);
                            if (typeId33Type124 != null) {
                                mView.getSeatView().playCpAnim(typeId33Type124.getData());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type == 125) {//房间宠物刷新数据
                        mView.getSeatView().flushRoomPetData();
                    } else if (type == 126) {
                        try {
                            TypeId33Type126 typeId33Type126 = GsonUtil.fromJson(messageJson, TypeId33Type126.class);
                            if (typeId33Type126 != null) {
                                ChatMessageBean chatMessageBean = new ChatMessageBean(34);
                                chatMessageBean.setTypeId33Type126(typeId33Type126);
                                mView.addMessage(chatMessageBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type == 127) {//房间宠物更新
                        try {
                            // The type-127 payload is parsed with the TypeId33Type121 bean.
                            TypeId33Type121 typeId33Type121 = GsonUtil.fromJson(messageJson, TypeId33Type121.class);
                            if (typeId33Type121 != null) {
                                mView.updateRoomPet(typeId33Type121.getData());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type == 128) {//房间宠物捐赠
                        try {
                            TypeId33Type128 typeId33Type128 = GsonUtil.fromJson(messageJson, TypeId33Type128.class);
                            if (typeId33Type128 != null && typeId33Type128.getData() != null) {
                                mView.getSeatView().flushRoomPetDonateData(typeId33Type128.getData().getMoney());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type == 129) {//顶部宝箱可点击数据
                        try {
                            TypeId33Type129 typeId33Type129 = GsonUtil.fromJson(messageJson, TypeId33Type129.class);
                            // Types 129, 130 and 131 match on the message-level cid, not the outer
                            // one.
                            if (typeId33Type129 != null && mCid == typeId33Type129.getCid()) {
                                mView.addTopBoxCanClickData(typeId33Type129);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type == 130) {//主线任务更新
                        try {
                            TypeId33Type130 typeId33Type130 = GsonUtil.fromJson(messageJson, TypeId33Type130.class);
                            if (typeId33Type130 != null && mCid == typeId33Type130.getCid()) {
                                mView.updateMainTask(typeId33Type130.getData());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type == 131) {
                        try {
                            TypeId33Type131 typeId33Type131 = GsonUtil.fromJson(messageJson, TypeId33Type131.class);
                            if (typeId33Type131 != null && mCid == typeId33Type131.getCid()) {
                                ChatMessageBean chatMessageBean = new ChatMessageBean(35);
                                chatMessageBean.setTypeId33Type131(typeId33Type131);
                                mView.addMessage(chatMessageBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type == 132) {
                        switchSocketAndAudio(messageJson);
                    } else if (type == 133) {//公告数据
                        // optString returns "" when "data" is missing, so the view never gets null
                        // here. The same holds for type 136.
                        String json = jsonObject.optString("data");
                        mView.updateNoticeMsg(json);
                    } else if (type == 134) {//游戏系统消息
                        addGameSystemMessage(messageJson);
                    } else if (type == 135) {//喇叭
                        try {
                            TypeId33Type135 typeId33Type135 = GsonUtil.fromJson(messageJson, TypeId33Type135.class);
                            // Trumpet data is queued before the animation is triggered, so the
                            // queue already holds the new item when the animation starts.
                            if (typeId33Type135.getData() != null && supportTrumpet) {
                                appendTrumpetQueue(typeId33Type135.getData());
                                mView.triggerTrumpetAnimQueue();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type == 136) {//心愿清单
                        String json = jsonObject.optString("data");
                        mView.updateWishList(json);
                    } else if (type == 137) {//蛋糕升级
                        try {
                            TypeId33Type137 typeId33Type137 = GsonUtil.fromJson(messageJson, TypeId33Type137.class);
                            // Only the "level" mark signals a cake upgrade.
                            if (cid == mCid && typeId33Type137.getData() != null && !TextUtils.isEmpty(typeId33Type137.getData().getMark()) && typeId33Type137.getData().getMark().equals("level")) {
                                mView.getSeatView().notifyCakeLevelUp();//通知蛋糕升级成功
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type == 138) {
                        if (cid == mCid) {
                            mView.getSeatView().getTeamWheat(mCid);
                        }
                    } else if (type == 139 || type == 140) {//绑定弹窗
                        if (cid == mCid) {
                            try {
                                // Types 139 and 140 share one payload bean and one popup.
                                TypeId33Type139 typeId33Type139 = GsonUtil.fromJson(messageJson, TypeId33Type139.class);
                                if (typeId33Type139.getData() != null) {
                                    mView.getSeatView().showBindPop(typeId33Type139.getData());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (type == 141) {
                        mView.getSeatView().updateSocketData(messageJson);
                    } else if (type == 142) {//排麦位通知
                        if (cid == mCid) {
                            MikePersonsListBean bean = GsonUtil.fromJson(messageJson, MikePersonsListBean.class);
                            if (bean != null && bean.getData() != null) {
                                // Mic-order pushes pass source 2 to the view.
                                mView.updateMicOrder(bean, 2);
                            }
                        }
                    } else if (type == 143) {//屏幕共享
                        if (cid == mCid) {
                            try {
                                TypeId33Type143 typeId33Type143 = GsonUtil.fromJson(messageJson, TypeId33Type143.class);
                                // Screen-share pushes with platform 150 are ignored.
                                if (typeId33Type143.getData() != null && typeId33Type143.getPlatform() != 150) {
                                    //开始共享屏幕
                                    if ("agree".equals(typeId33Type143.getData().getTypeid())) {
                                        // Every user in the room receives the share channel token.
                                        // Only the sharer switches to state 2, sets up the float
                                        // window and mutes their own share stream locally.
                                        AudioHelper.getInstance().setScreenShareChannelToken(typeId33Type143.getData());
                                        if (mCurrentUid == typeId33Type143.getData().getUid()) {
                                            mView.screenShareState(2);
                                            //设置悬浮窗数据
                                            ScreenShareFloatWindowUtils.setInitData(typeId33Type143.getData().is_show_chat_floating_window());
                                            AudioHelper.getInstance().muteRemoteScreenShareStream(mChannel,
                                                    ChatUtil.getScreenShareUid(mCurrentUid), true, true);
                                        }
                                    } else if ("mute".equals(typeId33Type143.getData().getTypeid())) {
                                        if (mCurrentUid == typeId33Type143.getData().getUid()) {
                                            mView.screenShareMute(typeId33Type143.getData().getMute());
                                        }
                                    } else if ("close".equals(typeId33Type143.getData().getTypeid())) {//关闭共享屏幕
                                        // On close, the sharer stops capturing. Everyone else
                                        // removes the float view and the share icon after 200 ms,
                                        // and both steps are posted from the UI thread.
                                        if (mCurrentUid == typeId33Type143.getData().getUid()) {
                                            AudioHelper.getInstance().stopScreenCapture(mChannel, ChatUtil.getScreenShareUid(mCurrentUid), true);
                                        } else {
                                            mView.getActivity().runOnUiThread(() -> {
                                                handlerPresenter.postDelayed(() -> {
                                                    if (mView.getActivity() instanceof BaseActivity) {
                                                        ((BaseActivity) mView.getActivity()).checkRemoveScreenShareFloatView(ChatUtil.getScreenShareUid(typeId33Type143.getData().getUid()));
                                                    }
                                                    if (mView.getSeatView() != null) {
                                                        mView.getSeatView().showScreenShareIcon(typeId33Type143.getData().getUid(), false);
                                                    }
                                                }, 200);
                                            });
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (type == 144) {//提示文案

                        if (cid == mCid) {
                            try {
                                String data = jsonObject.optString("data");
                                if (!TextUtils.isEmpty(data)) {
                                    BaseToastUtils.getInstance().showToast(data);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (type == 145) {//更新房间详情中的团战数据
                        if (cid == mCid) {
                            try {
                                JSONObject dataJson = jsonObject.optJSONObject("data");
                                if (dataJson != null) {
                                    long countdown = dataJson.optLong("team_countdown");
                                    String pChannel = dataJson.optString("pchannel");
                                    int pType = dataJson.optInt("ptype");
                                    int limitTeam = dataJson.optInt("limit_team", -1);
                                    String saibaoMatchId = dataJson.optString("saibaoMatchId");
                                    // The parent channel and type are overwritten only when both
                                    // are valid. Countdown, limit_team and saibaoMatchId are
                                    // always overwritten. When absent they become 0, -1 and ""
                                    // respectively.
                                    if (!TextUtils.isEmpty(pChannel) && pType > 0) {
                                        mWebRoomDetailsBean.getData().setPchannel(pChannel);
                                        mWebRoomDetailsBean.getData().setPtype(pType);
                                    }
                                    mWebRoomDetailsBean.getData().setTeam_countdown(countdown);
                                    mWebRoomDetailsBean.getData().setLimit_team(limitTeam);
                                    mWebRoomDetailsBean.getData().setSaibaoMatchId(saibaoMatchId);
                                    // The seat view gets the same in-memory details object after
                                    // the update, so it sees the new team-battle values.
                                    mView.getSeatView().updateWebRoomDetailsBean(mWebRoomDetailsBean);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } else if (type == 146) {//切换房间
                        if (cid == mCid) {
                            TypeId33Type21 typeId33Type21 = GsonUtil.fromJson(messageJson, TypeId33Type21.class);
                            if (typeId33Type21 != null && typeId33Type21.getData() != null) {
                                // With a target channel, this room closes and the target opens
                                // with entrance type 17. The return ends the handler. Without a
                                // channel, the room is simply closed.
                                if (!TextUtils.isEmpty(typeId33Type21.getData().getChannel())) {
                                    TypeId33Type21.DataBean dataBean = typeId33Type21.getData();
                                    int newTypeID = dataBean.getTypeid();
                                    String newChannel = dataBean.getChannel();
                                    JoinInRoomBean leaveJoinInRoomBean = new JoinInRoomBean(newTypeID, newChannel, 0, true);
                                    leaveJoinInRoomBean.setEntrance_type(17);
                                    mView.getActivity().finish();
                                    JoinInRoomUtils.clickJoinRoom(mView.getActivity(), leaveJoinInRoomBean);
                                    return;
                                }
                            }
                            mView.getActivity().finish();
                        }
                    } else if (type == 150) {//显示小游戏
                        if (cid == mCid) {
                            TypeId33Type150 typeId33Type150 = GsonUtil.fromJson(messageJson, TypeId33Type150.class);
                            // The mini game is shown only when a window url is present. Type 154
                            // removes it with an empty url.
                            if (mView != null && typeId33Type150 != null && typeId33Type150.getData() != null && !TextUtils.isEmpty(typeId33Type150.getData().getMiniGameWinUrl())) {
                                mView.showOrRemoveMiniGameView(typeId33Type150.getData().getMiniGameWinUrl(), true);
                            }
                        }
                    } else if (type == 151) {
                        if (cid == mCid && mView != null && mView.getSeatView() != null) {
                            mView.getSeatView().removeAllGamebView();
                        }
                    } else if (type == 154) {//移除小游戏
                        if (cid == mCid) {
                            mView.showOrRemoveMiniGameView("", false);
                        }
                    } else if (type == 155) {//炸弹玩法
                        if (cid == mCid) {
                            TypeId33Type155 typeId33Type155 = GsonUtil.fromJson(messageJson, TypeId33Type155.class);
                            if (mView != null && typeId33Type155 != null && typeId33Type155.getData() != null && mView.getSeatView() != null) {
                                // Sub-type 102 with a seat update shows a correct-answer marker.
                                // Sub-types 1, 201 and 202 with a seat update show the bomb view.
                                // Sub-type 104 with quiz data adds a result of "right" or "error".
                                // Any other sub-type is ignored.
                                if (102 == typeId33Type155.getData().getSubType() && typeId33Type155.getData().getWheatUpdate() != null) {
                                    mView.getSeatView().showGameQuestionRightView(typeId33Type155.getData().getWheatUpdate());
                                } else if (typeId33Type155.getData().getWheatUpdate() != null &&
                                        (1 == typeId33Type155.getData().getSubType() || 201 == typeId33Type155.getData().getSubType() || 202 == typeId33Type155.getData().getSubType())) {
                                    showRoomGameBombView(typeId33Type155);
                                } else if (104 == typeId33Type155.getData().getSubType() && typeId33Type155.getData().getPopQuiz() != null) {//答题结果
                                    mView.addQuestResultView(1, typeId33Type155.getData().getPopQuiz().isCorrect() ? "right" : "error");
                                }
                            }
                        }
                    } else if (type == 156) {//守护榜
                        if (cid == mCid) {
                            mView.updateGuardBannerData(messageJson);
                        }
                    } else if (type == 157) {
                        if (cid == mCid) {
                            TypeId33Type73 typeId33Type73 = GsonUtil.fromJson(messageJson, TypeId33Type73.class);
                            if (typeId33Type73 != null && typeId33Type73.getData() != null && typeId33Type73.getData().getUserinfo() != null) {
                                typeId33Type73.getData().setShowAd(true);
                                addCreatTeamMessage(typeId33Type73.getData());
                            }
                        }
                    } else if (type == 160) {
                        if (cid == mCid && mView != null && mView.getSeatView() != null) {
                            TypeId33Type160 typeId33Type160 = GsonUtil.fromJson(messageJson, TypeId33Type160.class);
                            if (typeId33Type160 != null) {
                                mView.getSeatView().show57PkExchangeView(typeId33Type160);
                            }
                        }
                    } else if (type == 161) {
                        if (cid == mCid && mView != null && mView.getSeatView() != null) {
                            TypeId33Type161 typeId33Type161 = GsonUtil.fromJson(messageJson, TypeId33Type161.class);
                            if (typeId33Type161 != null && typeId33Type161.getData() != null) {
                                mView.getSeatView().update57Or58PkScoreView(typeId33Type161);
                            }
                        }
                    } else if (type == 164) {//广播喇叭
                        try {
                            TypeId33Type135 typeId33Type135 = GsonUtil.fromJson(messageJson, TypeId33Type135.class);
                            // Broadcast trumpets use the same bean as type 135 but go straight to
                            // the view instead of the queue.
                            if (typeId33Type135.getData() != null && supportTrumpet) {
                                mView.showBroadcastTrumpet(typeId33Type135.getData());
                            }
                        } catch (Exception e) {
                        }
                    } else if (type == 165) {
                        if (cid == mCid && mView != null && mView.getSeatView() != null) {
                            TypeId33Type165 typeId33Type165 = GsonUtil.fromJson(messageJson, TypeId33Type165.class);
                            if (typeId33Type165 != null && typeId33Type165.getData() != null) {
                                mView.getSeatView().update58PkCountdownView(typeId33Type165);
                            }
                        }
                    } else if (type == 166) {
                        if (cid == mCid && mView != null && mView.getSeatView() != null) {
                            TypeId33Type166 typeId33Type166 = GsonUtil.fromJson(messageJson, TypeId33Type166.class);
                            if (typeId33Type166 != null && typeId33Type166.getData() != null) {
                                // The boss-rank update waits 600 ms and runs on the seat view's
                                // message queue.
                                mView.getSeatView().postDelayed(() -> {
                                    mView.getSeatView().update58PkBossRankView(typeId33Type166);
                                }, 600);
                            }
                        }
                    } else if (type == 167) {
                        try {
                            mView.getSeatView().updateSocketData(messageJson);
                        } catch (Exception e) {

                        }
                    } else if (type == 169) {
                        if (cid == mCid && mView != null && mView.getSeatView() != null) {
                            TypeId33Type169 typeId33Type169 = GsonUtil.fromJson(messageJson, TypeId33Type169.class);
                            if (typeId33Type169 != null && typeId33Type169.getData() != null) {
                                mView.getSeatView().update58PkUserDataView(typeId33Type169);
                            }
                        }
                    } else if (type == 170) {//礼物过滤开关
                        if (cid == mCid) {
                            try {
                                TypeId33Type170 typeId33Type170 = GsonUtil.fromJson(messageJson, TypeId33Type170.class);
                                if (typeId33Type170 != null && typeId33Type170.getData() != null) {
                                    int gift_filter = typeId33Type170.getData().getGift_filter();
                                    // The room's gift filter value is stored in the in-memory room
                                    // details.
                                    mWebRoomDetailsBean.getData().setGift_filter(gift_filter);
                                }
                            } catch (Exception e) {

                            }
                        }
                    } else if (type == 172) {
                        if (cid == mCid && mView != null && mView.getSeatView() != null) {
                            TypeId33Type172 typeId33Type172 = GsonUtil.fromJson(messageJson, TypeId33Type172.class);
                            if (typeId33Type172 != null && typeId33Type172.getData() != null) {
                                mView.getSeatView().update58PkUserInitDataView(typeId33Type172);
                            }
                        }
                    } else if (type == 173) {//车队卡片消息
                        if (cid == mCid && mView != null && mView.getSeatView() != null) {
                            TypeId33Type173 typeId33Type173 = GsonUtil.fromJson(messageJson, TypeId33Type173.class);
                            if (typeId33Type173 != null && typeId33Type173.getData() != null) {
                                ChatMessageBean chatMessageBean = new ChatMessageBean(37);
                                chatMessageBean.setTypeId33Type173Data(typeId33Type173.getData());
                                mView.addMessage(chatMessageBean);
                                try {
                                    // The receive report is sent after the card is added. A
                                    // failure while building the report leaves the card in the
                                    // chat.
                                    JSONObject extendJsonobj = new JSONObject();
                                    extendJsonobj.put("fleet_id", typeId33Type173.getData().getFid());
                                    mView.addReport("receive_card", extendJsonobj);//收卡上报
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else if (type == 175) {//提示弹窗
                        if (cid == mCid) {
                            TypeId33Type175 typeId33Type175 = GsonUtil.fromJson(messageJson, TypeId33Type175.class);
                            if (typeId33Type175 != null && typeId33Type175.getData() != null && !TextUtils.isEmpty(typeId33Type175.getData().getContent())) {
                                // The notice can be closed by tapping outside it.
                                BaseCommonSingleTextPop baseCommonSingleTextPop = new BaseCommonSingleTextPop(mView.getContext(), null);
                                baseCommonSingleTextPop.setOutSideDismiss(true);
                                baseCommonSingleTextPop.updataUi("温馨提示", typeId33Type175.getData().getContent(), Gravity.CENTER, "确定");
                                baseCommonSingleTextPop.showPopupWindow();
                            }
                        }
                    } else if (type == 176) {//开始录制音频数据
                        if (cid == mCid) {
                            TypeId33Type175 typeId33Type175 = GsonUtil.fromJson(messageJson, TypeId33Type175.class);
                            // The recording push reuses the type-175 bean only for logid, and a
                            // logid of 0 or less starts nothing.
                            if (typeId33Type175 != null && typeId33Type175.getData() != null && typeId33Type175.getData().getLogid() > 0) {
                                AudioPcmFileManager.getInstance().initData(true, mCid, 0, 0, 20);
                                boolean isTeam = false;
                                // Audio counts as team audio in room type 5 or whenever a current
                                // fid is set. The flag is passed as 1 or 0.
                                if (mTypeID == 5
                                        || (mView != null && getCurrFid() > 0)) {
                                    isTeam = true;
                                }
                                AudioPcmFileManager.getInstance().setExtendData(typeId33Type175.getData().getLogid(), isTeam ? 1 : 0, 60);
                            }
                        }
                    } else if (type == 178) {
                        if (cid == mCid) {
                            String content = jsonObject.optString("data");
                            if (mView != null) {
                                // Empty data is passed on as an empty string.
                                mView.showKingTeamFloatView(TextUtils.isEmpty(content) ? "" : content);
                            }
                        }
                    } else if (type == 180) {
                        if (cid == mCid) {
                            TypeId33Type180 typeId33Type180 = GsonUtil.fromJson(messageJson, TypeId33Type180.class);
                            if (typeId33Type180 != null && typeId33Type180.getData() != null) {
                                SocketUserInfo socketUserInfo = typeId33Type180.getData().getUserinfo();
                                // A king-team audio message is added only when the user info
                                // carries a nickname, so no entry appears without a visible
                                // sender.
                                if (socketUserInfo != null && !TextUtils.isEmpty(socketUserInfo.getNickname())) {
                                    ChatMessageBean chatMessageBean = new ChatMessageBean(38);
                                    chatMessageBean.setChatUserInfo(socketUserInfo);
                                    chatMessageBean.setKingTeamAudioMsgBean(typeId33Type180.getData());
                                    mView.addMessage(chatMessageBean);
                                }
                            }
                        }
                    } else if (type == 179) {//活动头像
                        if (cid == mCid) {
                            TypeId33Type179 typeId33Type179 = GsonUtil.fromJson(messageJson, TypeId33Type179.class);
                            if (typeId33Type179 != null && typeId33Type179.getData() != null) {
                                mView.getSeatView().notifyActivityAvatar(typeId33Type179.getData());
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 房间小游戏：炸弹、答题
     */
    private void showRoomGameBombView(TypeId33Type155 typeId33Type155){
        // An empty wheat update list ignores the message for both games.
        if (typeId33Type155.getData().getWheatUpdate().size()>0){
            if (1 == typeId33Type155.getData().getGameId()){
                // Only the first entry is used for the bomb game, and it is shown only when its
                // count is exactly 1.
                TypeId33Type155.WheatUpdate mBombBean = typeId33Type155.getData().getWheatUpdate().get(0);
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
                String oldChannel = mChannel;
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
                AudioHelper.getInstance().leaveRoomFromRoom(oldChannel);//离开频道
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
                            ChatUtil.sendBoxMessage(typeId33BoxBean, new ChatUtil.BoxMessageInterBack() {
                                @Override
                                public void interNotifyDataSetChangedToBottom(ChatMessageBean box) {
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




    /*************************** sock cmd start ********************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type37Message(Type37Message socket12Message) {
        // Only JSONException is caught. A message with no "data" object or no "type" is dropped
        // whole.
        try {
            if (socket12Message != null && socket12Message.obj3 != null && mView.getState() != null) {
                String allDataStr = (String) socket12Message.obj3;
                JSONObject JsonObjectAllData = new JSONObject(allDataStr);
                JSONObject JsonObjectData = JsonObjectAllData.getJSONObject("data");
                int type = JsonObjectData.getInt("type");
                // -1 marks a message with no "cid". Such a message is treated as addressed to this
                // room, so only a cid that names a different room is ignored. With mCid 12, a cid
                // of 0 is dropped and a missing cid is handled.
                int iCid = -1;
                try {
                    iCid = JsonObjectAllData.getInt("cid");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (iCid == -1 || iCid == mCid) {
                    if (type == 14) {
                        AppTypeid36Type14Bean socketMessageBean = GsonUtil.fromJson(allDataStr, AppTypeid36Type14Bean.class);
                        if (socketMessageBean != null && socketMessageBean.getData() != null) {
                            AgoraToOrderRoomBean messageBean = socketMessageBean.getData();
                            if (messageBean != null && !TextUtils.isEmpty(messageBean.getGotypeid())) {
                                if (messageBean.getGotypeid().equals("5")) {//在房间内跳转房间
                                    // A jump to typeid 5 from a typeid 5 room with fleet type 1
                                    // (and ptype not 5) keeps the room open. Only the fleet type
                                    // is reset to 0, in both the room details and the seat view.
                                    if (mTypeID == 5 && getFleetType() == 1 && mPtype != 5) {
                                        getWebRoomDetailsBean().getData().setFleet_type(0);
                                        mView.getSeatView().setFleetType(0);
                                        // The VIP button is shown only when live is none of 2 to
                                        // 6, the current user holds a host or guest seat, and that
                                        // user is not the host.
                                        if (mView.getLive() != 2 && mView.getLive() != 3 && mView.getLive() != 4 && mView.getLive() != 5 && mView.getLive() != 6 && mView.ifInHostOrGuests(mCurrentUid) && mView.getHostUid() != mCurrentUid){
                                            mView.getState().getVipBtnView().setVisibility(View.VISIBLE);
                                        }
                                        // 将房间配置信息写入数据库
                                        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(getWebRoomDetailsBean()));
                                    } else {
                                        // Any other typeid 5 jump leaves this room. Voice is
                                        // reported, the activity finishes, and the target channel
                                        // is joined as typeid 5 with room type 0, the target's
                                        // live mode and entrance type 19.
                                        NetUtils.reportAllVoice();
                                        mView.getActivity().finish();
                                        JoinInRoomBean joinInRoomBean = new JoinInRoomBean(5, messageBean.getChannel(), 0,true);
                                        joinInRoomBean.setLive(messageBean.getLive());
                                        joinInRoomBean.setEntrance_type(19);
                                        JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                                    }
                                } else if (messageBean.getGotypeid().equals("27")) {
                                    // gotypeid 27 leaves the team instead of switching rooms.
                                    outTeam(false);
                                } else {//不在房间，跳转到其它online房间

                                    // The float window, the audio channel and both socket listener
                                    // sets are released before the activity finishes and the next
                                    // room is joined, so nothing from this room is still attached
                                    // during the join.
                                    FloatWindowUtils.getInstance().loginOutRoom();
                                    AudioHelper.getInstance().leaveRoomFromRoom(mChannel);
                                    NetUtils.reportAllVoice();
                                    //清空socket的监听器
                                    RoomSocketUtils.getInstance().removeLastSocketEven();
                                    RoomSocketUtils.getInstance().removeLastSocketEvenV2();
                                    // The room type passed on is 2 when the current roomType is 1.
                                    // Otherwise it is 1, which also covers missing room details.
                                    int roomType = 1;
                                    if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && mWebRoomDetailsBean.getData().getRoomType() == 1) {
                                        roomType = 2;
                                    }
                                    mView.getActivity().finish();
                                    // gotypeid was checked non-empty above, so the -1 fallback is
                                    // not reached here.
                                    JoinInRoomBean joinInRoomBean = new JoinInRoomBean(!TextUtils.isEmpty(messageBean.getGotypeid()) ? Integer.parseInt(messageBean.getGotypeid()) : -1, messageBean.getChannel(),roomType,true);
                                    JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                                }
                            }

                        }
                    } else if (type == 9) {
                        addOrderMessage(allDataStr);
                    } else if (type == 2) {
                        addImageMessage(allDataStr);
                    } else if (type == 30 || type == 31) {
                        addUpMikeMessage(allDataStr);
                    } else if (type == 4) {
                        AppTypeid36Type4Bean socketMessageBean = GsonUtil.fromJson(allDataStr, AppTypeid36Type4Bean.class);
                        if (socketMessageBean != null && socketMessageBean.getData() != null) {
                            JinYanBean messageBean = socketMessageBean.getData();
                            if (messageBean != null && !TextUtils.isEmpty(messageBean.getVersion())) {
                                // A mute applies only when the message carries a non-empty
                                // version. Chat is turned off in the bool map and speaking is set
                                // to 0 in the cached details, so it still holds after the details
                                // are read back from MMKV.
                                putBoolsMapValue(RoomValueKey.B.BOOL_ALLOW_CHAT, false);
                                if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
                                    mWebRoomDetailsBean.getData().setSpeaking(0);
                                    MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(mWebRoomDetailsBean));
                                }
                                BaseToastUtils.getInstance().showToast("您已被禁言");
                            }
                        }
                    } else if (type == 38) {
                        AppTypeid36Type38Bean socketMessageBean = GsonUtil.fromJson(allDataStr, AppTypeid36Type38Bean.class);
                        if (socketMessageBean != null && socketMessageBean.getData() != null) {
                            // The cid is checked again against the parsed bean. A message with no
                            // cid passes the outer check but is still dropped here unless getCid()
                            // equals mCid.
                            if (socketMessageBean.getCid() == mCid) {
                                addCreatTeamMessage(socketMessageBean.getData());
                            }
                        }
                    } else if (type == 49) {
                        AppTypeid37Type49Bean socketMessageBean = GsonUtil.fromJson(allDataStr, AppTypeid37Type49Bean.class);
                        CheXiaoBean messageBean = socketMessageBean.getData();
                        if (socketMessageBean != null && messageBean != null && !TextUtils.isEmpty(messageBean.getVersion())) {
                            // If several messages share the session id, the last one wins, because
                            // the loop keeps overwriting tempPosition. Messages with an empty
                            // session id never match.
                            int tempPosition = -1;
                            for (int i = 0; i < MessageListUtils.getInstance().getMessageListSize(); i++) {
                                if (!TextUtils.isEmpty(messageBean.getSessionid()) && !TextUtils.isEmpty(MessageListUtils.getInstance().getMessageList().get(i).getSeedion_id()) && MessageListUtils.getInstance().getMessageList().get(i).getSeedion_id().equals(messageBean.getSessionid())) {
                                    tempPosition = i;
                                }
                            }
                            // The size check keeps the index inside the list before the row is
                            // marked withdrawn and redrawn. The screen-share float window is told
                            // about the withdrawal even when no row matched.
                            if (tempPosition != -1 && MessageListUtils.getInstance().getMessageListSize() > tempPosition) {
                                MessageListUtils.getInstance().getMessageList().get(tempPosition).setIfBeCheXiao(true);
                                mView.notifyItemChanged(tempPosition);
                            }
                            ScreenShareFloatWindowUtils.getInstance().dealChexiaoMsg(messageBean);
                        }
                    } else if (type == 61) {
                        AppTypeid37Type61Bean socketMessageBean = GsonUtil.fromJson(allDataStr, AppTypeid37Type61Bean.class);
                        if (socketMessageBean != null && socketMessageBean.getData() != null) {
                            mView.getSeatView().updateLrcViewPosition(socketMessageBean.getData());
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新房间直播间用户的列表消息39
     *
     * @param socket72Message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type39Message(Type39Message socket72Message) {
        // User-list updates apply only in live mode 1; other modes ignore them, and parse errors
        // are swallowed.
        if (socket72Message != null && socket72Message.obj3 != null && mView.getLive() == 1) {
            String allDataStr = (String) socket72Message.obj3;
            try {
                AppTeamTypeid39Bean socketMessageBean = GsonUtil.fromJson(allDataStr, AppTeamTypeid39Bean.class);
                if (socketMessageBean != null) {
                    mView.upDataLive1Users(socketMessageBean.getData());
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * 收到了socket40的指令
     * 上麦队列修改
     *
     * @param socket40Message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type40Message(Type40Message socket40Message) {
        if (socket40Message != null && socket40Message.obj3 != null) {
            String allDataStr = (String) socket40Message.obj3;
            try {
                AppTypeid40Bean socketMessageBean = GsonUtil.fromJson(allDataStr, AppTypeid40Bean.class);
                if (socketMessageBean != null) {
                    // Type 1 posts "setorder" and any other type posts "setqueue", both for the
                    // uid carried in this message and the current room.
                    OrderBean orderBean = new OrderBean(-1, mCid, mCookieStr, socketMessageBean.getUid());
                    orderBean.setTypeid(mTypeID);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage(1 == socketMessageBean.getType() ? "setorder" : "setqueue", orderBean));
                }
            } catch (Exception e) {
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type50Message(Type50Message socket50Message) {
        if (socket50Message != null && socket50Message.obj3 != null) {
            String allDataStr = (String) socket50Message.obj3;
            try {
                AppTeamTypeid50Bean socketMessageBean = GsonUtil.fromJson(allDataStr, AppTeamTypeid50Bean.class);
                if (socketMessageBean != null && socketMessageBean.getData() != null) {
                    BaseToastUtils.getInstance().showToast(socketMessageBean.getData().getMsg());
                }
            } catch (Exception e) {
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type51Message(Type51Message socket51Message) {
        if (socket51Message != null && socket51Message.obj3 != null) {
            String allDataStr = (String) socket51Message.obj3;
            // Only typeid 33 and 37 rooms get blind-stage changes. Each cast matches the seat view
            // of its typeid, and parse errors are swallowed.
            if (mTypeID == 33 || mTypeID == 37) {
                try {
                    AppTeamTypeid51Bean socketMessageBean = GsonUtil.fromJson(allDataStr, AppTeamTypeid51Bean.class);
                    if (socketMessageBean != null && socketMessageBean.getData() != null) {
                        if (mTypeID == 33) {
                            ((Type33SeatView) mView.getSeatView()).changeBlindStage(socketMessageBean.getData().getStage(), socketMessageBean.getData().getDesc());
                        } else if (mTypeID == 37) {
                            ((Type37SeatView) mView.getSeatView()).changeBlindStage(socketMessageBean.getData().getStage(), socketMessageBean.getData().getDesc());
                        }
                    }
                } catch (Exception e) {
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type52Message(Type52Message socket52Message) {
        if (socket52Message != null && socket52Message.obj3 != null) {
            String allDataStr = (String) socket52Message.obj3;
            if (mTypeID == 33 || mTypeID == 37) {
                try {
                    AppTeamTypeid52Bean socketMessageBean = GsonUtil.fromJson(allDataStr, AppTeamTypeid52Bean.class);
                    if (socketMessageBean != null && socketMessageBean.getData() != null) {
                        // The sound plays only for this room. getRawPath returning 0 means that
                        // typeid has no sound resource, so nothing plays.
                        if (mCid == socketMessageBean.getCid()) {
                            int audioPath = ChatRoomToolHelper.getRawPath(socketMessageBean.getData().getTypeid());
                            if (audioPath != 0) {
                                SingleMediaPlayerUtils.getInstance().resetMedia("", true, audioPath);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type53Message(Type53Message socket53Message) {
        if (socket53Message != null && socket53Message.obj3 != null) {
            String rootDataStr = (String) socket53Message.obj3;
            // Handled only in typeid 35 rooms and in typeid 5 rooms with live mode 4 or 5. Each
            // seat-view cast below matches the typeid and live mode it is guarded by.
            if ((mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5)) || mTypeID == 35) {
                AppTypeid53Bean bean = GsonUtil.fromJson(rootDataStr, AppTypeid53Bean.class);
                if (bean != null && bean.getData() != null && mCid == bean.getData().getCid() ) {
                    if (bean.getData().getType() == 2000) {//房间内的房间主持人的提示消息
                        sendSubjudgeNotice(bean.getData().getMsg());
                        // The host notice returns early, so it never changes seat state.
                        return;
                    }
                    if (mTypeID == 35) {
                        Type35SeatView type35SeatView = (Type35SeatView) mView.getSeatView();
                        if (type35SeatView != null) {
                            type35SeatView.changeCurrentState(bean);
                        }
                    }
                    if (mTypeID == 5 && mView.getLive() == 4) {
                        Type1003SeatView type1003SeatView = (Type1003SeatView) mView.getSeatView();
                        if (type1003SeatView != null) {
                            type1003SeatView.changeCurrentState(bean);
                        }
                    } else if (mTypeID == 5 && mView.getLive() == 5) {
                        Type1005SeatView type1005SeatView = (Type1005SeatView) mView.getSeatView();
                        if (type1005SeatView != null) {
                            type1005SeatView.changeCurrentState(bean);
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type54Message(Type54Message socket54Message) {
        // Skipped while the float window is showing. Voice is closed only when the cid matches
        // this room and the error is 0.
        if (socket54Message != null && socket54Message.obj3 != null && socket54Message.obj3 != null && !FloatWindowUtils.getInstance().ifShowing()) {
            String allDataStr = (String) socket54Message.obj3;
            AppTypeid54Bean socketMessageBean = GsonUtil.fromJson(allDataStr, AppTypeid54Bean.class);
            if (socketMessageBean.getCid() == mCid && socketMessageBean != null && socketMessageBean.getData() != null && socketMessageBean.getData().getError() == 0) {
                mView.closeVoice(false);
            }
        }
    }

    /**
     * An empty message adds nothing. Otherwise a chat entry of kind 29 holding the text is added.
     */
    private void sendSubjudgeNotice(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ChatMessageBean chatMessageBean = new ChatMessageBean(29);
            chatMessageBean.setRoomSubJudgeMsgBean(new RoomSubJudgeMsgBean(msg));
            mView.addMessage(chatMessageBean);
        }
    }
    /*************************** sock cmd end ********************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evenGiftUnReader(EvenTagBean evenGiftBean) {
        if (evenGiftBean != null && evenGiftBean.getTag() == 5044) {//当前房间出异常了，之类的处理
            if (mView != null) {
                mView.finishChatRoom(false);
            }
        } else if (evenGiftBean != null && evenGiftBean.getTag() == 5061 && evenGiftBean.getRunGameLiveBean() != null && evenGiftBean.getRunGameLiveBean().getData() != null) {//游戏房间邀请去跟好友玩
            // The join waits 500 ms. It then uses the same parameters as the in-room jump: typeid
            // 5, room type 0, the invited live mode and entrance type 19.
            handlerPresenter.postDelayed(() -> {
                mView.getActivity().finish();
                JoinInRoomBean joinInRoomBean = new JoinInRoomBean(5, evenGiftBean.getRunGameLiveBean().getData().getChannel(), 0,true);
                joinInRoomBean.setLive(evenGiftBean.getRunGameLiveBean().getData().getLive());
                joinInRoomBean.setEntrance_type(19);
                JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
            }, 500);
        } else if (evenGiftBean != null && evenGiftBean.getTag() == 5062) {
            mView.resetAudioButton(false);
        } else if (evenGiftBean != null && evenGiftBean.getTag() == 5063) {//刷新房间消息
            mView.notifyMessagesAdapter();
        } else if (evenGiftBean != null && evenGiftBean.getTag() == 5070) {// 点击麦位打开用户详情
            // The value holds the uid; 0 or below does nothing. When value2 is above 0 it goes in
            // the last argument with -1 as the third; otherwise value1 goes in the third with -1
            // last.
            if (evenGiftBean.getValue() > 0) {
                RoomUtils.getUsersInfo(evenGiftBean.getValue() + "", true, new GetUsersInter() {
                    @Override
                    public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                        super.getUserInfoSuccess(chatUserInfo);
                        if (chatUserInfo != null) {
                            if (evenGiftBean.getValue2() > 0) {
                                OpenItemUserDetailGiftBean openItemUserDetailGiftBean = new OpenItemUserDetailGiftBean(chatUserInfo, false, -1, (int) evenGiftBean.getValue2());
                                mView.openItemUserDetailGift(openItemUserDetailGiftBean);
                            } else {
                                OpenItemUserDetailGiftBean openItemUserDetailGiftBean = new OpenItemUserDetailGiftBean(chatUserInfo, false, evenGiftBean.getValue1(), -1);
                                mView.openItemUserDetailGift(openItemUserDetailGiftBean);
                            }
                        }

                    }

                    @Override
                    public void getUserInfoFailure() {
                        super.getUserInfoFailure();
                        BaseToastUtils.getInstance().showToast("用户信息获取异常，请检查网络");
                    }
                });
            }
        } else if (evenGiftBean != null && evenGiftBean.getTag() == 5072) {//点击游戏里面的一部分button
            CidBean cidBean = new CidBean(mCid);
            cidBean.setTypeid(mTypeID);
            cidBean.setFirst(1);
            cidBean.setVer(1);
            // Entrance type 101 is sent as 5; every other value is sent unchanged. The extra
            // channel fields are added before "setchannel" is posted.
            cidBean.setEntrance_type(mEnterType == 101 ? 5 : mEnterType);
            addSetChannelExtra(cidBean);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setchannel", cidBean));
        } else if (evenGiftBean != null && evenGiftBean.getTag() == 5090) {//点击踩雷的消息推送
            NextStepBean nextStepBeanTemp = evenGiftBean.getNextStepBean();
            if (nextStepBeanTemp != null) {
                clickStepInMarryRoon(nextStepBeanTemp);
            }
        } else if (evenGiftBean != null && evenGiftBean.getTag() == 6600) {
            // Users in the typeid 51 game team or in a host or guest seat get 0 for the first
            // bottom-bar slot; everyone else gets -1. For everyone else isProhibitSpeaking stays
            // false, so the second slot is 0.
            boolean ifInTemp = mView.ifInHostOrGuests(mCurrentUid);
            boolean isProhibitSpeaking = false;
            if (RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(mCurrentUid) || ifInTemp) {
                // The saved mic state is used only once: BOOL_FLOAT_SET_MIC_T115 is set to true
                // just below, so every later 6600 event reads the button text instead. For
                // example, the first 6600 after the float window reopens takes BOOL_OPOEN_VOICE,
                // and the next one takes the label.
                if ((mFloatWindowOpen || mInitByPageResume) && !getBoolsMapValue(RoomValueKey.B.BOOL_FLOAT_SET_MIC_T115)) {//重新打开APP优先按照保存的开麦状态来显示
                    isProhibitSpeaking = getBoolsMapValue(RoomValueKey.B.BOOL_OPOEN_VOICE);
                } else {//否则按照当前麦克风按钮的文字显示
                    // Any button text other than "开麦" counts as prohibited, which gives -1 for the
                    // second slot.
                    isProhibitSpeaking = !mView.getTVMikeStatus().getText().equals("开麦");
                }
                putBoolsMapValue(RoomValueKey.B.BOOL_FLOAT_SET_MIC_T115, true);
                mView.changeRoomBottomButtonState(0, isProhibitSpeaking ? -1 : 0, -2, -2, -2);
            } else {
                mView.changeRoomBottomButtonState(-1, isProhibitSpeaking ? -1 : 0, -2, -2, -2);
            }
        } else if (evenGiftBean != null && evenGiftBean.getTag() == 6601) {
            String msg = evenGiftBean.getMessageStr();
            if (!TextUtils.isEmpty(msg)) {
                sendSubjudgeNotice(msg);
            }
        } else if (evenGiftBean != null && evenGiftBean.getTag() == 6631) {
            showTaskRedRoundIcon(false);
        }
    }


    //显示任务的小红点
    private void showTaskRedRoundIcon(boolean show) {
        try {
            mView.showTaskRedRoundIcon(show);
            // Persisted state is touched only when the requested flag differs from the stored
            // complete_state, so repeated calls with the same flag cause no MMKV writes. Any
            // exception in this method is swallowed, and by then the view call above has already
            // run.
            if ((mWebRoomDetailsBean.getData().getComplete_state() == 1) != show) {
                if (mWebRoomDetailsBean != null) {
                    mWebRoomDetailsBean.getData().setComplete_state(show ? 1 : 0);
                }
                // The MMKV copy of the room details is kept in step with the in-memory bean, so
                // later reads of MMKV_ROOM_DETAILS see the same complete_state. The stored JSON is
                // parsed, patched and written back whole. An empty stored string skips the write.
                String roomDetailStr = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                if (!TextUtils.isEmpty(roomDetailStr)) {
                    WebRoomDetailsBean roomDetailsBean = GsonUtil.fromJson(roomDetailStr, WebRoomDetailsBean.class);
                    roomDetailsBean.getData().setComplete_state(show ? 1 : 0);
                    MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(roomDetailsBean));
                }
            }
        } catch (Exception e) {
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventVolcAudioStream(BaseEvenTagBean baseEvenTagBean) {
        if (baseEvenTagBean != null) {
            // Tag 6555 finishes the room before any message string is checked, so it takes
            // precedence over every string-keyed event.
            if (baseEvenTagBean.getTag() == 6555) {
                mView.finishChatRoom(true);
            } else {
                // All remaining events are told apart by their message string. getValue() carries
                // the user id or fleet id for the branches that need one.
                if (baseEvenTagBean.getMessageStr() != null && "unsubscribeAudioStream".equals(baseEvenTagBean.getMessageStr())) {
                    int remoteId = baseEvenTagBean.getValue();
                    if (mView != null) {
                        mView.closeUserVoiceAnimation(remoteId);
                    }
                } else if (baseEvenTagBean.getMessageStr() != null && "openMic".equals(baseEvenTagBean.getMessageStr())) {
                    if (mView != null) {
                        mView.openVoice(false);
                    }
                } else if (baseEvenTagBean.getMessageStr() != null && "showNativeRoomPet".equals(baseEvenTagBean.getMessageStr())) {
                    if (mView != null) {
                        mView.getSeatView().openRoomPetH5();
                    }
                } else if (baseEvenTagBean.getMessageStr() != null && "showNativeRoomPet".equals(baseEvenTagBean.getMessageStr())) {
                    if (mView != null) {
                        mView.getSeatView().openRoomPetH5();
                    }
                } else if (baseEvenTagBean.getMessageStr() != null && "screenShareFloatViewClick".equals(baseEvenTagBean.getMessageStr())) {
                    if (mView != null) {
                        // uid stays -1 for the plain click tags 1, 2, 3, 10 and 11. Only tags 100
                        // and 120 take a remote uid from getValue(). An unmatched tag still
                        // reports, with an empty event name.
                        String clickStr = "";
                        int uid = -1;
                        if (1 == baseEvenTagBean.getTag()) {
                            clickStr = "screenSmall";
                        } else if (2 == baseEvenTagBean.getTag()) {
                            clickStr = "screenBig";
                        } else if (3 == baseEvenTagBean.getTag()) {
                            clickStr = "screenFull";
                        } else if (10 == baseEvenTagBean.getTag()) {
                            clickStr = "screenZoom";
                        } else if (11 == baseEvenTagBean.getTag()) {
                            clickStr = "screenUnZoom";
                        } else if (100 == baseEvenTagBean.getTag()) {
                            uid = baseEvenTagBean.getValue();
                            clickStr = "screenReceived";
                        } else if (120 == baseEvenTagBean.getTag()) {
                            // On close, the screen-share icon is hidden with -1 as the uid before
                            // the close is reported.
                            if (mView.getSeatView() != null) {
                                mView.getSeatView().showScreenShareIcon(-1, false);
                            }
                            uid = baseEvenTagBean.getValue();
                            clickStr = "screenClose";
                        }
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("remoteUid", uid);
                            mView.addReport(clickStr, jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (baseEvenTagBean.getMessageStr() != null && "showNewUserDetailPop".equals(baseEvenTagBean.getMessageStr())) {
                    int tipUid = baseEvenTagBean.getValue();
                    // No detail pop is shown for ids of 0 or below, or for the current user.
                    if (tipUid > 0 && tipUid != mCurrentUid) {
                        mView.showInfoView(tipUid, false, false, 0, -1, -1, -1);
                    }
                } else if (baseEvenTagBean.getMessageStr() != null && "teacherCardClick".equals(baseEvenTagBean.getMessageStr())) {
                    int fleetid = baseEvenTagBean.getValue();
                    try {
                        JSONObject clickTeacherJson = new JSONObject();
                        clickTeacherJson.put("fleet_id", fleetid);
                        mView.addReport("click_card", clickTeacherJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    private void clickStepInMarryRoon(NextStepBean nextStepBean) {
        // Only a response with error 0 acts on the step. Type 1 opens the invite pop and type 2
        // opens the finish pop; other types do nothing. A showing pop of the same kind is
        // dismissed before its replacement opens, so two copies never stack.
        if (nextStepBean != null && nextStepBean.getError() == 0) {
            if (nextStepBean.getData() != null && nextStepBean.getData().getType() == 1) {
                if (baseInviteBrideAndGroomPop != null && baseInviteBrideAndGroomPop.isShowing()) {
                    baseInviteBrideAndGroomPop.dismiss();
                }
                baseInviteBrideAndGroomPop = new BaseInviteBrideAndGroomPop(mView.getContext(), mCid, nextStepBean.getData());
                baseInviteBrideAndGroomPop.showPopupWindow();
            } else if (nextStepBean.getData() != null && nextStepBean.getData().getType() == 2) {
                if (baseMarryFinishPop != null && baseMarryFinishPop.isShowing()) {
                    baseMarryFinishPop.dismiss();
                }
                baseMarryFinishPop = new BaseMarryFinishPop(mView.getContext(), mCid, nextStepBean);
                baseMarryFinishPop.showPopupWindow();
            }
        }
    }


    @Override
    public void voiceRemoteBack(int mRemoteUid) {
        // The current user's own stream is never muted here.
        if (mCurrentUid != mRemoteUid) {
            boolean isInWheat = mView.ifInHostOrGuests(mRemoteUid);
            boolean teamSame = mView.ifInSameTeam(mRemoteUid);
            // Type 51 rooms, and type 5 rooms with live 17 or 18, let remote users stay audible if
            // they are in a game team or in a started game as well as seated. Other rooms let
            // seated users, screen-share uids and same-team users stay audible instead. In both
            // cases muting happens only while the BOOL_SOCKET_WHEAT_LIST flag is set.
            if (mTypeID == 51
                    || (mTypeID == 5 && (mLive == 17 || mLive == 18))) {
                boolean isInGameTeamTypeId51 = RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(mRemoteUid);
                boolean isInGameAndStart = WebViewManager.Companion.getInstance().isJoinGameAndStart(mRemoteUid);
                if (getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST) && !(isInWheat || isInGameTeamTypeId51 || isInGameAndStart)) {
                    AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, mRemoteUid, true);
                }
            } else {
                if (!ChatUtil.checkScreenShareUid(mRemoteUid) && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST) && !isInWheat && !teamSame) {
                    AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, mRemoteUid, true);
                }
            }
        }
    }

    @Override
    public void voiceLocalBack() {
        if (mView != null) {
            // The local user drops to the audience role only when they are neither seated as host
            // or guest nor in a team.
            if (!mView.ifInHostOrGuests(mCurrentUid) && !mView.ifInTeam(mCurrentUid)) {
                AudioHelper.getInstance().setSelfRole(mChannel, false);
            }
        }
    }


    @Override
    public TeamStatusBean getTeamStatusByUid(int currUid, int teamCount) {
        if (getWebRoomDetailsBean() != null && getWebRoomDetailsBean().getData() != null)
            return mView.getSeatView().getTeamStatusByUid(mTypeID, mCurrentUid, getWebRoomDetailsBean().getData().getFleetnum());
        else return new TeamStatusBean(0);
    }


    @Override
    public void joinFleetTeam(int fid, int position, int state) {
        // Type 27 rooms add a fixed 1 and the current team seat count to the join. Every other
        // type uses the short form. Both post the same "setfleet" socket message through EventBus.
        if (mTypeID == 27) {
            JoinTeamBean bean = new JoinTeamBean(mCid, fid, mCurrentUid, state, position, 1, mView.getSeatView().getCurrentTeamSeatNum());
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", bean));
        } else {
            JoinTeamBean bean = new JoinTeamBean(mCid, fid, mCurrentUid, state, position);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", bean));
        }
    }


    //获取点歌的所有数据
    public void getOrderSongAllData(int cid, String singerUid, int page) {
        // Requests a page of 10 songs. The loading dialog is cancelled on both success and error.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).
                getOrderSongAllData("json", cid, singerUid, page, 10, 4).compose(RxUtil.io_main()).subscribe(
                new CommonObserver<BaseBean1<RoomSongBean>>() {
                    @Override
                    public void onNext(BaseBean1<RoomSongBean> bean) {
                        super.onNext(bean);
                        CommonDialog.cancelDialog();
                        // A failed response toasts the server's error_msg and leaves the view
                        // unchanged.
                        if (bean != null && bean.isOk()) {
                            if (mView != null)
                                mView.returnRoomSongData(bean.data);
                            return;
                        }
                        BaseToastUtils.getInstance().showToast(bean.error_msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        //数据异常
                        BaseToastUtils.getInstance().showToast("歌单数据获取失败");
                    }
                }
        );
    }

    //点歌请求
    public void orderSongRequest(String songId, int cid) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).
                orderSongRequest("json", songId, cid, 4).compose(RxUtil.io_main()).subscribe(
                new CommonObserver<BaseBean1>() {
                    @Override
                    public void onNext(BaseBean1 bean) {
                        super.onNext(bean);
                        // Both outcomes toast the server's error_msg, so the server text serves as
                        // both the success and the failure message.
                        if (bean.isOk()) {
                            BaseToastUtils.getInstance().showToast(bean.error_msg);
                        } else {
                            BaseToastUtils.getInstance().showToast(bean.error_msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }
        );
    }


    //点击祝福按钮
    public void weddingBlessing(int cid, int uid, String keyStr) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).
                weddingBlessing(cid).compose(RxUtil.io_main()).subscribe(
                new CommonObserver<BaseBean1>() {
                    @Override
                    public void onNext(BaseBean1 bean) {
                        super.onNext(bean);
                        BaseToastUtils.getInstance().showToast(bean.error_msg);
                        // The value under keyStr is cleared when the blessing is rejected or the
                        // request errors. It therefore only survives an accepted blessing.
                        if (!bean.isOk()) {
                            MmkvDataUtils.getInstance().writeString(keyStr, "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        MmkvDataUtils.getInstance().writeString(keyStr, "");
                    }
                }
        );
    }

    //获取管理员1v1队伍列表
    public void getAdminUser1v1TeamList(int cid) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).
                getAdminUser1v1TeamList(cid).compose(RxUtil.io_main()).subscribe(
                new CommonObserver<BaseResp<List<AdminUserTeamResp>>>() {
                    @Override
                    public void onNext(BaseResp<List<AdminUserTeamResp>> bean) {
                        super.onNext(bean);
                        // A code of 0 with non-null data is the only case that updates the view.
                        if (null != bean && bean.getCode() == 0 && bean.getData() != null) {
                            mView.updateDataAdminUser1v1TeamList(bean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }
        );
    }

    //获取爱心进度条
    public void getWeddingBlessProgress(int cid) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).
                getWeddingBlessProgress(cid).compose(RxUtil.io_main()).subscribe(
                new CommonObserver<BaseBean1<TypeId33Type42.DataBean>>() {
                    @Override
                    public void onNext(BaseBean1<TypeId33Type42.DataBean> bean) {
                        super.onNext(bean);
                        if (bean.isOk()) {
                            if (mView != null) {
                                if (bean.data != null) {
                                    mView.updateHeartProgress(bean.data);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }
        );
    }


    public void runFleetAgain() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).
                runFleetAgain(mCid).compose(RxUtil.io_main()).subscribe(
                new CommonObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        super.onNext(bean);
                        //请求接口，返回的error为0，则为正常
                        String strText = (bean.getError() == 0) ? "开车成功" : "再来一局失败，需要解散后重新创建车队";
                        BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(bean.getError_msg()) ? bean.getError_msg() : strText);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("服务异常，稍后再次尝试");
                    }
                }
        );
    }


    public void reportOpenMicStatus(boolean b) {
        // Mic state is reported only for type 5 rooms with live 13 or 24, with open sent as 1 and
        // closed as 2. The response is not used.
        if (mTypeID == 5 && (mLive == 13 || mLive == 24)) {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).
                    reportWheat(mCid, b ? 1 : 2).compose(RxUtil.io_main()).subscribe(
                    new CommonObserver<ErrorMsgBean>() {
                        @Override
                        public void onNext(ErrorMsgBean bean) {
                            super.onNext(bean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    }
            );
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomVideoHandleBean roomVideoHandleBean) {
        if (roomVideoHandleBean != null) {
            // Handle type 0 opens chat, 1 opens the gift panel, 2 opens the contact list for this
            // room type, 5 reloads the video room info and 6 sets screen-share state 4. Other
            // types are ignored.
            if (roomVideoHandleBean.getHandleType() == 0) {
                mView.clickChat(null, false);
            } else if (roomVideoHandleBean.getHandleType() == 1) {
                clickGiftIcon(new OpenGiftParameterBean(false));
            } else if (roomVideoHandleBean.getHandleType() == 2) {
                mView.openContactListDialog(mTypeID);
            } else if (roomVideoHandleBean.getHandleType() == 5) {
                getVideoRoomInfo(false);
            } else if (roomVideoHandleBean.getHandleType() == 5) {
                getVideoRoomInfo(false);
            } else if (roomVideoHandleBean.getHandleType() == 6) {
                mView.screenShareState(4);
            }
        }
    }

    //显示房间上车和下车的信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomDriveTimeBean roomDriveTimeBean) {
        if (roomDriveTimeBean != null) {
            // Message type 28 carries the drive time bean into the chat list.
            ChatMessageBean chatMessageBean = new ChatMessageBean(28);
            chatMessageBean.setRoomDriveTimeBean(roomDriveTimeBean);
            mView.addMessage(chatMessageBean);
        }
    }

    //判断是否是房间老板
    public boolean isRoomBoss() {
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            WebRoomDetailsBean.DataBean dataBean = mWebRoomDetailsBean.getData();
            // Returns true only when the current user is in neither the waiter id list nor the
            // room's host ids. It also returns false while the room details are not loaded.
            if (dataBean.getWaiter_ids().contains("" + mCurrentUid) || ChatRoomToolHelper.isItTheHostOfTheCurrentRoom(mCurrentUid, dataBean.getAnchor_ids()))
                return false;
            else return true;
        }
        return false;
    }


    private boolean isSupportTrumpet(int type_id) {
        // Only type ids 7, 30, 32 and 39 support the trumpet.
        if (type_id == 7 || type_id == 30 || type_id == 32 || type_id == 39) return true;
        return false;
    }
}

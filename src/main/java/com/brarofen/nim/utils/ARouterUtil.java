/*
 * Static helpers that look up service implementations held by ARouter, each by a fixed path
 * string, and hand them back cast to the interface the caller expects. Every lookup method builds
 * a postcard for its path, calls navigation(), and casts the returned Object, so a missing route
 * passes null through while a wrong type throws ClassCastException. The class keeps no state, and
 * the lookups can be called in any order. goChatRoom builds on navigationChatRoomService: it wraps
 * a room id, invite code and entrance type in a JoinInRoomBean, turns that into JSON and passes
 * the text to the chat room service.
 */
package com.brarofen.nim.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.commonservice.chartroom.ChatRoomService;
import com.brarofen.commonservice.commongroup.CommonGroupService;
import com.brarofen.commonservice.commonlist.CommonListService;
import com.brarofen.commonservice.diandianapp.home.DianDianHomeService;
import com.brarofen.commonservice.diandianapp.usercenter.DianDianUserCenterService;
import com.brarofen.commonservice.diandianapp.yuewan.YuewanService;
import com.brarofen.commonservice.diandianwolfapp.home.DianDianWolfHomeService;
import com.brarofen.commonservice.diandianwolfapp.usercenter.DianDianWolfUserCenterService;
import com.brarofen.commonservice.diandianwolfapp.yuewan.YuewanWolfService;
import com.brarofen.commonservice.diandianwolfvoiceapp.home.DianDianWolfVoiceHomeService;
import com.brarofen.commonservice.diandianwolfvoiceapp.usercenter.DianDianWolfVoiceUserCenterService;
import com.brarofen.commonservice.diandianwolfvoiceapp.yuewan.YuewanWolfVoiceService;
import com.brarofen.commonservice.im.IMService;
import com.brarofen.commonservice.leyuan.home.LeYuanHomeService;
import com.brarofen.commonservice.leyuan.usercenter.LeYuanUserCenterService;
import com.brarofen.commonservice.leyuan.yuewan.YuewanLeYuanService;
import com.brarofen.commonservice.lolgameapp.usercenter.UserCenterService;
import com.brarofen.commonservice.musicapp.home.HomeService;
import com.brarofen.commonservice.newwolfapp.home.NewWolfHomeService;
import com.brarofen.commonservice.newwolfapp.usercenter.NewWolfUserCenterService;
import com.brarofen.commonservice.newwolfapp.yuewan.YuewanNewWolfService;
import com.brarofen.commonservice.overseas.home.OverSeasHomeService;
import com.brarofen.commonservice.overseas.usercenter.OverSeasUserCenterService;
import com.brarofen.commonservice.overseas.yuewan.OverSeasYuewanService;
import com.brarofen.commonservice.teach.TeachService;
import com.brarofen.commonservice.tuwanapp.home.BraroFenHomeService;
import com.brarofen.commonservice.tuwanapp.usercenter.BraroFenUserCenterService;
import com.brarofen.commonservice.tuwanapp.yuewan.BraroFenYuewanService;
import com.brarofen.commonservice.tuwanjun.home.BraroFenJunHomeService;
import com.brarofen.commonservice.tuwanjun.usercenter.BraroFenJunUserCenterService;
import com.brarofen.commonservice.tuwanjun.yuewan.BraroFenJunYuewanService;
import com.brarofen.commonservice.txcapp.home.TxcHomeService;
import com.brarofen.commonservice.txcapp.usercenter.TxcUserCenterService;
import com.brarofen.commonservice.txcapp.yuewan.TxcYuewanService;
import com.brarofen.commonservice.usercenter.CommonUserCenterService;
import com.brarofen.commonservice.yjld.home.YJLDHomeService;
import com.brarofen.commonservice.yjld.usercenter.YJLDUserCenterService;
import com.brarofen.commonservice.yjld.yuewan.YuewanYJLDService;
import com.brarofen.commonservice.yjwolf.home.YJWolfHomeService;
import com.brarofen.commonservice.yjwolf.usercenter.YJWolfUserCenterService;
import com.brarofen.commonservice.yjwolf.yuewan.YuewanYJWolfService;
import com.brarofen.nim.bean.JoinInRoomBean;

/**
 * Has no fields or instance methods, so it is used only through its static members, and each call
 * performs a fresh ARouter lookup. The path strings are matched exactly against the routes
 * registered with ARouter, and ARouter treats the first path segment (for example
 * diandian_usercenter) as the route group it loads on demand.
 */
public class ARouterUtil {

    /**
     * Resolves the user-center service for the diandian module; the method name is spelled as it
     * stands and callers must use that spelling.
     */
    public static DianDianUserCenterService navigationDianDidanUserCenterService() {
        // navigation() returns Object, so the cast is checked only at run time: a null result (no
        // route found) casts to null without error, while an object that does not implement
        // DianDianUserCenterService raises ClassCastException here.
        return (DianDianUserCenterService) ARouter.getInstance().build("/diandian_usercenter/UserCenterServiceImpl").navigation();
    }

    public static TxcUserCenterService navigationTxcUserCenterService() {
        return (TxcUserCenterService) ARouter.getInstance().build("/txc_usercenter/UserCenterServiceImpl").navigation();
    }

    //tuwanjun
    public static BraroFenJunUserCenterService navigationTuwanjunUserCenterService() {
        // Same pattern as the other user-center lookups, but the path lives under the
        // tuwanjun_usercenter group.
        return (BraroFenJunUserCenterService) ARouter.getInstance().build("/tuwanjun_usercenter/UserCenterServiceImpl").navigation();
    }

    //lol
    public static UserCenterService navigationUserCenterService() {
        // The return type is the lolgameapp UserCenterService, distinct from
        // CommonUserCenterService, which is looked up under /user_center further down.
        return (UserCenterService) ARouter.getInstance().build("/lolgame_usercenter/UserCenterServiceImpl").navigation();
    }

    public static DianDianWolfUserCenterService navigationDianDianWolfUserCenterService() {
        return (DianDianWolfUserCenterService) ARouter.getInstance().build("/diandian_wolf_usercenter/UserCenterServiceImpl").navigation();
    }

    public static NewWolfUserCenterService navigationNewWolfUserCenterService() {
        return (NewWolfUserCenterService) ARouter.getInstance().build("/new_wolf_usercenter/UserCenterServiceImpl").navigation();
    }

    public static YJLDUserCenterService navigationYJLDUserCenterService() {
        return (YJLDUserCenterService) ARouter.getInstance().build("/yjld_usercenter/UserCenterServiceImpl").navigation();
    }

    public static YJWolfUserCenterService navigationYJWolfUserCenterService() {
        return (YJWolfUserCenterService) ARouter.getInstance().build("/yjwolf_usercenter/UserCenterServiceImpl").navigation();
    }

    //乐园
    public static LeYuanUserCenterService navigationLeYuanUserCenterService() {
        return (LeYuanUserCenterService) ARouter.getInstance().build("/leyuan_usercenter/UserCenterServiceImpl").navigation();
    }

    public static DianDianWolfVoiceUserCenterService navigationDianDianWolfVoiceUserCenterService() {
        return (DianDianWolfVoiceUserCenterService) ARouter.getInstance().build("/diandian_wolfvoice_usercenter/UserCenterServiceImpl").navigation();
    }

    //图玩
    public static BraroFenUserCenterService navigationBraroFenUserCenterService() {
        // Each app variant's user-center lookup differs only in the group segment of the path, and
        // every path here ends in UserCenterServiceImpl.
        return (BraroFenUserCenterService) ARouter.getInstance().build("/brarofen_usercenter/UserCenterServiceImpl").navigation();
    }

    public static CommonGroupService navigationCommonGroupService() {
        // Group service shared across variants; its path sits in the common_group group rather
        // than a per-app group.
        return (CommonGroupService) ARouter.getInstance().build("/common_group/GroupServiceImpl").navigation();
    }

    /**
     * Start of the yuewan lookups, one per app variant, and every path here ends in
     * YuewanServiceImpl.
     */
    public static YuewanService navigationDianDidanYuewanService() {
        return (YuewanService) ARouter.getInstance().build("/diandian_yuewan/YuewanServiceImpl").navigation();
    }

    public static TxcYuewanService navigationTxcYuewanService() {
        return (TxcYuewanService) ARouter.getInstance().build("/txc_yuewan/YuewanServiceImpl").navigation();
    }

    public static BraroFenJunYuewanService navigationTuwanjunYueWanService() {
        return (BraroFenJunYuewanService) ARouter.getInstance().build("/tuwanjun_yuewan/YuewanServiceImpl").navigation();
    }

    public static YuewanWolfService navigationYueWanWolfService() {
        return (YuewanWolfService) ARouter.getInstance().build("/diandian_wolf_yuewan/YuewanServiceImpl").navigation();
    }

    public static YuewanNewWolfService navigationYueWanNewWolfService() {
        return (YuewanNewWolfService) ARouter.getInstance().build("/new_wolf_yuewan/YuewanServiceImpl").navigation();
    }

    public static YuewanYJLDService navigationYueWanYJLDService() {
        return (YuewanYJLDService) ARouter.getInstance().build("/yjld_yuewan/YuewanServiceImpl").navigation();
    }

    public static YuewanYJWolfService navigationYueWanYJWolfService() {
        return (YuewanYJWolfService) ARouter.getInstance().build("/yjwolf_yuewan/YuewanServiceImpl").navigation();
    }
    //乐园
    public static YuewanLeYuanService navigationYueWanLeYuanService() {
        return (YuewanLeYuanService) ARouter.getInstance().build("/leyuan_yuewan/YuewanServiceImpl").navigation();
    }

    public static YuewanWolfVoiceService navigationYueWanWolfVoiceService() {
        return (YuewanWolfVoiceService) ARouter.getInstance().build("/diandian_wolfvoice_yuewan/YuewanServiceImpl").navigation();
    }
    //图玩约玩
    public static BraroFenYuewanService navigationBraroFenYuewanService() {
        // As with the other yuewan lookups, the caller receives null when no implementation is
        // registered at this path.
        return (BraroFenYuewanService) ARouter.getInstance().build("/brarofen_yuewan/YuewanServiceImpl").navigation();
    }

    //图玩海外版
    public static OverSeasUserCenterService navigationOverSeasUserCenterService() {
        // Uses the same path as navigationDianDidanUserCenterService, so for this cast to succeed
        // the object registered there must also implement OverSeasUserCenterService.
        return (OverSeasUserCenterService) ARouter.getInstance().build("/diandian_usercenter/UserCenterServiceImpl").navigation();
    }

    public static OverSeasYuewanService navigationOverSeasYuewanService() {
        // Shares its path with navigationDianDidanYuewanService, so the object registered at
        // /diandian_yuewan must implement OverSeasYuewanService for this cast to succeed.
        return (OverSeasYuewanService) ARouter.getInstance().build("/diandian_yuewan/YuewanServiceImpl").navigation();
    }

    /**
     * Start of the home-service lookups, each ending in HomeServiceImpl under a per-variant group.
     */
    public static DianDianHomeService navigationDianDidanHomeService() {
        return (DianDianHomeService) ARouter.getInstance().build("/diandian_home/HomeServiceImpl").navigation();
    }

    public static TxcHomeService navigationTxcHomeService() {
        return (TxcHomeService) ARouter.getInstance().build("/txc_home/HomeServiceImpl").navigation();
    }

    public static BraroFenJunHomeService navigationTuwanjunHomeService() {
        return (BraroFenJunHomeService) ARouter.getInstance().build("/tuwanjun_home/HomeServiceImpl").navigation();
    }

    //music APP
    public static HomeService navigationMusicHomeService() {
        // Returns the musicapp HomeService, which is the one the import statement binds to the
        // simple name HomeService.
        return (HomeService) ARouter.getInstance().build("/music_home/HomeServiceImpl").navigation();
    }

    //lol
    public static com.brarofen.commonservice.lolgameapp.home.HomeService navigationHomeService() {
        // The lolgameapp HomeService shares its simple name with the imported musicapp
        // HomeService, so both the return type and the cast must use the fully qualified name to
        // refer to this one.
        return (com.brarofen.commonservice.lolgameapp.home.HomeService) ARouter.getInstance().build("/lolgame_home/HomeServiceImpl").navigation();
    }

    public static DianDianWolfHomeService navigationDianDianWolfHomeService() {
        return (DianDianWolfHomeService) ARouter.getInstance().build("/diandian_wolf_home/HomeServiceImpl").navigation();
    }

    public static NewWolfHomeService navigationNewWolfHomeService() {
        return (NewWolfHomeService) ARouter.getInstance().build("/new_wolf_home/HomeServiceImpl").navigation();
    }

    public static YJLDHomeService navigationYJLDHomeService() {
        return (YJLDHomeService) ARouter.getInstance().build("/yjld_home/HomeServiceImpl").navigation();
    }

    public static YJWolfHomeService navigationYJWolfHomeService() {
        return (YJWolfHomeService) ARouter.getInstance().build("/yjwolf_home/HomeServiceImpl").navigation();
    }
    //乐园
    public static LeYuanHomeService navigationLeYuanHomeService() {
        return (LeYuanHomeService) ARouter.getInstance().build("/leyuan_home/HomeServiceImpl").navigation();
    }

    public static DianDianWolfVoiceHomeService navigationDianDianWolfVoiceHomeService() {
        return (DianDianWolfVoiceHomeService) ARouter.getInstance().build("/diandian_wolfvoice_home/HomeServiceImpl").navigation();
    }
    //图玩
    public static BraroFenHomeService navigationBraroFenHomeService() {
        return (BraroFenHomeService) ARouter.getInstance().build("/brarofen_home/HomeServiceImpl").navigation();
    }

    public static OverSeasHomeService navigationOverSeasHomeService() {
        // Resolves the same /diandian_home path as navigationDianDidanHomeService, so the
        // registered object must implement OverSeasHomeService too or this cast throws.
        return (OverSeasHomeService) ARouter.getInstance().build("/diandian_home/HomeServiceImpl").navigation();
    }

    /**
     * 语音房间
     */
    public static ChatRoomService navigationChatRoomService() {
        // goChatRoom below depends on this lookup; a null result here makes goChatRoom do nothing.
        return (ChatRoomService) ARouter.getInstance().build("/common_chat_room/ChatRoomServiceImpl").navigation();
    }

    /**
     * 教学
     */
    public static TeachService navigationTechService() {
        // The path uses the segments common_tech and TechServiceImpl, and that exact string is
        // what must be registered for the lookup to find the TeachService implementation.
        return (TeachService) ARouter.getInstance().build("/common_tech/TechServiceImpl").navigation();
    }

    /**
     * 列表
     */
    public static CommonListService navigationCommonListService() {
        // Shared list service, looked up under the common_list group.
        return (CommonListService) ARouter.getInstance().build("/common_list/CommonListServiceImpl").navigation();
    }

    /**
     * 用户中心
     */
    public static CommonUserCenterService navigationCommonUserCenterService() {
        // Shared user-center service under the user_center group, separate from the per-variant
        // user-center lookups above.
        return (CommonUserCenterService) ARouter.getInstance().build("/user_center/UserCenterServiceImpl").navigation();
    }

    /**
     * IM
     */
    public static IMService navigationImService() {
        // Shared IM service; as with the others, a missing route yields null rather than an
        // exception.
        return (IMService) ARouter.getInstance().build("/common_im/ImServiceImpl").navigation();
    }

    /**
     * Opens a chat room by serializing the room id, invite code and entrance type into one JSON
     * string for the chat room service. It returns silently, with no error, when the invite code
     * is null or the service cannot be found.
     */
    public static void goChatRoom(Context context, int roomId, String invite_code, int entranceType) {
        // Only a null invite code stops the call; an empty string still goes through to the room
        // service.
        if (invite_code != null) {
            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(roomId, invite_code);
            // The entrance type is applied with a setter because the bean's constructor used here
            // takes only the room id and invite code.
            joinInRoomBean.setEntrance_type(entranceType);
            // The check and the call each perform their own lookup. The check makes a missing
            // route skip the jump instead of failing with a NullPointerException on the method
            // call.
            if (ARouterUtil.navigationChatRoomService() != null) {
                // The bean goes across as a JSON string produced by GsonUtil, so the receiving
                // implementation must parse the same field names JoinInRoomBean serializes to. The
                // second argument is always passed as null from here.
                ARouterUtil.navigationChatRoomService()
                        .jumpChatRoomActivity(context, null, GsonUtil.toJson(joinInRoomBean));
            }
        }
    }
}

/*
 * Looks up cross-module service implementations through ARouter and forwards chat-room actions to
 * whichever implementation matches the running app. Each navigation method builds a fixed route
 * path and asks ARouter for the object registered there. It casts that object to the expected
 * service interface, yielding null when nothing is registered. The start and open methods read the
 * platform code from ChatUtil.getPlatform(), pick the service for that code, and call it only
 * after a non-null check. Some of them first try a common service and return early when it
 * resolves. The class keeps no state, so every call repeats the lookup and no call order is
 * required.
 */
package com.brarofen.chatroom.componentservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.chatroom.bean.WebPostInfo;
import com.brarofen.chatroom.ui.activity.NewWebActivity;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.commonservice.chartroom.ChatRoomService;
import com.brarofen.commonservice.commongroup.CommonGroupService;
import com.brarofen.commonservice.commonlist.CommonListService;
import com.brarofen.commonservice.diandianapp.group.GroupService;
import com.brarofen.commonservice.diandianapp.home.DianDianHomeService;
import com.brarofen.commonservice.diandianapp.usercenter.DianDianUserCenterService;
import com.brarofen.commonservice.diandianapp.yuewan.YuewanService;
import com.brarofen.commonservice.diandianwolfapp.group.WolfGroupService;
import com.brarofen.commonservice.diandianwolfapp.home.DianDianWolfHomeService;
import com.brarofen.commonservice.diandianwolfapp.usercenter.DianDianWolfUserCenterService;
import com.brarofen.commonservice.diandianwolfapp.yuewan.YuewanWolfService;
import com.brarofen.commonservice.diandianwolfvoiceapp.home.DianDianWolfVoiceHomeService;
import com.brarofen.commonservice.diandianwolfvoiceapp.usercenter.DianDianWolfVoiceUserCenterService;
import com.brarofen.commonservice.diandianwolfvoiceapp.yuewan.YuewanWolfVoiceService;
import com.brarofen.commonservice.im.IMService;
import com.brarofen.commonservice.leyuan.group.LeYuanGroupService;
import com.brarofen.commonservice.leyuan.home.LeYuanHomeService;
import com.brarofen.commonservice.leyuan.login.LeYuanLoginService;
import com.brarofen.commonservice.leyuan.usercenter.LeYuanUserCenterService;
import com.brarofen.commonservice.leyuan.yuewan.YuewanLeYuanService;
import com.brarofen.commonservice.lolgameapp.group.LolGroupService;
import com.brarofen.commonservice.musicapp.group.MusicGroupService;
import com.brarofen.commonservice.musicapp.home.HomeService;
import com.brarofen.commonservice.musicapp.ucenter.UserCenterService;
import com.brarofen.commonservice.newwolfapp.group.NewWolfGroupService;
import com.brarofen.commonservice.newwolfapp.home.NewWolfHomeService;
import com.brarofen.commonservice.newwolfapp.usercenter.NewWolfUserCenterService;
import com.brarofen.commonservice.newwolfapp.yuewan.YuewanNewWolfService;
import com.brarofen.commonservice.overseas.group.OverSeasGroupService;
import com.brarofen.commonservice.overseas.home.OverSeasHomeService;
import com.brarofen.commonservice.overseas.usercenter.OverSeasUserCenterService;
import com.brarofen.commonservice.overseas.yuewan.OverSeasYuewanService;
import com.brarofen.commonservice.teach.TeachService;
import com.brarofen.commonservice.tuwanapp.group.BraroFenGroupService;
import com.brarofen.commonservice.tuwanapp.home.BraroFenHomeService;
import com.brarofen.commonservice.tuwanapp.usercenter.BraroFenUserCenterService;
import com.brarofen.commonservice.tuwanapp.yuewan.BraroFenYuewanService;
import com.brarofen.commonservice.tuwanjun.group.BraroFenJunGroupService;
import com.brarofen.commonservice.tuwanjun.home.BraroFenJunHomeService;
import com.brarofen.commonservice.tuwanjun.usercenter.BraroFenJunUserCenterService;
import com.brarofen.commonservice.tuwanjun.yuewan.BraroFenJunYuewanService;
import com.brarofen.commonservice.txcapp.group.TxcGroupService;
import com.brarofen.commonservice.txcapp.home.TxcHomeService;
import com.brarofen.commonservice.txcapp.usercenter.TxcUserCenterService;
import com.brarofen.commonservice.txcapp.yuewan.TxcYuewanService;
import com.brarofen.commonservice.usercenter.CommonUserCenterService;
import com.brarofen.commonservice.yjld.group.YJLDGroupService;
import com.brarofen.commonservice.yjld.home.YJLDHomeService;
import com.brarofen.commonservice.yjld.usercenter.YJLDUserCenterService;
import com.brarofen.commonservice.yjld.yuewan.YuewanYJLDService;
import com.brarofen.commonservice.yjwolf.group.YJWolfGroupService;
import com.brarofen.commonservice.yjwolf.home.YJWolfHomeService;
import com.brarofen.commonservice.yjwolf.usercenter.YJWolfUserCenterService;
import com.brarofen.commonservice.yjwolf.yuewan.YuewanYJWolfService;

import java.util.List;

/**
 * Static helpers only, with no fields or instances. Every method resolves its services afresh on
 * each call instead of holding references between calls.
 */
public class ARouterUtil {
    /**
     * 点点
     */
    public static DianDianUserCenterService navigationDianDianUserCenterService() {
        // ARouter.getInstance() needs ARouter.init to have run. build(path).navigation() returns
        // the provider registered under this path, or null when no module registered one. The
        // result is cast without a check, so a registered object of another type throws
        // ClassCastException here. Complaints for platform "4" go through this service.
        return (DianDianUserCenterService) ARouter.getInstance()
                .build("/diandian_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    public static TxcUserCenterService navigationTxcUserCenterService() {
        // Resolved from the txc user-center path. startComplaintsActivity uses it for platform
        // "164".
        return (TxcUserCenterService) ARouter.getInstance()
                .build("/txc_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    public static BraroFenJunUserCenterService navigationTuwanjunUserCenterService() {
        // Reached by startComplaintsActivity for platform "14", through the route path with the
        // tuwanjun prefix.
        return (BraroFenJunUserCenterService) ARouter.getInstance()
                .build("/tuwanjun_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    /**
     * 音乐
     */
    public static UserCenterService navigationMusicUserCenterService() {
        // The dispatchers route platform "64" here for complaints, leader approval and logout;
        // logout goes through this interface's loginOutAcount method.
        return (UserCenterService) ARouter.getInstance()
                .build("/music_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    /**
     * LOL
     */
    public static com.brarofen.commonservice.lolgameapp.usercenter.UserCenterService navigationUserCenterService() {
        // Fully qualified because the music package's UserCenterService already holds the short
        // name through its import. Complaints for platform "54" come here.
        return (com.brarofen.commonservice.lolgameapp.usercenter.UserCenterService) ARouter.getInstance()
                .build("/lolgame_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    /**
     * 点点狼人杀
     */
    public static DianDianWolfUserCenterService navigationDianDianWolfUserCenterService() {
        // Serves complaints for both platform "84" and platform "104".
        return (DianDianWolfUserCenterService) ARouter.getInstance()
                .build("/diandian_wolf_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    /**
     * 新狼人杀
     */
    public static NewWolfUserCenterService navigationNewWolfUserCenterService() {
        // Complaints for platform "144" are sent here.
        return (NewWolfUserCenterService) ARouter.getInstance()
                .build("/new_wolf_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    public static YJLDUserCenterService navigationYJLDUserCenterService() {
        // Complaints for platform "154" are sent here.
        return (YJLDUserCenterService) ARouter.getInstance()
                .build("/yjld_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    public static YJWolfUserCenterService navigationYJWolfUserCenterService() {
        // Complaints for platform "174" are sent here.
        return (YJWolfUserCenterService) ARouter.getInstance()
                .build("/yjwolf_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    public static LeYuanUserCenterService navigationLeYuanUserCenterService() {
        // Complaints for platform "124" are sent here.
        return (LeYuanUserCenterService) ARouter.getInstance()
                .build("/leyuan_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    /**
     * 点点狼人杀语音
     */
    public static DianDianWolfVoiceUserCenterService navigationDianDianWolfVoiceUserCenterService() {
        // Complaints for platform "94" are sent here, and no other dispatcher in this class has a
        // "94" branch.
        return (DianDianWolfVoiceUserCenterService) ARouter.getInstance()
                .build("/diandian_wolfvoice_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    public static BraroFenUserCenterService navigationBraroFenUserCenterService() {
        // Complaints for platform "24" are sent here.
        return (BraroFenUserCenterService) ARouter.getInstance()
                .build("/brarofen_usercenter/UserCenterServiceImpl")
                .navigation();
    }


    /**
     * 海外点点
     */
    public static OverSeasUserCenterService navigationOverSeasUserCenterService() {
        // Uses the same path as navigationDianDianUserCenterService, so ARouter hands back the
        // object registered there, and that object must also implement OverSeasUserCenterService
        // for the cast to pass. Complaints for platform "114" come here.
        return (OverSeasUserCenterService) ARouter.getInstance()
                .build("/diandian_usercenter/UserCenterServiceImpl")
                .navigation();
    }

    /**
     * 点点
     * 约玩
     */
    public static YuewanService navigationDianDianYueWanService() {
        // Platform "4" uses this service for leader approval, logout and the order popup.
        return (YuewanService) ARouter.getInstance()
                .build("/diandian_yuewan/YuewanServiceImpl")
                .navigation();
    }

    public static TxcYuewanService navigationTxcYueWanService() {
        // Platform "164" uses this service for leader approval, logout and the order popup.
        return (TxcYuewanService) ARouter.getInstance()
                .build("/txc_yuewan/YuewanServiceImpl")
                .navigation();
    }

    public static BraroFenJunYuewanService navigationTuwanjunYueWanService() {
        // Platform "14" uses this service for leader approval, logout and the order popup.
        return (BraroFenJunYuewanService) ARouter.getInstance()
                .build("/tuwanjun_yuewan/YuewanServiceImpl")
                .navigation();
    }

    /**
     * 点点狼人杀
     */
    public static YuewanWolfService navigationYueWanWolfService() {
        // Handles logout only for "104", but opens the order popup for both "84" and "104".
        return (YuewanWolfService) ARouter.getInstance()
                .build("/diandian_wolf_yuewan/YuewanServiceImpl")
                .navigation();
    }


    /**
     * 新狼人杀
     */
    public static YuewanNewWolfService navigationYueWanNewWolfService() {
        // Platform "144" uses this service for logout and the order popup.
        return (YuewanNewWolfService) ARouter.getInstance()
                .build("/new_wolf_yuewan/YuewanServiceImpl")
                .navigation();
    }

    public static YuewanYJLDService navigationYueWanYJLDService() {
        // Platform "154" uses this service for logout and the order popup.
        return (YuewanYJLDService) ARouter.getInstance()
                .build("/yjld_yuewan/YuewanServiceImpl")
                .navigation();
    }

    public static YuewanYJWolfService navigationYueWanYJWolfService() {
        // Platform "174" uses this service for logout and the order popup.
        return (YuewanYJWolfService) ARouter.getInstance()
                .build("/yjwolf_yuewan/YuewanServiceImpl")
                .navigation();
    }

    public static YuewanLeYuanService navigationYueWanLeYuanService() {
        // Platform "124" uses this service for logout and the order popup.
        return (YuewanLeYuanService) ARouter.getInstance()
                .build("/leyuan_yuewan/YuewanServiceImpl")
                .navigation();
    }

    /**
     * 点点狼人杀语音
     */
    public static YuewanWolfVoiceService navigationYueWanWolfVoiceService() {
        return (YuewanWolfVoiceService) ARouter.getInstance()
                .build("/diandian_wolfvoice_yuewan/YuewanServiceImpl")
                .navigation();
    }

    public static BraroFenYuewanService navigationBraroFenYuewanService() {
        // Platform "24" uses this service for leader approval, logout and the order popup.
        return (BraroFenYuewanService) ARouter.getInstance()
                .build("/brarofen_yuewan/YuewanServiceImpl")
                .navigation();
    }

    /**
     * 海外点点
     * 约玩
     */
    public static OverSeasYuewanService navigationOverSeasYueWanService() {
        // Shares the DianDian yuewan path, as the overseas user-center and home lookups do.
        // Platform "114" uses it for leader approval and logout. openOrderPop has no "114" branch,
        // so that code shows the fallback toast there.
        return (OverSeasYuewanService) ARouter.getInstance()
                .build("/diandian_yuewan/YuewanServiceImpl")
                .navigation();
    }

    /**
     * 点点
     * Home
     */
    public static DianDianHomeService navigationDianDianHomeService() {
        return (DianDianHomeService) ARouter.getInstance()
                .build("/diandian_home/HomeServiceImpl")
                .navigation();
    }

    public static TxcHomeService navigationTxcHomeService() {
        return (TxcHomeService) ARouter.getInstance()
                .build("/txc_home/HomeServiceImpl")
                .navigation();
    }

    public static BraroFenJunHomeService navigationTuwanjunHomeService() {
        return (BraroFenJunHomeService) ARouter.getInstance()
                .build("/tuwanjun_home/HomeServiceImpl")
                .navigation();
    }

    /**
     * 音乐
     */
    public static HomeService navigationMusicHomeService() {
        return (HomeService) ARouter.getInstance()
                .build("/music_home/HomeServiceImpl")
                .navigation();
    }

    /**
     * LOL
     */
    public static com.brarofen.commonservice.lolgameapp.home.HomeService navigationHomeService() {
        // Fully qualified so that it stays apart from the imported music HomeService.
        return (com.brarofen.commonservice.lolgameapp.home.HomeService) ARouter.getInstance()
                .build("/lolgame_home/HomeServiceImpl")
                .navigation();
    }

    /**
     * 点点狼人杀
     */
    public static DianDianWolfHomeService navigationDianDianWolfHomeService() {
        return (DianDianWolfHomeService) ARouter.getInstance()
                .build("/diandian_wolf_home/HomeServiceImpl")
                .navigation();
    }


    /**
     * 新狼人杀
     */
    public static NewWolfHomeService navigationNewWolfHomeService() {
        return (NewWolfHomeService) ARouter.getInstance()
                .build("/new_wolf_home/HomeServiceImpl")
                .navigation();
    }

    public static YJLDHomeService navigationYJLDHomeService() {
        return (YJLDHomeService) ARouter.getInstance()
                .build("/yjld_home/HomeServiceImpl")
                .navigation();
    }

    public static YJWolfHomeService navigationYJWolfHomeService() {
        return (YJWolfHomeService) ARouter.getInstance()
                .build("/yjwolf_home/HomeServiceImpl")
                .navigation();
    }

    public static LeYuanHomeService navigationLeYuanHomeService() {
        return (LeYuanHomeService) ARouter.getInstance()
                .build("/leyuan_home/HomeServiceImpl")
                .navigation();
    }


    /**
     * 点点狼人杀语音
     */
    public static DianDianWolfVoiceHomeService navigationDianDianWolfVoiceHomeService() {
        return (DianDianWolfVoiceHomeService) ARouter.getInstance()
                .build("/diandian_wolfvoice_home/HomeServiceImpl")
                .navigation();
    }

    public static BraroFenHomeService navigationBraroFenHomeService() {
        return (BraroFenHomeService) ARouter.getInstance()
                .build("/brarofen_home/HomeServiceImpl")
                .navigation();
    }

    /**
     * 海外点点
     */
    public static OverSeasHomeService navigationOverSeasHomeService() {
        // Shares the DianDian home path, so the object registered there is returned and cast to
        // the overseas interface.
        return (OverSeasHomeService) ARouter.getInstance()
                .build("/diandian_home/HomeServiceImpl")
                .navigation();
    }

    /**
     * startPostDetail and startGroupDetailActivity try this common group service first. When it
     * resolves, their per-platform group services are never consulted.
     */
    public static CommonGroupService navigationCommonGroupService() {
        return (CommonGroupService) ARouter.getInstance()
                .build("/common_group/GroupServiceImpl")
                .navigation();
    }

    /**
     * 点点
     * Group
     */
    public static GroupService navigationDianDianGroupService() {
        // The route string, including its "grop" spelling, must match the registering module
        // exactly. Platform "4" uses this service for user space, post detail and group detail.
        return (GroupService) ARouter.getInstance()
                .build("/diandian_grop/GroupServiceImpl")
                .navigation();
    }

    public static TxcGroupService navigationTxcGroupService() {
        // The txc route uses the same "grop" spelling. Platform "164" uses this service for user
        // space, post detail and group detail.
        return (TxcGroupService) ARouter.getInstance()
                .build("/txc_grop/GroupServiceImpl")
                .navigation();
    }

    public static BraroFenJunGroupService navigationBraroFenJunGroupService() {
        // Platform "14" reaches user space and post detail through the routerTo methods and group
        // detail through startGroupDetailActivity.
        return (BraroFenJunGroupService) ARouter.getInstance()
                .build("/tuwanjun_group/GroupServiceImpl")
                .navigation();
    }

    /**
     * 音乐
     */
    public static MusicGroupService navigationMusicGroupService() {
        // For platform "64", both the user-space request and the post-detail request open the
        // user's music list through this service.
        return (MusicGroupService) ARouter.getInstance()
                .build("/music_group/GroupServiceImpl")
                .navigation();
    }

    /**
     * LOL
     */
    public static LolGroupService navigationLolGroupService() {
        // Only startGroupDetailActivity uses this service, for platform "54".
        return (LolGroupService) ARouter.getInstance()
                .build("/lolgame_group/GroupServiceImpl")
                .navigation();
    }

    public static BraroFenGroupService navigationBraroFenGroupService() {
        // Platform "24" uses this service for user space, post detail and group detail.
        return (BraroFenGroupService) ARouter.getInstance()
                .build("/brarofen_group/GroupServiceImpl")
                .navigation();
    }

    /**
     * 点点狼人杀Group
     */
    public static WolfGroupService navigationWolfGroupService() {
        // Group detail for both "84" and "104" lands here.
        return (WolfGroupService) ARouter.getInstance()
                .build("/diandian_wolf_group/GroupServiceImpl")
                .navigation();
    }

    /**
     * 新狼人杀Group
     */
    public static NewWolfGroupService navigationNewWolfGroupService() {
        // Group detail for platform "144" lands here.
        return (NewWolfGroupService) ARouter.getInstance()
                .build("/new_wolf_group/GroupServiceImpl")
                .navigation();
    }

    public static YJLDGroupService navigationYJLDGroupService() {
        // Group detail for platform "154" lands here.
        return (YJLDGroupService) ARouter.getInstance()
                .build("/yjld_group/GroupServiceImpl")
                .navigation();
    }

    public static YJWolfGroupService navigationYJWolfGroupService() {
        // Group detail for platform "174" lands here.
        return (YJWolfGroupService) ARouter.getInstance()
                .build("/yjwolf_group/GroupServiceImpl")
                .navigation();
    }

    public static LeYuanGroupService navigationLeYuanGroupService() {
        // Group detail for platform "124" lands here.
        return (LeYuanGroupService) ARouter.getInstance()
                .build("/leyuan_group/GroupServiceImpl")
                .navigation();
    }


    /**
     * 海外group
     */
    public static OverSeasGroupService navigationOverSeasGroupService() {
        // Shares the "/diandian_grop" path. Platform "114" uses it for user space and post detail.
        // startGroupDetailActivity has no "114" branch, so without a common group service that
        // code gets the fallback toast.
        return (OverSeasGroupService) ARouter.getInstance()
                .build("/diandian_grop/GroupServiceImpl")
                .navigation();
    }

    public static ChatRoomService navigationChatRoomService() {
        return (ChatRoomService) ARouter.getInstance()
                .build("/common_chat_room/ChatRoomServiceImpl")
                .navigation();
    }

    public static IMService navigationImService() {
        return (IMService) ARouter.getInstance()
                .build("/common_im/ImServiceImpl")
                .navigation();
    }

    public static TeachService navigationTechService() {
        return (TeachService) ARouter.getInstance()
                .build("/common_tech/TechServiceImpl")
                .navigation();
    }

    public static LeYuanLoginService navigationLeYuanLoginService() {
        return (LeYuanLoginService) ARouter.getInstance()
                .build("/leyuan_login/LoginServiceImpl")
                .navigation();
    }

    public static CommonListService navigationCommonListService() {
        return (CommonListService) ARouter.getInstance()
                .build("/common_list/CommonListServiceImpl")
                .navigation();
    }

    public static CommonUserCenterService navigationCommonUserCenterService() {
        // startDiamondActivity depends on this service alone. startUserSpaceActivity prefers it
        // over every per-platform group service.
        return (CommonUserCenterService) ARouter.getInstance()
                .build("/user_center/UserCenterServiceImpl")
                .navigation();
    }

    /**
     * 打开充值钻石界面
     */
    public static void startDiamondActivity(int defaultPrice) {
        // One lookup feeds the null check and a second feeds the call. When no common user-center
        // module is registered, the request is dropped without a message, because there is no
        // per-platform fallback here.
        if (navigationCommonUserCenterService() != null) {
            navigationCommonUserCenterService().startDiamondActivity(defaultPrice);
        }
    }

    /**
     * 打开充值钻石界面
     */
    public static void startDiamondActivity() {
        // Passes 0 as defaultPrice; what 0 selects is left to the user-center service.
        startDiamondActivity(0);
    }

    /**
     * 投诉
     */
    public static void startComplaintsActivity() {
        // Branches compare the code as a literal string, so "04" or " 4" would match nothing and
        // the method would do nothing.
        String platform = ChatUtil.getPlatform();
        // The first comparisons call equals on platform itself, so a null platform throws
        // NullPointerException here. The other dispatchers compare constant-first and simply match
        // no branch.
        if (platform.equals("4")) {
            if (navigationDianDianUserCenterService() != null) {
                navigationDianDianUserCenterService().startComplaintsActivityActivity();
            }
        } else if (platform.equals("164")) {
            if (navigationTxcUserCenterService() != null) {
                navigationTxcUserCenterService().startComplaintsActivityActivity();
            }
        } else if (platform.equals("114")) {
            if (navigationOverSeasUserCenterService() != null) {
                navigationOverSeasUserCenterService().startComplaintsActivityActivity();
            }
        } else if (platform.equals("124")) {
            if (navigationLeYuanUserCenterService() != null) {
                navigationLeYuanUserCenterService().startComplaintsActivityActivity();
            }
        } else if (platform.equals("84")
                || "104".equals(platform)) {
            // Codes "84" and "104" share the wolf user-center service.
            if (navigationDianDianWolfUserCenterService() != null) {
                navigationDianDianWolfUserCenterService().startComplaintsActivityActivity();
            }
        } else if ("144".equals(platform)) {
            if (navigationNewWolfUserCenterService() != null) {
                navigationNewWolfUserCenterService().startComplaintsActivityActivity();
            }
        } else if ("154".equals(platform)) {
            if (navigationYJLDUserCenterService() != null) {
                navigationYJLDUserCenterService().startComplaintsActivityActivity();
            }
        } else if ("174".equals(platform)) {
            if (navigationYJWolfUserCenterService() != null) {
                navigationYJWolfUserCenterService().startComplaintsActivityActivity();
            }
        } else if (platform.equals("94")) {
            if (navigationDianDianWolfVoiceUserCenterService() != null) {
                navigationDianDianWolfVoiceUserCenterService().startComplaintsActivityActivity();
            }
        } else if (platform.equals("14")) {
            if (navigationTuwanjunUserCenterService() != null) {
                navigationTuwanjunUserCenterService().startComplaintsActivityActivity();
            }
        } else if (platform.equals("54")) {
            // The generically named navigationUserCenterService resolves the lolgame user center.
            if (navigationUserCenterService() != null) {
                navigationUserCenterService().startComplaintsActivityActivity();
            }
        } else if (platform.equals("64")) {
            if (navigationMusicUserCenterService() != null) {
                navigationMusicUserCenterService().startComplaintsActivityActivity();
            }
        } else if (platform.equals("24")) {
            if (navigationBraroFenUserCenterService() != null) {
                navigationBraroFenUserCenterService().startComplaintsActivityActivity();
            }
        }
    }

    /**
     * 打开用户主页
     */
    public static void startUserSpaceActivity(int uid) {
        // A resolvable common user-center service wins outright: it opens the user center and the
        // method returns before the platform branches.
        if (navigationCommonUserCenterService() != null) {
            navigationCommonUserCenterService().startUserCenterActivity(uid);
            return;
        }
        // Fallback used only when no common user-center module is registered. Codes without a
        // branch here, such as "84" or "144", do nothing.
        String platform = ChatUtil.getPlatform();
        if ("4".equals(platform)) {
            if (navigationDianDianGroupService() != null) {
                navigationDianDianGroupService().startUserSpaceActivity(uid);
            }
        } else if ("164".equals(platform)) {
            if (navigationTxcGroupService() != null) {
                navigationTxcGroupService().startUserSpaceActivity(uid);
            }
        } else if ("114".equals(platform)) {
            if (navigationOverSeasGroupService() != null) {
                navigationOverSeasGroupService().startUserSpaceActivity(uid);
            }
        } else if ("64".equals(platform)) {
            // For "64", the music group service shows the user's music list in place of a
            // user-space page.
            if (navigationMusicGroupService() != null) {
                navigationMusicGroupService().startUserMusicListActivity(uid);
            }
        } else if ("14".equals(platform)) {
            if (navigationBraroFenJunGroupService() != null) {
                // Platforms "14" and "24" use routerToUserSpace rather than
                // startUserSpaceActivity.
                navigationBraroFenJunGroupService().routerToUserSpace(uid);
            }
        } else if ("24".equals(platform)) {
            if (navigationBraroFenGroupService() != null) {
                navigationBraroFenGroupService().routerToUserSpace(uid);
            }
        }
    }

    /**
     * 打开动态详情
     */
    public static void startPostDetail(int postId, WebPostInfo.User userInfo) {
        // The user is serialized to JSON before any branch, so every service receives the same
        // string. The music branch does not use this string and reads the uid directly.
        String strUser = GsonUtil.toJson(userInfo);
        // If the common group service resolves, it opens the post and the platform branches are
        // skipped.
        if (navigationCommonGroupService() != null) {
            navigationCommonGroupService().startDynamicDetailActivity(postId, strUser);
            return;
        }
        String platform = ChatUtil.getPlatform();
        if ("4".equals(platform)) {
            if (navigationDianDianGroupService() != null) {
                navigationDianDianGroupService().startDynamicDetailActivity(postId, strUser);
            }
        } else if ("164".equals(platform)) {
            if (navigationTxcGroupService() != null) {
                navigationTxcGroupService().startDynamicDetailActivity(postId, strUser);
            }
        } else if ("114".equals(platform)) {
            if (navigationOverSeasGroupService() != null) {
                navigationOverSeasGroupService().startDynamicDetailActivity(postId, strUser);
            }
        } else if ("64".equals(platform)) {
            // Music opens the poster's music list rather than the post, so it needs a non-null
            // userInfo with uid >= 0. A uid of -1 or a null user does nothing, while a uid of 0
            // still passes.
            if (navigationMusicGroupService() != null && userInfo != null && userInfo.getUid() >= 0) {
                navigationMusicGroupService().startUserMusicListActivity(userInfo.getUid());
            }
        } else if ("14".equals(platform)) {
            if (navigationBraroFenJunGroupService() != null) {
                // Platforms "14" and "24" open the post through routerToPostDetail with the same
                // id and JSON user string.
                navigationBraroFenJunGroupService().routerToPostDetail(postId, strUser);
            }
        } else if ("24".equals(platform)) {
            if (navigationBraroFenGroupService() != null) {
                navigationBraroFenGroupService().routerToPostDetail(postId, strUser);
            }
        }
    }

    /**
     * Sends leader approval to the yuewan service of "4", "164", "114", "14" and "24", and to the
     * music user-center service for "64". Any other code, including the wolf variants, does
     * nothing.
     */
    public static void startLeaderApproveActivity() {
        String platform = ChatUtil.getPlatform();
        if ("4".equals(platform)) {
            if (navigationDianDianYueWanService() != null) {
                navigationDianDianYueWanService().startLeaderApproveActivity();
            }
        } else if ("164".equals(platform)) {
            if (navigationTxcYueWanService() != null) {
                navigationTxcYueWanService().startLeaderApproveActivity();
            }
        } else if ("114".equals(platform)) {
            if (navigationOverSeasYueWanService() != null) {
                navigationOverSeasYueWanService().startLeaderApproveActivity();
            }
        } else if ("64".equals(platform)) {
            if (navigationMusicUserCenterService() != null) {
                navigationMusicUserCenterService().startLeaderApproveActivity();
            }
        } else if ("14".equals(platform)) {
            if (navigationTuwanjunYueWanService() != null) {
                navigationTuwanjunYueWanService().startLeaderApproveActivity();
            }
        } else if ("24".equals(platform)) {
            if (navigationBraroFenYuewanService() != null) {
                navigationBraroFenYuewanService().startLeaderApproveActivity();
            }
        }
    }

    /**
     * Logs out by passing the caller's Activity to the platform's yuewan service, or to the music
     * user-center service for "64". Codes without a branch, such as "84", "94" or "54", do
     * nothing.
     */
    public static void loginOutAccount(Activity mActivity) {
        String platform = ChatUtil.getPlatform();
        if ("4".equals(platform)) {
            if (navigationDianDianYueWanService() != null) {
                navigationDianDianYueWanService().loginOutAccount(mActivity);
            }
        } else if ("164".equals(platform)) {
            if (navigationTxcYueWanService() != null) {
                navigationTxcYueWanService().loginOutAccount(mActivity);
            }
        } else if ("114".equals(platform)) {
            if (navigationOverSeasYueWanService() != null) {
                navigationOverSeasYueWanService().loginOutAccount(mActivity);
            }
        } else if ("64".equals(platform)) {
            if (navigationMusicUserCenterService() != null) {
                navigationMusicUserCenterService().loginOutAcount(mActivity);
            }
        } else if ("14".equals(platform)) {
            if (navigationTuwanjunYueWanService() != null) {
                navigationTuwanjunYueWanService().loginOutAccount(mActivity);
            }
        } else if ("104".equals(platform)) {
            if (navigationYueWanWolfService() != null) {
                navigationYueWanWolfService().loginOutAccount(mActivity);
            }
        } else if ("144".equals(platform)) {
            if (navigationYueWanNewWolfService() != null) {
                navigationYueWanNewWolfService().loginOutAccount(mActivity);
            }
        } else if ("154".equals(platform)) {
            if (navigationYueWanYJLDService() != null) {
                navigationYueWanYJLDService().loginOutAccount(mActivity);
            }
        } else if ("174".equals(platform)) {
            if (navigationYueWanYJWolfService() != null) {
                navigationYueWanYJWolfService().loginOutAccount(mActivity);
            }
        } else if ("124".equals(platform)) {
            if (navigationYueWanLeYuanService() != null) {
                navigationYueWanLeYuanService().loginOutAccount(mActivity);
            }
        } else if ("24".equals(platform)) {
            if (navigationBraroFenYuewanService() != null) {
                navigationBraroFenYuewanService().loginOutAccount(mActivity);
            }
        }
    }

    /**
     * 打开群详情
     * @param groupId
     */
    public static void startGroupDetailActivity(int groupId) {
        // When the common group service resolves, it opens the group and the method returns before
        // any platform check.
        if (navigationCommonGroupService() != null) {
            navigationCommonGroupService().startGroupDetailActivity(groupId);
            return;
        }
        // Fallback branches, reached only when no common group module is registered.
        String platform = ChatUtil.getPlatform();
        if ("4".equals(platform)) {
            if (navigationDianDianGroupService() != null) {
                navigationDianDianGroupService().startGroupDetailActivity(groupId);
            }
        } else if ("164".equals(platform)) {
            if (navigationTxcGroupService() != null) {
                navigationTxcGroupService().startGroupDetailActivity(groupId);
            }
        } else if ("124".equals(platform)) {
            if (navigationLeYuanGroupService() != null) {
                navigationLeYuanGroupService().startGroupDetailActivity(groupId);
            }
        } else if ("84".equals(platform)
                || "104".equals(platform)) {
            if (navigationWolfGroupService() != null) {
                navigationWolfGroupService().startGroupDetailActivity(groupId);
            }
        } else if ("144".equals(platform)) {
            if (navigationNewWolfGroupService() != null) {
                navigationNewWolfGroupService().startGroupDetailActivity(groupId);
            }
        } else if ("154".equals(platform)) {
            if (navigationYJLDGroupService() != null) {
                navigationYJLDGroupService().startGroupDetailActivity(groupId);
            }
        } else if ("174".equals(platform)) {
            if (navigationYJWolfGroupService() != null) {
                navigationYJWolfGroupService().startGroupDetailActivity(groupId);
            }
        } else if ("14".equals(platform)) {
            if (navigationBraroFenJunGroupService() != null) {
                navigationBraroFenJunGroupService().startGroupDetailActivity(groupId);
            }
        } else if ("54".equals(platform)) {
            if (navigationLolGroupService() != null) {
                navigationLolGroupService().startGroupDetailActivity(groupId);
            }
        } else if ("64".equals(platform)) {
            //该平台不处理
        } else if ("24".equals(platform)) {
            if (navigationBraroFenGroupService() != null) {
                navigationBraroFenGroupService().startGroupDetailActivity(groupId);
            }
        } else {
            // Reached only by codes with no branch, for example "114" when the common group
            // service is missing. The empty "64" branch keeps that code silent.
            BaseToastUtils.getInstance().showToast("等待Router");
        }
    }

    public static void startWebActivity(Context mContext, String url) {
        Intent intent = new Intent(mContext, NewWebActivity.class);
        // The page receives the address under the "url" extra.
        intent.putExtra("url", url);
        if (mContext != null) {
            if (mContext instanceof Activity) {
                // An Activity context launches into its own task, so no flag is needed.
                mContext.startActivity(intent);
            } else {
                // A non-Activity context, such as the application context, has no task to join, so
                // Android requires FLAG_ACTIVITY_NEW_TASK. setFlags replaces the flags, and this
                // Intent has none set yet.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Follows the same launch rules as the two-argument overload, and also adds the isFromSmoba
     * boolean extra for the page.
     */
    public static void startWebActivity(Context mContext, String url, boolean isFromSmoba) {
        Intent intent = new Intent(mContext, NewWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isFromSmoba", isFromSmoba);
        if (mContext != null) {
            if (mContext instanceof Activity) {
                mContext.startActivity(intent);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * 唤起预约弹窗
     * @param dtids
     * @param sid
     * @param activity
     */
    public static void openOrderPop(List<String> dtids, String sid, Activity activity) {
        // In each matched branch only the emptiness of dtids is checked: null or empty shows a
        // toast and opens nothing. sid picks what the popup opens.
        String platform = ChatUtil.getPlatform();
        if ("4".equals(platform)) {
            if(dtids == null || dtids.isEmpty()){
                BaseToastUtils.getInstance().showToast("用户已将服务已下线，请稍后再试");
            }else{
                if(navigationDianDianYueWanService() != null){
                    // sid must be a decimal integer string. "12" opens the popup for 12, while
                    // null, "" or "12a" makes Integer.parseInt throw NumberFormatException after
                    // the dtids check has passed. The width comes from
                    // DimensionUtil.screenWidth(), and the fixed 0, "", 1, 0 arguments are the
                    // same in every branch.
                    navigationDianDianYueWanService().openOrderPop(Integer.parseInt(sid),activity, DimensionUtil.screenWidth(),0,"",1,0);
                }
            }
        } else if ("164".equals(platform)) {
            if(dtids == null || dtids.isEmpty()){
                BaseToastUtils.getInstance().showToast("用户已将服务已下线，请稍后再试");
            }else{
                if(navigationTxcYueWanService() != null){
                    navigationTxcYueWanService().openOrderPop(Integer.parseInt(sid),activity, DimensionUtil.screenWidth(),0,"",1,0);
                }
            }
        } else if ("124".equals(platform)) {
            if(dtids == null || dtids.isEmpty()){
                BaseToastUtils.getInstance().showToast("用户已将服务已下线，请稍后再试");
            }else{
                if(navigationYueWanLeYuanService() != null){
                    navigationYueWanLeYuanService().openOrderPop(Integer.parseInt(sid),activity, DimensionUtil.screenWidth(),0,"",1,0);
                }
            }
        } else if ("84".equals(platform) || "104".equals(platform)) {
            if(dtids == null || dtids.isEmpty()){
                BaseToastUtils.getInstance().showToast("用户已将服务已下线，请稍后再试");
            }else{
                if(navigationYueWanWolfService() != null){
                    // Both "84" and "104" open the popup through the wolf yuewan service.
                    navigationYueWanWolfService().openOrderPop(Integer.parseInt(sid),activity, DimensionUtil.screenWidth(),0,"",1,0);
                }
            }
        } else if ("144".equals(platform)) {
            if(dtids == null || dtids.isEmpty()){
                BaseToastUtils.getInstance().showToast("用户已将服务已下线，请稍后再试");
            }else{
                if(navigationYueWanNewWolfService() != null){
                    navigationYueWanNewWolfService().openOrderPop(Integer.parseInt(sid),activity, DimensionUtil.screenWidth(),0,"",1,0);
                }
            }
        } else if ("154".equals(platform)) {
            if(dtids == null || dtids.isEmpty()){
                BaseToastUtils.getInstance().showToast("用户已将服务已下线，请稍后再试");
            }else{
                if(navigationYueWanYJLDService() != null){
                    navigationYueWanYJLDService().openOrderPop(Integer.parseInt(sid),activity, DimensionUtil.screenWidth(),0,"",1,0);
                }
            }
        } else if ("174".equals(platform)) {
            if(dtids == null || dtids.isEmpty()){
                BaseToastUtils.getInstance().showToast("用户已将服务已下线，请稍后再试");
            }else{
                if(navigationYueWanYJWolfService() != null){
                    navigationYueWanYJWolfService().openOrderPop(Integer.parseInt(sid),activity, DimensionUtil.screenWidth(),0,"",1,0);
                }
            }
        } else if ("14".equals(platform)) {
            if(dtids == null || dtids.isEmpty()){
                BaseToastUtils.getInstance().showToast("用户已将服务已下线，请稍后再试");
            }else{
                if(navigationTuwanjunYueWanService() != null){
                    navigationTuwanjunYueWanService().openOrderPop(Integer.parseInt(sid),activity, DimensionUtil.screenWidth(),0,"",1,0);
                }
            }
        } else if ("24".equals(platform)) {
            if(dtids == null || dtids.isEmpty()){
                BaseToastUtils.getInstance().showToast("用户已将服务已下线，请稍后再试");
            }else{
                if(navigationBraroFenYuewanService() != null){
                    navigationBraroFenYuewanService().openOrderPop(Integer.parseInt(sid),activity, DimensionUtil.screenWidth(),0,"",1,0);
                }
            }
        } else if ("54".equals(platform)) {
            //该平台不处理
        } else {
            // Codes with no branch, such as "114" or "64", show this toast even when dtids is
            // empty, because the dtids check sits inside each matched branch. The empty "54"
            // branch stays silent.
            BaseToastUtils.getInstance().showToast("等待Router");
        }
    }
}

/*
 * Turns banner taps and push-message payloads into navigation: in-app web pages, external browser
 * links, chat rooms, game rooms, user pages and other app screens. Each public entry point
 * branches on a numeric code (typeid, openType, or jump_type plus jump_page) and hands off to
 * router service lookups on ARouterUtil, each null-checked before use in all but one branch. Chat
 * room entry is two-step: the room id is first resolved by a network request to a typeid and
 * channel name, and the room is only opened from that response. The class keeps no state; it reads
 * the application context, MMKV and domain configuration as needed.
 */
package com.brarofen.chatroom.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brarofen.android.base.AppManager;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonlist.entity.AppNewListBean;
import com.brarofen.chatroom.bean.BannerBean;
import com.brarofen.group.bean.ItemChatRoomInfoBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.DomainManager;
import com.brarofen.commonservice.chartroom.bean.BaseBanner;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;
import com.brarofen.game.ui.GameWebActivity;
import com.brarofen.game.utils.GameEnterUtils;
import com.brarofen.game.utils.JoinGameUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class BannerUtils {
    /**
     * Picks the target from typeid: 1 and 12 open the in-app web page (differing only in the
     * second startWebActivity flag), 2 opens the URL externally, 13 joins a game room described by
     * dataGson, 6 enters a chat room by id, and 9 opens a user center. Any other typeid does
     * nothing, and dataGson is read only for type 13.
     */
    public static void clickItemBanner(int typeid, String value, String dataGson) {
        if (typeid == 1) {
            if (TextUtils.isEmpty(value)) return;
            // When the router lookup returns null the tap is silently dropped; the lookup is
            // repeated rather than cached, so each call fetches the service again.
            if (ARouterUtil.navigationChatRoomService() != null)
                ARouterUtil.navigationChatRoomService().startWebActivity(value, false);
        }else if(typeid == 2){
            if(TextUtils.isEmpty(value))return;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(value));
            // The activity is started from the application context rather than an Activity, and
            // Android requires FLAG_ACTIVITY_NEW_TASK in that case or startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.mAppContext.startActivity(intent);
        }else if(typeid == 12){
            if (TextUtils.isEmpty(value)) return;
            if (ARouterUtil.navigationChatRoomService() != null)
                ARouterUtil.navigationChatRoomService().startWebActivity(value, true);
        }else if(typeid == 13){
            //跳到指定游戏房间
            try {
                // Both value and game_type arrive as strings and are parsed to ints, e.g. value
                // "305" and game_type "2" give room 305 and game type 2. A null bean or a
                // non-numeric field throws, and the catch below drops the tap.
                BannerBean bannerBean = GsonUtil.fromJson(dataGson,BannerBean.class);
                // The flag chooses between two entry paths that carry the same request: -1, the
                // room id, 1, the game type and entrance type 8.
                if(AppUtil.isNewJoinGame()) {
                    JoinGameUtils.joinGame(AppManager.getAppManager().getTopActivity(),
                            JoinGameBean.configGameEntryParams(-1, Integer.parseInt(bannerBean.getValue()), 1, Integer.parseInt(bannerBean.getGame_type()))
                                    .entranceType(8));
                }else {
                    // The older path builds the bean with an empty trailing string and sets the
                    // entrance type separately before the game info check.
                    JoinGameBean joinGameBean = new JoinGameBean(-1, Integer.parseInt(bannerBean.getValue()), 1, Integer.parseInt(bannerBean.getGame_type()), "");
                    joinGameBean.setEntrance_type(8);
                    GameEnterUtils.onGameInfoCheck(AppManager.getAppManager().getTopActivity(), joinGameBean, null, -1, true);
                }
            }catch (Exception exception){
                exception.printStackTrace();
            }
        }else if(typeid == 6){
            //通过cid 拿typeid,cname 进房间
            try {
                // trim lets " 42 " become 42. A blank, non-numeric or null value throws, and the
                // empty catch means nothing opens.
                int cid = Integer.parseInt(value.trim());
                onClickBannerJumpRoom(cid);
            }catch (Exception e){}
        }else if(typeid == 9){
            try {
                // value is the user id here. A parse failure is caught, so a bad id opens nothing.
                if(ARouterUtil.navigationCommonUserCenterService() != null)
                    ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(Integer.parseInt(value));
            }catch (Exception e){}
        }
    }

    /**
     * Public overload used by banner type 6. It resolves the room through getItemRoomInfo, then
     * enters it from the application context with entrance type 8. It dismisses CommonDialog on
     * both success and error. On error it shows no toast, unlike the private overload.
     */
    public static void onClickBannerJumpRoom(int id){
        CommonServiceFactory.getInstance().createService(ChatRoomService.class).getItemRoomInfo(id,"json","")
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<ItemChatRoomInfoBean>() {
                    @Override
                    public void onNext(ItemChatRoomInfoBean itemChatRoomInfoBean) {
                        super.onNext(itemChatRoomInfoBean);
                        // Dismissed before the data check so the dialog closes even when the
                        // response carries no room.
                        CommonDialog.cancelDialog();
                        if(itemChatRoomInfoBean.getData()!=null){
                            AppNewListBean.DataBean data =  itemChatRoomInfoBean.getData();
                            if(ARouterUtil.navigationChatRoomService() != null){
                                // Only typeid and channel_name from the response identify the
                                // room; the 0 and true are fixed for every banner entry.
                                JoinInRoomBean joinInRoomBean = new JoinInRoomBean(data.getTypeid(), data.getChannel_name(), 0, true);
                                joinInRoomBean.setEntrance_type(8);
                                // The router takes the join request as a JSON string, so the bean
                                // is serialized before the jump.
                                String needParam = GsonUtil.toJson(joinInRoomBean);
                                ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(AppContext.mAppContext, null,needParam);
                            }

                        }else {
                            // Reached when the server answered but with no room data; the toast
                            // reports that the chat room details could not be fetched.
                            BaseToastUtils.getInstance().showToast("聊天室详情获取失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                    }
                });

    }

    /**
     * 点击微信端推送的字段
     */
    public static void clickWxextinfo(Context activity ,JSONObject extinfo){
        // optInt yields 0 for a missing or non-numeric key, so a payload without openType, or with
        // a code outside 1, 2, 3, 4, 5 and 7, does nothing.
        int openType = extinfo.optInt("openType");
        // openType 1: the cid is resolved through the private overload. A missing entrance_type
        // defaults to -1, which that overload ignores because it only applies values above 0.
        if (1 == openType) {
            //跳转到聊天室
            onClickBannerJumpRoom(activity, extinfo.optInt("cid"), extinfo.optInt("entrance_type", -1));
        } else if (2 == openType) {
            //跳转到用户个人详情页面
            int uid = extinfo.optInt("uid");
            // A missing uid reads as 0 and is still passed on.
            if (ARouterUtil.navigationCommonUserCenterService() != null)
                ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(uid);
        } else if (3 == openType) {
            //打开一个网页
            String webUrl = extinfo.optString("url");
            // optString gives an empty string for a missing url, and it is passed through without
            // an emptiness check.
            if (ARouterUtil.navigationChatRoomService() != null)
                ARouterUtil.navigationChatRoomService().startWebActivity(webUrl, false);
        } else if (4 == openType) {
            //贴子详情
            int postId = extinfo.optInt("postId");
            // The group name comes from the "userInfo" key of the payload.
            String groupName = extinfo.optString("userInfo");
            if (ARouterUtil.navigationCommonGroupService() != null)
                ARouterUtil.navigationCommonGroupService().startPostDetailActivity(postId, groupName, false, -1);
        } else if (5 == openType) {
            //跳转到队伍聊天房间
            int teamTypeId = extinfo.optInt("fleet_typeid");
            int entrance_type = extinfo.optInt("entrance_type", -1);
            String teamChannelName = extinfo.optString("fleet_channel_name");
            // Both fleet fields are required; a typeid of 0 or below, or an empty channel name,
            // skips the jump.
            if (teamTypeId > 0 && !TextUtils.isEmpty(teamChannelName)) {
                JoinInRoomBean joinInRoomBean = new JoinInRoomBean(teamTypeId, teamChannelName, 0, true);
                // Here the entrance type is set even when it is the -1 default.
                joinInRoomBean.setEntrance_type(entrance_type);
                ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(activity, null, GsonUtil.toJson(joinInRoomBean));
            }
        } else if (7 == openType) {
            //进入在线游戏房
            if (activity instanceof Activity) {
                // The room id comes from "cid" and the game type from "fid". Because of the
                // instanceof check, a non-Activity context such as the application context never
                // reaches this join.
                int rid = extinfo.optInt("cid");
                int typeid = extinfo.optInt("fid");
                int entrance_type = extinfo.optInt("entrance_type", -1);
                JoinGameUtils.joinGame((Activity) activity,
                        JoinGameBean.configGameEntryParams(typeid, rid, -1).joinType(1).entranceType(entrance_type));
            }
        }
    }

    /**
     * Private overload for push payloads. It uses createCommonService and getRoomInfo, launches
     * from the caller's context, and toasts on both an empty response and a request error.
     */
    private static void onClickBannerJumpRoom(Context context, int cid, int entrance_type) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getRoomInfo(cid, "json")
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<ItemChatRoomInfoBean>() {
                    @Override
                    public void onNext(ItemChatRoomInfoBean response) {
                        super.onNext(response);
                        if (response.getData() != null) {
                            if (ARouterUtil.navigationChatRoomService() != null) {
                                JoinInRoomBean joinInRoomBean = new JoinInRoomBean(response.getData().getTypeid(), response.getData().getChannel_name(), 0, true);
                                // Only positive values override, so the -1 "absent" default leaves
                                // the bean's own entrance type in place.
                                if(entrance_type>0) {
                                    joinInRoomBean.setEntrance_type(entrance_type);
                                }
                                // When the caller is the game web page, the join request asks for
                                // the floating window to be shown.
                                if(context instanceof GameWebActivity){
                                    joinInRoomBean.setIfShowFloatingWindow(true);
                                }
                                ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(context, null, GsonUtil.toJson(joinInRoomBean));
                            }
                        }else {
                            BaseToastUtils.getInstance().showToast("聊天室详情获取失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unlike the public overload, a failed request also shows the "details
                        // could not be fetched" toast.
                        BaseToastUtils.getInstance().showToast("聊天室详情获取失败");
                    }
                });
    }


    /**
     * jump_type 1 opens jump_url in-app, 2 opens it externally, and 3 maps jump_page to a native
     * screen; other jump types do nothing. The whole body sits in a try with an empty catch, so
     * any exception from a router call leaves the tap without effect.
     */
    public static void clickItemBanner(Context context,BaseBanner item) {
        if (item == null) return;
        try{
           if(1 == item.getJump_type()){
               if(TextUtils.isEmpty(item.getJump_url()))
                   return;
               if(ARouterUtil.navigationChatRoomService() != null)
                   ARouterUtil.navigationChatRoomService().startWebActivity(item.getJump_url(), false);
           }else if(2 == item.getJump_type()){
               if(TextUtils.isEmpty(item.getJump_url()))return;
               Intent intent = new Intent(Intent.ACTION_VIEW);
               intent.setData(Uri.parse(item.getJump_url()));
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               AppContext.mAppContext.startActivity(intent);
           }else if(3 == item.getJump_type()){
                int page = item.getJump_page();
                if(1 == page){
                    // The current user's id is read from MMKV under the room config key and used
                    // to open that user's own center.
                    int currentUm = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
                    if(ARouterUtil.navigationCommonUserCenterService() != null){
                        ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(currentUm);
                    }
                }else if(2 == page){
                    if(ARouterUtil.navigationCommonGroupService() != null){
                        ARouterUtil.navigationCommonGroupService().startJavaPostListActivity(10001);
                    }
                }else if(3 == page){
                    if(ARouterUtil.navigationCommonUserCenterService() != null){
                        // This page is started with the application context, not the context
                        // passed in.
                        ARouterUtil.navigationCommonUserCenterService().startTxcFootPrintActivity(AppContext.mAppContext);
                    }
                }else if(4 == page){
                    // Page 4 only shows an "in development" toast.
                    BaseToastUtils.getInstance().showToast("活动 功能开发中");
                }else if(5 == page){
                    if(ARouterUtil.navigationImService() != null){
                        ARouterUtil.navigationImService().startTxcImChatPage();
                    }
                }else if(100 == page){
                    if(ARouterUtil.navigationCommonUserCenterService() != null)
                        ARouterUtil.navigationCommonUserCenterService().startGuanliActivity();
                }else if(101 == page){
                    if(ARouterUtil.navigationImService() != null){
                        ARouterUtil.navigationImService().launchQiYuKfPage(context,"我的客服");
                    }
                }else if(102 == page){
                    if(ARouterUtil.navigationCommonUserCenterService() != null)
                        ARouterUtil.navigationCommonUserCenterService().startGameLabelSelectActivity();
                }else if(103 == page){
                    // The URL is plain concatenation with no separator or encoding. For example,
                    // base "B/", platform "P" and channel "C" give
                    // "B/jueweim?platform=P&umencode=C", so the base fetched under BASE_URL_Y has
                    // to end with '/'.
                    String jjlurl = DomainManager.fetchDomainUrl("BASE_URL_Y");
                    String platform = PlatformUtil.getPlatform();
                    String umcode = AppUtil.getUMChannelCode();
                    String url = jjlurl+"jueweim?platform="+platform+"&umencode="+umcode;
                    if(ARouterUtil.navigationChatRoomService() != null)
                        ARouterUtil.navigationChatRoomService().startWebActivity(url,false);
                }else if(105 == page){
                    String platform = PlatformUtil.getPlatform();
                    // A fixed help URL with only the platform appended as a query value.
                    String url = "https://y.app.example/ddkhhelp?platform="+platform;
                    if(ARouterUtil.navigationChatRoomService() != null)
                        ARouterUtil.navigationChatRoomService().startWebActivity(url,false);
                }else if(106 == page){
                    // Page 106 behaves like jump_type 1 and returns early on an empty jump_url.
                    if(TextUtils.isEmpty(item.getJump_url()))
                        return;
                    if(ARouterUtil.navigationChatRoomService() != null)
                        ARouterUtil.navigationChatRoomService().startWebActivity(item.getJump_url(), false);
                }else if(107 == page){
                    if(ARouterUtil.navigationCommonUserCenterService() != null){
                        // jump_url is handed to the service without an emptiness check.
                        ARouterUtil.navigationCommonUserCenterService().jpinRoomPet(item.getJump_url());
                    }
                }else if(108 == page){
                    // Same lookup as page 1, with an extra argument of 1 to the user center call.
                    int currentUm = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
                    if(ARouterUtil.navigationCommonUserCenterService() != null){
                        ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(currentUm,1);
                    }
                }else if(109 == page){
                    if(ARouterUtil.navigationCommonUserCenterService() != null){
                        // Unlike the other pages, this one builds an explicit Intent from the
                        // class returned by the service and starts it with the caller's context.
                        Intent intent = new Intent(context, ARouterUtil.navigationCommonUserCenterService().obtainSettingActivityClazz());
                        context.startActivity(intent);
                    }
                }
               else if(110 == page){
                    if(ARouterUtil.navigationCommonUserCenterService() != null){
                        ARouterUtil.navigationCommonUserCenterService().showInviteCodePop(context);
                    }
                }
               else if(111 == page){
                    if(ARouterUtil.navigationCommonUserCenterService() != null){
                        ARouterUtil.navigationCommonUserCenterService().jumpToServicesList(context);
                    }
                }else if(112 == page){
                    if(ARouterUtil.navigationCommonUserCenterService() != null){
                        ARouterUtil.navigationCommonUserCenterService().startWithdrawalsActivity(context);
                    }
                }else if(200 == page){
                    // Pages 200 to 203 each show an "update to the latest version" toast and
                    // report a click under their own type key, here "new_user".
                    BaseToastUtils.getInstance().showToast("请更新到最新版本");
                    addReport("new_user");
                }else if(201 == page){
                    BaseToastUtils.getInstance().showToast("请更新到最新版本");
                    addReport("coach");
                }else if(202 == page){
                    BaseToastUtils.getInstance().showToast("请更新到最新版本");
                    addReport("lineup");
                }else if(203 == page){
                    BaseToastUtils.getInstance().showToast("请更新到最新版本");
                    addReport("db");
                }else{
                    // Any unlisted page code gets the update toast (with '!') and no report.
                    BaseToastUtils.getInstance().showToast("请更新到最新版本!");
                }
            }
        }catch (Exception e){}
    }

    /**
     * Sends one event map {action=click, type=key}. Failures are only printed, so the toast
     * already shown by the caller is unaffected.
     */
    private static void addReport(String key){
        try {
            HashMap<String,String> map = new HashMap<>();
            map.put("action","click");
            map.put("type", key);
            ReportEvenUtils.reportEven(map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

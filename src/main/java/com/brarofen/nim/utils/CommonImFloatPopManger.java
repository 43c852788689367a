/*
 * Singleton that turns incoming IM custom-message attachments into popups over the app's
 * foreground activity. The public show methods look up the current or top activity, return early
 * when it is missing or closing, and post the popup work to that activity's UI thread. VIP-upgrade
 * and privilege popups are gated by a server report: the report id is marked pending, sent through
 * reportNimNotifyMsg, and the popup is shown only when reportSuccess fires. The last and pending
 * id fields stop duplicate popups. The authentication and knight-upgrade flows keep their last
 * popup in fields to limit overlap, and the home H5 flow logs every decision through addReport.
 */
package com.brarofen.nim.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.brarofen.android.base.AppManager;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.entity.ErrorMsgBean;
import com.brarofen.nim.custommsg.extension.AppEvaluationAttachment;
import com.brarofen.nim.custommsg.extension.AuthenticationAttachment;
import com.brarofen.nim.custommsg.extension.CaptainNewcomerTaskRemindAttachment;
import com.brarofen.nim.custommsg.extension.GlobalH5PopNotificationAttachment;
import com.brarofen.nim.custommsg.extension.KnighthoodUpgradeAttachment;
import com.brarofen.nim.custommsg.extension.PrivilegeAttachment;
import com.brarofen.nim.custommsg.extension.TeanInviteAttachment;
import com.brarofen.nim.custommsg.extension.VipUpgradeAttachment;
import com.brarofen.nim.gift.pop.BaseAppEvaluationPop;
import com.brarofen.nim.gift.pop.BaseHomeH5Pop;
import com.brarofen.nim.gift.pop.BaseKnightUpgradePop;
import com.brarofen.nim.gift.pop.BasePrivilegeNotifyPop;
import com.brarofen.nim.gift.pop.BaseVipUpgradeNotifyPop;
import com.brarofen.nim.gift.pop.CaptainNewcomerTaskRemindPop;
import com.brarofen.nim.pop.BaseSureTextPop;
import com.brarofen.nim.service.BrarofenImService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CommonImFloatPopManger {

    /**
     * Id of the last authentication popup shown. Incoming ids of 0 or below are rejected, so the
     * starting value of 0 never blocks a real id.
     */
    private long lastAuthenticationId = 0;
    /**
     * Kept so no second authentication popup is built while this one is still showing.
     */
    private BaseSureTextPop baseSureTextPop;
    /**
     * Report id of the last VIP popup whose report succeeded. These id fields are read and written
     * only in UI-thread runnables and main-thread observer callbacks.
     */
    private int lastVipUpgradeNotifyId;
    /**
     * Report id whose VIP report is still in flight, or 0 when none is pending.
     */
    private int pendingVipUpgradeNotifyId;
    /**
     * Same last/pending pair as the VIP fields, used by the privilege flow.
     */
    private int lastPrivilegeId;
    private int pendingPrivilegeId;
    /**
     * Last knight-upgrade popup, checked so a showing popup is not covered unless the new
     * attachment asks for it.
     */
    private BaseKnightUpgradePop knightUpgradePop;

    /**
     * volatile is required for the double-checked locking in getInstance, so no thread sees a
     * partly built instance.
     */
    private static volatile CommonImFloatPopManger mSingleton = null;

    private CommonImFloatPopManger() {

    }

    /**
     * The first null check avoids locking once the instance exists. The second check inside the
     * lock stops two racing threads from each creating one.
     */
    public static CommonImFloatPopManger getInstance() {

        if (mSingleton == null) {
            synchronized (CommonImFloatPopManger.class) {
                if (mSingleton == null) {
                    mSingleton = new CommonImFloatPopManger();
                }
            }
        }
        return mSingleton;
    }

    /**
     * 显示vip 变更提醒
     * @param attachment
     */
    public void showVipUpgradePopup(VipUpgradeAttachment attachment){
        // Drops null attachments and attachments with null or empty data before any activity
        // lookup.
        if (attachment == null||attachment.getData()==null||attachment.getData().size()<=0){
            return;
        }

        // The activity is captured once here and reused later in the report callback to build the
        // popup.
        Activity activity = AppManager.getAppManager().getCurrentActivity();
        if (activity==null||activity.isDestroyed()){
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Deduplicates by report id. If id 7 arrives twice while its report is in flight,
                // the first call sets pending to 7 and the second sees pending == 7 and does
                // nothing. After success, last becomes 7 and later copies are skipped. After
                // failure, pending is cleared, so a resent 7 retries.
                if (lastVipUpgradeNotifyId!=attachment.getReport_id()
                        && pendingVipUpgradeNotifyId!=attachment.getReport_id()){
                    pendingVipUpgradeNotifyId = attachment.getReport_id();
                    reportNimNotifyMsg(attachment.getReport_id(), new ReportNimNotifyMsgCallBack() {
                        @Override
                        public void reportSuccess() {
                            // Pending is cleared before last is recorded, and both happen before
                            // the popup is built, so a copy arriving afterwards is already
                            // blocked.
                            clearPendingVipUpgradeNotifyId(attachment.getReport_id());
                            lastVipUpgradeNotifyId = attachment.getReport_id();
                            BaseVipUpgradeNotifyPop pop = new BaseVipUpgradeNotifyPop(activity);
                            pop.updateUi(attachment);
                            pop.showPopupWindow();
                        }
                        @Override
                        public void reportFail() {
                            // Only pending is cleared. Last is left unchanged, so the same id can
                            // be tried again.
                            clearPendingVipUpgradeNotifyId(attachment.getReport_id());
                        }
                    });
                }
            }
        });

    }

    /**
     * 显示 特权变化提醒
     * @param attachment
     */
    public void showPrivilegePopup(PrivilegeAttachment attachment){
        if (attachment == null||attachment.getData()==null||attachment.getData().size()<=0){
            return;
        }

        Activity activity = AppManager.getAppManager().getCurrentActivity();
        if (activity==null||activity.isDestroyed()){
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Same pending/last scheme as the VIP flow, using the privilege id fields.
                if (lastPrivilegeId!=attachment.getReport_id()
                        && pendingPrivilegeId!=attachment.getReport_id()){
                    pendingPrivilegeId = attachment.getReport_id();
                    reportNimNotifyMsg(attachment.getReport_id(), new ReportNimNotifyMsgCallBack() {
                        @Override
                        public void reportSuccess() {
                            clearPendingPrivilegeId(attachment.getReport_id());
                            lastPrivilegeId = attachment.getReport_id();
                            BasePrivilegeNotifyPop basePrivilegeNotifyPop = new BasePrivilegeNotifyPop(activity);
                            basePrivilegeNotifyPop.updateUi(attachment);
                            basePrivilegeNotifyPop.showPopupWindow();
                        }

                        @Override
                        public void reportFail() {
                            clearPendingPrivilegeId(attachment.getReport_id());
                        }
                    });


                }
            }
        });
    }

    /**
     * Clears only when the pending id still matches. If id 8 arrived while 7 was in flight,
     * pending is now 8, and finishing 7 calls clear(7), which leaves 8 untouched.
     */
    private void clearPendingVipUpgradeNotifyId(int reportId){
        if (pendingVipUpgradeNotifyId == reportId){
            pendingVipUpgradeNotifyId = 0;
        }
    }

    private void clearPendingPrivilegeId(int reportId){
        if (pendingPrivilegeId == reportId){
            pendingPrivilegeId = 0;
        }
    }

    /**
     * Creates the IM service, sends the report id with a fixed second argument of 4, and runs the
     * request on the io scheduler. Results are delivered on the main thread, so the callbacks can
     * change fields and show popups directly.
     */
    private void reportNimNotifyMsg(int report_id,final ReportNimNotifyMsgCallBack callBack){
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .reportNimNotifyMsg(report_id,4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>(){

                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        // Success means the response is present and its error is 0. A non-zero
                        // error calls reportFail, so the popup is skipped.
                        if (errorMsgBean!=null&&errorMsgBean.getError()==0){
                            if (callBack!=null){
                                callBack.reportSuccess();
                            }
                        } else if (callBack!=null){
                            callBack.reportFail();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure counts the same as a non-zero error: the
                        // callback's reportFail runs and no popup is shown.
                        super.onError(e);
                        if (callBack!=null){
                            callBack.reportFail();
                        }
                    }
                });
    }
    /**
     * 实名认证提醒
     *
     * @param authenticationAttachment
     */
    public void showAuthenticationPopup(AuthenticationAttachment authenticationAttachment) {
        // Ids of 0 or below are ignored, which also keeps the starting lastAuthenticationId of 0
        // from matching a real id.
        if (authenticationAttachment == null || authenticationAttachment.getId() <= 0) {
            return;
        }
        Activity activity = AppManager.getAppManager().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // Shows only a new id while no authentication popup is showing. A new id that
              // arrives while one is open is dropped and not recorded, so the same id can still
              // show if it is sent again.
              if (lastAuthenticationId != authenticationAttachment.getId()
                        && (baseSureTextPop==null||!baseSureTextPop.isShowing())){
                  // The match is by simple class name only. When the user is already on that
                  // screen nothing is shown and the id is not recorded, so renaming that activity
                  // class silently disables this check.
                  if ("UserIDCardFilledActivity".equals(activity.getClass().getSimpleName())){
                      return;
                  }
                  baseSureTextPop = new BaseSureTextPop(activity, true, new BaseSureTextPop.BaseSureBack() {
                      @Override
                      public void clickSure() {
                          // Picks the user-center service by platform string, and "84" and "104"
                          // share one branch. Each service is null-checked before use, and an
                          // unmatched platform makes the button do nothing.
                          String platform = ModelImUtils.getPlatform();
                          if ("4".equals(platform)) {
                              if (ARouterUtil.navigationDianDidanUserCenterService() != null) {
                                  ARouterUtil.navigationDianDidanUserCenterService().startIdcardFilledActivity();
                              }
                          } else if ("164".equals(platform)) {
                              if (ARouterUtil.navigationTxcUserCenterService() != null) {
                                  ARouterUtil.navigationTxcUserCenterService().startIdcardFilledActivity();
                              }
                          } else if ("114".equals(platform)) {
                              if (ARouterUtil.navigationOverSeasUserCenterService() != null) {
                                  ARouterUtil.navigationOverSeasUserCenterService().startIdcardFilledActivity();
                              }
                          } else if ("84".equals(platform) || "104".equals(platform)) {
                              if (ARouterUtil.navigationDianDianWolfUserCenterService() != null) {
                                  ARouterUtil.navigationDianDianWolfUserCenterService().startIdcardFilledActivity();
                              }
                          } else if ("144".equals(platform)) {
                              if (ARouterUtil.navigationNewWolfUserCenterService() != null) {
                                  ARouterUtil.navigationNewWolfUserCenterService().startIdcardFilledActivity();
                              }
                          } else if ("154".equals(platform)) {
                              if (ARouterUtil.navigationYJLDUserCenterService() != null) {
                                  ARouterUtil.navigationYJLDUserCenterService().startIdcardFilledActivity();
                              }
                          } else if ("174".equals(platform)) {
                              if (ARouterUtil.navigationYJWolfUserCenterService() != null) {
                                  ARouterUtil.navigationYJWolfUserCenterService().startIdcardFilledActivity();
                              }
                          } else if ("124".equals(platform)) {
                              if (ARouterUtil.navigationLeYuanUserCenterService() != null) {
                                  ARouterUtil.navigationLeYuanUserCenterService().startIdcardFilledActivity();
                              }
                          } else if ("94".equals(platform)) {
                              if (ARouterUtil.navigationDianDianWolfVoiceUserCenterService() != null) {
                                  ARouterUtil.navigationDianDianWolfVoiceUserCenterService().startIdcardFilledActivity();
                              }
                          } else if ("14".equals(platform)) {
                              if (ARouterUtil.navigationTuwanjunUserCenterService() != null) {
                                  ARouterUtil.navigationTuwanjunUserCenterService().startIdcardFilledActivity();
                              }
                          } else if ("24".equals(platform)) {
                              if (ARouterUtil.navigationBraroFenUserCenterService() != null) {
                                  ARouterUtil.navigationBraroFenUserCenterService().startIdcardFilledActivity();
                              }
                          }

                      }

                      // Left empty, so cancelling performs no action in this class.
                      @Override
                      public void clickNo() {

                      }
                  });
                  String realNameTitle = "实名认证";
                  String realNameAddress = "尊敬的用户您好，为确保您的账户安全，根据国家相关法律法规要求，需要进行实名认证后才可进行下一步操作";
                  // Falls back to the built-in notice text when the attachment carries no message.
                  String message = TextUtils.isEmpty(authenticationAttachment.getMessage()) ?
                          (realNameAddress) : authenticationAttachment.getMessage();
                  baseSureTextPop.updataUi(realNameTitle, message, "取消", "去认证");
                  baseSureTextPop.showPopupWindow();
                  // Recorded only after the popup is shown, so the return paths above leave the id
                  // eligible again.
                  lastAuthenticationId = authenticationAttachment.getId();
                }
            }
        });
    }

    //首个贵族开通，贵族等级提升显示弹窗
    public void showKnighthoodUpgrade(KnighthoodUpgradeAttachment knighthoodUpgradeAttachment){
        Activity activity = AppManager.getAppManager().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(()->{

            // A showing popup blocks only attachments whose is_show_new is 0. A positive value
            // builds a new popup even over the open one.
            if (knightUpgradePop!=null&&knightUpgradePop.isShowing()){
                if(knighthoodUpgradeAttachment.is_show_new()==0){
                    return;
                }
            }

            if (knighthoodUpgradeAttachment.is_show_new()>0){
                knightUpgradePop = new BaseKnightUpgradePop(activity,knighthoodUpgradeAttachment,
                        knighthoodUpgradeAttachment.is_show_new()==1?1:0);
                knightUpgradePop.showPopupWindow();
            }

        });
    }

    /**
     * 新手任务提醒弹窗
     * @param captainNewcomerTaskRemindAttachment
     */
    public void showCaptainNewcomerTaskRemind(CaptainNewcomerTaskRemindAttachment captainNewcomerTaskRemindAttachment) {
        Activity activity = AppManager.getAppManager().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // No deduplication: each call builds and shows a fresh popup.
        activity.runOnUiThread(()->{

            CaptainNewcomerTaskRemindPop captainNewcomerTaskRemindPop = new CaptainNewcomerTaskRemindPop(activity,captainNewcomerTaskRemindAttachment);
            captainNewcomerTaskRemindPop.showPopupWindow();

        });
    }

    /**
     * 主页H5弹窗
     * @param globalH5PopNotificationAttachment
     */
    public void showHomeH5Pop(GlobalH5PopNotificationAttachment globalH5PopNotificationAttachment){


        // Returns before any report when data is null, so no receive event is logged in that case.
        if (globalH5PopNotificationAttachment.getData()==null){
            return;
        }
        int id = globalH5PopNotificationAttachment.getData().getId();
        int tipsLogId = globalH5PopNotificationAttachment.getData().getTipsLogId();

        // Type 1 logs receipt. Each early exit below then logs type 3 with its own reason code: 4
        // outside the one-minute window, 5 with no usable activity, and 2 during the game screen.
        addReport(id,tipsLogId,1,0);

        if (!globalH5PopNotificationAttachment.isInOneMinute()){
            addReport(id,tipsLogId,3,4);
            return;
        }

        // Unlike the other flows, this one uses the top activity rather than the current activity.
        Activity activity = AppManager.getAppManager().getTopActivity();
        if (activity == null || activity.isFinishing()) {
            addReport(id,tipsLogId,3,5);
            return;
        }

        // Matched by simple class name, the same way as the check in the authentication flow.
        if ("GameWebActivity".equals(activity.getClass().getSimpleName())){
            //打开游戏，不弹窗
            addReport(id,tipsLogId,3,2);
            return;
        }

        activity.runOnUiThread(()->{
            // An empty url returns here without a type-3 report, so only the receive event is
            // logged.
            if (globalH5PopNotificationAttachment.getData()==null||TextUtils.isEmpty(globalH5PopNotificationAttachment.getData().getUrl())){
                return;
            }
            // Only the constructor is called here. It gets the url plus id and tipsLogId, so the
            // popup receives the same ids used in the reports above.
            BaseHomeH5Pop baseHomeH5Pop = new BaseHomeH5Pop(activity, globalH5PopNotificationAttachment.getData().getUrl(), id, tipsLogId, null);

        });

    }

    /**
     * 应用评分
     * @param appEvaluationAttachment
     */
    public void showAppEvaluationPop(AppEvaluationAttachment appEvaluationAttachment) {
        Activity activity = AppManager.getAppManager().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(()->{
            //评分
            if (appEvaluationAttachment.isInExpires()){
                BaseAppEvaluationPop baseAppEvaluationPop = new BaseAppEvaluationPop(activity);
                baseAppEvaluationPop.showPopupWindow();
            }

        });
    }

    /**
     * 队伍邀请通知
     * @param teanInviteAttachment
     */
    public void showTeamInvitePop(TeanInviteAttachment teanInviteAttachment){

        Activity activity = AppManager.getAppManager().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Checked before posting to the UI thread, so no invitation popup is shown over the game
        // screen.
        if ("GameWebActivity".equals(activity.getClass().getSimpleName())){
            return;
        }

        activity.runOnUiThread(()->{
            // Needs both a non-empty url and an available chat-room service. Otherwise the invite
            // is dropped without notice.
            if (!TextUtils.isEmpty(teanInviteAttachment.getUrl())&&ARouterUtil.navigationChatRoomService()!=null){
                BaseHomeH5Pop teamBaseH5Pop = new BaseHomeH5Pop(activity, teanInviteAttachment.getUrl(), null);
            }

        });
    }

    /**
     * Builds the string map for the window_detail event. For example, addReport(5, 9, 3, 4) sends
     * id=5, tipsLogId=9, type=3 and reason=4, while any type other than 3 omits reason.
     */
    private void addReport(int id,int tipsLogId,int type,int reason){
        HashMap<String,String> params = new HashMap<>();
        params.put("id",""+id);
        params.put("tipsLogId",""+tipsLogId);
        params.put("type",""+type);
        if (type==3){
            params.put("reason",""+reason);
        }

        ReportEvenUtils.reportEven("window_detail",params);
    }


    /**
     * Both methods are called on the main thread. On reportFail the popup flows show nothing.
     */
    private interface ReportNimNotifyMsgCallBack{

        void reportSuccess();
        void reportFail();
    }

}

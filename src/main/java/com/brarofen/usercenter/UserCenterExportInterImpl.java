/*
 * Implements the user-center service that other modules look up through ARouter, turning each
 * request into an Activity launch, a popup or a Fragment lookup. The Context stored by init is the
 * launch source for most methods, and each Intent started from it here carries
 * FLAG_ACTIVITY_NEW_TASK. Methods that take their own Activity or Context launch from that
 * instead. Which screen or popup opens depends on PlatformUtil platform codes and flags read from
 * MMKV storage, and several flavor-specific screens are handed to FlavorServiceSingleton. Two
 * paths ask the server first and navigate only later, inside an observer callback.
 */
package com.brarofen.usercenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.brarofen.android.base.AppManager;
import com.brarofen.android.entity.AppUpgradeBean;
import com.brarofen.android.entity.CountryEntity;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.usercenter.CommonUserCenterService;
import com.brarofen.commonservice.usercenter.bean.DiamondRechargeParams;
import com.brarofen.usercenter.diamond.DiamondsActivity;
import com.brarofen.usercenter.diamond.DiamondsType1Activity;
import com.brarofen.usercenter.diamond.DiamondsType2Activity;
import com.brarofen.usercenter.diamond.LYDiamondsActivity;
import com.brarofen.usercenter.diamond.TxcDiamondsActivity;
import com.brarofen.usercenter.diamond.WolfDiamondsActivity;
import com.brarofen.usercenter.mine.activity.CommonInfoEditActivity;
import com.brarofen.usercenter.mine.activity.CustomCaptureActivity;
import com.brarofen.usercenter.mine.activity.EditUserProfileActivity;
import com.brarofen.usercenter.mine.activity.GuanLiActivity;
import com.brarofen.usercenter.mine.activity.NewBalanceActivity;
import com.brarofen.usercenter.mine.activity.RechargeActivity;
import com.brarofen.usercenter.mine.activity.ServicesListActivity;
import com.brarofen.usercenter.mine.dressup.LYDressUpActivity;
import com.brarofen.usercenter.mine.entity.CheckHomePageBean;
import com.brarofen.usercenter.mine.entity.JoinInRoomBean;
import com.brarofen.usercenter.mine.entity.UCenterPetRoomBean;
import com.brarofen.usercenter.mine.game.GameLabelSelectActivity;
import com.brarofen.usercenter.mine.popwindow.BaseEditCodeGiftPop;
import com.brarofen.usercenter.mine.popwindow.BaseEditCodePop;
import com.brarofen.usercenter.mine.wolf.LYWolfWarRecordActivity;
import com.brarofen.usercenter.mine.wolf.WolfWarAchieveActivity;
import com.brarofen.usercenter.mine.wolf.WolfWarRecordActivity;
import com.brarofen.usercenter.previewimage.ImageDataEntity;
import com.brarofen.usercenter.previewimage.PreviewImageActivity;
import com.brarofen.usercenter.previewimage.PreviewImagesDataEntity;
import com.brarofen.usercenter.previewvideo.PreviewVideoActivity;
import com.brarofen.usercenter.previewvideo.PreviewVideoEntity;
import com.brarofen.usercenter.setting.activity.AuthenticationActivity;
import com.brarofen.usercenter.setting.activity.CountryChoosedActivity;
import com.brarofen.usercenter.setting.activity.SupplementInformationActivity;
import com.brarofen.usercenter.setting.activity.BrarofenSettingActivity;
import com.brarofen.usercenter.setting.activity.UserIDCardFilledActivity;
import com.brarofen.usercenter.setting.activity.YouthActivity;
import com.brarofen.usercenter.setting.findaccount.FindAccountHelpActivity;
import com.brarofen.usercenter.setting.findaccount.LYFindAccountHelpActivity;
import com.brarofen.usercenter.setting.popwindow.GlobalAppUpdateDialog;
import com.brarofen.usercenter.shop.commonshop.pop.CommonGameGoldRechargePop;
import com.brarofen.usercenter.shop.entity.SubShoppingServiceData;
import com.brarofen.usercenter.shop.leyuanshop.pop.GameGlodRechargePop;
import com.brarofen.usercenter.shop.leyuanshop.pop.GameGoosSpinePreviewtPop;
import com.brarofen.usercenter.shop.wolfshop.pop.GameWolfGlodRechargePop;
import com.brarofen.usercenter.userhome.UserHomePageActivity;
import com.brarofen.usercenter.util.PageActivitySkipUtils;
import com.brarofen.usercenter.xflavor.FlavorServiceSingleton;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the class with ARouter under this path, so callers in other modules obtain
 * CommonUserCenterService by the path string instead of referencing this class; the string must
 * match the one callers request.
 */
@Route(path = "/user_center/UserCenterServiceImpl")
public class UserCenterExportInterImpl implements CommonUserCenterService {
    /**
     * Launch source for most methods below; it stays null until init runs, so any method that
     * reads it requires init to have been called first.
     */
    private Context mContext;
    /**
     * Only stores the context, with no other setup, so a later call simply replaces the launch
     * source for subsequent calls.
     */
    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    /**
     * 返回flavor下的用户中心页面
     *
     * @return flavor下的用户中心页面fragment
     */
    @Override
    public Fragment obtainUserCenterFragment() {
        // Returns whatever the flavor singleton builds; obtainLeyuanMineSpaceFragment makes the
        // same call, so both hand out the same kind of fragment.
        return FlavorServiceSingleton.getInstance().allGetUserCenterFragment();
    }

    /**
     * Puts isTeacher under the "isteacher" key, the same Intent that startEditUserProfileActivity
     * builds; NEW_TASK is needed because mContext need not be an Activity, and Android requires
     * that flag to start an Activity from a non-Activity context.
     */
    @Override
    public void startEditdataActivity(int isTeacher) {
        Intent intent = new Intent(mContext, EditUserProfileActivity.class);
        intent.putExtra("isteacher", isTeacher);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Every argument is forwarded in the same order to CommonInfoEditActivity.launchActivity,
     * launching from the supplied activity rather than mContext, so the length limits and flags
     * are interpreted by that activity.
     */
    @Override
    public void routerToAddInfomationName(String description, String title, String keyConfirm,
                                          String keyCancel, int sourceType, int minLength,
                                          int maxLength, int isCannotEmpty, String message,
                                          Activity activity, int isFinish) {
        CommonInfoEditActivity.launchActivity(activity, description, title, keyConfirm, keyCancel,
                sourceType, minLength, maxLength, isCannotEmpty, message, isFinish);
    }

    /**
     * The null and isDestroyed guard skips the launch silently when the caller's activity is gone,
     * since starting from a destroyed Activity is not valid.
     */
    @Override
    public void startPreviewImageActivity(Activity context, String url) {
        if (context != null && !context.isDestroyed()) {
            PreviewImageActivity.launchActivity(context, url);
        }
    }

    /**
     * Each path is wrapped in an ImageDataEntity with an empty first field and the path as second,
     * keeping list order, and from travels with the list in PreviewImagesDataEntity. Example:
     * paths a and b give two entities at indexes 0 and 1. An empty list launches nothing, as does
     * a null or destroyed activity.
     */
    @Override
    public void startPreviewImageActivity(Activity context, List<String> paths, int from) {
        if (context != null && !context.isDestroyed() && paths.size() > 0) {
            List<ImageDataEntity> images = new ArrayList<>();
            for (int i = 0; i < paths.size(); i++) {
                images.add(new ImageDataEntity("", paths.get(i)));
            }
            PreviewImageActivity.launchActivity(context, new PreviewImagesDataEntity(from, images));
        }
    }

    /**
     * Opens AuthenticationActivity from mContext with no extras.
     */
    @Override
    public void startAuthenticationActivity() {
        Intent intent = new Intent(mContext, AuthenticationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 获取设置页Class
     *
     * @return 设置页Activity的Class
     */
    @Override
    public Class<?> obtainSettingActivityClazz() {
        // Returns the class without starting it, so callers can build their own Intent or compare
        // it against a running activity.
        return BrarofenSettingActivity.class;
    }

    /**
     * Two branches. When userWolfRechargeMode is true, the diamond screen is chosen exactly as in
     * startDiamondActivity(DiamondRechargeParams) but started with no extras. Otherwise the stored
     * "useNewRecharge" flag picks RechargeActivity or NewBalanceActivity, as in
     * startCoinRechargeActivity but without its rechargeType extra.
     */
    @Override
    public void startBalanceActivity() {
        if (PlatformUtil.userWolfRechargeMode()){
            Class<? extends Activity> payDialogClass = DiamondsActivity.class;
            // Order sets precedence: isUseNewWolfUiUMenCode beats platform "124", which beats
            // isUseTxcUI; if none holds, DiamondsActivity stays.
            if (PlatformUtil.isUseNewWolfUiUMenCode()) {
                payDialogClass = WolfDiamondsActivity.class;
            } else if (PlatformUtil.getPlatform().equals("124")) {
                payDialogClass = LYDiamondsActivity.class;
            }else if (PlatformUtil.isUseTxcUI()) {
                payDialogClass = TxcDiamondsActivity.class;
            }
            // Runs after the chain above and can overwrite its choice. Example: platform "4" with
            // stored serviceRechargeType 2 ends at DiamondsType2Activity. Type 0, which is also
            // the value read when nothing is stored, or any value other than 1 or 2, keeps the
            // chain's result.
            if("4".equals(PlatformUtil.getPlatform())) {
                int type = MmkvDataUtils.getInstance().readInt("serviceRechargeType" , 0);
                if (1 == type) {
                    payDialogClass = DiamondsType1Activity.class;
                }else if (2 == type) {
                    payDialogClass = DiamondsType2Activity.class;
                }
            }
            Intent intent = new Intent(mContext, payDialogClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }else{
            // A missing key reads as false, so NewBalanceActivity is the default screen.
            boolean item = MmkvDataUtils.getInstance().readBoolean("useNewRecharge",false);
            Intent intent;
            if (item) {
                intent = new Intent(mContext, RechargeActivity.class);
            }else{
                intent = new Intent(mContext, NewBalanceActivity.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * Delegates with rechargeType 0.
     */
    @Override
    public void startDiamondActivity(int diamond) {
        startDiamondActivity(diamond , 0);
    }

    /**
     * Packs both ints into DiamondRechargeParams so every overload funnels into the one that
     * builds the Intent; reportType keeps whatever value DiamondRechargeParams starts with.
     */
    @Override
    public void startDiamondActivity(int diamond ,int rechargeType) {
        DiamondRechargeParams rechargeParams = new DiamondRechargeParams();
        rechargeParams.setDiamond(diamond);
        rechargeParams.setRechargeType(rechargeType);
        startDiamondActivity(rechargeParams);
    }

    /**
     * Picks the activity with the same precedence and platform "4" override as the wolf branch of
     * startBalanceActivity, then adds the recharge parameters as extras.
     */
    @Override
    public void startDiamondActivity(DiamondRechargeParams rechargeParams) {
        Class<? extends Activity> payDialogClass = DiamondsActivity.class;
        if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            payDialogClass = WolfDiamondsActivity.class;
        } else if (PlatformUtil.getPlatform().equals("124")) {
            payDialogClass = LYDiamondsActivity.class;
        }else if (PlatformUtil.isUseTxcUI()){
            payDialogClass = TxcDiamondsActivity.class;
        }
        if("4".equals(PlatformUtil.getPlatform())) {
            int type = MmkvDataUtils.getInstance().readInt("serviceRechargeType" , 0);
            if (1 == type) {
                payDialogClass = DiamondsType1Activity.class;
            }else if (2 == type) {
                payDialogClass = DiamondsType2Activity.class;
            }
        }
        Intent intent = new Intent(mContext, payDialogClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The amount is sent as a String and only when positive: diamond 60 gives extra "60",
        // while 0 or a negative value leaves "diamond" absent. rechargeType and reportType are
        // always put, including when they are 0.
        if (rechargeParams.getDiamond() > 0) {
            intent.putExtra("diamond", "" + rechargeParams.getDiamond());
        }
        intent.putExtra("rechargeType", rechargeParams.getRechargeType());
        intent.putExtra("reportType" , rechargeParams.getReportType());
        mContext.startActivity(intent);
    }

    /**
     * The youth info string is forwarded unchanged; null or empty leaves the "YouthInfoBean" extra
     * absent rather than sending an empty value.
     */
    @Override
    public void startYouthActivity(String youthInfoBean) {
        Intent intent = new Intent(mContext, YouthActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(!TextUtils.isEmpty(youthInfoBean)){
            intent.putExtra("YouthInfoBean" , youthInfoBean);
        }
        mContext.startActivity(intent);
    }

    /**
     * Returns the same class that startYouthActivity launches, without starting it.
     */
    @Override
    public Class<?> obtainYouthActivityClazz() {
        return YouthActivity.class;
    }

    /**
     * Same choice between RechargeActivity and NewBalanceActivity as the non-wolf branch of
     * startBalanceActivity, plus rechargeType fixed at 1, which that branch does not send.
     */
    @Override
    public void startCoinRechargeActivity() {
        Intent intent = null;
        boolean item = MmkvDataUtils.getInstance().readBoolean("useNewRecharge",false);
        if (item) {
            intent = new Intent(mContext, RechargeActivity.class);
        }else{
            intent = new Intent(mContext, NewBalanceActivity.class);
        }
        intent.putExtra("rechargeType",1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void startBalanceHistoryActivity() {

    }

    /**
     * 跳转到服务期列表界面
     */
    @Override
    public void startServiceListActivity(){
        // Opens ServicesListActivity from mContext with no user data; jumpToServicesList instead
        // passes avatar and nickname through PageActivitySkipUtils.
        Intent intent = new Intent(mContext, ServicesListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Builds the same Intent as startEditdataActivity, with type under the "isteacher" key;
     * putting the extra after setting the flag makes no difference.
     */
    @Override
    public void startEditUserProfileActivity(int type) {
        Intent intent = new Intent(mContext, EditUserProfileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isteacher", type);
        mContext.startActivity(intent);
    }

    @Override
    public void startUserIDCardFilledActivity() {
        Intent intent = new Intent(mContext, UserIDCardFilledActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Delegates to PageActivitySkipUtils with the caller's context, not mContext.
     */
    @Override
    public void startWithdrawalsActivity(Context context) {
        PageActivitySkipUtils.INSTANCE.jumpToWithdrawalsActivity(context);
    }

    /**
     * On platform "124" it returns before any request, so no page opens. Otherwise the
     * checkHomePage request for uid runs, and navigation happens later in onNext only when error
     * is 0, data is non-null and home_view is 1; any other response leaves the user on the current
     * screen.
     */
    @Override
    public void startUserCenterActivity(final int uid) {
        if ("124".equals(PlatformUtil.getPlatform())) {
            return;
        }
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .checkHomePage(uid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<CheckHomePageBean>() {
                    @Override
                    public void onNext(CheckHomePageBean checkHomePageBean) {
                        super.onNext(checkHomePageBean);
                        // Both conditions are checked before getData() is dereferenced, so a
                        // failed response with null data is ignored instead of throwing.
                        if (checkHomePageBean.getError() == 0 && checkHomePageBean.getData() != null) {
                            if (checkHomePageBean.getData().getHome_view() == 1) {
                                // Platform "164" hands the uid to FlavorServiceSingleton instead
                                // of opening UserHomePageActivity, and the return stops the
                                // generic launch below.
                                if("164".equals(PlatformUtil.getPlatform())) {
                                    FlavorServiceSingleton.getInstance().jumpTxcHomePageActivity(mContext, uid);
                                    return;
                                }
                                // uid is declared final so the anonymous observer can capture it;
                                // the launch runs from mContext after the request completes, hence
                                // the NEW_TASK flag.
                                final Intent intent = new Intent(mContext, UserHomePageActivity.class);
                                intent.putExtra("BUNDLE_KEY_UID", uid);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * Same gate and request as the one-argument overload; formWhere travels either into the "164"
     * handoff or as "BUNDLE_KEY_FROM_TYPE" next to the uid.
     */
    @Override
    public void startUserCenterActivity(final int uid, final int formWhere) {
        if ("124".equals(PlatformUtil.getPlatform())) {
            return;
        }
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .checkHomePage(uid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<CheckHomePageBean>() {
                    @Override
                    public void onNext(CheckHomePageBean checkHomePageBean) {
                        super.onNext(checkHomePageBean);
                        if (checkHomePageBean.getError() == 0 && checkHomePageBean.getData() != null) {
                            if (checkHomePageBean.getData().getHome_view() == 1) {
                                if("164".equals(PlatformUtil.getPlatform())) {
                                    FlavorServiceSingleton.getInstance().jumpTxcHomePageActivity(mContext,uid,formWhere);
                                    return;
                                }
                                final Intent intent = new Intent(mContext, UserHomePageActivity.class);
                                intent.putExtra("BUNDLE_KEY_UID", uid);
                                intent.putExtra("BUNDLE_KEY_FROM_TYPE", formWhere);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * Opens GameLabelSelectActivity from mContext with no extras.
     */
    @Override
    public void startGameLabelSelectActivity() {
        Intent intent = new Intent(mContext, GameLabelSelectActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 国家地区选择
     *
     * @param activity activity对象
     * @param ctyStr   当前国家地区信息json串,为null时无默认选择
     */
    @Override
    public void startCountrySelectActivity(Activity activity, String ctyStr) {
        // Launched from the activity argument because startActivityForResult needs an Activity,
        // with request code 1000, so the caller's onActivityResult must check 1000 to read the
        // chosen country. If ctyStr is empty or Gson parses it to null, no "choseCountry" extra is
        // sent and nothing is preselected.
        Intent intent = new Intent(activity, CountryChoosedActivity.class);
        if (!TextUtils.isEmpty(ctyStr)) {
            CountryEntity choseCountry = GsonUtil.fromJson(ctyStr, CountryEntity.class);
            if(choseCountry!=null){
                intent.putExtra("choseCountry", choseCountry);
            }
        }
        activity.startActivityForResult(intent, 1000);
    }


    /**
     * Puts headerUrl even when it is null; unlike the three-argument overload, directJoinGame and
     * isBackUser are left absent.
     */
    @Override
    public void startSupplementInfoActivity(String headerUrl) {
        Intent intent = new Intent(mContext, SupplementInformationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("headerUrl",headerUrl);
        mContext.startActivity(intent);
    }

    /**
     * Both booleans are always put, so the receiver gets explicit false values rather than missing
     * keys.
     */
    @Override
    public void startSupplementInfoActivity(String headerUrl ,boolean directJoinGame, boolean isBackUser) {
        Intent intent = new Intent(mContext, SupplementInformationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("headerUrl",headerUrl);
        intent.putExtra("directJoinGame", directJoinGame);
        intent.putExtra("isBackUser", isBackUser);
        mContext.startActivity(intent);
    }

    /**
     * A null or empty url returns without launching; coverUrl and vid are passed into
     * PreviewVideoEntity unchecked.
     */
    @Override
    public void startPreviewVideoActivity(Activity context, String url, String coverUrl, String vid) {
        if (!TextUtils.isEmpty(url)) {
            PreviewVideoActivity.launchActivity(context, new PreviewVideoEntity(url, coverUrl, vid));
        }
    }

    /**
     * 跳转游戏战绩页面
     */
    @Override
    public void startGameRecordActivity(Activity activity, int type,String platform) {
        // Type 1 opens WolfWarRecordActivity with no extras, and type 2 opens
        // LYWolfWarRecordActivity with the platform extra. Any other type opens
        // LYWolfWarRecordActivity only when platform equals "124"; for example, type 0 with
        // platform "104" opens nothing.
        switch (type) {
            case 1:
                activity.startActivity(new Intent(activity, WolfWarRecordActivity.class));
                break;
            case 2:
                Intent intent = new Intent(activity, LYWolfWarRecordActivity.class);
                intent.putExtra("platform",platform);
                activity.startActivity(intent);
                break;
            default:
                if (!TextUtils.isEmpty(platform)){
                    if (TextUtils.equals(platform,"124")){
                        Intent intentL = new Intent(activity, LYWolfWarRecordActivity.class);
                        intentL.putExtra("platform",platform);
                        activity.startActivity(intentL);
                    }
                }
        }
    }

    /**
     * Types 1 and 2 share WolfWarAchieveActivity with the platform extra; any other type leaves
     * the Intent null, and the null check then skips the launch.
     */
    @Override
    public void startGameAchieveActivity(Activity activity, int type, String platform) {
        Intent intent = null;
        switch (type) {
            case 1:
            case 2:
                intent = new Intent(activity, WolfWarAchieveActivity.class);
                intent.putExtra("platform", platform);
                break;
            default:
                break;
        }
        if (null != intent) {
            activity.startActivity(intent);
        }
    }

    /**
     * Platform "124" gets LYFindAccountHelpActivity and every other platform
     * FindAccountHelpActivity, both started from the caller's activity.
     */
    @Override
    public void startFindAccountHelpActivity(Activity activity) {
        if ("124".equals(PlatformUtil.getPlatform())) {
            activity.startActivity(new Intent(activity, LYFindAccountHelpActivity.class));
        } else {
            activity.startActivity(new Intent(activity, FindAccountHelpActivity.class));
        }
    }


    /**
     * leyuan jump to my space activity
     */
    @Override
    public void startLeyuanMineSpaceActivity(Activity activity) {
        // Delegates to the flavor singleton using mContext as the launch source.
        FlavorServiceSingleton.getInstance().allJumpUserCenter(mContext);
    }

    @Override
    public void startLeYuanShopActivity() {
        // Same call as jumpToShop, so both entry points open the flavor's shop screen.
        FlavorServiceSingleton.getInstance().allJumpShopActivity(mContext);
    }

    /**
     *  返回flavor下的我的/用户中心Fragment
     */
    @Override
    public Fragment obtainLeyuanMineSpaceFragment() {
        return FlavorServiceSingleton.getInstance().allGetUserCenterFragment();
    }

    @Override
    public Fragment obtainShoppingFragment() {
        MmkvDataUtils.getInstance().writeBoolean("useNewShop", true);
        // When isUseNewWolfUiUMenCode is false, the plain shop fragment is returned whatever the
        // stored flag holds.
        if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            boolean item = MmkvDataUtils.getInstance().readBoolean("useNewShop",false);
            if (item) {
                return FlavorServiceSingleton.getInstance().allGetShopNewFragment();
            }else{
                return FlavorServiceSingleton.getInstance().allGetShopFragment();
            }
        }else{
            return FlavorServiceSingleton.getInstance().allGetShopFragment();
        }
    }

    /**
     * 显示游戏充值弹框
     */
    @Override
    public void showGameGlodRechargePop(Context context) {
        // The platform code picks the popup: "124" uses GameGlodRechargePop, "104", "144", "154"
        // and "174" use the wolf variant, and any other code uses CommonGameGoldRechargePop with
        // an empty string as second argument. Each popup is built on the caller's context.
        String platform = PlatformUtil.getPlatform();
        if ("124".equals(platform)){
            new GameGlodRechargePop(context).showPopupWindow();
        } else if("104".equals(platform) || "144".equals(platform) || "154".equals(platform) || "174".equals(platform)) {
            new GameWolfGlodRechargePop(context).showPopupWindow();
        } else {
            new CommonGameGoldRechargePop(context, "").showPopupWindow();
        }
    }

    /**
     * 显示游戏充值弹框
     */
    @Override
    public void showGameGlodRechargePop(Context context,Dialog dialog) {
        // Routes by the same platform codes as the one-argument overload, but hands the dialog to
        // each popup constructor, including the common one, where it takes the place of the empty
        // string.
        String platform = PlatformUtil.getPlatform();
        if ("124".equals(platform)){
            new GameGlodRechargePop(context, dialog).showPopupWindow();
        } else if("104".equals(platform) || "144".equals(platform) || "154".equals(platform) || "174".equals(platform)) {
            new GameWolfGlodRechargePop(context, dialog).showPopupWindow();
        } else {
            new CommonGameGoldRechargePop(context, dialog).showPopupWindow();
        }
    }

    /**
     * 跳转到商城
     */
    @Override
    public void jumpToShop() {
        FlavorServiceSingleton.getInstance().allJumpShopActivity(mContext);
    }

    /**
     * 商城是否需要展示返回箭头
     */
    @Override
    public boolean isShowShopBackIcon(Fragment shopFragment) {
        // The decision is left entirely to the flavor singleton for the given fragment.
        return FlavorServiceSingleton.getInstance().isShowShopBackIcon(shopFragment);
    }

    /**
     * 跳转到新管理页面
     */
    @Override
    public void startGuanliActivity(){
        // Platform "124" gets LYDressUpActivity and every other platform GuanLiActivity, launched
        // from mContext with NEW_TASK.
        Intent intent = null;
        if ("124".equals(PlatformUtil.getPlatform())){
            intent = new Intent(mContext, LYDressUpActivity.class);
        }else {
            intent = new Intent(mContext, GuanLiActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 显示商品动画预览弹框
     *
     * @param goosInfo 商品信息json串
     */
    @Override
    public void showShinePreviewPop(Context context, String goosInfo) {
        // Parse exceptions are caught and printed, and a null parse result shows nothing, so only
        // a successfully parsed SubShoppingServiceData reaches the popup.
        try {
            SubShoppingServiceData goos = GsonUtil.fromJson(goosInfo, SubShoppingServiceData.class);
            if (goos != null) {
                new GameGoosSpinePreviewtPop(context, goos).showPopupWindow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the update dialog only when the string is non-empty, parses, its data reports isUpdate
     * 1, and AppManager has a current Activity that is not finishing; the dialog gets that
     * activity's application context. Any exception on this path, including from getData(), ends
     * in the catch and shows nothing.
     */
    @Override
    public void appUpdataDialog(String appUpgradeBeanString) {
        try {
            if (!TextUtils.isEmpty(appUpgradeBeanString)) {
                AppUpgradeBean bean = GsonUtil.fromJson(appUpgradeBeanString, AppUpgradeBean.class);
                if (null != bean) {
                    if (bean.getData().getIsUpdate() == 1) {
                        Activity app = AppManager.getAppManager().getCurrentActivity();
                        if (app != null) {
                            if (!app.isFinishing()) {
                                new GlobalAppUpdateDialog(app.getApplicationContext(),bean).showPopupWindow();
                            }
                        }
                    }
                }
            }
        }catch (Exception e){

        }

    }

    /**
     * 显示摄像头二维码扫描页面
     */
    @Override
    public void jumpToCameraScan() {
        // Opens CustomCaptureActivity from mContext with no extras.
        Intent intent = new Intent(mContext, CustomCaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * BaseEditCodePop reports its result through the lambda; the gift popup follows only when the
     * response and its data are non-null and the data holds at least one entry, so an empty result
     * ends the flow without a second popup. Both popups use the caller's context.
     */
    @Override
    public void showInviteCodePop(Context context) {
        new BaseEditCodePop(context, response -> {
            if (null != response) {
                if(null != response.getData()){
                    if(response.getData().size() > 0) {
                        new BaseEditCodeGiftPop(context, response).showPopupWindow();
                    }
                }
            }
        }).showPopupWindow();
    }

    @Override
    public void startTxcFootPrintActivity(Context context) {
        FlavorServiceSingleton.getInstance().jumpTxcFootprintActivity(mContext);
    }

    /**
     * Returns the flavor singleton's fragment unchanged.
     */
    @Override
    public Fragment obtainTxcDDUserCenterFragment() {
        return FlavorServiceSingleton.getInstance().allGetTxcDDUserCenterFragment();
    }

    /**
     * Fetches pet room info, then builds a JoinInRoomBean from the returned typeid and channel
     * plus the fixed arguments 0 and true, sets entrance_type 101, serializes it with Gson and
     * hands the JSON to the chat room service, launched from mContext. A non-zero error or null
     * data ends the callback without navigating.
     */
    @Override
    public void jpinRoomPet(final String url) {
        final String petUrl = url;
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .getPetRoomInfo()
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<UCenterPetRoomBean>() {
                    @Override
                    public void onNext(UCenterPetRoomBean response) {
                        super.onNext(response);
                        if (response.getError() == 0) {
                            if(response.getData() != null) {
                                JoinInRoomBean bean = new JoinInRoomBean(response.getData().getTypeid(),
                                        response.getData().getChannel(), 0,true);
                                bean.setDirectH5Url(TextUtils.isEmpty(url) ? "test_pet_url" : petUrl);
                                bean.setEntrance_type(101);
                                ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(mContext,null,GsonUtil.toJson(bean));
                            }
                        }
                    }
                });

    }

    /**
     * 跳转到服务期的列表页
     */
    @Override
    public void jumpToServicesList(Context context) {
        // Avatar and nickname are read from MMKV at call time, so the list page gets the most
        // recently stored values; they go to PageActivitySkipUtils with the caller's context, not
        // mContext.
        String avatar = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_CURENT_AVATOR);
        String nickName = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_USER_NAME);
        PageActivitySkipUtils.INSTANCE.jumpToServicesListActivity(context,avatar,nickName);
    }

}

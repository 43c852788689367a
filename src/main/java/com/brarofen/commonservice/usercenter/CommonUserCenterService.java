/*
 * Provider contract, located through ARouter, shared across apps for user-center work: starting
 * screens, showing pop-ups, returning fragments and Activity classes for the caller to embed or
 * launch. Several starters come as overloads, and the shorter forms omit arguments the longer ones
 * pass, for example a Dialog, a recharge type or a whole DiamondRechargeParams. Methods returning
 * Fragment or Class leave placement or launching to the caller.
 */
package com.brarofen.commonservice.usercenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.brarofen.commonservice.usercenter.bean.DiamondRechargeParams;

import java.util.List;

public interface CommonUserCenterService extends IProvider {
    /**
     * Returns a Class rather than starting anything, so the caller can build its own Intent or
     * compare it with a running Activity.
     */
    Class<?> obtainYouthActivityClazz();
    void startUserCenterActivity(int userId);
    /**
     * The one-argument overload above gives no type, so which default it uses is up to the
     * implementation.
     */
    void startUserCenterActivity(int userId, int type);
    void startGuanliActivity();
    void startEditdataActivity(int fromStatus);
    void startEditUserProfileActivity(int fromStatus);
    void startYouthActivity(String from);
    void startSupplementInfoActivity(String from);
    /**
     * Adds two flags that the one-argument form leaves to the implementation.
     */
    void startSupplementInfoActivity(String from, boolean showRecommendCode, boolean isEdit);
    Class<?> obtainSettingActivityClazz();
    void startGameLabelSelectActivity();
    void startCoinRechargeActivity();
    void startBalanceHistoryActivity();
    void startUserIDCardFilledActivity();
    void startBalanceActivity();
    void startWithdrawalsActivity(Context context);
    void appUpdataDialog(String  url);
    void startAuthenticationActivity();
    void jpinRoomPet(String enterType);
    void startLeYuanShopActivity();
    void startLeyuanMineSpaceActivity(Activity activity);
    void startGameAchieveActivity(Activity activity, int userId, String userImage);
    void startGameRecordActivity(Activity activity,int userId, String userImage);
    void showGameGlodRechargePop(Context context);
    /**
     * Passes an extra Dialog that the one-argument overload does not supply.
     */
    void showGameGlodRechargePop(Context context, Dialog noFinishProgressView);
    void showInviteCodePop(Context contextWrkRef);
    /**
     * The list form opens at currentPosition, while the String overload below takes a single image
     * URL.
     */
    void startPreviewImageActivity(Activity activity, List<String> imagePath, int currentPosition);
    void startPreviewImageActivity(Activity activity, String img_url);
    void startTxcFootPrintActivity(Context activity);
    void startPreviewVideoActivity(Activity activity, String url, String bigImageUrl, String title);
    void jumpToCameraScan();
    void jumpToServicesList(Context context);
    void startServiceListActivity();
    void startDiamondActivity(int amountDiamond);
    /**
     * The int overloads cannot carry a reportType; use the DiamondRechargeParams form when one is
     * needed.
     */
    void startDiamondActivity(int amountDiamond, int rechargeType);
    /**
     * Takes a DiamondRechargeParams, whose fields may be zero or null when the no-argument
     * constructor was used.
     */
    void startDiamondActivity(DiamondRechargeParams params);


    void startCountrySelectActivity(Activity activity, String countryCodeStr);
    void showShinePreviewPop(Context context, String  url);
    void startFindAccountHelpActivity(Activity activity);
    void jumpToShop();
    Fragment obtainShoppingFragment();
    /**
     * Eleven positional arguments, with four Strings in a row and then four ints (sex, age,
     * diamond, diamond1), so the compiler will not catch swapped values of the same type.
     */
    void routerToAddInfomationName(String nickRef, String alias, String notVehicle, String avatar, int sex, int age, int diamond, int diamond1, String labels, Activity activity, int defaultPage);
    Fragment obtainLeyuanMineSpaceFragment();
    /**
     * Answers for a Fragment passed in, such as one from obtainShoppingFragment, instead of
     * keeping state of its own.
     */
    boolean isShowShopBackIcon(Fragment fragment);

    /**
     * Returns fragments for the caller to place; the two variants are separate methods, so the
     * caller picks one.
     */
    Fragment obtainUserCenterFragment();
    Fragment obtainTxcDDUserCenterFragment();
}

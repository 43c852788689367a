/*
 * Declares the contract an SDK front end fulfils: setup, several login routes, sharing, payment
 * and session control, with the UI-facing calls taking an Activity. Every method returns void, so
 * outcomes reach the game only through the callback objects passed in.
 */
package com.brarofen.gamesdk;

import android.app.Activity;
import android.content.Context;

import com.brarofen.gamesdk.entity.GameInfoSetting;
import com.brarofen.gamesdk.logic.init.InitCallBackLister;
import com.brarofen.gamesdk.logic.login.LoginCallback;
import com.brarofen.pay.IPayCallback;
import com.brarofen.umen.share.IShareCallback;
import com.brarofen.gamesdk.logic.share.ShareData;

public interface IGame {

    void init(Context context, GameInfoSetting setting, InitCallBackLister lister);

    void loginSms(Activity activity,LoginCallback lister);

    void loginWeChat(Activity activity,LoginCallback lister);

    void loginWeQQ(Activity activity,LoginCallback lister);

    void share(Activity activity, ShareData data, IShareCallback back);

    void pay(Activity mActivity, String orderInfo, IPayCallback callBack);

    void autoLogin(Activity activity,LoginCallback lister);

    void logout();

    void exit();

    void switchAccount();

    void loginSuccess();
}

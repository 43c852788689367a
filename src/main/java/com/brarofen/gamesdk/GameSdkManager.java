/*
 * Gives the game one process-wide entry point to the SDK: a lazily created singleton that forwards
 * the setup, login, share, pay, auto-login and logout calls unchanged to a GameImpl built once in
 * the private constructor. Callers reach it only through getInstance.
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

public class GameSdkManager implements IGame {

    /**
     * Declared volatile so that a thread reading it outside the lock sees a fully constructed
     * instance, which the double-checked locking in getInstance relies on.
     */
    private static volatile GameSdkManager INSTANCE;

    private final IGame gameImpl;

    /**
     * The unlocked null test keeps later calls cheap. The second test inside the lock stops two
     * threads that both saw null from each creating an instance.
     */
    public static GameSdkManager getInstance(){
        if(INSTANCE == null){
            synchronized(GameSdkManager.class){
                if(INSTANCE == null){
                    INSTANCE = new GameSdkManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The delegate is fixed here and never replaced, so every forwarded call reaches the same
     * GameImpl.
     */
    private GameSdkManager(){
        gameImpl = new GameImpl();
    }

    @Override
    public void init(Context context,GameInfoSetting setting,InitCallBackLister lister){
        gameImpl.init(context, setting, lister);
    }

    @Override
    public void loginSms(Activity activity, LoginCallback callBack) {
        gameImpl.loginSms(activity,callBack);
    }

    @Override
    public void loginWeChat(Activity activity,LoginCallback callBack) {
        gameImpl.loginWeChat(activity,callBack);
    }

    @Override
    public void loginWeQQ(Activity activity,LoginCallback callBack){
        gameImpl.loginWeQQ(activity,callBack);
    }

    @Override
    public void share(Activity activity, ShareData data, IShareCallback back) {
        gameImpl.share(activity, data, back);
    }

    @Override
    public void pay(Activity activity, String orderInfo, IPayCallback callBack) {
        gameImpl.pay(activity,orderInfo,callBack);
    }

    @Override
    public void autoLogin(Activity activity,LoginCallback lister) {
        gameImpl.autoLogin(activity, lister);
    }

    @Override
    public void logout() {
        gameImpl.logout();
    }

    @Override
    public void exit() {
    }

    @Override
    public void switchAccount() {
    }


    public void loginSuccess(){
    }
}

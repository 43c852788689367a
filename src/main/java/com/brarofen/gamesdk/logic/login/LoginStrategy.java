package com.brarofen.gamesdk.logic.login;

import android.app.Activity;

import java.util.HashMap;

/**
 * One way of logging in (SMS, QQ, WeChat), picked by LoginStrategyFactory. loginParams holds what
 * the way needs (the SMS login's phone and code) and is null for the third-party ways.
 */
public interface LoginStrategy {

    void login(Activity curActivity, HashMap<String, Object> loginParams, LoginCallback loginCallback);
}

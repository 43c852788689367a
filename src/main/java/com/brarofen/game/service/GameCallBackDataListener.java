/*
 * Callback contract that delivers a result type, its params string and an error code.
 */
package com.brarofen.game.service;

public interface GameCallBackDataListener {


    public void onCallBackSuccess(int type, String params, String errorCode);


}

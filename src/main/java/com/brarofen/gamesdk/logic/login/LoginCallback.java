package com.brarofen.gamesdk.logic.login;

/**
 * Outcome of a game SDK login: the login data as JSON (a LoginToGameBean, or the server's login
 * answer), or a message saying why it failed.
 */
public interface LoginCallback {

    void onSuccess(String data);

    void onFailure(String msg);
}

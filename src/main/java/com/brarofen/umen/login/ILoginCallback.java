/*
 * Login result callback: ThirdLoginInfo on success, an int error code on failure.
 */
package com.brarofen.umen.login;

public interface ILoginCallback {

    void onSuccess(ThirdLoginInfo info);

    void onFailure(int errorcode);
}

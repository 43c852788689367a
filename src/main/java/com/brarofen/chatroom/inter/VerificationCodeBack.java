/*
 * Verification outcome callback: success carries nothing, and failure carries an int errno and a
 * string value.
 */
package com.brarofen.chatroom.inter;

public interface VerificationCodeBack {
    void verificationsuccess();
    void verificationfails(int errno,String value);

}

/*
 * Single-method callback interface; implementers supply the dismissal action invoked on them.
 */
package com.brarofen.commonservice.im;

public interface DissmissH5Inter {
    public void dissmiss();
}

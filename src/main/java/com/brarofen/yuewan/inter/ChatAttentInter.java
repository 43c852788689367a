/*
 * Callback reporting a follow click with its list position and teacher id.
 */
package com.brarofen.yuewan.inter;

public interface ChatAttentInter {

    void clickAttent(int position,int teacherId);
}

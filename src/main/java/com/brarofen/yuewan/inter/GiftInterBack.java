/*
 * Callback reporting a sent gift's ids, count, names, images and an integer list.
 */
package com.brarofen.yuewan.inter;

import java.util.List;

public interface GiftInterBack {

    void sendGiftSucces(int id, int token, String img, int number,String username,String typename,String os,String toImg, List<Integer> listMan);
}

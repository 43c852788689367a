/*
 * Box-opening callback: both methods receive the gifts as a list of lists of BoxItemGiftBean plus
 * a gem price string, and the second also carries a boolean connext.
 */
package com.brarofen.chatroom.inter;

import com.brarofen.chatroom.bean.BoxItemGiftBean;

import java.util.List;

public interface OpenBoxInterBack {
    void openBoxBack(List<List<BoxItemGiftBean>> data,String gemPrice);
    void openMyBoxBack(List<List<BoxItemGiftBean>> data,String gemPrice,boolean connext);
}

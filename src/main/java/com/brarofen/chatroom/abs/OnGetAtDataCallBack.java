/*
 * Callback that receives the loaded list of AtUserBean entries on success.
 */
package com.brarofen.chatroom.abs;

import com.brarofen.chatroom.bean.AtUserBean;

import java.util.List;

public interface OnGetAtDataCallBack {
    void onGetDataSuccess(List<AtUserBean> data);
}

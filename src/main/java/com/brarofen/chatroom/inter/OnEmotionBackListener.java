/*
 * Callback for the emotion picker: it reports whether the manager popup is shown and delivers a
 * chosen emotion to send.
 */
package com.brarofen.chatroom.inter;

import com.brarofen.chatroom.bean.CollectEmotionBean;

public interface OnEmotionBackListener {
    void onEmotionManagerPopupShow(boolean isShow);

    void onsendEmoji(CollectEmotionBean.DataBean mDataBean);
}

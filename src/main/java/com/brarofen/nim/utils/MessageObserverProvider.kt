package com.brarofen.nim.utils

import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.Observer
import com.brarofen.nim.ui.data.model.ConversationInfo

object MessageObserverProvider {



    @JvmStatic
    fun observeRecentContact(observer: Observer<MutableList<ConversationInfo>>?, register: Boolean) {
        // Null batches are dropped, and each batch is converted to ConversationInfo before the
        // observer sees it.
        NIMSDK.getMsgServiceObserve().observeRecentContact({
            it?.let {
                var data=ConversationUtils.convertConversationInfo(it)
                observer?.onEvent(data)
            }
        }, register)
    }

    @JvmStatic
    fun observeRecentContactDeleted(observer: Observer<ConversationInfo>?, register: Boolean) {
        // 监听最近联系人被删除
        NIMSDK.getMsgServiceObserve().observeRecentContactDeleted({
            // A null deleted contact is never forwarded.
            it?.let {
                observer?.onEvent(ConversationInfo(it))
            }
        }, register)
    }



}

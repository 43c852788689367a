/*
 * Lets callers observe NIM recent-contact changes as ConversationInfo instead of RecentContact.
 * Each caller observer is mapped to one SDK-side wrapper, so unregistering must pass the same
 * observer instance that was registered.
 */
package com.brarofen.nim.utils

import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.brarofen.nim.ui.data.model.ConversationInfo

object MessageObserverProvider {

    /**
     * Keyed by the caller's observer, with null allowed as a key; the value is the wrapper given
     * to the SDK.
     */
    private val recentContactObservers =
        HashMap<Observer<MutableList<ConversationInfo>>?, Observer<MutableList<RecentContact>>>()

    private val recentContactDeletedObservers =
        HashMap<Observer<ConversationInfo>?, Observer<RecentContact>>()



    @JvmStatic
    fun observeRecentContact(observer: Observer<MutableList<ConversationInfo>>?, register: Boolean) {
        // Registering the same observer again reuses its stored wrapper; unregistering an unknown
        // observer returns before the SDK is called.
        val wrapper = if (register) recentContactObservers.getOrPut(observer) {
            Observer<MutableList<RecentContact>> {
                it?.let {
                    var data=ConversationUtils.convertConversationInfo(it)
                    observer?.onEvent(data)
                }
            }
        } else recentContactObservers.remove(observer) ?: return
        NIMSDK.getMsgServiceObserve().observeRecentContact(wrapper, register)
    }

    @JvmStatic
    fun observeRecentContactDeleted(observer: Observer<ConversationInfo>?, register: Boolean) {
        // 监听最近联系人被删除
        val wrapper = if (register) recentContactDeletedObservers.getOrPut(observer) {
            Observer<RecentContact> {
                it?.let {
                    observer?.onEvent(ConversationInfo(it))
                }
            }
        } else recentContactDeletedObservers.remove(observer) ?: return
        NIMSDK.getMsgServiceObserve().observeRecentContactDeleted(wrapper, register)
    }



}

/*
 * Holds the chat room's message list in one process-wide instance, and each access takes the class
 * lock. Messages are appended one at a time or in batches. checkMessageList trims the oldest
 * messages once the list passes a cap and tells the adapter which rows went. clearMessageList
 * empties the list and posts an event. getMessageList returns the live list, so callers that read
 * it outside the lock can see changes made at the same time.
 */
package com.brarofen.chatroom.utils.message;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.chatroom.bean.EvenTagBean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageListUtils implements Serializable {
    private static MessageListUtils messageListUtils = new MessageListUtils();
    /**
     * Example: with 401 messages, checkMessageList removes 150 and leaves 251.
     */
    private final int MAX_MESSAGE_ROOM = 400;
    private final int DELETE_MESSAGE_ROOM = 150;
    private List<ChatMessageBean> mMessagesListData = new ArrayList<>();

    public static MessageListUtils getInstance() {
        if (messageListUtils == null) {
            synchronized (MessageListUtils.class) {
                if (messageListUtils == null) {
                    messageListUtils = new MessageListUtils();
                }
            }
        }
        return messageListUtils;
    }

    public List<ChatMessageBean> getMessageList() {
        synchronized (MessageListUtils.class) {
            return mMessagesListData;
        }
    }


    /**
     * 查询@ 是否存在已开放未高亮状态的消息
     */
    public int getAtMsgIndex(int jumpPosition) {
        synchronized (MessageListUtils.class) {
            // Returns the first index other than jumpPosition of a type-2 message that is
            // unexposed and may be highlighted, or -1. Passing -1 as jumpPosition skips no entry.
            for (int i = 0; i < mMessagesListData.size(); i++) {
                ChatMessageBean chatMessageBean = mMessagesListData.get(i);
                if (jumpPosition != i) {
                    if (chatMessageBean.getType() == 2) {
                        if (!chatMessageBean.isExposed() && chatMessageBean.isPermitHighLight()) {
                            return i;
                        }
                    }
                }
            }
        }
        return -1;
    }

    public int getMessageListSize() {
        synchronized (MessageListUtils.class) {
            return mMessagesListData.size();
        }
    }

    public void addItemMessage(ChatMessageBean chatMessageBean) {
        synchronized (MessageListUtils.class) {
            getMessageList().add(chatMessageBean);
            Log.d("message_size", "当前总共弹幕数 ： " + getMessageListSize());
        }
    }

    public void addMultipleMessages(List<ChatMessageBean> chatMessageBeans) {
        synchronized (MessageListUtils.class) {
            getMessageList().addAll(chatMessageBeans);
            Log.d("message_size", "当前总共弹幕数 ： " + getMessageListSize());
        }
    }

    /**
     * index must lie in 0..size, otherwise addAll throws IndexOutOfBoundsException.
     */
    public void addMultipleMessages(int index, List<ChatMessageBean> chatMessageBeans) {
        synchronized (MessageListUtils.class) {
            getMessageList().addAll(index, chatMessageBeans);
            Log.d("message_size", "当前总共弹幕数 ： " + getMessageListSize());
        }
    }

    /**
     * 清除弹幕列表并发送清除事件
     */
    public void clearMessageList() {
        synchronized (MessageListUtils.class) {
            getMessageList().clear();
            // Posted after clearing and while still holding the lock.
            EventBus.getDefault().post(new EvenTagBean(5063));
        }
    }

    public void checkMessageList(MultiItemTypeAdapter mMessagesAdapter, RecyclerView mRVMessages) {
        // Any exception from the list or the adapter is swallowed, so a failed trim leaves no
        // trace.
        try {
            synchronized (MessageListUtils.class) {
                int messageListSize = getMessageListSize();
                if (messageListSize > MAX_MESSAGE_ROOM) {
                    for (int i = 0; i < DELETE_MESSAGE_ROOM; i++) {
                        if (getMessageListSize() > 0) {
                            getMessageList().remove(0);
                        }
                    }
                    // The list held more than 400 messages, so all 150 removals took place and the
                    // reported range matches what was removed.
                    mMessagesAdapter.notifyItemRangeRemoved(0, DELETE_MESSAGE_ROOM);
                }
            }
        } catch (Exception e) {
            // ignored
        }
    }
}

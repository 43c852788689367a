package com.brarofen.chatroom.bean;

/**
 * 是否显示队列弹窗
 */
public class ShowQueuePopEvent {
}

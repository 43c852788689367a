package com.brarofen.nim.uikit.session.viewholder;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;

/**
 * Which view holder draws a message: by attachment class for custom messages, by message type for
 * the others, MsgViewHolderUnknown when none is registered. mSource is the place the list is shown
 * in: 0 the chat screen, above 0 a one-line summary (chat popups).
 */
public class MsgViewHolderFactory {

    public static int mSource = 0;

    private static final HashMap<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> attachHolders = new HashMap<>();

    private static final HashMap<MsgTypeEnum, Class<? extends MsgViewHolderBase>> typeHolders = new HashMap<>();

    static {
        typeHolders.put(MsgTypeEnum.text, MsgViewHolderText.class);
        typeHolders.put(MsgTypeEnum.image, MsgViewHolderPicture.class);
        typeHolders.put(MsgTypeEnum.video, MsgViewHolderVideo.class);
    }

    public static void setSource(int source) {
        mSource = source;
    }

    public static void register(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        attachHolders.put(attach, viewHolder);
    }

    public static void register(MsgTypeEnum type, Class<? extends MsgViewHolderBase> viewHolder) {
        typeHolders.put(type, viewHolder);
    }

    public static Class<? extends MsgViewHolderBase> getViewHolderByType(IMMessage message) {
        Class<? extends MsgViewHolderBase> viewHolder = null;
        if (message.getMsgType() == MsgTypeEnum.custom) {
            Class<?> clazz = message.getAttachment() == null ? null : message.getAttachment().getClass();
            while (viewHolder == null && clazz != null && clazz != Object.class) {
                viewHolder = attachHolders.get(clazz);
                clazz = clazz.getSuperclass();
            }
        } else {
            viewHolder = typeHolders.get(message.getMsgType());
        }
        return viewHolder == null ? MsgViewHolderUnknown.class : viewHolder;
    }
}

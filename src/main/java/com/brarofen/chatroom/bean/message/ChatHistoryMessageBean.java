package com.brarofen.chatroom.bean.message;

import com.brarofen.chatroom.bean.ChatUserInfo;

import java.util.List;

/**
 * Answer of ChatRoomService.getRecentChatList: the room's recent messages (error 0), oldest first,
 * as RoomMessageView shows them on entering: each with its sender, and a picture (typeid 2: thumb,
 * image, ratio) or a text (message).
 */
public class ChatHistoryMessageBean {
    private int error;
    private String error_msg;
    private List<DataBean> data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private ChatUserInfo chatUserInfo;
        private int face;
        private int typeid;
        private String thumb;
        private String image;
        private float ratio;
        private String message;

        public ChatUserInfo getChatUserInfo() {
            return chatUserInfo;
        }

        public int getFace() {
            return face;
        }

        public int getTypeid() {
            return typeid;
        }

        public String getThumb() {
            return thumb;
        }

        public String getImage() {
            return image;
        }

        public float getRatio() {
            return ratio;
        }

        public String getMessage() {
            return message;
        }
    }
}

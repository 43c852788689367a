package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

/**
 * Room socket message typeid 33, type 89: the fields the room's handlers read.
 */
public class TypeId33Type89 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int access;
        private String anchor_ids;
        private String channel;
        private String channel_name;
        private int cid;
        private int entrance_open;
        private int entrance_type;
        private int fid;
        private List<Integer> fleetUids;
        private int gameType;
        private String gameVersion;
        private Game_infoBean game_info;
        private int game_position;
        private int game_type_tmp;
        private int is_double_chatroom;
        private int is_u3d;
        private int live;
        private String other_channel;
        private String other_channel_key;
        private int request_webinfo;
        private int roomId;
        private int roomType;
        private String source_channel_key;
        private int source_channel_uid;
        private int state;
        private String title;
        private int type;
        private String type_icon;
        private int type_join;
        private int typeid;
        private int uid;
        private String waiter_ids;

        public int getAccess() {
            return access;
        }

        public void setAccess(int access) {
            this.access = access;
        }

        public String getAnchor_ids() {
            return anchor_ids;
        }

        public void setAnchor_ids(String anchor_ids) {
            this.anchor_ids = anchor_ids;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public int getEntrance_open() {
            return entrance_open;
        }

        public void setEntrance_open(int entrance_open) {
            this.entrance_open = entrance_open;
        }

        public int getEntrance_type() {
            return entrance_type;
        }

        public void setEntrance_type(int entrance_type) {
            this.entrance_type = entrance_type;
        }

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public List<Integer> getFleetUids() {
            return fleetUids;
        }

        public void setFleetUids(List<Integer> fleetUids) {
            this.fleetUids = fleetUids;
        }

        public int getGameType() {
            return gameType;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }

        public String getGameVersion() {
            return gameVersion;
        }

        public void setGameVersion(String gameVersion) {
            this.gameVersion = gameVersion;
        }

        public Game_infoBean getGame_info() {
            return game_info;
        }

        public void setGame_info(Game_infoBean game_info) {
            this.game_info = game_info;
        }

        public int getGame_position() {
            return game_position;
        }

        public void setGame_position(int game_position) {
            this.game_position = game_position;
        }

        public int getGame_type_tmp() {
            return game_type_tmp;
        }

        public void setGame_type_tmp(int game_type_tmp) {
            this.game_type_tmp = game_type_tmp;
        }

        public int getIs_double_chatroom() {
            return is_double_chatroom;
        }

        public void setIs_double_chatroom(int is_double_chatroom) {
            this.is_double_chatroom = is_double_chatroom;
        }

        public int getIs_u3d() {
            return is_u3d;
        }

        public void setIs_u3d(int is_u3d) {
            this.is_u3d = is_u3d;
        }

        public int getLive() {
            return live;
        }

        public void setLive(int live) {
            this.live = live;
        }

        public String getOther_channel() {
            return other_channel;
        }

        public void setOther_channel(String other_channel) {
            this.other_channel = other_channel;
        }

        public String getOther_channel_key() {
            return other_channel_key;
        }

        public void setOther_channel_key(String other_channel_key) {
            this.other_channel_key = other_channel_key;
        }

        public int getRequest_webinfo() {
            return request_webinfo;
        }

        public void setRequest_webinfo(int request_webinfo) {
            this.request_webinfo = request_webinfo;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public int getRoomType() {
            return roomType;
        }

        public void setRoomType(int roomType) {
            this.roomType = roomType;
        }

        public String getSource_channel_key() {
            return source_channel_key;
        }

        public void setSource_channel_key(String source_channel_key) {
            this.source_channel_key = source_channel_key;
        }

        public int getSource_channel_uid() {
            return source_channel_uid;
        }

        public void setSource_channel_uid(int source_channel_uid) {
            this.source_channel_uid = source_channel_uid;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getType_icon() {
            return type_icon;
        }

        public void setType_icon(String type_icon) {
            this.type_icon = type_icon;
        }

        public int getType_join() {
            return type_join;
        }

        public void setType_join(int type_join) {
            this.type_join = type_join;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getWaiter_ids() {
            return waiter_ids;
        }

        public void setWaiter_ids(String waiter_ids) {
            this.waiter_ids = waiter_ids;
        }

        public static class Game_infoBean implements Serializable {
            private int fleetid;
            private int gameid;

            public int getFleetid() {
                return fleetid;
            }

            public void setFleetid(int fleetid) {
                this.fleetid = fleetid;
            }

            public int getGameid() {
                return gameid;
            }

            public void setGameid(int gameid) {
                this.gameid = gameid;
            }
        }
    }
}

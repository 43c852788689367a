/*
 * Carries one chat text message as a serializable object and decides whether it should be
 * highlighted for the current user. isPermitHighLight reads the current uid from MMKV storage and
 * builds the mentioned ids from atUsers through getAtUIds. It returns true only when userinfo is
 * present, its uid differs from the current uid, and the current uid is among the mentioned ids.
 * atUsers has no setter, so only the five-argument constructor fills it.
 */
package com.brarofen.chatroom.bean.socket;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TextMsgBean implements Serializable {
    private String type;
    private String message;
    /**
     * version "1" and subType 0 are defaults that no constructor sets.
     */
    private String version = "1";
    private SocketUserInfo userinfo;
    private String sessionid;
    private int subType = 0;
    private String to;
    private List<AtUser> atUsers;
    private String safe_msg;
    private String uniqid;

    /**
     * Leaves atUsers null, so isPermitHighLight returns false on such an object.
     */
    public TextMsgBean() {
    }

    public TextMsgBean(String type, String message, SocketUserInfo userinfoBean, String sessionid) {
        this.type = type;
        this.message = message;
        this.userinfo = userinfoBean;
        this.sessionid = sessionid;
    }

    public TextMsgBean(String type, String message, SocketUserInfo userinfoBean, String sessionid, List<AtUser> atUsers) {
        this.type = type;
        this.message = message;
        this.userinfo = userinfoBean;
        this.sessionid = sessionid;
        this.atUsers = atUsers;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public SocketUserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(SocketUserInfo userinfo) {
        this.userinfo = userinfo;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public List<AtUser> getAtUsers() {
        return atUsers;
    }

    public String getSafe_msg() {
        return safe_msg;
    }

    public void setSafe_msg(String safe_msg) {
        this.safe_msg = safe_msg;
    }

    public boolean isPermitHighLight() {
        // Falls back to -1 when no uid is stored, and that -1 is then compared like a real uid.
        // Because contains boxes readInt to Integer and uses equals, matching is by value.
        int readInt = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, -1);
        // Example: current uid 7, author uid 9 and mentioned ids [3, 7] gives true. Author uid 7
        // gives false even if 7 is mentioned, so a self-mention never highlights.
        if (userinfo != null && userinfo.getUid() != readInt) {
            List<Integer> atUIds = getAtUIds();
            if (atUIds != null && atUIds.contains(readInt)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null rather than an empty list when atUsers is null or empty, which is why
     * isPermitHighLight checks for null. Ids keep the order and duplicates of atUsers.
     */
    private List<Integer> getAtUIds() {
        if (atUsers != null && atUsers.size() > 0) {
            List<Integer> list = new ArrayList<>();
            for (AtUser atUser : atUsers) {
                list.add(atUser.userId);
            }
            return list;
        }
        return null;
    }

    /**
     * Same null-when-empty rule as getAtUIds, collecting nickName in atUsers order. A null
     * nickname is added as null.
     */
    private List<String> getAtUserNickName() {
        if (atUsers != null && atUsers.size() > 0) {
            List<String> list = new ArrayList<>();
            for (AtUser atUser : atUsers) {
                list.add(atUser.nickName);
            }
            return list;
        }
        return null;
    }

    public String getUniqid() {
        return uniqid;
    }

    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }

    /**
     * Only the constructor assigns userId and nickName, so an AtUser does not change after
     * creation. The outer class reads userId directly because a nested class's private fields are
     * visible to its enclosing class.
     */
    public static class AtUser implements Serializable {

        private int userId;
        private String nickName;

        public AtUser(int userId, String nickName) {
            this.userId = userId;
            this.nickName = nickName;
        }

        public int getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }
    }
}

/*
 * Keeps one shared record of the users in a chat room, keyed by the decimal string of each uid,
 * plus a lookup of emotion entries keyed by their mark string. When the singleton is built, the
 * embedded JSON list is parsed into a default mark map, so emotion lookups work before any data is
 * supplied. The first non-empty list given to setEmotionData becomes the real emotion data and
 * empties that default map. getmMapEmotion returns whichever map currently holds entries. A
 * separate helper randomly picks distinct ids from a list until a combined count reaches a target.
 * The getters return the live collections, so callers that change them change this helper's state.
 */
package com.brarofen.chatroom.utils;

import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.common.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.ChatUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Its only constructor is private, so the one instance held in roomUsersHelp is the only instance,
 * and all callers share the user map and emotion data through getInstance().
 */
public class RoomUsersHelp {
    /**
     * Created eagerly when the class is initialised, so the constructor's JSON parse happens then
     * and getInstance() normally finds this already set.
     */
    private static RoomUsersHelp roomUsersHelp = new RoomUsersHelp();

    /**
     * Every method here builds the key as "" + uid, so uid 42 is stored under "42"; code that
     * reads the returned map directly must use the same string form or it will miss entries.
     */
    private HashMap<String, ChatUserInfo> usersJoinedMap = new HashMap<>();

    /**
     * Fallback mark-to-entry map filled from CHAT_EMOTION_JSON; it is served by getmMapEmotion
     * only while mMapEmotion is empty and is cleared once setEmotionData accepts a list.
     */
    private Map<String, ChatEmotionBean.DataBean> mDefaultMapEmotion = new HashMap<>();

    /**
     * Holds the supplied emotion entries in the order given; this class only ever adds to it,
     * through the first accepted setEmotionData call.
     */
    private List<ChatEmotionBean.DataBean> mListEmotion = new ArrayList<>();
    /**
     * Index of mListEmotion by mark; if two entries share a mark, the later one in list order wins
     * because put overwrites.
     */
    private Map<String, ChatEmotionBean.DataBean> mMapEmotion = new HashMap<>();

    /**
     * Parses the embedded JSON with GsonUtil.json2List and indexes each entry by its mark, with
     * later duplicates overwriting earlier ones. Any exception during parsing or indexing is
     * printed and swallowed, so construction never fails; the default map is then left empty or
     * only partly filled, and getmMapEmotion returns it as it is.
     */
    private RoomUsersHelp() {
        try {
            List<ChatEmotionBean.DataBean> listEmotion = GsonUtil.json2List(CHAT_EMOTION_JSON, ChatEmotionBean.DataBean.class);
            for (int i = 0; i < listEmotion.size(); i++) {
                mDefaultMapEmotion.put(listEmotion.get(i).getMark(), listEmotion.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlocked null check; because the field is initialised eagerly and never set to null by this
     * class, every call returns the same instance.
     */
    public static RoomUsersHelp getInstance() {
        if (roomUsersHelp == null) {
            roomUsersHelp = new RoomUsersHelp();
        }
        return roomUsersHelp;
    }

    /**
     * Returns the live map, not a copy, so puts or removes made by a caller change the shared set
     * of joined users seen by every other caller.
     */
    public HashMap<String, ChatUserInfo> getUsersJoinedMap() {
        return usersJoinedMap;
    }

    /**
     * Insert-if-absent: when the uid key already exists, the stored ChatUserInfo is kept and the
     * new object is ignored, so repeated joins do not refresh user data (replaceUserInfo does
     * that). A null argument is ignored.
     */
    public void addUserInfo(ChatUserInfo chatUserInfo) {
        if (chatUserInfo == null) {
            return;
        } else {
            // The key check and the put use the same string form, so uid 7 is looked up and stored
            // as "7".
            if (!usersJoinedMap.containsKey("" + chatUserInfo.getUid())) {
                usersJoinedMap.put("" + chatUserInfo.getUid(), chatUserInfo);
            }
        }
    }

    /**
     * Insert-or-overwrite: the entry for the uid key is always set to the given object, so the
     * latest info wins. A null argument is ignored rather than stored.
     */
    public void replaceUserInfo(ChatUserInfo chatUserInfo) {
        if (chatUserInfo == null) {
            return;
        } else {
            usersJoinedMap.put("" + chatUserInfo.getUid(), chatUserInfo);
        }
    }

    /**
     * Works on the string form of uid. After the two steps the key is absent whether or not it was
     * present before, and an unknown uid leaves the map's contents as they were.
     */
    public void removeUserByUid(int uid) {
        usersJoinedMap.put("" + uid, null);
        usersJoinedMap.remove("" + uid);
    }

    /**
     * Clears in place, so any reference a caller got from getUsersJoinedMap now sees an empty map
     * too.
     */
    public void removeAllUsers() {
        if (usersJoinedMap != null) {
            usersJoinedMap.clear();
        }
    }

    /**
     * 设置表情数据
     * @param listEmotion
     */
    public void setEmotionData(List<ChatEmotionBean.DataBean> listEmotion) {
        // Accepts data only once: the list is filled only while mListEmotion is still empty, and a
        // null or empty argument changes nothing. For example, a first call with 80 entries fills
        // the list and map and clears the default map; a later call with 90 entries is ignored, so
        // replacing the data needs mListEmotion emptied first.
        if (mListEmotion.size() == 0 && listEmotion != null && listEmotion.size() > 0) {
            mListEmotion.addAll(listEmotion);
            // Indexes the list just filled; as mListEmotion was empty before the addAll, this
            // walks exactly the new entries.
            for (int i = 0; i < mListEmotion.size(); i++) {
                mMapEmotion.put(mListEmotion.get(i).getMark(), mListEmotion.get(i));
            }
            // At this point mMapEmotion holds at least one entry because the list was non-empty,
            // so getmMapEmotion switches to it and the default map is no longer needed.
            mDefaultMapEmotion.clear();
        }
    }

    /**
     * Returns the live list, empty until setEmotionData has accepted data; the default JSON
     * entries are never added to it.
     */
    public List<ChatEmotionBean.DataBean> getmListEmotion() {
        return mListEmotion;
    }

    /**
     * The choice depends only on whether mMapEmotion has any entry: before setEmotionData succeeds
     * this returns the default map parsed from the embedded JSON, and afterwards the supplied map.
     * Both are returned live.
     */
    public Map<String, ChatEmotionBean.DataBean> getmMapEmotion() {
        if (mMapEmotion.size() <= 0) {
            return mDefaultMapEmotion;
        }
        return mMapEmotion;
    }

    /**
     * 从 sourceData 中随机选取不重复的 id，使选取数量加上 hasSize 达到 min(sourceData.size(), tagetSize)；
     * 若 sourceData 数量加上 hasSize 不超过 tagetSize，则全部返回
     */
    public Set<Integer> getRandomUserIds(ArrayList<Integer> sourceData, int hasSize,int tagetSize) {
        // A HashSet, so equal ids in sourceData count once, and the result can be smaller than
        // sourceData.size() in either branch.
        Set<Integer> choice = new HashSet<>();
            // Take-all case. Example: 3 ids, hasSize 2, tagetSize 5 gives 3 + 2 = 5, which is at
            // most 5, so all 3 ids are returned without drawing.
            if (sourceData.size() + hasSize <= tagetSize) {
                choice.addAll(sourceData);
            } else {
                // A new Random per call, so picks are not repeatable between calls.
                Random random = new Random();
                // Draws with replacement and relies on the set to drop repeats, so the loop ends
                // only when choice reaches min(sourceData.size(), tagetSize) minus hasSize
                // distinct ids. Example: 10 ids, hasSize 2, tagetSize 6 gives 12 > 6, a bound of
                // min(10, 6) = 6, so the loop stops at 4 distinct ids. With 10 ids, hasSize 7 and
                // tagetSize 6, 7 is already not below 6, so the loop never runs and an empty set
                // is returned.
                while (choice.size() + hasSize < Math.min(sourceData.size(), tagetSize)) {
                    choice.add(sourceData.get(random.nextInt(sourceData.size())));
                }
            }
         // The set is new on every call, so callers may modify it freely.
         return choice;
    }

    /**
     * JSON array of objects, each with a mark used as the map key and an img address; it is read
     * only by the constructor to build mDefaultMapEmotion.
     */
    private final static String CHAT_EMOTION_JSON = "[\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u7231\\u5fc3]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji0@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u7b11\\u8138]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji1@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u9732\\u9f7f\\u7b11]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji2@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u7834\\u6d95\\u4e3a\\u7b11]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji3@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u7b11]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji4@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u5f00\\u5fc3]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji5@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u51b7\\u6c57]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji6@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u72c2\\u7b11]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji7@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u7728\\u773c]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji8@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u6109\\u5feb]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji9@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u5410\\u820c\\u5934]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji10@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u9177]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji11@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u8272]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji12@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u63a5\\u543b]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji13@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u5658\\u5634]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji14@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u4eb2\\u4eb2]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji15@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u5bb3\\u7f9e]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji16@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u5927\\u7b11]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji17@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u5fae\\u7b11]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji18@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u62b1\\u62b1]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji19@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u5929\\u4f7f]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji20@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u7591\\u60d1]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji21@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u5475\\u5475]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji22@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u65e0\\u5948]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji23@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u9762\\u65e0\\u8868\\u60c5]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji24@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u767d\\u773c]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji25@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u5f97\\u610f]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji26@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u59d4\\u5c48]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji27@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u7126\\u8651]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji28@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u54e6]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji29@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u95ed\\u5634]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji30@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u54e6\\u54e6]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji31@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u6253\\u54c8\\u6b20]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji32@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u6101\\u6101]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji33@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u7761\\u89c9]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji34@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u60a0\\u95f2]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji35@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u6587\\u5b66]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji36@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u4fcf\\u76ae]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji37@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u6363\\u86cb]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji38@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u8c03\\u76ae]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji39@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u6094\\u6068]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji40@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u7d27\\u5f20]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji41@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u65e0\\u8bed]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji42@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u6c57]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji43@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u4e0d\\u5f00\\u5fc3]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji44@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u5478]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji45@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u82e6\\u607c]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji46@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u5012\\u8138]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji47@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u751f\\u75c5]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji48@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u53d1\\u70e7]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji49@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u6297\\u63cd]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji50@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u7231\\u94b1]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji51@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u5403\\u60ca]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji52@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u5931\\u671b]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji53@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u6487\\u5634]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji54@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u751f\\u6c14]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji55@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u773c\\u6cea]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji56@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u6d41\\u6cea]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji57@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u56f0\\u60d1]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji58@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u9707\\u60ca]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji59@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u53d1\\u5446]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji60@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u5fe7\\u6101]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji61@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u5472\\u7259]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji62@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u5c34\\u5c2c]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji63@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u60ca\\u6050]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji64@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u7ea2\\u8138]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji65@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u6655]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji66@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u53d1\\u6012]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji67@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u5fc3\\u70e6]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji68@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u6076\\u9b54]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji69@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u9b3c\\u9b42]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/emoji70@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u7ea2\\u5507]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/wenhen@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u4fe1\\u5c01]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/xinfeng@2x.png\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"mark\": \"[\\u7761\\u89c9\\u58f0]\",\n" +
            "\t\t\"img\": \"https:\\/\\/res.cdn.example\\/templet\\/play\\/chat\\/images\\/emoji\\/zzz@2x.png\"\n" +
            "\t}\n" +
            "]";
}

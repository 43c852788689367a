/*
 * Keeps a process-wide map from user id to remark name, the friend note shown in place of a name.
 * initData replaces the whole map from a server list and then posts an EventBus event tagged
 * "get_user_remark", so listeners can refresh. addRemark changes single entries without posting
 * anything. getRemark answers "" for unknown ids.
 */
package com.brarofen.nim.utils;

import com.brarofen.nim.bean.ImEvenTagBean;
import com.brarofen.nim.bean.NimRemarkBeans;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 好友备注
 */
public class NimUserRemarkHelper {

    private Map<String,String> userRemarkMaps;

    /**
     * Lazily created with double-checked locking in getInstance; the field is not volatile.
     */
    private static NimUserRemarkHelper mInstance;

    private NimUserRemarkHelper(){
        // The field is still null when the constructor runs, so this always creates a fresh empty
        // map.
        if(userRemarkMaps == null){
            userRemarkMaps = new HashMap<>();
        }

        userRemarkMaps.clear();

    }

    public static NimUserRemarkHelper getInstance(){
        if(mInstance == null){
            synchronized (NimUserRemarkHelper.class){
                if(mInstance == null){
                    mInstance = new NimUserRemarkHelper();
                }
            }

        }

        return mInstance;
    }

    /**
     * A null list returns early and keeps the old remarks; otherwise the map is cleared first, and
     * a uid that appears twice keeps the later name.
     */
    public void initData(List<NimRemarkBeans.NimRemarkBean> mDataList){

        if(mDataList == null){
            return;
        }

        clear();

        for (int i = 0; i < mDataList.size(); i++) {
            userRemarkMaps.put(mDataList.get(i).getUid(),mDataList.get(i).getName());
        }

        ImEvenTagBean imEvenTagBean = new ImEvenTagBean();
        imEvenTagBean.setMessageStr("get_user_remark");

        // Posted only after the map is refilled, so subscribers that read it see the new remarks.
        EventBus.getDefault().post(imEvenTagBean);
    }

    public Map<String, String> getUserRemarkMaps() {
        return userRemarkMaps;
    }


    public String getRemark(String uid){

        if(userRemarkMaps == null || userRemarkMaps.size() == 0){
            return "";
        }

        // A uid stored with a null name passes containsKey and returns null rather than "".
        if(userRemarkMaps.containsKey(uid)){
            return userRemarkMaps.get(uid);
        }

        return "";

    }


    /**
     * Overwrites any existing remark for uid and posts no event, unlike initData.
     */
    public void addRemark(String uid,String name){

        if(userRemarkMaps == null){
            userRemarkMaps = new HashMap<>();
        }

        userRemarkMaps.put(uid,name);

    }

    public void clear(){
        if(userRemarkMaps != null){
            userRemarkMaps.clear();
        }
    }

}

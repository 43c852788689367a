/*
 * Static, stateless helpers for the chat room code. They read the current user's cookie, uid and
 * name from the MMKV stores, split and join comma lists, pull values out of URLs, format large
 * counts, and search the app's own tasks for a root activity. Each method stands alone and can be
 * called in any order.
 */
package com.brarofen.chatroom.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class PublicUtils {
    //socket连接cookie字符串
    public static String getSocketCookieStr(){
        String cookie = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE);
        if(cookie.contains("Brarofen_Passport=")){
            cookie = cookie.replace("Brarofen_Passport=","");
        }
        return cookie;
    }

    /**
     * Returns a random int from 0 to num - 1. For num of zero or below it returns 0, because
     * Random.nextInt rejects a bound that is not positive.
     */
    public static int getNum(int num){
        if(num > 0){
            Random r = new Random();
            return r.nextInt(num);
        }
        return 0;
    }
    /**
     * @des 获得包装string列表
     */
    public static List<String> getListFromStr(String typeStr) {
        List<String> list = new ArrayList<>();
        if(TextUtils.isEmpty(typeStr)){
            return list;
        }
        // Splits on commas into a fixed-size list backed by the array, and split drops trailing
        // empty parts, so "a,b," gives [a, b]. Null or empty input returned a new empty ArrayList
        // above.
        List<String> type = Arrays.asList(typeStr.split(","));
        if(type != null){
            list = type;
        }
        return list;
    }

    /**
     * Compares each element with equals() and stops at the first match. A null list gives false.
     */
    public static boolean ifInStrList(String str, List<String> lsStr){
        boolean success = false;
        if(lsStr != null){
            for(int i = 0 ;i<lsStr.size();i++){
                if(lsStr.get(i).equals(str)){
                    success = true;
                    break;
                }
            }
        }
        return success;
    }

    /**
     * Returns N for the first "/N." found, with N from 0 to 14, so ".../7.png" gives 7. A URL with
     * none of these gives 0. The dot keeps "/1." from matching "/10." to "/14.". url must not be
     * null.
     */
    public static int getLevelFromUrl(String url){
        int level = 0;
        if(url.contains("/0.")){
            level = 0;
        }else if(url.contains("/1.")){
            level = 1;
        }else if(url.contains("/2.")){
            level = 2;
        }else if(url.contains("/3.")){
            level = 3;
        }else if(url.contains("/4.")){
            level = 4;
        }else if(url.contains("/5.")){
            level = 5;
        }else if(url.contains("/6.")){
            level = 6;
        }else if(url.contains("/7.")){
            level = 7;
        }else if(url.contains("/8.")){
            level = 8;
        }else if(url.contains("/9.")){
            level = 9;
        }else if(url.contains("/10.")){
            level = 10;
        }else if(url.contains("/11.")){
            level = 11;
        }else if(url.contains("/12.")){
            level = 12;
        }else if(url.contains("/13.")){
            level = 13;
        }else if(url.contains("/14.")){
            level = 14;
        }


        return level;
    }

    /**
     * True only when position is 0 to size - 1 of a non-null, non-empty list.
     */
    public static boolean ifAllowGetPositionData(int position, List<Fragment> list){
        boolean ifAllow = false;
        if (list != null && list.size() > 0 && position >= 0 && list.size() > position ) {
            ifAllow = true;
        }
        return ifAllow;
    }

    /**
     * Joins with commas and no trailing separator, so [a, b] gives "a,b". A null or empty list
     * gives "".
     */
    public static String getStrFromListByStr1(List<String> innerClients){
        String client = "";
        if(innerClients != null && innerClients.size() > 0){
            for(int i = 0; i<innerClients.size();i++){
                client += innerClients.get(i);
                client += i == innerClients.size() - 1?"" : ",";
            }
        }
        return client;
    }

    public static String getStrFromListByStr(List<Integer> innerClients){
        String client = "";
        if(innerClients != null && innerClients.size() > 0){
            for(int i = 0; i<innerClients.size();i++){
                client += innerClients.get(i);
                client += i == innerClients.size() - 1?"" : ",";
            }
        }
        return "" + client;
    }


    /**
     * 获取当前任务列表中是否有包含 activity name 的任务栈
     */
    public static boolean isTaskAlive(Context context, String activityName) {
        if (context == null || TextUtils.isEmpty(activityName))
            return false;
        boolean isTaskAlive = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if(activityManager == null){
            return isTaskAlive;
        }
        // getAppTasks lists only this app's tasks. Each root activity is compared by fully
        // qualified class name, so activityName must be in that form.
        List<ActivityManager.AppTask> appTaskses = activityManager.getAppTasks();
        for(ActivityManager.AppTask appTask:appTaskses){
            if(appTask != null){
                ActivityManager.RecentTaskInfo recentTaskInfo = appTask.getTaskInfo();
                if(recentTaskInfo != null){
                    ComponentName componentName = recentTaskInfo.baseActivity;
                    if(componentName != null){
                        String cName = componentName.getClassName();
                        if(cName.equals(activityName)){
                            isTaskAlive = true;
                            break;
                        }
                    }
                }
            }
        }


        return isTaskAlive;
    }

    public static int getCurentUidInt(){
        return MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
    }

    public static String getCurentUidStr(){
        return ""+MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
    }

    public static String getCurentNikeName(){
        return MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_USER_NAME);
    }

    public static String getUrlValueByName(String url, String name) {
        String valuatStr = "";
        // Takes the text after the first '?', or the whole url when there is none, since indexOf
        // gives -1. For "a?x=1&y=2" and name "y", the first pair containing "y" is "y=2", which
        // gives "2". No match gives "".
        String url2 = url.substring(url.indexOf("?") + 1);
        String[] values = url2.split("&");
        for (String str : values) {
            if (str.contains(name)) {
                valuatStr = str
                        .replace(name + "=", "");
                break;
            }
        }

        return valuatStr;
    }


    public static String getValue2Str(long value){
        String valueStr = value + "";

        // Below 10000, the value is returned as plain digits. Otherwise it is divided by 10000 and
        // formatted with two decimals, or one above 10,000,000. Trailing zeros and a bare dot are
        // then stripped and "w" is added: 15000 becomes "1.50" and then "1.5w", and 19999 becomes
        // "2.00" and then "2w".
        if(value < 10000){

        }else{
            String format = "%.2f";
            if(value > 10000000){
                format = "%.1f";
            }
            valueStr = String.format(format, value/10000f).replaceAll("\\.?0*$", "")
                    + "w";
        }

        return valueStr;

    }
}

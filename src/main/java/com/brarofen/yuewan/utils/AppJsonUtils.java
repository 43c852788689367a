/*
 * Converts the IM SDK's StatusBarNotificationConfig to a JSON string and back using fastjson.
 * getImJsonStr writes a fixed set of keys, and getConfig reads the same keys from the string
 * stored in MMKV under CONFIGKEY_STATUS_BAR_NOTIFICATION_CONFIG. Any key renamed in one method
 * must be renamed in the other. The entrance activity is stored by class name and loaded again by
 * reflection.
 */
package com.brarofen.yuewan.utils;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;
import com.brarofen.common.utils.mmkv.key.MmkvConfigKey;

public class AppJsonUtils {

    /**
     * 获取Json字符串
     */
    public static String getImJsonStr(StatusBarNotificationConfig notifyConfig){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("downTimeBegin",notifyConfig.downTimeBegin);
            jsonObject.put("downTimeEnd",notifyConfig.downTimeEnd);
            jsonObject.put("downTimeToggle",notifyConfig.downTimeToggle);
            jsonObject.put("ring",notifyConfig.ring);//是否有提示音
            jsonObject.put("vibrate",notifyConfig.vibrate);//是否震动
            jsonObject.put("notificationSound",notifyConfig.notificationSound);
            jsonObject.put("hideContent",notifyConfig.hideContent);
            // The three LED keys are written in lower case (ledargb, ledonms, ledoffms), unlike
            // the field names; getConfig reads the same lower-case keys.
            jsonObject.put("ledargb",notifyConfig.ledARGB);
            jsonObject.put("ledonms",notifyConfig.ledOnMs);
            jsonObject.put("ledoffms",notifyConfig.ledOffMs);
            jsonObject.put("titleOnlyShowAppName",notifyConfig.titleOnlyShowAppName);
            jsonObject.put("notificationFolded",notifyConfig.notificationFolded);
            // Only the activity's class name is stored. If notificationEntrance is null, getName
            // throws into the catch, and the returned JSON holds only the keys written so far.
            jsonObject.put("notificationEntrance",notifyConfig.notificationEntrance.getName());
            jsonObject.put("notificationColor",notifyConfig.notificationColor);
        }catch (Exception e){
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    public static StatusBarNotificationConfig getConfig(){
        // Starts from a default config, so a missing or unparsable stored string still yields a
        // usable object.
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        String jsonStr = MmkvConfigUtils.getInstance().readString(MmkvConfigKey.CONFIGKEY_STATUS_BAR_NOTIFICATION_CONFIG);
        try {
            JSONObject jsonObject = JSONObject.parseObject(jsonStr);
            // A null parse result, as for a null stored string, leaves the defaults unchanged.
            if(jsonObject!=null){
                config.downTimeBegin = jsonObject.getString("downTimeBegin");
                config.downTimeEnd = jsonObject.getString("downTimeEnd");
                config.downTimeToggle = jsonObject.getBoolean("downTimeToggle");
                config.ring = jsonObject.getBoolean("ring");
                config.vibrate = jsonObject.getBoolean("vibrate");
                config.notificationSound = jsonObject.getString("notificationSound");
                config.hideContent = jsonObject.getBoolean("hideContent");
                config.ledARGB = jsonObject.getIntValue("ledargb");
                config.ledOnMs = jsonObject.getIntValue("ledonms");
                config.ledOffMs = jsonObject.getIntValue("ledoffms");
                config.titleOnlyShowAppName = jsonObject.getBoolean("titleOnlyShowAppName");
                config.notificationFolded = jsonObject.getBoolean("notificationFolded");
                // The stored name is resolved by reflection. If the class cannot be found, the
                // exception is caught: notificationEntrance and notificationColor keep their
                // defaults, while the fields assigned earlier stay set.
                Class<? extends Activity> aClass = (Class<? extends Activity>) Class.forName(jsonObject.getString("notificationEntrance"));
                config.notificationEntrance = aClass;
                config.notificationColor = jsonObject.getInteger("notificationColor");
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return config;
    }
}

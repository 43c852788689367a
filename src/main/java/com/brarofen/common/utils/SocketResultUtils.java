/*
 * Expands "#uN#"-style placeholders in socket messages into URL prefixes. saveSocketResultMap
 * saves a server-supplied key/value list as JSON in MMKV. getSocketResult reads that mapping back
 * on every call and falls back to a built-in default map when nothing usable is stored. The
 * singleton itself holds only that default map.
 */
package com.brarofen.common.utils;

import android.text.TextUtils;

import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;
import com.brarofen.common.utils.mmkv.key.MmkvConfigKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocketResultUtils {

    private Map<String, String> defaultSocketResultMap = new HashMap<>();

    private SocketResultUtils() {
        initDefaultSocketResultMap();
    }

    private static SocketResultUtils mInstance = null;

    /**
     * Fills the defaults only when the map is empty, so repeated calls never overwrite or
     * duplicate entries.
     */
    private void initDefaultSocketResultMap() {
        if (defaultSocketResultMap == null) {
            defaultSocketResultMap = new HashMap<>();
        }
        if (defaultSocketResultMap.size() == 0) {
            defaultSocketResultMap.put("#u1#", "https://img3.imagedata.example/uploads/repayment/");
            defaultSocketResultMap.put("#u2#", "https://res.appsite.example/templet/play/images/app/");
            defaultSocketResultMap.put("#u3#", "https://img3.imagedata.example/uploads/play/");
            defaultSocketResultMap.put("#u4#", "https://ucavatar1.appsite.example/data/avatar/");
            defaultSocketResultMap.put("#u5#", "https://ucavatar2.appsite.example/data/avatar/");
            defaultSocketResultMap.put("#u6#", "https://ucavatar3.appsite.example/data/avatar/");
            defaultSocketResultMap.put("#u7#", "https://img3.imagedata.example/uploads/play2/banner/");
        }
    }

    /**
     * Lazily creates the single instance, rechecking under the class lock so that two racing
     * threads create only one.
     */
    public static SocketResultUtils getInstance() {
        if (mInstance == null) {
            synchronized (SocketResultUtils.class) {
                if (mInstance == null) {
                    mInstance = new SocketResultUtils();
                }
            }
        }
        return mInstance;
    }

    //将socket 数据缓存到本地
    public void saveSocketResultMap(List<? extends List<String>> httpMap) {
        if (httpMap == null) {
            return;
        }
        // Only inner lists of exactly two strings become entries, and a later duplicate key
        // overwrites an earlier one. The saved JSON replaces the whole stored mapping.
        Map<String, String> socketResultMap = new HashMap<>();
        for (int i = 0; i < httpMap.size(); i++) {
            if (httpMap.get(i).size() == 2) {
                socketResultMap.put(httpMap.get(i).get(0), httpMap.get(i).get(1));
            }
        }
        MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.CONFIGKEY_SOCKETRESULTMAPPING, GsonUtil.toJson(socketResultMap));
    }


    /**
     * Messages without "#" are returned untouched. Otherwise each mapped key that is found is
     * replaced; for example, "#u4#12.jpg" becomes the #u4# prefix followed by "12.jpg". Any
     * exception, including one from a null msg, returns msg as it stood.
     */
    public String getSocketResult(String msg) {
        try {
            if (!msg.contains("#")) {
                return msg;
            }
            String mappingConfig = MmkvConfigUtils.getInstance().readString(MmkvConfigKey.CONFIGKEY_SOCKETRESULTMAPPING);
            Map<String, String> netConfigDataMap = null;
            if (!TextUtils.isEmpty(mappingConfig)) {
                netConfigDataMap = GsonUtil.json2Map(mappingConfig);
            }

            if (netConfigDataMap == null) {
                if (defaultSocketResultMap == null || defaultSocketResultMap.size() == 0) {
                    initDefaultSocketResultMap();
                }
                netConfigDataMap = defaultSocketResultMap;
            }
            for (Map.Entry<String, String> item : netConfigDataMap.entrySet()) {
                if (msg.contains(item.getKey())) {
                    // replaceAll reads the key as a regular expression and the value as a
                    // replacement pattern, so "$" or "\" in a value is interpreted rather than
                    // copied.
                    msg = msg.replaceAll(item.getKey(), item.getValue());
                }
            }
            return msg;
        } catch (Exception e) {
            e.printStackTrace();
            return msg;
        }

    }

}

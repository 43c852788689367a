/*
 * Replaces placeholder tokens in socket message text with URL prefixes. saveSocketResultMap stores
 * a token-to-prefix mapping as JSON in config. getSocketResult loads that mapping the first time
 * it sees a '#' while its cached map is null or empty, falls back to a built-in default table, and
 * then replaces every occurrence of each key. The memoryOptimize flag, read once at construction,
 * chooses between editing one StringBuilder and rebuilding a String for each key.
 */
package com.brarofen.socket.chatroom;

import android.text.TextUtils;

import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvConfigKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * socket 消息中占位符 替换为对应的地址前缀
 */
public class RoomSocketResultUtils {

    private static RoomSocketResultUtils mInstance;

    private Map<String,String> defaultSocketResultMap = new HashMap<>();
    /**
     * Once getSocketResult loads this map it keeps it. A later saveSocketResultMap changes only
     * the stored config, so this map picks up the change only while it is still null or empty.
     */
    private Map<String,String> socketResultMap = null;
    private boolean isUserNewReplaceMethod = true;

    private RoomSocketResultUtils(){
        initDefaultSocketResultMap();
    }

    private void initDefaultSocketResultMap(){
        if(defaultSocketResultMap == null){
            defaultSocketResultMap = new HashMap<>();
        }
        // The table is filled only when empty, so a repeat call from getSocketResult adds nothing.
        // Every key ends in '#', so #u1# never matches inside #u10#, and HashMap iteration order
        // does not change the result.
        if(defaultSocketResultMap.size() == 0){
            defaultSocketResultMap.put("#u1#", "https://img3.imagehost.example/uploads/repayment/");
            defaultSocketResultMap.put("#u2#", "https://res.mainsite.example/templet/play/images/app/");
            defaultSocketResultMap.put("#u3#", "https://img3.imagehost.example/uploads/play/");
            defaultSocketResultMap.put("#u4#", "https://ucavatar.mainsite.example/data/avatar/");
            defaultSocketResultMap.put("#u5#", "https://ucavatar2.mainsite.example/data/avatar/");
            defaultSocketResultMap.put("#u6#", "https://ucavatar3.mainsite.example/data/avatar/");
            defaultSocketResultMap.put("#u7#", "https://img3.imagehost.example/uploads/play2/banner/");
            defaultSocketResultMap.put("#u8#", "https://img3.imagehost.example/uploads/chatroom/");
            defaultSocketResultMap.put("#u9#", "https://img1.imagehost.example/im/");
            defaultSocketResultMap.put("#u10#", "https://ucavatar1.mainsite.example/data/avatar/");
        }
        isUserNewReplaceMethod = MmkvDataUtils.getInstance().readBoolean("memoryOptimize", true);
    }

    public static RoomSocketResultUtils getInstance(){
        if(null == mInstance){
            synchronized (RoomSocketResultUtils.class){
                if(null == mInstance){
                    mInstance = new RoomSocketResultUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Each inner list must hold exactly a key and a value; other sizes are skipped, and a repeated
     * key keeps its last value. A null outer list writes nothing.
     */
    public void saveSocketResultMap(List<? extends List<String>> list){
        if(list == null){
            return;
        }
        Map<String,String> textMap = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).size() == 2){
                textMap.put(list.get(i).get(0), list.get(i).get(1));
            }
        }
        MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.CONFIGKEY_SOCKETRESULTMAPPING, GsonUtil.toJson(textMap));
    }

    public String getSocketResult(String jsonStr){
        try{
            // A null jsonStr throws here; the exception is caught below and null is returned.
            if(!jsonStr.contains("#")){//不存在这类数据 直接忽略
                return jsonStr;
            }
            if(null == socketResultMap || socketResultMap.size() == 0){//0就再次尝试读取一次
                String text = MmkvConfigUtils.getInstance().readString(MmkvConfigKey.CONFIGKEY_SOCKETRESULTMAPPING);
                if(!TextUtils.isEmpty(text)){
                    socketResultMap = GsonUtil.json2Map(text);
                }
                // Reached when nothing is stored or the stored text gave no map; the default table
                // then becomes the cached live map.
                if(socketResultMap == null){
                    //还是空的话 取默认的映射表
                    if(defaultSocketResultMap == null || defaultSocketResultMap.size() ==0){
                        initDefaultSocketResultMap();
                    }
                    socketResultMap = defaultSocketResultMap;
                }
            }
            if(isUserNewReplaceMethod){
                StringBuilder stringBuilder = new StringBuilder(jsonStr);
                for (Map.Entry<String, String> stringStringEntry : socketResultMap.entrySet()) {
                    // contains checks the original jsonStr, not the builder, so only keys present
                    // before any replacement are processed.
                    if(jsonStr.contains(stringStringEntry.getKey())){
                        replaceAll(stringBuilder, stringStringEntry.getKey(), stringStringEntry.getValue());
                    }
                }
                return stringBuilder.toString();
            }else {
                Set<Map.Entry<String, String>> mapsS = socketResultMap.entrySet();
                for (Map.Entry<String, String> stringStringEntry : mapsS) {
                    if(jsonStr.contains(stringStringEntry.getKey())){
                        jsonStr = replaceAll(jsonStr, stringStringEntry.getKey(), stringStringEntry.getValue());
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonStr;
    }

    /**
     * The search resumes just past the inserted text, so a newStr that contains oldStr cannot
     * loop. For input a#u1#b#u1#, oldStr #u1# and newStr X/, the first replace gives aX/b#u1#; the
     * search resumes at index 3, finds the second token at 4, and returns aX/bX/. Any exception
     * returns input unchanged.
     */
    public static String replaceAll(String input,String oldStr,String newStr){
        //逐个查找 oldStr 并替换，下次从替换后内容之后继续查找
        try {
            String s = input;
            int index = s.indexOf(oldStr);
            if (index != -1) {
                StringBuilder stringBuilder=new StringBuilder(s);
                while (index != -1){
                    stringBuilder.replace(index, oldStr.length()+index, newStr );
                    index = stringBuilder.indexOf(oldStr,index+newStr.length());
                }
                return stringBuilder.toString();
            }
        }catch (Exception e){
        }
        return input;
    }

    /**
     * Uses the same algorithm but edits the given builder in place, returning that same builder
     * whether or not anything matched.
     */
    public static StringBuilder replaceAll(StringBuilder s, String oldStr, String newStr){
        try{
            int index = s.indexOf(oldStr);
            if (index != -1) {
                while (index != -1){
                    s.replace(index, oldStr.length()+index, newStr );
                    index = s.indexOf(oldStr,index+newStr.length());
                }
                return s;
            }
        }catch (Exception e){
        }
        return s;
    }
}

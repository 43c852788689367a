/*
 * Throttles incoming room socket strings and posts each as an event on EventBus. putMessageStr
 * either dispatches a string at once or queues it, and strings containing the current user id go
 * to a priority list. A main-looper Handler ticks every socketTimerInterval ms, and
 * getOutSocketMsg drains a bounded batch from the priority list first. The shared count field
 * links the two paths: it counts strings received since the last tick, and each tick resets it.
 */
package com.brarofen.socket.chatroom;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftSocketMessageManager {
    private static final String TAG = "GiftSocketManager";
    private static GiftSocketMessageManager mInstance;
    /**
     * Holds strings whose raw text contains currUid; each tick drains this list before
     * otherSocketList.
     */
    private CopyOnWriteArrayList<String> mySocketList = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<String> otherSocketList = new CopyOnWriteArrayList<>();
    private static long socketTimerInterval = 100;
    /**
     * Sets both the batch size per tick and how many strings per tick may bypass the queues; init
     * replaces the default of 8 from stored config.
     */
    private static int  socketTimerOtherCount = 8;
    /**
     * Is the trim threshold for otherSocketList only; mySocketList is never trimmed.
     */
    private static int  socketWater = 1000;
    private int count = 0;
    /**
     * Stays empty when no positive uid is stored, which sends every queued string to
     * otherSocketList.
     */
    private String currUid = "";

    private GiftSocketMessageManager(){
        init();
    }

    public static synchronized GiftSocketMessageManager getInstance(){
        if(null == mInstance){
            mInstance = new GiftSocketMessageManager();
        }
        return mInstance;
    }

    private void init(){
        int uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0);
        if(uid > 0){
            currUid = "" + uid;
        }
        //礼物 显示的配置 单独分出
        socketTimerOtherCount = MmkvInfoUtils.getInstance().readInt("socketTimerGiftCount", 8);
        socketTimerInterval = MmkvInfoUtils.getInstance().readInt("socketTimerInterval", 100);
        // Starts the tick loop; handler is already set here because field initializers run before
        // the constructor body, even though the field is declared below.
        handler.sendEmptyMessage(1);
    }

    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(1 == msg.what){
                getOutSocketMsg();
            }
        }
    };

    /**
     * Runs one tick on the main thread. With a batch size of 8, 3 priority strings and 10 others,
     * it dispatches all 3 priority strings and then 5 others, leaves 5 queued, and schedules the
     * next tick.
     */
    private synchronized void getOutSocketMsg(){
        count = 0;
        //如果消息很多 则剔除一部分
        checkSocketMsgWater();
        int size = Math.min(mySocketList.size(), socketTimerOtherCount);
        if(size > 0){
            for(int i=0; i<size; i++){
                if(mySocketList.size() > 0){
                    dipatchSocketMsg(mySocketList.remove(0));
                }
            }
        }
        if(size < socketTimerOtherCount){
            size = Math.min(otherSocketList.size(), (socketTimerOtherCount - size));
            if(size > 0){
                for(int i=0; i<size; i++){
                    if(otherSocketList.size() > 0){
                        dipatchSocketMsg(otherSocketList.remove(0));
                    }
                }
            }
        }
        if(null != handler){
            handler.sendEmptyMessageDelayed(1, socketTimerInterval);
        }
    }

    public synchronized void putMessageStr(String jsonString){
        if(TextUtils.isEmpty(jsonString)){
            return;
        }
        if(null == mySocketList){
            mySocketList = new CopyOnWriteArrayList<>();
        }
        if(null == otherSocketList){
            otherSocketList = new CopyOnWriteArrayList<>();
        }
        // While both queues are empty, the first socketTimerOtherCount strings since the last tick
        // go out at once on the caller's thread; later ones wait for the timer.
        count++;
        if(count <= socketTimerOtherCount && mySocketList.isEmpty() && otherSocketList.isEmpty()){
            dipatchSocketMsg(jsonString);
            return;
        }
        // Uses a plain substring match on the raw text, so the uid's digits appearing anywhere,
        // even inside a longer number, route the string to the priority list.
        if(!TextUtils.isEmpty(currUid) && jsonString.indexOf(currUid) >= 0){
            mySocketList.add(jsonString);
        }else{
            otherSocketList.add(jsonString);
        }
    }

    private void checkSocketMsgWater(){
        // With 1200 queued strings, the oldest 900 are cleared and the newest 300 kept; at 1000 or
        // fewer nothing happens.
        if(null != otherSocketList && otherSocketList.size() > socketWater){
            List _list = otherSocketList.subList(0, (otherSocketList.size() - 300));
            _list.clear();
        }
    }

    private void dipatchSocketMsg(String jsonString){
        RoomBaseEvent event = null;
        String typeMsg = "";
        try {
            typeMsg = RoomSocketResultUtils.getInstance().getSocketResult(jsonString);
            JSONObject jsonObject = new JSONObject(typeMsg);
            // optInt yields 0 when typeid is missing, so such a message looks up Type0Message.
            int type = jsonObject.optInt("typeid");
            JSONObject msgDataJsonObj = jsonObject.optJSONObject("data");
            String classString = "com.brarofen.socket.chatroom.message.Type" + type + "Message";
            // Needs a public no-argument constructor on the named class; any caught failure leaves
            // event null, so the string is dropped without posting.
            event = (RoomBaseEvent) RoomBaseEvent.class.getClassLoader().loadClass(classString).newInstance();
            event.obj1 = type;
            event.obj2 = msgDataJsonObj;
            event.obj3 = typeMsg;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        if(null != event){
            EventBus.getDefault().post(event);
        }
    }

    public void release(){
        if(null != mySocketList){
            mySocketList.clear();
        }
        if(null != otherSocketList){
            otherSocketList.clear();
        }
        if(null != handler){
            handler.removeMessages(1);
        }
        // The next getInstance builds a new manager, whose init restarts the tick loop.
        mInstance = null;
        count = 0;
    }

}

/*
 * Runs a single-queue throttled dispatch. putMessageStr sends a string at once while count is
 * within socketTimerOtherCount and the queue is empty; otherwise it appends the string. A
 * main-looper Handler tick every socketTimerInterval ms resets count, trims the queue and drains
 * up to socketTimerOtherCount strings. Each string has its placeholders resolved and is parsed
 * into a BaseMessage, which becomes a login event for typeid 0 or a reflectively built
 * Type<N>Message event posted on EventBus.
 */
package com.brarofen.socket.chatroom;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.chatroom.bean.sendsocket.BaseMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

public class RoomSocketMessageManger {
    private static final String TAG = "RoomSocketMessageManger";
    private static RoomSocketMessageManger mInstance;
    private CopyOnWriteArrayList<String> queenMsgList = new CopyOnWriteArrayList<>();
    private static int  socketWater = 1000;
    /**
     * Both values are read from config in init, with defaults of 100 ms and 6 strings per tick.
     */
    private int socketTimerInterval;
    private int socketTimerOtherCount;
    private int count = 0;

    /**
     * The constructor is public, and each call runs init, which clears that instance's queue and
     * starts its own tick loop alongside the singleton's.
     */
    public RoomSocketMessageManger(){
        init();
    }

    public static synchronized RoomSocketMessageManger getInstance(){
        if(null == mInstance){
            mInstance = new RoomSocketMessageManger();
         }
        return mInstance;
    }

    private void init(){
        queenMsgList.clear();
        socketTimerInterval = MmkvConfigUtils.getInstance().readInt("socketTimerInterval", 100);
        socketTimerOtherCount = MmkvConfigUtils.getInstance().readInt("socketTimerOtherCount", 6);
        handler.sendEmptyMessage(1);
    }

    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                getOutSocketMsg();
            }
        }
    };

    private synchronized void checkSocketMsgWater(){
        if(null != queenMsgList && queenMsgList.size() > socketWater){
            List _list = queenMsgList.subList(0, (queenMsgList.size() - 300));
            _list.clear();
        }
    }

    public synchronized void putMessageStr(String jsonString){
        if(TextUtils.isEmpty(jsonString)){
            return;
        }
        if(null == queenMsgList){
            queenMsgList = new CopyOnWriteArrayList<>();
        }
        count++;
        // With 6 allowed and an empty queue, the first 6 strings since the last tick go out at
        // once on the caller's thread. The 7th is queued, and after that every string queues until
        // a tick empties the list.
        if(count <= socketTimerOtherCount && queenMsgList.isEmpty()){
            sendSocketMsg(jsonString);
        }else{
            queenMsgList.add(jsonString);
        }
    }

    /**
     * Runs on the main thread; it calls checkSocketMsgWater, which locks the same object, and that
     * works because Java locks are reentrant.
     */
    private synchronized void getOutSocketMsg(){
        count = 0;
        //如果消息很多 则剔除一部分
        checkSocketMsgWater();
        int size = Math.min(queenMsgList.size(), socketTimerOtherCount);
        if(size > 0){
            for(int i=0; i<size; i++){
                if(queenMsgList.size() > 0){
                    sendSocketMsg(queenMsgList.remove(0));
                }
            }
        }
        handler.sendEmptyMessageDelayed(1, socketTimerInterval);
    }

    private void sendSocketMsg(String jsonOri){
        String jsonString = RoomSocketResultUtils.getInstance().getSocketResult(jsonOri);
        handler(BaseMessage.parseToObject(jsonString), jsonString);
    }

    private void handler(BaseMessage baseMessage, String jsonString) {
        if (null != baseMessage) {
            // Treats typeid 0 as a login acknowledgement and posts it as a RoomSocketEvent instead
            // of looking it up as a class.
            if (baseMessage.getTypeid() == 0) {
                Log.d(TAG, "登录成功......");
                EventBus.getDefault().post(new RoomSocketEvent(RoomSocketEvent.LOGIN_SUCESS));
            } else {
                String classString = "com.brarofen.socket.chatroom.message.Type" + baseMessage.getTypeid() + "Message";
                RoomBaseEvent event = null;
                try {
                    // Builds the event through the no-argument constructor; on any caught failure
                    // event stays null and nothing is posted.
                    event = (RoomBaseEvent) RoomBaseEvent.class.getClassLoader().loadClass(classString).newInstance();
                    event.obj1 = baseMessage.getTypeid();
                    event.obj2 = baseMessage.getData();
                    event.obj3 = jsonString;
                    Log.e("shellray", "sendSocketMsg typeId" + event.obj1);
                } catch (ClassNotFoundException e) {
                    Log.d(TAG, "找不到对应事件 无法进行分发......");
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
                if (null != event) {
                    EventBus.getDefault().post(event);
                }
            }
        }
    }

    public void release(){
        if(null != queenMsgList){
            queenMsgList.clear();
        }
        // The next getInstance creates a fresh manager whose init restarts the tick loop.
        mInstance = null;
        count = 0;
        handler.removeMessages(1);
    }
}

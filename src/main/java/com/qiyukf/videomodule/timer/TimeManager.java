/*
 * Runs a self-rescheduling one-second tick on a Handler and gives each registered listener the
 * milliseconds since start. start records the start time and posts the first message. Each message
 * notifies a snapshot of the registry's listeners and then reposts itself. When the list is empty
 * the tick clears running and stops, and a later add restarts it with a fresh start time.
 */
package com.qiyukf.videomodule.timer;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 时间轮询管理类
 */
public final class TimeManager {

    private long startTime;

    private long tickStart;

    private long tickEnd;

    private boolean running = false;

    private final long interval = 1000L;

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that first creates
     * the singleton.
     */
    Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            tickStart = System.currentTimeMillis();
            int i;
            if(TimeListenerRegistry.Holder2.instance.getListeners().size() == 0) {
                running = false;
                Log.i("TimeManage", "没有订阅者，定时器自动关闭");
            } else {
                // Iterating a copy lets a listener add or remove listeners inside oneSecond
                // without disturbing this loop.
                Object[] snapshot = TimeListenerRegistry.Holder2.instance.getListeners().toArray();
                for(i = 0; i < snapshot.length; ++i) {
                    ((OneSecondListener)snapshot[i]).oneSecond(tickStart - startTime);
                }
            }

            tickEnd = System.currentTimeMillis();
            if(running) {
                // Subtracts the time spent notifying to keep ticks about one second apart. If the
                // listeners took 30 ms, the next message is delayed 970 ms.
                handler.sendEmptyMessageDelayed(0, interval - (tickEnd - tickStart));
            }
        }};

    static final class Holder2  {
        public static final TimeManager instance = new TimeManager();
    }

    /**
     * 添加回调
     * @param listener 监听回调
     */
    public static void addListener(OneSecondListener listener) {
        TimeListenerRegistry.Holder2.instance.addListener(listener);
    }

    /**
     * 删除回调
     * @param listener 监听回调
     */
    public static void removeListener(OneSecondListener listener) {
        TimeListenerRegistry.Holder2.instance.removeListener(listener);
    }

    /**
     * 删除一个回调
     */
    public static void removeOldestListener() {
        TimeListenerRegistry.Holder2.instance.removeOldestListener();
    }

    public static TimeManager getInstance() {
        return TimeManager.Holder2.instance;
    }

    public final boolean isRunning() {
        return this.running;
    }

    /**
     * 开始计时
     */
    public final void start() {
        if(!this.running) {
            this.startTime = System.currentTimeMillis();
            this.running = true;
            this.handler.sendEmptyMessage(0);
            Log.i("TimeManage", "定时器启动");
        }
    }

}

/*
 * Shows queued dialog builders one at a time through one shared manager. requestShow enqueues a
 * wrapper and shows it at once if nothing is showing. The volatile showing flag then blocks
 * further dispatch until over() is called, which clears the flag and shows the next queued
 * builder. The queue-touching methods all lock on the single instance.
 */
package com.brarofen.android.basedialogfragment.simple.manager;

import com.brarofen.android.basedialogfragment.simple.TWSimpleDialogFragment;

import java.util.concurrent.ConcurrentLinkedQueue;

public class TWSimpleDialogsManager {


    //是否显示中
    private volatile boolean showing = false;
    private ConcurrentLinkedQueue<DialogWrapper> dialogQueue = new ConcurrentLinkedQueue<>();

    /**
     * Lazy holder: the instance is created when getInstance first loads this nested class.
     */
    private static class DialogHolder {
        private static TWSimpleDialogsManager instance = new TWSimpleDialogsManager();
    }

    //私有化
    private TWSimpleDialogsManager() {}

    //获取单例
    public static TWSimpleDialogsManager getInstance() {
        return DialogHolder.instance;
    }

    public synchronized boolean requestShow(DialogWrapper dialogWrapper) {
        //将事件插入到事件队列
        boolean offer = dialogQueue.offer(dialogWrapper);
        checkAndDispatch();
        return offer;
    }


    /**
     * Callers must call this when the shown dialog closes, or every later request stays queued.
     */
    public synchronized void over() {
        showing = false;
        next();
    }


    private synchronized void checkAndDispatch() {
        if (!showing) {
            //当前没有回调弹窗
            next();
        }
    }


    private synchronized void next() {
        DialogWrapper poll = dialogQueue.poll();
        if (poll == null) {
            // 当前没有弹窗
            return;
        }
        TWSimpleDialogFragment.Builder dialog = poll.getDialog();
        if (dialog != null) {
            showing = true;
            dialog.show();
        }

    }

}

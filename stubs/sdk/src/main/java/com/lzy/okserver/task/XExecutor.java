// Stand-in for OkServer (com.lzy.okserver, OkGo download manager), used because no reachable registry serves it.
package com.lzy.okserver.task;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Thread pool of the downloads; tells its listeners on the main thread when no task is left to run. */
public class XExecutor extends ThreadPoolExecutor {

    /** Told when every submitted task has ended (finished, failed or paused). */
    public interface OnAllTaskEndListener {
        void onAllTaskEnd();
    }

    private final AtomicInteger pending = new AtomicInteger();
    private final List<OnAllTaskEndListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public XExecutor(int corePoolSize, int maximumPoolSize) {
        super(corePoolSize, maximumPoolSize, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    }

    @Override
    public void execute(Runnable command) {
        pending.incrementAndGet();
        try {
            super.execute(command);
        } catch (RuntimeException e) {
            pending.decrementAndGet();
            throw e;
        }
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if (pending.decrementAndGet() == 0) {
            mainHandler.post(() -> {
                if (pending.get() == 0) {
                    for (OnAllTaskEndListener listener : listeners) {
                        listener.onAllTaskEnd();
                    }
                }
            });
        }
    }

    public void addOnAllTaskEndListener(OnAllTaskEndListener listener) {
        listeners.add(listener);
    }

    public void removeOnAllTaskEndListener(OnAllTaskEndListener listener) {
        listeners.remove(listener);
    }
}

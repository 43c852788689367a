/*
 * Wraps RxJava's Observable.timer and Observable.interval so the IRxNext callback runs on the
 * Android main thread. The latest subscription is kept in mDisposable so that cancel() can stop
 * it. Starting a timer or interval replaces mDisposable without disposing the previous
 * subscription, so one instance tracks only its newest run. isRunning reports whether a handle is
 * held, not whether that subscription is still active.
 */
package com.brarofen.chatroom.utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * rxjava实现的定时器，没有用到handler，封装方便使用
 * mDisposable.dispose() 取消计时的方法
 */
public class RxTimerUtil {
    /**
     * Set in each onSubscribe and set to null only by cancel().
     */
    private Disposable mDisposable;


    /**
     * 毫秒定时
     * @param milliSeconds
     * @param next
     */
    public void timer(long milliSeconds, final IRxNext next) {
        // Emits once, value 0, after milliSeconds and delivers it on the main thread. onError and
        // onComplete call cancel() to release the subscription while it is still the current one.
        Observable.timer(milliSeconds, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // This subscription's own handle; comparing it with mDisposable keeps a
                    // finished timer from cancelling a newer timer or interval started on the same
                    // instance.
                    private Disposable own;

                    @Override
                    public void onSubscribe(Disposable d) {
                        own = d;
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long number) {
                        if (next!=null) {
                            next.doNext(number);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mDisposable == own) {
                            cancel();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mDisposable == own) {
                            cancel();
                        }
                    }
                });

    }

    /**
     * milliSeconds 毫秒
     * @param milliSeconds
     * @param next
     */
    public void interval(long milliSeconds, final IRxNext next) {
        // Emits 0, 1, 2, … once every milliSeconds, with the first value after one full period,
        // and never completes on its own, so it runs until cancel() is called. Its onError and
        // onComplete do nothing, so a failed interval leaves mDisposable set.
        Observable.interval(milliSeconds,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(Long number) {
                if (next != null) {
                    next.doNext(number);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Disposes and clears only while the held subscription is still active; if it is already
     * disposed, mDisposable keeps its value and isRunning() keeps returning true.
     */
    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    public boolean isRunning() {
        return mDisposable != null;
    }

    /**
     * Receives the emitted value: always 0 for timer, and the zero-based tick count for interval.
     */
    public interface IRxNext {
        public void doNext(long number);
    }

}

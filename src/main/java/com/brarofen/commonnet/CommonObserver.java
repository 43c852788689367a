/*
 * Base RxJava observer that ignores values and completion and prints any error's stack trace;
 * subclasses override what they need.
 */
package com.brarofen.commonnet;

import io.reactivex.observers.DefaultObserver;

public class CommonObserver<T> extends DefaultObserver<T> {
    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }

    /**
     * True only for a non-null message exactly equal to "Canceled".
     */
    public boolean isCanceled(Throwable e) {
        if (e.getMessage() != null) {
            return "Canceled".equals(e.getMessage());
        }
        return false;
    }

}

package com.brarofen.android.uitl;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for the app's Retrofit observables: work on the IO pool, results on the main
 * thread.
 */
public class RxUtil {

    public static <T> ObservableTransformer<T, T> io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Same switching as {@link #io_main()}. */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return io_main();
    }
}

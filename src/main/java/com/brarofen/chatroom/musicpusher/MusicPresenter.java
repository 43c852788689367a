/*
 * Rebuilds the local music list on a fresh background thread and delivers it on the main thread as
 * a RefreshEvent on a private EventBus. Objects start receiving through register and stop through
 * unregister. initView rebuilds with false and refresh with true; otherwise the two paths are
 * identical. Each call first asks MusicScanner to stop, so a scan already running breaks out at
 * its next entry check.
 */
package com.brarofen.chatroom.musicpusher;

import com.brarofen.chatroom.musicpusher.beans.MusicItem;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicPresenter {

    public static class RefreshEvent {
        public List<MusicItem> data;
    }

    /**
     * This bus is built apart from the default bus, so only objects passed to register receive
     * RefreshEvent.
     */
    private static EventBus sRefreshBus = EventBus.builder().build();

    public static boolean initView() {
        MusicScanner.intercept();
        Observable.<List<MusicItem>>create(emitter -> {
            LocalMusicManager.getInstance().rebuildAll(false);
            // Only onNext is emitted, never onComplete, so the observer gets exactly one list per
            // successful call.
            emitter.onNext(LocalMusicManager.getInstance().getLocalMusic());
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MusicItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(List<MusicItem> musicItems) {
                        RefreshEvent event = new RefreshEvent();
                        event.data = musicItems;
                        sRefreshBus.post(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, the list LocalMusicManager currently holds is still posted,
                        // so subscribers get an event either way.
                        e.printStackTrace();
                        RefreshEvent event = new RefreshEvent();
                        event.data = LocalMusicManager.getInstance().getLocalMusic();
                        sRefreshBus.post(event);
                    }

                    @Override
                    public void onComplete() {}
                });
        // Returns true whatever happens, because the work finishes later on another thread.
        return true;
    }

    public static boolean refresh() {
        MusicScanner.intercept();
        Observable.<List<MusicItem>>create(emitter -> {
            // Same as initView except that rebuildAll gets true.
            LocalMusicManager.getInstance().rebuildAll(true);
            emitter.onNext(LocalMusicManager.getInstance().getLocalMusic());
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MusicItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(List<MusicItem> musicItems) {
                        RefreshEvent event = new RefreshEvent();
                        event.data = musicItems;
                        sRefreshBus.post(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        RefreshEvent event = new RefreshEvent();
                        event.data = LocalMusicManager.getInstance().getLocalMusic();
                        sRefreshBus.post(event);
                    }

                    @Override
                    public void onComplete() {}
                });
        return true;
    }

    public static void register(Object b){
        // Events are posted on the main thread, so subscriber methods run there under EventBus's
        // default thread mode.
        sRefreshBus.register(b);
    }

    public static void unregister(Object b){
        sRefreshBus.unregister(b);
    }
}

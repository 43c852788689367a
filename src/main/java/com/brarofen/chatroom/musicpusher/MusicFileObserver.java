/*
 * Watches one directory path and passes the delete-self event to the LocalMusicManager given at
 * construction, which rebuilds everything with true. Every other event code falls to the default
 * branch and is ignored.
 */
package com.brarofen.chatroom.musicpusher;

import android.os.FileObserver;

/**
 * MusicFileObserver
 * 监听目录下文件或文件夹的变化
 */
@Deprecated
public class MusicFileObserver extends FileObserver {

    LocalMusicManager mManager;

    public MusicFileObserver(String path, LocalMusicManager manager) {
        super(path);
        mManager = manager;
    }

    @Override
    public void onEvent(int event, String path) {
        switch (event) {
            // 1024 = DELETE_SELF: the watched directory itself was deleted
            case 1024:
                mManager.rebuildAll(true);
                break;
            default:
                break;
        }
    }
}

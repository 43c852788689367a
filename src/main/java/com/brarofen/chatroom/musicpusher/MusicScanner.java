/*
 * Walks a set of directories for audio files and turns each one into a MusicItem. Duration and
 * tags are read through MediaPlayer and an MP3 parser, or through a MediaStore lookup for .aac,
 * .wav and .ogg names. scanDefault adds the Download and Music folders under external storage to
 * the configured paths and hands them to scanPaths, which recurses through scan and buildBean into
 * one set. Scans run one at a time under the class lock; sIntercept lets another thread stop a
 * scan early, and sIsScanning tells callers one is running.
 */
package com.brarofen.chatroom.musicpusher;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.brarofen.android.core.AppContext;
import com.brarofen.chatroom.musicpusher.beans.MusicItem;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MusicScanner {
    private static final String[] SCAN_PATH_ARRAY = new String[] {
            Environment.getExternalStorageDirectory().getPath() + "/Download",
            Environment.getExternalStorageDirectory().getPath() + "/Music"};

    private static MediaPlayer sMediaPlayer = null;

    /**
     * These are volatile because intercept and isScanning are called from other threads while a
     * scan loop reads and writes the flags.
     */
    private static volatile boolean sIntercept;
    private static volatile boolean sIsScanning;

    public static synchronized Set<MusicItem> scanDefault(List<String> configList) {
        String basePath = Environment.getExternalStorageDirectory().getPath();
        String[] scanPathIncludeConfig = new String[configList.size() + 2];

        scanPathIncludeConfig[0] = SCAN_PATH_ARRAY[0];
        scanPathIncludeConfig[1] = SCAN_PATH_ARRAY[1];
        // a leading "." in a configured path stands for the external storage root
        for (int i = 0; i < configList.size(); i++) {
            // For example, "./Podcasts" becomes the storage root plus "/Podcasts"; any other entry
            // is used as given.
            scanPathIncludeConfig[i + 2] = configList.get(i).startsWith(".") ?
                    basePath + configList.get(i).substring(1) : configList.get(i);
        }

        return scanPaths(scanPathIncludeConfig);
    }

    public static synchronized Set<MusicItem> scanPaths(String[] pathArray) {
        Set<MusicItem> paths = new HashSet<>();

        // The stop flag is cleared at the start, so an intercept made before this scan began has
        // no effect on it.
        sIntercept = false;
        sIsScanning = true;

        sMediaPlayer = new MediaPlayer();
        for (String path : pathArray) {
            if (sIntercept) {
                break;
            }

            File file = new File(path);

            if (file.exists()) {
                try {
                    scan(file, paths);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // buildBean releases and nulls the player after each file it probes, so this only finds a
        // player when no file was probed.
        if (sMediaPlayer != null) sMediaPlayer.release();
        sMediaPlayer = null;

        sIsScanning = false;
        sIntercept = false;

        return paths;
    }

    public static void scan(File file, Set<MusicItem> set) throws IOException {
        File[] listFiles = file.listFiles();
        // listFiles returns null for a path that is not a readable directory, which ends this
        // branch.
        if (listFiles == null) return;

        for(int i = 0; i< listFiles.length; i++){
            // The flag is checked before each entry at every depth, so an intercept unwinds the
            // whole recursion at once.
            if(sIntercept) {
                break;
            } else if(listFiles[i].isDirectory()){
                scan(listFiles[i], set);
            } else if (checkIsMusicFile(listFiles[i])) {
                set.add(buildBean(listFiles[i]));
            }
        }
    }

    public static boolean checkIsMusicFile(File f) {
        // The pattern is matched case-insensitively against the whole path, so "a/Song.MP3" counts
        // but "song.mp3.bak" does not.
        String reg=".*\\.(aac|mp3|wav|ogg)";
        Pattern pa = Pattern.compile(reg, Pattern.CASE_INSENSITIVE);
        Matcher m = pa.matcher(f.getPath());
        return m.matches();
    }

    public static MusicItem buildBean(File file) throws IOException {
        MusicItem bean = new MusicItem();

        bean.path = file.getPath();
        bean.enable = true;

        // Unlike the pattern, this check is case-sensitive, so "x.AAC" goes down the MediaPlayer
        // and MP3 parser branch. If the file fails to open or prepare, the error is swallowed and
        // period keeps its default.
        if(!file.getPath().endsWith(".aac") && !file.getPath().endsWith(".wav") && !file.getPath().endsWith(".ogg")) {
            try {
                if (sMediaPlayer != null) sMediaPlayer.release();
                sMediaPlayer = new MediaPlayer();
                sMediaPlayer.setDataSource(file.getAbsolutePath());
                sMediaPlayer.prepare();
                bean.period = sMediaPlayer.getDuration();
            } catch (Exception e) {

            } finally {
                // stop throws IllegalStateException when prepare never succeeded, so it is caught
                // before reset and release.
                try { sMediaPlayer.stop(); } catch (IllegalStateException e) { }
                sMediaPlayer.reset();
                sMediaPlayer.release();
                sMediaPlayer = null;
            }

            MetaInfoParser_MP3 metaInfoParser_mp3 = new MetaInfoParser_MP3();
            metaInfoParser_mp3.parse(file);

            bean.id3name = metaInfoParser_mp3.getTitle();
            bean.id3artist = metaInfoParser_mp3.getArtist();

            bean.id3name = metaInfoParser_mp3.getTitle();
            bean.id3artist = metaInfoParser_mp3.getArtist();
        }else{
            // The file name is the fallback title; parseSongFile replaces it only with a non-empty
            // MediaStore title.
            bean.id3name = file.getName();
            parseSongFile(AppContext.mAppContext, bean, file.getAbsolutePath());
        }
        return bean;
    }

    public static MusicItem parseSongFile(Context context, MusicItem song, String path) {
        // Looks up MediaStore rows whose DATA column equals the exact path. If no row matches, the
        // song comes back unchanged.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.DURATION,
                        MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.MIME_TYPE,
                        MediaStore.Audio.Media.DATA
                },
                MediaStore.Audio.Media.DATA  + "=? ", new String[]{path}, null);

        if (cursor != null && cursor.moveToFirst()) {
            // Each matching row overwrites the fields, so the last row wins, and an empty artist
            // becomes the unknown-artist text.
            do {
                String title = cursor.getString(0);
                if(!TextUtils.isEmpty(title)){
                    song.setId3name(title);
                }
                song.setPeriod(cursor.getInt(1));
                if(TextUtils.isEmpty(cursor.getString(2))) {
                    song.setId3artist("未知艺术家");
                }else{
                    song.setId3artist(cursor.getString(2));
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return song;
    }

    public static void intercept() {
        // Only sets the flag: the running scan stops at its next entry check, and scanPaths clears
        // the flag afterwards.
        sIntercept = true;
    }

    public static boolean isScanning() {
        return sIsScanning;
    }

}

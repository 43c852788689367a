package com.brarofen.nim.uikit.common.util.storage;

import android.os.Environment;

/**
 * Whether files can be written to external storage now.
 */
public class ExternalStorage {

    private static final ExternalStorage INSTANCE = new ExternalStorage();

    public static ExternalStorage getInstance() {
        return INSTANCE;
    }

    public boolean checkStorageValid() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}

/*
 * Wraps the private SharedPreferences file named infos behind a lazily created singleton, with the
 * same typed reads, writes and clear as the data utility but on a separate file. getInstance
 * creates the one instance, whose constructor opens the file and its single shared Editor. Each
 * write then commits immediately.
 */
package com.brarofen.common.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarofen.android.core.AppContext;

/**
 * sp infos 工具类
 */
public class SPInfosUtils {
    private SharedPreferences share;
    private SharedPreferences.Editor editor;
    private static SPInfosUtils mInstance;

    public static SPInfosUtils getInstance() {
        if (null == mInstance) {
            synchronized (SPInfosUtils.class) {
                if (null == mInstance) {
                    mInstance = new SPInfosUtils();
                }
            }
        }
        return mInstance;
    }

    private SPInfosUtils() {
        share = AppContext.mAppContext.getSharedPreferences("infos", Context.MODE_PRIVATE);
        editor = share.edit();
    }

    public void writeString(String tag, String value) {
        if (share == null || editor == null) {
            getInstance();
        }
        editor.putString(tag, value);
        // commit writes synchronously on the calling thread and returns a success flag, which this
        // method does not check.
        editor.commit();
    }

    public void writeInt(String tag, int value) {
        if (share == null || editor == null) {
            getInstance();
        }
        editor.putInt(tag, value);
        editor.commit();
    }

    public void writeBoolean(String tag, Boolean isTrue) {
        // putBoolean unboxes isTrue, so passing null throws a NullPointerException.
        if (share == null || editor == null) {
            getInstance();
        }
        editor.putBoolean(tag, isTrue);
        editor.commit();
    }

    public String readString(String tag) {
        if (share == null) {
            getInstance();
        }
        // An absent key returns "", so a missing entry cannot be told apart from one stored as an
        // empty string.
        return share.getString(tag, "");
    }

    public int readInt(String tag) {
        if (share == null) {
            getInstance();
        }
        return share.getInt(tag, 0);
    }

    public Boolean readBoolean(String tag) {
        if (share == null) {
            getInstance();
        }
        return share.getBoolean(tag, false);
    }

    public int readInt(String tag, int def) {
        if (share == null) {
            getInstance();
        }
        return share.getInt(tag, def);
    }

    public Boolean readBoolean(String tag, boolean def) {
        if (share == null) {
            getInstance();
        }
        return share.getBoolean(tag, def);
    }

    /**
     * Removes every key in the infos file only; the data file used by SPDataUtils is left
     * untouched.
     */
    public void clearSPInfos() {
        if (share == null || editor == null) {
            getInstance();
        }
        editor.clear();
        editor.commit();
    }
}

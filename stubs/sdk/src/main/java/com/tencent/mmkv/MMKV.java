// Stand-in for MMKV (com.tencent.mmkv), used because the served package needs its native library, which
// cannot load on the JVM.
package com.tencent.mmkv;

import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Key-value store by id, used through the SharedPreferences API. Every change is written at once to the file
 * rootDir/id (rootDir from initialize), so the values survive an app restart. A store opened before
 * initialize lives in memory until then, and joins its file on first use after it. Multi-process mode is
 * accepted, but each process reads the file only when it first joins it.
 */
public class MMKV implements SharedPreferences, SharedPreferences.Editor {

    public static final int MULTI_PROCESS_MODE = 2;

    private static final Map<String, MMKV> STORES = new HashMap<>();
    private static String rootDir;

    private final String id;
    private File file;
    private final HashMap<String, Object> values = new HashMap<>();
    private final List<OnSharedPreferenceChangeListener> listeners = new CopyOnWriteArrayList<>();

    private MMKV(String id) {
        this.id = id;
        file();
    }

    /** Sets the folder the stores are kept in; returns it. */
    public static String initialize(String rootDir) {
        synchronized (STORES) {
            MMKV.rootDir = rootDir;
            new File(rootDir).mkdirs();
        }
        return rootDir;
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        synchronized (STORES) {
            MMKV store = STORES.get(mmapID);
            if (store == null) {
                store = new MMKV(mmapID);
                STORES.put(mmapID, store);
            }
            return store;
        }
    }

    /** The store's file once initialize has run; joining it reads the values saved there. */
    @SuppressWarnings("unchecked")
    private File file() {
        synchronized (values) {
            if (file == null && rootDir != null) {
                file = new File(rootDir, id);
                if (file.isFile()) {
                    try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                        for (Map.Entry<String, Object> entry : ((Map<String, Object>) in.readObject()).entrySet()) {
                            values.putIfAbsent(entry.getKey(), entry.getValue());
                        }
                    } catch (IOException | ClassNotFoundException | ClassCastException e) {
                        // an unreadable file starts an empty store, as a missing one does
                    }
                }
            }
            return file;
        }
    }

    private boolean save() {
        File file = file();
        if (file == null) {
            return true;
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            out.writeObject(values);
        } catch (IOException e) {
            return false;
        }
        return tmp.renameTo(file);
    }

    private MMKV set(String key, Object value) {
        synchronized (values) {
            if (value == null) {
                values.remove(key);
            } else {
                values.put(key, value);
            }
            save();
        }
        for (OnSharedPreferenceChangeListener listener : listeners) {
            listener.onSharedPreferenceChanged(this, key);
        }
        return this;
    }

    private Object get(String key) {
        file();
        synchronized (values) {
            return values.get(key);
        }
    }

    public void removeValueForKey(String key) {
        set(key, null);
    }

    // SharedPreferences

    @Override
    public Map<String, ?> getAll() {
        file();
        synchronized (values) {
            return new HashMap<>(values);
        }
    }

    @Override
    public String getString(String key, String defValue) {
        Object value = get(key);
        return value instanceof String ? (String) value : defValue;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Set<String> getStringSet(String key, Set<String> defValues) {
        Object value = get(key);
        return value instanceof Set ? new HashSet<>((Set<String>) value) : defValues;
    }

    @Override
    public int getInt(String key, int defValue) {
        Object value = get(key);
        return value instanceof Integer ? (Integer) value : defValue;
    }

    @Override
    public long getLong(String key, long defValue) {
        Object value = get(key);
        return value instanceof Long ? (Long) value : defValue;
    }

    @Override
    public float getFloat(String key, float defValue) {
        Object value = get(key);
        return value instanceof Float ? (Float) value : defValue;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    @Override
    public boolean contains(String key) {
        return get(key) != null;
    }

    @Override
    public Editor edit() {
        return this;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        listeners.remove(listener);
    }

    // SharedPreferences.Editor: changes are written at once, so commit and apply only confirm them.

    @Override
    public Editor putString(String key, String value) {
        return set(key, value);
    }

    @Override
    public Editor putStringSet(String key, Set<String> values) {
        return set(key, values == null ? null : new HashSet<>(values));
    }

    @Override
    public Editor putInt(String key, int value) {
        return set(key, value);
    }

    @Override
    public Editor putLong(String key, long value) {
        return set(key, value);
    }

    @Override
    public Editor putFloat(String key, float value) {
        return set(key, value);
    }

    @Override
    public Editor putBoolean(String key, boolean value) {
        return set(key, value);
    }

    @Override
    public Editor remove(String key) {
        return set(key, null);
    }

    @Override
    public Editor clear() {
        file();
        synchronized (values) {
            values.clear();
            save();
        }
        return this;
    }

    @Override
    public boolean commit() {
        synchronized (values) {
            return save();
        }
    }

    @Override
    public void apply() {
        commit();
    }
}

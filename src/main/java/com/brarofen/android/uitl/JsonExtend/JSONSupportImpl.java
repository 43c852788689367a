package com.brarofen.android.uitl.JsonExtend;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON files to beans and back: files in the app's assets (country list, game folders, game manifests)
 * and files the app saves itself (a downloaded game manifest). A file that is missing or not valid JSON
 * reads as null (an empty list for a list).
 */
public class JSONSupportImpl {

    private static final Gson GSON = new Gson();

    /** The asset fileName as one bean of type clazz, or null. */
    public static <T> T getProjectFromAssets(Context context, String fileName, Class<T> clazz) {
        if (context == null) {
            return null;
        }
        try (Reader reader = new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, clazz);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The asset fileName (a JSON array) as a list of clazz; empty when it cannot be read. */
    public static <T> List<T> getListDataFromAssets(Context context, String fileName, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (context == null) {
            return list;
        }
        try (InputStream in = context.getAssets().open(fileName);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonElement root = JsonParser.parseReader(reader);
            if (root != null && root.isJsonArray()) {
                for (JsonElement e : root.getAsJsonArray()) {
                    list.add(GSON.fromJson(e, clazz));
                }
            }
        } catch (IOException | RuntimeException e) {
            list.clear();
        }
        return list;
    }

    /** The file at path as one bean of type clazz, or null. */
    public static <T> T getProjectFromFile(String path, Class<T> clazz) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new java.io.FileInputStream(file), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, clazz);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Writes bean as JSON to path (making its folder); false when it cannot be written. */
    public static boolean saveProjectToFile(Object bean, String path) {
        if (bean == null || path == null) {
            return false;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            GSON.toJson(bean, writer);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}

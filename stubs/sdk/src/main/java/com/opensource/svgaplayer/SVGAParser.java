// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), used because no reachable registry serves it.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads SVGA files (zip with movie.spec / movie.binary and images, or a zlib-deflated movie
 * message) from assets, streams or URLs on a background thread, and reports the decoded
 * {@link SVGAVideoEntity} or an error on the main thread.
 */
public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Kotlin-style access: {@code SVGAParser.Companion.shareParser()}. */
    public static final class Companion {
        private Companion() {
        }

        public SVGAParser shareParser() {
            return SHARED;
        }
    }

    public static final Companion Companion = new Companion();

    private static final SVGAParser SHARED = new SVGAParser(null);
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        final Context ctx = context;
        if (ctx == null || name == null) {
            postError(callback);
            return;
        }
        EXECUTOR.execute(() -> {
            try (InputStream in = ctx.getAssets().open(name)) {
                finish(decode(readAll(in)), callback);
            } catch (Exception e) {
                postError(callback);
            }
        });
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        if (url == null) {
            postError(callback);
            return;
        }
        EXECUTOR.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(20000);
                connection.setReadTimeout(20000);
                connection.connect();
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                try (InputStream in = connection.getInputStream()) {
                    finish(decode(readAll(in)), callback);
                }
            } catch (Exception e) {
                postError(callback);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback) {
        decodeFromInputStream(inputStream, cacheKey, callback, false);
    }

    public void decodeFromInputStream(final InputStream inputStream, String cacheKey,
                                      final ParseCompletion callback, final boolean closeInputStream) {
        if (inputStream == null) {
            postError(callback);
            return;
        }
        EXECUTOR.execute(() -> {
            try {
                finish(decode(readAll(inputStream)), callback);
            } catch (Exception e) {
                postError(callback);
            } finally {
                if (closeInputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                        // nothing left to do with it
                    }
                }
            }
        });
    }

    private void finish(SVGAVideoEntity entity, ParseCompletion callback) {
        if (entity == null) {
            postError(callback);
        } else if (callback != null) {
            mainHandler.post(() -> callback.onComplete(entity));
        }
    }

    private void postError(ParseCompletion callback) {
        if (callback != null) {
            mainHandler.post(callback::onError);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Returns the entity, or null when the bytes are no SVGA file. */
    static SVGAVideoEntity decode(byte[] data) throws Exception {
        if (data.length > 4 && data[0] == 'P' && data[1] == 'K') {
            return decodeZip(data);
        }
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!inflater.finished()) {
            int n = inflater.inflate(buffer);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                break;
            }
            out.write(buffer, 0, n);
        }
        boolean complete = inflater.finished();
        inflater.end();
        return complete ? decodeMovie(out.toByteArray(), null) : null;
    }

    private static SVGAVideoEntity decodeZip(byte[] data) throws Exception {
        Map<String, Bitmap> files = new HashMap<>();
        String spec = null;
        byte[] binary = null;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                String name = entry.getName();
                if (entry.isDirectory() || name.contains("..")) {
                    continue;
                }
                String base = name.substring(name.lastIndexOf('/') + 1);
                byte[] bytes = readAll(zip);
                if (base.equals("movie.spec")) {
                    spec = new String(bytes, StandardCharsets.UTF_8);
                } else if (base.equals("movie.binary")) {
                    binary = bytes;
                } else if (base.endsWith(".png")) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap != null) {
                        files.put(base.substring(0, base.length() - 4), bitmap);
                    }
                }
            }
        }
        if (binary != null) {
            return decodeMovie(binary, files);
        }
        if (spec == null) {
            return null;
        }
        JSONObject json = new JSONObject(spec);
        JSONObject movie = json.optJSONObject("movie");
        JSONObject viewBox = movie == null ? null : movie.optJSONObject("viewBox");
        SVGAVideoEntity entity = new SVGAVideoEntity(
                viewBox == null ? 0 : (float) viewBox.optDouble("width", 0),
                viewBox == null ? 0 : (float) viewBox.optDouble("height", 0),
                movie == null ? 0 : movie.optInt("fps", 0),
                movie == null ? 0 : movie.optInt("frames", 0));
        JSONObject images = json.optJSONObject("images");
        if (images != null) {
            Iterator<String> keys = images.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Bitmap bitmap = files.get(images.optString(key));
                if (bitmap == null) {
                    bitmap = files.get(key);
                }
                if (bitmap != null) {
                    entity.images.put(key, bitmap);
                }
            }
        } else {
            entity.images.putAll(files);
        }
        return entity;
    }

    /**
     * Reads the movie message (protocol buffers wire format): field 2 = params (1 viewBoxWidth,
     * 2 viewBoxHeight, 3 fps, 4 frames), field 3 = images map entries (1 key, 2 PNG bytes).
     * Images held outside the message (zip form) come in files.
     */
    private static SVGAVideoEntity decodeMovie(byte[] data, Map<String, Bitmap> files) {
        WireReader reader = new WireReader(data, 0, data.length);
        float width = 0;
        float height = 0;
        int fps = 0;
        int frames = 0;
        boolean sawParams = false;
        Map<String, Bitmap> images = new HashMap<>();
        while (reader.hasMore()) {
            int tag = (int) reader.varint();
            int field = tag >>> 3;
            int wire = tag & 7;
            if (field == 2 && wire == 2) {
                WireReader params = reader.message();
                sawParams = true;
                while (params.hasMore()) {
                    int ptag = (int) params.varint();
                    int pfield = ptag >>> 3;
                    int pwire = ptag & 7;
                    if (pfield == 1 && pwire == 5) {
                        width = Float.intBitsToFloat(params.fixed32());
                    } else if (pfield == 2 && pwire == 5) {
                        height = Float.intBitsToFloat(params.fixed32());
                    } else if (pfield == 3 && pwire == 0) {
                        fps = (int) params.varint();
                    } else if (pfield == 4 && pwire == 0) {
                        frames = (int) params.varint();
                    } else {
                        params.skip(pwire);
                    }
                }
            } else if (field == 3 && wire == 2) {
                WireReader entry = reader.message();
                String key = null;
                byte[] value = null;
                while (entry.hasMore()) {
                    int etag = (int) entry.varint();
                    if ((etag >>> 3) == 1 && (etag & 7) == 2) {
                        key = new String(entry.bytes(), StandardCharsets.UTF_8);
                    } else if ((etag >>> 3) == 2 && (etag & 7) == 2) {
                        value = entry.bytes();
                    } else {
                        entry.skip(etag & 7);
                    }
                }
                if (key != null && value != null) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(value, 0, value.length);
                    if (bitmap == null && files != null) {
                        bitmap = files.get(new String(value, StandardCharsets.UTF_8));
                    }
                    if (bitmap != null) {
                        images.put(key, bitmap);
                    }
                }
            } else {
                reader.skip(wire);
            }
        }
        if (!sawParams && images.isEmpty()) {
            return null;
        }
        SVGAVideoEntity entity = new SVGAVideoEntity(width, height, fps, frames);
        entity.images.putAll(images.isEmpty() && files != null ? files : images);
        return entity;
    }

    /** Minimal reader of the protocol buffers wire format. */
    private static final class WireReader {
        private final byte[] data;
        private int pos;
        private final int end;

        WireReader(byte[] data, int start, int end) {
            this.data = data;
            this.pos = start;
            this.end = end;
        }

        boolean hasMore() {
            return pos < end;
        }

        long varint() {
            long result = 0;
            int shift = 0;
            while (true) {
                if (pos >= end || shift > 63) {
                    throw new IllegalStateException("bad varint");
                }
                byte b = data[pos++];
                result |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
                shift += 7;
            }
        }

        int fixed32() {
            check(4);
            int v = (data[pos] & 0xff) | (data[pos + 1] & 0xff) << 8 | (data[pos + 2] & 0xff) << 16
                    | (data[pos + 3] & 0xff) << 24;
            pos += 4;
            return v;
        }

        byte[] bytes() {
            int length = (int) varint();
            check(length);
            byte[] out = new byte[length];
            System.arraycopy(data, pos, out, 0, length);
            pos += length;
            return out;
        }

        WireReader message() {
            int length = (int) varint();
            check(length);
            WireReader sub = new WireReader(data, pos, pos + length);
            pos += length;
            return sub;
        }

        void skip(int wire) {
            switch (wire) {
                case 0:
                    varint();
                    break;
                case 1:
                    check(8);
                    pos += 8;
                    break;
                case 2:
                    int length = (int) varint();
                    check(length);
                    pos += length;
                    break;
                case 5:
                    check(4);
                    pos += 4;
                    break;
                default:
                    throw new IllegalStateException("bad wire type " + wire);
            }
        }

        private void check(int length) {
            if (length < 0 || pos + length > end) {
                throw new IllegalStateException("truncated");
            }
        }
    }
}

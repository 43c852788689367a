// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk), used because its voice engine is native code and a cloud service that cannot run on the JVM here.
package io.agora.rtc2.internal;

import android.media.MediaMetadataRetriever;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * How long a music file plays, as this engine's player and audio mixing read it: from the header of a WAV file (its
 * byte rate and data length; the stub server's stand-in music is such a file), local or at an address; a local file
 * of another kind through Android's MediaMetadataRetriever. Read off the main thread for an address.
 */
public final class MediaLength {
    /** No such file or address. */
    public static final long NOT_FOUND = -1;

    private MediaLength() {
    }

    /** The length in ms; 0 when the file is there but its length unknown; NOT_FOUND when it is not there. */
    public static long of(String src) {
        if (src == null || src.isEmpty()) {
            return NOT_FOUND;
        }
        if (src.startsWith("http://") || src.startsWith("https://")) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(src).openConnection();
                c.setConnectTimeout(5_000);
                c.setReadTimeout(5_000);
                try {
                    if (c.getResponseCode() != 200) {
                        return NOT_FOUND;
                    }
                    try (InputStream in = c.getInputStream()) {
                        return Math.max(0, wavLength(in));
                    }
                } finally {
                    c.disconnect();
                }
            } catch (IOException | RuntimeException e) {
                return NOT_FOUND;
            }
        }
        String path = src.startsWith("file://") ? src.substring("file://".length()) : src;
        File file = new File(path);
        if (!file.isFile()) {
            return NOT_FOUND;
        }
        try (InputStream in = new FileInputStream(file)) {
            long wav = wavLength(in);
            if (wav >= 0) {
                return wav;
            }
        } catch (IOException e) {
            return NOT_FOUND;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? 0 : Long.parseLong(d);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** The length in ms of the WAV file this stream starts, or -1 when it is not one. */
    private static long wavLength(InputStream stream) throws IOException {
        DataInputStream in = new DataInputStream(stream);
        byte[] tag = new byte[4];
        try {
            in.readFully(tag);
            if (!"RIFF".equals(new String(tag, "US-ASCII"))) {
                return -1;
            }
            in.readInt();
            in.readFully(tag);
            if (!"WAVE".equals(new String(tag, "US-ASCII"))) {
                return -1;
            }
            long byteRate = 0;
            while (true) {
                in.readFully(tag);
                long size = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
                String chunk = new String(tag, "US-ASCII");
                if (chunk.equals("data")) {
                    return byteRate <= 0 ? -1 : size * 1000 / byteRate;
                }
                byte[] body = new byte[(int) (size + (size & 1))];
                in.readFully(body);
                if (chunk.equals("fmt ") && size >= 12) {
                    byteRate = (body[8] & 0xffL) | (body[9] & 0xffL) << 8 | (body[10] & 0xffL) << 16 | (body[11] & 0xffL) << 24;
                }
            }
        } catch (java.io.EOFException e) {
            return -1;
        }
    }
}

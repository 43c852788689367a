package com.brarofen.chatroom.musicpusher;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads the title and artist of an MP3 file from its ID3 tag: the ID3v2 frames TIT2/TPE1 at the start
 * of the file (v2.3/v2.4; TT2/TP1 in v2.2) or, when there is none, the 128-byte ID3v1 tag at its end.
 * A value the file does not hold stays null.
 */
public class MetaInfoParser_MP3 {
    private String title;
    private String artist;

    public boolean parse(File file) {
        title = null;
        artist = null;
        if (file == null || !file.isFile()) {
            return false;
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            if (!parseV2(in)) {
                parseV1(in);
            }
        } catch (Exception e) {
            return false;
        }
        return title != null || artist != null;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    private boolean parseV2(RandomAccessFile in) throws Exception {
        byte[] head = new byte[10];
        in.seek(0);
        if (in.read(head) != 10 || head[0] != 'I' || head[1] != 'D' || head[2] != '3') {
            return false;
        }
        int version = head[3];
        int size = synchsafe(head, 6);
        byte[] tag = new byte[(int) Math.min(size, in.length() - 10)];
        in.readFully(tag);
        int idLen = version == 2 ? 3 : 4;
        int headLen = version == 2 ? 6 : 10;
        int pos = 0;
        while (pos + headLen <= tag.length && tag[pos] != 0) {
            String id = new String(tag, pos, idLen, StandardCharsets.ISO_8859_1);
            int frameSize;
            if (version == 2) {
                frameSize = ((tag[pos + 3] & 0xff) << 16) | ((tag[pos + 4] & 0xff) << 8) | (tag[pos + 5] & 0xff);
            } else if (version == 4) {
                frameSize = synchsafe(tag, pos + 4);
            } else {
                frameSize = ((tag[pos + 4] & 0xff) << 24) | ((tag[pos + 5] & 0xff) << 16)
                        | ((tag[pos + 6] & 0xff) << 8) | (tag[pos + 7] & 0xff);
            }
            int start = pos + headLen;
            if (frameSize <= 0 || start + frameSize > tag.length) {
                break;
            }
            if ("TIT2".equals(id) || "TT2".equals(id)) {
                title = text(tag, start, frameSize);
            } else if ("TPE1".equals(id) || "TP1".equals(id)) {
                artist = text(tag, start, frameSize);
            }
            pos = start + frameSize;
        }
        return title != null || artist != null;
    }

    private void parseV1(RandomAccessFile in) throws Exception {
        if (in.length() < 128) {
            return;
        }
        byte[] tag = new byte[128];
        in.seek(in.length() - 128);
        in.readFully(tag);
        if (tag[0] != 'T' || tag[1] != 'A' || tag[2] != 'G') {
            return;
        }
        title = trimToNull(new String(tag, 3, 30, StandardCharsets.ISO_8859_1));
        artist = trimToNull(new String(tag, 33, 30, StandardCharsets.ISO_8859_1));
    }

    /** A text frame: one encoding byte (0 Latin-1, 1 UTF-16 with BOM, 2 UTF-16BE, 3 UTF-8), then the text. */
    private static String text(byte[] b, int start, int len) {
        Charset cs;
        switch (b[start]) {
            case 1: cs = StandardCharsets.UTF_16; break;
            case 2: cs = StandardCharsets.UTF_16BE; break;
            case 3: cs = StandardCharsets.UTF_8; break;
            default: cs = StandardCharsets.ISO_8859_1; break;
        }
        return trimToNull(new String(b, start + 1, len - 1, cs));
    }

    private static String trimToNull(String s) {
        int end = s.indexOf('\0');
        if (end >= 0) {
            s = s.substring(0, end);
        }
        s = s.trim();
        return s.isEmpty() ? null : s;
    }

    private static int synchsafe(byte[] b, int off) {
        return ((b[off] & 0x7f) << 21) | ((b[off + 1] & 0x7f) << 14) | ((b[off + 2] & 0x7f) << 7) | (b[off + 3] & 0x7f);
    }
}

package com.brarofen.agora.api;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The lyric-time message of a KTV room: the song being sung and its play position, sent by the
 * room's singer (or song robot) in the stream's audio metadata so that listeners' lyrics follow.
 * Protocol-buffer wire format; fields: 1 type (MsgType), 2 songId (string), 3 ts (int64, ms).
 * Unknown fields are skipped.
 */
public final class LrcTimeOuterClass {
    private LrcTimeOuterClass() {
    }

    public enum MsgType {
        UNKNOWN_TYPE(0),
        LRC_TIME(1);

        private final int number;

        MsgType(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        static MsgType forNumber(int number) {
            for (MsgType t : values()) {
                if (t.number == number) {
                    return t;
                }
            }
            return UNKNOWN_TYPE;
        }
    }

    public static final class LrcTime {
        private MsgType type = MsgType.UNKNOWN_TYPE;
        private String songId = "";
        private long ts;

        public MsgType getType() {
            return type;
        }

        public String getSongId() {
            return songId;
        }

        public long getTs() {
            return ts;
        }

        /** Reads one message; IOException for bytes that are not one. */
        public static LrcTime parseFrom(byte[] data) throws IOException {
            LrcTime msg = new LrcTime();
            int[] pos = {0};
            while (pos[0] < data.length) {
                long key = readVarint(data, pos);
                int field = (int) (key >>> 3);
                int wire = (int) (key & 7);
                if (wire == 0) {
                    long v = readVarint(data, pos);
                    if (field == 1) {
                        msg.type = MsgType.forNumber((int) v);
                    } else if (field == 3) {
                        msg.ts = v;
                    }
                } else if (wire == 2) {
                    int len = (int) readVarint(data, pos);
                    if (len < 0 || pos[0] + len > data.length) {
                        throw new IOException("truncated message");
                    }
                    if (field == 2) {
                        msg.songId = new String(data, pos[0], len, StandardCharsets.UTF_8);
                    }
                    pos[0] += len;
                } else if (wire == 1) {
                    pos[0] += 8;
                } else if (wire == 5) {
                    pos[0] += 4;
                } else {
                    throw new IOException("bad wire type " + wire);
                }
            }
            if (pos[0] > data.length) {
                throw new IOException("truncated message");
            }
            return msg;
        }

        private static long readVarint(byte[] data, int[] pos) throws IOException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos[0] >= data.length) {
                    throw new IOException("truncated varint");
                }
                byte b = data[pos[0]++];
                result |= (long) (b & 0x7F) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
            }
            throw new IOException("malformed varint");
        }
    }
}

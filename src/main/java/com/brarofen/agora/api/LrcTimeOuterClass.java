package com.brarofen.agora.api;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;

/**
 * The lyric-time message of a KTV room: the song being sung and its play position, sent by the
 * room's singer (or song robot) in the stream's audio metadata so that listeners' lyrics follow.
 * Protocol-buffer message; fields: 1 type (MsgType), 2 songId (string), 3 ts (int64, ms).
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

        /** Reads one message; InvalidProtocolBufferException for bytes that are not one. */
        public static LrcTime parseFrom(byte[] data) throws IOException {
            LrcTime msg = new LrcTime();
            CodedInputStream in = CodedInputStream.newInstance(data);
            int tag;
            while ((tag = in.readTag()) != 0) {
                switch (WireFormat.getTagFieldNumber(tag)) {
                    case 1:
                        msg.type = MsgType.forNumber(in.readEnum());
                        break;
                    case 2:
                        msg.songId = in.readString();
                        break;
                    case 3:
                        msg.ts = in.readInt64();
                        break;
                    default:
                        in.skipField(tag);
                        break;
                }
            }
            return msg;
        }
    }
}

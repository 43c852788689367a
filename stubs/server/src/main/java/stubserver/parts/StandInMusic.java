// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * The music this server serves for a song (the music provider's files are outside code): a WAV file of silence,
 * SECONDS long (its length in its header, as the voice engine stand-in reads it), short so that a song played in a
 * room ends soon.
 */
public final class StandInMusic {
    /** How long each song's stand-in music plays. */
    public static final int SECONDS = 4;
    private static final int RATE = 8000;

    private StandInMusic() {
    }

    /** The stand-in music: 8 kHz, mono, 8-bit PCM silence. */
    public static byte[] wav() {
        int data = RATE * SECONDS;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE)
                .putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes()).putInt(data);
        byte[] silence = new byte[data];
        Arrays.fill(silence, (byte) 0x80);
        b.put(silence);
        return b.array();
    }
}

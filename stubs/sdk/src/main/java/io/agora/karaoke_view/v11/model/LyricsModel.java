// Stand-in for Agora's karaoke lyrics view library (io.agora.karaoke_view), used because no reachable registry serves it.
package io.agora.karaoke_view.v11.model;

import java.util.ArrayList;
import java.util.List;

/** A parsed lyric: its lines in the order they are sung. */
public class LyricsModel {
    public final List<LyricsLineModel> lines = new ArrayList<>();

    /** End of the last line (ms), 0 for no lines. */
    public long getDuration() {
        return lines.isEmpty() ? 0 : lines.get(lines.size() - 1).endTime;
    }
}

// Stand-in for Agora's karaoke view library (io.agora.karaoke_view_ex), used because no reachable registry serves it.
package io.agora.karaoke_view_ex.model;

import io.agora.karaoke_view_ex.internal.model.LyricsLineModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed lyric: its lines in the order they are sung and, when a pitch file was given, the
 * reference pitch of each sung stretch ({start ms, duration ms, pitch}).
 */
public class LyricModel {
    public final List<LyricsLineModel> lines = new ArrayList<>();
    public final List<float[]> refPitches = new ArrayList<>();
}

package com.brarofen.chatroom.ktvmusic.lrcview;

import com.brarofen.chatroom.ktvmusic.lrcview.bean.LrcData;
import com.brarofen.chatroom.ktvmusic.lrcview.bean.LrcEntryData;

import io.agora.karaoke_view.v11.model.LyricsLineModel;
import io.agora.karaoke_view.v11.model.LyricsModel;
import io.agora.karaoke_view.v11.utils.LyricsParser;

import java.io.File;
import java.util.ArrayList;

/**
 * Loads the LRC lyric of a downloaded KTV song (KtvMusicDownLoadManager's lrc file) for LrcView.
 */
public class LrcLoadUtils {
    /** The file's lines in order of time; no entries when it can't be read. */
    public static LrcData parse(File file) {
        LrcData data = new LrcData(LrcData.Type.Default);
        data.entrys = new ArrayList<>();
        LyricsModel model = LyricsParser.parse(file);
        if (model != null) {
            for (LyricsLineModel line : model.lines) {
                data.entrys.add(new LrcEntryData(line.startTime, line.content));
            }
        }
        return data;
    }
}

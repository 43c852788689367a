package com.brarofen.chatroom.ktvmusic.krcview;

import io.agora.karaoke_view_ex.internal.model.LyricsLineModel;
import io.agora.karaoke_view_ex.model.LyricModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The karaoke controller of the YSD (KRC) lyrics: holds the song's lyric and reference pitch, moves
 * the lyrics view (KrcLyricsView) and the pitch ruler (TwKrcScoringView) with the play position,
 * scores each line from the sung pitch against the reference and tells its TwKrcKaraokeEvent.
 */
public class TwKrcKaraokeView {
    /** "[start,duration]" at the head of a KRC line (ms). */
    private static final Pattern LINE_TIME = Pattern.compile("^\\[(\\d+),(\\d+)]");
    /** Word timing tags "<offset,duration,0>" inside a KRC line. */
    private static final Pattern WORD_TAG = Pattern.compile("<[^>]*>");

    private KrcLyricsView lyricsView;
    private TwKrcScoringView scoringView;
    private TwKrcKaraokeEvent event;
    private LyricModel lyricData;
    private long progress;
    private int finishedLines;
    private int cumulativeScore;
    private float lineScoreSum;
    private int lineSamples;
    private final List<Integer> lineScores = new ArrayList<>();

    public TwKrcKaraokeView(KrcLyricsView lyricsView, TwKrcScoringView scoringView) {
        this.lyricsView = lyricsView;
        this.scoringView = scoringView;
    }

    /**
     * Reads a KRC lyric file ("[start,duration]" lines, words with timing tags) and, when given, the
     * pitch file ({"pitchDatas":[{startTime, duration, pitch}]}). Null when the lyric can't be read.
     */
    public static LyricModel parseLyricData(File krcFile, File pitchFile) {
        if (krcFile == null || !krcFile.isFile()) {
            return null;
        }
        LyricModel model = new LyricModel();
        try {
            for (String line : Files.readAllLines(krcFile.toPath(), StandardCharsets.UTF_8)) {
                Matcher m = LINE_TIME.matcher(line.trim());
                if (m.find()) {
                    String text = WORD_TAG.matcher(line.trim().substring(m.end())).replaceAll("").trim();
                    model.lines.add(new LyricsLineModel(Long.parseLong(m.group(1)), Long.parseLong(m.group(2)), text));
                }
            }
            if (pitchFile != null && pitchFile.isFile()) {
                String json = new String(Files.readAllBytes(pitchFile.toPath()), StandardCharsets.UTF_8);
                JSONArray pitches = new JSONObject(json).optJSONArray("pitchDatas");
                for (int i = 0; pitches != null && i < pitches.length(); i++) {
                    JSONObject p = pitches.getJSONObject(i);
                    model.refPitches.add(new float[]{p.optInt("startTime"), p.optInt("duration"), (float) p.optDouble("pitch")});
                }
            }
        } catch (Exception e) {
            return null;
        }
        return model;
    }

    public void setKaraokeEvent(TwKrcKaraokeEvent event) {
        this.event = event;
    }

    /** Takes the song's lyric; its lines go to the lyrics view. */
    public void setLyricData(LyricModel data, boolean usingInternalScoring) {
        lyricData = data;
        progress = 0;
        finishedLines = 0;
        cumulativeScore = 0;
        lineScoreSum = 0;
        lineSamples = 0;
        lineScores.clear();
        if (lyricsView != null) {
            List<long[]> times = new ArrayList<>();
            List<String> texts = new ArrayList<>();
            if (data != null) {
                for (LyricsLineModel line : data.lines) {
                    times.add(new long[]{line.startTime, line.getEndTime()});
                    texts.add(line.content);
                }
            }
            lyricsView.setLines(times, texts);
        }
    }

    public LyricModel getLyricData() {
        return lyricData;
    }

    /** Shows the lyric on these views (the pitch ruler may be null). */
    public void attachUi(KrcLyricsView lyricsView, TwKrcScoringView scoringView) {
        this.lyricsView = lyricsView;
        this.scoringView = scoringView;
        setLyricData(lyricData, false);
    }

    /** The play position (ms): lines that ended before it are finished and scored. */
    public void setProgress(long progress) {
        this.progress = progress;
        if (lyricsView != null) {
            lyricsView.setProgress(progress);
        }
        LyricModel data = lyricData;
        if (data == null) {
            return;
        }
        float ref = refPitchAt(progress);
        if (scoringView != null) {
            scoringView.setRefPitch(ref);
        }
        if (ref > 0 && event != null) {
            event.onRefPitchUpdate(ref, (int) progress);
        }
        boolean rewound = false;
        while (finishedLines > 0 && data.lines.get(finishedLines - 1).getEndTime() > progress) {
            finishedLines--;
            cumulativeScore -= lineScores.remove(finishedLines);
            rewound = true;
        }
        if (rewound) {
            lineScoreSum = 0;
            lineSamples = 0;
        }
        while (finishedLines < data.lines.size() && data.lines.get(finishedLines).getEndTime() <= progress) {
            int score = lineSamples == 0 ? 0 : Math.round(lineScoreSum / lineSamples);
            cumulativeScore += score;
            lineScores.add(score);
            int index = finishedLines++;
            lineScoreSum = 0;
            lineSamples = 0;
            if (event != null) {
                event.onLineFinished(this, data.lines.get(index), score, cumulativeScore, data.lines.size() * 100, index);
            }
        }
    }

    /**
     * The singer's pitch at time (ms): shown on the ruler and, where the song has a reference pitch,
     * scored: 100 on the reference, 25 less per step away.
     */
    public void setPitch(float pitch, int time) {
        if (scoringView != null) {
            scoringView.setPitch(pitch);
        }
        float ref = refPitchAt(time);
        if (ref > 0 && pitch > 0) {
            lineScoreSum += Math.max(0f, 100f - 25f * Math.abs(pitch - ref));
            lineSamples++;
        }
    }

    private float refPitchAt(long time) {
        LyricModel data = lyricData;
        if (data == null) {
            return 0;
        }
        for (float[] p : data.refPitches) {
            if (p[0] <= time && time <= p[0] + p[1]) {
                return p[2];
            }
        }
        return 0;
    }

    /** Drops the lyric and the scores; the views are cleared. */
    public void reset() {
        lyricData = null;
        progress = 0;
        finishedLines = 0;
        cumulativeScore = 0;
        lineScoreSum = 0;
        lineSamples = 0;
        lineScores.clear();
        if (lyricsView != null) {
            lyricsView.reset();
        }
        if (scoringView != null) {
            scoringView.reset();
        }
    }
}

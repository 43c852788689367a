// Stand-in for Agora's karaoke lyrics view library (io.agora.karaoke_view), used because no reachable registry serves it.
package io.agora.karaoke_view.v11.utils;

import io.agora.karaoke_view.v11.model.LyricsLineModel;
import io.agora.karaoke_view.v11.model.LyricsModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an LRC file ("[mm:ss.xx]text" lines; each line ends where the next begins) or an XML one (a file named *.xml:
 * each sentence a line, from its first tone's begin to its last's end, in seconds, its tones' words its text).
 */
public class LyricsParser {
    private static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?]");
    /** How long the last line lasts when nothing follows it (ms). */
    private static final long LAST_LINE_MS = 5000;
    private static final Pattern SENTENCE = Pattern.compile("<sentence[^>]*>(.*?)</sentence>", Pattern.DOTALL);
    private static final Pattern TONE = Pattern.compile("<tone[^>]*?begin=\"([\\d.]+)\"[^>]*?end=\"([\\d.]+)\"[^>]*>\\s*<word>([^<]*)</word>");

    /** The lyric of the file, or null when it cannot be read or holds no timed line. */
    public static LyricsModel parse(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        LyricsModel model = new LyricsModel();
        if (file.getName().endsWith(".xml")) {
            try {
                Matcher sentence = SENTENCE.matcher(new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                while (sentence.find()) {
                    Matcher tone = TONE.matcher(sentence.group(1));
                    LyricsLineModel line = null;
                    while (tone.find()) {
                        long begin = Math.round(Double.parseDouble(tone.group(1)) * 1000), end = Math.round(Double.parseDouble(tone.group(2)) * 1000);
                        line = line == null ? new LyricsLineModel(begin, end, tone.group(3)) : new LyricsLineModel(line.startTime, end, line.content + tone.group(3));
                    }
                    if (line != null) {
                        model.lines.add(line);
                    }
                }
            } catch (IOException | NumberFormatException e) {
                return null;
            }
            return model.lines.isEmpty() ? null : model;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher m = TIME.matcher(line);
                int textStart = 0;
                java.util.List<Long> times = new java.util.ArrayList<>();
                while (m.find() && m.start() == textStart) {
                    long ms = Long.parseLong(m.group(1)) * 60_000 + Long.parseLong(m.group(2)) * 1000;
                    String frac = m.group(3);
                    if (frac != null) {
                        ms += frac.length() == 2 ? Long.parseLong(frac) * 10 : frac.length() == 1 ? Long.parseLong(frac) * 100 : Long.parseLong(frac.substring(0, 3));
                    }
                    times.add(ms);
                    textStart = m.end();
                }
                String text = line.substring(textStart).trim();
                for (Long t : times) {
                    model.lines.add(new LyricsLineModel(t, t + LAST_LINE_MS, text));
                }
            }
        } catch (IOException | NumberFormatException e) {
            return null;
        }
        if (model.lines.isEmpty()) {
            return null;
        }
        model.lines.sort((a, b) -> Long.compare(a.startTime, b.startTime));
        for (int i = 0; i + 1 < model.lines.size(); i++) {
            model.lines.get(i).endTime = model.lines.get(i + 1).startTime;
        }
        return model;
    }
}

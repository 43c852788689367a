// Stand-in for RxFFmpeg (io.microshow.rxffmpeg), used because its served package needs native FFmpeg
// libraries that cannot load on the JVM.
package io.microshow.rxffmpeg;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs FFmpeg commands without FFmpeg. The one form the app uses is done with Android's MediaExtractor and
 * MediaMuxer: "-f concat -safe 0 -i LIST -c copy OUT" joins the mp4 files named in LIST (lines
 * "file 'path'", UTF-8) into OUT without re-encoding, taking the video and audio tracks of the first file as
 * the layout. Any other command is reported through onError.
 */
public final class RxFFmpegInvoke {

    private static final String TAG = "RxFFmpegInvoke";
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private boolean debug;

    private RxFFmpegInvoke() {
    }

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public RxFFmpegInvoke setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** A command ready to run; it starts when subscribed to. */
    public Command runCommandRxJava(String[] command) {
        return new Command(command.clone());
    }

    /** Runs its command on a worker thread once a subscriber is given. */
    public final class Command {
        private final String[] args;

        Command(String[] args) {
            this.args = args;
        }

        public void subscribe(RxFFmpegSubscriber subscriber) {
            executor.execute(() -> {
                try {
                    concat(args, subscriber);
                    MAIN.post(subscriber::onFinish);
                } catch (Exception e) {
                    if (debug) {
                        Log.e(TAG, "command failed", e);
                    }
                    String message = String.valueOf(e.getMessage());
                    MAIN.post(() -> subscriber.onError(message));
                }
            });
        }
    }

    private static String valueAfter(String[] args, String option) {
        for (int i = 0; i < args.length - 1; i++) {
            if (option.equals(args[i])) {
                return args[i + 1];
            }
        }
        return null;
    }

    private void concat(String[] args, RxFFmpegSubscriber subscriber) throws IOException {
        if (args.length < 3 || !"concat".equals(valueAfter(args, "-f")) || !"copy".equals(valueAfter(args, "-c"))
                || valueAfter(args, "-i") == null) {
            throw new IOException("unsupported command: " + String.join(" ", args));
        }
        List<String> inputs = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(valueAfter(args, "-i")), Charset.forName("UTF-8"))) {
            line = line.trim();
            if (line.startsWith("file ")) {
                inputs.add(line.substring(5).trim().replaceAll("^'|'$", ""));
            }
        }
        if (inputs.isEmpty()) {
            throw new IOException("no input files in the list");
        }
        MediaMuxer muxer = new MediaMuxer(args[args.length - 1], MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        Map<String, Integer> outTracks = new HashMap<>(); // "video/" or "audio/" -> muxer track
        ByteBuffer buffer = ByteBuffer.allocate(2 * 1024 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        long offsetUs = 0;
        try {
            for (int n = 0; n < inputs.size(); n++) {
                MediaExtractor extractor = new MediaExtractor();
                try {
                    extractor.setDataSource(inputs.get(n));
                    if (n == 0) {
                        for (int t = 0; t < extractor.getTrackCount(); t++) {
                            String kind = kind(extractor.getTrackFormat(t));
                            if (kind != null && !outTracks.containsKey(kind)) {
                                outTracks.put(kind, muxer.addTrack(extractor.getTrackFormat(t)));
                            }
                        }
                        if (outTracks.isEmpty()) {
                            throw new IOException("no audio or video track in " + inputs.get(n));
                        }
                        muxer.start();
                    }
                    long fileEndUs = 0;
                    for (int t = 0; t < extractor.getTrackCount(); t++) {
                        String kind = kind(extractor.getTrackFormat(t));
                        if (kind == null || !outTracks.containsKey(kind)) {
                            continue;
                        }
                        extractor.selectTrack(t);
                        long lastUs = 0;
                        int size;
                        while ((size = extractor.readSampleData(buffer, 0)) >= 0) {
                            lastUs = extractor.getSampleTime();
                            info.set(0, size, offsetUs + lastUs,
                                    (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                            muxer.writeSampleData(outTracks.get(kind), buffer, info);
                            extractor.advance();
                        }
                        extractor.unselectTrack(t);
                        MediaFormat format = extractor.getTrackFormat(t);
                        long durationUs = format.containsKey(MediaFormat.KEY_DURATION)
                                ? format.getLong(MediaFormat.KEY_DURATION) : lastUs;
                        fileEndUs = Math.max(fileEndUs, Math.max(durationUs, lastUs));
                    }
                    offsetUs += fileEndUs;
                } finally {
                    extractor.release();
                }
                int percent = (n + 1) * 100 / inputs.size();
                long written = offsetUs;
                MAIN.post(() -> subscriber.onProgress(percent, written));
            }
            muxer.stop();
        } finally {
            muxer.release();
        }
    }

    private static String kind(MediaFormat format) {
        String mime = format.getString(MediaFormat.KEY_MIME);
        if (mime == null) {
            return null;
        }
        return mime.startsWith("video/") ? "video/" : mime.startsWith("audio/") ? "audio/" : null;
    }
}

// Stand-in for RxFFmpeg (io.microshow.rxffmpeg), used because its served package needs native FFmpeg
// libraries that cannot load on the JVM.
package io.microshow.rxffmpeg;

import java.util.ArrayList;
import java.util.List;

/** Collects the arguments of one FFmpeg command. */
public class RxFFmpegCommandList {

    private final List<String> args = new ArrayList<>();

    public RxFFmpegCommandList append(String arg) {
        args.add(arg);
        return this;
    }

    public String[] build() {
        return args.toArray(new String[0]);
    }
}

// Stand-in for RxFFmpeg (io.microshow.rxffmpeg), used because its served package needs native FFmpeg
// libraries that cannot load on the JVM.
package io.microshow.rxffmpeg;

/** Outcome of a command, on the main thread. */
public abstract class RxFFmpegSubscriber {

    public abstract void onFinish();

    /** progress in percent; progressTime is the output time written so far, in microseconds. */
    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);
}

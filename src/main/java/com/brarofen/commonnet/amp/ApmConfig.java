package com.brarofen.commonnet.amp;

/**
 * Read only when CommonProvider builds its client. Set it before the first build or before a
 * reset.
 */
public class ApmConfig {

    /**
     * 是否使用 APM 构建 OkHttpClient
     */
    public static boolean runApm = false;
}

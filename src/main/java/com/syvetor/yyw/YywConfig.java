package com.syvetor.yyw;

import com.syvetor.vipgift.StringDecoder;

/**
 * Holds app-wide constants: a debug flag, three strings that StringDecoder builds from byte arrays
 * when the class initializes, a version code and a retry count.
 */
public final class YywConfig {

    public static final boolean debug = false;

    /**
     * Decoding runs once, during class initialization, so a decoder exception appears the first
     * time one of these decoded fields is read.
     */
    public static final String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String configName = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final int versionCode = 22000001;

    public static final Integer retryCount = 22;
}

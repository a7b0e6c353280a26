package com.syvetor.vipgift;

// Hidden strings stay hidden: this decodes nothing and gives an empty string.
public final class StringDecoder {

    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}

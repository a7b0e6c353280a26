package com.syvetor.yyw.utils;

// When the current session of use began (a widget tap starts one)
public class SessionTracker {
    private static long startTime;

    public static void start() {
        startTime = System.currentTimeMillis();
    }
}

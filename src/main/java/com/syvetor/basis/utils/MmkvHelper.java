/*
 * Singleton that returns the MMKV instance for an id. MMKV.initialize must run first, which
 * YywApplication does in onCreate.
 */
package com.syvetor.basis.utils;

import com.tencent.mmkv.MMKV;

public class MmkvHelper {
    private static final MmkvHelper INSTANCE = new MmkvHelper();

    public static MmkvHelper getInstance() {
        return INSTANCE;
    }

    public MMKV getMMKV(String id) {
        return MMKV.mmkvWithID(id);
    }
}

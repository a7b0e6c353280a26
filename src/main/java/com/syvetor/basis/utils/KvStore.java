package com.syvetor.basis.utils;

import android.content.Context;

// Key-value store over SharedPreferences; each type has its own keys, so a long and a boolean
// stored under one key don't overwrite each other.
public class KvStore extends PreferenceStore {

    private KvStore(Context context) {
        super(context, "basis_kv_store");
    }

    public static KvStore getInstance(Context context) {
        return new KvStore(context);
    }

    public long decodeLong(String key, long defValue) {
        return getLong("long:" + key, defValue);
    }

    public boolean decodeBool(String key, boolean defValue) {
        return prefs.getBoolean("bool:" + key, defValue);
    }

    public void encodeLong(String key, long value) {
        putLong("long:" + key, value);
    }

    public void encodeBool(String key, boolean value) {
        editor.putBoolean("bool:" + key, value);
    }

    public void apply() {
        save();
    }
}

/*
 * Wraps one SharedPreferences file with a single long-lived Editor. Put calls only stage values,
 * and save commits them asynchronously. getLong reads the committed file, so a value that has been
 * put but not saved is not visible yet.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

// A handle on a SharedPreferences file; writes are kept until save().
public class PreferenceStore {
    protected final SharedPreferences prefs;
    protected final SharedPreferences.Editor editor;

    protected PreferenceStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Each call builds a new store with its own Editor, so values staged on one store are written
     * only by that same store's save.
     */
    public static PreferenceStore getInstance(Context context) {
        return new PreferenceStore(context, "basis_preference_store");
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
    }

    public void save() {
        editor.apply();
    }
}

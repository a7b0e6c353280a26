// Stand-in: sign-in service; the user is an anonymous id (a UUID) kept in SharedPreferences.
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * Creates a random UUID on the first call and stores it, so later calls and later launches
     * return the same id. synchronized keeps two threads from each creating one.
     */
    public synchronized String getUserId() {
        SharedPreferences prefs = AppContextProvider.getContext().getSharedPreferences("basis_user", Context.MODE_PRIVATE);
        String id = prefs.getString("user_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes to disk asynchronously, but the in-memory value is visible at once, so
            // the next call reads this id.
            prefs.edit().putString("user_id", id).apply();
        }
        return id;
    }
}

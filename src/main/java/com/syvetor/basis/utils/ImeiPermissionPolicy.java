package com.syvetor.basis.utils;

// Local flag: whether the phone-state (IMEI) permission is left out of the requests.
public class ImeiPermissionPolicy {
    private static final ImeiPermissionPolicy INSTANCE = new ImeiPermissionPolicy();

    public static ImeiPermissionPolicy getInstance() {
        return INSTANCE;
    }

    public boolean isImeiDisabled() {
        return false;
    }
}
